/*
 * Shows a full-screen, dimmed popup of six sort rows and reports the one the user taps. The
 * constructor inflates the layout and marks the row whose code matches the global
 * AppApplication.appSort, with codes "1" to "6" mapping to the zonghe, di, gao, time, pingfen and
 * xinli rows. A tap runs onClick, which highlights that row, closes the window, writes the code
 * back to AppApplication.appSort, hands the listener a display name, and then calls
 * resetFilterState to clear the other five rows. Because the views survive dismiss, the same
 * instance reopens with the last choice still marked. A touch that no row consumes closes the
 * window through onTouch.
 */
package com.app.pinealgland.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;

/**
 * 排序窗口
 */

public class PopFilterWindow extends PopupWindow implements View.OnClickListener, View.OnTouchListener {
    /**
     * Labels of the six rows. The chosen row's label takes bg_default_color and every other label
     * takes shuaixuan_default_color.
     */
    private TextView zongheLabel;
    private TextView timeLabel;
    private TextView diLabel;
    private TextView gaoLabel;
    private TextView pingfenLabel;
    private TextView xinliLabel;

    /**
     * Check boxes of the six rows. After a tap, onClick has checked the tapped row's box and
     * resetFilterState has unchecked the other five, so exactly one stays checked.
     */
    private CheckBox zongheCheckBox;
    private CheckBox timeCheckBox;
    private CheckBox diCheckBox;
    private CheckBox gaoCheckBox;
    private CheckBox pingfenCheckBox;
    private CheckBox xinliCheckBox;
    /**
     * Code of the last row tapped here, "1" to "6". It is copied into AppApplication.appSort on
     * each click. It starts at "1" whatever appSort holds, and it changes only in onClick.
     */
    public String sortType = "1";
    /**
     * The Activity passed to the constructor, kept so the colour resources can be looked up on
     * every click.
     */
    private Context context;
    /**
     * Receiver of onSortSelected. onClick calls it without a null check, so setListener has to run
     * before the user can tap a row.
     */
    private SortListener listener;


