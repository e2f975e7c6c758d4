// Stand-in for the easemob IM SDK 2.x (not served by any registry): body of a command (pass-through) message, which carries only an action.
package com.easemob.chat;

import java.util.HashMap;

public class CmdMessageBody extends MessageBody {
    public String action;
    public HashMap<String, String> params;

    public CmdMessageBody(String action) {
        this.action = action;
    }
}
