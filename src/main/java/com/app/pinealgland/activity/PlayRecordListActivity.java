/*
 * Shows one recorded audio topic as a pull-to-refresh list: the first row is a player card, and
 * the other rows are comments or, in detail mode, the topic's detail text. onCreate builds the
 * list and its adapter, whose constructor registers the broadcast receiver, then wires the comment
 * input, reads the topic id from a view-intent URI or from extras, and starts MediaPlayerService.
 * Playback runs on broadcasts. The adapter sends CLICK_PLAYER, PAUSE_MEDIA and STOP_MEDIA, and its
 * receiver writes the shared progress and isPlaying fields from the service's progress, started
 * and finished broadcasts. A posted comment is sent over HTTP and appended to the list at once,
 * without waiting for the reply.
 */
package com.app.pinealgland.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.AudioEntity;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.entity.StationListEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.Down;
import com.app.pinealgland.service.MediaPlayerService;
import com.app.pinealgland.utils.DataUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 录音文件评论
 */
public class PlayRecordListActivity extends BaseActivity{
	//点击音频
	public static final String CLICK_PLAYER = "click_player";
	/**
	 * Action broadcast by pausePlayback, after the player card's controls have been switched to
	 * the paused look.
	 */
	public static final String PAUSE_MEDIA = "pause_media";
	/**
	 * Action broadcast while binding the player card when the stored "media_id" differs from the
	 * current entity's id.
	 */
	public static final String STOP_MEDIA = "stop";
	//退出播放器界面
	public static final String CLOSE_MEDIA = "close";
	public static final String SEEKBAR_PAOGRESS="seekbar_progress";
	/**
	 * Action the receiver treats as playback having started: it re-enables the controls and the
	 * list, starts the timer and saves "media_id".
	 */
	public static final String SEND_PLATER="send_player";
	/**
	 * Action the receiver treats as the end of the track; it is handled only once a player card
	 * has been bound.
	 */
	public static final String SEND_PLAYER_FINISH="media_finish";

	//刷新音频信息的请求码
	private final int refreshRequestCode = 1158;

	/**
	 * Gates all binding in bindViewHolder: while it is false, no row is filled in.
	 */
	boolean hasAudio;
	boolean mediaFinished;
	/**
	 * Audio data read when binding the player card and when starting playback; it must be non-null
	 * whenever hasAudio is true.
	 */
	AudioEntity audioEntity;
	/**
	 * Created and registered once, by the adapter constructor, and unregistered in onDestroy.
	 */
	private PlayerAdapter.MsgReceiver msgReceiver;
	/**
	 * Every service progress broadcast overwrites isPlaying; updatePlayback picks its branch from
	 * these two flags.
	 */
	public boolean isPlaying,isPause;
	/**
	 * Id of AppApplication.entity, compared with the stored "media_id" to tell whether a different
	 * recording was loaded.
	 */
	public String mid;
   LinearLayout commentLayout;
	EditText commentInput;
	/**
	 * Empty means a top-level comment; a non-empty value adds reply_id to the next post and is
	 * then cleared.
	 */
	String replyId="";
	String topicId;
	String replyContent="";
	/**
	 * Playback position in milliseconds. It is the Chronometer's offset from elapsedRealtime and
	 * the seek bar value, whose max is total seconds * 1000.
	 */
	int progress=0;
	PullToRefreshListView listView;
	PlayerAdapter playerAdapter;
	/**
	 * Lets loadPage send the comment-list request only once per activity instance.
	 */
	boolean firstLoad=true;


