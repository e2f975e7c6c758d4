/*
 * Screen contract for consultant settings, adding one lifecycle-setup hook to MvpView.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.MvpView;

public interface ConsultantSettingsView  extends MvpView{

    void initLifecycleHelper();
}
