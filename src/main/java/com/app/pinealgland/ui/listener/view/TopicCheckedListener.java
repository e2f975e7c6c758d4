/*
 * Checked-state listener for one topic button; it holds the button and its topic index. Checking
 * highlights the text and records an analytics event, and unchecking restores the gray color.
 */
package com.app.pinealgland.ui.listener.view;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.app.pinealgland.R;

class TopicCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final NewListenerFragment fragment;
    final RadioButton button;
    final int index;


    TopicCheckedListener(NewListenerFragment fragment, RadioButton button, int index) {
        this.fragment = fragment;
        this.button = button;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "qingtingzhe_search");
            button.setTextColor(fragment.getResources().getColor(R.color.bg_default_color));
            // The cache key is compared with the button's text, but the key stored is the topic's
            // label. When the two differ, the group is cleared, which also unchecks this button
            // and turns its text gray; the label then becomes the new key and the list reloads.
            if (!fragment.filterPresenter.getCacheKey().equals(buttonView.getText())) {
                fragment.radioGroup.clearCheck();
                fragment.filterPresenter.setCacheKey(fragment.topics.get(index).getLabel());
                fragment.refreshList();
            }
        } else {
            button.setTextColor(fragment.getResources().getColor(R.color.gray_normal));
        }

    }
}
