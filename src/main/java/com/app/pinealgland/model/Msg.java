/*
 * Stores conversation list entries in the ActiveAndroid table "Msgs_". Each row links the
 * logged-in account (uid) to one peer (toUid) and points to a saved User row that holds the peer's
 * name and type. The isShow value "1" or "0" marks whether the row is listed. Most static helpers
 * look up the single row for the account and a peer uid, and insert creates one from a
 * Conversation.
 */
package com.app.pinealgland.model;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Conversation;
import com.app.pinealgland.entity.Entity;

import java.util.List;

@Table(name = "Msgs_")
public class Msg extends Model {
    //说明该对象为哪个用户id的消息记录
    @Column(name = "uid")
    public String uid;
    @Column(name = "tag")
    public String tag;
    @Column(name = "toUid")
    public String toUid;
    @Column(name = "sid")
    public String sid;
    @Column(name = "status")
    public String status;
    @Column(name = "userType")
    public String userType;
    @Column(name = "isShow")
    public String isShow;
    @Column(name = "userInfo")
    public User userInfo;
    /**
     * This is set to 0 when hideMsgsFromUid hides the row.
     */
    @Column(name = "msgNum")
    public int msgNum;

    public static String SPECIAL_WORD_INVITE_CALL = "邀请你通话...";
    public static String SPECIAL_VIDEO_INVITE_CALL = "邀请你视频通话...";

    public static List<Msg> getAll() {
        return new Select().from(Msg.class).execute();
    }


    /**
     * Filters by the given uid as owner rather than by the account, and returns only rows whose
     * isShow is "1". A null uid returns null rather than an empty list.
     */
    public static List<Msg> getMsgsFromUid(String uid) {
        if (uid != null) {
            return new Select().from(Msg.class).where("uid=? and isShow=?",uid,"1").execute();
        } else {
            return null;
        }
    }

    /**
     * Returns true when the current account owns no row; the random ordering only changes which
     * row executeSingle would fetch.
     */
    public static boolean isEmpty() {
        Msg msg = new Select().from(Msg.class).where("uid=?",Account.getInstance().getUid()).orderBy("RANDOM()").executeSingle();
        return msg == null ? true : false;
    }


    /**
     * Returns null when the account has no row for that peer.
     */
    public static Msg getMsgFromUid(String uid) {
        Msg msg = new Select().from(Msg.class).where("uid =? and toUid =?",Account.getInstance().getUid(), uid).executeSingle();
        return msg;
    }

    /**
     * Unlike updateMsgIsShow, hiding also clears msgNum.
     */
    public static void hideMsgsFromUid (String uid) {
        Msg msg = new Select().from(Msg.class).where("uid =? and toUid =?",Account.getInstance().getUid(), uid).executeSingle();
        if (msg != null) {
            msg.isShow = "0";
            msg.msgNum = 0;
            msg.save();
        }

    }

    /**
     * A null peer uid deletes nothing; otherwise the account's row for that peer is removed.
     */
    public static void delMsg(String uid) {
        if (uid != null) {
            new Delete().from(Msg.class).where("uid =? and toUid =?",Account.getInstance().getUid(),uid).executeSingle();
        }
    }

    /**
     * Hides rows rather than removing them: each conversation's peer row gets isShow "0" with
     * msgNum untouched, and peers without a row are skipped.
     */
    public static void delArray(List<Conversation> listMsg) {
        Msg msg;
        for (int i = 0; i < listMsg.size(); i++) {
            msg = new Select().from(Msg.class).where("uid =? and toUid =?",Account.getInstance().getUid(),listMsg.get(i).getUserInfo().getUid()).executeSingle();
            if (msg == null) {
                continue;
            }
            msg.isShow = "0";
            msg.save();
        }
    }

    /**
     * A missing row reads as "0", the same value as a hidden row.
     */
    public static String getMsgIsShow(String uid) {
        Msg msg = new Select().from(Msg.class).where("uid = ? and toUid = ?",Account.getInstance().getUid(),uid ).executeSingle();
        String isShow;
        if (msg != null) {
            isShow = msg.isShow;
        } else {
            isShow = "0";
        }
        return isShow;
    }

    public static void updateMsgIsShow(String uid,String isShow) {
        Msg msg = new Select().from(Msg.class).where("uid = ? and toUid = ?",Account.getInstance().getUid(),uid ).executeSingle();
        if (msg != null) {
            msg.isShow = isShow;
            msg.save();
        }
    }

    /**
     * Never returns null, because without a row the Conversation is returned empty. The picture is
     * a new Entity.Pic with no fields set here.
     */
    public static Conversation getMsg2MsgEntity(String uid) {
        Msg msg = new Select().from(Msg.class).where("uid =? and toUid =?",Account.getInstance().getUid(),uid).executeSingle();
        Conversation msgEntity = new Conversation();
        if (msg != null) {
            Conversation.UserBrief userBrief = new Conversation.UserBrief();
            Entity.Pic pic = new Entity.Pic();;
            userBrief.setName(msg.userInfo.username);
            userBrief.setPic(pic);
            userBrief.setType(msg.userInfo.type);
            userBrief.setUid(msg.userInfo.uid);
            msgEntity.setSid(msg.sid);
            msgEntity.setUserInfo(userBrief);
            msgEntity.setType(msg.userType);
        }
        return msgEntity;
    }


    /**
     * Returns false without running the query when there is no logged-in uid, whether empty or
     * null.
     */
    public static boolean isExistByUid(String uid) {
        if (!TextUtils.isEmpty(Account.getInstance().getUid())) {
            Msg msg = new Select().from(Msg.class).where("uid =? and toUid =?",Account.getInstance().getUid(),uid).executeSingle();
            return msg == null ? false : true;
        }
        return false;

    }

    /**
     * The User row is saved first so the Msg's userInfo reference points at a stored row, and the
     * new entry is owned by the account and marked as shown. Each call saves a new User row and a
     * new Msg row; no lookup for an existing entry is made here.
     */
    public static void insert(Conversation msg) {
        Msg insertMsg = new Msg();
        insertMsg.sid = msg.getSid();
        insertMsg.status = msg.getStatus();
        insertMsg.tag = msg.getTag();
        User user = new User();
        user.uid = msg.getUserInfo().getUid();
        user.type = msg.getUserInfo().getType();
        user.username = msg.getUserInfo().getName();
        user.isV = msg.getUserInfo().getIsV();
        user.save();
        insertMsg.userInfo = user;
        insertMsg.userType = msg.getType();
        insertMsg.uid = Account.getInstance().getUid();
        insertMsg.toUid = msg.getUserInfo().getUid();
        insertMsg.isShow = "1";
        insertMsg.save();

    }
}
