/*
 * Contract the listener presenter uses to drive the fragment: show or hide the empty view, restore
 * or rebuild topics, read the listener type and sort value, and reach the recycler.
 */
package com.app.pinealgland.ui.listener.view;

import com.app.pinealgland.ui.base.core.MvpView;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;

public interface NewListenerView extends MvpView {
    void setNoDataVisible(boolean b);
    void createProgressBar();
    void showBackButton();
    void refreshTopicButtons();
    int getListenerType();
    int getSortValue();
    PullRecycler getPullRecycler();
    void scrollToTop();

}
