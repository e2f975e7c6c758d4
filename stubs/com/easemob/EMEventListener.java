// Stand-in for the easemob IM SDK 2.x (not served by any registry): listener that hears the events of EMChatManager.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
