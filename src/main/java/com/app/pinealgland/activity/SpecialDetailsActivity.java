/*
 * Plays the videos of a course album and shows its course list and its comments in two swipeable
 * tabs under the player. onCreate either reads the album details from the launching intent and
 * builds the screen at once, or, when the fromSystem flag is set, first asks LiveModel for the
 * album and builds the screen later. The static fields id, uid, price, position and mActivity are
 * public and hold the values of the most recent instance; PageChangeListener reads mActivity. A
 * locked item goes through checkPurchase, which either opens the top-up screen or shows a purchase
 * confirmation dialog.
 */
package com.app.pinealgland.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.model.AlbumModel;
import com.app.pinealgland.activity.model.LiveModel;
import com.app.pinealgland.activity.view.ChatListView;
import com.app.pinealgland.adapter.FragmentTabAdapter;
import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.entity.ChatMessage;
import com.app.pinealgland.fragment.SpecialCommentFragment;
import com.app.pinealgland.fragment.SpecialDetailsFragment;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.utils.GuobiPayHelper;
import com.app.pinealgland.utils.NetworkUtils;
import com.app.pinealgland.utils.ShareHelper;
import com.app.pinealgland.widget.CircleImageView;
import com.app.pinealgland.widget.ControlScrollViewPager;
import com.app.pinealgland.widget.MyHorizontalScrpllView;
import com.app.pinealgland.widget.RewardAminView;
import com.app.pinealgland.window.GiftPlayTourWindow;
import com.app.pinealgland.zhibowatch.widget.media.MyMediaController;
import com.app.pinealgland.zhibowatch.widget.media.QkVideoView;
import com.qukan.playsdk.QkMediaPlayer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Besides handling clicks, the activity implements ChatListView; its two message callbacks and
 * removeBackgroundImage are empty here, and only addProgressView does work.
 */
