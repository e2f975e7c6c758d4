/*
 * Two-tab list of live classes, one tab for bought classes and one for the user's own, each backed
 * by its own ZhiboMyListFragment. The CHECK field holds the selected tab. checkKeyboardHeight
 * reads it to restyle the tab labels, create that tab's fragment on first use, log an analytics
 * event and swap the visible fragment. Fragments are added to the container once and afterwards
 * only hidden or shown, so each keeps its state between switches. Screen setup also configures the
 * shared image loader and locks portrait orientation.
 */
package com.app.pinealgland.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.fragment.ZhiboMyListFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class ZhiboMyListActivity extends BaseActivity {
    private TextView boughtTab, mineTab;
    private ImageView backButton;
    private final int TAB_BOUGHT = 1;
    private final int TAB_MINE = 2;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ZhiboMyListFragment boughtFragment, mineFragment;
    /**
     * Starts on the bought tab; a value other than the two tab constants leaves both the styling
     * and the fragment unchanged.
     */
    public int CHECK = TAB_BOUGHT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_mylist);
        initLifecycleHelper();
    }

    private void initLifecycleHelper() {
        initImageLoader();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        boughtTab = (TextView) findViewById(R.id.tv_alread_buy);
        mineTab = (TextView) findViewById(R.id.tv_my);
        backButton = (ImageView) findViewById(R.id.btn_back);
        // Views are looked up before listeners are bound and before the first tab is shown, since
        // showing a tab styles those views.
        syncChatState();

        checkKeyboardHeight();
    }

    private void syncChatState() {
        backButton.setOnClickListener(new LiveMyListBackListener(this));

        boughtTab.setOnClickListener(new LiveMyListCheckOneListener(this));

        mineTab.setOnClickListener(new LiveMyListCheckTwoListener(this));
    }

    final void checkKeyboardHeight() {
        createLoadingDialog();
        Fragment mFragment = null;
        // Fragments are created lazily and reused, so switching back to a tab shows the same
        // instance.
        switch (CHECK) {
            case TAB_BOUGHT:
                if (boughtFragment == null) {
                    boughtFragment = new ZhiboMyListFragment();
                }
                mFragment = boughtFragment;
                com.umeng.analytics.MobclickAgent.onEvent(this, "N_Class_bought");
                break;
            case TAB_MINE:
                if (mineFragment == null) {
                    mineFragment = new ZhiboMyListFragment();
                }
                mFragment = mineFragment;
                com.umeng.analytics.MobclickAgent.onEvent(this, "N_Class_Mine");
                break;
            default:
                break;

        }
        if (mFragment != null) {
            checkFragment(mFragment);
        }
    }

    public void checkFragment(Fragment fragment) {
        FragmentManager fmm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fmm.beginTransaction();
        //如果之前没有添加过
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
            fragmentTransaction.add(R.id.content_layout, fragment);
        }
        // Hides every recorded fragment, the target included, then shows the target in the same
        // transaction, so only the target is visible.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment mf = fragments.get(i);
            fragmentTransaction.hide(mf);
        }
        fragmentTransaction.show(fragment);
        // Allows the commit even after state has been saved, at the cost that this switch may be
        // lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void createLoadingDialog() {
        switch (CHECK) {
            case TAB_BOUGHT:
                boughtTab.setTextColor(Color.parseColor("#2abbb4"));
                boughtTab.setBackgroundResource(R.drawable.visitor_left);
                mineTab.setTextColor(Color.parseColor("#ffffff"));
                mineTab.setBackgroundColor(Color.parseColor("#00000000"));
                break;
            case TAB_MINE:
                boughtTab.setTextColor(Color.parseColor("#ffffff"));
                boughtTab.setBackgroundColor(Color.parseColor("#00000000"));
                mineTab.setTextColor(Color.parseColor("#2abbb4"));
                mineTab.setBackgroundResource(R.drawable.visitor_right);
                break;

            default:
                break;
        }
    }

    private void initImageLoader() {
        // Default options cache images on disk but not in memory and decode to RGB_565, which uses
        // two bytes per pixel.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Memory cache capped at 2 * 1024 * 1024 = 2,097,152 bytes, that is 2 MB.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
            .defaultDisplayImageOptions(defaultOptions)
            .memoryCacheSize(2 * 1024 * 1024)
            .build();
        // Initialises the app-wide ImageLoader singleton with this configuration.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    protected void onResume() {
        super.onResume();
        // Pairs with onPause to report session time to the analytics agent.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
