/*
 * Holds the current account's profile as one process-wide object. parseFromJson fills it from a
 * server JSON reply, then writes it to the local User table and marks user views for refresh.
 * Sign-up, sub-user sign-up and role change post form requests, and their replies go to callback
 * classes that receive this account and the caller's callback. The uid falls back to the SharePref
 * key current_uid, and the same uid prefixes the per-user counter keys. onLogin joins the pieces:
 * it stores and caches the user, queues push alias registration on a background thread and
 * broadcasts a reLogin intent.
 */
package com.app.pinealgland.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.DataUtil;
import com.app.pinealgland.utils.DeviceUtils;
import com.app.pinealgland.utils.RandomNameReader;
import com.app.pinealgland.utils.ThreadUtils;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initCounters, saveUserToDb and getUser go through Account.getInstance() rather than this, so
 * they act on the shared instance even when called on another Account object.
 */
public class Account {
    /**
     * Marked volatile so the double-checked getInstance never gives another thread a partly built
     * object.
     */
    private static volatile Account instance;
    /**
     * Cached row from the User table, set by onLogin or lazily by getUser.
     */
    private User user;
    private String username;
    private String email;
    private String sex;
    private String age;
    private String money;
    private String isV;
    private Entity.Pic pic;
    private Entity.UserCpp userCpp;
    private Entity.Extends extras;
    private String postTotal;
    private String fansTotal;
    private String focuTotal;
    private String anonymous;
    private String meiliValue;
    private String qinmianValue;
    private String isNewUser;
    /**
     * Starts as an empty list so callers can iterate before any sublist arrives; parseSubUsers
     * clears and refills this same list in place.
     */
    private List<SubUser> subUsers = new ArrayList<>();
    private String introduce;
    private String birthdayText;
    private String birthday;
    private String constellation;
    private String type;
    private String subUid;
    private String mobile;
    private String status;
    private String visitTotal;
    private String online;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSubUid() {
        return subUid;
    }

