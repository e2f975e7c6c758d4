/*
 * Declares a text field contract that sets hint and text, plus a lifecycle hook returning a
 * String.
 */
package com.app.pinealgland.activity.view;

public interface TextFieldView {

    String initLifecycleHelper();

    void setInputHint(String hint);

    void setInputText(String text);
}
