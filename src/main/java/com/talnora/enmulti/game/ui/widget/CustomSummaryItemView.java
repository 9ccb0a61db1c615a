/*
 * Builds a vertical column of title rows from news beans. Each row is a TextView, and a click
 * passes that row's bean to the listener set at the time of the click.
 */
package com.talnora.enmulti.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.enmulti.game.http.response.bean.BaseResponseBean;
import com.talnora.enmulti.game.http.response.bean.RespNewsBean;

import java.util.List;

/**
 * 首页摘要栏（新闻、攻略）：每条一行标题，点击回调该条
 */
public class CustomSummaryItemView extends LinearLayout {

	public interface OnSummaryItemClickListener {
		void onSummaryItemClick(BaseResponseBean bean);
	}

	private OnSummaryItemClickListener mListener;

	public CustomSummaryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setCustomSummary(List<? extends RespNewsBean> list) {
		// Rows are rebuilt from scratch on each call, so the view shows only the latest list, and
		// an empty list leaves it empty.
		removeAllViews();
		for (final RespNewsBean bean : list) {
			TextView item = new TextView(getContext());
			item.setText(bean.getTitle());
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so it can be set before or after the
					// rows are built; with none set, a click does nothing.
					if (mListener != null) {
						mListener.onSummaryItemClick(bean);
					}
				}
			});
			addView(item);
		}
	}

	public void setOnSummaryItemClickListener(OnSummaryItemClickListener listener) {
		mListener = listener;
	}
}
