/*
 * Setter contract for chat parameters: the isV flag, the target uid and the chat type.
 */
package com.app.pinealgland.activity.model;

public interface ChatParams {
    void setIsV(String paramString);

    void setToUid(String paramString);

    void setType(String paramString);
}
