/*
 * Handles the select-all checkbox on MyNeedActivity: it flags or unflags every Question in the
 * adapter and rebuilds selectedIds to match.
 */
package com.app.pinealgland.activity;

import android.widget.CompoundButton;

import com.app.pinealgland.entity.Question;

class MyNeedSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final MyNeedActivity activity;

    MyNeedSelectAllListener(MyNeedActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Clearing first means checking adds each id once, with no duplicates from earlier single
        // toggles, and unchecking leaves the set empty.
        activity.selectedIds.clear();
        if (isChecked) {
            // Flags each item and adds its id, so selectedIds matches the full list.
            for (int i = 0; i < activity.adapter.getList().size(); i++) {
                ((Question) activity.adapter.getList().get(i)).setFlagged(true);
                activity.selectedIds.add(((Question) activity.adapter.getList().get(i)).getId());
            }
        } else {
            for (int i = 0; i < activity.adapter.getList().size(); i++) {
                ((Question) activity.adapter.getList().get(i)).setFlagged(false);
            }
        }
        // Refreshes the adapter afterwards so the rows redraw with the new flags.
        activity.createLoadingDialog();
        activity.adapter.notifyDataSetChanged();
    }
}
