/*
 * Main-thread step that clears the adapter and refills it from the activity's conversations list,
 * so the rows match that list.
 */
package com.app.pinealgland.activity;

class DeleteMsgRefreshRunnable implements Runnable {
    final DeleteMsgLoadRunnable outer;

    DeleteMsgRefreshRunnable(DeleteMsgLoadRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.adapter.clear();
        outer.activity.adapter.addItem(outer.activity.conversations);
    }
}
