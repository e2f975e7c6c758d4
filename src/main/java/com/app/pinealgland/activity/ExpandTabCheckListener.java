/*
 * Radio group listener that turns a checked tab into a page switch: rb1 shows page 0, rb2 page 1,
 * and other ids are ignored. ExpandPageChangeListener does the reverse, checking the tab for the
 * selected page.
 */
package com.app.pinealgland.activity;

import android.widget.RadioGroup;

import com.app.pinealgland.R;

class ExpandTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ExpandListActivity activity;

    ExpandTabCheckListener(ExpandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.rb2:
                activity.viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
