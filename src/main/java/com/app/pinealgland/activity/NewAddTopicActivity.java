/*
 * Lets the user write a short mood topic, pick a background picture and post it. onCreate wires
 * the role list and its paged adapter, then binds the form views, restores the saved draft from
 * SharePref and loads a random default picture. A picture goes from the camera or gallery, through
 * the system crop, to onActivityResult, which sets picPath and useDefaultPic. syncChatState later
 * reads picPath to choose between uploading a file and sending the random picture id. Back or
 * cancel saves the text as a draft, and onReleaseSuccess hands the posted topic to the static
 * OnPostListener.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.DeviceUtils;
import com.app.pinealgland.utils.DisplayUtil;
import com.app.pinealgland.utils.FileUtil;
import com.app.pinealgland.utils.ImageUtil;
import com.app.pinealgland.utils.NumberUtils;
import com.app.pinealgland.widget.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class NewAddTopicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for onActivityResult: capture and pick both lead into startCrop, whose result
     * comes back as REQUEST_CROP.
     */
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAPTURE = 2;
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_RESERVED = 4;
    /**
     * SharePref key for the unsent topic text; it is written on back or cancel and read back into
     * contentEdit during setup.
     */
    private static final String SAVE_TOPIC_KEY = "save_add_topic";
    TextView wordCountText;
    private String content;
    private Uri outputUri;
    CircleImageView avatarView;
    String username;
    private Uri captureUri;
    String uid;
    private Uri cropResultUri;
    private String cropOutputPath;
    TextView userNameText;
    ImageView nameIconView;
    private String picUrl;
    // pai xiang suiji layout
    LinearLayout paiLayout;
    LinearLayout xiangLayout;
    LinearLayout suijiLayout;
    private String picPath;
    Bitmap croppedBitmap;
    String pendingText;

    LinearLayout jueseLayout;
    RelativeLayout bgLayout;
    private LinearLayout usernameLayout;
    ImageButton cancelButton;
    Button nextButton;
    ImageView preBgView;
    String emptyText = "";
    /**
     * Upper bound for currentWords; the next-step button refuses to post above it.
     */
    int maxWords = 105;
    int currentWords;
    int pendingCount;
    PullToRefreshListView userListView;
    NewAddTopicActivity.RoleAdapter roleAdapter;
    private final String patternText = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    /**
     * Id of the random default picture; it is sent as rid when no cropped picture has been saved.
     */
    String topicId = "1000";
    /**
     * True while the preview shows a default picture. A successful crop sets it to false, and
     * onReleaseSuccess then reports the crop output URI instead of picUrl.
     */
    private boolean useDefaultPic = true;
    Pattern contentPattern = Pattern
            .compile(patternText);
    PagedListAdapter.PageLoadListener refreshCallback = new TopicListLoadCallback(this);
    /**
     * Static, so the listener set through checkInvite is shared by every instance and stays set
     * after the activity finishes.
     */
    private static OnPostListener postListener;

    boolean flagOne;
    boolean flagTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_blurred);
        // The list setup runs first; createLoadingDialog then binds the form views, restores the
        // draft and loads the first random picture.
        checkKeyboardHeight();
        createLoadingDialog();
    }

    /**
     * Wires the role list with item clicks, pull refresh, a deferred runnable and a RoleAdapter
     * paging 20 rows at a time. Pulling is switched off, so reloads come only through
     * refreshRoleList.
     */
    private void checkKeyboardHeight() {
        userListView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        userListView.setOnItemClickListener(new UserSelectItemClickListener(this));
        userListView.setOnRefreshListener(new TopicRefreshListener(this));
        new Handler().postAtTime(new DeferredInitRunnable(this),
                1000);
        roleAdapter = new RoleAdapter(this, 20);
        userListView.setAdapter(roleAdapter);
        userListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Stores the listener that onReleaseSuccess calls; it must be set before the activity posts
     * for the result to reach anyone.
     */
    public static void checkInvite(OnPostListener listener) {
        NewAddTopicActivity.postListener = listener;
    }

    /**
     * Binds the form views and click handlers, then fills in the account name and avatar, the
     * saved draft and a random picture.
     */
    private void createLoadingDialog() {
        jueseLayout = (LinearLayout) findViewById(R.id.ll_juese);
        usernameLayout = (LinearLayout) findViewById(R.id.ll_username);
        bgLayout = (RelativeLayout) findViewById(R.id.bg_layout);
        cancelButton = (ImageButton) findViewById(R.id.btn_cencel);
        nextButton = (Button) findViewById(R.id.btn_next_step);
        preBgView = (ImageView) findViewById(R.id.iv_pre_bg);
        contentEdit = (EditText) findViewById(R.id.edtTxt_release);
        wordCountText = (TextView) findViewById(R.id.introduction_num_of_word);

        avatarView = (CircleImageView) findViewById(R.id.userPic);
        userNameText = (TextView) findViewById(R.id.userName);
        nameIconView = (ImageView) findViewById(R.id.iv_name);
        paiLayout = (LinearLayout) findViewById(R.id.topicPai);
        xiangLayout = (LinearLayout) findViewById(R.id.topicXiang);
        suijiLayout = (LinearLayout) findViewById(R.id.topicSuiJi);
        bgLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nameIconView.setOnClickListener(this);
        suijiLayout.setOnClickListener(this);
        usernameLayout.setOnClickListener(this);
        xiangLayout.setOnClickListener(this);
        paiLayout.setOnClickListener(this);
        // Shows the counter as current/max, for example 0/105 at first.
        wordCountText.setText(currentWords + "/" + maxWords);
        initTextWatcher();
        initGuide();
        // data from account and remote server.
        username = Account.getInstance().getUsername();
        uid = Account.getInstance().getUid();
        Picasso.with(this).load(User.getUserPic(uid, "big.png"))
                .into(avatarView);
        userNameText.setText(username);
        // Restores the draft saved by the back key or the cancel button.
        contentEdit.setText(SharePref.getInstance().getString(SAVE_TOPIC_KEY));
        // No picture is chosen yet, so posting starts out using the random picture id.
        picPath = null;
        loadRandomTopicPic();
    }

    private void initTextWatcher() {
        contentEdit.addTextChangedListener(new TopicInputWatcher(this));
    }

    EditText contentEdit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the current text as a draft and closes the screen; returning true consumes
        // the key so default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            initLifecycleHelper();
            SharePref.getInstance().saveString(SAVE_TOPIC_KEY, content);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The name row and its icon both open the role chooser and its backdrop; tapping the
            // backdrop hides both.
            case R.id.ll_username:
            case R.id.iv_name:
                jueseLayout.setVisibility(View.VISIBLE);
                bgLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.bg_layout:
                bgLayout.setVisibility(View.GONE);
                jueseLayout.setVisibility(View.GONE);
                break;
            // Cancel saves the draft the same way the back key does before closing.
            case R.id.btn_cencel:
                initLifecycleHelper();
                SharePref.getInstance().saveString(SAVE_TOPIC_KEY, content);
                finish();
                finish();
                break;
            case R.id.btn_next_step:
                // The checks run in order, over the limit and then empty; either one stops before
                // the button is disabled or anything is sent.
                if (currentWords > maxWords) {
                    showToast("最多只能输入" + maxWords + "个字", true);
                    return;
                } else if (currentWords <= 0) {
                    showToast("心情不能为空", false);
                    return;
                }
                nextButton.setEnabled(false);
                // content must be read before syncChatState, which sends this field.
                content = contentEdit.getText().toString();
                showProgressBar();
                syncChatState();
                // Bumps the cached post count by one locally, so "5" becomes "6". A null count is
                // left alone, and a non-numeric one makes parseInt throw.
                if (Account.getInstance().getPostTotal() != null) {
                    Account.getInstance().setPostTotal(
                            "" + (Integer.parseInt(Account.getInstance().getPostTotal()) + 1));
                }
                break;
            case R.id.topicPai:
                // The camera writes the photo to a fresh temp file named by EXTRA_OUTPUT;
                // captureUri keeps that file for the crop step in onActivityResult.
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureUri = Uri.fromFile(FileUtil.getTempJPGFile(".jpg"));
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                startActivityForResult(captureIntent, REQUEST_CAPTURE);
                break;
            case R.id.topicXiang:
                // 调用系统相册
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, REQUEST_PICK);
                break;
            // Clearing picPath makes the next post send the new random picture id instead of a
            // saved crop.
            case R.id.topicSuiJi:
                picPath = null;
                loadRandomTopicPic();
                break;
        }
    }

    /**
     * Sizes the preview and its dark overlay as squares whose side is the screen width, and sets
     * the overlay background alpha to 80 of 255.
     */
    private void initBackground() {
        preBgView = (ImageView) findViewById(R.id.iv_pre_bg);
        ImageView preBlackBgView = (ImageView) findViewById(R.id.iv_pre_blackbg);
        RelativeLayout.LayoutParams preBgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.getScreenWidth(this));
        preBgView.setLayoutParams(preBgParams);
        preBlackBgView.setLayoutParams(preBgParams);

        preBlackBgView.getBackground().setAlpha(80);
    }

    /**
     * Picks a random picture id, marks the preview as default and loads the sized image into it.
     * It also fires a GET for the unsized image, handled by LoggingAsyncHandler.
     */
    private void loadRandomTopicPic() {
        topicId = String.valueOf(NumberUtils.randomInt(1, 2048));
        useDefaultPic = true;
        // The suffix asks for a square of screen width minus 200; on a 1080-pixel-wide screen that
        // is 880_880.
        picUrl = "http://cache-img1.appserver.example/defaultTopic/" + topicId
                + "/p.jpg!"
                + (DisplayUtil.getScreenWidth(this) - 200) + "_"
                + (DisplayUtil.getScreenWidth(this) - 200);
        Picasso.with(this).load(picUrl).into(preBgView);
        AppLogger.verbose("---------pic" + picUrl);

        HashMap<String, String> params = new HashMap<String, String>();
        RequestParams requestParams = HttpClient.getRequestParams(params);
        HttpClient.getAsync(
                "http://cache-img1.appserver.example/defaultTopic/" + topicId + "/p.jpg",
                requestParams, new LoggingAsyncHandler(this));
    }

    /**
     * Sizes the preview, then stores a marker under suiJiGuide only when nothing is saved there
     * yet.
     */
    private void initGuide() {
        initBackground();
        String showGuide = SharePref.getInstance().getString("suiJiGuide");
        if (TextUtils.isEmpty(showGuide)) {
            SharePref.getInstance().saveString("suiJiGuide", "TOPICGUIDE");
        }
    }

    /**
     * 退出时保存临时数据.
     */
    public void initLifecycleHelper() {
        // Copies the text fields into content and username so callers can save or send them.
        content = contentEdit.getText().toString();
        username = userNameText.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled camera, gallery or crop leaves the
        // current picture as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CROP:
                    if (resultCode == 0) {
                        return;
                    }
                    if (data == null) {
                        return;
                    }
                    try {
                        // Decodes the crop output and turns it by the rotation read from the file
                        // at cropOutputPath.
                        croppedBitmap = BitmapFactory.decodeStream(getContentResolver()
                                .openInputStream(cropResultUri));
                        int extDegree = ImageUtil.readPictureDegree(cropOutputPath);
                        croppedBitmap = ImageUtil.rotateBitmap(croppedBitmap, extDegree);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    // A null bitmap clears picPath and restores the default flag, so posting falls
                    // back to the random picture id.
                    if (croppedBitmap == null) {
                        picPath = null;
                        useDefaultPic = true;
                    } else {

                        try {
                            // The preview becomes a square with the screen width as its side,
                            // matching the square crop.
                            int height = DisplayUtil.getScreenWidth(this);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, height);
                            // picPath is the file that syncChatState uploads; outputUri is what
                            // onReleaseSuccess reports once useDefaultPic is false.
                            picPath = ImageUtil.saveBitmap(this, croppedBitmap);
                            outputUri = cropResultUri;
                            useDefaultPic = false;

                            preBgView.setLayoutParams(params);

                            // Clears the resource image before setting the bitmap.
                            preBgView.setImageResource(0);
                            preBgView.setImageBitmap(croppedBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REQUEST_PICK:
                    // The gallery returns the chosen image URI in data; with no data nothing is
                    // cropped.
                    if (data != null) {
                        startCrop(data.getData());
                    }
                    break;
                case REQUEST_CAPTURE:
                    // The file named when the camera was launched is the one cropped, since the
                    // photo was written there.
                    startCrop(captureUri);
                    break;
            }
        }

    }

    /**
     * Starts the system crop for a square 400 by 400 pixel image. Setting return-data to false
     * makes the crop write to the EXTRA_OUTPUT file instead of returning the bitmap in the result.
     */
    public void startCrop(Uri uri) {
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 10); // 输出是X方向的比例
        intent.putExtra("aspectY", 10);
        intent.putExtra("outputX", 400); // 输出X方向的像素
        intent.putExtra("outputY", 400);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);// 去黑边
        intent.putExtra(MediaStore.EXTRA_OUTPUT, showProgressDialog());
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Makes the crop output target and records it. useDefaultPic and outputUri are set only once
     * the crop succeeds. getTempJPGFile is called twice, so cropOutputPath and cropResultUri
     * may name different files.
     */
    private Uri showProgressDialog() {
        cropOutputPath = FileUtil.getTempJPGFile(".jpg").getAbsolutePath();
        cropResultUri = Uri.fromFile(FileUtil.getTempJPGFile(".jpg"));
        return cropResultUri;
    }

    /**
     * Posts the topic form-encoded. With no picPath it sends rid set to topicId; otherwise it
     * attaches the saved file as topicIcon and leaves rid out.
     */
    public void syncChatState() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("content", content);
        params.put("subType", "1");
        params.put("banNewRole", "1");
        params.put("username", username);

        if (picPath == null) {
            params.put("rid", topicId);
        }
        RequestParams requestParams = HttpClient.getRequestParams(params);
        if (picPath != null) {

            File file = new File(picPath);
            try {
                // If the file cannot be found, the error is printed and the request is still sent,
                // without the picture.
                requestParams.put("topicIcon", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        Log.e("info", requestParams.toString());
        HttpClient.postAsync("https://www.appserver.example/app/topic/add",
                requestParams, new TopicSubmitHandler(this));
    }

    /**
     * rid becomes topic_id and rid1 is stored under uid; the listener, if one is set, receives the
     * bundle.
     */
    public void onReleaseSuccess(String rid, String rid1) {
        showToast(getString(R.string.toast_release_suc), false);
        Bundle ret = new Bundle();
        ret.putString("content", content);
        ret.putString("uid", rid1);
        ret.putString("author", username);
        ret.putString("type", Account.getInstance().getType());
        ret.putInt("topic_type", 1);
        ret.putString("subType", "1");

        // After a successful crop, the reported uri is the crop output file instead of the random
        // picture URL.
        if (!useDefaultPic) {
            picUrl = outputUri.toString();
        }
        ret.putString("uri", picUrl);
        ret.putString("topic_id", rid);
        if (postListener != null) {
            postListener.onPost(ret);
        }
    }

    private android.widget.ProgressBar progressBar;

    /**
     * Shows the thin progress bar over the top of the screen; it is created on the first call.
     */
    final void showProgressBar() {
        if (progressBar == null) {
            progressBar = com.app.pinealgland.utils.ProgressUtils.createHorizontalProgressBar(this);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the pull-refresh indicator and reloads the adapter asynchronously, reporting back
     * through refreshCallback.
     */
    final void refreshRoleList() {
        userListView.setRefreshing();
        roleAdapter.refleshAsync(refreshCallback);
    }

    /**
     * Receives the posted topic from onReleaseSuccess under the keys content, uid, author, type,
     * topic_type, subType, uri and topic_id.
     */
    public interface OnPostListener {

        void onPost(Bundle bundle);
    }

    /**
     * Pages the account's roles into the chooser list, one item_my_role row each, and marks which
     * role is current.
     */
    class RoleAdapter extends PagedListAdapter {
        final NewAddTopicActivity activity = NewAddTopicActivity.this;

        public RoleAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<UserEntity> createDataSource() {
            return new RoleDataSource();
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_my_role;
        }

        protected RoleViewHolder createViewHolder5(View itemView, int viewType) {
            return new RoleViewHolder(itemView);
        }

        /**
         * The checkbox is ticked only for the role whose uid matches the activity's uid. The name
         * turns red for the sub uid's role, or on every row when the sub uid is "0"; other names
         * are gray.
         */
        protected void bindRole(RoleViewHolder holder, UserEntity item, int position) {
            if (item.getUid().equals(NewAddTopicActivity.this.uid)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            Picasso.with(getContext()).load(item.getPic().getSmall())
                    .into(holder.thumbView);
            holder.nameText.setText(item.getUsername());
            if ((item.getUid() != null &&
                    item.getUid().equals(Account.getInstance().getSubUid()))
                    || Account.getInstance().getSubUid()
                    .equals("0")) {
                holder.nameText.setTextColor(getContext().getResources()
                        .getColor(R.color.listener_tag_red));
            } else {
                holder.nameText.setTextColor(getContext().getResources()
                        .getColor(R.color.gray_normal));
            }
            holder.checkBox.setOnClickListener(new UserCheckClickListener(this, holder, item));
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View itemView, int viewType) {
            return createViewHolder5(itemView, viewType);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 holder, Object o, int position) {
            bindRole((RoleViewHolder) holder, (UserEntity) o, position);
        }

    }

    class RoleViewHolder extends BaseViewHolder2 {

        ImageView thumbView;
        TextView nameText;
        RelativeLayout roleLayout;
        CheckBox checkBox;

        public RoleViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.thumb);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            roleLayout = (RelativeLayout) itemView.findViewById(R.id.layout_btn_role);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_role);
        }
    }

    /**
     * Roles are loaded only asynchronously: getPage returns null, and loadPage posts a request
     * whose handler passes the results to callback.
     */
    class RoleDataSource implements PagedDataSource<UserEntity> {

        @Override
        public List<UserEntity> getPage(int offset, int limit) {
            return null;
        }

        @Override
        public void loadPage(int offset, int limit, final DataCallback<List<UserEntity>> callback) {
            String androidId = DeviceUtils.getAndroidId(AppApplication.getApp().getApplicationContext());
            final Map<String, String> mapparams = new HashMap<>();
            mapparams.put("uid", Account.getInstance().getUid());
            // The offset is sent as the page parameter and the limit as pageSize, with the
            // device's Android id as token.
            mapparams.put("page", String.valueOf(offset));
            mapparams.put("pageSize", String.valueOf(limit));
            mapparams.put("token", androidId);
            HttpClient.postAsync("https://www.appserver.example/app/user/UserListBySubNew", HttpClient.getRequestParams(mapparams), new UserListLoadHandler(this, callback));
        }
    }
}
