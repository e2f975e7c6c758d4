package com.app.pinealgland.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 常用基础列表View模型
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	private List<T> items;
	
	/**
	 * The list is kept by reference, not copied, so changes the caller makes show up in getCount
	 * and getItem.
	 */
	public ArrayListAdapter(List<T> items, Context context){
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	/**
	 * Getter method
	 * @return the items
	 */
	public List<T> getItems() {
		return items;
	}

	/**
	 * Setter method
	 * @param items the items to set
	 */
	public void setItems(List<T> items) {
		this.items = items;
	}

	/**
	 * Getter method
	 * @return the context
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * Getter method
	 * @return the inflater
	 */
	public LayoutInflater getInflater() {
		return inflater;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across inserts or removals.
		return position;
	}

}
