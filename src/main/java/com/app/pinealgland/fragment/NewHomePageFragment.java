/*
 * Builds the home tab: a rotating top banner, a search bar with text and voice entry, five
 * entrance icons, a nine-cell topic grid, an ad overlay and a mini player bar for the current
 * recording. HomePagePresenter, created in initViews, pushes data back through the HomePageView
 * callbacks, which either fill text views or launch another activity. The banner's page holders
 * read their image URLs from the presenter rather than from the page data handed to the banner.
 * Clicks are split between this fragment's onClick and separate listener objects that are built
 * with this fragment. The banner turns only between onResume and onPause, and the presenter's
 * timer is stopped when the view is destroyed.
 */
package com.app.pinealgland.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.ApplyLiveActivity;
import com.app.pinealgland.activity.LongStoryActivity;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.activity.PlayRecordListActivity;
import com.app.pinealgland.activity.SearchPersonActivity;
import com.app.pinealgland.activity.SearchPersonLoadingActivity;
import com.app.pinealgland.activity.SearchPersonVoiceActivity;
import com.app.pinealgland.activity.WebSiteActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.NewHomePageEntity;
import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.fragment.presenter.HomePagePresenter;
import com.app.pinealgland.fragment.view.HomePageView;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.mine.activity.ApplyConsultantActivity;
import com.app.pinealgland.mine.activity.ApplyListenerWebActivity;
import com.app.pinealgland.mine.activity.NewZoneActivity;
import com.app.pinealgland.ui.base.widgets.DialogHelper;
import com.app.pinealgland.ui.listener.view.NewListenerFragment;
import com.app.pinealgland.widget.CircleImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class NewHomePageFragment extends BaseFragment implements
		View.OnClickListener, HomePageView {


	/**
	 * Captured in onAttach(Context) and used as the Picasso context for the ad picture and the
	 * player avatar.
	 */
	private Context context;


    private View giftRightUpView,giftArea;

	private TextView usernameText,serviceText,serviceText2,serviceText3,priceText,listenerNameText;
	private ImageView userPicView;
	private TextView mediaNameText;
	private TextView userNameText;

	RelativeLayout mediaPlayLayout;
	private RelativeLayout mediaCloseButton;
	private TextView searchText;
	/**
	 * Registered in onViewCreated and unregistered in onDestroy.
	 */
	private HomeReceiver homeReceiver;
	/**
	 * Starts as seven placeholder entries built in initViews; showItems later swaps in the
	 * presenter's list.
	 */
	List<NewHomePageEntity.Entrence> entrenceList;
	RelativeLayout adLayout;
	ImageButton adImageButton;
    private ImageButton closeAdButton, adButton;

	/**
	 * Filled by the generated ViewBinder and set back to null by ButterKnife.unbind, which is why
	 * the view callbacks check it for null.
	 */
	@Bind(R.id.convenientBanner) ConvenientBanner convenientBanner;//顶部广告栏


	private ZhiboFragment zhiboFragment;
	SongYuFragment songYuFragment;
	NewListenerFragment listenerFragment;
	MainActivity mainActivity;
	private RadioGroup bottomRadioGroup;
	HomePagePresenter presenter;
	private static NewHomePageEntity homePageEntity = new NewHomePageEntity();

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shouye, container, false);
		// Binding right after inflation means convenientBanner is set before onViewCreated and
		// initViews run.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The receiver is registered on the host activity, not on this fragment, for four
		// account-related actions.
		homeReceiver = new HomeReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("bindPhone");
		intentFilter.addAction("change_user");
		intentFilter.addAction("unBindPhone");
		intentFilter.addAction("regiest_huiyuan");
		getActivity().registerReceiver(homeReceiver, intentFilter);
		initViews(view);
	}

    private void showAd(final NewHomePageEntity.Huodong huodong){
        // The overlay is shown only when pic, url and id are all non-empty; otherwise it keeps
        // whatever visibility the layout gave it.
        if(huodong == null) return;
        if(TextUtils.isEmpty(huodong.getPic()) || TextUtils.isEmpty(huodong.getUrl()) || TextUtils.isEmpty(huodong.getId())){
            return;
        }
        adImageButton.setVisibility(View.VISIBLE);
        adLayout.setVisibility(View.VISIBLE);
        // The picture goes into adButton; adImageButton is only made visible.
        Picasso.with(context).load(huodong.getPic()).into(adButton);

        // The close and tap listeners are separate classes handed this fragment, and for the tap
        // also the campaign, so the handling lives outside this class.
        closeAdButton.setOnClickListener(new HomeOverlayCloseListener(this));

        adButton.setOnClickListener(new HuodongClickListener(this,huodong));
    }



	/**
	 * Looks up and wires the views, configures the image loader, then builds the presenter and the
	 * topic grid. presenter and topicIconMap must exist before the grid gets its adapter, because
	 * binding a grid cell reads topicIconMap.
	 */
	void initViews(View view){
		giftRightUpView = view.findViewById(R.id.page_gift_right_up);
		usernameText = (TextView) view.findViewById(R.id.home_dongtai_username);
		serviceText = (TextView) view.findViewById(R.id.home_dongtai_fuWu);
		serviceText2 = (TextView) view.findViewById(R.id.home_dongtai_fuWu1);
		serviceText3 = (TextView) view.findViewById(R.id.home_dongtai_fuWu2);
		priceText = (TextView) view.findViewById(R.id.home_dongtai_price);
		listenerNameText = (TextView) view.findViewById(R.id.home_dongtai_listenername);
        giftArea = view.findViewById(R.id.page_gift_are);
        giftArea.setOnClickListener(this);


		searchText = (TextView) view.findViewById(R.id.et_search);
		searchText.setOnClickListener(this);

		view.findViewById(R.id.btn_search).setOnClickListener(this);
		view.findViewById(R.id.iv_voice_search_person).setOnClickListener(this);

		adImageButton = (ImageButton) view
				.findViewById(R.id.rl_guanggao);
		adLayout = (RelativeLayout) view.findViewById(R.id.rl_guanggao1);
		adButton = (ImageButton) view
				.findViewById(R.id.ib_guanggao);
        closeAdButton = (ImageButton) view
                .findViewById(R.id.close_guangao);

		mediaPlayLayout = (RelativeLayout) view.findViewById(R.id.in_media_play);
		stationIcon = (ImageView) view.findViewById(R.id.iv_station);

		userPicView = (CircleImageView) view.findViewById(R.id.iv_user_pic);
		mediaNameText = (TextView) view.findViewById(R.id.media_name);
		userNameText = (TextView) view.findViewById(R.id.user_name);
		mediaCloseButton = (RelativeLayout) view
				.findViewById(R.id.btn_media_close);

		// The bottom navigation bar belongs to the host activity, so it is looked up there rather
		// than in this fragment's view.
		bottomRadioGroup = (RadioGroup) getActivity().findViewById(R.id.rg_main_bottom_navigation_bar);

		entrenceList = new ArrayList<>();
		// i runs from 1 to 7, giving seven entries typed "1" through "7".
		for (int i = 1; i < 8; i++) {
			NewHomePageEntity.Entrence entrence = new NewHomePageEntity.Entrence();
			entrence.setType(""+i);
			entrenceList.add(entrence);
		}

		bindIconClicks(view);

		// Images are cached on disk but not in memory by default and are decoded as RGB_565 (two
		// bytes per pixel instead of four). The memory cache is capped at 2 * 1024 * 1024 =
		// 2097152 bytes.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheOnDisk(true).cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration
				.Builder(getActivity()).defaultDisplayImageOptions(options)
				.memoryCacheSize(2 * 1024 * 1024).build();
		ImageLoader.getInstance().init(configuration);

        // The presenter takes this fragment as its HomePageView. Because it is created here,
        // presenter is non-null for any click handled after initViews.
        presenter = new HomePagePresenter(getActivity(), this);
        topicIconMap = presenter.buildTopicIcons();
		topicAdapter = new TopicAdapter(getActivity());
		initTopics();
		((GridView) view.findViewById(R.id.gv_topic)).setAdapter(topicAdapter);
	}

	private void checkBinding() {
		if (!TextUtils.isEmpty(Account.getInstance().getMobile())) {
			return;
		}
		if (TextUtils.isEmpty(Account.getInstance().getSubUid())) {
			return;
		}
		if (Account.getInstance().getUid().equals(Account.getInstance().getSubUid())) {
			return;
		}
		String str = Account.getInstance().getSubUid();
		if (str.equals("0")) {
			return;
		}

	}


	/**
	 * In onActivityResult this is compared against the result code, not the request code.
	 */
	private final static int RESULT_TOPIC_SELECT = 111;

	private TopicAdapter topicAdapter;


	/**
	 * Maps a topic value string to a drawable id. TopicAdapter looks up each cell's icon here, so
	 * every key it asks for, including "1000", must be present, or unboxing the null Integer
	 * throws.
	 */
	private Map<String, Integer> topicIconMap;

	private void initTopics() {
        // The shared label and value arrays are filled only when nothing has set them yet. The two
        // split strings give twelve entries each, paired by index.
        if(AppApplication.new_listnerTopicRequest == null){
            AppApplication.new_listnerTopicRequest = "情感_婚姻_知命_家庭_职场_高考_同性_创业_海外_两性_青葱_其他"
                    .split("_");
            AppApplication.new_listnerTopicRequest_value = "1_2_8_4_3_10_9_11_12_13_14_100"
                    .split("_");
        }
        // Adds nine cells. Index 0 gets a fixed label, 1 to 7 take the shared label at the same
        // index, and 8 gets a fixed trailing label. For example, i = 3 adds
        // new_listnerTopicRequest[3].
        for (int i = 0; i < 9; i++) {
            if(i == 8){
                topicAdapter.addItem("更多");
            }else{
								if (i == 0) {
									topicAdapter.addItem("倾诉");
								} else {
									topicAdapter.addItem(AppApplication.new_listnerTopicRequest[i]);
								}
            }
        }

	}

	/**
	 * Runs on every resume so the player bar tracks AppApplication.entity. When it is set, the bar
	 * is shown with a running station animation and the entity's topic, name and avatar; when it
	 * is null, the bar is hidden.
	 */
	private void refreshMediaPlay() {
		Log.e("info", "" + SharePref.getInstance().getString("media_id"));
		if (AppApplication.entity != null) {
			mediaPlayLayout.setVisibility(View.VISIBLE);
			// The station icon's background must be an AnimationDrawable, or this cast throws.
			AnimationDrawable stationAnimation = (AnimationDrawable) stationIcon
					.getBackground();
			stationAnimation.start();
			mediaPlayLayout
					.setOnClickListener(new PlayRecordClickListener(this));
			// The entity's icon must be non-null, or getNormal() throws.
			Picasso.with(context)
					.load(AppApplication.entity.getUserIcon().getNormal())
					.into(userPicView);
			userPicView.setOnClickListener(new ZoneClickListener(this));
			mediaNameText.setText(AppApplication.entity.getTopic());
			userNameText.setText(AppApplication.entity.getUsername());
			mediaCloseButton.setOnClickListener(new HomeCloseClickListener(this));
		} else {
			mediaPlayLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * Request code for the voice search activity, matched in onActivityResult.
	 */
	private final int voiceSearchCode = 222;
	/**
	 * The five entrance icons. Each array index becomes the index passed to that icon's
	 * EntranceClickListener.
	 */
	private int[] iconIds = {R.id.qingsu_iv,R.id.xinqing_iv,R.id.hudongdiantai_iv,R.id.gongkaike_iv,R.id.qiuzhuguangchang_iv};
	ImageView[] iconViews = new ImageView[iconIds.length];

	void bindIconClicks(View view){
		// For example, index 2 binds R.id.hudongdiantai_iv with an EntranceClickListener given 2.
		for (int i = 0; i < iconIds.length; i++) {
			iconViews[i] = (ImageView) view.findViewById(iconIds[i]);
			iconViews[i].setOnClickListener(new EntranceClickListener(this, i));
		}
	}


	/**
	 * One holder per banner page: createView builds the ImageView once, and UpdateUI refills it
	 * for each position.
	 */
	public class BannerHolder implements com.bigkoo.convenientbanner.CBPageAdapter.Holder<String> {
		final NewHomePageFragment fragment = NewHomePageFragment.this;
		private ImageView bannerImage;
		@Override
		public View createView(Context context) {
			bannerImage = new ImageView(context);
			bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
			return bannerImage;
		}

		@Override
		public void UpdateUI(Context context, int position, String data) {
			// The data argument is ignored. The URL comes from the presenter's focus entity by
			// position, so that URL list needs an entry for every page index the banner shows.
			ImageLoader.getInstance().displayImage(presenter.getHomePageEntity().getFocusEntity().getUrlList().get(position),bannerImage);
			// A new listener is set on each update so it carries the current page index.
			bannerImage.setOnClickListener(new BannerClickListener(this, position));
		}

	}

	private ImageView stationIcon;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be MainActivity, or this cast throws. mainActivity is used for toasts, tab
		// switching and fetching the listener fragment.
		mainActivity = (MainActivity) getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Advances the banner every 5000 ms while the fragment is resumed; onPause stops it.
		convenientBanner.startTurning(5000);
		refreshMediaPlay();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onPause() {
		super.onPause();
		convenientBanner.stopTurning();
	}

	@Override
	public void onClick(View view) {
		// The three search entries share one gate. If the home data does not report isBound as "1"
		// and the account has no mobile number, a sub-user gets a toast and anyone else goes to
		// ApplyConsultantActivity with huiyuan "1"; otherwise the search opens. For example,
		// isBound "0", an empty mobile and isSubUser false lead to the consultant page.
		switch (view.getId()) {
        case R.id.iv_voice_search_person://搜索语音输入
            // This event is logged before the null check, so it fires even when home data is not
            // loaded and the tap does nothing else.
            MobclickAgent.onEvent(getActivity(), "N_Main_Searchaudio");
            if (presenter != null && presenter.getHomePageEntity() != null) {
                if (!"1".equals(presenter.getHomePageEntity().getIsBound()) && TextUtils.isEmpty(Account.getInstance().getMobile())) {
                    if (AppApplication.isSubUser) {
                        mainActivity.showTopToast("请切换至主账号申请慧员！", false);

                    } else {
                        Intent intent = new Intent(getActivity(), ApplyConsultantActivity.class);
                        intent.putExtra("huiyuan", "1");
												startActivity(intent);
                    }
                } else
                    startActivityForResult(new Intent(getActivity(), SearchPersonVoiceActivity.class), voiceSearchCode);
            }
            break;


            case R.id.btn_search://搜索文字输入
                if(presenter != null && presenter.getHomePageEntity() != null){
                    // Unlike the other two search entries, this event is logged only once home
                    // data exists.
                    MobclickAgent.onEvent(getActivity(), "N_Main_Searchicon");
                    if (!"1".equals(presenter.getHomePageEntity().getIsBound()) && TextUtils.isEmpty(Account.getInstance().getMobile())) {
                        if (AppApplication.isSubUser) {
                            mainActivity.showTopToast("请切换至主账号申请慧员！", false);

                        } else {
                            Intent intent = new Intent(getActivity(), ApplyConsultantActivity.class);
                            intent.putExtra("huiyuan", "1");
                            // Only the two text search paths add show_hint to the consultant
                            // request.
                            intent.putExtra("show_hint",true);
														startActivity(intent);
                        }
                    } else startActivity(new Intent(getActivity(), SearchPersonActivity.class));
                }
                break;
            case R.id.et_search:
				MobclickAgent.onEvent(getActivity(), "N_Main_Searchbar");
                if(presenter != null && presenter.getHomePageEntity() != null){
                    if (!"1".equals(presenter.getHomePageEntity().getIsBound()) && TextUtils.isEmpty(Account.getInstance().getMobile())) {
                        if (AppApplication.isSubUser) {
                            mainActivity.showTopToast("请切换至主账号申请慧员！", false);

                        } else {
                            Intent intent = new Intent(getActivity(), ApplyConsultantActivity.class);
                            intent.putExtra("huiyuan", "1");
                            intent.putExtra("show_hint",true);
														startActivity(intent);
                        }
                    } else startActivity(new Intent(getActivity(), SearchPersonActivity.class));
                }
                break;
			case R.id.page_gift_are:
                // presenter is set in initViews, so it is non-null here.
                presenter.onTrendClick();
				MobclickAgent.onEvent(getActivity(), "N_Main_Trends");
				break;
			case R.id.homepage_kefu:
				showPrice("80000");
				break;

			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String response = "";
		final Activity activity = getActivity();
		// Only an OK result reaches the voice search and request-code 100 branches. Any other
		// result code is checked against RESULT_TOPIC_SELECT instead.
		if (resultCode == activity.RESULT_OK) {
			if (requestCode == voiceSearchCode) {
				// Passes the voice activity's response extra on to the loading screen, with an
				// empty title.
				response = data.getStringExtra("response");
				Intent i = new Intent(getActivity(),
						SearchPersonLoadingActivity.class);
				i.putExtra("response", response);
				i.putExtra("title", "");
				startActivity(i);
			} else if (requestCode == 100) {
				// The listener fragment is fetched from the activity only when needed and may
				// still be null, hence the second check.
				if(listenerFragment == null) listenerFragment = mainActivity.getNewListenerFragment();
				if(listenerFragment != null) listenerFragment.refreshTopicButtons();
			}
		}else if(resultCode == RESULT_TOPIC_SELECT){
			SharePref.getInstance().saveString("who", "qinsu");
			String listenerIntentType;
			if (data != null && data.getStringExtra("topic") != null) {
				listenerIntentType = data.getStringExtra("topic");
				// The topic extra must be a decimal integer string, or parseInt throws
				// NumberFormatException. For example, "4" sets listenerType to 4.
				AppApplication.listenerType = Integer.parseInt(listenerIntentType);
				// The bottom tab switches to the listener page before the fragment is fetched, and
				// this branch then uses that fragment without a null check.
				mainActivity.check(R.id.rb_listener);
				listenerFragment = mainActivity.getNewListenerFragment();
				listenerFragment.createProgressBar();
				listenerFragment.showBackButton();
			}
		}
	}

    @Override
    public void showTitle(String title) {
        usernameText.setText(title);
    }

    @Override
    public void showBanner(String bannerTitle1, String bannerTitle2, String bannerTitle3) {
        serviceText.setText(bannerTitle1);
        serviceText2.setText(bannerTitle2);
        serviceText3.setText(bannerTitle3);
    }

    @Override
    public void showCategory(String category) {
        priceText.setText(category);
    }

    @Override
    public void showTagLine(String tagLine) {
        listenerNameText.setText(tagLine);
    }

    @Override
    public void showSubtitle(String subtitle) {
        // Ignores the subtitle text and slides the gift view from 1.5 of its own height below its
        // place back to its place over 600 ms. For example, a 100 px tall view starts 150 px down.
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0f);
        trans.setDuration(600);
        // Attached with setAnimation rather than started directly, so it runs when the view next
        // draws.
        giftRightUpView.setAnimation(trans);
    }

    @Override
    public void showList(List adapter) {
        // Each page gets its holder from BannerHolderCreator, while the images themselves come
        // from the presenter. The two drawables form the dot indicator for normal and focused
        // pages.
        if(convenientBanner != null) convenientBanner
                .setPages(new BannerHolderCreator(this), adapter)
                        //设置两个点图片作为翻页指示器
                        .setPageIndicator(new int[]{R.drawable.dot_normal2, R.drawable.dot_focuse})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
										.setPageTransformer(ConvenientBanner.Transformer.TabletTransformer);
    }

    @Override
    public void showImage(String imageUrl) {
        // The argument is used as the id extra for the recording list, not loaded as an image. Two
        // analytics events surround the launch.
        MobclickAgent.onEvent(getActivity(), "shouye_diantai");
        Intent i = new Intent(getActivity(), PlayRecordListActivity.class);
        i.putExtra("id", imageUrl);
        getActivity().startActivity(i);
        MobclickAgent.onEvent(getActivity(), "index_focus_1");
    }

    @Override
    public void showCard(String title, String topicId, String commentNum, String viewNum, String share) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("topic_Id", topicId);
        intent.putExtra("commentNum", commentNum);
        intent.putExtra("viewNum", viewNum);
        intent.setClass(getActivity(), LongStoryActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void showPrice(String userId) {
        // A null id opens nothing.
        if(userId != null) ActivityIntentHelper.toChatActivity(getActivity(), userId, "chat");
    }

    @Override
    public void showDate(String postType) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebSiteActivity.class);
        // postType travels as the url extra.
        intent.putExtra("url", postType);
        getActivity().startActivity(intent);
    }

    @Override
    public void createProgressDialog() {
        getActivity().startActivity(new Intent(getActivity(), ApplyListenerWebActivity.class));
    }

    @Override
    public void showLive(LiveRoom zhiboEntity) {
        // Copies the room's fields one to one into extras for ApplyLiveActivity, so zhiboEntity
        // must be non-null. The recorded time travels under the key playbackDuration.
        Intent intent = new Intent(getActivity(), ApplyLiveActivity.class);
        intent.putExtra("from", "HomePage");
        intent.putExtra("id", zhiboEntity.getId());
        intent.putExtra("uid", zhiboEntity.getUid());
        intent.putExtra("title", zhiboEntity.getTitle());
        intent.putExtra("content", zhiboEntity.getDescription());
        intent.putExtra("pic", zhiboEntity.getPic());
        intent.putExtra("startTime", zhiboEntity.getStartTime());
        intent.putExtra("price", zhiboEntity.getPrice());
        intent.putExtra("popularity", zhiboEntity.getPopularity());
        intent.putExtra("liveStatus", zhiboEntity.getStatus());

        intent.putExtra("aipaiUrl", zhiboEntity.getAipaiUrl());
        intent.putExtra("groupId", zhiboEntity.getGroupId());
        intent.putExtra("username", zhiboEntity.getUsername());
        intent.putExtra("playbackDuration", zhiboEntity.getRecordedTime());
        intent.putExtra("foreUrl", zhiboEntity.getForeUrl());
        intent.putExtra("foreDuration", zhiboEntity.getForeDuration());
        intent.putExtra("foreCapture", zhiboEntity.getForeCapture());
        intent.putExtra("capture", zhiboEntity.getCapture());
        startActivity(intent);
        MobclickAgent.onEvent(getActivity(), "index_focus_1");
    }

    @Override
    public void showItems(List entrenceList) {
        // Keeps the caller's list object itself, replacing the placeholders built in initViews.
        this.entrenceList = entrenceList;
    }

    @Override
    public void showActivity(NewHomePageEntity.Huodong huodong) {
        showAd(huodong);
        checkBinding();
    }

    @Override
    public void showAuthor(String author) {
        // The text passed in becomes the search bar hint.
        searchText.setHint(author);
    }

    @Override
    public void showIcon(NewHomePageEntity.Icon icon) {
        if(icon == null || TextUtils.isEmpty(icon.getAddress()) || !TextUtils.isEmpty(icon.getIsOpen())){
            return;
        }
    }

    @Override
    public void createProgressBar() {
        // Guarded like showList, since the banner field may already be unbound.
        if (convenientBanner != null)
            convenientBanner.setBackgroundColor(Color.parseColor("#38c0b9"));
    }

    @Override
    public void showRating(String uid) {
        Intent intent = new Intent(getActivity(), NewZoneActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered. Any exception here is
        // ignored so teardown continues.
        try {
            getActivity().unregisterReceiver(homeReceiver);
        } catch ( Exception e) {

        }
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the presenter's timer before ButterKnife.unbind clears the banner field.
		if (presenter != null) {
			presenter.stopTimer();
		}
		ButterKnife.unbind(this);
	}

	/**
	 * Holds the title and icon views of one topic cell.
	 */
	class TopicViewHolder extends BaseViewHolder2 {
		TextView titleText;
		ImageView iconView;

		public TopicViewHolder(View convertView) {
			super(convertView);
			titleText = (TextView) convertView.findViewById(R.id.tv_topic);
			iconView = (ImageView) convertView.findViewById(R.id.iv_topic);
		}

	}

	/**
	 * Every cell uses item_shouye, so the view type is ignored.
	 */
	class TopicAdapter extends ViewHolderAdapter<String, TopicViewHolder> {


		public TopicAdapter(Context context) {
			super(context);
		}

		@Override
		protected int getLayoutId(int viewType) {
			return R.layout.item_shouye;
		}

		@Override
		protected TopicViewHolder createViewHolder(View convertView, int itemViewType) {
			return new TopicViewHolder(convertView);
		}

		@Override
		protected void bindViewHolder(TopicViewHolder holder, String item, int position) {
			holder.titleText.setText(item);
			// Only cell 0, the fixed first label, is drawn with fake bold text.
			if (position == 0) {
				holder.titleText.getPaint().setFakeBoldText(true);
			}
			// Cell 8 is the fixed trailing entry and uses icon key "1000"; every other cell uses
			// the value at the same index. For example, position 3 reads value "4" and loads
			// topicIconMap.get("4").
			if (position == 8) {
				holder.iconView.setImageResource(topicIconMap.get("1000"));
			} else {
				holder.iconView.setImageResource(topicIconMap.get(AppApplication.new_listnerTopicRequest_value[position]));
			}
		}

	}

	private void search(String key_search) {
		setmProgressDialog(DialogHelper.createProgressDialog(getContext(), getContext().getString(R.string.message_search_internet), false));
		showProgressDialog();
		Map<String, String> params = new HashMap<>();
		params.put("uid", Account.getInstance().getUid());
		params.put("q", key_search);
		HttpClient.postAsync("http://www.counsel-app.example/app/search/searchSyn", HttpClient.getRequestParams(params), new HotSearchCallback(this, key_search));
	}

	private class HomeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getAction();


		}
	}
}
