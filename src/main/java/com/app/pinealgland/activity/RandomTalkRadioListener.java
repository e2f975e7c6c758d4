/*
 * Chooses the fragment shown on the random talk screen when the match radio is checked. Listener
 * type 8 gets a RandomZhiMingFragment and any other type gets a RandomTalkFragment. Each fragment
 * is created once, kept in an activity field and reused on later checks.
 */
package com.app.pinealgland.activity;

import android.widget.RadioGroup;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.fragment.RandomTalkFragment;
import com.app.pinealgland.fragment.RandomZhiMingFragment;

class RandomTalkRadioListener implements RadioGroup.OnCheckedChangeListener {
    RandomTalkRadioListener(RandomTalkActivity activity) {
        this.activity = activity;
    }

    final RandomTalkActivity activity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_match:
                // The global listener type decides the fragment on each check, not just the first
                // time.
                if (AppApplication.listenerType == 8) {
                    if (this.activity.zhiMingFragment == null) {
                        this.activity.zhiMingFragment = new RandomZhiMingFragment();
                    }
                    this.activity.currentFragment = this.activity.zhiMingFragment;
                    break;
                }
                if (this.activity.talkFragment == null) {
                    this.activity.talkFragment = new RandomTalkFragment();
                }
                this.activity.currentFragment = this.activity.talkFragment;
                break;
            default:
                break;
        }
        // This runs for every checked id, so any other radio re-shows whatever currentFragment
        // already holds.
        this.activity.switchFragment(this.activity.currentFragment);
    }
}
