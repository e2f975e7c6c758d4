/*
 * Declares a single refresh notification that takes no arguments and returns nothing.
 */
package com.app.pinealgland.callback;

public interface Refreshable {

    void onRefresh();

}
