/*
 * Runnable that calls resetTargetLayout on the layout when run, so the reset can be posted or
 * scheduled as a task.
 */
package com.app.pinealgland.ui.base.widgets.pull;

class ResetRunnable
    implements Runnable
{

    final SuperSwipeRefreshLayout layout;

    ResetRunnable(SuperSwipeRefreshLayout superswiperefreshlayout)
    {
        super();
        layout = superswiperefreshlayout;
    }

    @Override
    public void run()
    {
        layout.resetTargetLayout();
    }
}
