/*
 * Reacts to a choice in the member-limit popup's radio group by writing the matching value into
 * the activity's numLimitText, then closes the popup.
 */
package com.app.pinealgland.activity;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.app.pinealgland.R;

class MemberLimitCheckListener implements RadioGroup.OnCheckedChangeListener {
    final NewBuildGroupActivity activity;
    final PopupWindow popup;

    MemberLimitCheckListener(NewBuildGroupActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each known radio id maps to a fixed label, with rb_qita writing a non-numeric label; any
        // other id leaves the text as it was.
        switch(checkedId) {
            case R.id.rb_10:
                this.activity.numLimitText.setText("10");
                break;
            case R.id.rb_20:
                this.activity.numLimitText.setText("20");
                break;
            case R.id.rb_50:
                this.activity.numLimitText.setText("50");
                break;
            case R.id.rb_100:
                this.activity.numLimitText.setText("100");
                break;
            case R.id.rb_qita:
                this.activity.numLimitText.setText("不限");
        }

        // The popup closes after every check change, including one with an unmatched id.
        this.popup.dismiss();
    }
}
