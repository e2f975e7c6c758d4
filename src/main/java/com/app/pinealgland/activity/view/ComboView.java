/*
 * Declares the contract for picking a Combo. getCombo reads one by int index, and the setters fill
 * its title, price, note, tag, image, description and detail as strings. The show, hide, select,
 * confirm, cancel and refresh methods drive the list.
 */
package com.app.pinealgland.activity.view;

import android.content.Intent;

import com.app.pinealgland.model.Combo;

/**
 * Combo selection contract.
 */
public interface ComboView {
    Combo getCombo(int index);

    void setComboNote(String pri);

    void setComboTitle(String time);

    void setComboTag(String content);

    void hideComboList();

    void setComboImage(String url);

    void setComboPrice(String ori);

    void showComboList();

    void confirmCombo();

    void setComboDescription(String content);

    /**
     * Unlike the void method of this name in the other chat contracts, this one returns a String,
     * and so does checkKeyboardHeight.
     */
    String initLifecycleHelper();

    void syncChatState();

    void handleIntent(Intent intent);

    void createLoadingDialog();

    void setComboDetail(String service);

    void refreshCombo();

    void cancelCombo();

    void showMessage(String name);

    void selectCombo();

    String checkKeyboardHeight();
}
