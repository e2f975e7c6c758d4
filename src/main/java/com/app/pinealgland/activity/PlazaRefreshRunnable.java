/*
 * Shows the plaza list's refreshing indicator, then reloads it through refleshAsync with the
 * activity's itemListener.
 */
package com.app.pinealgland.activity;

class PlazaRefreshRunnable implements Runnable {
    final NeedPlazaActivity activity;

    PlazaRefreshRunnable(NeedPlazaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setRefreshing();
        activity.adapter.refleshAsync(activity.itemListener);
    }
}
