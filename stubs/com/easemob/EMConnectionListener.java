// Stand-in for the easemob IM SDK 2.x (not served by any registry): listener of the IM connection state.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
