/*
 * Routes emoji picks from EmojiPackageView to the message presenter by kind.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.entity.Summary;
import com.app.pinealgland.view.EmojiPackageView;

/**
 * A default emoji goes into the input box; a pine-cone (big) emoji is sent at once.
 */
class EmojiSelectListener implements EmojiPackageView.OnExpressionSelectedListener {
    final NewMessageFragment fragment;

    EmojiSelectListener(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDefaultExpressionSelected(Summary summary) {
        // The default path also gets the input box, since that emoji is put into the text rather
        // than sent.
        fragment.presenter.clickDefaultEmoji(summary, fragment.contentEditText);
    }

    @Override
    public void onPineConeExpressionSelected(Summary summary) {
        // The pine-cone path gets no input box; the summary alone is passed on.
        fragment.presenter.clickDIYEmoji(summary);
    }
}
