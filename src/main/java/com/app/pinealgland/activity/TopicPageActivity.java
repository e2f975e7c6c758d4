/*
 * Shows a topic screen with two swipeable fragment pages, NewPageFragment first and HotFragment
 * second, both filtered by a subType code read from the launching intent, under a title chosen
 * from that code. onCreate builds the fragments and the pager before it wires the title bar, and
 * both steps read subType, so subType must be set first. The radio buttons and the pager keep each
 * other in step through two listeners, while onPageScrolled slides a cursor image under the tabs.
 * Tapping the title or the top button opens a topic picker, and its result replaces subType and is
 * pushed into both fragments.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.FragmentTabAdapter;
import com.app.pinealgland.fragment.HotFragment;
import com.app.pinealgland.fragment.NewPageFragment;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.widget.ControlScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 主题页
 */
public class TopicPageActivity extends BaseActivity implements View.OnClickListener  {


	private TextView titleView;
	private String subType;//类型
	private SharedPreferences preferences;
	private ControlScrollViewPager viewPager;// 页卡内容
	/**
	 * Filled once by syncChatState; the order of this list is the page order that the adapter and
	 * the tab constants rely on.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();//添加进去的fragment
	private ImageView cursorImage;// 动画图片
	private RadioButton radioButton1,radioButton2,radioButton3;
	private static final int TAB_FIRST = 0;
	private static final int TAB_SECOND = 1;
	private static final int TAB_THIRD = 2;
	private static final int TAB_FOURTH = 3;

	public NewPageFragment newFm;
	public HotFragment hotFm;
	/**
	 * Cursor image width in pixels, set in checkKeyboardHeight and used to centre the cursor
	 * within each third of the screen.
	 */
	private int cursorWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_page);
		subType = getIntent().getStringExtra("subType");
		// A missing extra falls back to code "1", so the equals checks and the fragment arguments
		// never see null.
		if(subType == null){
			subType = "1";
		}
		syncChatState();
		initLifecycleHelper();
	}

	/**
	 * 统计页面
	 */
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
	 * 绑定标题栏事件并按类型设置标题
	 */
	private void initLifecycleHelper() {
		findViewById(R.id.backBtn).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.textView1);
		titleView.setOnClickListener(this);
		ImageView btn = (ImageView) findViewById(R.id.topBtn);
		btn.setOnClickListener(this);

		// Each code is checked on its own; an unknown code matches none and leaves whatever title
		// the layout already shows.
		if(subType.equals("1")){
			titleView.setText("情感");
		}
		if(subType.equals("2")){
			titleView.setText("婚姻");
		}
		if(subType.equals("4")){
			titleView.setText("家庭");
		}
		if(subType.equals("3")){
			titleView.setText("职场");
		}
		if(subType.equals("5")){
			titleView.setText("亲子");
		}
		if(subType.equals("0")){
			titleView.setText("全部");
		}
		if(subType.equals("100")){
			titleView.setText("其他");
		}


	}

	/**
	 * 创建页卡fragment
	 */
	private void syncChatState() {
		// The guard keeps a second call from adding duplicate fragments and rebinding the pager.
		if(fragments.size() == 0) {
			// One Bundle is shared by both fragments, so each receives the same "type" value.
			Bundle bundle = new Bundle() ;
			bundle.putString("type",subType);
			hotFm = new HotFragment();
			newFm = new NewPageFragment();
			hotFm.setArguments(bundle);
			newFm.setArguments(bundle);
			// NewPageFragment is added before HotFragment, which makes it page 0 (rb1) and
			// HotFragment page 1 (rb2).
			fragments.add(newFm);
			fragments.add(hotFm);
			checkKeyboardHeight();
		}
	}

	/**
	 * 初始化tab和页卡
	 */
	private void checkKeyboardHeight() {
		cursorImage = (ImageView) findViewById(R.id.cursor_im);
		// 计算动画图片宽度
		cursorWidth = DensityUtils.getCursorWidth(this, cursorImage, 3);

		//绑定tab事件
		RadioGroup rg = (RadioGroup) findViewById(R.id.rg);
		radioButton1 = (RadioButton) findViewById(R.id.rb1);
		radioButton2 = (RadioButton) findViewById(R.id.rb2);
		radioButton3 = (RadioButton) findViewById(R.id.rb3);
		// rb3 also has the group's checked listener, so tapping it both selects page TAB_THIRD and
		// opens Pgae_Station_Activity through onClick.
		radioButton3.setOnClickListener(this);

		RadioCheckedListener radioCheckedListener = new RadioCheckedListener();
		rg.setOnCheckedChangeListener(radioCheckedListener);

		viewPager = (ControlScrollViewPager) findViewById(R.id.viewPager);
		FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(tabAdapter);
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * Maps a checked radio id to a pager index; ids not listed leave the page unchanged.
	 */
	private class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
				case R.id.rb1:
					viewPager.setCurrentItem(TAB_FIRST);
					break;
				case R.id.rb2:
					viewPager.setCurrentItem(TAB_SECOND);
					break;
				case R.id.rb3:
					viewPager.setCurrentItem(TAB_THIRD);
					break;
			}
		}
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// arg0 is the left page index and arg2 is the swipe's pixel offset; dividing by 3
			// shrinks the swipe distance to the width of one tab.
			int one = arg2 / 3;
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cursorImage.getLayoutParams();
			int fourth = DensityUtils.getScreenWidth(activity);
			int offset = fourth / 3;
			// Example: with a 1080 px screen and a cursorWidth of 120, offset is 360 and the
			// margin on page 0 is 120; halfway through a swipe arg2 is 540, one is 180 and the
			// margin becomes 300.
			params.leftMargin = one + arg0 * offset + (offset - cursorWidth) / 2;
			cursorImage.setLayoutParams(params);
		}

		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
				case TAB_FIRST:
					radioButton1.setChecked(true);
					break;
				case TAB_SECOND:
					radioButton2.setChecked(true);
					break;
				case TAB_THIRD:
					radioButton3.setChecked(true);
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.backBtn:
				finish();
				break;
			case R.id.topBtn:
			case R.id.textView1:
				// Request code 101 is the one onActivityResult checks before it reads the chosen
				// topic.
				Intent intent1 = new Intent(this, HomePageTopicActivity.class);
				AppLogger.v("---"+titleView.getText().toString());
				intent1.putExtra("topic", titleView.getText().toString());
				startActivityForResult(intent1, 101);
				break;
			case R.id.rb3:
				Intent intent = new Intent(this,Pgae_Station_Activity.class);
				startActivity(intent);
				break;
		}
	}

	// activity返回数据接受
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request 101 is handled: the returned type replaces subType,
		// both fragments are given it, and then createProgressDialog is called on each.
		if (resultCode == RESULT_OK && requestCode == 101) {
			titleView.setText(data.getStringExtra("topic"));
			subType = data.getStringExtra("type");
			AppLogger.v("type----" + subType);
			newFm.setTagType(subType);
			hotFm.setTopicType(subType);
			newFm.createProgressDialog();
			hotFm.createProgressDialog();
		}
	}





}
