/*
 * Pages through a fixed list of prebuilt views. Each page is the view itself, added to the
 * container when shown and removed when destroyed, so views are reused rather than inflated.
 */
package com.app.pinealgland.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter2 extends PagerAdapter {
	private List<View> views;
	

	public ViewListPagerAdapter2(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity works because instantiateItem returns the view itself as the page key.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Log.i("logcat_pagerAdapter", "instantiateItem: ---" + position);
		container.addView(views.get(position));
		return views.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Log.i("logcat_pagerAdapter", "destroyItem: ---" + position);
		container.removeView(views.get(position));
	}
}
