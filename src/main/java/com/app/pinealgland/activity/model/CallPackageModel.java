/*
 * Builds the purchase options for consulting a user, both discounted call and text packages and
 * single-item call, video and text prices, from the fields of a UserEntity. Construction applies
 * the user's own package rates and minute counts when packages are on, then builds all six combos,
 * so the per-minute call price must be readable from the start. loadPayViewInfo fetches
 * buyer-specific values (minimum minutes, text start value, demand money and gold) that
 * PayViewInfoCallback writes into the package-private fields. Totals subtract the discount amount
 * and demand money from the base price and never go below zero.
 */
package com.app.pinealgland.activity.model;

import android.content.Context;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.Combo;
import com.app.pinealgland.utils.NumberUtils;
import com.umeng.common.message.Log;

import java.util.HashMap;
import java.util.Map;

public class CallPackageModel {

    /**
     * Default minute counts for the three call packages, kept as strings because they also feed
     * the labels; replaced by the user's own counts when packages are on.
     */
    private String callType1Min = "135";
    private String callType2Min = "270";
    private String callType3Min = "540";
    private Context context;
    private Combo callCombo1;
    private Combo callCombo2;
    private Combo callCombo3;
    /**
     * Default discount multipliers for the three call packages, so the first package costs 90% of
     * its full price unless the user's rates replace them.
     */
    private float callType1Rate = 0.9f;
    private float callType2Rate = 0.8f;
    private float callType3Rate = 0.7f;
    private float callPricePerMinute;
    private Combo textCombo1;
    private Combo textCombo2;
    private Combo textCombo3;
    private UserEntity user;
    /**
     * These package-private fields are overwritten by PayViewInfoCallback; selectedMinutes is
     * reset to callFrom there, and callFrom is the floor used by decrementMinutes.
     */
    String selectedMinutes = "15";
    String demandGold;
    String textFrom = "2";
    String callFrom = "15";
    /**
     * Amounts are held as strings and parsed with Float.valueOf at each use, so a non-numeric
     * value throws NumberFormatException when a total is computed.
     */
    private String discountAmount = "0";
    String demandMoney = "0";

    public String getDemandGold() {
        return demandGold;
    }

