/*
 * Holds one room chat message that the code reading the message info fills through the setters,
 * one per field, before the room's list reads it back. The getters use the names the view asks for
 * rather than the field names: fromUid is read as getUid, content as getMsg, sellUid and sellMsg
 * as the target pair, and noticeMsg and foreMsg as system title and system message.
 */
package com.app.pinealgland.entity;

/**
 * One message of a live room's chat. msgType "1" is a plain message; "2", "3" and "4" come from
 * the "systemType" of the message info (101 sale notice, 102 highlighted, 103/106 room notice).
 * For a sale notice the seller reads sellMsg, and the notice text is noticeMsg (title) plus
 * foreMsg.
 */
public class ChatMessage {
    private String fromUid;
    private String name;
    private String content;
    private String msgType;
    private String sellUid;
    private String sellMsg;
    private String foreMsg;
    private String noticeMsg;

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSellUid(String sellUid) {
        this.sellUid = sellUid;
    }

    public void setSellMsg(String sellMsg) {
        this.sellMsg = sellMsg;
    }

    public void setForeMsg(String foreMsg) {
        this.foreMsg = foreMsg;
    }

    public void setNoticeMsg(String noticeMsg) {
        this.noticeMsg = noticeMsg;
    }

    /** The sender's uid. */
    public String getUid() {
        return fromUid;
    }

    /** The sender's name shown in the room. */
    public String getUsername() {
        return name;
    }

    /**
     * Returns the same name as getUsername; the two spellings are interchangeable.
     */
    public String getUserName() {
        return name;
    }

    public String getMsg() {
        return content;
    }

    public String getMsgType() {
        return msgType;
    }

    /** The seller a sale notice is meant for. */
    public String getTargetUid() {
        return sellUid;
    }

    /**
     * The text shown to the seller for a sale notice, set through setSellMsg.
     */
    public String getTargetMsg() {
        return sellMsg;
    }

    public String getSystemTitle() {
        return noticeMsg;
    }

    public String getSystemMsg() {
        return foreMsg;
    }
}