    public void setSubUid(String subUid) {
        this.subUid = subUid;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getBirthdayText() {
        return birthdayText;
    }

    public void setBirthdayText(String birthdayText) {
        this.birthdayText = birthdayText;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIsV() {
        return isV;
    }

    public void setIsV(String isV) {
        this.isV = isV;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;

    public String getVisitTotal() {
        return visitTotal;
    }

    public void setVisitTotal(String visitTotal) {
        this.visitTotal = visitTotal;
    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls free of the lock, and
     * the second test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static Account getInstance() {
        if (instance == null) {
            synchronized (Account.class) {
                if (instance == null) {
                    instance = new Account();
                }
            }
        }
        return instance;
    }

    /**
     * Package-private and loaded lazily; it stays null until it is set or first read through
     * getUid.
     */
    String uid;

    public String getUid() {
        // Only null triggers the lookup: if SharePref also gives null, the read repeats on the
        // next call, while an empty string is cached and returned without another lookup.
        if (uid == null) {
            uid = SharePref.getInstance().getString("current_uid");
        }
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getType() {
        // Returns "" instead of null so callers can compare or concatenate without a null check.
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Same value as getMoney; both read the money field.
     */
    public String getBalance() {
        return money;
    }

    public String getMeiliValue() {
        return meiliValue;
    }

    public void setMeiliValue(String meiliValue) {
        this.meiliValue = meiliValue;
    }

    public String getQinmianValue() {
        return qinmianValue;
    }

    public void setQinmianValue(String qinmianValue) {
        this.qinmianValue = qinmianValue;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public String getFocuTotal() {
        return focuTotal;
    }

    public void setFocuTotal(String focuTotal) {
        this.focuTotal = focuTotal;
    }

    public String getPostTotal() {
        return postTotal;
    }

    public void setPostTotal(String postTotal) {
        this.postTotal = postTotal;
    }

    public String getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(String fansTotal) {
        this.fansTotal = fansTotal;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public Entity.Extends getExtends() {
        return extras;
    }

    public void setExtends(Entity.Extends extras) {
        this.extras = extras;
    }

    public Entity.Pic getPic() {
        return pic;
    }

    public void setPic(Entity.Pic pic) {
        this.pic = pic;
    }

    public List<SubUser> getSubUsers() {
        return subUsers;
    }

    public void setSubUsers(List<SubUser> subUsers) {
        this.subUsers = subUsers;
    }

    /**
     * Gate shared by signUp and signUpSubUser: whichever runs first clears it and posts. Nothing
     * in this class sets it back to true, so later calls still build their parameters but send no
     * request.
     */
    boolean signupPending = true;


    public void signUp(final ReloginCallback callback) {
        // Set before the gate is checked, so it reads true even when no request goes out;
        // parseFromJson clears it after a full parse.
        hasSignupStarted = true;
        String deviceId = DeviceUtils.getAndroidId(AppApplication.getApp().getApplicationContext());
        Map<String, String> params = new HashMap<>();
        params.put("token", deviceId);
        params.put("downloadSrc", AnalyticsConfig.getChannel(AppApplication.getApp().getApplicationContext()));
        // If the random name cannot be read, the stack trace is printed and the request is sent
        // without a nickname field.
        try {
            params.put("nickname", RandomNameReader.readRandomName(AppApplication.getApp()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = HttpClient.getRequestParams(params);
        if (signupPending) {
            signupPending = false;
            // AccountLoadCallback receives both this account and the caller's callback, and the
            // reply is handled there.
            HttpClient.postAsync("https://www.app-host.example/app/user/SignupForNormal", requestParams, new AccountLoadCallback(this, callback));
        }
    }


    /**
     * Posts the current and previous uid to the role-change endpoint; there is no pending gate
     * here, so every call sends a request.
     */
    public void changeRole(String currentUid, String oldUid, final ChangeRoleCallback callback) {
        Map<String, String> maps = new HashMap<>();
        maps.put("currentUid", currentUid);
        maps.put("oldUid", oldUid);
        RequestParams requestParams = HttpClient
                .getRequestParams(maps);
        HttpClient.postAsync("https://www.app-host.example/app/user/ChangeRole", requestParams,
                new SwitchRoleCallback(this, callback));
    }

    /**
     * Registers a sub-user under currentUid on the same endpoint as signUp, adding parentUid,
     * oldUid and userType "2", with the given username sent as the nickname.
     */
    public void signUpSubUser(String currentUid, String oldUid, String username, final
    SignupCallback callback) {
        String deviceId = DeviceUtils.getAndroidId(AppApplication.getApp().getApplicationContext());
        Map<String, String> params = new HashMap<>();

        if ("0".equals(Account.getInstance().getSubUid())) {
        }
        params.put("downloadSrc", AnalyticsConfig.getChannel(AppApplication.getApp()
                .getApplicationContext()));
        params.put("nickname", username);
        params.put("token", deviceId);
        params.put("parentUid", currentUid);
        params.put("oldUid", oldUid);
        params.put("userType", "2");
        RequestParams requestParams = HttpClient.getRequestParams(params);
        // Shares signupPending with signUp, so this request is skipped if either method has
        // already posted.
        if (signupPending) {
            signupPending = false;
            HttpClient.postAsync("https://www.app-host.example/app/user/SignupForNormal", requestParams, new
                    UserIdCallback(this, callback));
        }
    }

    /**
     * Reports the uid produced by a sub-user sign-up, or an error text.
     */
    public interface SignupCallback {
        void onSuccess(String uid);

        void onFailure(String e);
    }


    public interface ChangeRoleCallback {

        void onSuccess();

        void onFailure(String e);
    }

    public interface LoginCallback {
        void onSuccess();

        void onFailure(String error);
    }

    public interface ReloginCallback {
        void onSuccess();

        void onFailure(String error_message);
    }

    /**
     * Sets the per-user counters in SharePref to "0" where they are not set yet.
     */
    final void initCounters() {
        // Each key is the uid followed by the counter name, so uid 42 gives 42comment_count. An
        // empty or absent value is set to "0" and a stored count is left alone. With a null uid,
        // the keys begin with the text null.
        if (TextUtils.isEmpty(SharePref.getInstance().getString(Account
                .getInstance().getUid() + "comment_count"))) {
            SharePref.getInstance().saveString(Account
                    .getInstance().getUid() +
                    "comment_count", "0");
        }

        if (TextUtils.isEmpty(SharePref.getInstance().getString(Account
                .getInstance().getUid() + "like_count"))) {
            SharePref.getInstance().saveString(Account
                    .getInstance().getUid() +
                    "like_count", "0");
        }

        if (TextUtils.isEmpty(SharePref.getInstance().getString(Account
                .getInstance().getUid() + "fans_count"))) {
            SharePref.getInstance().saveString(Account
                    .getInstance().getUid() +
                    "fans_count", "0");
        }
    }

    /**
     * Order matters: the account is written to the User table before it is read back by uid into
     * the cached user. The reLogin broadcast, carrying isNewUser, goes out last, after the push
     * alias work has been queued but not necessarily finished.
     */
    public void onLogin(Context context, boolean isNewUser, String uid) {
        AppApplication.getApp().mLoginCallBack.onLogin();

        // save related of userinfo
        User.updateUser(Account.getInstance());

        // Replaces any cached user, so getUser returns the row just written for this uid.
        user = User.getUserFromUid(uid);

        // set related of the push-service
        scheduleAlias(context, uid);

        Intent intent = new Intent("reLogin");
        intent.putExtra("isNewUser", isNewUser);
        context.sendBroadcast(intent);
    }

    private void scheduleAlias(Context context, String uid) {
        // Push registration runs off the calling thread through AccountActionRunnable, which holds
        // this account, the context and the uid.
        ThreadUtils.runOnBackground(new AccountActionRunnable(this, context, uid));
    }

    /**
     * Enables the push agent, then registers uid as an alias with type "2". Any exception is
     * printed and swallowed, so a failed registration never reaches the caller.
     */
    final void addPushAlias(Context context, String uid) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.enable();
        try {
            mPushAgent.addAlias(uid, "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name is stored at once, but the callback runs on the main thread 1000 ms later through
     * CallbackRunnable; this method makes no request itself.
     */
    public void updateUsername(String username, LoginCallback callback) {
        setUsername(username);
        ThreadUtils.postOnMainDelayed(new CallbackRunnable(this, callback), 1000L);
    }


    /**
     * Keys read with getString are required. A missing one throws JSONException: fields set before
     * it stay changed, while the loaded flags, the database and the views are left untouched. Keys
     * guarded by has() are optional and keep their old values when absent.
     */
    public void parseFromJson(JSONObject data) throws JSONException {
        setAnonymous(data.getString("anonymous"));
        setFansTotal(data.getString("fansTotal"));
        if (data.has("visitTotal")) setVisitTotal(data.getString("visitTotal"));
        setFocuTotal(data.getString("focuTotal"));
        setIsNewUser(data.getString("isNewUser"));
        setMeiliValue(data.getString("meiliValue"));
        if (data.has("online")) {
            setOnline(data.getString("online"));
        }
        if (data.has("extends")) {
            setExtends(new Entity.Extends(data.getJSONObject("extends")));
        }
        if (data.has("usercpp")) {
            setUserCpp(new Entity.UserCpp(data.getJSONObject("usercpp")));
        }
        if (data.has("sublist")) {
            JSONArray jsonArray = data.getJSONArray("sublist");
            // the constructor refills subUsers from the array
            this.new SubUser(jsonArray);
        }
        setMoney(data.getString("money"));
        if (data.has("pic")) {
            setPic(new Entity.Pic(data.getJSONObject("pic")));
        }
        setPostTotal(data.getString("postTotal"));
        setQinmianValue(data.getString("qinmianValue"));
        setSex(data.getString("sex"));
        if (data.has("introduce")) setIntroduce(data.getString("introduce"));
        if (data.has("age")) setAge(data.getString("age"));
        if (data.has("birthday")) {
            setBirthday(data.getString("birthday"));
            // The birthday must be a numeric string, because Long.parseLong runs outside the try
            // below and a non-numeric value throws NumberFormatException out of this method.
            setBirthdayText(DataUtil.format(Long.parseLong(getBirthday()), false));
            int month = 1;
            int day = 1;
            // Characters 5–6 are read as the month and 8–9 as the day; text like 1990-07-15 gives
            // 7 and 15. On any failure the zodiac is still computed from whatever parsed: if the
            // month parsed but the day did not, month keeps its value and day stays 1.
            try {
                month = Integer.parseInt(getBirthdayText().substring(5, 7));
                day = Integer.parseInt(getBirthdayText().substring(8, 10));
                setConstellation(DataUtil.getXingZuo(month, day));
            } catch (Exception e) {
                setConstellation(DataUtil.getXingZuo(month, day));
            }
        }
        setType(data.getString("type"));
        setIsV(data.getString("isV"));
        setMobile(data.getString("mobile"));
        setEmail(data.getString("email"));
        setStatus(data.getString("status"));
        // The uid is set before saveUserToDb below, which looks up the row by getUid; setting it
        // after the save would store the data under the previous uid.
        setUid(data.getString("uid"));
        setUsername(data.getString("username"));
        setSubUid(data.getString("subuid"));
        // These flags change only after every required key has parsed.
        sPassportLoaded = true;
        hasSignupStarted = false;
        saveUserToDb();
        refreshUserView();
    }

    private void refreshUserView() {
        UserViewHelper.markAllReflash(true);
    }

    /**
     * Upserts by uid: it updates the row when one exists for the current uid and otherwise inserts
     * a new one.
     */
    public void saveUserToDb() {
        /*更新缓存*/
        if (null != User.getUserFromUid(Account.getInstance().getUid())) {
            User.updateUser(Account.getInstance());
        } else {
            User.insertUser(Account.getInstance());
        }

    }

    /**
     * Caches the row it finds. When no row is found it returns a fresh empty User without caching
     * it, so the next call tries the lookup again.
     */
    public User getUser() {
        if (user == null) {
            if (!TextUtils.isEmpty(Account.getInstance().getUid())) {
                user = User.getUserFromUid(Account.getInstance().getUid());
            } else {
                // getUid was empty here, so this reads current_uid from SharePref directly.
                user = User.getUserFromUid(SharePref.getInstance().getString("current_uid"));
            }
        }
        return user == null ? new User() : user;
    }

    /**
     * Set to true only by a parseFromJson call that completes.
     */
    private boolean sPassportLoaded = false;

    public boolean isLoaded() {
        return sPassportLoaded;
    }

    private boolean hasSignupStarted = false;

    public boolean isSignupStarted() {
        return hasSignupStarted;
    }

    public Entity.UserCpp getUserCpp() {
        return userCpp;
    }

    public void setUserCpp(Entity.UserCpp userCpp) {
        this.userCpp = userCpp;
    }

    @SuppressLint("ParcelCreator")
    public class SubUser implements Parcelable {
        private String uid;
        private String username;

        public SubUser() {
        }

        public SubUser(JSONArray userList) {
            parseSubUsers(userList);
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeString(this.username);
        }

        /**
         * Clears the list first, so an empty array leaves it empty. Each entry needs uid and name
         * keys; an entry missing either is printed and skipped, and the remaining entries are
         * still added.
         */
        public void parseSubUsers(JSONArray data) {
            Account.this.subUsers.clear();
            for (int i = 0; i < data.length(); i++) {
                try {
                    SubUser subUser = new SubUser();
                    subUser.setUid(data.getJSONObject(i).getString("uid"));
                    subUser.setUsername(data.getJSONObject(i).getString("name"));
                    Account.this.subUsers.add(subUser);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
