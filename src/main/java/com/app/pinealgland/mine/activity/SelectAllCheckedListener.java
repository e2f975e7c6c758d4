/*
 * Reacts to the select-all box by setting the checked flag on the adapter's gift items, then
 * rebuilds the selection through updateSelection, which WithdrawCallback also calls. The gift
 * items hold the checked state that the adapter redraws. The activity's selectedGiftIds, money and
 * shown total are rebuilt from scratch on each call.
 */
package com.app.pinealgland.mine.activity;

import android.widget.CompoundButton;

import com.app.pinealgland.entity.GiftItem;

import java.util.List;
import java.util.Locale;

/**
 * The select-all box checks every gift that can still be exchanged (status "0"). Unchecking it
 * clears the selection only when every such gift was checked; when a single gift was unchecked
 * first, the other choices stay. updateSelection works out the chosen ids and the amount.
 */
class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The screen whose adapter, checkbox and selection fields are read and written here.
     */
    final GainMyGiftActivity activity;

    SelectAllCheckedListener(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        List<GiftItem> gifts = activity.adapter.getList();
        if (isChecked) {
            for (GiftItem gift : gifts) {
                // Gifts with any other status are left as they are, so select-all never checks
                // them.
                if ("0".equals(gift.getStatus())) {
                    gift.setChecked(true);
                }
            }
        } else if (allChecked(gifts)) {
            // Reached only when every exchangeable gift is checked. Every gift, whatever its
            // status, is then unchecked.
            for (GiftItem gift : gifts) {
                gift.setChecked(false);
            }
        }
        updateSelection(activity);
    }

    /**
     * True when no status-"0" gift is unchecked. An empty list, or one with no exchangeable gift,
     * also gives true.
     */
    private static boolean allChecked(List<GiftItem> gifts) {
        for (GiftItem gift : gifts) {
            if ("0".equals(gift.getStatus()) && !gift.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Recomputes selectedGiftIds and money from the checked gifts, shows the amount and enables the
     * exchange button by it. With select-all on, every exchangeable gift loaded so far is chosen
     * and the amount is the server's total of all of them (defaultAmount) when it sent one.
     */
    static void updateSelection(GainMyGiftActivity activity) {
        activity.selectedGiftIds.clear();
        double sum = 0;
        for (GiftItem gift : activity.adapter.getList()) {
            if (gift.isChecked()) {
                sum += toDouble(gift.getMoney());
                // With select-all on, the ids come from giftIdList below instead, so this loop
                // only adds up the amounts.
                if (!activity.selectAllBox.isChecked()) {
                    activity.selectedGiftIds.add(gift.getId());
                }
            }
        }
        if (activity.selectAllBox.isChecked()) {
            activity.selectedGiftIds.addAll(activity.giftIdList);
            // A missing or unparsable defaultAmount gives 0 here, so the summed amount stands. For
            // example, checked gifts of "1.50" and "2" sum to 3.5, shown as "￥3.50".
            if (toDouble(activity.defaultAmount) > 0) {
                sum = toDouble(activity.defaultAmount);
            }
        }
        // A fixed locale keeps the decimal point the same whatever the device's language.
        activity.money = String.format(Locale.CHINA, "%.2f", sum);
        activity.totalMoneyText.setText("￥" + activity.money);
        activity.checkKeyboardHeight();
        // Redraws so the rows show their changed checked flags.
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Both failures Double.parseDouble raises are runtime exceptions, so one catch turns any bad
     * input into 0.
     */
    private static double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            // null or not a number
            return 0;
        }
    }
}
