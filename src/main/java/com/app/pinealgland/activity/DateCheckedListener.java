/*
 * Reacts to a day choice in BuyPopularActivity's radio group by loading the promotion dates stored
 * on the checked button into the date adapter.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.app.pinealgland.R;

import java.util.List;

class DateCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final BuyPopularActivity activity;

    DateCheckedListener(BuyPopularActivity buyPopularActivity) {
        this.activity = buyPopularActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Checking the day that is already selected does nothing, so the list and its selection
        // are not reset.
        if (!this.activity.presenter.isSelectedDay(i)) {
            this.activity.presenter.setSelectedDay(i);
            View findViewById = radioGroup.findViewById(i);
            if (findViewById != null) {
                // The dates are read from the button's tag under the pop_dates key; no tag means
                // that day has no dates.
                List list = (List) findViewById.getTag(R.id.pop_dates);
                if (list != null) {
                    this.activity.dateAdapter.clear();
                    this.activity.dateAdapter.addItem(list);
                } else {
                    this.activity.showToast("暂无可选的推广日期", false);
                }
                // Position 0 is selected whether or not new dates were loaded.
                this.activity.dateAdapter.selectPosition(0);
            }
        }
    }
}
