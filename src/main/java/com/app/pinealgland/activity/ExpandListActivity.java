/*
 * Hosts two ZhangdanFragment pages in a ViewPager and switches between them with a two-button
 * RadioGroup and a cursor image. Page 0 gets the argument type "1" and page 1 gets type "0".
 * ExpandTabCheckListener and ExpandPageChangeListener keep the tabs and the pager in step.
 * initLifecycleHelper tells both fragments to show their progress dialogs, so it depends on
 * syncChatState having created them.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.FragmentTabAdapter;
import com.app.pinealgland.fragment.ZhangdanFragment;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.widget.ControlScrollViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ExpandListActivity extends BaseActivity {

    private PullToRefreshListView listView;
    private View emptyView;
    ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private View cancelButton;
    private ZhangdanFragment type1Fragment, type0Fragment;
    private RadioGroup tabGroup;
    RadioButton tab1, tab2;

    ImageView cursorImage;
    int cursorOffset, tabCount = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expand_list);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        emptyView = findViewById(R.id.emtpy_show);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        cancelButton = findViewById(R.id.btn_cencel);
        cancelButton.setOnClickListener(new ExpandBackListener(this));
        syncChatState();
    }

    /**
     * The list is created fresh just above, so the fragments are always built here, in pager
     * order: type "1" first, then type "0".
     */
    private void syncChatState() {
        fragments = new ArrayList<>();
        if (fragments.size() == 0) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("type", "1");
            type1Fragment = new ZhangdanFragment();
            type1Fragment.setArguments(bundle1);
            fragments.add(type1Fragment);


            type0Fragment = new ZhangdanFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("type", "0");
            type0Fragment.setArguments(bundle2);
            fragments.add(type0Fragment);
            checkKeyboardHeight();
        }
    }

    /**
     * Dereferences both fragment fields, which are set only in syncChatState.
     */
    public void initLifecycleHelper() {
        type1Fragment.createProgressDialog();
        type0Fragment.createProgressDialog();
    }

    private void checkKeyboardHeight() {

        cursorImage = (ImageView) findViewById(R.id.cursor_im);
        // The cursor offset is worked out from the cursor image and tabCount, which is 2.
        cursorOffset = DensityUtils.calculateCursorOffset(this, cursorImage, tabCount);

        tabGroup = (RadioGroup) findViewById(R.id.rg);

        tab1 = (RadioButton) findViewById(R.id.rb1);
        tab2 = (RadioButton) findViewById(R.id.rb2);


        tabGroup.setOnCheckedChangeListener(new ExpandTabCheckListener(this));
        // Replaces the ViewPager found in onCreate with the same view cast to
        // ControlScrollViewPager. The layout's viewPager view must be of that type, or the cast
        // throws.
        viewPager = (ControlScrollViewPager) findViewById(R.id.viewPager);

        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(tabAdapter);

        // ViewPager does not accept a limit below 1 and falls back to 1, so the neighbouring page
        // is still kept alive.
        viewPager.setOffscreenPageLimit(0);

        viewPager.setOnPageChangeListener(new ExpandPageChangeListener(this));

    }

}
