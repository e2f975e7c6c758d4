// Stand-in for the easemob IM SDK 2.x (not served by any registry): builds the Intent a click on a new-message notification starts.
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {
    Intent onNotificationClick(EMMessage message);
}
