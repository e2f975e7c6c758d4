/*
 * Supplies this app's SDK model, which reports the package name of the Context it was built with
 * as the app package name.
 */
package com.app.pinealgland.im;

import android.content.Context;

public class AppSdkModel extends DefaultHXSDKModel {
    public AppSdkModel(Context context) {
        super(context);
    }

    @Override
    public String getAppPackageName() {
        return this.context.getPackageName();
    }
}
