/*
 * Declares a marker contract with no methods, so implementing it adds no obligations.
 */
package com.app.pinealgland.activity.view;

public interface ChatMarkerView {
}
