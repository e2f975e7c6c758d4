/*
 * Moves MyZhuLiActivity's pager to the page matching the checked tab, mirroring
 * MyZhuLiPageListener, which checks the tab for the selected page.
 */
package com.app.pinealgland.activity;

import android.widget.RadioGroup;

import com.app.pinealgland.R;

class MyZhuLiTabListener implements RadioGroup.OnCheckedChangeListener {
    final MyZhuLiActivity activity;

    MyZhuLiTabListener(MyZhuLiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb1 maps to page 0 and rb2 to page 1; any other id is ignored.
        switch (checkedId) {
            case R.id.rb1:
                activity.pager.setCurrentItem(0);
                break;
            case R.id.rb2:
                activity.pager.setCurrentItem(1);
                break;
            default:
                break;
        }

    }
}
