/*
 * Runs on the Timer thread. It hands the current tickCount to the presenter's handler and then
 * increments it, so the trend update itself runs on the handler's thread.
 */
package com.app.pinealgland.fragment.presenter;

import java.util.TimerTask;

class HomeRotateTask extends TimerTask {
    final HomePagePresenter presenter;

    HomeRotateTask(HomePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.handler.sendEmptyMessage(presenter.tickCount);
        presenter.tickCount += 1;
    }
}