    public void setDemandGold(String demandGold) {
        this.demandGold = demandGold;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * The user must be non-null and carry a numeric call price, because the constructor builds
     * every combo straight away.
     */
    public CallPackageModel(Context context, UserEntity user) {
        this.user = user;
        this.context = context;
        applyPackageRates(user);
        Log.e("info", user.toString());
    }

    /**
     * Only an isPack of "1" replaces the defaults, and the user's rate strings must then parse as
     * floats. Combos are built afterwards either way so they use whichever rates apply.
     */
    private void applyPackageRates(UserEntity user) {
        if ("1".equals(user.getIsPack())) {
            callType1Rate = Float.valueOf(user.getpCallType1Rate());
            callType2Rate = Float.valueOf(user.getpCallType2Rate());
            callType3Rate = Float.valueOf(user.getpCallType3Rate());
            callType1Min = user.getpCallType1Min();
            callType2Min = user.getpCallType2Min();
            callType3Min = user.getpCallType3Min();
        }
        loadCombos();
    }

    /**
     * Passes minutes times the per-minute price, plus the rate, to NumberUtils.multiplyFloat; with
     * a price of 2 and the default first package, 135 × 2 = 270 and a rate of 0.9 gives 243, while
     * rate 1.0 gives the undiscounted 270.
     */
    public float calcCallPrice(String minutes, float rate) {
        return NumberUtils.multiplyFloat(Integer.valueOf(minutes) * callPricePerMinute, rate);
    }

    //case type 11, 12, 13 文本套餐
    //case type 1, 2, 3 语音套餐
    public Combo createCombo(String comboType) {
        // Types 1 to 3 get a minute count, a discounted price and a full price at rate 1.0; types
        // 11 to 13 take a fixed price from the user with total equal to price. Any other type
        // returns a combo with only its pack type set.
        Combo combo = new Combo();
        combo.setPackType(comboType);
        if (comboType.equals("1")) {
            combo.setCallTime(callType1Min);
            combo.setPrice(calcCallPrice(callType1Min, callType1Rate));
            combo.setTotalPrice(calcCallPrice(callType1Min, 1.0f));
            combo.setDescribe(callType1Min + "分钟语音套餐");
        }
        if (comboType.equals("2")) {
            combo.setCallTime(callType2Min);
            combo.setPrice(calcCallPrice(callType2Min, callType2Rate));
            combo.setTotalPrice(calcCallPrice(callType2Min, 1.0f));
            combo.setDescribe(callType2Min + "分钟语音套餐");
        }
        if (comboType.equals("3")) {
            combo.setCallTime(callType3Min);
            combo.setPrice(calcCallPrice(callType3Min, callType3Rate));
            combo.setTotalPrice(calcCallPrice(callType3Min, 1.0f));
            combo.setDescribe(callType3Min + "分钟语音套餐");
        }
        if (comboType.equals("11")) {
            combo.setPrice(Float.valueOf(user.getpTextPrice1()));
            combo.setTotalPrice(combo.getPrice());
            combo.setDescribe("一周文字套餐");
        }
        if (comboType.equals("12")) {
            combo.setPrice(Float.valueOf(user.getpTextPrice2()));
            combo.setTotalPrice(combo.getPrice());
            combo.setDescribe("两周文字套餐");
        }
        if (comboType.equals("13")) {
            combo.setPrice(Float.valueOf(user.getpTextPrice3()));
            combo.setTotalPrice(combo.getPrice());
            combo.setDescribe("一月文字套餐");
        }
        return combo;
    }

    public void loadCombos() {
        // The per-minute price is read first because createCombo uses it for the call packages;
        // the text packages do not depend on it.
        callPricePerMinute = Float.valueOf(user.getExtends().getCallPrice());
        callCombo1 = createCombo("1");
        callCombo2 = createCombo("2");
        callCombo3 = createCombo("3");
        textCombo1 = createCombo("11");
        textCombo2 = createCombo("12");
        textCombo3 = createCombo("13");
    }

    /**
     * Call and text packages are interleaved when both are enabled, and the first item added is
     * marked selected. With neither enabled nothing is added, and nothing already in the adapter
     * is removed.
     */
    public void addCombosToAdapter(ViewHolderAdapter adapter) {
        if ("1".equals(user.getPackCall()) && "1".equals(user.getPackText())) {
            adapter.addItem(callCombo1);
            adapter.addItem(textCombo1);
            adapter.addItem(callCombo2);
            adapter.addItem(textCombo2);
            adapter.addItem(callCombo3);
            adapter.addItem(textCombo3);
            callCombo1.setIsSelected(true);
        } else if ("1".equals(user.getPackCall())) {
            adapter.addItem(callCombo1);
            adapter.addItem(callCombo2);
            adapter.addItem(callCombo3);
            callCombo1.setIsSelected(true);
        } else if ("1".equals(user.getPackText())) {
            adapter.addItem(textCombo1);
            adapter.addItem(textCombo2);
            adapter.addItem(textCombo3);
            textCombo1.setIsSelected(true);
        }
    }

    /**
     * Falls back to the first text package type whenever call packages are off, whether or not
     * text packages are on.
     */
    public String getCallComboType() {
        return "1".equals(user.getPackCall()) ? "1" : "11";
    }

    /**
     * With call packages off this returns "1" rather than a package length.
     */
    public String getPackCallMinutes() {
        return "1".equals(user.getPackCall()) ? callType1Min : "1";
    }

    public void onComboSelected(Combo combo) {

    }

    /**
     * Matches the item that addCombosToAdapter marks selected, and falls back to the first call
     * package when neither kind is enabled.
     */
    private Combo getDefaultCombo() {
        if ("1".equals(user.getPackCall()) && "1".equals(user.getPackText())) {
            return callCombo1;
        }
        if ("1".equals(user.getPackCall())) {
            return callCombo1;
        }
        if ("1".equals(user.getPackText())) {
            return textCombo1;
        }
        return callCombo1;
    }

    /**
     * Sends both the profile owner's uid and the logged-in account's uid; the results land in this
     * object through PayViewInfoCallback.
     */
    public void loadPayViewInfo(PayViewCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", user.getUid());
        params.put("buyUid", Account.getInstance().getUid());

        HttpClient.postAsync("http://www.app-server.example/app/user/getPayViewInfo", HttpClient.getRequestParams(params), new PayViewInfoCallback(this, callback));
    }

    public interface PayViewCallback {
        public void onSuccess();

        public void onError();
    }

    /**
     * A null user counts as enabled and only an explicit "0" turns text off; isCallEnabled below
     * follows the same rule for calls.
     */
    public boolean isTextEnabled() {
        return user == null || !"0".equals(user.getExtends().getIs_text_on());
    }

    public boolean isCallEnabled() {
        return user == null || !"0".equals(user.getExtends().getIs_call_on());
    }

    /**
     * Maps a checked option id to the amount due; an id outside these four gives null. The combo
     * total subtracts only demand money, the others also subtract the discount amount.
     */
    public String getTotalForItem(int checkId) {
        String result = null;
        switch (checkId) {
            case R.id.rb_combo:
                result = getSelectedComboPrice();
                break;
            case R.id.videoTB:
                result = getVideoTotalPrice();
                break;
            case R.id.speedTB:
                result = getCallTotalPrice();
                break;
            case R.id.messageTB:
                result = getTextTotalPrice();
                break;
        }
        return result;
    }

    /**
     * Gives the list price before any reduction: the default combo's full price, per-minute price
     * times selected minutes for calls, video price times its start value, and the raw text price
     * string.
     */
    public String getPriceForItem(int checkId) {
        String result = null;
        switch (checkId) {
            case R.id.rb_combo:
                result = NumberUtils.formatDecimal(getDefaultCombo().getTotalPrice());
                break;
            case R.id.videoTB:
                result = getVideoPriceText();
                break;
            case R.id.speedTB:
                result = getCallPriceText();
                break;
            case R.id.messageTB:
                result = user.getExtends().getTextPrice();
                break;
        }
        return result;
    }

    /**
     * Starts from the default combo's discounted price; for example 243 less a demand money of 250
     * would be -7, which is formatted as 0.
     */
    private String getSelectedComboPrice() {
        String result;
        float price = NumberUtils.subtractFloat(getDefaultCombo().getPrice(),
                Float.valueOf(demandMoney));
        result = NumberUtils.formatDecimal(price <= 0 ? 0 : price);
        return result;
    }

    private String getCallPriceText() {
        String result;
        float price = NumberUtils.multiplyFloat(Float.valueOf(user.getExtends().getCallPrice()), Float.valueOf(selectedMinutes));
        result = NumberUtils.formatDecimal(price);
        return result;
    }

    private String getVideoPriceText() {
        String result;
        float price = NumberUtils.multiplyFloat(Float.valueOf(user.getExtends().getVideoPrice()),
                Float.valueOf(user.getExtends().getVideoFrom()));
        result = NumberUtils.formatDecimal(price);
        return result;
    }

    /**
     * Video price times its start value, less the discount amount and then demand money, floored
     * at zero; the call and text totals below follow the same pattern.
     */
    public String getVideoTotalPrice() {
        String result;
        float price = NumberUtils.subtractFloat(NumberUtils.subtractFloat(NumberUtils.multiplyFloat(Float.valueOf(user.getExtends().getVideoPrice()), Float.valueOf(user.getExtends().getVideoFrom())),
                Float.valueOf(discountAmount)), Float.valueOf(demandMoney));
        result = NumberUtils.formatDecimal(price <= 0 ? 0 : price);
        return result;
    }

    private String getCallTotalPrice() {
        String result;
        float price = NumberUtils.subtractFloat(NumberUtils.subtractFloat(NumberUtils.multiplyFloat(Float.valueOf(user.getExtends().getCallPrice()), Float.valueOf(selectedMinutes)),
                Float.valueOf(discountAmount)), Float.valueOf(demandMoney));
        result = NumberUtils.formatDecimal(price <= 0 ? 0 : price);
        return result;
    }

    private String getTextTotalPrice() {
        String result;
        float price = NumberUtils.subtractFloat(NumberUtils.subtractFloat(Float.valueOf(user.getExtends().getTextPrice()),
                Float.valueOf(discountAmount)), Float.valueOf(demandMoney));
        result = NumberUtils.formatDecimal(price <= 0 ? 0 : price);
        return result;
    }

    /**
     * Steps up by one only below 90, so 89 becomes "90" and 90 stays unchanged; the argument must
     * be an integer string.
     */
    public void incrementMinutes(String oldSize) {
        if (Integer.valueOf(oldSize) < 90) {
            selectedMinutes = "" + (Integer.valueOf(oldSize) + 1);
        }
    }

    /**
     * Steps down by one only while above callFrom, so with callFrom "15" an input of 16 gives "15"
     * and 15 leaves selectedMinutes as it was.
     */
    public void decrementMinutes(String oldSize) {
        if (Integer.valueOf(oldSize) > Integer.valueOf(callFrom)) {
            selectedMinutes = "" + (Integer.valueOf(oldSize) - 1);
        }
    }

    public String getSelectedMinutes() {
        return selectedMinutes;
    }

    public void setSelectedMinutes(String selectedMinutes) {
        this.selectedMinutes = selectedMinutes;
    }

    /**
     * Only re-adds the cached combos to the adapter; it makes no request.
     */
    public void reloadPayViewInfo(ViewHolderAdapter adapter) {
        addCombosToAdapter(adapter);
    }

    public String getDemandMoney() {
        return demandMoney;
    }

    public String getTextFrom() {
        return textFrom;
    }

    public String getIsListener() {
        return user.getExtends().getIs_listener();
    }

    public String getVideoFrom2() {
        return user.getExtends().getVideoFrom();
    }

    public String getCallFrom() {
        return callFrom;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }
}
