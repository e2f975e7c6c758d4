/*
 * Reacts to a tab switch on the property list screen. It shows the loading bar, hides the empty
 * view, highlights the chosen tab and requests that tab's list.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.app.pinealgland.R;

class PropertyTabListener implements RadioGroup.OnCheckedChangeListener {

    final PropertyListActivity activity;

    PropertyTabListener(PropertyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        // All five tabs are reset to color_text_enable first, so only the checked tab ends up with
        // color_text_normal. An id outside the five leaves every tab reset.
        activity.giftTab.setTextColor(activity.getResources().getColor(R.color.color_text_enable));
        activity.oneToOneTab.setTextColor(activity.getResources().getColor(R.color.color_text_enable));
        activity.packageTab.setTextColor(activity.getResources().getColor(R.color.color_text_enable));
        activity.liveTab.setTextColor(activity.getResources().getColor(R.color.color_text_enable));
        activity.groupTab.setTextColor(activity.getResources().getColor(R.color.color_text_enable));
        switch (i) {
            case R.id.rb_liwu:
                activity.giftTab.setTextColor(activity.getResources().getColor(R.color.color_text_normal));
                break;
            case R.id.rb_onetoone:
                activity.oneToOneTab.setTextColor(activity.getResources().getColor(R.color.color_text_normal));
                break;
            case R.id.rb_taocan:
                activity.packageTab.setTextColor(activity.getResources().getColor(R.color.color_text_normal));
                break;
            case R.id.rb_zhibo:
                activity.liveTab.setTextColor(activity.getResources().getColor(R.color.color_text_normal));
                break;
            case R.id.rb_qunzu:
                activity.groupTab.setTextColor(activity.getResources().getColor(R.color.color_text_normal));
                break;
        }
        // extraKey holds currentTimeStamp from the last reply, so the new tab loads the month that
        // reply reported rather than a default one.
        activity.loadPage(activity.extraKey, i);
    }

}
