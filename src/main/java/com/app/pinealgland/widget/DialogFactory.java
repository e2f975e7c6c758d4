/*
 * Builds an AlertDialog builder or a ProgressDialog, passing an explicit theme on API 11 and later
 * and falling back to the one-argument constructors on older devices.
 */
package com.app.pinealgland.widget;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

public class DialogFactory {

    /**
     * TargetApi lets the two-argument constructors pass the lint check, while the SDK_INT test
     * keeps older devices from calling them.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static AlertDialog.Builder newAlertDialog(Context context){
        if(android.os.Build.VERSION.SDK_INT >= 11) {
            return new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        }else{
            return new AlertDialog.Builder(context);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ProgressDialog newProgressDialog(Context context){
        if(android.os.Build.VERSION.SDK_INT >= 11) {
            return new ProgressDialog(context, 0);
        }else{
            return new ProgressDialog(context);
        }
    }
}
