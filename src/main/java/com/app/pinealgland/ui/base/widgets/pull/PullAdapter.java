/*
 * Turns a subclass's data rows into RecyclerView items and appends one "loading more" row at index
 * getDataCount() while loadMoreFooterShown is true. Item counts, view types and holder creation
 * all check for the footer first and only then defer to the subclass, so the subclass never sees
 * the footer's position or view type. Binding goes straight to the holder's bindItem, and the
 * footer holder's bindItem does nothing.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Adapter of a PullRecycler: the subclass gives its rows (getDataCount, getDataViewType,
 * onCreateDataViewHolder); this class adds a "loading more" row after them while a next page
 * loads.
 */
public abstract class PullAdapter extends RecyclerView.Adapter<ClickableViewHolder> {
    /** View type of the "loading more" row; subclasses use small numbers for theirs. */
    public static final int VIEW_TYPE_LOAD_MORE_FOOTER = 0x10000;

    /**
     * When true, the item count is one more than the data count and the last position is the
     * footer; it changes only in setLoadMoreFooterShown, so RecyclerView is told of every change.
     */
    private boolean loadMoreFooterShown;

    public PullAdapter() {
    }

    protected abstract int getDataCount();

    protected abstract ClickableViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    /**
     * All data rows share one view type by default; an override must not return
     * VIEW_TYPE_LOAD_MORE_FOOTER, or onCreateViewHolder would build a footer for a data row.
     */
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getDataCount() + (loadMoreFooterShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMoreFooter(position)) {
            return VIEW_TYPE_LOAD_MORE_FOOTER;
        }
        return getDataViewType(position);
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_MORE_FOOTER) {
            return createLoadMoreFooterHolder(parent);
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        holder.bindItem(position);
    }

    public boolean isLoadMoreFooter(int position) {
        // The footer is always the last position: with 10 data rows and the footer shown the count
        // is 11, so only position 10 matches.
        return loadMoreFooterShown && position == getItemCount() - 1;
    }

    /**
     * Adds or removes the "loading more" row.
     */
    public void setLoadMoreFooterShown(boolean shown) {
        // A repeated call with the same value returns here, so RecyclerView is never sent a second
        // insert or remove.
        if (shown == loadMoreFooterShown) {
            return;
        }
        // The flag changes before the notify, so getItemCount already agrees with the insert or
        // remove when RecyclerView asks for it.
        loadMoreFooterShown = shown;
        // The footer's index equals the data count both when it is added and when it is removed.
        int position = getDataCount();
        if (shown) {
            notifyItemInserted(position);
        } else {
            notifyItemRemoved(position);
        }
    }

    private ClickableViewHolder createLoadMoreFooterHolder(ViewGroup parent) {
        FrameLayout footer = new FrameLayout(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Sizes in dp are turned into px; at density 2 the padding is 16 px and the centered
        // spinner is 64 px square.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        ProgressBar spinner = new ProgressBar(parent.getContext());
        spinner.setIndeterminate(true);
        int size = (int) (32 * parent.getResources().getDisplayMetrics().density);
        footer.addView(spinner, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return new LoadMoreFooterHolder(footer);
    }

    static class LoadMoreFooterHolder extends ClickableViewHolder {
        LoadMoreFooterHolder(FrameLayout view) {
            super(view);
        }

        @Override
        public void bindItem(int position) {
        }
    }
}
