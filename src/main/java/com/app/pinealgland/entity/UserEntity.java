/*
 * Holds a user profile with prices, counters and status flags, filled from JSON by parse and
 * passed between Android components as a Parcelable. parse copies each key only when present.
 * Several JSON keys land in fields of other names, for example "introduce", "integral" and
 * "sexname". The Parcel constructor reads values in exactly the order writeToParcel writes them,
 * and that shared order is the one rule a change must keep. A few helpers turn the sex and isAD
 * values into booleans or display text.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEntity implements Parcelable {

    /**
     * Exposed under the name CREATOR, which the Android Parcelable contract requires for
     * rebuilding instances from a Parcel.
     */
    public static final Creator<UserEntity> CREATOR = new UserEntityCreator();
    /**
     * Only int field: read with getInt in parse, written last in the Parcel, and equal to 1 when
     * isBuyAD() is true. It defaults to 0 when never set.
     */
    private int isAD;
    private String uid;
    private String subuid;
    private String username;
    private String sex;
    private String age;
    private String money;
    private String introduceNormal;
    private String constellation;
    private String anonymous;
    private String status;
    private String type;
    private String scoreTotal;
    private String focuTotal;
    private String postTotal;
    private String fansTotal;
    private String giftTotal;
    private String orderTotal;
    private String gainMoney;
    // 手机号
    private String mobile;
    // 是否下线
    private String offLine;
    private String needUpdate;
    // 语音介绍
    private String introVoice;
    // 是否推荐
    private String isCommend;

    // 是否认证
    private String isV;
    // 是否套餐
    private String isPack;
    // 文字价格
    private String packText;
    // 通话价格
    private String packCall;

    /**
     * Text package prices are kept as raw strings from JSON, with no numeric conversion in this
     * class.
     */
    private String pTextPrice1;
    private String pTextPrice2;
    private String pTextPrice3;

    // 聊天套餐相关的赋值
    private String pCallType1Min;
    /**
     * Call package minutes and rates are plain strings here, read from keys of the same name.
     */
    private String pCallType2Min;
    private String pCallType3Min;
    private String pCallType1Rate;
    private String pCallType2Rate;
    private String pCallType3Rate;

    private String tag;
    private String qimianValue;
    private String meiliValue;
    private String birthday;
    /**
     * 是否在线
     */
    private String online;

    /**
     * 是否忙碌
     */
    private String isBusy;

    /**
     * Built from the JSON key "extends" and exposed through getExtends/setExtends rather than a
     * getter named after the field.
     */
    private Entity.Extends extendInfo;
    private Entity.Pic pic;
    private Entity.UserCpp userCpp;

    private String originalName;

    private String content;

    public UserEntity() {
    }

    /**
     * Must read in the same order writeToParcel writes: the strings from uid to isBusy, then the
     * three nested Parcelables, then originalName, content and finally isAD as an int. Parcel
     * values have no names, so inserting or moving a field on only one side shifts every later
     * value into the wrong field.
     */
    protected UserEntity(Parcel in) {

        uid = in.readString();
        subuid = in.readString();
        username = in.readString();
        sex = in.readString();
        age = in.readString();
        money = in.readString();
        introduceNormal = in.readString();
        constellation = in.readString();
        anonymous = in.readString();
        status = in.readString();
        type = in.readString();
        scoreTotal = in.readString();
        focuTotal = in.readString();
        postTotal = in.readString();
        fansTotal = in.readString();
        giftTotal = in.readString();
        orderTotal = in.readString();
        gainMoney = in.readString();
        mobile = in.readString();
        offLine = in.readString();
        needUpdate = in.readString();
        introVoice = in.readString();
        isCommend = in.readString();
        isV = in.readString();


        isPack = in.readString();
        packText = in.readString();
        packCall = in.readString();
        pTextPrice1 = in.readString();
        pTextPrice2 = in.readString();
        pTextPrice3 = in.readString();

        pCallType1Min = in.readString();
        pCallType2Min = in.readString();
        pCallType3Min = in.readString();
        pCallType1Rate = in.readString();
        pCallType2Rate = in.readString();
        pCallType3Rate = in.readString();

        tag = in.readString();
        qimianValue = in.readString();
        meiliValue = in.readString();
        birthday = in.readString();
        online = in.readString();
        isBusy = in.readString();

        // Each nested object is read with its own class's loader. A null written by
        // writeParcelable comes back as null.
        extendInfo = (Entity.Extends) in.readParcelable(Entity.Extends.class.getClassLoader());
        pic = (Entity.Pic) in.readParcelable(Entity.Pic.class.getClassLoader());
        userCpp = (Entity.UserCpp) in.readParcelable(Entity.UserCpp.class.getClassLoader());
        originalName = in.readString();
        content = in.readString();
        isAD = in.readInt();
    }

    public String getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(String scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public String getIntroduceNormal() {
        return introduceNormal;
    }

    public void setIntroduceNormal(String introduceNormal) {
        this.introduceNormal = introduceNormal;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getIsV() {
        return isV;
    }

    public void setIsV(String isV) {
        this.isV = isV;
    }

    public String getpCallType1Min() {
        return pCallType1Min;
    }

    public void setpCallType1Min(String pCallType1Min) {
        this.pCallType1Min = pCallType1Min;
    }

    public String getpCallType2Min() {
        return pCallType2Min;
    }

    public void setpCallType2Min(String pCallType2Min) {
        this.pCallType2Min = pCallType2Min;
    }

    public String getpCallType3Min() {
        return pCallType3Min;
    }

    public void setpCallType3Min(String pCallType3Min) {
        this.pCallType3Min = pCallType3Min;
    }

    public String getpCallType1Rate() {
        return pCallType1Rate;
    }

    public void setpCallType1Rate(String pCallType1Rate) {
        this.pCallType1Rate = pCallType1Rate;
    }

    public String getpCallType2Rate() {
        return pCallType2Rate;
    }

    public void setpCallType2Rate(String pCallType2Rate) {
        this.pCallType2Rate = pCallType2Rate;
    }

    public String getpCallType3Rate() {
        return pCallType3Rate;
    }

    public void setpCallType3Rate(String pCallType3Rate) {
        this.pCallType3Rate = pCallType3Rate;
    }

    public String getIsPack() {
        return isPack;
    }

    public void setIsPack(String isPack) {
        this.isPack = isPack;
    }

    public String getPackText() {
        return packText;
    }

    public void setPackText(String packText) {
        this.packText = packText;
    }

    public String getPackCall() {
        return packCall;
    }

    public void setPackCall(String packCall) {
        this.packCall = packCall;
    }

    public String getpTextPrice1() {
        return pTextPrice1;
    }

    public void setpTextPrice1(String pTextPrice1) {
        this.pTextPrice1 = pTextPrice1;
    }

    public String getpTextPrice2() {
        return pTextPrice2;
    }

    public void setpTextPrice2(String pTextPrice2) {
        this.pTextPrice2 = pTextPrice2;
    }

    public String getpTextPrice3() {
        return pTextPrice3;
    }

    public void setpTextPrice3(String pTextPrice3) {
        this.pTextPrice3 = pTextPrice3;
    }

    public String getIsCommend() {
        return isCommend;
    }

    public void setIsCommend(String isCommend) {
        this.isCommend = isCommend;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIntroVoice() {
        return introVoice;
    }

    public void setIntroVoice(String introVoice) {
        this.introVoice = introVoice;
    }

    public String getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(String needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getOffLine() {
        return offLine;
    }

    public void setOffLine(String offLine) {
        this.offLine = offLine;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGainMoney() {
        return gainMoney;
    }

    public void setGainMoney(String gainMoney) {
        this.gainMoney = gainMoney;
    }

    public String getSubuid() {
        return subuid;
    }

    public void setSubuid(String subuid) {
        this.subuid = subuid;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getGiftTotal() {
        return giftTotal;
    }

    public void setGiftTotal(String giftTotal) {
        this.giftTotal = giftTotal;
    }

    public String getIsBusy() {
        return isBusy;
    }

    public void setIsBusy(String isBusy) {
        this.isBusy = isBusy;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getFocuTotal() {
        return focuTotal;
    }

    public void setFocuTotal(String focuTotal) {
        this.focuTotal = focuTotal;
    }

    public String getQimianValue() {
        return qimianValue;
    }

    public void setQimianValue(String qimianValue) {
        this.qimianValue = qimianValue;
    }

    public String getMeiliValue() {
        return meiliValue;
    }

    public void setMeiliValue(String meiliValue) {
        this.meiliValue = meiliValue;
    }

    public String getPostTotal() {
        return postTotal;
    }

    public void setPostTotal(String postTotal) {
        this.postTotal = postTotal;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(String fansTotal) {
        this.fansTotal = fansTotal;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    /**
     * True only for an exact "0", the same value getSexStr shows as 男.
     */
    public boolean isBoy() {
        return "0".equals(sex);
    }

    /**
     * Any value other than "0" gives 女, including null when no sex key was ever parsed. If the
     * JSON carried "sexname", sex holds that value instead, because parse reads it after "sex".
     */
    public String getSexStr() {
        if ("0".equals(sex)) {
            return "男";
        } else {
            return "女";
        }
    }

    public String
    getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public Entity.Extends getExtends() {
        return extendInfo;
    }

    public void setExtends(Entity.Extends extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Entity.Pic getPic() {
        return pic;
    }

    public void setPic(Entity.Pic pic) {
        this.pic = pic;
    }

    public int getIsAD() {
        return isAD;
    }

    public void setIsAD(int isAD) {
        this.isAD = isAD;
    }

    /**
     * isAD stays 0 unless parse found the key or setIsAD was called, so this is false by default.
     */
    public boolean isBuyAD() {
        return isAD == 1;
    }

    /**
     * Each key is copied only when present, so parsing a partial object updates just those fields
     * and keeps the rest. getString, getJSONObject and getInt throw JSONException on a missing or
     * unconvertible value. The exception propagates, and fields assigned earlier in this order
     * stay set.
     */
    public void parse(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("age")) {
            age = jsonObject.getString("age");
        }

        if (jsonObject.has("originalName")) {
            originalName = jsonObject.getString("originalName");
        }

        if (jsonObject.has("constellation")) {
            constellation = jsonObject.getString("constellation");
        }

        // The JSON key "introduce" fills introduceNormal.
        if (jsonObject.has("introduce")) {
            introduceNormal = jsonObject.getString("introduce");
        }

        // A new Extends is built only when the key exists; otherwise the previous object, or null,
        // is kept. The same holds for usercpp and pic below.
        if (jsonObject.has("extends")) {
            extendInfo = new Entity.Extends(jsonObject.getJSONObject("extends"));
        }

        if (jsonObject.has("usercpp")) {
            userCpp = new Entity.UserCpp(jsonObject.getJSONObject("usercpp"));
        }

        if (jsonObject.has("pic")) {
            pic = new Entity.Pic(jsonObject.getJSONObject("pic"));
        }

        // May be overwritten later in this method by "sexname", which is read after this key.
        if (jsonObject.has("sex")) {
            sex = jsonObject.getString("sex");
        }

        if (jsonObject.has("tag")) {
            tag = jsonObject.getString("tag");
        }

        if (jsonObject.has("isV")) {
            isV = jsonObject.getString("isV");
        }

        if (jsonObject.has("isPack")) {
            isPack = jsonObject.getString("isPack");
        }

        if (jsonObject.has("packText")) {
            packText = jsonObject.getString("packText");
        }

        if (jsonObject.has("packCall")) {
            packCall = jsonObject.getString("packCall");
        }

        if (jsonObject.has("pTextPrice1")) {
            pTextPrice1 = jsonObject.getString("pTextPrice1");
        }

        if (jsonObject.has("pTextPrice2")) {
            pTextPrice2 = jsonObject.getString("pTextPrice2");
        }

        if (jsonObject.has("pTextPrice3")) {
            pTextPrice3 = jsonObject.getString("pTextPrice3");
        }

        if (jsonObject.has("pCallType1Min")) {
            pCallType1Min = jsonObject.getString("pCallType1Min");
        }

        if (jsonObject.has("pCallType2Min")) {
            pCallType2Min = jsonObject.getString("pCallType2Min");
        }

        if (jsonObject.has("pCallType3Min")) {
            pCallType3Min = jsonObject.getString("pCallType3Min");
        }

        if (jsonObject.has("pCallType1Rate")) {
            pCallType1Rate = jsonObject.getString("pCallType1Rate");
        }

        if (jsonObject.has("pCallType2Rate")) {
            pCallType2Rate = jsonObject.getString("pCallType2Rate");
        }

        if (jsonObject.has("pCallType3Rate")) {
            pCallType3Rate = jsonObject.getString("pCallType3Rate");
        }

        if (jsonObject.has("isCommend")) {
            isCommend = jsonObject.getString("isCommend");
        }

        // Because this runs after the "sex" check, "sexname" wins when both keys are present.
        if (jsonObject.has("sexname")) {
            sex = jsonObject.getString("sexname");
        }

        if (jsonObject.has("username")) {
            username = jsonObject.getString("username");
        }

        if (jsonObject.has("money")) {
            money = jsonObject.getString("money");
        }

        // The JSON key "integral" fills scoreTotal.
        if (jsonObject.has("integral")) {
            scoreTotal = jsonObject.getString("integral");
        }

        if (jsonObject.has("focuTotal")) {
            focuTotal = jsonObject.getString("focuTotal");
        }

        if (jsonObject.has("postTotal")) {
            postTotal = jsonObject.getString("postTotal");
        }

        if (jsonObject.has("fansTotal")) {
            fansTotal = jsonObject.getString("fansTotal");
        }

        if (jsonObject.has("birthday")) {
            birthday = jsonObject.getString("birthday");
        }

        if (jsonObject.has("status")) {
            status = jsonObject.getString("status");
        }

        if (jsonObject.has("type")) {
            type = jsonObject.getString("type");
        }

        if (jsonObject.has("anonymous")) {
            anonymous = jsonObject.getString("anonymous");
        }

        // The JSON key is spelled "qinmianValue" and stored in qimianValue; both spellings must
        // stay as they are to keep matching the data.
        if (jsonObject.has("qinmianValue")) {
            qimianValue = jsonObject.getString("qinmianValue");
        }

        if (jsonObject.has("meiliValue")) {
            meiliValue = jsonObject.getString("meiliValue");
        }

        if (jsonObject.has("uid")) {
            uid = jsonObject.getString("uid");
        }

        if (jsonObject.has("giftTotal")) {
            giftTotal = jsonObject.getString("giftTotal");
        }

        if (jsonObject.has("orderTotal")) {
            orderTotal = jsonObject.getString("orderTotal");
        }

        if (jsonObject.has("gainMoney")) {
            gainMoney = jsonObject.getString("gainMoney");
        }

        if (jsonObject.has("online")) {
            online = jsonObject.getString("online");
        }

        if (jsonObject.has("isBusy")) {
            isBusy = jsonObject.getString("isBusy");
        }
        if (jsonObject.has("subuid")) {
            subuid = jsonObject.getString("subuid");
        }
        if (jsonObject.has("mobile")) {
            mobile = jsonObject.getString("mobile");
        }
        // Lower-case key "offline" fills offLine.
        if (jsonObject.has("offline")) {
            offLine = jsonObject.getString("offline");
        }
        if (jsonObject.has("needUpdate")) {
            needUpdate = jsonObject.getString("needUpdate");
        }
        if (jsonObject.has("introVoice")) {
            introVoice = jsonObject.getString("introVoice");
        }

        if (jsonObject.has("isAD")) {
            // getInt converts a numeric value or numeric string to int. Anything else throws
            // JSONException, which stops the remaining keys, here only "content".
            isAD = jsonObject.getInt("isAD");
        }

        if (jsonObject.has("content")) {
            content = jsonObject.getString("content");
        }
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public Entity.UserCpp getUserCpp() {
        return userCpp;
    }

    public void setUserCpp(Entity.UserCpp userCpp) {
        this.userCpp = userCpp;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns 0, meaning the Parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order mirrors the Parcel constructor field for field, with isAD written last as an
     * int. Nested objects are written with flags 0 rather than the flags passed in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(subuid);
        dest.writeString(username);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeString(money);
        dest.writeString(introduceNormal);
        dest.writeString(constellation);
        dest.writeString(anonymous);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(scoreTotal);
        dest.writeString(focuTotal);
        dest.writeString(postTotal);
        dest.writeString(fansTotal);
        dest.writeString(giftTotal);
        dest.writeString(orderTotal);
        dest.writeString(gainMoney);
        dest.writeString(mobile);
        dest.writeString(offLine);
        dest.writeString(needUpdate);
        dest.writeString(introVoice);
        dest.writeString(isCommend);
        dest.writeString(isV);
        dest.writeString(isPack);
        dest.writeString(packText);
        dest.writeString(packCall);
        dest.writeString(pTextPrice1);
        dest.writeString(pTextPrice2);
        dest.writeString(pTextPrice3);
        dest.writeString(pCallType1Min);
        dest.writeString(pCallType2Min);
        dest.writeString(pCallType3Min);
        dest.writeString(pCallType1Rate);
        dest.writeString(pCallType2Rate);
        dest.writeString(pCallType3Rate);
        dest.writeString(tag);
        dest.writeString(qimianValue);
        dest.writeString(meiliValue);
        dest.writeString(birthday);
        dest.writeString(online);
        dest.writeString(isBusy);
        dest.writeParcelable(extendInfo, 0);
        dest.writeParcelable(pic, 0);
        dest.writeParcelable(userCpp, 0);
        dest.writeString(originalName);
        dest.writeString(content);
        dest.writeInt(isAD);
    }
}
