/*
 * Click handler for the search icon. It records an analytics event, then starts
 * Listener_SearchActivity through the fragment, so the fragment rather than its activity issues
 * the start.
 */
package com.app.pinealgland.ui.listener.view;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.Listener_SearchActivity;

class SearchClickListener  implements View.OnClickListener{

    final NewListenerFragment fragment;


    SearchClickListener(NewListenerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "N_List_Searchbar");
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), Listener_SearchActivity.class);
        fragment.startActivity(intent);
    }

}
