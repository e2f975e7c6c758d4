/*
 * Declares resetting state and asking whether the implementer is ready.
 */
package com.app.pinealgland.callback;

public interface Toggleable {

    void reset();

    boolean isReady();

}
