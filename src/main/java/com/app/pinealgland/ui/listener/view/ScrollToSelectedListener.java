/*
 * One-shot layout listener that scrolls the topic strip so the selected button sits near its left
 * edge. On the first callback it removes itself, then scrolls to the button's left offset minus
 * 100 pixels; for example, left 420 gives scrollX 320.
 */
package com.app.pinealgland.ui.listener.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class ScrollToSelectedListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final NewListenerFragment fragment;
    final View view;


    ScrollToSelectedListener(NewListenerFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int scrollX = (view.getLeft()) - 100;
        fragment.topScrollView.scrollTo(scrollX, 0);
    }




}
