/*
 * Connects ComboSettingView to the single ComboSettingModel it owns. loadCombo fetches the stored
 * settings and lets SaveSettingCallback fill the view. saveCombo copies the view's state into the
 * model and posts it, and SetupResultCallback reports the result back. The getters read whatever
 * the model holds at the time.
 */
package com.app.pinealgland.mine.activity.presenter;

import com.app.pinealgland.mine.activity.combo.ComboSettingModel;
import com.app.pinealgland.mine.activity.view.ComboSettingView;

public class ComboSettingPresenter {
    ComboSettingView view;
    private ComboSettingModel comboModel = new ComboSettingModel();

    public ComboSettingPresenter(ComboSettingView view) {
        this.view = view;
    }

    public void loadCombo(String uid) {
        comboModel.loadPackage(uid, new SaveSettingCallback(this));
    }

    /**
     * This is false until a load has set validation to "1", and it stays false while that load is
     * still in flight.
     */
    public boolean isTextComboEnabled() {
        return "1".equals(comboModel.getValidation());
    }

    /**
     * Each checkbox state becomes "1" or "0", and the prices are copied unchanged. All of this
     * must happen before savePackage, which reads the fields when it is called.
     */
    public void saveCombo() {
        if (view.isCallChecked()) {
            comboModel.setIsCall("1");
        } else {
            comboModel.setIsCall("0");
        }
        if (view.isTextChecked()) {
            comboModel.setIsText("1");
        } else {
            comboModel.setIsText("0");
        }

        comboModel.setTextPrice1(view.getTextPrice1());
        comboModel.setTextPrice2(view.getTextPrice2());
        comboModel.setTextPrice3(view.getTextPrice3());
        comboModel.savePackage(new SetupResultCallback(this));
    }

    public String getComboName() {
        return comboModel.getName();
    }

    public String getIsCall() {
        return comboModel.getIsCall();
    }

    public void setIsCall(String isCall) {
        comboModel.setIsCall(isCall);
    }

    public String getIsText() {
        return comboModel.getIsText();
    }

    public void setIsText(String isText) {
        comboModel.setIsText(isText);
    }

    public String getCost() {
        return comboModel.getCost();
    }



}
