// Small working replacement for the worker8 TourGuide library (not served by any registry): playOn covers the activity's content with the overlay and shows the tool tip beside the target; touches on the target pass through.
package tourguide.tourguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TourGuide {

    public enum Technique { Click }

    private final Activity activity;
    private Technique technique;
    private Pointer pointer;
    private ToolTip toolTip;
    private Overlay overlay;
    private FrameLayout cover;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        this.technique = technique;
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        this.pointer = pointer;
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    public TourGuide playOn(final View target) {
        cleanUp();
        final Overlay o = overlay != null ? overlay : new Overlay();
        // The cover shades the whole screen, target included, and no pointer is drawn, whereas the
        // TourGuide library leaves a clear hole around the target and draws an animated pointer on
        // it.
        cover = new Cover(activity, target);
        cover.setBackgroundColor(o.backgroundColor);
        cover.setClickable(true);
        if (o.onClickListener != null) cover.setOnClickListener(o.onClickListener);
        if (toolTip != null) {
            LinearLayout tip = new LinearLayout(activity);
            tip.setOrientation(LinearLayout.VERTICAL);
            tip.setBackgroundColor(toolTip.backgroundColor);
            int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
            tip.setPadding(pad, pad, pad, pad);
            if (!TextUtils.isEmpty(toolTip.title)) tip.addView(text(toolTip.title, true));
            if (!TextUtils.isEmpty(toolTip.description)) tip.addView(text(toolTip.description, false));
            cover.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(cover,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public void cleanUp() {
        if (cover != null && cover.getParent() != null) ((ViewGroup) cover.getParent()).removeView(cover);
        cover = null;
    }

    private TextView text(CharSequence s, boolean bold) {
        TextView view = new TextView(activity);
        view.setText(s);
        view.setTextColor(0xffffffff);
        if (bold) view.setTypeface(view.getTypeface(), android.graphics.Typeface.BOLD);
        return view;
    }

    /** Target's bounds in the cover's coordinates. */
    static Rect boundsIn(View parent, View target) {
        int[] p = new int[2], t = new int[2];
        parent.getLocationInWindow(p);
        target.getLocationInWindow(t);
        int left = t[0] - p[0], top = t[1] - p[1];
        return new Rect(left, top, left + target.getWidth(), top + target.getHeight());
    }

    private final class Cover extends FrameLayout {
        private final View target;

        Cover(Context context, View target) {
            super(context);
            this.target = target;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (getChildCount() == 0) return;
            View tip = getChildAt(0);
            Rect at = boundsIn(this, target);
            int g = toolTip.gravity;
            float x = at.centerX() - tip.getWidth() / 2f, y = at.centerY() - tip.getHeight() / 2f;
            if ((g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) x = at.left - tip.getWidth();
            if ((g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) x = at.right;
            if ((g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) y = at.top - tip.getHeight();
            if ((g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) y = at.bottom;
            tip.setX(Math.max(0, Math.min(x, getWidth() - tip.getWidth())));
            tip.setY(Math.max(0, Math.min(y, getHeight() - tip.getHeight())));
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Technique.Click: the target stays usable through the cover.
            if (boundsIn(this, target).contains((int) event.getX(), (int) event.getY())) return false;
            return super.dispatchTouchEvent(event);
        }
    }
}
