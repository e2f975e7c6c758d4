/*
 * Presents package selection through a CallPackageModel built in init from the user entity, with a
 * PackageSelectListener receiving the pay-view load result. Tab and combo choices set callType and
 * selectedPrice. updatePrice pushes the model's description and total for a tab into the
 * ComboView, using the minutes the view reports. Unlike CallOrderPresenter it has no video tab and
 * starts no payment. init passes the model whatever adapter setAdapter stored, so setAdapter comes
 * first.
 */
package com.app.pinealgland.activity.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.model.CallPackageModel;
import com.app.pinealgland.activity.view.ComboView;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.model.Combo;
import com.app.pinealgland.utils.NumberUtils;

public class PackageSelectPresenter {
    ComboView view;
    CallPackageModel model;
    private String selectedPrice;
    private String callType;
    private String promoCode = "0";
    private ViewHolderAdapter adapter;
    private String packType;
    private String packTime;

    public void setAdapter(ViewHolderAdapter adapter) {
        this.adapter = adapter;
    }

    public void init(Context context, ComboView comboView, UserEntity entity) {
        model = new CallPackageModel(context, entity);
        model.reloadPayViewInfo(adapter);
        model.loadPayViewInfo(new PackageSelectListener(this));
        view = comboView;
        if (!model.isTextEnabled()) {
            view.createLoadingDialog();
        }
        // A pack user gets the model's pack type and minutes and the combo tab's prices; any other
        // user gets confirmCombo.
        if ("1".equals(entity.getIsPack())) {
            packType = model.getCallComboType();
            packTime = model.getPackCallMinutes();
            updatePrice(R.id.rb_combo);
            view.syncChatState();
        } else {
            view.confirmCombo();
        }

    }

    public String getPackTime() {
        return packTime;
    }

    public String getPackType() {
        return packType;
    }

    /**
     * Pack types "1" and "2" give call type "1"; anything else, including null or "3", gives "2".
     */
    public void updateCallType(String packType) {
        if ("1".equals(packType) || "2".equals(packType) || "2".equals(packType)) {
            callType = "1";
        } else {
            callType = "2";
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
     * Each branch sets callType, stores the model's total as selectedPrice and refreshes the
     * price. Unknown ids change nothing.
     */
    public void selectTab(int tabId) {
        switch (tabId) {
            case R.id.rb_combo:
                view.syncChatState();
                updateCallType(packType);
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

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
        model.setDiscountAmount(promoCode);
    }

    /**
     * Model minutes are synced from the view before the tab's description and total are read.
     */
    public void updatePrice(int tabId) {
        model.setSelectedMinutes(view.checkKeyboardHeight());
        view.setComboDescription(model.getPriceForItem(tabId));
        view.setComboPrice(model.getTotalForItem(tabId));
    }

    /**
     * Steps from the view's current minutes, shows the model's new value as the tag and recomputes
     * the speed-tab prices; decreaseTime mirrors this.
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
     * packType and packTime are not touched here, so getPackType and getPackTime keep the values
     * init read from the model.
     */
    public void selectCombo(Combo selectedItem) {
        view.setComboDescription(formatTotalPrice(selectedItem));
        view.setComboPrice(formatPrice(selectedItem));
        selectedItem.setIsSelected(true);
        selectedPrice = formatPrice(selectedItem);
        updateCallType(selectedItem.getPackType());
    }

    @NonNull
    public String formatPrice(Combo selectedItem) {
        return "" + NumberUtils.formatDecimal(selectedItem.getPrice());
    }

    @NonNull
    public String formatTotalPrice(Combo selectedItem) {
        return "" + NumberUtils.formatDecimal(selectedItem.getTotalPrice());
    }
}
