/*
 * Collects match filters from check boxes, an age radio group and a remark, then posts them to the
 * random-chat find endpoint. The filter fields are package-private, and submitSearch reads them as
 * they stand when it runs. createProgressBar and setDefaultFilters keep the 知命 topic exclusive of
 * the others, with settingDefaults stopping the two from undoing each other. createProgressDialog
 * reads today's count from SharePref, compares it with the free allowance, and sets limitReached,
 * the limit text and the recharge button. It runs when the view is created and is public so it can
 * be called again.
 */
package com.app.pinealgland.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 随机匹配: the user picks topics, tags, gender and age of the listener wanted and asks the server
 * to find one. A few matches a day are free (AppApplication.randomFindLimitCount); after that a
 * match costs randomFindLimitMoney and needs that much balance.
 */
public class RandomTalkFragment extends BaseFragment {

    /** Topic "8" (知命) is matched on its own: it clears the other topics, and they clear it. */
    private static final String TOPIC_ZHIMING = "8";

    /**
     * Joined with commas into the tag and topic params. An empty list sends an empty string.
     */
    List<String> tags = new ArrayList<>();
    List<String> topics = new ArrayList<>();
    /**
     * Both start at 0 and are sent as their decimal strings in the boy and girl params.
     */
    int maleSelected = 0;
    int femaleSelected = 0;
    /**
     * The age param defaults to 100 when it is left unchanged.
     */
    int age = 100;
    /** Matches asked for today by this user, kept in SharePref under "random_limit_" + uid. */
    int callCount;
    /** True when a match may be asked for past the free ones: the balance covers its price. */
    boolean limitReached;
    EditText remarkInput;

    private ScrollView scrollView;
    private CheckBox zhimingCheck;
    private CheckBox[] otherTopicChecks;
    private TextView limitText;
    private TextView rechargeButton;
    /**
     * True only while setDefaultFilters is unchecking the other topics.
     */
    private boolean settingDefaults;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_random_talk, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = (ScrollView) view.findViewById(R.id.sv_random);
        remarkInput = (EditText) view.findViewById(R.id.et_remark);
        limitText = (TextView) view.findViewById(R.id.tv_limit_tips);
        rechargeButton = (TextView) view.findViewById(R.id.btn_recharge);
        // The 知命 box is the view with id cb_qinzi.
        zhimingCheck = (CheckBox) view.findViewById(R.id.cb_qinzi);
        otherTopicChecks = new CheckBox[]{
                (CheckBox) view.findViewById(R.id.cb_qinggan),
                (CheckBox) view.findViewById(R.id.cb_hunyin),
                (CheckBox) view.findViewById(R.id.cb_zhichang),
                (CheckBox) view.findViewById(R.id.cb_jiating),
                (CheckBox) view.findViewById(R.id.cb_qita)};

