// Stand-in for the umeng push SDK (not served by any registry): hears the device token once registration is done.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String deviceToken);
}
