/*
 * Offers one conversation-name check, which hands the name straight to StatusCodeChecker and
 * returns its answer.
 */
package com.app.pinealgland.utils;

/**
 * Tests on conversation names.
 */
public class ConversationUtils {
    private ConversationUtils() {
    }

    /**
     * True for the conversation with the consumer-service account.
     */
    public static boolean isCode80000(String conversationName) {
        return StatusCodeChecker.isCode80000(conversationName);
    }
}