public class SpecialDetailsActivity extends BaseActivity implements
		View.OnClickListener, ChatListView {

	/**
	 * These are static, so every instance writes the same slots, and readIntentExtras overwrites
	 * them on each normal start.
	 */
	static String username, title, description, sourceTag;
	public static String id;
	public static SpecialDetailsActivity mActivity;
	public static String price;
	/**
	 * Index of the course item now playing. onItemplayVideo sets it and onDestroy resets it to 0.
	 */
	public static int position = 0;
	public static String uid;
	//视图引用
	CircleImageView userAvatar;
	TextView userNameText;
	TextView courseNumText;
	TextView buyNumText;
	TextView buyButton;
	RelativeLayout jianjieLayout;
	ImageView jianjieCloseButton;
	TextView jianjieTitleText;
	TextView jianjieCourseText;
	TextView jianjieUsernameText;
	TextView jianjiePriceText;
	TextView jianjieContentText;
	TextView jianjieBuyButton;
	ImageView shareButton;
	ImageView rewardButton;
	ProgressBar progressBar;
	AlbumModel courseModel;
	FrameLayout rightDrawer;
	GiftPlayTourWindow giftWindow;
	LinearLayout.LayoutParams videoLayoutParams;

	// fragment
	private int cursorWidth;
	private ControlScrollViewPager contentPager;
	private RadioGroup tabGroup;
	private RadioButton courseTabButton;
	private RadioButton commentTabButton;
	SpecialDetailsFragment detailsFragment;
	private SpecialCommentFragment commentFragment;
	private ImageView cursorImage;
	private ImageView backButton;
	private QkVideoView videoView;
	MyMediaController mediaController;
	boolean fullScreen;
	RewardAminView rewardAnimView;
	ImageView backgroundImage;
    private boolean fromSystem;
    /**
     * Used only on the system-message path, to fetch the album before the screen is built.
     */
    private LiveModel specialModel;

	/**
	 * 视频播放界面
	 */
	RelativeLayout coverLayout;

	/**
	 * 课程详情
	 */
	RelativeLayout detailsLayout;

	private static final int MODE_NONE = 0x0000;

	private static final int MODE_COURSE = 0x0001;// 课程详情
	private static final  String EMPTY_TEXT = "";
	TextView albumTitleText;
	TextView courseIntroButton;
	private static final int MODE_COMMENT = 0x0002;// 评论

	/**
	 * The branch depends on the requested orientation, not on newConfig. Anything other than
	 * landscape restores the 205dp inline player, and landscape stretches the player over the
	 * whole screen.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			createLoadingDialog();
		} else {
			exitFullScreen();
		}
	}

	/**
	 * Restores the inline layout. It clears the fullscreen and no-limits window flags and sizes
	 * the player container to full width and 205dp, converted to pixels for the screen density. It
	 * then swaps the reward button for share and schedules ActivityHideControlsTask five seconds
	 * later.
	 */
	private void createLoadingDialog() {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		videoLayoutParams = (LinearLayout.LayoutParams) coverLayout
				.getLayoutParams();
		videoLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		videoLayoutParams.height = MyHorizontalScrpllView.dip2px(this, 205.0F);
		rewardButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.VISIBLE);
		coverLayout.setLayoutParams(videoLayoutParams);
		// This class passes 1 for the inline button state and 2 for the full-screen state.
		mediaController.setFullButtonImage(1);
		handler.postDelayed(new ActivityHideControlsTask(this), 5000);
	}

	/**
	 * Landscape counterpart of createLoadingDialog. It sets the window flags, lets the container
	 * fill its parent, shows reward instead of share and schedules HideControlsTask after five
	 * seconds.
	 */
	private void exitFullScreen() {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		videoLayoutParams = (LinearLayout.LayoutParams) coverLayout
				.getLayoutParams();
		videoLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		videoLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
		rewardButton.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.GONE);
		coverLayout.setLayoutParams(videoLayoutParams);
		mediaController.setFullButtonImage(2);
		handler.postDelayed(new HideControlsTask(this), 5000);
	}

	/**
	 * Built at construction with a reference to this activity. It is registered in onCreate on
	 * both entry paths and unregistered in onDestroy.
	 */
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, and lets onEvent receive String events from the
        // default bus.
        EventBus.getDefault().register(this);
		setContentView(R.layout.activity_special_details);
        specialModel = new LiveModel();
		// Opened from a system message: load the album first
        fromSystem = getIntent().getBooleanExtra("fromSystem",false);
        // On the system-message path every view field stays null until the album arrives.
        // onResume, onPause and onDestroy each check their fields for null because of this.
        if(fromSystem){
            initFromSystem();
        }
        else {
            initNormal();
        }


		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// 注册广播
		registerReceiver(networkReceiver, myIntentFilter);

		int status = NetworkUtils
				.getNetworkType();
		// A network type of 2 shows the mobile-data warning, 0 shows a second toast, and any other
		// value shows nothing.
		if (2 == status) {
			showToast("您正在使用数据流量！", false);
		} else if (0 == status) {
			showToast("", false);
		}
	}

    private void initFromSystem() {
       Intent intent = getIntent();
        id = intent.getStringExtra("");
        // CourseInfoCallback holds this activity and receives the loaded album.
        specialModel.loadLiveAlbum(new CourseInfoCallback(this), id);
    }

	/**
	 * Order matters here. The extras are read first because the gift window and AlbumModel are
	 * built from uid and id, and the views are looked up before loadAlbum so that its callback
	 * finds them bound.
	 */
	final void initNormal() {
		readIntentExtras();
		initMediaViews();
		initDetailViews();
        // The reward button anchors this window to coverLayout. Its send listener and its dismiss
        // listener both hold this activity.
        giftWindow = new GiftPlayTourWindow(SpecialDetailsActivity.this,
                uid, id, "8",
                1, new GiftSendListener(SpecialDetailsActivity.this));
        giftWindow.setOnDismissListener(new ControllerDismissListener(SpecialDetailsActivity.this));
        courseModel = new AlbumModel(id);
        courseModel.loadAlbum(new CourseListCallback(this));
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("zhibo_full_screen");
		// 注册广播
		registerReceiver(fullScreenReceiver, myIntentFilter);
		// Assigned last, so PageChangeListener, which reads mActivity for the screen width, refers
		// to this fully built instance.
		mActivity = this;
	}

	private void readIntentExtras() {
		username = getIntent().getStringExtra("username");
		uid = getIntent().getStringExtra("uid");
		id = getIntent().getStringExtra("");
		description = getIntent().getStringExtra("description");
		title = getIntent().getStringExtra("title");
		price = getIntent().getStringExtra("price");
		 sourceTag = getIntent().getStringExtra("");

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		unregisterReceiver(networkReceiver);
		// Because position is static, it is reset here so the next instance does not start from
		// this one's item.
		position = 0;
		if (videoView != null) {
			// Any exception from stopping or releasing the player is only logged, so the receivers
			// below are still unregistered.
			try {
				videoView.stopPlayback();
				videoView.release(true);
				videoView.stopBackgroundPlay();
			} catch (Exception e) {
				AppLogger.info(e.getMessage());
			}
		}
		// Registered in initNormal, which a system-message entry reaches only once its album loads.
		if (courseModel != null)
			unregisterReceiver(fullScreenReceiver);
	}

	@Subscribe
	public void onEvent(String MsgEvent) {
		// These events are ignored while the course tab is checked. On the comment tab they hide
		// or show the album details block, and any other string does nothing.
		if (courseTabButton.isChecked())
			return;
		if (MsgEvent.equals("close_layout")) {
			detailsLayout.setVisibility(View.GONE);
		} else if (MsgEvent.equals("open_layout")) {
			detailsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs for every item played. It loads the native libraries, whose call name says only once,
	 * and begins native profiling, which onPause ends. It also rebinds the controller and every
	 * playback listener before it sets the new source.
	 */
	public void initPlayer(String url, Boolean autoPlay) {
		QkMediaPlayer.loadLibrariesOnce(null);
		QkMediaPlayer.native_profileBegin("libqkplayer.so");
		videoView = (QkVideoView) findViewById(R.id.video_view);

		videoView.setMediaController(mediaController, this);
		setVideoSource(url, autoPlay);
		videoView
				.setOnInfoListener(new PlaybackInfoListener(SpecialDetailsActivity.this));

		videoView.setOnTouchEvent(new ControllerTouchListener(SpecialDetailsActivity.this));
		videoView.setOnCompletionListener(new PlaybackCompletionListener2(SpecialDetailsActivity.this));

		videoView.setOnPreparedListener(new PlaybackPreparedListener2(SpecialDetailsActivity.this));

		videoView.setOnErrorListener(new PlaybackErrorListener(SpecialDetailsActivity.this));
	}

	// 播放课程视频 具体课程
	public void onItemplayVideo(int pos) {

		// An item is blocked only when all four hold: the album is not marked paid with "1", the
		// item's free flag is "0", and price is non-empty and not "0". For example, an unpaid
		// album with item flag "0" and price "9.9" goes to checkPurchase, while the same item with
		// price "0" plays.
		if (!courseModel.getIsPayment().equals("1")
				&& courseModel.getItems().get(pos).getIsFree().equals("0")
				&& !TextUtils.isEmpty(price)
				&& !"0".equals(price)) {
			checkPurchase();

		} else {
			initPlayer(courseModel.getItems().get(pos).getAipaiUrl(), true);
            // The position is recorded only when playback actually starts.
            position = pos;
			detailsFragment.createProgressDialog();
		}

	}

	/**
	 * The URI is set even when autoPlay is false, so the start() call in onResume can begin
	 * playback later.
	 */
	private void setVideoSource(String path, boolean autoPlay) {
		videoView.setVideoURI(Uri.parse(path));
		if (autoPlay)
			videoView.start();
	}

	/**
	 * Created when the activity is constructed on the main thread, so the hide-controls tasks that
	 * the layout methods post run on the UI thread.
	 */
	Handler handler = new Handler();

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts any player that exists, including one paused by onPause.
		if (videoView != null) {
			videoView.start();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the native profiling begun in initPlayer. It runs only when a player exists, which
		// matches that begin call.
		if (videoView != null) {
			videoView.pause();
			QkMediaPlayer.native_profileEnd();
		}
	}

	/**
	 * Listens for the zhibo_full_screen action and is registered only in initNormal.
	 */
	private BroadcastReceiver fullScreenReceiver = new FullScreenReceiver(this);

	private void initMediaViews() {
		backgroundImage = (ImageView) findViewById(R.id.iv_bg);
		shareButton = (ImageView) findViewById(R.id.iv_dot);
		backButton = (ImageView) findViewById(R.id.back_btn);
		rightDrawer = (FrameLayout) findViewById(R.id.right_drawer);
		mediaController = new MyMediaController(this, this);
		backButton.setOnClickListener(this);
		coverLayout = (RelativeLayout) findViewById(R.id.bg_cover_image);
		rewardButton = (ImageView) findViewById(R.id.ivReward);
		rewardAnimView = (RewardAminView) findViewById(R.id.reward_anim);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

	}

	/**
	 * The order of the fragment list fixes the page indices: 0 is the details fragment and 1 the
	 * comment fragment. Both the tab listener and the page listener rely on this mapping.
	 */
	private void initDetailViews() {
		jianjieCloseButton = (ImageView) findViewById(R.id.jianjie_close);
		jianjieLayout = (RelativeLayout) findViewById(R.id.layout_jianjie);
		detailsLayout = (RelativeLayout) findViewById(R.id.specialDetails);

		albumTitleText = (TextView) findViewById(R.id.zhuanji_title);// 专辑标题
		courseIntroButton = (TextView) findViewById(R.id.course_jianjie);// 专辑介绍按钮
		userAvatar = (CircleImageView) findViewById(R.id.userPic);// 主播头像
		userNameText = (TextView) findViewById(R.id.userName);// 主播用户名
		courseNumText = (TextView) findViewById(R.id.courseNum);// 课程数
		buyNumText = (TextView) findViewById(R.id.buyNum);// 专辑已购买人数
		buyButton = (TextView) findViewById(R.id.btnBuy);// Buy按钮
		jianjieTitleText = (TextView) findViewById(R.id.jianjie_title);// 简介的标题
		jianjieCourseText = (TextView) findViewById(R.id.jianjie_course);// 简介的课程数
		jianjieUsernameText = (TextView) findViewById(R.id.jianjie_username);// 简介的用户名
		jianjiePriceText = (TextView) findViewById(R.id.jianjie_price);// 简介的价格
		jianjieContentText = (TextView) findViewById(R.id.tv_jianjie);// 简介文字
		jianjieBuyButton = (TextView) findViewById(R.id.jianjie_btnBuy);// Buy按钮

		contentPager = (ControlScrollViewPager) findViewById(R.id.viewPager);
		tabGroup = (RadioGroup) findViewById(R.id.rg);// tab组
		courseTabButton = (RadioButton) findViewById(R.id.rb1);// 课程Tab按钮
		commentTabButton = (RadioButton) findViewById(R.id.rb2);// 评论Tab

		cursorImage = (ImageView) findViewById(R.id.cursor_im);


		tabGroup.setOnCheckedChangeListener(new TabCheckListener());
		// 设定下划线宽度
		cursorWidth = DensityUtils.initCursor(this, cursorImage, 2);
		detailsFragment = new SpecialDetailsFragment();
		commentFragment = new SpecialCommentFragment();
		fragments.add(detailsFragment);
		fragments.add(commentFragment);
		FragmentTabAdapter tabAdapter = new FragmentTabAdapter(
				getSupportFragmentManager(), fragments);
		contentPager.setAdapter(tabAdapter);
		contentPager.setOffscreenPageLimit(0);
		// The tab listener and this page listener keep the radio group and the pager in step. A
		// swipe checks the matching radio button, whose listener then asks for the page already
		// shown.
		contentPager.setOnPageChangeListener(new PageChangeListener());

		jianjieCloseButton.setOnClickListener(this);
		courseIntroButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		jianjieBuyButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		rewardButton.setOnClickListener(this);
	}

	// tab页面切换按钮监听
	private class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb1:
				contentPager.setCurrentItem(0);
				detailsLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.rb2:
				contentPager.setCurrentItem(1);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Field initialisers run at construction, so this list exists before initDetailViews fills it
	 * and hands it to the adapter.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int position, float rat, int poisitonOffsetPixels) {
			// With two tabs the underline travels half as far as the page, so the pixel offset is
			// halved.
			int left = (poisitonOffsetPixels / 2);
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cursorImage
					.getLayoutParams();
			int w = DensityUtils.getScreenWidth(mActivity) / 2;
			int oldWidth = cursorWidth;

			// delta centres the underline in its tab. For a 1080px screen and a 200px cursor, w is
			// 540 and delta is 170, giving a margin of 170 on page 0, 440 halfway through a swipe
			// (offset 540, left 270) and 710 on page 1.
			int delta = (w - oldWidth) / 2;
			lp.leftMargin = position * w + left + delta;
			AppLogger.verbose("left:" + left + ""+ w + " gap:" + delta
					+ " margin:" + lp.leftMargin + " position" + position);
			cursorImage.setLayoutParams(lp);
		}

		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0:
				courseTabButton.setChecked(true);
				detailsLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				commentTabButton.setChecked(true);

				break;
			default:
				break;
			}

		}

	}

	@Override
	public void refreshRoomMsg(ChatMessage msg) {

	}

	@Override
	public void refreshListView(int operate) {

	}

	@Override
	public void addProgressView(View progressView) {
		// Keeps at most one view in the right drawer by removing any earlier progress view before
		// adding the new one.
		if (rightDrawer.getChildCount() > 0) {
			rightDrawer.removeAllViews();
		}
		rightDrawer.addView(progressView);

	}

	@Override
	public void removeBackgroundImage() {
	}

	@Override
	public void onBackPressed() {
		// In landscape, back does not leave the screen: it forces portrait and restores the inline
		// layout. In any other orientation the default back handling runs.
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			super.onBackPressed();
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			createLoadingDialog();
		}
	}

	@Override
	//点击监听
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			onBackPressed();
			break;
		case R.id.iv_dot:
			// The shared link carries the album id and the publisher uid.
			ShareHelper.getInstance().share(this, description,
					getIntent().getStringExtra(""), title,
					"" + id + "&uid=" + uid);
			break;
		case R.id.ivReward:
			giftWindow.showPopupWindow(coverLayout);
			break;
		case R.id.jianjie_close:
			jianjieLayout.setVisibility(View.GONE);
			break;
		// Both buy buttons lead to the same balance check.
		case R.id.jianjie_btnBuy:
		case R.id.btnBuy:
			checkPurchase();
			break;
		case R.id.course_jianjie:
			jianjieLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Asks GuobiPayHelper whether the balance covers the price. price must parse as a float, so a
	 * null or non-numeric value makes parseFloat throw. A result of 0 opens GuoBiTopUpActivity,
	 * and any other value shows a message dialog with BuyCourseClickListener attached.
	 */
	final void checkPurchase() {
		int TopUpType = GuobiPayHelper.getInstance().hudgePay(
				Float.parseFloat(price));
		switch (TopUpType) {
		case 0:// 金额不足，需要充值
			Intent intent = new Intent(SpecialDetailsActivity.this, GuoBiTopUpActivity.class);
			startActivity(intent);
			break;
		default:// 充足，直接消费
			String suffix = TopUpType == 2 ? "" : "";
			String content = "" + price + "" + suffix;
			CommonDialog.createMessageDialog(
					SpecialDetailsActivity.this, content,
					new BuyCourseClickListener(SpecialDetailsActivity.this)).show();
			break;
		}
	}

}
