/*
 * Dialog button handler with an empty body: the click leaves the assistant list unchanged, and the
 * stored long-click listener is not used.
 */
package com.app.pinealgland.fragment;

import android.content.DialogInterface;

class ZhuliYaoqingCancelDialogListener implements DialogInterface.OnClickListener {
    final ZhuliYaoqingItemLongClickListener parent;

    ZhuliYaoqingCancelDialogListener(ZhuliYaoqingItemLongClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