    /**
     * Takes an Activity so the inflater and colour resources come from it. The window is sized
     * MATCH_PARENT both ways, so its content covers the screen area below the anchor it is dropped
     * from.
     */
    public PopFilterWindow(Activity context) {
        super();
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the PopupWindow hosts this view rather than a
        // ViewGroup.
        View view = inflater.inflate(R.layout.popup_filter_dialog, null);
        // The root view gets this touch listener. Touches on a clickable row are consumed by the
        // row and lead to onClick. Touches elsewhere on the root reach onTouch, which dismisses
        // the window.
        view.setOnTouchListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable plus outside-touchable, together with the background drawable set below, lets
        // a touch outside the popup's bounds close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        //点击其他地方窗口消失
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_deep)));

        // An alpha of 200 out of 255 keeps the black_deep backdrop mostly opaque while letting the
        // screen behind show faintly. getBackground() returns the ColorDrawable set just above, so
        // this line must come after setBackgroundDrawable.
        getBackground().setAlpha(200);
        // These six row containers receive the clicks. Their ids are the values that onClick and
        // resetFilterState switch on.
        LinearLayout zongheLayout = (LinearLayout) view.findViewById(R.id.zongheLayout);
        LinearLayout diLayout = (LinearLayout) view.findViewById(R.id.diLayout);
        LinearLayout gaoLayout = (LinearLayout) view.findViewById(R.id.gaoLayout);
        LinearLayout timeLayout = (LinearLayout) view.findViewById(R.id.timeLayout);
        LinearLayout pingfenLayout = (LinearLayout) view.findViewById(R.id.pingfenLayout);
        LinearLayout xinliLayout = (LinearLayout) view.findViewById(R.id.xinliLayout);


        timeLabel = (TextView) view.findViewById(R.id.timeLabel);
        zongheLabel = (TextView) view.findViewById(R.id.zongheLabel);
        diLabel = (TextView) view.findViewById(R.id.diLable);
        gaoLabel = (TextView) view.findViewById(R.id.gaoLabel);
        pingfenLabel = (TextView) view.findViewById(R.id.pingfenLabel);
        xinliLabel = (TextView) view.findViewById(R.id.xinliLabel);


        timeCheckBox = (CheckBox) view.findViewById(R.id.timeCheckBox);
        zongheCheckBox = (CheckBox) view.findViewById(R.id.zongheCheckBox);
        diCheckBox = (CheckBox) view.findViewById(R.id.diCheckBox);
        gaoCheckBox = (CheckBox) view.findViewById(R.id.gaoCheckBox);
        pingfenCheckBox = (CheckBox) view.findViewById(R.id.pingfenCheckBox);
        xinliCheckBox = (CheckBox) view.findViewById(R.id.xinliCheckBox);


        // Every row shares this object as its click listener, so onClick must tell the rows apart
        // by view id.
        zongheLayout.setOnClickListener(this);
        diLayout.setOnClickListener(this);
        gaoLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        pingfenLayout.setOnClickListener(this);
        xinliLayout.setOnClickListener(this);

        // Restores the last choice from the global string. For example, "2" checks diCheckBox,
        // colours diLabel with bg_default_color and colours the other five labels with
        // shuaixuan_default_color. A code outside 1 to 6 matches no case and leaves the boxes and
        // colours as the layout set them. A non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        switch (Integer.valueOf(AppApplication.appSort)) {
            case 1:
                zongheCheckBox.setChecked(true);
                zongheLabel.setTextColor(context.getResources().getColor(R.color.bg_default_color));
                timeLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                diLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                gaoLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                pingfenLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                break;
            case 2:
                diCheckBox.setChecked(true);
                diLabel.setTextColor(context.getResources().getColor(R.color.bg_default_color));
                timeLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                zongheLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                gaoLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                pingfenLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                break;
            case 3:
                gaoCheckBox.setChecked(true);
                gaoLabel.setTextColor(context.getResources().getColor(R.color.bg_default_color));
                timeLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                diLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                zongheLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                pingfenLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                break;
            case 4:
                timeCheckBox.setChecked(true);
                timeLabel.setTextColor(context.getResources().getColor(R.color.bg_default_color));
                zongheLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                diLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                gaoLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                pingfenLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                break;
            case 5:
                pingfenCheckBox.setChecked(true);
                pingfenLabel.setTextColor(context.getResources().getColor(R.color.bg_default_color));
                timeLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                diLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                gaoLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                zongheLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                break;
            case 6:
                xinliCheckBox.setChecked(true);
                xinliLabel.setTextColor(context.getResources().getColor(R.color.bg_default_color));
                pingfenLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                timeLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                diLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                gaoLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                zongheLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                break;
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {

        // Acts as a toggle. A call while the window is hidden drops it below parent, and a call
        // while it is showing closes it instead.
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the owner of the window. onSortSelected receives the row's display name, such
     * as "低价", not its code. The code can be read from sortType or AppApplication.appSort, because
     * both are already updated when the callback runs.
     */
    public interface SortListener {
        public void onSortSelected(String aSortTypeName);

        public void onDismiss();
    }


    /**
     * Given the id of the tapped row, greys the labels and unchecks the boxes of the other five
     * rows and leaves the tapped row as onClick set it. An id that is not one of the six rows does
     * nothing. This reset is needed because the views persist between showings, and without it an
     * older choice would stay highlighted next to the new one.
     */
    private void resetFilterState(int id) {

        switch (id) {
            case R.id.zongheLayout:

                timeLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                diLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                gaoLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                pingfenLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliCheckBox.setChecked(false);
                timeCheckBox.setChecked(false);
                diCheckBox.setChecked(false);
                gaoCheckBox.setChecked(false);
                pingfenCheckBox.setChecked(false);

                break;
            case R.id.diLayout:

                timeLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                zongheLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                gaoLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                pingfenLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliCheckBox.setChecked(false);
                zongheCheckBox.setChecked(false);
                timeCheckBox.setChecked(false);
                gaoCheckBox.setChecked(false);
                pingfenCheckBox.setChecked(false);
                break;

            case R.id.gaoLayout:

                timeLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                diLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                zongheLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                pingfenLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliCheckBox.setChecked(false);
                timeCheckBox.setChecked(false);
                diCheckBox.setChecked(false);
                zongheCheckBox.setChecked(false);
                pingfenCheckBox.setChecked(false);
                break;

            case R.id.timeLayout:

                zongheLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                diLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                gaoLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                pingfenLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliCheckBox.setChecked(false);
                zongheCheckBox.setChecked(false);
                diCheckBox.setChecked(false);
                gaoCheckBox.setChecked(false);
                pingfenCheckBox.setChecked(false);

                break;
            case R.id.pingfenLayout:

                timeLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                diLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                gaoLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                zongheLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                xinliCheckBox.setChecked(false);
                timeCheckBox.setChecked(false);
                diCheckBox.setChecked(false);
                gaoCheckBox.setChecked(false);
                zongheCheckBox.setChecked(false);
                break;

            case R.id.xinliLayout:
                pingfenLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                timeLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                diLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                gaoLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                zongheLabel.setTextColor(context.getResources().getColor(R.color.shuaixuan_default_color));
                pingfenCheckBox.setChecked(false);
                timeCheckBox.setChecked(false);
                diCheckBox.setChecked(false);
                gaoCheckBox.setChecked(false);
                zongheCheckBox.setChecked(false);
                break;

        }
    }


    /**
     * Handles a tap on one of the six rows. For example, tapping diLayout sets sortType and
     * AppApplication.appSort to "2", checks diCheckBox, colours diLabel, dismisses the window,
     * passes "低价" to the listener, and finally has resetFilterState clear the other five rows. The
     * steps are the same for each row; only the code and the display name differ.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zongheLayout:
                sortType = "1";
                zongheLabel.setTextColor(context.getResources().getColor(R.color.bg_default_color));
                zongheCheckBox.setChecked(true);
                // Dismissing does not destroy the views, so the highlight set just above is what
                // the next showing displays.
                dismiss();
                // The global is written before the listener runs, so a listener that reloads data
                // from AppApplication.appSort already sees the new code.
                AppApplication.appSort = sortType;
                listener.onSortSelected("综合");
                break;
            case R.id.diLayout:
                sortType = "2";
                diLabel.setTextColor(context.getResources().getColor(R.color.bg_default_color));
                diCheckBox.setChecked(true);
                dismiss();
                AppApplication.appSort = sortType;
                listener.onSortSelected("低价");
                break;
            case R.id.gaoLayout:
                sortType = "3";
                gaoLabel.setTextColor(context.getResources().getColor(R.color.bg_default_color));
                gaoCheckBox.setChecked(true);
                dismiss();
                AppApplication.appSort = sortType;
                listener.onSortSelected("高价");
                break;
            case R.id.timeLayout:
                sortType = "4";
                timeLabel.setTextColor(context.getResources().getColor(R.color.bg_default_color));
                timeCheckBox.setChecked(true);
                dismiss();
                AppApplication.appSort = sortType;
                listener.onSortSelected("时间");
                break;
            case R.id.pingfenLayout:
                sortType = "5";
                pingfenLabel.setTextColor(context.getResources().getColor(R.color.bg_default_color));
                pingfenCheckBox.setChecked(true);
                dismiss();
                AppApplication.appSort = sortType;
                listener.onSortSelected("好评");
                break;

            case R.id.xinliLayout:
                sortType = "6";
                xinliLabel.setTextColor(context.getResources().getColor(R.color.bg_default_color));
                xinliCheckBox.setChecked(true);
                dismiss();
                AppApplication.appSort = sortType;
                listener.onSortSelected("心理");
                break;
        }

        // Runs after the switch for every click. It greys and unchecks the rows that were not
        // tapped, so only the tapped row keeps the highlight.
        resetFilterState(v.getId());

    }


    /**
     * Closes the popup on any touch that reaches the root view. It returns false, so the event is
     * not marked as consumed. Only the root view registers this listener in the constructor, so v
     * is always that root.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppLogger.verbose(v.getId() + "");
        dismiss();
        if (v.getId() == 0) {
            AppLogger.verbose(v.getId() + "");
        }
        return false;
    }
}
