/*
 * Drives a call-package purchase screen. init builds a CallPackageModel from the user entity,
 * starts the pay-view load with a CallOrderListener, then sets up the ComboView from the pack,
 * video, text and call flags. Choosing a tab or a combo sets callType, packType, packTime and
 * selectedPrice. updatePrice pushes the model's description and total for a tab into the view,
 * using the minutes the view reports. startPayment packs these fields and the promo-code state
 * into an Intent. It hands the Intent to the view only when isTimeValid passes. init passes the
 * model whatever adapter setAdapter stored, so setAdapter must be called first.
 */
package com.app.pinealgland.activity.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.model.CallPackageModel;
import com.app.pinealgland.activity.view.ComboView;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.model.Combo;
import com.app.pinealgland.utils.NumberUtils;

public class CallOrderPresenter {
    ComboView view;
    CallPackageModel model;
    /**
     * Sent as promoCodeId by startPayment; stays 0 until setPromoCodeId is called.
     */
    private int promoCodeId;
    private String selectedPrice;
    /**
     * Holds "1", "2" or "3" and stays null until selectTab, updateCallType or setCallType runs.
     * "3" selects the video unit price and the "-3" type extra in startPayment.
     */
    private String callType;
    /**
     * Default "0" is what startPayment sends as promoCodeMoney when no code was set.
     */
    private String promoCode = "0";
    private ViewHolderAdapter adapter;
    private String sessionId;
    private String packType;
    private String packTime;

    public void setAdapter(ViewHolderAdapter adapter) {
        this.adapter = adapter;
    }

    public void init(Context context, ComboView comboView, UserEntity entity) {
        model = new CallPackageModel(context, entity);
        model.reloadPayViewInfo(adapter);
        model.loadPayViewInfo(new CallOrderListener(this));
        view = comboView;
        // A pack user gets the model's pack type and minutes and the combo tab's prices; any other
        // user gets confirmCombo instead.
        if ("1".equals(entity.getIsPack())) {
            packType = model.getCallComboType();
            packTime = model.getPackCallMinutes();
            updatePrice(R.id.rb_combo);
            view.syncChatState();
        } else {
            view.confirmCombo();
        }

        // Video is cancelled when either flag is "0"; otherwise the view shows the model's second
        // video value as the combo image.
        if ("0".equals(entity.getExtends().getIs_video_on()) || "0".equals(entity.getIsV())) {
            view.cancelCombo();
        } else {
            view.setComboImage(model.getVideoFrom2());
        }

        if (!model.isTextEnabled()) {
            view.createLoadingDialog();
            view.hideComboList();
        }

        if (!model.isCallEnabled()) {
            view.showComboList();
            view.selectCombo();
        }

    }

    public String getPackTime() {
        return packTime;
    }

    public void setPackTime(String packTime) {
        this.packTime = packTime;
    }

