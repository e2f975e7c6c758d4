/*
 * Drives a screen for applying for a new live session or, when started with an existing live id,
 * showing that session and acting on it. onCreate reads the entry flags and binds the views, then
 * loads the session either through LiveModel or from intent extras. refreshViews locks the form,
 * fills the preview and playback blocks, and picks an actionState, which the next button's click
 * handler then switches on: submit the form, start or rewatch as the host, pay or enter as a
 * viewer, or open the advance notice. A chosen cover image goes from the camera or gallery to the
 * cropper and onActivityResult, which saves it and keeps its path in coverPath for the submit
 * request. The start time reaches startTime through EventBus map events.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.common.dialog.PGAlertDialog;
import com.app.pinealgland.activity.model.LiveModel;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentEntity2;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.mine.activity.IntroductionActivity;
import com.app.pinealgland.mine.activity.NewZoneActivity;
import com.app.pinealgland.mine.activity.UserReplyActivity;
import com.app.pinealgland.utils.DateTimePickDialogUtil;
import com.app.pinealgland.utils.DisplayUtil;
import com.app.pinealgland.utils.FileUtil;
import com.app.pinealgland.utils.GuobiPayHelper;
import com.app.pinealgland.utils.ImageUtil;
import com.app.pinealgland.utils.NumberUtils;
import com.app.pinealgland.widget.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every clickable view registers this activity as its listener, so all taps arrive in one onClick
 * that switches on the view id.
 */
