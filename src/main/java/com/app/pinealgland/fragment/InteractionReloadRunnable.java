/*
 * Runnable that calls refreshList on the interaction fragment it holds when the posted task runs.
 */
package com.app.pinealgland.fragment;

/**
 * Posted task for the first load of the replies.
 */
class InteractionReloadRunnable implements Runnable {
    final InteractionFragment fragment;

    InteractionReloadRunnable(InteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshList();
    }
}
