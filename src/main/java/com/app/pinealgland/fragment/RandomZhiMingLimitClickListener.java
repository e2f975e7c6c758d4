/*
 * Click handler that starts a random match only while this user's saved call count is below the
 * configured limit, or when limitReached is true. Each accepted tap is counted and persisted.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;

class RandomZhiMingLimitClickListener implements View.OnClickListener {
    final RandomZhiMingFragment fragment;

    RandomZhiMingLimitClickListener(RandomZhiMingFragment randomZhiMingFragment) {
        this.fragment = randomZhiMingFragment;
    }

    @Override
    public void onClick(View view) {
        // randomFindLimitCount must be a numeric string or parseLong throws. With a limit of 3,
        // taps one to three proceed, and later taps do nothing unless limitReached is set.
        if (this.fragment.callCount < Long.parseLong(AppApplication.randomFindLimitCount) || this.fragment.limitReached) {
            this.fragment.createProgressBar();
            this.fragment.callCount++;
            // The count is saved under a key that ends in the user's uid, so each account keeps
            // its own tally.
            SharePref.getInstance().setCallTime("random_limit_" + Account.getInstance().getUid(), this.fragment.callCount);
            this.fragment.createProgressDialog();
        }
    }
}
