/*
 * Switches the order screen's service mode when a tab is selected, keyed on the type of the tab's
 * tag. For each of Pack, Video, Call and Text it first reconfigures the screen, then sets that
 * tab's own serviceType code, 211 to 214.
 */
package com.app.pinealgland.activity;

import android.support.design.widget.TabLayout;

import com.app.pinealgland.entity.ChatMemberSetEntity;

class PlaceOrderTabListener implements TabLayout.OnTabSelectedListener {
    final PlaceOrderActivity activity;

    PlaceOrderTabListener(PlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Object tag = tab.getTag();
        // A tag of any other type, or a null tag, leaves both the screen and serviceType
        // unchanged.
        if (tag instanceof ChatMemberSetEntity.Pack) {
            activity.resetComboSelection();
            activity.serviceType = 211;
        } else if (tag instanceof ChatMemberSetEntity.Video) {
            activity.setupVideoMode();
            activity.serviceType = 212;
        } else if (tag instanceof ChatMemberSetEntity.Call) {
            activity.setupCallMode();
            activity.serviceType = 213;
        } else if (tag instanceof ChatMemberSetEntity.Text) {
            activity.setupTextMode();
            activity.serviceType = 214;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
