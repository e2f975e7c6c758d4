/*
 * Screen contract used by ComboSettingPresenter and its two callbacks. They read the checkbox
 * states and price input, then push loaded values, button text, loading state and toasts back to
 * the screen.
 */
package com.app.pinealgland.mine.activity.view;

public interface ComboSettingView {

    boolean isTextChecked();

    boolean isCallChecked();

    /**
     * The text from each of the three price getters is stored and posted unchanged, with no
     * parsing on the way.
     */
    String getTextPrice1();

    String getTextPrice2();

    String getTextPrice3();

    void setTextPrice1(String textPrice1);

    void setTextPrice2(String textPrice2) ;

    void setTextPrice3(String textPrice3);

    void setCallChecked(boolean checked);

    void setTextChecked(boolean checked);

    void clearPrices();

    void setLoading(boolean isLoading);

    void hideLoading();

    void setButtonText(String str);

    void checkKeyboardHeight();

    void showToast6(String str);

    void refreshView();

    void showDialog(String msg);

    void syncChatState();

    void initLifecycleHelper();

    void showMessageRes(int res);

    void createLoadingDialog();
}
