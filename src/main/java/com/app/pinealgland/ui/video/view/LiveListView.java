/*
 * Declares the single callback the live list presenter uses to toggle the empty area.
 */
package com.app.pinealgland.ui.video.view;

import com.app.pinealgland.ui.base.core.MvpView;

/**
 * View contract of the live list; LiveListActivity implements it.
 */
public interface LiveListView extends MvpView {

    void showEmptyData(boolean isEmpty);

}
