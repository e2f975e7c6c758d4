/*
 * Click handler that takes the user from the listener list back to the host activity's home tab.
 * It shows the bottom navigation layout, checks the home radio button, then asks the main activity
 * to switch to the home fragment.
 */
package com.app.pinealgland.ui.listener.view;

import android.view.View;
import android.widget.RadioGroup;

import com.app.pinealgland.R;

class BackToHomeClickListener implements View.OnClickListener{

    final NewListenerFragment fragment;


    BackToHomeClickListener(NewListenerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RadioGroup mainBottomBar = (RadioGroup) fragment.getActivity().findViewById(R.id.rg_main_bottom_navigation_bar);
        fragment.getActivity().findViewById(R.id.layout_bottom_navigation).setVisibility(View.VISIBLE);
        mainBottomBar.check(R.id.rb_home_page);
        fragment.mainActivity.checkHomeFragment();
    }
}
