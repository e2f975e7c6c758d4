/*
 * Click handler that finds the main bottom navigation RadioGroup in the host activity and checks
 * rb_zhibo; the activity must contain rg_main_bottom_navigation_bar, or findViewById returns null.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.app.pinealgland.R;

/**
 * Switches the main screen's bottom bar to the rb_zhibo tab.
 */
class ListenerButtonClickListener implements View.OnClickListener {
    final HotFragment fragment;

    ListenerButtonClickListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RadioGroup radio = (RadioGroup) fragment.getActivity().findViewById(R.id.rg_main_bottom_navigation_bar);
        radio.check(R.id.rb_zhibo);
    }
}
