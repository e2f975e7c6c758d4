package com.app.pinealgland.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Serves fragments by index. Only the two-argument constructor supplies the list, and both getItem() and
 * getCount() read it directly.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
	
	private ArrayList<Fragment> fragments=null;
	
	public FragmentTabAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public FragmentTabAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments=fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	
}
