// Stand-in for the easemob IM SDK 2.x (not served by any registry): checked error of the IM calls (e.g. a missing message attribute).
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException() {
    }

    public EaseMobException(String message) {
        super(message);
    }
}
