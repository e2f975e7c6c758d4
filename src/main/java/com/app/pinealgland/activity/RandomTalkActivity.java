/*
 * Hosts the random-chat tabs and keeps each tab's fragment alive inside R.id.replaced_layout,
 * changing only which one is visible. onCreate fills the fragments list from whatever the fragment
 * manager restored, attaches the tab listener and checks the rb_match tab. On resume,
 * createProgressDialog is called on whichever of talkFragment and zhiMingFragment is non-null.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.app.pinealgland.R;
import com.app.pinealgland.fragment.RandomTalkFragment;
import com.app.pinealgland.fragment.RandomZhiMingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 随机聊天
 */
public class RandomTalkActivity extends BaseActivity {


    RadioGroup tabGroup;
    RandomTalkFragment talkFragment;
    RandomZhiMingFragment zhiMingFragment;
    Fragment currentFragment;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_talk);
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new RandomTalkCloseListener(this));
        // The fragments list must exist before the tab check below reports a change to the
        // listener.
        syncChatState();
        initLifecycleHelper();
        tabGroup.check(R.id.rb_match);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (talkFragment != null) {
            talkFragment.createProgressDialog();
        }
        if (zhiMingFragment != null) {
            zhiMingFragment.createProgressDialog();
        }
    }

    private void initLifecycleHelper() {
        tabGroup = (RadioGroup) findViewById(R.id.rg);
        tabGroup.setOnCheckedChangeListener(new RandomTalkRadioListener(this));
    }

    void switchFragment(Fragment f) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Each fragment is added only once. After tabs A then B the list is [A, B], and switching
        // back to A hides both and then shows A.
        if (!fragments.contains(f)) {
            fragments.add(f);
            ft.add(R.id.replaced_layout, f);
        }
        for (int i = 0; i < fragments.size(); i++) {
            ft.hide(fragments.get(i));
        }
        ft.show(f);
        // commitAllowingStateLoss does not throw when the switch happens after the state has been
        // saved.
        ft.commitAllowingStateLoss();
    }

    private void syncChatState() {
        fragments = new ArrayList<>();
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        // getFragments can return null or contain null slots, so both cases are skipped.
        if (restored != null) {
            for (Fragment r : restored) {
                if (r != null) {
                    fragments.add(r);
                }
            }
        }
    }


}
