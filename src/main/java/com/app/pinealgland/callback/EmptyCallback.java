/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.app.pinealgland.callback;

public interface EmptyCallback {
}
