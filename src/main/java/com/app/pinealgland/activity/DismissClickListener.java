/*
 * Click handler that closes the dialog it was built with whenever its view is tapped, also keeping
 * a reference to the group activity.
 */
package com.app.pinealgland.activity;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final AllGroupActivity activity;
    final Dialog dialog;
    DismissClickListener(AllGroupActivity activity, Dialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