        // One listener instance serves the tag, topic and gender boxes.
        RandomTalkCheckListener checkListener = new RandomTalkCheckListener(this);
        int[] checkIds = {R.id.cb_tag_gay, R.id.cb_tag_married, R.id.cb_proferssor, R.id.cb_qinggan, R.id.cb_hunyin,
                R.id.cb_zhichang, R.id.cb_jiating, R.id.cb_qinzi, R.id.cb_qita, R.id.cb_boy, R.id.cb_girl};
        // Every id must exist in fragment_random_talk; otherwise findViewById returns null and
        // this line throws.
        for (int id : checkIds) {
            ((CheckBox) view.findViewById(id)).setOnCheckedChangeListener(checkListener);
        }
        ((RadioGroup) view.findViewById(R.id.rg_age)).setOnCheckedChangeListener(new RandomTalkRadioListener(this));
        remarkInput.addTextChangedListener(new RandomTalkTextWatcher(this));
        remarkInput.setOnClickListener(new RandomTalkRemarkClickListener(this, scrollView));
        view.findViewById(R.id.btn_find).setOnClickListener(new RandomTalkLimitClickListener(this));
        rechargeButton.setOnClickListener(new RandomTalkRechargeClickListener(this));
        // Shows the daily limit state. It needs limitText, rechargeButton and scrollView, all
        // found above.
        createProgressDialog();
    }

    /**
     * Shows how many free matches are left today; past them, the price of a match and the way to
     * top up.
     */
    public void createProgressDialog() {
        // Does nothing if called before onViewCreated has found the views.
        if (limitText == null) return;
        // The key is per uid, so each account on the device keeps its own count.
        callCount = SharePref.getInstance().getCallTime("random_limit_" + Account.getInstance().getUid());
        // An empty or null allowance means no free matches. A non-numeric one throws
        // NumberFormatException.
        long freeCount = TextUtils.isEmpty(AppApplication.randomFindLimitCount) ? 0 : Long.parseLong(AppApplication.randomFindLimitCount);
        // For example, an allowance of 3 with a count of 1 shows 2 left and hides recharge; a
        // count of 3 falls to the paid branch.
        if (callCount < freeCount) {
            limitReached = false;
            limitText.setText("今日还可免费匹配" + (freeCount - callCount) + "次");
            rechargeButton.setVisibility(View.GONE);
        } else {
            // Past the free matches, limitReached means the balance covers one paid match. The
            // recharge button shows only when it does not.
            limitReached = hasBalanceFor(AppApplication.randomFindLimitMoney);
            limitText.setText("今日免费次数已用完，每次匹配需" + AppApplication.randomFindLimitMoney + "元");
            rechargeButton.setVisibility(limitReached ? View.GONE : View.VISIBLE);
            // Posted so the scroll happens after layout, once the scroll view knows its size.
            scrollView.post(new RandomTalkScrollRunnable(this, scrollView));
        }
    }

    /**
     * Shared with RandomZhiMingFragment. It compares the gold balance with the price as doubles;
     * for example, "5.5" against "5" is true. A null or non-numeric value on either side ends in
     * the catch and counts as not enough.
     */
    static boolean hasBalanceFor(String price) {
        try {
            return Double.parseDouble(AppApplication.goldNum) >= Double.parseDouble(price);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * A topic other than 知命 changes: 知命 is matched on its own, so it is unchecked.
     */
    void createProgressBar() {
        // While setDefaultFilters is running this check is skipped. Otherwise, if the unchecks it
        // makes reach this method, checking 知命 would end up clearing 知命 itself.
        if (!settingDefaults && zhimingCheck.isChecked()) {
            zhimingCheck.setChecked(false);
        }
    }

    /**
     * 知命 was checked: the other topics are cleared.
     */
    void setDefaultFilters() {
        // The flag brackets the loop and is reset afterwards, so later changes the user makes to
        // other topics uncheck 知命 again.
        settingDefaults = true;
        for (CheckBox check : otherTopicChecks) {
            check.setChecked(false);
        }
        settingDefaults = false;
    }

    /**
     * Asks the server for a listener matching the filters; RandomTalkRequestCallback keeps the
     * match code and shows the waiting dialog.
     */
    void submitSearch() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        // TextUtils.join keeps list order; for example, topics ["1", "3"] is sent as "1,3".
        params.put("topic", TextUtils.join(",", topics));
        params.put("tag", TextUtils.join(",", tags));
        params.put("boy", String.valueOf(maleSelected));
        params.put("girl", String.valueOf(femaleSelected));
        params.put("age", String.valueOf(age));
        params.put("remark", remarkInput.getText().toString());
        // The dialog is shown before the post. The request is asynchronous, so this method returns
        // at once and RandomTalkRequestCallback handles the reply.
        showProgressDialog();
        HttpClient.postAsync(HttpUrl.RANDOM_CHAT_FIND, HttpClient.getRequestParams(params), new RandomTalkRequestCallback(this));
    }
}
