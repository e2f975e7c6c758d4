/*
 * Click handler for one home entrance icon; the index fixed at bind time chooses what opens. Most
 * cases start an activity from the fragment. Index 1 instead switches the main activity to its
 * topic fragment, without starting anything.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.ChangeTopicActivity;
import com.app.pinealgland.activity.NeedPlazaActivity;
import com.app.pinealgland.activity.Pgae_Station_Activity;
import com.app.pinealgland.ui.video.view.LiveListActivity;

/**
 * Opens what a home entrance icon stands for; index is the icon's place in iconIds: 0 倾诉 (pick a
 * topic, then the listener tab), 1 心情 (the topic page), 2 互动电台, 3 公开课, 4 求助广场.
 */
class EntranceClickListener implements View.OnClickListener {
    final NewHomePageFragment fragment;
    final int index;

    EntranceClickListener(NewHomePageFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // ChangeTopicActivity answers with result 111, which the fragment's onActivityResult
                // turns into the listener tab for the chosen topic.
                fragment.startActivityForResult(new Intent(fragment.getActivity(), ChangeTopicActivity.class), 111);
                break;
            case 1:
                // No new activity here: the main activity's fragment switch is used, so the
                // fragment's mainActivity must be set before taps arrive.
                fragment.mainActivity.checkFragment(fragment.mainActivity.getTopicFragment());
                break;
            case 2:
                fragment.startActivity(new Intent(fragment.getActivity(), Pgae_Station_Activity.class));
                break;
            case 3:
                Intent intent = new Intent(fragment.getActivity(), LiveListActivity.class);
                // The key is spelled out as a full class-qualified string, so it must match
                // exactly the key LiveListActivity reads; 0 is passed as its type.
                intent.putExtra("com.app.pinealgland.ui.video.view.LiveListActivity.PARAM_TYPE", 0);
                fragment.startActivity(intent);
                break;
            case 4:
                fragment.startActivity(new Intent(fragment.getActivity(), NeedPlazaActivity.class));
                break;
            // An index outside 0 to 4 does nothing; for example, an icon bound with index 5 opens
            // nothing.
            default:
                break;
        }
    }
}
