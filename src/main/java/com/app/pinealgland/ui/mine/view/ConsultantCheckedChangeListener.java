/*
 * Reacts to a checkbox toggle on the consultant settings screen by storing the new state in the
 * loaded user's extended profile as the string "1" or "0".
 */
package com.app.pinealgland.ui.mine.view;

import android.widget.CompoundButton;

final class ConsultantCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final SetConsultantActivity activity;

    ConsultantCheckedChangeListener(final SetConsultantActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {
        // Checking also forces mixCheck on, while unchecking leaves mixCheck as it was.
        if (isChecked) {
            activity.mixCheck.setChecked(true);
        }
        activity.userEntity.getExtends().setIs_textNumber_on(isChecked ? "1" : "0");
    }

}
