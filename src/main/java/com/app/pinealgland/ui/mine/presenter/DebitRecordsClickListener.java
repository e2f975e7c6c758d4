/*
 * Opens a chat with the person named in one debit record when its row is tapped. It uses the
 * holder's presenter view as the starting point, passes the record's from uid and from name, and
 * sends an empty string as the last argument.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.view.View;

import com.app.pinealgland.data.entity.MessageDebitRecords;
import com.app.pinealgland.logic.ActivityIntentHelper;

class DebitRecordsClickListener implements View.OnClickListener {
    final ActivityDebitRecordsPresenter.DebitRecordsViewHolderNormal holder;
    final MessageDebitRecords.ListBean record;

    DebitRecordsClickListener(ActivityDebitRecordsPresenter.DebitRecordsViewHolderNormal debitRecordsViewHolderNormal, MessageDebitRecords.ListBean record1) {
        holder = debitRecordsViewHolderNormal;
        record = record1;
    }

    @Override
    public void onClick(View view) {
        ActivityIntentHelper.toChatActivity(holder.presenter.view, this.record.getFromUid(), this.record.getFromName(), "");
    }
}
