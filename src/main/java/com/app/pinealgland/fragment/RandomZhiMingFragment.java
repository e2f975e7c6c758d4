/*
 * Runs a 知命-only match: the topic is always "8" and the only other input is a remark.
 * createProgressDialog repeats RandomTalkFragment's limit logic over the same SharePref key and
 * reuses its balance test, so both screens draw on one daily count; unlike that screen, it posts
 * no scroll. createProgressBar builds the request and posts it.
 */
package com.app.pinealgland.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 知命匹配: asks the server for a 知命 (topic "8") listener, with a remark. It shares the daily
 * free matches of RandomTalkFragment ("random_limit_" + uid); past them a match costs
 * randomFindLimitMoney and needs that much balance.
 */
public class RandomZhiMingFragment extends BaseFragment {

    /**
     * Its text is sent as the remark param when createProgressBar runs.
     */
    EditText remarkInput;
    /** Matches asked for today by this user. */
    int callCount;
    /** True when a match may be asked for past the free ones: the balance covers its price. */
    boolean limitReached;

    private TextView limitText;
    private TextView rechargeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_random_zhiming, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        remarkInput = (EditText) view.findViewById(R.id.et_remark);
        limitText = (TextView) view.findViewById(R.id.tv_limit_tips);
        rechargeButton = (TextView) view.findViewById(R.id.btn_recharge);
        remarkInput.addTextChangedListener(new LimitFifteenCharWatcher(this));
        remarkInput.setOnClickListener(new ServiceRemarkClickListener(this));
        view.findViewById(R.id.btn_find).setOnClickListener(new RandomZhiMingLimitClickListener(this));
        rechargeButton.setOnClickListener(new RechargeClickListener(this));
        // Draws the limit state once the views above have been found.
        createProgressDialog();
    }

    /**
     * Shows how many free matches are left today; past them, the price of a match and the way to
     * top up.
     */
    public void createProgressDialog() {
        if (limitText == null) return;
        // Uses the same per-uid key as RandomTalkFragment, so matches made on either screen count
        // against one allowance.
        callCount = SharePref.getInstance().getCallTime("random_limit_" + Account.getInstance().getUid());
        // An empty or null allowance gives zero free matches. For example, an allowance of 3 with
        // a count of 3 goes to the paid branch.
        long freeCount = TextUtils.isEmpty(AppApplication.randomFindLimitCount) ? 0 : Long.parseLong(AppApplication.randomFindLimitCount);
        if (callCount < freeCount) {
            limitReached = false;
            limitText.setText("今日还可免费匹配" + (freeCount - callCount) + "次");
            rechargeButton.setVisibility(View.GONE);
        } else {
            // Reuses the shared balance test. The recharge button stays hidden when the balance
            // covers one match.
            limitReached = RandomTalkFragment.hasBalanceFor(AppApplication.randomFindLimitMoney);
            limitText.setText("今日免费次数已用完，每次匹配需" + AppApplication.randomFindLimitMoney + "元");
            rechargeButton.setVisibility(limitReached ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Asks the server for a 知命 listener; RandomZhiMingRequestCallback keeps the match code and
     * shows the waiting dialog.
     */
    void createProgressBar() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        // The topic is fixed to "8", the same value RandomTalkFragment keeps for 知命. No tag,
        // gender or age params are sent.
        params.put("topic", "8");
        params.put("remark", remarkInput.getText().toString());
        // The dialog is shown first, then the asynchronous post is made; the reply goes to
        // RandomZhiMingRequestCallback.
        showProgressDialog();
        HttpClient.postAsync(HttpUrl.RANDOM_CHAT_FIND, HttpClient.getRequestParams(params), new RandomZhiMingRequestCallback(this));
    }
}