	private String category;
	StationListEntity station;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_record_list);
		// Puts this activity in a static field of MediaPlayerService.
		MediaPlayerService. mActivity=this;
		// Must run in onCreate: onResume uses playerAdapter, which is set here, and commentInput,
		// which initLifecycleHelper sets.
		syncChatState();
		initLifecycleHelper();
		// A view intent carries the topic id as the "id" query parameter; otherwise it comes from
		// the "id" extra.
		if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
			Uri uri = getIntent().getData();
			if (uri != null) {
				topicId = uri.getQueryParameter("id");
			}
		}else{
			if(getIntent().getParcelableExtra("entity")!=null) {
				station = getIntent().getParcelableExtra("entity");//通过动态传来的实体
			}
			// finish() only schedules the close, so the rest of onCreate, startService included,
			// still runs without an id.
			if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
				finish();
			}else{
				topicId = getIntent().getStringExtra("id");
			}
			category=getIntent().getStringExtra("isCategory");
		}
		startService(new Intent(this,MediaPlayerService.class));
	}
	@Override
	public void onResume() {
		super.onResume();
		replyId = "";
		replyContent = "";
		// Redraws the rows so that rebinding the player card re-syncs the timer and the animation
		// with the current progress.
		if (isPlaying) {
			playerAdapter.notifyDataSetChanged();
		}
		commentInput.setHint("我来说两句...");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for this activity's own request code reloads the audio info.
		if (resultCode == RESULT_OK && requestCode == refreshRequestCode) {
			getAudioInfo();
		}
	}

	private void initLifecycleHelper() {
		commentInput = (EditText ) findViewById(R.id.ed_comment);
		commentLayout= (LinearLayout) findViewById(R.id.layout_comment);
//TextWatcher监听输入框
		commentInput.addTextChangedListener(new PlayRecordCommentWatcher(this));
//点击edittext
		commentInput.setOnClickListener(new PlayRecordFocusClickListener(this));
		((Button) findViewById(R.id.releaseBtn)).setOnClickListener(new PlayRecordSendClickListener(this));
	}



	private void syncChatState() {
		listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
		// The list stays disabled until the receiver handles SEND_PLATER.
		listView.setEnabled(false);
		playerAdapter = new PlayerAdapter(this,20);
		listView.setAdapter(playerAdapter);
//下拉刷新
		listView.setOnRefreshListener(new PlayRecordRefreshListener(this));
		//点击条目
		listView.setOnItemClickListener(new PlayRecordReplyClickListener(this));
		// postAtTime takes an absolute SystemClock.uptimeMillis time. On a running device, 1000 is
		// already past, so the runnable is queued to run right after pending messages.
		new Handler().postAtTime(new PlayRecordAudioRunnable(this), 1000);
		// The placeholder entity holds position 0, which bindViewHolder fills as the player card.
		playerAdapter.addItem(new CommentEntity());
	}
	PagedListAdapter.PageLoadListener dataCallback=new PlayRecordAdapterCallback(this);

	final void checkKeyboardHeight() {
		// Starts an asynchronous adapter refresh; dataCallback receives the page-load result.
		playerAdapter.refleshAsync(dataCallback);
	}
	
	/**
	 * Both lists are cleared on back. localComments alone decides whether the player card shows
	 * the no-comment layout.
	 */
	List<CommentEntity> comments=new ArrayList<CommentEntity>();
	List<CommentEntity> localComments=new ArrayList<CommentEntity>();/**
	 * 发送评论
	 * @param content
	 */
	void postComment(final String content) {
		// The same instance goes to the response handler and to the list, so the handler can
		// update the row already shown.
		final CommentEntity entity = new CommentEntity();
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", String.valueOf(Account.getInstance().getUid()));
		params.put("topic_id", topicId);
		params.put("type", "1");
		params.put("content", String.valueOf(content));
		// createLoadingDialog shows nothing; it only reports whether replyId is set, so the reply
		// target is used once.
		if (createLoadingDialog()) {
			params.put("reply_id", replyId);
			replyId = "";
		}
		HttpClient.postAsync("http://www.audio-app.example/app/topic/addComment",HttpClient.getRequestParams(params), new PlayRecordCommentHandler(this,entity));
 		// Runs right after queuing the request, so the comment shows before any server response.
 		addCommentEntry(entity, content);
	}

	private void addCommentEntry(final CommentEntity entity, final String content) {
		entity.setContent(content);
		CommentEntity.UserInfo userInfo = new CommentEntity.UserInfo();
		userInfo.setPic(Account.getInstance().getPic());
		userInfo.setName(Account.getInstance().getUsername());
		entity.setUserInfo(userInfo);
		// DataUtil.format is given seconds, not milliseconds.
		entity.setTime(DataUtil.format(System.currentTimeMillis() / 1000));
		entity.setUid(Account.getInstance().getUid());
		comments.add(entity);
		localComments.add(entity);
		playerAdapter.addItem(entity);
	}

	/**
	 * Returns true when replyId is non-empty; it has no other effect.
	 */
	private boolean createLoadingDialog() {
		return !TextUtils.isEmpty(replyId);
	}

	
	public void getAudioInfo() {
		// The response goes to PlayRecordAudioHandler; "isCategory" is sent only when the intent
		// supplied a non-empty value.
		showLoadingDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", topicId);
		if(!TextUtils.isEmpty(category)){
			params.put("isCategory", category);
		}
		HttpClient.postAsync("http://www.audio-app.example/app/zhibo/getAudio",HttpClient.getRequestParams(params), new PlayRecordAudioHandler(this));;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the single registration in the PlayerAdapter constructor.
		unregisterReceiver(msgReceiver);
	}

	boolean showDetail;

	/**
	 * 发送关闭播放器广播
	 */
	final void sendCloseBroadcast() {
		// Bare CLOSE_MEDIA action with no extras.
		Intent closeIntent=new Intent(CLOSE_MEDIA);
		sendBroadcast(closeIntent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back clears both comment lists and leaves detail mode before finishing, and reports
			// the key as handled.
			comments.clear();
			showDetail = false;
			localComments.clear();
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	class PlayerAdapter extends PagedListAdapter<CommentEntity,  BaseViewHolder2> {
		final PlayRecordListActivity activity = PlayRecordListActivity.this;

		// Player card holder kept from the last bind; the receiver and the playback methods use
		// it, so the card must be bound before they run.
		PlayerHolder holder;
		Animation rotateAnim;
		Handler handler = new Handler();
		// Started on a new Thread each time playback starts or resumes.
		Runnable progressRunnable=new PlayerProgressRunnable(this);

		public PlayerAdapter( Context context,int pageSize) {
			super(context,pageSize);
			// msgReceiver is an activity field, so the receiver is registered at most once.
			if ((msgReceiver == null)) {
				msgReceiver = new MsgReceiver();
				IntentFilter intentFilter = new IntentFilter();
				// The service's progress action carries "progress" and "isPlaying" extras.
				intentFilter.addAction("com.app.zhihui.service.RECEIVER");
				intentFilter.addAction(SEND_PLATER);
				intentFilter.addAction(SEND_PLAYER_FINISH);
				registerReceiver(msgReceiver, intentFilter);
			}

		}
		@Override
		protected PagedDataSource<CommentEntity> createDataSource() {
			return new PlayerDataSource();
		}

		@Override
		protected int getLayoutId(final int type) {
			return type == 0?R.layout.item_player:R.layout.item_home_in_comment;
		}

		@Override
		protected BaseViewHolder2 createViewHolder(View v, int type) {
			return type==0?new PlayerHolder(v):new CommentHolder(v);
		}

		@Override
		protected void bindViewHolder(BaseViewHolder2 viewHolder, CommentEntity data, int position) {
			// With audio loaded, position 0 binds the player card and every other position binds a
			// comment row.
			if(position==0&&hasAudio){
				this.holder=(PlayerHolder)viewHolder;
				//设置图片
				this.holder.listenerName.setText(audioEntity.getUsername());
				this.holder.userName.setText(audioEntity.getSubUsername());
				Picasso.with(getContext()).load(audioEntity.getBack_pic()).into(this.holder.background);
				//被播录音文件的音频
				Picasso.with(getContext()).load(audioEntity.getUserIcon().getNormal()).into(this.holder.listenerThumb);
				this.holder.listenerThumb.setOnClickListener(// 跳转到用户个人界面
						new ZoneClickListener2(this));
				Picasso.with(getContext()).load(audioEntity.getSubUserIcon().getNormal()).into(this.holder.userThumb);
				// The no-comment layout shows only when no comment has been posted locally and the
				// comment tab is active.
				if (localComments.size() < 1&&!showDetail) {
					this.holder.noCommentLayout.setVisibility(View.VISIBLE);
				} else {
					this.holder.noCommentLayout.setVisibility(View.GONE);
				}
				// Sub_pic values "1", "2" and "3" replace the image Picasso loads with a built-in
				// drawable; other values keep the loaded image.
				if (audioEntity.getSub_pic().equals("1")) {
					this.holder.userThumb.setImageResource(R.drawable.record_player_man);//男
				}
				if (audioEntity.getSub_pic().equals("2")) {
					this.holder.userThumb.setImageResource(R.drawable.record_player_women);//女
				}
				if (audioEntity.getSub_pic().equals("3")) {
					this.holder.userThumb.setImageResource(R.drawable.record_player_qunzhong);//群聊
				}

				this.holder.recordTitle.setText(audioEntity.getTopic());
				// total is in seconds. For "125", Date(125000) formatted as mm:ss gives "02:05".
				// Minutes wrap at the hour, so "3725" also shows "02:05".
				long total = !TextUtils.isEmpty(audioEntity.getTotal()) ?Long
						.parseLong(audioEntity.getTotal()) : 0;
				final SimpleDateFormat format = new SimpleDateFormat("mm:ss");
				String timeStr = format.format(new Date(total* 1000));
				this.holder.totalTimeLabel.setText(timeStr);
				this.holder.tourIcon.setOnClickListener(new GiftTourClickListener(this));
				this.holder.tourContent.setText(audioEntity.getText());
				this.holder.tourContent.setOnClickListener(new GiftListClickListener(this));

				rotateAnim = AnimationUtils.loadAnimation(getContext(),
						R.anim.listener_playing_rotate);
				LinearInterpolator lir = new LinearInterpolator();
				rotateAnim.setInterpolator(lir);

				if(AppApplication.entity!=null){
					mid=AppApplication.entity.getId();//如果id不为空 赋值
				}
				// A saved "media_id" that differs from mid means another recording was playing, so
				// progress resets and the service is told to stop.
				if(!TextUtils.isEmpty(SharePref.getInstance().getString("media_id"))&&!SharePref.getInstance().getString("media_id").equals(mid)){
					progress=0;
					isPlaying=false;
					sendBroadcast(new Intent(STOP_MEDIA));//换了另一个录音条发送停止广播
				}

				// Applies the current playback state to the freshly bound card.
				updatePlayback();

				//实现seekbar拖动的逻辑
				this.holder.progressBar	.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
				this.holder.nextButton.setOnClickListener(new NextTrackClickListener(this));
				this.holder.lastButton.setOnClickListener(new PrevTrackClickListener(this));
				//播放控制
				this.holder.playButton.setOnClickListener(new PlayPauseClickListener(this));
				this.holder.shareButton.setOnClickListener(new ShareClickListener(this));
				this.holder.stopButton.setOnClickListener( new PlayerStopClickListener(this));
				this.holder.commentTab.setOnClickListener(new PlayerCommentModeClickListener(this));
				this.holder.detailTab.setOnClickListener(new PlayerAddCommentClickListener(this, this.holder));
			}else if(hasAudio){
				final CommentHolder commentHolder=(CommentHolder)viewHolder;
				final CommentEntity item = data;
				commentHolder.zanArea.setVisibility(View.GONE);
				commentHolder.typeLayout.setVisibility(View.GONE);
				// In detail mode every comment row shows the topic's detail text in place of its
				// comment.
				if (!showDetail) {
					commentHolder.dateLabel.setText(item.getTime());
					commentHolder.commentLayout.setVisibility(View.VISIBLE);
					commentHolder.detailArea.setVisibility(View.GONE);
					commentHolder.commentLayout.setBackgroundColor(getContext().getResources()
							.getColor(R.color.record_color));
					// Any exception while building the request, such as a null user info or
					// picture, falls back to the default avatar.
					try {
						Picasso.with(getContext()).load(item.getUserInfo().getPic().getSmall())
								.into(commentHolder.avatar);
					} catch (Exception e) {
						Picasso.with(getContext()).load(R.drawable.default_avatar).into(commentHolder.avatar);
					}
					commentHolder.avatar.setOnClickListener(new PlayerProfileClickListener(this, item));
					commentHolder.nameLabel.setText(item.getUserInfo().getName());
					commentHolder.ownerLabel.setVisibility(View.GONE);
					commentHolder.contentText.setText(item.getContent());
				} else {
					commentHolder.commentLayout.setVisibility(View.GONE);
					commentHolder.detailArea.setVisibility(View.VISIBLE);
					commentHolder.detailText.setText(audioEntity.getDetail());
				}
			}
		}

		// Three cases. While playing, it restarts the animations, the timer and the progress
		// thread. When neither playing nor paused, it resets the controls and calls startPlayback.
		// When paused, it does nothing.
		private void updatePlayback() {
			if(isPlaying){
				holder.listenerThumbRotate.setAnimation(rotateAnim);
				holder.userThumbRotate.setAnimation(rotateAnim);
				// The base is set back by progress, so with progress 30000 the timer shows 00:30
				// and counts on from there.
				holder.elapsedTimer.setBase(SystemClock.elapsedRealtime() - progress);
				holder.elapsedTimer.start();
				holder.playButton.setImageResource(R.drawable.record_pause);
				new Thread(progressRunnable).start();
			}else if(!isPause){
				holder.elapsedTimer.setBase(SystemClock.elapsedRealtime() - progress);
				holder.elapsedTimer.stop();
				// Seek bar max is total seconds in milliseconds: a total of "90" gives 90000.
				holder.progressBar.setMax((TextUtils.isEmpty(audioEntity.getTotal()) ? 0
						: Integer.parseInt(audioEntity.getTotal())) * 1000);
				holder.progressBar.setProgress(progress);
				holder.playButton.setImageResource(R.drawable.record_play);
				holder.progressBar.setEnabled(false);
				holder.userThumbRotate.clearAnimation();
				holder.listenerThumbRotate.clearAnimation();
				// So binding a card that is neither playing nor paused starts playback
				// automatically.
				startPlayback();
			}
		}

		/**
		 * 分享类型  1.录音  2.动态3.路由
		 * @param uid
		 * @param toId
		 * @param type
		 */
		void countShare(String uid, String toId, String type) {
			// Type "1" counts a share of a recording, per the javadoc's type list.
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", uid);
			params.put("toId", toId);
			params.put("type", type);
			HttpClient.postAsync("http://www.audio-app.example/app/userZone/countShare",
					HttpClient.getRequestParams(params), new PlayerNoopHandler(this));
		}

		// Updates only the views and broadcasts; neither isPlaying nor isPause is changed here.
		final void pausePlayback() {
			holder.playButton.setImageResource(R.drawable.record_play);
			holder.progressBar.setEnabled(false);
			holder.elapsedTimer.stop();
			holder.userThumbRotate.clearAnimation();
			holder.listenerThumbRotate.clearAnimation();
			Intent pauseIntent=new Intent(PAUSE_MEDIA);
			sendBroadcast(pauseIntent);
		}

		/**
		 * 播放
		 */
		final void startPlayback(){
			holder.progressBar.setEnabled(true);
			holder.playButton.setImageResource(R.drawable.record_pause);
			// The play button stays disabled until the receiver handles SEND_PLATER.
			holder.playButton.setEnabled(false);
			// When a downloaded copy exists, its path is put in the url field so the service plays
			// the local file.
			if(Down.queryPath(audioEntity.getId())!=null){
				// The downloaded file's path replaces the entity's url before the entity is
				// broadcast.
				audioEntity.setUrl(Down.queryPath(audioEntity.getId()));
				showToast4("本地播放", false);
			}
			// Later binds read mid from this global entity.
			AppApplication.entity = audioEntity;
			Intent caIntent4=new Intent(CLICK_PLAYER);
			caIntent4.putExtra("entity", audioEntity);
			sendBroadcast(caIntent4);
		}

		/**
		 * 广播接收器
		 */
		public class MsgReceiver extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.equals("com.app.zhihui.service.RECEIVER")) {
					// Only the fields change here; the views catch up on the next bind or from the
					// progress thread.
					progress = intent.getIntExtra("progress", 0);
					isPlaying = intent.getBooleanExtra("isPlaying", false);
				}else if(action.equals(SEND_PLATER)){
					// 传输更新完毕后使按钮可以再次点击，并改变相应的图片，再点击就为暂停状态
					holder.playButton.setEnabled(true);
					holder.progressBar.setEnabled(true);
					listView.setEnabled(true);
					holder.userThumbRotate.startAnimation(rotateAnim);
					holder.listenerThumbRotate.startAnimation(rotateAnim);
					holder.playButton.setImageResource(R.drawable.record_pause);
					holder.elapsedTimer.setBase(SystemClock.elapsedRealtime() - progress);
					holder.elapsedTimer.start();
					isPlaying=true;
					// Saved so that a later bind can detect that a different recording was loaded.
					SharePref.getInstance().saveString("media_id", audioEntity.getId());
					new Thread(progressRunnable).start();
				}else if(action.equals(SEND_PLAYER_FINISH) && holder != null){
					mediaFinished=true;
					if (holder != null) {
						holder.elapsedTimer.setBase(
								SystemClock.elapsedRealtime() - progress);
						holder.elapsedTimer.stop();
						holder.listenerThumbRotate.clearAnimation();
						holder.userThumbRotate.clearAnimation();
						holder.playButton.setImageResource(R.drawable.record_play);
						holder.progressBar.setProgress(0);
					}
					progress = (TextUtils.isEmpty(audioEntity.getTotal()) ? 0
							: Integer.parseInt(audioEntity.getTotal())) * 1000;
					isPlaying=false;
				}else if(action.equals(CLOSE_MEDIA)){
					// Clears the global entity before closing, so no later screen sees it as
					// loaded.
					AppApplication.entity=null;
					finish();
				}
			}
		}
	}

	/**
	 * Serves comments only through loadPage; getPage returns null.
	 */
	class PlayerDataSource implements PagedDataSource<CommentEntity> {
		final PlayRecordListActivity activity = PlayRecordListActivity.this;
		boolean firstRequest = true;

		@Override
		public List<CommentEntity> getPage(int page, int pageSize) {
			return null;
		}

		@Override
		public void loadPage(int page, int pageSize, DataCallback<List<CommentEntity>> callback) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("page", "" + page);
			params.put("topic_id", topicId);
			params.put("type", "1");
			RequestParams requestParams = HttpClient.getRequestParams(params);
			// 评论列表只在首次加载时请求
			if (firstLoad) {
				firstLoad = false;
				HttpClient.postAsync("http://www.audio-app.example/app/topic/commentList", requestParams,
						new CommentLoadCallback(this, callback));
			}
		}
	}

	@SuppressLint("CutPasteId")
	class PlayerHolder extends BaseViewHolder2{
		final PlayRecordListActivity activity = PlayRecordListActivity.this;

		int pendingState;
		RadioGroup modeGroup;
		RadioButton detailTabOld;
		RadioButton detailTabAlt;
		ImageView coverImage;
		Animation spinAnim;
		SeekBar progressBar;
		LinearLayout noCommentLayout;
		ImageButton nextButton;
		ImageButton lastButton;
		TextView listenerName;
		TextView userName;
		RadioButton commentTab;
		RadioButton detailTab;
		Chronometer elapsedTimer;
		ImageButton playButton;
		ImageView listenerThumb;
		ImageView userThumb;
		ImageView listenerThumbRotate;
		ImageView userThumbRotate;
		ImageView stationDownIcon;
		TextView recordTitle;
		ImageView tourIcon;
		TextView tourContent;
		TextView totalTimeLabel;
		RadioGroup tabGroup;
		RadioButton commentTabAlt;
		RadioButton detailTabAlt2;
		TextView shareButton;
		ImageButton stopButton;
		ImageView background;

		public PlayerHolder(View v) {
			super(v);
			progressBar = (SeekBar)v.findViewById(R.id.sb);
			progressBar.setEnabled(false);
			noCommentLayout = (LinearLayout)v.findViewById(R.id.lv_no_comment);
			nextButton= (ImageButton) v.findViewById(R.id.next_btn);
			lastButton= (ImageButton) v.findViewById(R.id.last_btn);
			lastButton= (ImageButton) v.findViewById(R.id.last_btn);
			listenerName = (TextView) v.findViewById(R.id.listenerName);
			userName = (TextView)v. findViewById(R.id.userName);
			commentTab = (RadioButton)v. findViewById(R.id.rb_comment);
			detailTab = (RadioButton)v. findViewById(R.id.rb_detail);
			elapsedTimer=(Chronometer)v.findViewById(R.id.et_time);
			playButton=(ImageButton) v.findViewById(R.id.play_btn);
			listenerThumb = (ImageView) v. findViewById(R.id.listener_thumb_left);
			userThumb = (ImageView)v. findViewById(R.id.user_thumb_right);
			listenerThumbRotate = (ImageView) v. findViewById(R.id.listener_thumb_rotate);
			userThumbRotate = (ImageView) v. findViewById(R.id.user_thumb_rotate);
			stationDownIcon = (ImageView)v. findViewById(R.id.img_station_down);
			recordTitle = (TextView) v. findViewById(R.id.record_title);
			tourIcon = (ImageView)v. findViewById(R.id.iv_play_tour);
			tourContent = (TextView) v. findViewById(R.id.tv_play_tour_content);
			totalTimeLabel=(TextView) v. findViewById(R.id.sum_time_label);
			tabGroup = (RadioGroup) v. findViewById(R.id.rg_record);
			commentTabAlt = (RadioButton) v. findViewById(R.id.rb_comment);
			detailTabAlt2 = (RadioButton) v. findViewById(R.id.rb_detail);
			shareButton=(TextView) v. findViewById(R.id.share_btn);
			stopButton=(ImageButton) v. findViewById(R.id.record_stop_btn);
			background = (ImageView)v.findViewById(R.id.player_bg);
			// The download listener receives both this holder and the activity.
			stationDownIcon.setOnClickListener(
					new DownloadClickListener(this, PlayRecordListActivity.this));

		}
	}
	/**
	 * Holder for the shared comment layout; the adapter hides the like area and the type row on
	 * every bind.
	 */
	class CommentHolder extends BaseViewHolder2{
		ImageView avatar;
		TextView dateLabel;
		TextView nameLabel;
		TextView contentText;
		TextView ownerLabel;
		LinearLayout commentLayout;
		LinearLayout detailArea;
		TextView detailText;
		LinearLayout zanArea;
		RelativeLayout typeLayout;

		public CommentHolder(View v) {
			super(v);
			avatar= (ImageView) v. findViewById(R.id.thumb);
			dateLabel = (TextView)v. findViewById(R.id.dateLabel);
			nameLabel = (TextView)v. findViewById(R.id.nameLabel);
			contentText = (TextView)v. findViewById(R.id.contentText);
			ownerLabel = (TextView)v. findViewById(R.id.louzhuLabel);
			commentLayout = (LinearLayout)v. findViewById(R.id.layout_comment);
			detailArea = (LinearLayout)v. findViewById(R.id.detailArea);
			detailText=(TextView)v. findViewById(R.id.detailTextView);
			// The secret-label view is hidden once, when the holder is created, and is not kept as
			// a field.
			v.findViewById(R.id.secretText).setVisibility(View.GONE);
			zanArea = (LinearLayout)v. findViewById(R.id.are_zan);
			typeLayout = (RelativeLayout)v. findViewById(R.id.comemt_type);
		}
	}
}
