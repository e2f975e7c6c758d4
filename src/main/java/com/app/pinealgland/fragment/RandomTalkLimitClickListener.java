/*
 * Click handler that runs a random search while the call count is under the app-wide limit or
 * limitReached is true, counting and persisting each run.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;

class RandomTalkLimitClickListener implements View.OnClickListener {
    final RandomTalkFragment fragment;

    RandomTalkLimitClickListener(RandomTalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // randomFindLimitCount must parse as a long, or this throws NumberFormatException; with a
        // limit of "3" and callCount 2, this click searches and stores 3, and later clicks do
        // nothing unless limitReached is true.
        if (fragment.callCount < Long.parseLong(AppApplication.randomFindLimitCount) || fragment.limitReached == true) {
            fragment.submitSearch();
            fragment.callCount++;
            SharePref.getInstance().setCallTime("random_limit_" + Account.getInstance().getUid(),
                    fragment.callCount);
            fragment.createProgressDialog();
        }
    }
}
