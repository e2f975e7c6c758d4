/*
 * Applies a sort picked in the popup. The order is copied from AppApplication.appSort rather than
 * from the callback argument; the condition text is shown on the sort button, and the list is
 * refreshed. Dismissal does nothing.
 */
package com.app.pinealgland.ui.listener.view;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.widget.PopFilterWindow;

class SortFilterListener implements PopFilterWindow.SortListener{


    final SortClickListener sortClickListener;


    SortFilterListener(SortClickListener sortClickListener) {
        this.sortClickListener = sortClickListener;
    }

    @Override
    public void onSortSelected(String conditonText) {

        sortClickListener.fragment.sortOrder = AppApplication.appSort;
        sortClickListener.fragment.filterButton.setText(conditonText);
        sortClickListener.fragment.refreshList();

    }

    @Override
    public void onDismiss() {
    }
}
