/*
 * Caches user profiles in the ActiveAndroid table "UsersTest", keyed by uid and filled from a
 * Conversation, from an Account or from plain values. Lookups by uid return null when no row
 * exists, and makeUserToMsgEntity then builds a placeholder Conversation and starts a server fetch
 * through updateUserByPost. getUserPic derives an avatar address from the uid and the image name.
 */
package com.app.pinealgland.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Conversation;
import com.app.pinealgland.entity.Entity;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Table(name = "UsersTest")
public class User extends Model {
    @Column(name = "uid")
    public String uid;
    @Column(name = "type")
    public String type;
    @Column(name = "username")
    public String username;
    @Column(name = "xingzuo")
    public String xingzuo;
    @Column(name = "isV")
    public String isV;
    @Column(name = "subuid")
    public String subuid;
    @Column(name = "mobile")
    public String mobile;
    @Column(name = "money")
    public String money;
    @Column(name = "birthday")
    public String birthday;
    @Column(name = "status")
    public String status;
    @Column(name = "age")
    public String age;
    @Column(name = "sex")
    public String sex;
    /**
     * The counts default to "0", so a row built only from a Conversation still reads as zero.
     * insertUser(Account) overwrites them with the account's values.
     */
    @Column(name = "fansTotal")
    public String fansTotal = "0";
    @Column(name = "focuTotal")
    public String focuTotal = "0";
    @Column(name = "visitorNum")
    public String visitorNum = "0";
    @Column(name = "postTotal")
    public String postTotal;
    @Column(name = "giftTotal")
    public String giftTotal;

    public static List<User> getAll() {
        return new Select().from(User.class).execute();
    }

    /**
     * Returns null when uid is null or when no row matches.
     */
    public static User getUserFromUid(String uid) {
        User user = null;
        if (uid != null) {
            user = new Select().from(User.class).where("uid=?", uid).executeSingle();
        } else {

            User.updateUserByPost(uid);
        }
        return user;
    }

    /**
     * Returns true when at least one row has this uid; executeSingle fetches only the first.
     */
    public static boolean userIsExist(String uid) {
        User user = new Select().from(User.class).where("uid =?", uid).executeSingle();
        return user == null ? false : true;
    }

    /**
     * Takes the peer's uid, name and isV from userInfo and the type from the conversation itself.
     */
    public static void insertUser(Conversation msg) {
        insertUser(msg.getUserInfo().getUid(), msg.getUserInfo().getName(), msg.getType(), msg.getUserInfo().getIsV(), msg.getSid());
    }


    public static void insertUser(UserEntity entity) {

    }

    /**
     * Creates and saves a new row from the account's profile fields; no existing row is looked up
     * first.
     */
    public static void insertUser(Account account) {

        User user = new User();
        user.uid = account.getUid();
        user.username = account.getUsername();
        user.xingzuo = account.getConstellation();
        user.isV = account.getIsV();
        user.age = account.getAge();
        user.birthday = account.getBirthday();
        user.fansTotal = account.getFansTotal();
        user.focuTotal = account.getFocuTotal();
        user.mobile = account.getMobile();
        user.money = account.getMoney();
        user.sex = account.getSex();
        user.status = account.getStatus();
        user.subuid = account.getSubUid();
        user.type = account.getType();
        user.visitorNum = account.getVisitTotal();
        user.save();
    }


    /**
     * Stores only uid, name, type and isV, so the other columns keep their defaults and the counts
     * read "0".
     */
    public static void insertUser(String uid, String name, String type, String isV, String sid) {
        User user = new User();
        user.uid = uid;
        user.username = name;
        user.type = type;
        user.isV = isV;
        user.save();
    }

    /**
     * Only an existing cached row is updated; when there is none, nothing is written.
     */
    public static void updateUser(Conversation msg) {
        updateUser(msg.getUserInfo().getUid(), msg.getUserInfo().getName(), msg.getType(), msg.getUserInfo().getIsV(), msg.getSid());
        return;

    }

    public static void updateUser(UserEntity entity) {

    }

    /**
     * Copies the same fields as insertUser(Account) except uid, which serves as the lookup key.
     * When no row exists, nothing changes.
     */
    public static void updateUser(Account account) {

        User user = User.getUserFromUid(account.getUid());
        if (user != null) {
            user.username = account.getUsername();
            user.xingzuo = account.getConstellation();
            user.isV = account.getIsV();
            user.age = account.getAge();
            user.birthday = account.getBirthday();
            user.fansTotal = account.getFansTotal();
            user.focuTotal = account.getFocuTotal();
            user.mobile = account.getMobile();
            user.money = account.getMoney();
            user.sex = account.getSex();
            user.status = account.getStatus();
            user.subuid = account.getSubUid();
            user.type = account.getType();
            user.visitorNum = account.getVisitTotal();
            user.save();
        }
    }


    /**
     * Changes only name, type and isV, and does not create missing rows.
     */
    public static void updateUser(String uid, String name, String type, String isV, String sid) {
        User user = new Select().from(User.class).where("uid = ?", uid).executeSingle();
        if (user != null) {
            user.username = name;
            user.type = type;
            user.isV = isV;
            user.save();
        }
    }

    /**
     * With a cached user, the brief gets uid, name, type, isV and an empty Pic, and the
     * conversation type becomes the user's type. Without one, the brief holds only the uid, the
     * type stays "" and updateUserByPost is started; its reply arrives after this method returns.
     */
    public static Conversation makeUserToMsgEntity(User user, String uid) {
        Conversation msgEntity = new Conversation();

        Conversation.UserBrief userBrief = new Conversation.UserBrief();
        userBrief.setUid(uid);
        msgEntity.setType("");
        if (user == null) {
            msgEntity.setUserInfo(userBrief);
            updateUserByPost(uid);

        } else {
            userBrief.setIsV(user.isV);
            userBrief.setUid(user.uid);
            userBrief.setType(user.type);
            userBrief.setName(user.username);
            Entity.Pic pic = new Entity.Pic();
            userBrief.setPic(pic);
            msgEntity.setUserInfo(userBrief);
            msgEntity.setType(user.type);
        }
        return msgEntity;
    }

    public static void copyInfoToMsg(String uid) {
        User user = User.getUserFromUid(uid);

    }

    /**
     * 头像地址: /user/ + uid%255 + "/" + uid + "/" + headerImage
     */
    public static String getUserPic(String uid, String headerImage) {
        // Returns null when either argument is null. A uid of "1000" gives 1000 % 255 = 235, so
        // the path is /user/235/1000/ followed by headerImage. A non-numeric uid throws
        // NumberFormatException.
        String pic = null;
        if (uid != null && headerImage != null) {
            pic = "http://avatar.api-host.example/user/" + Long.parseLong(uid) % 255 + "/" + uid + "/" + headerImage;

        }
        return pic;
    }

    /**
     * The response goes to ListInsertCallback, and nothing is returned to the caller.
     */
    public static void updateUserByPost(String uid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Account.getInstance().getUid()); // 这里需要的是自己的uid
        params.put("serve_uid", uid);
        HttpClient.postAsync("http://www.api-host.example/app/service/getService", HttpClient.getRequestParams(params), new ListInsertCallback());
    }
}
