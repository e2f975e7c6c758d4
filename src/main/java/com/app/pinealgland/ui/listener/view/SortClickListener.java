/*
 * Opens the sort popup anchored to the fragment's top bar after recording an analytics event. A
 * new PopFilterWindow is built on every click, with a SortFilterListener that applies the chosen
 * order.
 */
package com.app.pinealgland.ui.listener.view;

import android.view.View;

import com.app.pinealgland.widget.PopFilterWindow;

class SortClickListener  implements View.OnClickListener{

    final NewListenerFragment fragment;


    SortClickListener(NewListenerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "N_List_Sort");
        PopFilterWindow window = new PopFilterWindow(fragment.getActivity());
        window.setListener(new SortFilterListener(this));
        window.showPopupWindow(fragment.topBar);

    }

}
