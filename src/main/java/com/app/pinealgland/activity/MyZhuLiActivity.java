/*
 * Manages the user's reception assistants: a switch turns the assistant service on or off, and a
 * two-page pager shows assistant lists of type "1" and "0". onCreate first asks the server for the
 * type "0" list, then wires the buttons and builds the pager; when the switch is checked it also
 * requests the type "1" list. Toggling the switch posts the new state and relabels it. The invite
 * screen is opened for a result, and on return both list fragments are refreshed and the open
 * state it reports is kept for the next launch.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.FragmentTabAdapter;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.fragment.ZhuliYaoqingFragment;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.widget.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyZhuLiActivity extends BaseActivity implements View.OnClickListener, ZhuliYaoqingFragment.RefreshCallback {

    ImageView cursorImage;
    /**
     * Computed by DensityUtils from the cursor image and tabCount, which is 2 here.
     */
    int cursorOffset;
    RadioButton firstTab;
    RadioButton secondTab;
    CheckBox openCheckBox;
    ViewPager pager;
    TextView statusText;
    /**
     * Filled from the "isOpen" extra returned by the invite screen and passed back to it as
     * "systemAssistOn", so it is null until that screen has returned once.
     */
    String openState;
    int tabCount = 2;
    private View backButton;
    private View detailButton;
    private View inviteButton;
    private RadioGroup tabGroup;
    private ZhuliYaoqingFragment openFragment;
    private ZhuliYaoqingFragment closedFragment;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myzhuli);
        // Requests the type "0" assistant list before the views are looked up; its reply is
        // handled by MyZhuLiAssistStatusCallback.
        syncChatState();
        pager = (ViewPager) findViewById(R.id.viewPager);
        tabGroup = (RadioGroup) findViewById(R.id.rg);
        backButton = findViewById(R.id.backIv);
        inviteButton = findViewById(R.id.yaoqingBtn);
        statusText = (TextView) findViewById(R.id.is_open);
        openCheckBox = (CheckBox) findViewById(R.id.cb_is_open);
        detailButton = findViewById(R.id.tv_detail);
        findViewById(R.id.tv_white_list).setOnClickListener(this);
        detailButton.setOnClickListener(this);
        openCheckBox.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        createLoadingDialog();
        // On start the type "1" list is requested only when the switch is already checked.
        if (openCheckBox.isChecked()) {
            checkKeyboardHeight();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                Intent intent = new Intent(this, HuodongWebActivity.class);
                intent.putExtra("title", "助理说明");
                intent.putExtra("url", "http://www.service-host.example/html/orderIndex/assistantDetail.html");
                startActivity(intent);
                return;
            case R.id.backIv:
                finish();
                return;
            case R.id.cb_is_open:
                // The checkbox has already flipped when the click arrives, so a checked box means
                // the user just turned the assistant on: it sends type "1" and reloads the type
                // "1" list, while unchecking sends "0".
                if (openCheckBox.isChecked()) {
                    statusText.setText("打开接待助理");
                    change("1");
                    checkKeyboardHeight();
                    return;
                }
                statusText.setText("关闭接待助理");
                change("0");
                return;
            case R.id.tv_white_list:
                startActivity(new Intent(this, WhiteListActivity.class));
                return;
            case R.id.yaoqingBtn:
                Intent i = new Intent(this, YaoqingDetailActivity.class);
                i.putExtra("systemAssistOn", openState);
                // Request code 1 ties the result back to onActivityResult, which refreshes both
                // fragments.
                startActivityForResult(i, 1);
                return;
            default:
                return;
        }
    }

    /**
     * Posts the switch state for the current user, with "1" for on and "0" for off, and handles
     * the reply in MyZhuLiNoticeCallback.
     */
    private void change(String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceUid", Account.getInstance().getUid());
        params.put("type", type);

        HttpClient.postAsync("http://www.service-host.example/app/assistant/change", HttpClient.getRequestParams(params), new MyZhuLiNoticeCallback(this));
    }

    private void syncChatState() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceUid", Account.getInstance().getUid());
        params.put("type", "0");
        HttpClient.postAsync("http://www.service-host.example/app/assistant/list", HttpClient.getRequestParams(params), new MyZhuLiAssistStatusCallback(this));
    }

    /**
     * Same request as syncChatState except for type "1", with the reply going to
     * MyZhuLiEmptyCallback.
     */
    private void checkKeyboardHeight() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceUid", Account.getInstance().getUid());
        params.put("type", "1");
        HttpClient.postAsync("http://www.service-host.example/app/assistant/list", HttpClient.getRequestParams(params), new MyZhuLiEmptyCallback(this));
    }

    /**
     * Builds the two list fragments in pager order: position 0 gets type "1" and position 1 gets
     * type "0", and then initPager attaches them.
     */
    private void createLoadingDialog() {
        fragments = new ArrayList<Fragment>();
        if (fragments.size() == 0) {
            openFragment = new ZhuliYaoqingFragment();
            closedFragment = new ZhuliYaoqingFragment();
            Bundle openBundle = new Bundle();
            openBundle.putString("type", "1");
            openFragment.setArguments(openBundle);
            fragments.add(openFragment);
            Bundle closedBundle = new Bundle();
            closedBundle.putString("type", "0");
            closedFragment.setArguments(closedBundle);
            fragments.add(closedFragment);
            initPager();
        }
    }

    private void initPager() {
        cursorImage = (ImageView) findViewById(R.id.cursor_im);
        cursorOffset = DensityUtils.calculateCursorOffset(this, cursorImage, tabCount);
        tabGroup = (RadioGroup) findViewById(R.id.rg);
        firstTab = (RadioButton) findViewById(R.id.rb1);
        secondTab = (RadioButton) findViewById(R.id.rb2);
        tabGroup.setOnCheckedChangeListener(new MyZhuLiTabListener(this));
        pager = (ControlScrollViewPager) findViewById(R.id.viewPager);
        pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        // ViewPager raises any limit below 1 to 1, so the page next to the visible one is still
        // kept alive.
        pager.setOffscreenPageLimit(0);
        pager.setOnPageChangeListener(new MyZhuLiPageListener(this));
    }

    @Override
    public void initLifecycleHelper() {
        // Shows and logs a message telling the user there is no reception assistant yet and
        // inviting them to add one.
        showToast("您还没有接待助理，快去邀请吧！", false);
        AppLogger.error("您还没有接待助理，快去邀请吧！");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 switches the pager to position 1, the type "0" list, whichever request
        // produced it.
        if (resultCode == 101) {
            pager.setCurrentItem(1);
        }
        // Both fragments are refreshed after the invite screen returns, and openState is updated
        // from the data it sent back.
        if (requestCode == 1) {
            closedFragment.createProgressDialog();
            openFragment.createProgressDialog();
            openState = data.getStringExtra("isOpen");
        }
    }
}
