/*
 * Represents one service order as the app passes it around. Data arrives either through parse,
 * which copies each present key by hand, or through Gson, which maps keys to fields by name and
 * renames two through @SerializedName. Both routes fill the same 25 text fields and the nested
 * UserInfo. The object then travels between Android components as a Parcelable, where the Parcel
 * constructor must read values in exactly the order writeToParcel writes them. Helpers answer
 * whether the logged-in user is the buyer and convert the bought minutes to seconds.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order of a service (call, text, video, gift, recharge). Filled by parse from the server's
 * order object, or by Gson from an order creation answer, so the field names are the JSON keys;
 * the call and text validity come under "callLongTime" and "textLongTime". Values are kept as
 * the server's strings.
 */
public class OrderEntity implements Parcelable {

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling an
     * OrderEntity, for example from an Intent or Bundle, so renaming or removing it breaks that.
     */
    public static final Creator<OrderEntity> CREATOR = new OrderEntityCreator();

    private String id;
    private String buy_uid;
    private String sell_uid;
    private String title;
    private String time;
    private String serviceType;
    private String orderType;
    private String packType;
    private String serviceStatus;
    private String serviceDuration;
    private String actualDuration;
    private String agoraDuration;
    private String isSLine;
    private String textNumber;
    /**
     * Gson reads the JSON key callLongTime into this field, and parse does the same mapping by
     * hand, so both routes agree on the key.
     */
    @SerializedName("callLongTime")
    private String orderCallLongTime;
    @SerializedName("textLongTime")
    private String orderTextLongTime;
    private String videoLongTime;
    private String money;
    private String balancePayMoney;
    private String tradeNO;
    private String prepay_id;
    private String refunable;
    private String cancelRefun;
    private String transOrder;
    private String isTaste;
    /** The other party of the order. */
    private UserInfo userInfo;

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the implicit
     * no-argument constructor, which callers and Gson use.
     */
    public OrderEntity() {
    }

    /**
     * Reads values in the same order writeToParcel writes them. Adding, removing or moving a field
     * means changing both in step, or every later value shifts into the wrong field.
     */
    protected OrderEntity(Parcel in) {
        id = in.readString();
        buy_uid = in.readString();
        sell_uid = in.readString();
        title = in.readString();
        time = in.readString();
        serviceType = in.readString();
        orderType = in.readString();
        packType = in.readString();
        serviceStatus = in.readString();
        serviceDuration = in.readString();
        actualDuration = in.readString();
        agoraDuration = in.readString();
        isSLine = in.readString();
        textNumber = in.readString();
        orderCallLongTime = in.readString();
        orderTextLongTime = in.readString();
        videoLongTime = in.readString();
        money = in.readString();
        balancePayMoney = in.readString();
        tradeNO = in.readString();
        prepay_id = in.readString();
        refunable = in.readString();
        cancelRefun = in.readString();
        transOrder = in.readString();
        isTaste = in.readString();
        // userInfo is read last with UserInfo's class loader, matching the final writeParcelable,
        // and a null userInfo written there comes back as null.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parse(JSONObject object) throws JSONException {
        if (object.has("id")) {
            id = object.getString("id");
        }
        if (object.has("buy_uid")) {
            buy_uid = object.getString("buy_uid");
        }
        if (object.has("sell_uid")) {
            sell_uid = object.getString("sell_uid");
        }
        if (object.has("title")) {
            title = object.getString("title");
        }
        if (object.has("time")) {
            time = object.getString("time");
        }
        if (object.has("serviceType")) {
            serviceType = object.getString("serviceType");
        }
        if (object.has("orderType")) {
            orderType = object.getString("orderType");
        }
        if (object.has("packType")) {
            packType = object.getString("packType");
        }
        if (object.has("serviceStatus")) {
            serviceStatus = object.getString("serviceStatus");
        }
        if (object.has("serviceDuration")) {
            serviceDuration = object.getString("serviceDuration");
        }
        if (object.has("actualDuration")) {
            actualDuration = object.getString("actualDuration");
        }
        if (object.has("agoraDuration")) {
            agoraDuration = object.getString("agoraDuration");
        }
        if (object.has("isSLine")) {
            isSLine = object.getString("isSLine");
        }
        if (object.has("textNumber")) {
            textNumber = object.getString("textNumber");
        }
        if (object.has("callLongTime")) {
            orderCallLongTime = object.getString("callLongTime");
        }
        if (object.has("textLongTime")) {
            orderTextLongTime = object.getString("textLongTime");
        }
        if (object.has("videoLongTime")) {
            videoLongTime = object.getString("videoLongTime");
        }
        if (object.has("money")) {
            money = object.getString("money");
        }
        if (object.has("balancePayMoney")) {
            balancePayMoney = object.getString("balancePayMoney");
        }
        if (object.has("tradeNO")) {
            tradeNO = object.getString("tradeNO");
        }
        if (object.has("prepay_id")) {
            prepay_id = object.getString("prepay_id");
        }
        if (object.has("refunable")) {
            refunable = object.getString("refunable");
        }
        if (object.has("cancelRefun")) {
            cancelRefun = object.getString("cancelRefun");
        }
        if (object.has("transOrder")) {
            transOrder = object.getString("transOrder");
        }
        if (object.has("isTaste")) {
            isTaste = object.getString("isTaste");
        }
        // Unlike optJSONObject, has followed by getJSONObject throws JSONException when userInfo
        // is present but null or not an object. Because this is the last step, all other fields
        // have already been updated when that happens.
        if (object.has("userInfo")) {
            userInfo = new UserInfo();
            userInfo.parse(object.getJSONObject("userInfo"));
        }
    }

