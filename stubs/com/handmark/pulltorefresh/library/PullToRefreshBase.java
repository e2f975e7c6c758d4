// Small working replacement for the chrisbanes Android-PullToRefresh 2.1.x library (not served by any registry): a vertical LinearLayout around the refreshable view; a pull past the start or end edge starts a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /** Old name of PULL_FROM_END. */
        public static final Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        boolean permits(Mode direction) {
            return this == BOTH || this == direction;
        }
    }

    public enum State { RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private final int touchSlop;
    private float downY;
    private Mode pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setVisibility(VISIBLE); // shown or hidden through this view only
        super.addView(refreshableView, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first (start) or last (end) content. */
    protected boolean isReadyFor(Mode direction) {
        return !refreshableView.canScrollVertically(direction == Mode.PULL_FROM_START ? -1 : 1);
    }

    /** Children given in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            // When the refreshable view is not a ViewGroup, the child is added beside it in this
            // layout. The library throws UnsupportedOperationException in that case.
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final State getState() {
        return state;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
        this.listener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
        this.listener = null;
    }

    /** Shows the refreshing state set from code (MANUAL_REFRESHING) and calls the listener, in the current mode's direction. */
    public final void setRefreshing() {
        if (!isRefreshing()) startRefresh(currentMode, State.MANUAL_REFRESHING);
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final void onRefreshComplete() {
        // Only the state goes back to RESET. The library also scrolls its loading header back out
        // of sight.
        if (isRefreshing()) state = State.RESET;
    }

    private void startRefresh(Mode direction) {
        startRefresh(direction, State.REFRESHING);
    }

    private void startRefresh(Mode direction, State refreshState) {
        if (direction == Mode.PULL_FROM_START || direction == Mode.PULL_FROM_END) currentMode = direction;
        state = refreshState;
        if (listener != null) {
            listener.onRefresh(this);
        } else if (listener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) listener2.onPullUpToRefresh(this);
            else listener2.onPullDownToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || mode == Mode.DISABLED || isRefreshing()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.permits(Mode.PULL_FROM_START) && isReadyFor(Mode.PULL_FROM_START)) {
                    pulling = Mode.PULL_FROM_START;
                } else if (dy < -touchSlop && mode.permits(Mode.PULL_FROM_END) && isReadyFor(Mode.PULL_FROM_END)) {
                    pulling = Mode.PULL_FROM_END;
                }
                break;
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == null) return false;
        float dy = Math.abs(event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the state changes while pulling. The library also scrolls the layout to
                // reveal its header, and it measures the pull against that header's size rather
                // than a sixth of this view's height.
                state = dy > getHeight() / 6f ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                return true;
            case MotionEvent.ACTION_UP:
                Mode direction = pulling;
                pulling = null;
                if (dy > getHeight() / 6f) startRefresh(direction);
                else state = State.RESET;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = null;
                state = State.RESET;
                return true;
        }
        return true;
    }
}
