// Stand-in for the easemob IM SDK 2.x (not served by any registry): base of the message bodies.
package com.easemob.chat;

public abstract class MessageBody {
}
