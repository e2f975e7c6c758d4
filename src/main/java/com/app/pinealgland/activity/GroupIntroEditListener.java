/*
 * Click handler for the intro screen's right-hand text button, whose label text is itself the mode
 * state, switching between an edit label and a save label. A label that matches neither makes the
 * tap do nothing.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupIntroEditListener implements android.view.View.OnClickListener {
    final GroupIntroActivity activity;

    GroupIntroEditListener(GroupIntroActivity groupIntroActivity) {
        activity = groupIntroActivity;
    }

    public void onClick(View view) {
        String text = activity.rightText.getText().toString();
        if("编辑".equals(text)) {
            activity.setEditable(true);
            activity.rightText.setText("保存");
        } else if("保存".equals(text)) {
            // On save the field is locked and the label reset before the request goes out, so the
            // callback only has to report the result or restore the text.
            activity.setEditable(false);
            activity.rightText.setText("编辑");
            String intro = activity.introEdit.getText().toString();
            activity.updateIntro(activity.groupNo, intro, new GroupIntroSaveCallback(this, intro));
        }
    }
}
