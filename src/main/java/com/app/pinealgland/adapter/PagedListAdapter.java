/*
 * Adds page-by-page loading to ViewHolderAdapter. A subclass supplies a PagedDataSource.
 * queryDataSync and queryDataAsync fetch page pageIndex of pageSize items, and appendData adds
 * them and advances pageIndex, so repeated queries walk forward through the pages. resetData,
 * refleshSync and refleshAsync start again at page 1 with an empty list.
 */
package com.app.pinealgland.adapter;

import android.content.Context;

import com.app.pinealgland.data.other.PagedDataSource;

import java.util.List;

public abstract class PagedListAdapter<T, H extends BaseViewHolder2> extends ViewHolderAdapter<T, H> {

	/**
	 * 每页显示的个数
	 */
	private int pageSize = 10;

	/**
	 * 当前页码
	 */
	private int pageIndex;

	private PagedDataSource<T> dataSource;

	/**
	 * 是否还有下一页
	 */
	private boolean hasNextPage = true;

	public PagedListAdapter(Context context, List<T> list, int pageSize) {
		super(context, list);
		this.pageSize = pageSize;
		// Calls the abstract createDataSource during construction, before the subclass's own field
		// initialisers have run, so implementations must not depend on those fields.
		resetData();
	}

	public PagedListAdapter(Context context, int pageSize) {
		this(context, null, pageSize);
	}

	/**
	 * Unlike the reflesh methods, it builds a new data source and notifies the list at once.
	 */
	public void resetData() {
		pageIndex = 1;
		dataSource = createDataSource();
		items.clear();
		notifyDataSetChanged();
	}
	
	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public void setCurrentPage(int page)
	{
		this.pageIndex = page;
	}

	protected abstract PagedDataSource<T> createDataSource();

	/**
	 * 不需要显示的数据从start-end，如超过的，则是从start到所有数据最后部结束
	 */
	public void removeData(int start,int end){
		// Clamps end to the size, then removes index start on each pass, because later items shift
		// down. Example: with 8 items, start 2 and end 20, end becomes 8 and 6 items go, leaving
		// 2. There is no notifyDataSetChanged here.
		if(end > items.size())
			end=items.size();
		for(int i=start;i<end;i++){
			items.remove(start);
		}
	}

	/**
	 * 删除某个位置的数据
     */
	public void removeItem(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * 不需要显示的数据从start，到所有数据最后部结束
     */
	public void removeData(int start){
		// Removes from start to the end, one shift at a time; like the overload above, the caller
		// must notify.
		while(items.size()>start){
			items.remove(start);
		}
	}

	/**
	 * 获取当前页数
	 */
	public int getPage() {
		return pageIndex;
	}

	/**
	 * 检索最新数据(同步，请在异步线程中执行)
	 */
	public void refleshSync(PageLoadListener l) {
		// Keeps the current data source and clears without notifying; the redraw comes from
		// appendData.
		pageIndex = 1;
		items.clear();
		queryDataSync(l);
	}

	public void refleshAsync(PageLoadListener l) {
		pageIndex = 1;
		items.clear();
		queryDataAsync(l);
	}

	public void queryDataSync(PageLoadListener l) {
		// Blocks until the source returns. A null page appends nothing, leaves pageIndex alone and
		// reports 0.
		List<T> q = dataSource.getPage(pageIndex, pageSize);
		appendData(q);

		if (l != null) {
			l.onLoaded(q == null ? 0 : q.size());
		}
	}

	public void queryDataAsync(PageLoadListener l) {
		dataSource.loadPage(pageIndex, pageSize, new PagedDataCallback(this,l));
	}

	void appendData(List<T> q) {
		if (q != null) {
			// Only a non-null page advances pageIndex, so an empty list still moves on to the next
			// page.
			pageIndex++;
			items.addAll(q);
			notifyDataSetChanged();
		}
	}

	public interface PageLoadListener {
		public void onLoaded(int count);

		public void onFailed(String message);
	}


}