public class ApplyLiveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starting value of currentLiveState; refreshViews replaces it with STATE_LIVE_ONGOING when
     * liveStatus is "1".
     */
    private static final String DEFAULT_LIVE_STATE = "12";
    private static final String STATE_LIVE_ONGOING = "14";
    /**
     * Values of actionState. refreshViews picks one, and a tap on the next button in onClick
     * switches on it to decide whether to start, submit, pay or open the notice.
     */
    private static final int ACTION_START_LIVE = 101;
    private static final int ACTION_SUBMIT = 102;
    private static final int ACTION_PAY = 103;
    private static final int ACTION_ADVANCE_NOTICE = 104;
    /**
     * Request codes matched in onActivityResult; each startActivityForResult call in this class
     * passes one of them so the result reaches the right branch.
     */
    private static final int REQUEST_PAY = 201;
    private static final int REQUEST_PICK_PHOTO = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_EDIT_TITLE = 301;
    private static final int REQUEST_EDIT_CONTENT = 302;

    /**
     * Parsed while the activity object is built, so a non-numeric or null application value throws
     * NumberFormatException before onCreate runs.
     */
    int advanceTime = Integer.parseInt(AppApplication.live_advance_time);
    /**
     * Used by refreshViews on startTime, which holds seconds; they are multiplied by 1000 to get
     * the milliseconds the formatter expects.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    private LiveModel liveModel;
    /**
     * Defaults to submit mode, so a screen opened without a live id keeps the editable application
     * form; refreshViews overrides it for existing sessions.
     */
    private int actionState = ACTION_SUBMIT;
    /**
     * Set to "YES" only for a non-host viewer when liveStatus is "0", and passed on to the watch
     * page.
     */
    private String isSale = "";

    // edit mode fields
    String liveId, hostUid, title, content, startTime, liveStatus, sourceFrom;
    String aipaiUrl, previewUrl, previewDuration, playbackUrl, playbackDuration;
    String playbackCapture, previewCapture, groupId, username, status;

    // new live fields
    String coverPath;
    /**
     * Starts at the application minimum. Activity entries clear it to empty, and submit falls back
     * to the minimum when the price field is empty.
     */
    String price = AppApplication.live_min_price;
    String currentLiveState = DEFAULT_LIVE_STATE;

    /**
     * Converted from dp in onCreate; coverWidthPx and coverHeightPx build the size suffix that
     * refreshViews appends to the cover URL.
     */
    private int coverWidthPx, coverHeightPx, smallSizePx, mediumSizePx;

    Handler uiHandler = new ButtonStateHandler(this);

    /**
     * Temporary file handed to the camera intent; on REQUEST_TAKE_PHOTO it is passed to cropPhoto.
     */
    private Uri cameraPhotoUri;
    /**
     * Where the cropper writes its output; set by createCropOutputUri and read back in the
     * REQUEST_CROP branch.
     */
    private Uri cropUri;
    private Uri lastCropUri;
    /**
     * Path whose EXIF rotation is read to turn the cropped bitmap upright.
     */
    private String cameraPhotoPath;
    private Bitmap coverBitmap;

    /**
     * Sent as the topic field on submit; "100" is sent unless something changes it first.
     */
    String topicValue = "100";

    /**
     * When true, enterLive opens the watch page without a payment check; set for free or
     * own-source viewing and after a successful payment.
     */
    boolean enterDirectly;
    boolean isFromHuodong;
    private boolean isFromSystem;
    private boolean isTest;
    /**
     * Set to 2 for activity entries; any non-zero value makes the submit request carry type "2"
     * and the huodongId extra.
     */
    private int huodongType;
    /**
     * Random value from 1 to 2000 used when an activity entry submits without a cover; it is sent
     * once and then reset to 0.
     */
    private int randomTag;

    // UI dialog views
    private LinearLayout photoMenuLayout;
    private RelativeLayout maskLayout;
    private Button takePhotoButton, selectPhotoButton;
    private RelativeLayout classifyLayout;
    private LinearLayout replyListLayout, moneyDialogLayout;
    LinearLayout zhiboReplyLayout, listenerLawLayout;
    private EditText moneyEdit;
    private Button moneyConfirmButton, moneyCancelButton;

    // live preview views
    private ImageView coverPicView, advanceIcon, alreadyPassIcon;
    private TextView titleLabel, timeText;

    // playback views
    private ImageView playbackPicView, playbackPromptIcon, playbackPassIcon;
    private ImageView playbackEnterButton, playbackBadgeIcon, advanceBadgeIcon, pendingBadgeIcon;
    private TextView playbackTitleText, playbackTimeText;
    private RelativeLayout playbackLayout, advanceLayout, liveLayout;

    // main input views
    private EditText startTimeEdit;
    TextView nextButton, replyAllText, liveTitleText, contentText, priceText, listenerLawText;
    private ImageView coverEditView, playButton, buyButton, closeButton, backButton, coverImageView;
    TextView classifyText;
    private TextView listenerLawLabel;
    /**
     * Cleared in onDestroy.
     */
    boolean running2 = true;

    /**
     * Reads the entry flags before the layout is bound, because createLoadingDialog needs
     * isFromHuodong and isFromSystem to choose the price display and the data source. The EventBus
     * registration here pairs with the unregister in onDestroy and lets start-time events reach
     * onActionTimeEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromHuodong = getIntent().getBooleanExtra("fromHuodong", false);
        isFromSystem = getIntent().getBooleanExtra("fromSystem", false);
        if (isFromHuodong) {
            huodongType = 2;
        }
        setContentView(R.layout.activity_apply_live);
        coverWidthPx = NewZoneActivity.dpToPx(this, 360.0F);
        coverHeightPx = NewZoneActivity.dpToPx(this, 180.0F);
        smallSizePx = NewZoneActivity.dpToPx(this, 120.0F);
        mediumSizePx = NewZoneActivity.dpToPx(this, 168.0F);
        liveModel = new LiveModel();
        EventBus.getDefault().register(this);
        createLoadingDialog();
    }

    /**
     * Binds every view, sets up the price field, attaches the click listeners, then loads data.
     * Listeners must be bound before refreshViews runs, because refreshViews only changes state
     * and visibility on views that are already wired.
     */
    private void createLoadingDialog() {
        classifyLayout = (RelativeLayout) findViewById(R.id.no5);
        classifyText = (TextView) findViewById(R.id.tv_classify_show);
        zhiboReplyLayout = (LinearLayout) findViewById(R.id.zhibo_reply);
        replyListLayout = (LinearLayout) findViewById(R.id.ll_reply_item);
        replyAllText = (TextView) findViewById(R.id.reply_all);
        moneyDialogLayout = (LinearLayout) findViewById(R.id.dialog_monry);
        moneyEdit = (EditText) findViewById(R.id.dialog_et_money);
        moneyConfirmButton = (Button) findViewById(R.id.dialog_monry_yes);
        moneyCancelButton = (Button) findViewById(R.id.dialog_monry_no);
        listenerLawLabel = (TextView) findViewById(R.id.listener_law);
        listenerLawText = (TextView) findViewById(R.id.tv_listener_law);
        playButton = (ImageView) findViewById(R.id.btn_play_zhibo);
        buyButton = (ImageView) findViewById(R.id.iv_buy);
        closeButton = (ImageView) findViewById(R.id.iv_colse);
        coverPicView = (ImageView) findViewById(R.id.pic);
        advanceIcon = (ImageView) findViewById(R.id.iv_prompt);
        alreadyPassIcon = (ImageView) findViewById(R.id.already_pass);
        titleLabel = (TextView) findViewById(R.id.title);
        timeText = (TextView) findViewById(R.id.tv_time);
        playbackPicView = (ImageView) findViewById(R.id.huifang_pic);
        playbackPromptIcon = (ImageView) findViewById(R.id.huifang_iv_prompt);
        playbackPassIcon = (ImageView) findViewById(R.id.huifang_already_pass);
        playbackEnterButton = (ImageView) findViewById(R.id.huifang_btn_pass_into);
        playbackTitleText = (TextView) findViewById(R.id.huifang_title);
        playbackTimeText = (TextView) findViewById(R.id.huifang_tv_time);
        liveLayout = (RelativeLayout) findViewById(R.id.no14);
        playbackBadgeIcon = (ImageView) findViewById(R.id.noo8);
        advanceBadgeIcon = (ImageView) findViewById(R.id.noo7);
        pendingBadgeIcon = (ImageView) findViewById(R.id.noo9);
        advanceLayout = (RelativeLayout) findViewById(R.id.yugaozhibo);
        playbackLayout = (RelativeLayout) findViewById(R.id.huifang);
        coverEditView = (ImageView) findViewById(R.id.iv_shood_cover);
        coverImageView = (ImageView) findViewById(R.id.iv_cover_image);
        maskLayout = (RelativeLayout) findViewById(R.id.bg_layout);
        takePhotoButton = (Button) findViewById(R.id.btn_take_photo);
        selectPhotoButton = (Button) findViewById(R.id.btn_select_photo);
        photoMenuLayout = (LinearLayout) findViewById(R.id.no16);
        startTimeEdit = (EditText) findViewById(R.id.et_start_time);
        liveTitleText = (TextView) findViewById(R.id.tv_live_title);
        contentText = (TextView) findViewById(R.id.et_content);
        priceText = (TextView) findViewById(R.id.et_price);
        nextButton = (TextView) findViewById(R.id.detail_consultant_next_btn);
        backButton = (ImageView) findViewById(R.id.back_btn);
        listenerLawLayout = (LinearLayout) findViewById(R.id.no13);
        // Activity entries show an empty price with no hint. Other entries show the minimum price
        // as a hint, and that minimum is still submitted if the field is left empty.
        if (isFromHuodong) {
            priceText.setText("");
            price = "";
        } else {
            priceText.setHint("" + price);
        }
        bindClickListeners();
        // System entries load the session asynchronously through LiveModel; all others read it
        // synchronously from the intent.
        if (isFromSystem) {
            loadSystemLive();
        } else {
            loadIntentExtras();
        }
    }

    private void loadSystemLive() {
        liveId = getIntent().getStringExtra("");
        liveModel.loadLive(new LiveInfoCallback(this), liveId);
    }

    private void loadIntentExtras() {
        liveId = getIntent().getStringExtra("");
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the listener rules row is shown only when
        // no live id came in, that is, while creating a new session.
        listenerLawLayout.setVisibility(TextUtils.isEmpty(liveId) ? 0 : 4);
        // Only an existing session fills the fields and refreshes the views; without an id the
        // form stays editable in submit mode.
        if (!TextUtils.isEmpty(liveId)) {
            hostUid = getIntent().getStringExtra("uid");
            title = getIntent().getStringExtra("title");
            content = getIntent().getStringExtra("content");
            coverPath = getIntent().getStringExtra("");
            startTime = getIntent().getStringExtra("startTime");
            // Activity entries keep price empty, so no incoming price replaces it.
            if (!isFromHuodong) {
                price = getIntent().getStringExtra("price");
            }
            liveStatus = getIntent().getStringExtra("liveStatus");
            sourceFrom = getIntent().getStringExtra("from");
            aipaiUrl = getIntent().getStringExtra("aipaiUrl");
            previewUrl = getIntent().getStringExtra("foreUrl");
            previewDuration = getIntent().getStringExtra("foreDuration");
            playbackUrl = getIntent().getStringExtra("playbackUrl");
            playbackDuration = getIntent().getStringExtra("playbackDuration");
            groupId = getIntent().getStringExtra("groupId");
            username = getIntent().getStringExtra("username");
            playbackCapture = getIntent().getStringExtra("capture");
            previewCapture = getIntent().getStringExtra("foreCapture");
            status = getIntent().getStringExtra("status");
            refreshViews();
        }
    }

    /**
     * Turns the screen into a read-only view of an existing session and chooses what the next
     * button does. startTime must be a numeric string of seconds; price must parse as a double for
     * a non-host, non-activity viewer with a source.
     */
    final void refreshViews() {
        backButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        coverEditView.setVisibility(View.GONE);
        liveTitleText.setEnabled(false);
        contentText.setEnabled(false);
        priceText.setEnabled(false);
        classifyLayout.setEnabled(false);
        startTimeEdit.setEnabled(false);
        // Requests a resized cover by appending "!width_height"; for example, 360dp and 180dp at
        // density 2 give "!720_360".
        Picasso.with(this).load(coverPath + "!" + coverWidthPx + "_" + coverHeightPx).into(coverImageView);
        liveTitleText.setText(title);
        contentText.setText(content);
        if (!isFromHuodong) {
            priceText.setText("" + price);
        }
        startTimeEdit.setText(dateFormat.format(Long.parseLong(startTime) * 1000L));
        advanceIcon.setImageResource(R.drawable.advance_notice);
        alreadyPassIcon.setVisibility(View.GONE);
        titleLabel.setText(title);
        timeText.setText(previewDuration);
        playButton.setVisibility(View.VISIBLE);
        buyButton.setVisibility(View.GONE);
        playbackPromptIcon.setImageResource(R.drawable.playback);
        playbackPassIcon.setVisibility(View.GONE);
        playbackEnterButton.setVisibility(View.GONE);
        playbackTitleText.setText(title);
        playbackTimeText.setText(playbackDuration);

        // Without a source, the preview block appears when a preview URL exists, and the playback
        // block only when liveStatus is "1". With a source, only the preview block can appear, and
        // not when liveStatus is "2".
        if (sourceFrom == null) {
            if (previewUrl != null && !previewUrl.equals("")) {
                advanceBadgeIcon.setVisibility(View.VISIBLE);
                advanceLayout.setVisibility(View.VISIBLE);
                pendingBadgeIcon.setVisibility(View.VISIBLE);
                advanceLayout.setBackgroundResource(R.color.white);
                if (previewCapture != null && !previewCapture.equals("")) {
                    Picasso.with(ApplyLiveActivity.this).load(previewCapture).into(coverPicView);
                }
            }
            if (liveStatus.equals("1")) {
                liveLayout.setVisibility(View.GONE);
                if (playbackUrl != null && !playbackUrl.equals("")) {
                    playbackBadgeIcon.setVisibility(View.VISIBLE);
                    playbackLayout.setVisibility(View.VISIBLE);
                    pendingBadgeIcon.setVisibility(View.VISIBLE);
                    playbackLayout.setBackgroundResource(R.color.white);
                    if (playbackCapture != null && !playbackCapture.equals("")) {
                        Picasso.with(ApplyLiveActivity.this).load(playbackCapture).into(playbackPicView);
                    }
                }
            }
        } else if (!liveStatus.equals("2")) {
            if (previewUrl != null && !previewUrl.equals("")) {
                advanceBadgeIcon.setVisibility(View.VISIBLE);
                advanceLayout.setVisibility(View.VISIBLE);
                pendingBadgeIcon.setVisibility(View.VISIBLE);
                advanceLayout.setBackgroundResource(R.color.white);
                if (previewCapture != null && !previewCapture.equals("")) {
                    Picasso.with(ApplyLiveActivity.this).load(previewCapture).into(coverPicView);
                }
            }
        }

        // Status "1" also switches currentLiveState to the ongoing value and loads the comment
        // list into the reply area.
        if (liveStatus.equals("1")) {
            currentLiveState = STATE_LIVE_ONGOING;
            loadComments();
        }

        // The viewer is the host when the session's uid matches the signed-in account; hosts get
        // ACTION_START_LIVE and everyone else one of the viewing actions.
        if (hostUid.equals(Account.getInstance().getUid())) {
            if (liveStatus.equals("1") || liveStatus.equals("10")) {
                nextButton.setText("");
            } else {
                nextButton.setText("");
            }
            if (sourceFrom == null) {
                // Without a source, a host whose status is not "1" gets a disabled button with the
                // pressed background, and a new thread runs refreshRunnable on every refresh.
                if (!status.equals("1")) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.bg_confirm_recharge_click);
                }
                new Thread(refreshRunnable).start();
            }
            actionState = ACTION_START_LIVE;
        } else {
            if (liveStatus.equals("0")) {
                isSale = "YES";
            }
            if (sourceFrom != null) {
                // Activity entries skip the price parse through short-circuiting. A free session
                // (price 0 or less) enters directly, while a paid one queries the server through
                // fetchLiveInfo and leaves enterDirectly as it was.
                if (!isFromHuodong && Double.parseDouble(price) <= 0) {
                    nextButton.setText("");
                    enterDirectly = true;
                    actionState = ACTION_PAY;
                } else {
                    nextButton.setText("");
                    fetchLiveInfo();
                    actionState = ACTION_PAY;
                }
                // Coming from the home page with status "0" overrides the pay action with the
                // advance-notice action.
                if (sourceFrom.equals("HomePage")) {
                    if (liveStatus.equals("0")) {
                        actionState = ACTION_ADVANCE_NOTICE;
                        nextButton.setText("");
                    }
                }
            } else {
                // A non-host viewer without a source always enters directly, with no payment
                // check.
                nextButton.setText("");
                enterDirectly = true;
                actionState = ACTION_PAY;
            }
        }
    }

    /**
     * Asks for a limited comment list for this live id; CommentListCallback handles the response
     * after the loading dialog is shown.
     */
    private void loadComments() {
        Map<String, String> map = new HashMap();
        map.put("liveId", liveId);
        map.put("isLimit", "1");
        showLoadingDialog();
        HttpClient.postAsync("http://www.liveapp.example/app/live/commentList", HttpClient.getRequestParams(map), new CommentListCallback(this));
    }

    /**
     * Inflates one reply row and appends it to replyListLayout in call order. A score of "8" gives
     * 4 stars; a non-numeric score throws NumberFormatException.
     */
    void addReplyView(CommentEntity2 comment) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(ApplyLiveActivity.this)
                .inflate(R.layout.item_zhibo_reply, null);
        ReplyHolder holder = new ReplyHolder();
        holder.thumbView = (CircleImageView) layout.findViewById(R.id.reply_thumb);
        holder.nameView = (TextView) layout.findViewById(R.id.reply_name);
        holder.contentView = (TextView) layout.findViewById(R.id.reply_content);
        holder.ratingBar = (RatingBar) layout.findViewById(R.id.user_reply_rating_bar);
        replyListLayout.addView(layout);
        holder.contentView.setText(comment.getContent());
        holder.nameView.setText(comment.getUsername());
        // the score is on a ten-point scale, the rating bar shows five stars
        holder.ratingBar.setRating(Float.parseFloat(comment.getScore()) / 2.0f);
        Picasso.with(this).load(comment.getUser().getPic().getSmall()).into(holder.thumbView);
    }

    /**
     * Posts the live id and hands the response to PaymentStatusCallback; refreshViews calls it for
     * paid viewing with a source.
     */
    private void fetchLiveInfo() {
        showLoadingDialog();
        Map<String, String> map = new HashMap();
        map.put("liveId", liveId);
        HttpClient.postAsync("", HttpClient.getRequestParams(map), new PaymentStatusCallback(this));
    }

    /**
     * Holds the views of one reply row; a new holder is made per row and never reused.
     */
    private class ReplyHolder {
        RatingBar ratingBar;
        CircleImageView thumbView;
        TextView nameView;
        TextView contentView;
    }

    /******************
     * Button click listeners
     *******/

    private void bindClickListeners() {
        // All taps go to onClick, and the money field also gets a text watcher built with this
        // activity.
        liveTitleText.setOnClickListener(this);
        contentText.setOnClickListener(this);
        coverEditView.setOnClickListener(this);
        maskLayout.setOnClickListener(this);
        selectPhotoButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        startTimeEdit.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        advanceLayout.setOnClickListener(this);
        playbackLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        priceText.setOnClickListener(this);
        moneyConfirmButton.setOnClickListener(this);
        moneyCancelButton.setOnClickListener(this);
        listenerLawLabel.setOnClickListener(this);
        replyAllText.setOnClickListener(this);
        classifyLayout.setOnClickListener(this);
        moneyEdit.addTextChangedListener(new MoneyTextWatcher(this));
    }

    // ~ Activity lifecycle
    // ----------------------------------------------------------------

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus to pair with onCreate, then clears running2.
        EventBus.getDefault().unregister(this);
        running2 = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // After a successful payment, status "1" opens the playback URL and "2" the live URL.
            // enterDirectly is set for any status, so later taps skip the payment check.
            case REQUEST_PAY:
                if (resultCode == RESULT_OK) {
                    nextButton.setText("");
                    if (liveStatus.equals("1")) {
                        openWatchPage(playbackUrl, liveStatus);
                    } else if (liveStatus.equals("2")) {
                        openWatchPage(aipaiUrl, liveStatus);
                    }
                    enterDirectly = true;
                }
                break;
            case REQUEST_CROP:
                // A non-zero resultCode means the crop was not cancelled. The bitmap is decoded
                // from cropUri and rotated by the EXIF degree of cameraPhotoPath; if opening the
                // stream throws, coverBitmap keeps what it held before.
                if (resultCode != 0 && data != null) {
                    try {
                        coverBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUri));
                        coverBitmap = ImageUtil.rotateBitmap(coverBitmap, ImageUtil.readPictureDegree(cameraPhotoPath));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (coverBitmap != null) {
                        try {
                            int screenWidth = DisplayUtil.getScreenWidth(this);
                            new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    screenWidth);
                            // The saved file's path becomes coverPath, which initLifecycleHelper
                            // uploads. setImageResource(0) clears the old image before the new
                            // bitmap is shown.
                            coverPath = ImageUtil.saveBitmap(this, coverBitmap);
                            coverImageView.setImageResource(0);
                            coverImageView.setImageBitmap(coverBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null coverPath makes a later submit ask for a cover again, except for
                        // activity entries.
                        coverPath = null;
                    }
                }
                break;
            case REQUEST_PICK_PHOTO:
                // A cancelled pick gives null data, so no crop starts; otherwise the gallery Uri
                // is sent to the cropper.
                if (data != null) {
                    cropPhoto(data.getData());
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // Starts the crop on the camera file whatever resultCode the camera returned.
                cropPhoto(cameraPhotoUri);
                break;
            case REQUEST_EDIT_TITLE:
                // Empty or missing results are ignored, so the previous title or description
                // stays.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("result"))) {
                    liveTitleText.setText(data.getStringExtra("result"));
                }
                break;
            case REQUEST_EDIT_CONTENT:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("result"))) {
                    contentText.setText(data.getStringExtra("result"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the tapped view's id; the next button then dispatches again on actionState.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no5:
                showClassifyDialog();
                break;
            case R.id.listener_law:
                startActivity(new Intent(this, ZhiboAgreementActivity.class));
                break;
            case R.id.detail_consultant_next_btn:
                switch (actionState) {
                    case ACTION_START_LIVE:
                        // A host whose session has status "1" rewatches the playback; otherwise
                        // the rules dialog is shown before starting.
                        if (liveStatus.equals("1")) {
                            openWatchPage(playbackUrl, liveStatus);
                        } else {
                            checkKeyboardHeight();
                        }
                        break;
                    case ACTION_SUBMIT:
                        // Checks run in a fixed order: cover, title, description, start time, then
                        // price. The first failure shows a toast and returns without any request.
                        // An activity entry without a cover gets a random tag instead.
                        if (coverPath == null) {
                            if (!isFromHuodong) {
                                showToast("亲，请上传封面！", false);
                                return;
                            }
                            randomTag = NumberUtils.randomInt(1, 2000);
                        }

                        if (liveTitleText.getText().toString() == null || liveTitleText.getText().toString().equals("")) {
                            showToast("", false);
                            return;
                        }

                        if (contentText.getText().toString() == null || contentText.getText().toString().equals("")) {
                            showToast("", false);
                            return;
                        }

                        if (startTime == null || startTime.equals("")) {
                            showToast("请选择开播时间", false);
                            return;
                        }

                        // An empty field falls back to the minimum. For example, with a minimum of
                        // "10", a price of "5" is rejected and an empty field submits 10; activity
                        // entries skip the minimum check.
                        if (TextUtils.isEmpty(priceText.getText())) {
                            price = AppApplication.live_min_price;
                        } else {
                            price = priceText.getText().toString();
                        }

                        if (!isFromHuodong
                                && Double.parseDouble(price) < Double.parseDouble(AppApplication.live_min_price)) {
                            showToast("不得小于最低价格" + AppApplication.live_min_price, false);
                            return;
                        }

                        initLifecycleHelper();
                        break;

                    case ACTION_PAY:
                        // Paid or direct viewing first posts the live id through syncChatState.
                        syncChatState();
                        break;
                    case ACTION_ADVANCE_NOTICE:
                        openWatchPage(aipaiUrl, "0");
                        break;
                    default:
                        break;
                }
                break;
            case R.id.iv_shood_cover:
                // The mask sits behind the photo menu; tapping it hides both the photo menu and
                // the money dialog.
                photoMenuLayout.setVisibility(View.VISIBLE);
                maskLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_colse:
                finish();
                break;
            case R.id.back_btn:
                finish();
                break;

            // Opens the shared text editor with the current title and a textNum of 15; the edited
            // text comes back under REQUEST_EDIT_TITLE.
            case R.id.tv_live_title:
                Intent intent1 = new Intent(ApplyLiveActivity.this, IntroductionActivity.class);
                intent1.putExtra("content", liveTitleText.getText().toString());
                intent1.putExtra("title", "");
                intent1.putExtra("textNum", 15);
                startActivityForResult(intent1, REQUEST_EDIT_TITLE);
                break;

            // Same editor for the description, with a textNum of 30, answered under
            // REQUEST_EDIT_CONTENT.
            case R.id.et_content:
                Intent intent2 = new Intent(ApplyLiveActivity.this, IntroductionActivity.class);
                intent2.putExtra("content", contentText.getText().toString());
                intent2.putExtra("title", "");
                intent2.putExtra("textNum", 30);
                startActivityForResult(intent2, REQUEST_EDIT_CONTENT);
                break;

            case R.id.et_price:
                // Pre-fills the money dialog with the current price before showing it over the
                // mask.
                moneyEdit.setText("" + price);
                moneyDialogLayout.setVisibility(View.VISIBLE);
                maskLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.yugaozhibo:
                // For a session without a source, status "0" or "-1" marks the preview as a test,
                // and that flag is passed to the watch page.
                if (sourceFrom == null) {
                    if (status.equals("0") || status.equals("-1")) {
                        isTest = true;
                    }
                }
                openWatchPage(previewUrl, "0");
                break;

            case R.id.huifang:
                openWatchPage(playbackUrl, "1");
                break;

            case R.id.et_start_time:
                // The picker fills startTimeEdit; the startTime field itself changes only through
                // onActionTimeEvent.
                new DateTimePickDialogUtil(ApplyLiveActivity.this).dateTimePicKDialog(startTimeEdit, isFromHuodong);
                break;

            case R.id.reply_all:
                Intent intent = new Intent(ApplyLiveActivity.this, UserReplyActivity.class);
                // The reply list is opened with the live id under the "uid" key.
                intent.putExtra("uid", liveId);
                intent.putExtra("zhiboReply", "zhiboReply");
                startActivity(intent);
                break;

            case R.id.btn_take_photo:
                photoMenuLayout.setVisibility(View.GONE);
                maskLayout.setVisibility(View.GONE);
                // The camera writes the full image to a new temporary file, whose Uri is kept for
                // the crop step.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraPhotoUri = Uri.fromFile(FileUtil.getTempJPGFile(".jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                break;
            case R.id.btn_select_photo:
                photoMenuLayout.setVisibility(View.GONE);
                maskLayout.setVisibility(View.GONE);
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_PHOTO);
                break;
            case R.id.bg_layout:
                photoMenuLayout.setVisibility(View.GONE);
                moneyDialogLayout.setVisibility(View.GONE);
                maskLayout.setVisibility(View.GONE);
                break;
            case R.id.dialog_monry_yes:
                // Only non-empty text replaces the price; the dialog and mask close either way.
                if (!TextUtils.isEmpty(moneyEdit.getText()) && !moneyEdit.getText().toString().equals("")) {
                    priceText.setText(moneyEdit.getText().toString());
                    price = moneyEdit.getText().toString();
                }
                moneyDialogLayout.setVisibility(View.GONE);
                maskLayout.setVisibility(View.GONE);
                break;
            case R.id.dialog_monry_no:
                moneyDialogLayout.setVisibility(View.GONE);
                maskLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Pre-selects the item matching the current category text, or index 0 when none matches, and
     * hands the item array to the choice listener.
     */
    private void showClassifyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] items = {"", "", "", "", "", "", "", "", ""};

        // 找到当前选中的项
        String currentClassify = classifyText.getText().toString();
        int checkedItem = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(currentClassify)) {
                checkedItem = i;
                break;
            }
        }

        builder.setTitle("")
                .setSingleChoiceItems(items, checkedItem, new ClassifyChoiceListener(this, items))
                .show();
    }

    /**
     * Opens the watch page with this session's fields. The caller supplies the URL and status, for
     * example the playback URL with "1" or the live URL with "2".
     */
    void openWatchPage(String url, String liveStatus) {
        Intent intent = new Intent(this, ZhiboWatchActivity.class);
        intent.putExtra("", liveId);
        intent.putExtra("uid", hostUid);
        intent.putExtra("title", title);
        intent.putExtra("liveStatus", liveStatus);
        intent.putExtra("groupId", groupId);
        intent.putExtra("isSale", isSale);
        intent.putExtra("aipaiUrl", url);
        intent.putExtra("username", username);
        intent.putExtra("foreCapture", previewCapture);
        intent.putExtra("isTest", isTest);
        intent.putExtra("", coverPath);
        intent.putExtra("foreUrl", previewUrl);
        startActivity(intent);
    }

    // ********************************************************//
    // 上传封面图片逻辑代码
    // ********************************************************//

    public void cropPhoto(Uri uri) {

        // Starts the system cropper on the given image. The 84:60 aspect ratio matches the 840x600
        // output. With return-data false the result is written to the output Uri, which the
        // REQUEST_CROP branch reads back from cropUri.
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 84);
        intent.putExtra("aspectY", 60);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 840);
        intent.putExtra("outputY", 600);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri());
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Sets cameraPhotoPath, cropUri and lastCropUri before the crop intent starts, so
     * onActivityResult can find the output and its rotation.
     */
    private Uri createCropOutputUri() {
        File file = FileUtil.getTempJPGFile(".jpg");
        cameraPhotoPath = file.getAbsolutePath();
        Uri uri = Uri.fromFile(FileUtil.getTempJPGFile(".jpg"));
        cropUri = uri;
        lastCropUri = uri;
        return uri;
    }

    // 接收开播时间
    @Subscribe
    public void onActionTimeEvent(Map<String, String> map) {
        // Only maps whose action is "action_time" matter. The value must parse as an int (at most
        // 2147483647), otherwise startTime is left unchanged; for example, "1800000000" is stored
        // and "abc" is ignored.
        String action = map.get("action");
        if ("action_time".equals(action)) {
            try {
                Integer.parseInt(map.get("value"));
                startTime = map.get("value");
            } catch (Exception e) {
                return;
            }
        }

    }

    // Submits the live application together with the cover image
    public void initLifecycleHelper() {
        // Builds the submit form from the current fields. The cover file goes under "liveIcon"
        // when coverPath is set; if that file is missing, the trace is printed and the request is
        // sent without it. ApplySubmitCallback handles the response.
        showLoadingDialog();
        Map map = new HashMap();
        map.put("deviceUid", Account.getInstance().getUid());
        map.put("title", liveTitleText.getText().toString());
        map.put("description", contentText.getText().toString());
        map.put("startTime", startTime);
        // 把topic标识符发到服务端
        map.put("topic", topicValue);
        if (price.equals("")) {
            price = "";
        }
        map.put("price", "" + price);
        // The tag is cleared right after being added, so only the next submit carries it.
        if (randomTag != 0) {
            map.put("", randomTag + "");
            randomTag = 0;
        }
        if (huodongType != 0) {
            map.put("type", "2");
            map.put("huodongId", getIntent().getStringExtra("huodongId"));
        }
        RequestParams params = HttpClient.getRequestParams(map);
        if (coverPath != null) {
            File file = new File(coverPath);
            try {
                params.put("liveIcon", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        HttpClient.postAsync("", params, new ApplySubmitCallback(this));
    }

    /**
     * Posts the live id and lets LiveStatusCallback continue the enter or pay flow.
     */
    public void syncChatState() {
        showLoadingDialog();
        Map<String, String> map = new HashMap();
        map.put("", liveId);
        HttpClient.postAsync("", HttpClient.getRequestParams(map), new LiveStatusCallback(this));
    }

    /**
     * Direct entry opens the live URL for status "2" and the playback URL otherwise. Otherwise the
     * pay helper checks price, which must parse as a float: a result of 0 opens the top-up screen,
     * and any other result shows a confirm dialog whose message depends on whether the result is
     * 2.
     */
    final void enterLive() {
        if (enterDirectly) {
            if (liveStatus.equals("2")) {
                openWatchPage(aipaiUrl, liveStatus);
            } else {
                openWatchPage(playbackUrl, liveStatus);
            }
        } else {
            int checkResult = GuobiPayHelper.getInstance().hudgePay(Float.parseFloat(price));
            if (checkResult == 0) {
                startActivity(new Intent(this, GuoBiTopUpActivity.class));
            } else {
                String dialogMsg = checkResult != 2
                        ? ""
                        : "";
                CommonDialog.createMessageDialog(
                        this,
                        "" + price + "" + dialogMsg,
                        new PayConfirmListener(this)
                ).show();
            }
        }
    }

    /**
     * Shows the content rules that the host has to accept before starting
     */
    public void checkKeyboardHeight() {
        // Shows the content rules a host must accept. Because the dialog cannot be cancelled, the
        // user has to press one of its two buttons, each handled by its own listener.
        PGAlertDialog dialog = PGAlertDialog.buildAlert(
                this,
                "尊敬的用户，为确保您的课堂内容合法且不违反晴《晴川课堂服务条款》，晴川将对课堂进行巡查并随时屏蔽或封禁违规用户",
                "",
                "",
                new AgreementClickListener(this),
                new LiveStartClickListener(this));
        dialog.setCancelable(false);
        dialog.setRightBtnColor(Color.parseColor(""));
        dialog.show();
    }

    /**
     * Built with this activity when the object is created; refreshViews runs it on a new thread
     * for hosts whose session has no source.
     */
    Runnable refreshRunnable = new CountdownRunnable(this);

    public interface LiveActionCallback {
        void onSuccess();

        void onFailure();
    }
}
