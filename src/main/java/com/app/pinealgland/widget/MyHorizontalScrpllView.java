/*
 * Builds one horizontal LinearLayout inside the scroll view and appends a TextView tab for each
 * addCategory call, keeping the tabs and their ids in two lists whose indexes always match. A tap
 * goes through setClick, which only checks the id and reports it to the selected listener. A tab's
 * look changes only when that listener calls setRb_bgResources and setRb_textColor. selectItem
 * finds a tab by the same id and scrolls it into view.
 */
package com.app.pinealgland.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of category tabs. Each tab is known by the id it was added with,
 * and every method taking a position takes that id. Selecting a tab (by a tap or setClick) calls
 * the OnItemSelectedListener, which styles it; a tap then also calls the OnItemClickListener.
 */
public class MyHorizontalScrpllView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Starting text colour of every new tab, as opaque ARGB.
     */
    private static final int NORMAL_TEXT_COLOR = 0xFF2ABBB4;

    private final LinearLayout container;
    /**
     * Parallel lists: index i of tabs belongs to index i of ids, because addCategory appends to
     * both together.
     */
    private final List<TextView> tabs = new ArrayList<TextView>();
    private final List<Integer> ids = new ArrayList<Integer>();
    private OnItemClickListener clickListener;
    private OnItemSelectedListener selectedListener;

    public MyHorizontalScrpllView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrpllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // The same 6 dp inset on all four sides; at density 2.0 that is 12 px.
        int padding = dpToPx(context, 6);
        container.setPadding(padding, padding, padding, padding);
        // The row is only as wide as its tabs, so the view scrolls once they pass its width.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * applyDimension gives px = dp × density, and the cast drops the fraction; for example, 6 dp
     * at density 1.33 is 7.98, which becomes 7.
     */
    public static int dip2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * This overloads View.setOnClickListener with the item listener type, so it leaves the scroll
     * view's own click handling unchanged.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnCheckedItem(OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Adds a tab with the name, known by the id.
     */
    public void addCategory(String name, final int id) {
        final TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(NORMAL_TEXT_COLOR);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        int horizontal = dpToPx(getContext(), 12);
        int vertical = dpToPx(getContext(), 4);
        // The background is set before the padding because setting a background resource can
        // replace the padding with the drawable's own.
        tab.setBackgroundResource(R.drawable.bg_item_selector_no);
        tab.setPadding(horizontal, vertical, horizontal, vertical);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id goes through a String so that setClick can be reused, and the selection
                // is reported before the click listener runs.
                setClick(String.valueOf(id));
                if (clickListener != null) {
                    clickListener.onItemClick(v, id);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every tab, the last one included, gets an 8 dp right margin.
        params.rightMargin = dpToPx(getContext(), 8);
        container.addView(tab, params);
        tabs.add(tab);
        ids.add(id);
    }

    /**
     * Selects the tab whose id is the given number.
     */
    public void setClick(String id) {
        int value;
        try {
            // The id is trimmed before parsing, so " 3 " selects id 3; text that is not a number
            // returns quietly, and a null id throws on trim.
            value = Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return;
        }
        // Ids never added are ignored, so the listener only hears known ids.
        if (ids.indexOf(value) < 0) {
            return;
        }
        // Nothing here restyles or scrolls; without a selected listener, a tap reaches only the
        // click listener.
        if (selectedListener != null) {
            selectedListener.onItemSelected(value);
        }
    }

    /**
     * Gives the tab with the id the background, and the other tabs the plain one.
     */
    public void setRb_bgResources(int id, int resId) {
        // The padding is read first and put back after, because setBackgroundResource can reset it
        // to the drawable's padding.
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            int left = tab.getPaddingLeft();
            int top = tab.getPaddingTop();
            int right = tab.getPaddingRight();
            int bottom = tab.getPaddingBottom();
            // ids.get(i) unboxes to int for ==, so values are compared; every tab sharing the id
            // gets resId.
            tab.setBackgroundResource(ids.get(i) == id ? resId : R.drawable.bg_item_selector_no);
            tab.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Colours the text of the tab with the id, and of the other tabs.
     */
    public void setRb_textColor(int id, int selectedColor, int normalColor) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(ids.get(i) == id ? selectedColor : normalColor);
        }
    }

    /**
     * Scrolls the tab with the id into the middle of the row.
     */
    public void selectItem(int id) {
        int index = ids.indexOf(id);
        if (index < 0) {
            return;
        }
        final TextView tab = tabs.get(index);
        // The positions are read when the posted Runnable runs, not at the time of the call.
        post(new Runnable() {
            @Override
            public void run() {
                // Centres the tab: in a 1080 px view, a 200 px tab at left 900 gives 900 − (1080 −
                // 200) / 2 = 460. A tab near the start gives a negative target, which the max
                // turns into 0.
                int target = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }
}