    public String getPackType() {
        return packType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Pack types "1", "2" and "3" map to call type "1"; anything else, including null, maps to
     * "2". Example: "3" gives "1" and "5" gives "2".
     */
    public void updateCallType(String packType) {
        if ("1".equals(packType) || "2".equals(packType) || "3".equals(packType)) {
            callType = "1";
        } else {
            callType = "2";
        }
    }

    public void startPayment(int selectedItem) {
        // The unit price is the video price for call type "3" and the call price otherwise. The
        // message tab below replaces it with the text price.
        String danjia = getCallType().equals("3")
                ? model.getUser().getExtends().getVideoPrice()
                : model.getUser().getExtends().getCallPrice();

        Intent intent = new Intent();

        // Only the time extra differs per tab; an id outside these four leaves time unset.
        switch (selectedItem) {
            case R.id.rb_combo:
                intent.putExtra("packType", packType);
                intent.putExtra("time", packTime);
                break;
            case R.id.videoTB:
                intent.putExtra("time", model.getUser().getExtends().getVideoFrom());
                break;
            case R.id.speedTB:
                intent.putExtra("time", view.checkKeyboardHeight());
                break;
            case R.id.messageTB:
                intent.putExtra("time", "1");
                danjia = model.getUser().getExtends().getTextPrice();
                break;
        }

        // Call type "3" is sent as type "-3"; the other types pass through unchanged.
        if (getCallType().equals("3")) {
            intent.putExtra("type", "-3");
        } else {
            intent.putExtra("type", getCallType());
        }

        intent.putExtra("name", model.getUser().getUsername());
        // needmoney is parsed as a float from the view's string, so a non-numeric value throws
        // NumberFormatException.
        intent.putExtra("needmoney", Float.valueOf(view.initLifecycleHelper()));
        intent.putExtra("fuWuId", model.getUser().getUid());
        intent.putExtra("danjia", danjia);
        intent.putExtra("textFrom", model.getUser().getExtends().getTextFrom());
        intent.putExtra("promoCodeMoney", promoCode);
        intent.putExtra("promoCodeId", promoCodeId);
        intent.putExtra("sid", sessionId);
        intent.putExtra("demandMoney", model.getDemandMoney());
        intent.putExtra("demandGold", model.getDemandGold());

        // The same minutes check runs whichever tab was chosen, and the intent reaches the view
        // only if it passes.
        if (isTimeValid()) {
            view.handleIntent(intent);
        }
    }

    public String getSelectedPrice() {
        return selectedPrice;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;

    }

    /**
     * Each branch fixes callType, stores the model's total for the tab as selectedPrice and
     * refreshes the displayed price. An unknown id changes nothing.
     */
    public void selectTab(int tabId) {
        switch (tabId) {
            case R.id.rb_combo:
                view.syncChatState();
                updateCallType(packType);
                selectedPrice = model.getTotalForItem(tabId);
                updatePrice(tabId);
                break;
            case R.id.videoTB:
                view.setComboImage(model.getVideoFrom2());
                callType = "3";
                selectedPrice = model.getTotalForItem(tabId);
                updatePrice(tabId);
                break;
            case R.id.speedTB:
                view.setComboTitle(model.getCallFrom());
                callType = "1";
                selectedPrice = model.getTotalForItem(tabId);
                updatePrice(tabId);
                break;
            case R.id.messageTB:
                view.setComboDetail(model.getIsListener());
                callType = "2";
                selectedPrice = model.getTotalForItem(tabId);
                updatePrice(tabId);
                break;
        }
    }

    /**
     * Compares the minutes from the view, as longs, with the model's minimum call-from value.
     * Example: 20 against a minimum of 30 shows a message and returns false, while 30 returns
     * true. An empty value returns false without a message.
     */
    private boolean isTimeValid() {
        if (!TextUtils.isEmpty(view.checkKeyboardHeight())) {
            if (Long.valueOf(view.checkKeyboardHeight()) < Long.valueOf(model.getCallFrom())) {
                view.showMessage("购买时间不能小于" + model.getCallFrom() + "分钟");
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public String getPriceForTab(int tabId) {
        return model.getTotalForItem(tabId);
    }

    public String getTabDescription(int tabId) {
        return model.getPriceForItem(tabId);
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
        model.setDiscountAmount(promoCode);
    }

    public void setPromoCodeId(int promoCodeId) {
        this.promoCodeId = promoCodeId;
    }

    /**
     * Copies the view's minutes into the model first, because the description and total the model
     * gives for the tab depend on the selected minutes.
     */
    public void updatePrice(int tabId) {
        model.setSelectedMinutes(view.checkKeyboardHeight());
        view.setComboDescription(model.getPriceForItem(tabId));
        view.setComboPrice(model.getTotalForItem(tabId));
    }

    /**
     * The model steps from the view's current minutes, the tag shows the model's result, and
     * prices are recomputed for the speed tab; decreaseTime works the same way.
     */
    public void increaseTime() {
        model.incrementMinutes(view.checkKeyboardHeight());
        view.setComboTag(model.getSelectedMinutes());
        updatePrice(R.id.speedTB);
    }

    public void decreaseTime() {
        model.decrementMinutes(view.checkKeyboardHeight());
        view.setComboTag(model.getSelectedMinutes());
        updatePrice(R.id.speedTB);
    }

    /**
     * The description shows the combo's total price, while the price field and selectedPrice take
     * its unit price. packTime follows the combo only for a one-character pack type such as "2"; a
     * longer type such as "12" keeps the earlier packTime.
     */
    public void selectCombo(Combo selectedItem) {
        view.setComboDescription(formatTotalPrice(selectedItem));
        view.setComboPrice(formatPrice(selectedItem));
        selectedItem.setIsSelected(true);
        selectedPrice = formatPrice(selectedItem);
        updateCallType(selectedItem.getPackType());
        this.packType = selectedItem.getPackType();
        if (packType.length() == 1) {
            this.packTime = selectedItem.getCallTime();
        }
    }

    /**
     * Concatenating with "" turns the formatted number into a String.
     */
    @NonNull
    public String formatPrice(Combo selectedItem) {
        return "" + NumberUtils.formatDecimal(selectedItem.getPrice());
    }

    @NonNull
    public String formatTotalPrice(Combo selectedItem) {
        return "" + NumberUtils.formatDecimal(selectedItem.getTotalPrice());
    }
}
