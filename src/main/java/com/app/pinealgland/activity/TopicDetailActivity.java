/*
 * Hosts one TopicDetailFragement in the fragment_home_in container and reports resume and pause to
 * Umeng analytics.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.app.pinealgland.R;
import com.app.pinealgland.fragment.TopicDetailFragement;

public class TopicDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_in);
        // Adds a new fragment only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            showFragment(new TopicDetailFragement());
        }
    }

    /**
     * Adds the fragment into the container rather than replacing it; calling it again would stack
     * another fragment on top.
     */
    private void showFragment(Fragment targetFragment){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_home_in,targetFragment);
        transaction.show(targetFragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng pairs this call with onPause to time each visit to the screen, so each call must
        // run in its matching lifecycle method.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
