/*
 * Each table has one slot per enum constant, indexed by ordinal. Mapped constants get case numbers
 * starting at 1, and every other slot stays 0.
 */
package com.app.pinealgland.fragment.presenter;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

/**
 * Ordinal lookup tables for switches over the Easemob message type and notifier event enums.
 */
class MessageSwitchMap {

    /**
     * Only TXT is mapped, to 1.
     */
    static final int[] $SwitchMap$com$easemob$chat$EMMessage$Type = new int[EMMessage.Type.values().length];
    /**
     * Assigned in the static block. Five notifier events get 1 through 5, in the order listed
     * there.
     */
    static final int[] $SwitchMap$com$easemob$EMNotifierEvent$Event;

    static {
        // Each assignment sits in its own try. A constant missing from the runtime library raises
        // NoSuchFieldError, which is caught, leaving that slot 0 instead of failing class
        // initialization.
        try {
            $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.TXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$easemob$EMNotifierEvent$Event = new int[EMNotifierEvent.Event.values().length];
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventDeliveryAck.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewCMDMessage.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventReadAck.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
