// Small working replacement for the bigkoo ConvenientBanner 1.x library (not served by any registry): a ViewPager of holder-made pages with a dot indicator, turned by a Handler while startTurning is on.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A touch does not pause the turning here; ConvenientBanner itself stops turning when a finger
 * goes down and starts it again when the finger lifts.
 */
public class ConvenientBanner extends FrameLayout {

    public enum PageIndicatorAlign { ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL }

    /**
     * Only TabletTransformer is offered; ConvenientBanner's own enum also has others such as
     * DefaultTransformer, CubeInTransformer and ZoomOutSlideTransformer.
     */
    public enum Transformer {
        /** Pages turn about their vertical axis, like a book on a tablet. */
        TabletTransformer {
            @Override
            ViewPager.PageTransformer create() {
                return (page, position) -> {
                    page.setPivotX(position < 0 ? page.getWidth() : 0);
                    page.setPivotY(page.getHeight() / 2f);
                    page.setRotationY(Math.max(-1f, Math.min(1f, position)) * -30f);
                };
            }
        };

        abstract ViewPager.PageTransformer create();
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int[] indicatorIds;
    private long turningTime;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            if (count > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            handler.postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List data) {
        viewPager.setAdapter(new CBPageAdapter(holderCreator, data));
        if (indicatorIds != null) setPageIndicator(indicatorIds);
        return this;
    }

    /** ids: the dot for other pages, then the dot for the page shown. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        indicator.removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            indicator.addView(dot);
        }
        showIndicator(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | (align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setPageTransformer(Transformer transformer) {
        viewPager.setPageTransformer(true, transformer.create());
        return this;
    }

    /** Advances one page every autoTurningTime ms until stopTurning. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        turningTime = autoTurningTime;
        turning = true;
        handler.postDelayed(turn, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turn);
    }

    private void showIndicator(int position) {
        if (indicatorIds == null) return;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) startTurning(turningTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
