/*
 * Builds a form at runtime from the field names a subclass passes: one EditText per field and a
 * submit button. Submit trims each input and stops at the first empty one with its toast.
 * Otherwise it sends one account request named by the page name, with those fields and values,
 * through IPlatController, which notifies this activity as an Observer. update then picks the
 * toast for the reply code and passes code 1000 to the subclass's onSuccess along with the values
 * sent.
 */
package com.talnora.enmulti.game.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.enmulti.game.http.IPlatController;
import com.talnora.enmulti.game.http.request.Request;
import com.talnora.enmulti.game.http.request.bean.ReqLoginBean;
import com.talnora.enmulti.game.http.response.bean.RespLoginBean;

import java.util.Observable;
import java.util.Observer;

/**
 * 平台账号表单页：输入框（tag 为参数名，提示 en_multi_hint_ + 名）都不能为空（en_multi_toast_empty_ + 名），
 * 提交一次账号请求，按应答码提示 en_multi_toast_ + 页名 + _ + code
 */
public abstract class BaseAccountActivity extends Activity implements Observer {

	private final String mName;
	private final String[] mFields;
	private final EditText[] mInputs;
	private String[] mValues;
	private IPlatController mController;

	/**
	 * fields fix both the input order and the order of the values later given to onSuccess;
	 * mInputs is only sized here and is filled in onCreate.
	 */
	protected BaseAccountActivity(String name, String... fields) {
		mName = name;
		mFields = fields;
		mInputs = new EditText[fields.length];
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < mFields.length; i++) {
			mInputs[i] = new EditText(this);
			mInputs[i].setTag(mFields[i]);
			mInputs[i].setHint(EfunResourceUtil.findStringByName(this, "en_multi_hint_" + mFields[i]));
			// Any field whose name contains "password", such as "new_password", gets masked input.
			if (mFields[i].contains("password")) {
				mInputs[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			layout.addView(mInputs[i]);
		}
		Button submit = new Button(this);
		submit.setTag("submit");
		submit.setText(EfunResourceUtil.findStringIdByName(this, "efun_platform_en_multi_submit"));
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		layout.addView(submit);
		setContentView(layout);
	}

	private void submit() {
		// Values are rebuilt on every submit, and onSuccess receives the array from the latest
		// submit.
		mValues = new String[mFields.length];
		for (int i = 0; i < mFields.length; i++) {
			mValues[i] = mInputs[i].getText().toString().trim();
			// Checking stops at the first empty field, so only one toast appears, for the topmost
			// empty input.
			if (TextUtils.isEmpty(mValues[i])) {
				toast("en_multi_toast_empty_" + mFields[i]);
				return;
			}
		}
		Request request = new Request(this);
		request.setRequestBean(new ReqLoginBean(mName, mFields, mValues));
		mController = new IPlatController(request, this);
		mController.execute();
	}

	@Override
	public void update(Observable observable, Object request) {
		RespLoginBean bean = (RespLoginBean) mController.getResponse().getBaseResponseBean();
		// A missing response bean gives an empty code, which never equals "1000", so onSuccess is
		// skipped.
		String code = bean == null ? "" : bean.getRespCode();
		String name = "en_multi_toast_" + mName + "_" + code;
		// Example: page "register" with code "1001" looks up en_multi_toast_register_1001, and if
		// that string id is 0, en_multi_toast_system_other_error is shown instead.
		toast(EfunResourceUtil.findStringIdByName(this, name) != 0 ? name : "en_multi_toast_system_other_error");
		// The toast is shown before onSuccess, so it still appears when the subclass finishes the
		// activity.
		if (code.equals("1000")) {
			onSuccess(bean, mValues);
		}
	}

	private void toast(String name) {
		Toast.makeText(this, EfunResourceUtil.findStringByName(this, name), Toast.LENGTH_SHORT).show();
	}

	/** 应答 1000 */
	protected abstract void onSuccess(RespLoginBean bean, String[] values);
}
