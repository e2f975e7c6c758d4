/*
 * Declares sending one text message, or any number of them in one call.
 */
package com.app.pinealgland.callback;

public interface MessageSender {

    void send(String message);

    void sendAll(String... messages);

}
