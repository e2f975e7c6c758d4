/*
 * Recognises special accounts by uid and user kinds by type string, returning false for null or
 * unknown input.
 */
package com.app.pinealgland.utils;

/**
 * Tests on special account ids and on user type codes.
 */
public class StatusCodeChecker {
    /** Uid of the consumer-service account. */
    public static final String CONSUME_SERVICE_UID = "80000";
    /** Uids of the assistant accounts ("小秘书"). */
    public static final long ASSISTANT_MIN = 60001;
    public static final long ASSISTANT_MAX = 70000;

    private StatusCodeChecker() {
    }

    public static boolean isCode80000(String uid) {
        // An exact string match: "80000" passes but " 80000" does not, although isCodeInRange
        // trims.
        return CONSUME_SERVICE_UID.equals(uid);
    }

    /**
     * True for a uid of the assistant range 60001..70000.
     */
    public static boolean isCodeInRange(String uid) {
        if (uid == null) {
            return false;
        }
        try {
            // The uid is trimmed and parsed as a long, so " 65000" is in range, 70001 is not, and
            // "abc" fails parsing and gives false.
            long value = Long.parseLong(uid.trim());
            return value >= ASSISTANT_MIN && value <= ASSISTANT_MAX;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Type "1": a listener.
     */
    public static boolean isOneCode(String type) {
        return "1".equals(type);
    }

    /**
     * Type "0": an ordinary user.
     */
    public static boolean isZeroCode(String type) {
        return "0".equals(type);
    }
}
