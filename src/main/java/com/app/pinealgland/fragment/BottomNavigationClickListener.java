/*
 * Switches the bottom navigation to the rb_zhibo tab by checking that button in the host
 * activity's RadioGroup, which runs the group's checked-change handling as if the user had tapped
 * it.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.app.pinealgland.R;

class BottomNavigationClickListener  implements View.OnClickListener {

    final NewPageFragment fragment;

    BottomNavigationClickListener(NewPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment must be attached, since getActivity returns null otherwise and the lookup
        // throws.
        RadioGroup radio = (RadioGroup) fragment.getActivity().findViewById(R.id.rg_main_bottom_navigation_bar);
        radio.check(R.id.rb_zhibo);
    }
}
