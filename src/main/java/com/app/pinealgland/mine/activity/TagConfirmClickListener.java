/*
 * Accepts the tag screen only when the job, degree and hasEnoughTags flags are all set; otherwise
 * a toast lists the required fields.
 */
package com.app.pinealgland.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class TagConfirmClickListener implements View.OnClickListener {
    final TagActivity activity;

    TagConfirmClickListener(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.hasEnoughTags && this.activity.jobSelected && this.activity.hasDegree) {
            // With nine or more tags counted, the click does nothing at all.
            if (this.activity.tagCount < 9) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("result", this.activity.selectedTags);
                this.activity.setResult(Activity.RESULT_OK);
                // The later setResult call replaces the first, so the caller receives result code
                // 3 with selectedTags under "result".
                this.activity.setResult(3, intent);
                this.activity.finish();
                return;
            }
            return;
        }
        this.activity.showToast("职业、教育水平和家庭信息是必填的哦~", false);
    }
}
