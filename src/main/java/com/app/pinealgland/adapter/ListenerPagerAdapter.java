/*
 * Supplies a pager of MoveFragment pages, one per listener entry cycled by position, and tells the
 * KKViewPager which object sits at each position. The page count starts from the list size and can
 * be changed with setCount. When the count is zero, it falls back to five.
 */
package com.app.pinealgland.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.ListenerEntity;
import com.app.pinealgland.fragment.MoveFragment;
import com.app.pinealgland.widget.KKViewPager;

import java.util.ArrayList;

public class ListenerPagerAdapter extends FragmentStatePagerAdapter{
	protected ArrayList<ListenerEntity> listeners;
	private int count=0;
	private KKViewPager viewPager;
	private Context context;
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes every page be rebuilt whenever notifyDataSetChanged runs, which
		// setCount triggers.
		return POSITION_NONE;
	}
	public KKViewPager getViewPager(){
		return viewPager;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		 super.destroyItem(container, position, object);
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object object=super.instantiateItem(container, position);
		// Each created or restored page is recorded on the pager against its position.
		viewPager.setObjectForPosition(object, position);
		return object;
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		if(arg1==null){
			return false;
		}else{
			return ((Fragment)arg1).getView() == arg0;
		}
	}
	
	public ListenerPagerAdapter(FragmentManager fm,KKViewPager viewPager,Context context,ArrayList<ListenerEntity> listeners) {
		super(fm);
		AppLogger.error("-------KKAdapter--------");
		// If an earlier construction already stored the alredyOpenApp flag, an error is logged;
		// the flag is then set to "true" either way.
		if(!TextUtils.isEmpty(SharePref.getInstance().getString("alredyOpenApp"))){
			AppLogger.error("-------动画崩溃了--------");
			
		}
		SharePref.getInstance().saveString("alredyOpenApp", "true");
		this.viewPager=viewPager;
		this.context=context;
		this.listeners=listeners;
		if(listeners==null){
			count=0;
		}else{
			count=listeners.size();
		}
	}

	@Override
	public Fragment getItem(int position) {
			// An empty or null list still yields pages, each built with a null entry, so the five
			// default pages have something to show.
			if(listeners==null||listeners.isEmpty()){
				return MoveFragment.newInstance(null, context);
			}
			// Wraps the index, so with three listeners and a count of 10, position 7 shows
			// listeners.get(1).
			return MoveFragment.newInstance(listeners.get(position
					% listeners.size()), context);
	}

	@Override
	public int getCount() {
		if(count==0){// 没有数据时默认显示5页
			count=5;
		}
		return count;
	}
	
	public void setCount(int count){
		this.count=count;
		notifyDataSetChanged();
	}
	
}
