/*
 * Joins a SuperSwipeRefreshLayout and a RecyclerView it builds itself into one list that asks an
 * OnActionListener for a refresh or for the next page. currentState is the single gate: pull, push
 * and scroll triggers only start work from ACTION_IDLE, while a refresh start overrides any state.
 * onRefreshCompleted returns the state to idle and retracts the header, the footer and the
 * "loading more" row. Adapter and layout manager may be set in either order; whichever comes
 * second hands the adapter to the manager.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.pinealgland.ui.base.widgets.pull.layoutmanager.SpanAwareLayoutManager;

/**
 * A list (RecyclerView) inside a SuperSwipeRefreshLayout. It asks its listener for data with an
 * action: ACTION_PULL_TO_REFRESH when the user pulls down or setRefreshing() is called,
 * ACTION_LOAD_MORE_REFRESH when the list is scrolled to its last row (or pushed up at its end)
 * while loading more is enabled. The listener ends either with onRefreshCompleted().
 */
public class PullRecycler extends FrameLayout {

    /**
     * Receives the load requests of the list.
     */
    public interface OnActionListener {
        void onAction(int action);
    }

    public static final int ACTION_IDLE = 0;
    public static final int ACTION_PULL_TO_REFRESH = 1;
    public static final int ACTION_LOAD_MORE_REFRESH = 2;

    private final SuperSwipeRefreshLayout swipeLayout;
    private final RecyclerView recyclerView;
    private OnActionListener listener;
    private SpanAwareLayoutManager layoutManager;
    private PullAdapter adapter;
    /**
     * ACTION_IDLE, or the action the listener was last asked for and has not yet ended with
     * onRefreshCompleted.
     */
    private int currentState = ACTION_IDLE;
    /**
     * Kept here as well as in the swipe layout, because scroll-triggered loading in checkLoadMore
     * reads only this flag.
     */
    private boolean loadMoreEnabled;
    private boolean refreshAnimation = true;

    public PullRecycler(Context context) {
        this(context, null);
    }

    public PullRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeLayout = new SuperSwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // No overscroll effect, so only the swipe layout's header and footer react at the ends of
        // the list.
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        swipeLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Push stays off until enableLoadMore(true), in step with loadMoreEnabled starting false.
        swipeLayout.setPushEnabled(false);
        swipeLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A user pull goes through the same path as setRefreshing().
                startRefresh();
            }
        });
        swipeLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A push that comes while another action runs, or while loading more is off, is
                // refused, and the swipe layout is asked to end its load-more at once.
                if (currentState == ACTION_IDLE && loadMoreEnabled) {
                    currentState = ACTION_LOAD_MORE_REFRESH;
                    notifyListener(ACTION_LOAD_MORE_REFRESH);
                } else {
                    swipeLayout.setLoadMore(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only a scroll toward the end (dy > 0) can reach the last row, so scrolls back up
                // skip the check.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setRefreshListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(SpanAwareLayoutManager manager) {
        this.layoutManager = manager;
        // The RecyclerView gets the manager's inner LayoutManager; the wrapper is kept for
        // findLastVisibleItem and for handing over the adapter.
        recyclerView.setLayoutManager(manager.getLayoutManager());
        if (adapter != null) {
            manager.setSpanSizeLookup2(adapter);
        }
    }

    public void setAdapter(PullAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (layoutManager != null) {
            layoutManager.setSpanSizeLookup2(adapter);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void enablePullToRefresh(boolean enable) {
        swipeLayout.setPullEnabled(enable);
    }

    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        swipeLayout.setPushEnabled(enable);
    }

    /**
     * Whether setRefreshing() shows the refresh header while it loads.
     */
    public void setRefreshAnimation(boolean show) {
        refreshAnimation = show;
    }

    /**
     * Starts a refresh as if the user had pulled: the listener gets ACTION_PULL_TO_REFRESH.
     */
    public void setRefreshing() {
        // With the animation off, the listener is still asked to refresh; only the header stays
        // hidden.
        if (refreshAnimation) {
            swipeLayout.setRefreshing(true);
        }
        startRefresh();
    }

    /**
     * Ends the running refresh or load-more: the header or "loading more" row goes away.
     */
    public void onRefreshCompleted() {
        // Only a load-more adds the row, so ending a refresh leaves the adapter alone; both swipe
        // indicators are ended either way, since either may be showing.
        if (currentState == ACTION_LOAD_MORE_REFRESH && adapter != null) {
            adapter.setLoadMoreFooterShown(false);
        }
        currentState = ACTION_IDLE;
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadMore(false);
    }

    public void smoothToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    public void smoothToBottom() {
        // The count includes the "loading more" row while it shows, so that row is the scroll
        // target then.
        if (adapter != null && adapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void startRefresh() {
        // A refresh replaces a running load-more, so its row is removed first; every call notifies
        // the listener, even while a refresh is already running.
        if (currentState == ACTION_LOAD_MORE_REFRESH && adapter != null) {
            adapter.setLoadMoreFooterShown(false);
        }
        currentState = ACTION_PULL_TO_REFRESH;
        notifyListener(ACTION_PULL_TO_REFRESH);
    }

    private void checkLoadMore() {
        if (!loadMoreEnabled || currentState != ACTION_IDLE || layoutManager == null || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // Fires when the last row is on screen: with 20 items and last visible index 19, 19 >= 19
        // starts loading.
        if (count > 0 && layoutManager.findLastVisibleItem() >= count - 1) {
            // Set before the post and the notify, so further scroll callbacks return at the guard
            // above.
            currentState = ACTION_LOAD_MORE_REFRESH;
            // Not from inside the scroll callback: the adapter change waits for the next frame.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Rechecked because the listener may end or replace the load before the post
                    // runs, and then the row must not appear.
                    if (currentState == ACTION_LOAD_MORE_REFRESH) {
                        adapter.setLoadMoreFooterShown(true);
                    }
                }
            });
            notifyListener(ACTION_LOAD_MORE_REFRESH);
        }
    }

    private void notifyListener(int action) {
        if (listener != null) {
            listener.onAction(action);
        }
    }
}
