/*
 * Presenter for the consultant settings screen that uses the repository for two actions.
 * checkAssistant loads the assistant status and lets AssistantStatusSubscriber update the view.
 * setAssistant sends the requested on or off state, with CloseAssistantSubscriber handling the
 * reply. Each subscription is registered through addSubscription.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.app.Activity;

import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.ui.base.core.BasePresenter;
import com.app.pinealgland.ui.base.core.MvpView;
import com.app.pinealgland.ui.mine.view.ConsultantSettingsView;

import javax.inject.Inject;

public class SetConsultantPresenter extends BasePresenter {
    Activity activity;
    private MessageRepository dataManager;

    @Inject
    public SetConsultantPresenter(MessageRepository dataManager, Activity activity) {
        this.dataManager = dataManager;
        this.activity = activity;
    }

    public void setView(ConsultantSettingsView ignore2) {

    }

    @Override
    public void onViewDetached() {

    }

    public void checkAssistant() {
        addSubscription(this.dataManager.loadAssistants()
                .subscribe(new AssistantStatusSubscriber(this)));
    }

    public void setAssistant(boolean open) {
        addSubscription(this.dataManager.changeAssistant(open)
                .subscribe(new CloseAssistantSubscriber(this)));
    }

    @Override
    public void onViewAttached(MvpView view) {
        // Views that are not a ConsultantSettingsView fail this cast.
        setView((ConsultantSettingsView) view);
    }
}
