/*
 * Switches the income statistics between two tabs. The position of the checked button within the
 * group, not its id, picks the type, so reordering the group's children changes which tab gives
 * which type.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.RadioGroup;

/**
 * First tab: my income (type 1); second tab: income of my sub agents (type 2). Reloads the list.
 */
class IncomeTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SpokesmanIncomeStatisticsActivity activity;

    IncomeTabCheckListener(SpokesmanIncomeStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // indexOfChild counts every child of the group, so only the child at index 0 counts as the
        // first tab.
        boolean first = group.indexOfChild(group.findViewById(checkedId)) == 0;
        activity.incomeType = first ? 1 : 2;
        activity.cursor1Image.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
        activity.cursor2Image.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
        // Runs after incomeType is set, so the reload sees the new type.
        activity.checkKeyboardHeight();
    }
}
