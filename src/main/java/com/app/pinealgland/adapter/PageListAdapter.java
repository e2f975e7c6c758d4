/*
 * Renames the hooks of PagedListAdapter for its subclasses. The base class asks for a layout id
 * and a binding, and these final overrides pass each call straight to getItemLayout and bindData.
 */
package com.app.pinealgland.adapter;

import android.content.Context;
import android.view.View;

/**
 * Paged list adapter whose rows are described by getItemLayout, createViewHolder and bindData;
 * paging, the data source and PageLoadListener come from PagedListAdapter.
 */
public abstract class PageListAdapter<T, H extends BaseViewHolder2> extends PagedListAdapter<T, H> {

    public PageListAdapter(Context context, int pageSize) {
        super(context, pageSize);
    }

    /**
     * The layout id of the row at this position; 0 leaves the row unbound.
     */
    protected abstract int getItemLayout(int position);

    protected abstract void bindData(H holder, T item, int position);

    /**
     * final, so a subclass cannot bypass getItemLayout by overriding the base hook.
     */
    @Override
    protected final int getLayoutId(int position) {
        return getItemLayout(position);
    }

    @Override
    protected final void bindViewHolder(H holder, T item, int position) {
        bindData(holder, item, position);
    }

    @Override
    protected abstract H createViewHolder(View view, int position);

    /**
     * A public wrapper, so code outside the adapter can show a toast through it.
     */
    public void showToast(String message, boolean longToast) {
        showToast4(message, longToast);
    }
}
