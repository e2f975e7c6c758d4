/*
 * Touch handler on the message input box. The presenter's touchEtContent result is returned as is,
 * so true consumes the touch and false lets the box handle it normally.
 */
package com.app.pinealgland.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the input box closes the emoji and more panels, or offers a gift first; the presenter
 * decides.
 */
class EditTouchListener implements View.OnTouchListener {
    final NewMessageFragment fragment;

    EditTouchListener(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.presenter.touchEtContent(event);
    }
}
