/*
 * Lays out one target view between a spinner header and a spinner footer, and turns vertical drags
 * at the target's edges into refresh and load-more gestures. Touch handling picks a drag mode once
 * the finger passes the touch slop, then either moves the header by offsetting it or lifts the
 * target by pushDistance. On release it starts an animation, and the end of that animation decides
 * whether a listener is called. The package-visible state (from, startingScale, originalOffsetTop,
 * spinnerFinalOffset, pushDistance and the flags) is set by each start method before its animation
 * begins. The header's position lives in currentTargetOffsetTop and is reapplied on every layout.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps one scrolling view (the target). Pulled down at its top, a spinner header slides in and,
 * released past the refresh distance, stays while onRefresh runs; pushed up at its end, a footer
 * slides in under the lifted target and, released past its height, stays while onLoadMore runs.
 * The header is shown and hidden by scaling it (setAnimationProgress) and moved by offsetting it
 * from its start position above the top (originalOffsetTop).
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Milliseconds for every header and footer animation.
     */
    private static final int ANIMATE_DURATION = 300;
    /**
     * The indicator moves half as far as the finger: a 200 px drag gives 100 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int HEADER_HEIGHT_DP = 50;
    private static final int FOOTER_HEIGHT_DP = 50;
    private static final int SPINNER_SIZE_DP = 36;
    /**
     * Value of activePointerId when no gesture is being tracked.
     */
    private static final int INVALID_POINTER = -1;

    /**
     * dragMode is set at most once per gesture, in onInterceptTouchEvent, and is cleared on up or
     * cancel.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_PULL = 1;
    private static final int DRAG_PUSH = 2;

    private View target;
    final FrameLayout headViewContainer;
    private final FrameLayout footViewContainer;
    /**
     * HEADER_HEIGHT_DP and FOOTER_HEIGHT_DP in px; the footer height is also the push needed to
     * keep a load-more running.
     */
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private final DecelerateInterpolator interpolator = new DecelerateInterpolator(2f);

    OnPullRefreshListener refreshListener;
    OnPushLoadMoreListener loadMoreListener;

    /** True from the start of a refresh until setRefreshing(false). */
    boolean refreshing;
    /** True from the start of a load-more until setLoadMore(false). */
    boolean loadingMore;
    /** How far the target is lifted to show the footer, in px. */
    int pushDistance;
    /** Whether the header's resting place while refreshing is spinnerFinalOffset itself. */
    boolean usingCustomStart;
    /** Where the header rests while refreshing, in px from the top. */
    float spinnerFinalOffset;
    /** The header's top when hidden: one header height above the top. */
    int originalOffsetTop;
    /** The header's top when the running animation started. */
    int from;
    /** The header's scale when the running scale-down started. */
    float startingScale;

    /**
     * The header's current top, kept by sum in setTargetOffsetTopAndBottom and reused by
     * layoutChildren, so a relayout leaves the header where the drag or animation put it.
     */
    private int currentTargetOffsetTop;
    /**
     * True only for a refresh started by the user's release, so the end listener calls onRefresh
     * for pulls but not for setRefreshing(true).
     */
    private boolean notifyOnRefresh;
    private boolean pullEnabled = true;
    private boolean pushEnabled = true;

    private int dragMode = DRAG_NONE;
    private int activePointerId = INVALID_POINTER;
    /**
     * The down event's Y, and the Y that drag distance is measured from: the down Y moved by
     * touchSlop in the drag's direction.
     */
    private float initialDownY;
    private float initialMotionY;

    /** When the header reaches its resting place: tell the listener, if the user pulled. */
    private final Animation.AnimationListener refreshStartListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        // This listener is shared by the move-to-rest, move-to-start and shrink-in-place
        // animations; the refreshing flag set on release decides between calling onRefresh and
        // hiding the header.
        @Override
        public void onAnimationEnd(Animation animation) {
            if (refreshing) {
                if (notifyOnRefresh && refreshListener != null) {
                    refreshListener.onRefresh();
                }
            } else {
                resetHeader();
            }
            // Cleared so that a later animation end cannot call onRefresh a second time.
            notifyOnRefresh = false;
        }
    };

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips drawing itself by default; this turns drawing back on, so invalidate()
        // redraws this layout.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (HEADER_HEIGHT_DP * density);
        footerHeight = (int) (FOOTER_HEIGHT_DP * density);
        // At density 2 the header and footer are 100 px high and the spinners 72 px square.
        int spinnerSize = (int) (SPINNER_SIZE_DP * density);

        headViewContainer = new FrameLayout(context);
        ProgressBar headSpinner = new ProgressBar(context);
        headSpinner.setIndeterminate(true);
        headViewContainer.addView(headSpinner, new FrameLayout.LayoutParams(spinnerSize, spinnerSize, Gravity.CENTER));
        headViewContainer.setVisibility(View.GONE);
        // Both containers are added before any target, and ensureTarget skips them, so the target
        // is whichever other child is added later.
        addView(headViewContainer);

        footViewContainer = new FrameLayout(context);
        ProgressBar footSpinner = new ProgressBar(context);
        footSpinner.setIndeterminate(true);
        footViewContainer.addView(footSpinner, new FrameLayout.LayoutParams(spinnerSize, spinnerSize, Gravity.CENTER));
        footViewContainer.setVisibility(View.GONE);
        addView(footViewContainer);

        // The hidden header sits exactly one header height above the top; at density 2 it starts
        // at -100, and spinnerFinalOffset is 1.2 times its height, 120 px.
        originalOffsetTop = -headerHeight;
        currentTargetOffsetTop = originalOffsetTop;
        spinnerFinalOffset = headerHeight * 1.2f;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setPullEnabled(boolean enabled) {
        this.pullEnabled = enabled;
    }

    public void setPushEnabled(boolean enabled) {
        this.pushEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows (true) or hides (false) the refresh header without calling the listener.
     */
    public void setRefreshing(boolean refreshing) {
        // Asking for the same state twice does nothing, so a second setRefreshing(true) does not
        // restart the grow animation.
        if (refreshing == this.refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            notifyOnRefresh = false;
            headViewContainer.setVisibility(View.VISIBLE);
            // Resting top is spinnerFinalOffset plus originalOffsetTop unless a custom start is
            // used; at density 2 that is 120 + (-100) = 20 px.
            int restTop = usingCustomStart ? (int) spinnerFinalOffset
                    : (int) (spinnerFinalOffset + originalOffsetTop);
            // The header jumps straight to its rest and then grows from scale 0 in place.
            setTargetOffsetTopAndBottom(restTop - currentTargetOffsetTop, true);
            setAnimationProgress(0f);
            Animation grow = new ProgressAnimation(this);
            grow.setDuration(ANIMATE_DURATION);
            grow.setAnimationListener(new RefreshAnimationEndListener(this));
            headViewContainer.clearAnimation();
            headViewContainer.startAnimation(grow);
        } else {
            startScaleDownAnimation(null);
        }
    }

    /**
     * Ends a load-more: the footer slides away and the target goes back in place.
     */
    public void setLoadMore(boolean loadMore) {
        // Only ending is handled: true, or false while no load-more runs, returns at once.
        if (loadMore || !loadingMore) {
            return;
        }
        // A lifted target slides back down; with nothing lifted, the flag is cleared at once and
        // the reset runs on a later frame.
        if (pushDistance > 0) {
            animateFooterTo(0);
        } else {
            loadingMore = false;
            post(new ResetRunnable(this));
        }
    }

    // --- pieces used by the animations of this package ---

    /**
     * Shows the header at the given size, 0 (hidden) to 1 (full).
     */
    void setAnimationProgress(float progress) {
        headViewContainer.setScaleX(progress);
        headViewContainer.setScaleY(progress);
    }

    /**
     * Moves the header by offset px.
     */
    void setTargetOffsetTopAndBottom(int offset, boolean requiresUpdate) {
        // Brought to the front so the header draws over the target it overlaps.
        headViewContainer.bringToFront();
        headViewContainer.offsetTopAndBottom(offset);
        // Kept by sum rather than read back, so an offset made before the first layout is not lost.
        currentTargetOffsetTop += offset;
        if (requiresUpdate) {
            invalidate();
        }
    }

    /**
     * Moves the header from where the animation started (from) back to its start position, by
     * fraction t of the way.
     */
    void moveToStart(float t) {
        // Linear in t: from 20 toward -100 at t 0.5 gives 20 + (-120 * 0.5) = -40; the offset is
        // taken against the header's actual top.
        int targetTop = from + (int) ((originalOffsetTop - from) * t);
        setTargetOffsetTopAndBottom(targetTop - headViewContainer.getTop(), false);
    }

    /**
     * Shrinks the header away while moving it back to its start position, then hides it.
     */
    void startScaleDownAnimation(final Animation.AnimationListener listener) {
        // from and startingScale are read while the shrink runs, so they are fixed here before it
        // starts.
        from = currentTargetOffsetTop;
        startingScale = headViewContainer.getScaleX();
        Animation shrink = new ShrinkProgressAnimation(this);
        shrink.setDuration(ANIMATE_DURATION);
        shrink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skipped if a new refresh began while the header shrank, so that refresh keeps
                // its header.
                if (!refreshing) {
                    resetHeader();
                }
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
        headViewContainer.clearAnimation();
        headViewContainer.startAnimation(shrink);
    }

    /**
     * Places the footer and the lifted target for the current pushDistance.
     */
    void updateFooterViewPosition() {
        if (target == null) {
            return;
        }
        footViewContainer.setVisibility(pushDistance > 0 ? View.VISIBLE : View.GONE);
        // Lays out the children directly rather than requesting a layout, so the footer and target
        // follow the finger in the same frame.
        layoutChildren();
    }

    /**
     * Puts the target back in place and hides the footer.
     */
    void resetTargetLayout() {
        pushDistance = 0;
        footViewContainer.setVisibility(View.GONE);
        layoutChildren();
    }

    private void resetHeader() {
        headViewContainer.clearAnimation();
        headViewContainer.setVisibility(View.GONE);
        // Restores full scale and moves the top back to originalOffsetTop, so
        // currentTargetOffsetTop again equals originalOffsetTop for the next pull.
        setAnimationProgress(1f);
        setTargetOffsetTopAndBottom(originalOffsetTop - currentTargetOffsetTop, true);
    }

    private void animateHeaderToRest() {
        // Both header moves start from the header's current top, which is recorded before the
        // animation starts.
        from = currentTargetOffsetTop;
        Animation move = new ScrollToTargetAnimation(this);
        move.setDuration(ANIMATE_DURATION);
        move.setInterpolator(interpolator);
        move.setAnimationListener(refreshStartListener);
        headViewContainer.clearAnimation();
        headViewContainer.startAnimation(move);
    }

    private void animateHeaderToStart() {
        from = currentTargetOffsetTop;
        Animation move = new RefreshProgressAnimation(this);
        move.setDuration(ANIMATE_DURATION);
        move.setInterpolator(interpolator);
        move.setAnimationListener(refreshStartListener);
        headViewContainer.clearAnimation();
        headViewContainer.startAnimation(move);
    }

    /**
     * A cancelled pull: the header shrinks where it is, then goes back hidden.
     */
    private void shrinkHeaderInPlace() {
        // Used for a cancelled gesture; the shared end listener then resets the header, because
        // refreshing stayed false.
        Animation shrink = new ReverseProgressAnimation(this);
        shrink.setDuration(ANIMATE_DURATION);
        shrink.setAnimationListener(refreshStartListener);
        headViewContainer.clearAnimation();
        headViewContainer.startAnimation(shrink);
    }

    private void animateFooterTo(int targetDistance) {
        // Animates pushDistance from its current value to targetDistance: footerHeight keeps the
        // footer in view, 0 puts the target back.
        ValueAnimator animator = ValueAnimator.ofInt(pushDistance, targetDistance);
        animator.setDuration(ANIMATE_DURATION);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ProgressUpdateListener(this));
        animator.addListener(new RefreshEndAnimatorListener(this, targetDistance));
        animator.start();
    }

    // --- layout ---

    private void ensureTarget() {
        if (target != null) {
            return;
        }
        // The first child that is neither container becomes the target and is cached; any later
        // child is ignored.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headViewContainer && child != footViewContainer) {
                target = child;
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (target != null) {
            // The target fills the layout inside its padding, never below zero; the header and
            // footer take the full width and their fixed heights.
            target.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        headViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (target != null) {
            int left = getPaddingLeft();
            // The target is lifted by pushDistance and the footer's top sits pushDistance above
            // the bottom: at height 1000 and pushDistance 100 the footer covers 900 to 1000 and
            // the target starts at -100 plus the top padding.
            int top = getPaddingTop() - pushDistance;
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        headViewContainer.layout(0, currentTargetOffsetTop, width, currentTargetOffsetTop + headerHeight);
        int footTop = height - pushDistance;
        footViewContainer.layout(0, footTop, width, footTop + footerHeight);
    }

    // --- touch ---

    private boolean canChildScrollUp() {
        // -1 asks whether the target can still scroll toward its start; true means it is not at
        // the top, so a pull belongs to the target.
        return target != null && target.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return target != null && target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        // No gesture can start while a refresh or load-more runs, or before a target exists.
        if (!isEnabled() || refreshing || loadingMore || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                initialDownY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                float dy = ev.getY(index) - initialDownY;
                // The mode is chosen once per gesture: a downward drag past touchSlop with the
                // target at its top is a pull; an upward one with the target at its end and a
                // load-more listener set is a push.
                if (dragMode == DRAG_NONE) {
                    if (dy > touchSlop && pullEnabled && !canChildScrollUp()) {
                        dragMode = DRAG_PULL;
                        // Measured from the slop edge, so the drag starts at zero instead of
                        // jumping by touchSlop.
                        initialMotionY = initialDownY + touchSlop;
                        headViewContainer.setVisibility(View.VISIBLE);
                        headViewContainer.clearAnimation();
                    } else if (-dy > touchSlop && pushEnabled && loadMoreListener != null && !canChildScrollDown()) {
                        dragMode = DRAG_PUSH;
                        initialMotionY = initialDownY - touchSlop;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                activePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
        // Returning true once a mode is set takes the rest of the gesture away from the target.
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                initialDownY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                if (dragMode == DRAG_NONE) {
                    // Moves that reach here without a mode, because the target did not take them,
                    // run the same slop check.
                    onInterceptTouchEvent(ev);
                }
                if (dragMode == DRAG_PULL) {
                    // At density 2, a finger 200 px past initialMotionY gives overscroll 100,
                    // under the 180 px limit, a scale of 100/120 ≈ 0.83 and a header top of -100 +
                    // 100 = 0.
                    float overscroll = (y - initialMotionY) * DRAG_RATE;
                    if (overscroll < 0) {
                        overscroll = 0;
                    }
                    float limit = spinnerFinalOffset * 1.5f;
                    if (overscroll > limit) {
                        overscroll = limit;
                    }
                    setAnimationProgress(Math.min(1f, overscroll / spinnerFinalOffset));
                    int targetTop = originalOffsetTop + (int) overscroll;
                    setTargetOffsetTopAndBottom(targetTop - currentTargetOffsetTop, true);
                } else if (dragMode == DRAG_PUSH) {
                    // The push distance is half the upward drag, clamped to 0 through two footer
                    // heights.
                    int distance = (int) ((initialMotionY - y) * DRAG_RATE);
                    pushDistance = Math.max(0, Math.min(distance, footerHeight * 2));
                    updateFooterViewPosition();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int mode = dragMode;
                dragMode = DRAG_NONE;
                activePointerId = INVALID_POINTER;
                if (mode == DRAG_PULL) {
                    // A release at or past spinnerFinalOffset starts a refresh: at density 2 the
                    // header must be 120 px below its start, which takes a 240 px finger drag.
                    float overscroll = currentTargetOffsetTop - originalOffsetTop;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && overscroll >= spinnerFinalOffset) {
                        refreshing = true;
                        notifyOnRefresh = true;
                        setAnimationProgress(1f);
                        animateHeaderToRest();
                    } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        animateHeaderToStart();
                    } else {
                        // A cancel never refreshes; the header shrinks where it stands.
                        shrinkHeaderInPlace();
                    }
                } else if (mode == DRAG_PUSH) {
                    // A push released past one footer height keeps the footer in view; a shorter
                    // push or a cancel puts the target back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pushDistance >= footerHeight) {
                        animateFooterTo(footerHeight);
                    } else {
                        animateFooterTo(0);
                    }
                }
                return false;
            }
            default:
                // Other actions, such as extra pointers, are consumed so the gesture keeps coming
                // here.
                return true;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // The target must not stop this layout from taking over a pull at its edges; the request
        // still goes on to the parents.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
