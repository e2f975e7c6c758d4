/*
 * Reacts to the emotion radio button being checked. When the cache presenter reports no user
 * settings, it stores index 1 and asks the fragment to refresh; that refresh is skipped when
 * offline with cached listeners. Unchecking does nothing.
 */
package com.app.pinealgland.ui.listener.view;

import android.widget.CompoundButton;

class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener{

    final NewListenerFragment fragment;


    FilterCheckedListener(NewListenerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            if (!fragment.filterPresenter.hasUserSettings()){
                fragment.filterPresenter.setStoredIndex(1);
                fragment.checkNetworkAndRefresh();
            }
        }
    }
}
