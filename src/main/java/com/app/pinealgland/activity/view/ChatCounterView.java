/*
 * Declares the setters a counter input view implements: label, text, hint, unit and error take
 * strings, while value, limit, max, min and step take ints. Lifecycle, keyboard-height and
 * chat-state hooks sit alongside them, and no call order is fixed.
 */
package com.app.pinealgland.activity.view;

/**
 * Chat counter input contract.
 */
public interface ChatCounterView {

    void initLifecycleHelper();

    void setCounterLabel(String label);

    void checkKeyboardHeight();

    void setCounterError(String resId);

    void setCounterText(String title);

    void setCounterValue(int max);

    void syncChatState();

    void setCounterLimit(int limit);

    void setCounterHint(String hint);

    void setCounterMax(int max);

    void setCounterUnit(String limit);

    void setCounterMin(int title);

    void setCounterStep(int title);
}
