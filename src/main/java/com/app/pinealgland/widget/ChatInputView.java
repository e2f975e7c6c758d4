/*
 * Subclasses EditText without changing its behaviour, giving the chat screen its own input type.
 */
package com.app.pinealgland.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text box of the chat screen, shared by its message and phone pages.
 */
public class ChatInputView extends EditText {

    public ChatInputView(Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when the view is inflated from layout XML.
     */
    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
