/*
 * Screen contract for the upgrade flow. UpgradeVipPresenter calls showMessage for a missing
 * upload, showQuestions with two questions, and showPhotoDialog before a photo is chosen.
 */
package com.app.pinealgland.mine.activity.view;

public interface UpgradeVipView {

    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void showError(String msg);

    void showPrompt(String prompt);

    void showQuestions(String... questions);

    void showPhotoDialog(String title);

    void dismissDialog();

    void showResult(String... result);

    String checkKeyboardHeight();

    void syncChatState();

    void initLifecycleHelper();
}
