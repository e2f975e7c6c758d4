// Stand-in for the easemob IM SDK 2.x (not served by any registry): an event handed to EMEventListener, with its kind and data (a message or a list of them).
package com.easemob;

public class EMNotifierEvent {
    public enum Event {
        /**
         * Fewer kinds than the SDK, which also has EventConversationListChanged.
         */
        EventNewMessage, EventNewCMDMessage, EventOfflineMessage, EventDeliveryAck, EventReadAck
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
