/*
 * When run it only calls createLoadingDialog() on MyIncomeActivity, so posting it defers that call
 * to the thread that runs it.
 */
package com.app.pinealgland.mine.activity;

/**
 * Runnable that loads the first page of incomes.
 */
class MyIncomeLoadRunnable implements Runnable {
    final MyIncomeActivity activity;

    MyIncomeLoadRunnable(MyIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.createLoadingDialog();
    }
}
