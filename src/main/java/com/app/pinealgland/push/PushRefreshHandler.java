/*
 * Refreshable whose onRefresh is empty; the no-argument constructor leaves context null, and the
 * other stores the context it is given.
 */
package com.app.pinealgland.push;

import android.content.Context;

import com.app.pinealgland.callback.Refreshable;

public class PushRefreshHandler implements Refreshable {
    private Context context;

    public PushRefreshHandler(){}
    public PushRefreshHandler(Context context){
        this.context = context;
    }

    @Override
    public void onRefresh() {
    }
}
