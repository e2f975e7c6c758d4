/*
 * Groups small mutable holder classes and data-free marker classes as static nested types. Each
 * holder wraps one value (a pair of strings, an IM extension entity, a chat SDK message or a media
 * status) behind a getter and setter, so the value can be replaced in place on a shared instance.
 * The empty classes carry nothing, so only their runtime type can tell one from another.
 */
package com.app.pinealgland.data;

import com.app.pinealgland.data.entity.MessageIMExtend;
import com.app.pinealgland.data.service.AudioPlayService;
import com.easemob.chat.EMMessage;

public class MessageHolders {
    /**
     * Neither field is final and equals and hashCode are not overridden, so two pairs with the
     * same strings are still unequal and hash apart.
     */
    public static class StringPair{
        private String first;
        private String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getFirst() {
            return first;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public String getSecond() {
            return second;
        }

        public void setSecond(String second) {
            this.second = second;
        }
    }

    /**
     * The constructor takes the starting value, and the setter can swap it later without creating
     * a new holder.
     */
    public static class MessageIMExtendHolder{
        private MessageIMExtend messageExtend;

        public MessageIMExtendHolder(MessageIMExtend messageExtend) {
            this.messageExtend = messageExtend;
        }

        public MessageIMExtend getMessageExtend() {
            return messageExtend;
        }

        public void setMessageExtend(MessageIMExtend messageExtend) {
            this.messageExtend = messageExtend;
        }
    }

    /**
     * Wraps the chat SDK message the same way; the holder never copies or checks the message it
     * stores.
     */
    public static class EMMessageHolder{
        private EMMessage message;

        public EMMessageHolder(EMMessage message) {
            this.message = message;
        }

        public EMMessage getMessage() {
            return message;
        }

        public void setMessage(EMMessage message) {
            this.message = message;
        }
    }

    /**
     * Unlike the other holders, this one has no constructor argument, so the status stays null
     * until setMediaStatus is called.
     */
    public static class MediaStatusHolder{
        private AudioPlayService.MediaStatus mediaStatus;

        public AudioPlayService.MediaStatus getMediaStatus() {
            return mediaStatus;
        }

        public void setMediaStatus(AudioPlayService.MediaStatus mediaStatus) {
            this.mediaStatus = mediaStatus;
        }
    }

    /**
     * Has no fields or methods; instances differ only by class.
     */
    public static class EmptyE {

    }
    public static class EmptyC {

    }

    public static class EmptyD {

    }

    public static class EmptyG {

    }

    /**
     * Events of the audio player service, posted on the bus; only their type matters.
     */
    public static class MediaPlayEvent {

    }

    public static class MediaPauseEvent {

    }

    public static class MediaCompleteEvent {

    }

    public static class MediaErrorEvent {

    }

    /**
     * Voice playback events of the system message screen.
     */
    public static class AudioPlayEvent {

    }

    public static class AudioPauseEvent {

    }

    public static class AudioStopEvent {

    }

}
