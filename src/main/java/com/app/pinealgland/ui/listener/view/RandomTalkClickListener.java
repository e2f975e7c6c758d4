/*
 * Click handler for the random-talk button. It starts RandomTalkActivity from the fragment's
 * activity, then records an analytics event; the button starts hidden in initViews.
 */
package com.app.pinealgland.ui.listener.view;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.RandomTalkActivity;

class RandomTalkClickListener implements View.OnClickListener{

    final NewListenerFragment fragment;


    RandomTalkClickListener(NewListenerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity(), RandomTalkActivity.class);
        fragment.getActivity().startActivity(i);
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "kuaisupipei");
    }

}
