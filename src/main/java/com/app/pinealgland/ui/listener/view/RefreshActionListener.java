/*
 * RxJava action for throttled clicks on the no-data view. Each emitted item, whatever its value,
 * starts a pull-to-refresh on the fragment's recycler.
 */
package com.app.pinealgland.ui.listener.view;

class RefreshActionListener implements rx.functions.Action1 {

    final NewListenerFragment fragment;


    RefreshActionListener(NewListenerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        refreshFromRx ((Void)o);
    }

    public void refreshFromRx (Void v) {
        fragment.pullRecycler.setRefreshing();
    }
}
