/*
 * ViewPager with its own adapter over mPages, a list of ImageViews. setViewPager fills it with
 * placeholder images, refreshPagerImgs replaces them with one clickable page per bean, and both
 * notify the adapter. startTask posts a runnable on the view's handler that moves forward one page
 * every 5000 ms and wraps from the last page to the first; showdownTask removes it.
 */
package com.talnora.enmulti.game.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnora.enmulti.game.http.response.bean.RespVPagerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：每页一张图，点击回调其链接，startTask 后每 5 秒翻页
 */
public class CustomViewPager extends ViewPager {

	public interface OnVPagerItemClickListener {
		void onItemClick(String url);
	}

	private final ArrayList<View> mPages = new ArrayList<View>();
	private int mDefaultDrawable;
	private OnVPagerItemClickListener mListener;

	private final Runnable mTask = new Runnable() {
		@Override
		public void run() {
			if (mPages.size() > 0) {
				// Wraps around: with 3 pages, item 2 moves to (2 + 1) % 3 = 0. With no pages the
				// move is skipped but the runnable still reschedules itself.
				setCurrentItem((getCurrentItem() + 1) % mPages.size());
			}
			postDelayed(this, 5000);
		}
	};

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mPages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(mPages.get(position));
				return mPages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE makes the pager destroy and re-create every page on
				// notifyDataSetChanged. This is needed because mPages holds new View objects after
				// each refresh.
				return POSITION_NONE;
			}
		});
	}

	/** 数据到来前显示的默认图 */
	public void setViewPager(int[] drawables) {
		mPages.clear();
		for (int d : drawables) {
			// Each drawable becomes mDefaultDrawable before its page is added, so after the loop
			// the last drawable stays the default for pages added later.
			mDefaultDrawable = d;
			addPage(null);
		}
		getAdapter().notifyDataSetChanged();
	}

	public void refreshPagerImgs(List<RespVPagerBean> list) {
		mPages.clear();
		for (RespVPagerBean bean : list) {
			addPage(bean.getUrl());
		}
		getAdapter().notifyDataSetChanged();
	}

	private void addPage(final String url) {
		ImageView page = new ImageView(getContext());
		page.setScaleType(ImageView.ScaleType.FIT_XY);
		// Every page, including those from refreshPagerImgs, shows mDefaultDrawable; only pages
		// with a non-null url get a click listener.
		page.setImageResource(mDefaultDrawable);
		if (url != null) {
			page.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onItemClick(url);
					}
				}
			});
		}
		mPages.add(page);
	}

	public void setOnVPagerItemClickListener(OnVPagerItemClickListener listener) {
		mListener = listener;
	}

	public void startTask() {
		// Removing first keeps a single pending runnable, so repeated calls don't speed up paging.
		removeCallbacks(mTask);
		postDelayed(mTask, 5000);
	}

	public void showdownTask() {
		removeCallbacks(mTask);
	}
}
