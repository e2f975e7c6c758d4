/*
 * Carries one message string, fixed at construction, from AlipayPay to its callback.
 */
package com.app.pinealgland.alipay;

/**
 * Why an Alipay payment did not go through; the message is shown to the user as it is.
 */
public class AlipayError {

    private final String message;

    public AlipayError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
