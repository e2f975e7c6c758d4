/*
 * Maps the age radio buttons to the fragment's age code (1, 2, 3 or 100) and records a "kage"
 * analytics event for each change.
 */
package com.app.pinealgland.fragment;

import android.widget.RadioGroup;

import com.app.pinealgland.R;
import com.umeng.analytics.MobclickAgent;

class RandomTalkRadioListener implements RadioGroup.OnCheckedChangeListener {
    final RandomTalkFragment fragment;

    RandomTalkRadioListener(RandomTalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The event is logged before the switch, so it also fires for unknown ids and for -1 when
        // the group is cleared; in those cases age keeps its previous value.
        MobclickAgent.onEvent(fragment.getActivity(), "kage");
        switch (checkedId) {
            case R.id.rb_24:
                fragment.age = 1;
                break;
            case R.id.rb_29:
                fragment.age = 2;
                break;
            case R.id.rb_30:
                fragment.age = 3;
                break;
            case R.id.rb_all:
                fragment.age = 100;
                break;
            default:
                break;
        }
    }
}
