/*
 * Runs a swipeable guide of full-screen image panels with a row of page dots. One ImageView per
 * panel is built and handed to the pager. The dots are taken from existing children of the dot
 * area, so the layout must supply at least as many ImageView children as there are panels.
 * Selecting a page moves the enabled dot. On the last page a start button replaces the skip
 * control. The start button records that the guide has been seen, along with the app version, then
 * opens the main screen.
 */
package com.app.pinealgland.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.utils.VersionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	/**
	 * The panel count drives the pages, the dots and the last-page check; with four panels, page 3
	 * is the last.
	 */
	private static final int[] panels = new int[] { R.drawable.panel01,
			R.drawable.panel02, R.drawable.panel03, R.drawable.panel04 };

	private ViewPager viewPager;
	private ImageView[] dots;
	private Button startButton;
	private TextView skipButton;
	
	/**
	 * Index of the dot currently enabled; selectDot keeps it in step with the pager.
	 */
	private int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		startButton = (Button) findViewById(R.id.startBtn);
		startButton.setOnClickListener(this);
		startButton.setVisibility(View.GONE);
		skipButton = (TextView) findViewById(R.id.im_skip_btn);
		skipButton.setOnClickListener(new GuideEnterClickListener(this));

		List<View> views = new ArrayList<View>();
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ImageView iv;
		for (int i = 0; i < panels.length; i++) {
			iv = new ImageView(this);
			iv.setLayoutParams(mParams);
			// FIT_XY stretches each panel to fill the page, ignoring its aspect ratio.
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageResource(panels[i]);
			views.add(iv);
		}
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		GuidePagerAdapter gAdapter = new GuidePagerAdapter(views);
		viewPager.setAdapter(gAdapter);
		viewPager.setOnPageChangeListener(this);
		initDots();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The views are built once and kept, so each page is added to the pager on demand, removed
	 * when it leaves, and can be added again later.
	 */
	public class GuidePagerAdapter extends PagerAdapter {
		private List<View> views;

		public GuidePagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			// A null view list is treated as zero pages.
			return (views != null) ? views.size() : 0;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager saves no adapter state.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.dot_area);

		// Every dot starts disabled and tagged with its index; enabling dot 0 then marks the first
		// page as current.
		dots = new ImageView[panels.length];
		for (int i = 0; i < panels.length; i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(false);
			dots[i].setOnClickListener(this);
			dots[i].setTag(i);
		}

		currentPage = 0;
		dots[currentPage].setEnabled(true);
	}

	private void goToPage(int position) {
		if (position < 0) {
			return;
		}
		if (position < panels.length) {
			viewPager.setCurrentItem(position);
		}
	}

	private void selectDot(int position) {
		// Ignores indexes outside the dot range and the page that is already current, so the same
		// dot is never disabled right after being enabled. For example, going from page 1 to page
		// 2 enables dot 2, disables dot 1 and sets currentPage to 2.
		if (position < 0 || position > dots.length - 1
				|| currentPage == position) {
			return;
		}
		dots[position].setEnabled(true);
		dots[currentPage].setEnabled(false);

		currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectDot(position);
		// With four panels, only position 3 shows the start button; every other position shows the
		// skip control instead.
		if (position == panels.length - 1) {
			startButton.setVisibility(View.VISIBLE);
			skipButton.setVisibility(View.GONE);
		} else {
			startButton.setVisibility(View.GONE);
			skipButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startBtn:
			// The state is saved before the main screen opens, and finish removes the guide from
			// the back stack.
			saveFirstEnterState();
			openActivity(MainActivity.class);
			finish();
			break;
		}
	}

	final void saveFirstEnterState() {
		SharePref.getInstance().saveString("isFirstEnter", "false");
		// The empty-string prefix turns the version name into a string, so a null name is stored
		// as "null".
		SharePref.getInstance().saveString(
				"version",
				"" + VersionUtils.getVersionName(this));
	}
}
