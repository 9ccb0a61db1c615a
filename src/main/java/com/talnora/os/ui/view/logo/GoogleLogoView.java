/*
 * Builds a login panel inside the container layout inherited from BaseFrameLayout. It stacks three
 * BaseButtonView buttons and an icon-only Google SignInButton, then inserts a logo image above
 * them. Afterwards it hides the Facebook or "mac" button when the list from Controls names them.
 * getTitleView returns null, and the getters expose the four buttons to callers.
 */
package com.talnora.os.ui.view.logo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.control.Controls;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseTitleView;
import com.google.android.gms.common.SignInButton;

public class GoogleLogoView extends BaseFrameLayout {
	private BaseButtonView facebookButton;

	private BaseButtonView macButton;

	private BaseButtonView forMoreButton;

	private SignInButton googleButton;

	/**
	 * init relies on inherited fields (mHeight, index, marginSize, isPortrait, mContainerLayout),
	 * which must already be set when super returns.
	 */
	public GoogleLogoView(Context context) {
		super(context);
		init();
	}

	/**
	 * 修改内容布局，添加自身控件
	 */
	private void init() {
		initButtonViews();

		// All four buttons share one LayoutParams: height is mHeight times the size table entry at
		// index, with side and top margins but no bottom margin.
		int btnHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, btnHeight);
		btnLayoutParams.setMargins(marginSize, marginSize, marginSize, 0);
		mContainerLayout.addView(facebookButton, btnLayoutParams);
		mContainerLayout.addView(macButton, btnLayoutParams);
		mContainerLayout.addView(forMoreButton, btnLayoutParams);
		mContainerLayout.addView(googleButton, btnLayoutParams);

		ImageView logoIV = new ImageView(mContext);
		logoIV.setBackgroundResource(createDrawable("efun_logo"));
		int logoHeight;
		// In landscape the logo is half as tall. With mHeight 1000 and a LOGO_HEIGHT entry of 0.2,
		// that gives 100 instead of 200. The width is then that height times the LOGO_WIDTH entry.
		if (!isPortrait) {
			logoHeight = (int) (mHeight * 0.5 * Constant.ViewSize.LOGO_HEIGHT[index]);
		} else {
			logoHeight = (int) (mHeight * Constant.ViewSize.LOGO_HEIGHT[index]);
		}
		int logoWidth = (int) (logoHeight * Constant.ViewSize.LOGO_WIDTH[index]);
		LinearLayout.LayoutParams logoLayoutParams = new LinearLayout.LayoutParams(
				logoWidth, logoHeight);
		logoLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		if (isPortrait) {
			logoLayoutParams.topMargin = marginSize * 6;
		} else {
		    logoLayoutParams.topMargin = marginSize * 2;
		}
		// Index 0 places the logo above the buttons that were added first.
		mContainerLayout.addView(logoIV, 0, logoLayoutParams);
		
		//根据后台配置是否隐藏第三方登录按钮 权限控制
		if(Controls.instance().getThirdLoginBtnGone() == null
				|| Controls.instance().getThirdLoginBtnGone().length == 0)
		{
			// A null or empty list leaves every button visible.
			return;
		}
		
		String[] permissions = Controls.instance().getThirdLoginBtnGone();
		
		// Only the exact, case-sensitive entries "fb" and "mac" hide a button; other entries are
		// ignored. The Google and "for more" buttons are never hidden here.
		for(int i =0;i < permissions.length;++i) {
			
			if(permissions[i].equals("fb")) {
				facebookButton.setVisibility(View.GONE);
			}else if(permissions[i].equals("mac")) {
				macButton.setVisibility(View.GONE);
			} 
		}
		
	}

	/**
	 * 初始化按钮
	 */
	private void initButtonViews() {
		facebookButton = new BaseButtonView(mContext);
		facebookButton.setBtnType(3);
		facebookButton.setContentName("button_facebook");

		//google登录按钮
		googleButton = new SignInButton(mContext);
		googleButton.setSize(SignInButton.SIZE_ICON_ONLY);
		
		macButton = new BaseButtonView(mContext);
		macButton.setBtnType(3);
		macButton.setContentName("button_mac");

		forMoreButton = new BaseButtonView(mContext);
		forMoreButton.setBtnType(3);
		forMoreButton.setContentName("button_for_more_account");

		// 设置按钮样式
		facebookButton.setBackgroundResource(createDrawable("efun_third_btn_selecter"));
		facebookButton.invalidateView();
		macButton.setBackgroundResource(createDrawable("efun_third_btn_selecter"));
		macButton.invalidateView();
		forMoreButton.setBackgroundResource(createDrawable("efun_third_btn_selecter"));
		forMoreButton.invalidateView();
	}

	@Override
	public BaseTitleView getTitleView() {
		return null;
	}

	
	public BaseButtonView getFacebookButton() {
		return facebookButton;
	}

	public BaseButtonView getMacButton() {
		return macButton;
	}

	public BaseButtonView getForMoreButton() {
		return forMoreButton;
	}
	
	public SignInButton getGoogleButton(){
		return googleButton;
	}
}