    /**
     * Whether the logged-in user bought this order.
     */
    public boolean isBuyUser() {
        // The null check on Account's uid avoids a NullPointerException when it has none. equals
        // then returns false when buy_uid is null, so an order without a buyer never counts as the
        // user's.
        return Account.getInstance().getUid() != null && Account.getInstance().getUid().equals(buy_uid);
    }

    /**
     * The bought duration, given in minutes by the server, in seconds; 0 when not a number.
     */
    public int getServiceDuationSecond() {
        // Examples: " 30" trims to 30 and gives 1800. A null serviceDuration throws
        // NullPointerException, and "abc" or "1.5" throws NumberFormatException; both are caught
        // as RuntimeException and turned into 0. Values above 35791394 minutes exceed int range
        // after multiplying by 60 and wrap without an exception.
        try {
            return Integer.parseInt(serviceDuration.trim()) * 60;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuy_uid() {
        return buy_uid;
    }

    public void setBuy_uid(String buy_uid) {
        this.buy_uid = buy_uid;
    }

    public String getSell_uid() {
        return sell_uid;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPackType() {
        return packType;
    }

    public void setPackType(String packType) {
        this.packType = packType;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    /**
     * serviceStatus can be changed in place after loading, and the new value travels with the
     * object when it is parcelled, since writeToParcel copies the current field.
     */
    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getServiceDuration() {
        return serviceDuration;
    }

    public String getActualDuration() {
        return actualDuration;
    }

    public void setActualDuration(String actualDuration) {
        this.actualDuration = actualDuration;
    }

    public String getAgoraDuration() {
        return agoraDuration;
    }

    public String getIsSLine() {
        return isSLine;
    }

    public String getTextNumber() {
        return textNumber;
    }

    public String getOrderCallLongTime() {
        return orderCallLongTime;
    }

    /**
     * Sets the same field Gson fills from callLongTime.
     */
    public void setOrderCallLongTime(String orderCallLongTime) {
        this.orderCallLongTime = orderCallLongTime;
    }

    public String getOrderTextLongTime() {
        return orderTextLongTime;
    }

    public void setOrderTextLongTime(String orderTextLongTime) {
        this.orderTextLongTime = orderTextLongTime;
    }

    public String getVideoLongTime() {
        return videoLongTime;
    }

    public void setVideoLongTime(String videoLongTime) {
        this.videoLongTime = videoLongTime;
    }

    public String getMoney() {
        return money;
    }

    public String getBalancePayMoney() {
        return balancePayMoney;
    }

    public String getTradeNO() {
        return tradeNO;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getRefunable() {
        return refunable;
    }

    public String getCancelRefun() {
        return cancelRefun;
    }

    public void setCancelRefun(String cancelRefun) {
        this.cancelRefun = cancelRefun;
    }

    public String getTransOrder() {
        return transOrder;
    }

    public String getIsTaste() {
        return isTaste;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds only strings and a nested Parcelable, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor: 25 strings from id to
        // isTaste, then userInfo.
        dest.writeString(id);
        dest.writeString(buy_uid);
        dest.writeString(sell_uid);
        dest.writeString(title);
        dest.writeString(time);
        dest.writeString(serviceType);
        dest.writeString(orderType);
        dest.writeString(packType);
        dest.writeString(serviceStatus);
        dest.writeString(serviceDuration);
        dest.writeString(actualDuration);
        dest.writeString(agoraDuration);
        dest.writeString(isSLine);
        dest.writeString(textNumber);
        dest.writeString(orderCallLongTime);
        dest.writeString(orderTextLongTime);
        dest.writeString(videoLongTime);
        dest.writeString(money);
        dest.writeString(balancePayMoney);
        dest.writeString(tradeNO);
        dest.writeString(prepay_id);
        dest.writeString(refunable);
        dest.writeString(cancelRefun);
        dest.writeString(transOrder);
        dest.writeString(isTaste);
        // writeParcelable also records the class of userInfo so that readParcelable can recreate
        // it, and it accepts null.
        dest.writeParcelable(userInfo, flags);
    }

    /**
     * The other party of an order as the order list shows it.
     */
    public static class UserInfo implements Parcelable {
        private String uid;
        private String username;
        private String type;
        private String level;
        private Entity.Pic pic;

        /**
         * Explicit for the same reason as OrderEntity's: the Parcel constructor would hide the
         * implicit one, which parse callers rely on.
         */
        public UserInfo() {
        }

        /**
         * Mirrors writeToParcel: four strings, then pic read with Entity.Pic's class loader.
         */
        protected UserInfo(Parcel in) {
            uid = in.readString();
            username = in.readString();
            type = in.readString();
            level = in.readString();
            pic = in.readParcelable(Entity.Pic.class.getClassLoader());
        }

        public void parse(JSONObject object) throws JSONException {
            if (object.has("uid")) {
                uid = object.getString("uid");
            }
            if (object.has("username")) {
                username = object.getString("username");
            }
            if (object.has("type")) {
                type = object.getString("type");
            }
            if (object.has("level")) {
                level = object.getString("level");
            }
            // pic is checked only with has, so a pic that is present but null or not an object
            // makes getJSONObject throw, which ends the outer OrderEntity.parse as well.
            if (object.has("pic")) {
                pic = new Entity.Pic(object.getJSONObject("pic"));
            }
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getType() {
            return type;
        }

        public String getLevel() {
            return level;
        }

        public Entity.Pic getPic() {
            return pic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(username);
            dest.writeString(type);
            dest.writeString(level);
            dest.writeParcelable(pic, flags);
        }

        /**
         * Rebuilds a UserInfo from a Parcel for readParcelable, and sizes arrays for Parcel's
         * typed array reads.
         */
        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel in) {
                return new UserInfo(in);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };
    }
}
