/*
 * Marker view type for the system message screen, adding nothing to MvpView.
 */
package com.app.pinealgland.ui.communicate.view;

import com.app.pinealgland.ui.base.core.MvpView;

public interface SystemMessageView extends MvpView {

}
