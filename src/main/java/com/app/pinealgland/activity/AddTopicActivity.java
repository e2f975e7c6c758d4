/*
 * Runs a two-stage screen for writing and publishing a topic. In the edit stage the user enters 1
 * to 105 characters of text and picks a name, a category and tags. In the preview stage the user
 * picks a background and then posts. The label on nextStepButton decides which stage a click
 * belongs to, and syncChatState and showPreview swap the two layouts. Draft text and tags are kept
 * in SharePref between visits, under DRAFT_KEY and a key made from the user id. The post carries
 * either a random server image number (roleId) or a cropped local photo (iconPath), and the result
 * goes to the static OnTopicReleaseListener.
 */
package com.app.pinealgland.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.common.dialog.PGAlertDialog;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.DisplayUtil;
import com.app.pinealgland.utils.FileUtil;
import com.app.pinealgland.utils.ImageUtil;
import com.app.pinealgland.utils.NumberUtils;
import com.app.pinealgland.utils.RandomNameReader;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

@SuppressLint({"NewApi", "ResourceAsColor"})
public class AddTopicActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    // Request codes checked in onActivityResult. Picking and taking a photo both lead to a crop
    // request, and the crop result becomes the local background.
    private final static int REQUEST_PICK_PHOTO = 0x1;
    private final static int REQUEST_TAKE_PHOTO = 0x2;
    private final static int REQUEST_CROP = 0x3;
    private final static int REQUEST_ADD_TAG = 0x4;
    // SharePref key for unsent text. It is written on back, cancel and next step, and
    // syncChatState reads it back into releaseEdit.
    private final static String DRAFT_KEY = "save_add_topic";
    // Static, so it can be set through checkInvite before an instance exists, and every instance
    // shares it. notifyReleased calls it only when it is non-null.
    private static OnTopicReleaseListener releaseListener;
    private ImageButton cancelButton;
    private ImageButton returnButton;
    EditText releaseEdit;
    EditText nameEdit;
    TextView wordNumView;
    TextView previewText;
    Button nextStepButton;
    // Camera output target. It is kept because the REQUEST_TAKE_PHOTO branch crops this URI rather
    // than anything in the returned intent.
    private Uri takePhotoUri;
    private Uri imageUri;
    private Uri cropOutputUri;
    private RelativeLayout previewLayout;
    private LinearLayout editLayout;
    private LinearLayout tagArea;
    private RadioButton qingganRadio, hunyinRadio, zhichangRadio, jiatingRadio,
            qinziRadio, qitaRadio;
    private String content;
    String author;
    private String type;
    String topicId;
    String uid;
    // Number sent as rid when no local image is uploaded. loadRandomBackground replaces it with a
    // random value.
    String roleId = "1000";
    private ArrayList<String> tagList = new ArrayList<>();
    // Tags joined by spaces with a trailing space; for example, tags a and b give "a b ". It is
    // sent as the tag parameter when non-empty.
    String tags;
    // Path of the saved cropped bitmap. When it is non-null the upload attaches this file instead
    // of sending rid. The random-background button and a failed decode set it back to null.
    private String iconPath;
    private String imageUrl;
    // Category code: 1, 2, 3, 4, 5 or 100. It comes from the intent type and is then updated by
    // radio clicks.
    private String subType = "1";
    private String cropSourcePath;
    int contentLength;
    // Becomes false once a crop target is created, so notifyReleased reports imageUri instead of
    // the server URL. loadRandomBackground sets it back to true.
    private boolean remoteImage = true;
    private boolean pending = true;
    private ImageView previewBgView;
    Bitmap bitmap;
    TourGuide tourGuide;

    // Stores the listener that notifyReleased passes the published topic to. It stays in place
    // until another call replaces it.
    public static void checkInvite(OnTopicReleaseListener lis){
        releaseListener = lis;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blurred);

        uid = Account.getInstance().getUid();
        type = getIntent().getStringExtra("type");
        editLayout = (LinearLayout) findViewById(R.id.lv_addtopic_edit);
        previewLayout = (RelativeLayout) findViewById(R.id.lv_addtopic_preview);
        // Views are bound before syncChatState, which needs nameEdit and both layouts.
        // initTagsAndRadios parses the type extra with Integer.valueOf, so the intent must carry a
        // numeric type string or creation throws NumberFormatException.
        initLifecycleHelper();
        initTagsAndRadios();
        syncChatState();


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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back saves the current text as the draft and closes the screen. Returning true consumes
        // the key so the default handling does not run.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            checkKeyboardHeight();
            SharePref.getInstance().saveString(DRAFT_KEY, content);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initLifecycleHelper(){
        ImageButton randomName = (ImageButton) findViewById(R.id.btn_rename);
        cancelButton = (ImageButton) findViewById(R.id.btn_cencel);
        returnButton = (ImageButton) findViewById(R.id.btn_return);
        nextStepButton = (Button) findViewById(R.id.btn_next_step);
        nameEdit = (EditText) findViewById(R.id.edtTxt_name);
        addNameWatcher();
        cancelButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        randomName.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
    }

    private void showChangeRoleDialog() {
        PGAlertDialog.buildAlert(this, getString(R.string.topic_change_role_tips),
                new AddTopicDismissListener(this), new ChangeRoleConfirmListener(this)).show();
    }

    // Enters the edit stage: shows cancel, hides return, restores the saved draft and resets the
    // name field to the account username. Any name typed before the preview is therefore replaced
    // when returning to this stage.
    public void syncChatState(){
        cancelButton.setVisibility(View.VISIBLE);
        returnButton.setVisibility(View.GONE);
        nextStepButton.setText(R.string.next_step);
        editLayout.setVisibility(View.VISIBLE);
        previewLayout.setVisibility(View.GONE);
        releaseEdit = (EditText) findViewById(R.id.edtTxt_release);
        String draft = SharePref.getInstance().getString(DRAFT_KEY);
        releaseEdit.setText(draft);
        addReleaseWatcher();
        nameEdit.setText(Account.getInstance().getUsername());
        wordNumView = (TextView) findViewById(R.id.tv_word_num);
    }

    // Enters the preview stage and shows the composed text. The guide over the random-background
    // button appears only while the "suiJiGuide" preference is empty, and a marker is written
    // right after it, so it shows once.
    final void showPreview(){
        initPreviewBackground();
        cancelButton.setVisibility(View.GONE);
        returnButton.setVisibility(View.VISIBLE);
        nextStepButton.setText(R.string.release_topic);
        editLayout.setVisibility(View.GONE);
        previewLayout.setVisibility(View.VISIBLE);
        previewText = (TextView) findViewById(R.id.tv_preview);
        previewText.setText(content);
        Button btnRandomBg = (Button) findViewById(R.id.btn_random_bg);
        String str = SharePref.getInstance().getString("suiJiGuide");
        if(TextUtils.isEmpty(str)){
            tourGuide = TourGuide.init(this).with(TourGuide.Technique.Click)
                    .setPointer(new Pointer())
                    .setToolTip(new ToolTip().setBackgroundColor(getResources().getColor(R.color.orange))
                            .setTitle(null)
                    .setDescription(getString(R.string.guide_random_pic_tips))
                    .setGravity(Gravity.LEFT | Gravity.TOP))
                    .setOverlay(new Overlay().setBackgroundColor(Color.TRANSPARENT)
                            .setOnClickListener(new AddTopicCleanListener(this)))
                    .playOn(btnRandomBg);
            SharePref.getInstance().saveString("suiJiGuide", "TOPICGUIDE");
        }
        Button takePhoto = (Button) findViewById(R.id.btn_take_photo);
        Button selectPhoto = (Button) findViewById(R.id.btn_select_photo);
        btnRandomBg.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        selectPhoto.setOnClickListener(this);
    }

    private void addNameWatcher(){
        nameEdit.addTextChangedListener(new TopicLengthWatcher(this));
    }

    private void addReleaseWatcher(){
        releaseEdit.addTextChangedListener(new TopicTextLimitWatcher(this));
    }

    // Makes the background and its dark overlay square, as tall as the screen is wide; a 1080 px
    // wide screen gives a 1080 by 1080 area. Alpha 80 out of 255 dims the image behind the text.
    private void initPreviewBackground(){
        previewBgView = (ImageView) findViewById(R.id.iv_pre_bg);
        ImageView blackBg = (ImageView) findViewById(R.id.iv_pre_blackbg);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenWidth(this));
        previewBgView.setLayoutParams(layoutParams);
        blackBg.setLayoutParams(layoutParams);
        blackBg.getBackground().setAlpha(80);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled pick, capture or crop leaves the
        // current background as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_PHOTO:
                    if (data != null) {
                        // Gallery result: the picked content URI goes straight to the cropper.
                        cropImage(data.getData());
                    }
                    break;
                case REQUEST_TAKE_PHOTO:
                    cropImage(takePhotoUri);
                    break;
                case REQUEST_CROP:
                    if (resultCode != 0) {
                        if (data != null) {
                            try {
                                // return-data is false, so the cropper wrote its image into
                                // cropOutputUri, and the image is decoded from that file rather
                                // than from data.
                                bitmap = BitmapFactory.decodeStream(getContentResolver()
                                        .openInputStream(cropOutputUri));
                                    /*
                                     * 把裁剪的图片纠正角度。
                                     */
                                bitmap = ImageUtil.rotateBitmap(bitmap, ImageUtil
                                        .readPictureDegree(cropSourcePath));

                            } catch (FileNotFoundException e) {
                                // If the file is missing, bitmap keeps whatever it held before,
                                // and the null check below decides based on that.
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                try {
                                    int width = DisplayUtil.getScreenWidth(this);
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.MATCH_PARENT, width);
                                    // The saved path becomes iconPath, which makes
                                    // createLoadingDialog upload this file instead of sending rid.
                                    iconPath = ImageUtil.saveBitmap(this, bitmap);
                                    previewBgView.setLayoutParams(layoutParams);
                                    previewBgView.setImageResource(0);
                                    previewBgView.setImageBitmap(bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                iconPath = null;
                            }
                        }
                    }
                    break;
                case REQUEST_ADD_TAG:
                    // The stored tag string is rebuilt from scratch: it is cleared, then each
                    // returned tag is appended with a space, so [a, b] stores "a b ". data must be
                    // non-null here because the result list is read from it.
                    SharePref.getInstance().saveString(Account.getInstance().getUid()+"_topic_tag", "");
                    tagList.clear();
                    tags = "";
                    tagList = data.getStringArrayListExtra("result");
                    tagArea.removeAllViews();
                    for (int i = 0; i < tagList.size(); i++) {
                        tags += (String) tagList.get(i) + " ";
                        addTagView(tagList.get(i));
                        SharePref.getInstance().saveString(Account.getInstance().getUid()+"_topic_tag",
                                SharePref.getInstance().getString(Account.getInstance().getUid()+"_topic_tag")+ (String) tagList.get(i) + " ");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void addTagView(String tag) {
        tagArea.addView(createTagView(tag));
    }

    // Builds a bordered 14sp text chip with a 12 px left margin. Its padding of 12 dp horizontally
    // and 6 dp vertically is converted to pixels through dpToPx.
    private View createTagView(String tag) {
        TextView t = new TextView(tagArea.getContext());

        t.setBackgroundResource(R.drawable.tag_blue_line_whiel_bg_shape);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = 12;
        t.setText(tag);
        t.setTextSize(14);
        int paddingR = dpToPx(this, 12);
        final int paddingV = dpToPx(this, 6);
        t.setPadding(paddingR, paddingV, paddingR, paddingV);
        t.setTextColor(getResources().getColor(R.color.bg_default_color));
        t.setLayoutParams(layoutParams);

        return t;
    }

    // Rounds dp times density to the nearest pixel by adding 0.5 before truncating. For example, 6
    // dp at density 1.75 gives 10.5 + 0.5 = 11.
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Copies the text field into content and the name field into author. Every step that saves a
    // draft or checks the name calls this first, so those fields are current.
    public void checkKeyboardHeight() {
        content = releaseEdit.getText().toString();
        author = nameEdit.getText().toString();
    }

    // Posts the topic and leaves the response to AddTopicCallback. rid is sent only when there is
    // no local image; otherwise the file at iconPath is attached as topicIcon. If that file cannot
    // be opened, the request still goes out with neither the image nor rid.
    public void createLoadingDialog() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("content", content);
        map.put("subType", subType);
        map.put("username", author);
        map.put("banNewRole", "1");
        if (!TextUtils.isEmpty(tags)) {
            map.put("tag", tags);
        }
        if (iconPath == null) {
            map.put("rid", roleId);
        }
        RequestParams params = HttpClient.getRequestParams(map);
        if (iconPath != null) {
            File resource = new File(iconPath);
            try {
                params.put("topicIcon", resource);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        HttpClient.postAsync("http://www.topicapp.example/app/topic/add", params, new AddTopicCallback(this));
    }

    // Shows a toast, then builds the bundle for the release listener. For a local image the uri
    // entry is the crop file URI; otherwise it is the random server URL. topic_type is always 1.
    public void notifyReleased(String topicId, String uid) {
        showToast( getString(R.string.toast_release_suc) , false);
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("uid", uid);
        bundle.putString("author", author);
        bundle.putString("type", Account.getInstance().getType());
        bundle.putInt("topic_type", 1);
        bundle.putString("subType", subType);
        if (!remoteImage) {
            imageUrl = imageUri.toString();
        }
        bundle.putString("uri", imageUrl);
        bundle.putString("topic_id", topicId);
        if(releaseListener != null){
            releaseListener.onReleased(bundle);
        }
    }

    // Reassigns the posted topic to the new uid, notifies the listener with that uid, then signs
    // up the account through AccountCallback. subUserCount is raised first, so the limit of 10
    // checked in onClick counts this role.
    final void changeRole(String uid) {
        AppApplication.subUserCount = AppApplication.subUserCount + 1;
        showLoadingDialog(getString(R.string.dialog_changing_role_tips));
        updateTopicOwner(topicId, uid);
        notifyReleased(topicId, uid);
        Account.getInstance().signUp(new AccountCallback(this, uid));
    }

    // Asks Account to change the current uid to the role named by title. AddTopicLoginCallback
    // receives the title and whether to log in as the new user.
    void switchRole(String title, boolean loginNewUser) {
        Account.getInstance().changeRole(title, Account.getInstance().getUid(), new AddTopicLoginCallback(this,
                title, loginNewUser));
    }

    // Sends topic_id and newUid to the update endpoint. The response is handled by
    // AddTopicHandler.
    public void updateTopicOwner(String topicId, String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("topic_id", topicId);
        map.put("newUid", uid);
        HttpClient.postAsync("http://www.topicapp.example/app/topic/updateTopic",
                HttpClient.getRequestParams(map), new AddTopicHandler(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Picks a random roleId and loads that server image into the preview, sized to screen width
    // minus 200 (1080 px gives "!880_880"). It also GETs the plain image URL for
    // AddTopicResponseHandler. It does not clear iconPath, so callers that want rid sent must do
    // that themselves, as the random-background button does.
    final void loadRandomBackground() {
        roleId = String.valueOf(NumberUtils.randomInt(1, 2048));
        remoteImage = true;
        imageUrl = "http://cache-img1.topicapp.example/defaultTopic/" + roleId + "/p.jpg" + "!"
                + (DisplayUtil.getScreenWidth(this) - 200) + "_" + (DisplayUtil.getScreenWidth(this) - 200);
        Picasso.with(this)
                .load(imageUrl)
                .into(previewBgView);
        AppLogger.verbose("---------pic" + imageUrl);
        RequestParams params = HttpClient
                .getRequestParams(new HashMap<String, String>());
        HttpClient.getAsync("http://cache-img1.topicapp.example/defaultTopic/" + roleId + "/p.jpg", params,
                new AddTopicResponseHandler(this));
    }

    // Starts the system crop action for a square 400 by 400 result, written to a fresh file
    // instead of being returned in the intent. Creating that file also switches the background to
    // the local image.
    public void cropImage(Uri uri) {

        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 10);// 10比10正方形
        intent.putExtra("aspectY", 10);

        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);//黑边
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri());

        startActivityForResult(intent, REQUEST_CROP);
    }

    // Records the temp path used for the rotation lookup and the output URI used for decoding. It
    // also marks the image as local, with imageUri pointing at the output.
    private Uri createCropOutputUri() {
        cropSourcePath = FileUtil.getTempJPGFile(".jpg").getAbsolutePath();
        cropOutputUri = Uri.fromFile(FileUtil.getTempJPGFile(".jpg"));
        imageUri = cropOutputUri;
        remoteImage = false;
        return cropOutputUri;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take_photo:
                // The camera writes its picture to a temp file, and that file's URI is kept for
                // the crop step.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePhotoUri = Uri.fromFile(FileUtil.getTempJPGFile(".jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                break;
            case R.id.btn_select_photo:
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_PHOTO);
                break;
            case R.id.btn_cencel:
                // Cancel behaves like back: it saves the draft and closes.
                checkKeyboardHeight();
                SharePref.getInstance().saveString(DRAFT_KEY, content);
                finish();
                break;
            case R.id.btn_return:
                // Return goes back to the edit stage, which reloads the saved draft.
                syncChatState();
                break;
            case R.id.btn_next_step: {
                // The button label tells which stage is active: next_step means editing, and
                // release_topic means preview.
                if (nextStepButton.getText().toString().equals(getResources().getString(R.string.next_step))) {
                    checkKeyboardHeight();
                    SharePref.getInstance().saveString(DRAFT_KEY, content);
                    contentLength = releaseEdit.getText().length();
                    // Text must be 1 to 105 characters long; a length of 0 or 106 shows the limit
                    // toast instead.
                    if (contentLength <= 105 && contentLength > 0) {
                        checkKeyboardHeight();
                        // A blank name falls back to the account username and opens the preview.
                        // If the username itself is blank, the screen shows a network-error toast
                        // and closes.
                        if (TextUtils.isEmpty(author)) {
                            author = Account.getInstance().getUsername();
                            showPreview();
                            loadRandomBackground();
                        }
                        if (TextUtils.isEmpty(Account.getInstance().getUsername()) || TextUtils.isEmpty(author)) {
                            showToast(getString(R.string.toast_net_exception), false);
                            finish();
                            return;
                        }

                        // A name that differs from the account's opens the change-role dialog.
                        // This is allowed while fewer than 10 roles exist or when the name was
                        // created before; otherwise the name is reset and a limit toast is shown.
                        if (!Account.getInstance().getUsername().equals(author)) {
                            // 与当前用户名不一致
                            // 限制一键生成的角色总数不超过10个
                            if (AppApplication.subUserCount < 10 || AppApplication.subUserNameList.contains(author)) {
                                showChangeRoleDialog();
                            } else {
                                nameEdit.setText(Account.getInstance().getUsername());
                                showToast(getString(R.string.tips_max_roles), false);
                            }
                        } else {
                            // 与当前用户名一致
                            showPreview();
                            loadRandomBackground();
                        }
                    } else {
                        showToast(
                                getString(R.string.tips_release_topic_limit), true);
                    }
                } else if (nextStepButton.getText().equals(getResources().getString(R.string.release_topic))) {
                    // The button is disabled so a second tap cannot post twice while the request
                    // runs. content is re-read from the preview text.
                    nextStepButton.setEnabled(false);
                    content = previewText.getText().toString();
                    showLoadingDialog();
                    createLoadingDialog();
                    //自增  设置话题总数
                    if (Account.getInstance().getPostTotal() != null) {
                        Account.getInstance().setPostTotal("" + (Integer.parseInt(Account.getInstance().getPostTotal()) + 1));
                    }
                }
                break;
            }
            case R.id.btn_rename:
                try {
                    // Fills in a random name; on IOException the current name is left unchanged.
                    nameEdit.setText(RandomNameReader.readRandomName(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Each category radio sets its code: 1, 2, 3, 4, 5, or 100 for the last one.
            case R.id.rb_qinggan:
                subType = "1";
                break;
            case R.id.rb_hunyin:
                subType = "2";
                break;
            case R.id.rb_zhichang:
                subType = "3";
                break;
            case R.id.rb_jiating:
                subType = "4";
                break;
            case R.id.rb_qinzi:
                subType = "5";
                break;
            case R.id.rb_qita:
                subType = "100";
                break;
            case R.id.btn_add_tag: {
                Intent i = new Intent(this, AddTopicTagActivity.class);
                // Sends the current tag string to the tag screen, whose result comes back as
                // REQUEST_ADD_TAG.
                i.putExtra("tags", tags);
                startActivityForResult(i, REQUEST_ADD_TAG);
                break;
            }
            case R.id.btn_random_bg:
                // Dismisses the first-time guide if it is showing, and drops any cropped image so
                // the release sends rid again.
                if(tourGuide != null)
                    tourGuide.cleanUp();
                iconPath = null;
                loadRandomBackground();
                break;
            default:
                break;
        }
    }

    private void initTagsAndRadios() {
        Button addTag = (Button) findViewById(R.id.btn_add_tag);
        addTag.setOnClickListener(this);

        tagArea = (LinearLayout) findViewById(R.id.tag_area);
        // Restores stored tags. Splitting "a b " on spaces gives a and b, because split drops
        // trailing empty strings.
        tags = SharePref.getInstance().getString(Account.getInstance().getUid()+"_topic_tag");
        if (!TextUtils.isEmpty(tags)) {
            String[] buff = tags.split(" ");
            for (String s : buff) {
                addTagView(s);
            }
        }

        qingganRadio = (RadioButton) findViewById(R.id.rb_qinggan);
        hunyinRadio = (RadioButton) findViewById(R.id.rb_hunyin);
        jiatingRadio = (RadioButton) findViewById(R.id.rb_jiating);
        zhichangRadio = (RadioButton) findViewById(R.id.rb_zhichang);
        qinziRadio = (RadioButton) findViewById(R.id.rb_qinzi);
        qitaRadio = (RadioButton) findViewById(R.id.rb_qita);

        qingganRadio.setOnClickListener(this);
        hunyinRadio.setOnClickListener(this);
        jiatingRadio.setOnClickListener(this);
        zhichangRadio.setOnClickListener(this);
        qinziRadio.setOnClickListener(this);
        qitaRadio.setOnClickListener(this);

        qingganRadio.setOnCheckedChangeListener(this);
        hunyinRadio.setOnCheckedChangeListener(this);
        jiatingRadio.setOnCheckedChangeListener(this);
        zhichangRadio.setOnCheckedChangeListener(this);
        qinziRadio.setOnCheckedChangeListener(this);
        qitaRadio.setOnCheckedChangeListener(this);

        // type 0 and type 1 both select the first category. A number not listed here checks no
        // radio and leaves subType at 1.
        switch (Integer.valueOf(type)) {
            case 0:
                qingganRadio.setChecked(true);
                subType = "1";
                break;
            case 1:
                qingganRadio.setChecked(true);
                subType = "1";
                break;
            case 2:
                hunyinRadio.setChecked(true);
                subType = "2";
                break;
            case 3:
                zhichangRadio.setChecked(true);
                subType = "3";
                break;
            case 4:
                jiatingRadio.setChecked(true);
                subType = "4";
                break;
            case 5:
                qinziRadio.setChecked(true);
                subType = "5";
                break;
            case 100:
                qitaRadio.setChecked(true);
                subType = "100";
                break;
            default:
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Keeps the six buttons mutually exclusive by hand: each case clears the other five, then
        // sets its own button to isChecked. Clearing another button fires that button's callback,
        // which can clear this one, so the final call restores the state this callback was given.
        switch (button.getId()) {
            case R.id.rb_qinggan:
                hunyinRadio.setChecked(false);
                jiatingRadio.setChecked(false);
                zhichangRadio.setChecked(false);
                qinziRadio.setChecked(false);
                qitaRadio.setChecked(false);
                qingganRadio.setChecked(isChecked);
                break;
            case R.id.rb_hunyin:
                qingganRadio.setChecked(false);
                jiatingRadio.setChecked(false);
                zhichangRadio.setChecked(false);
                qinziRadio.setChecked(false);
                qitaRadio.setChecked(false);
                hunyinRadio.setChecked(isChecked);
                break;
            case R.id.rb_zhichang:
                qingganRadio.setChecked(false);
                hunyinRadio.setChecked(false);
                jiatingRadio.setChecked(false);
                qinziRadio.setChecked(false);
                qitaRadio.setChecked(false);
                zhichangRadio.setChecked(isChecked);
                break;
            case R.id.rb_jiating:
                qingganRadio.setChecked(false);
                hunyinRadio.setChecked(false);
                zhichangRadio.setChecked(false);
                qinziRadio.setChecked(false);
                qitaRadio.setChecked(false);
                jiatingRadio.setChecked(isChecked);
                break;
            case R.id.rb_qinzi:
                qingganRadio.setChecked(false);
                hunyinRadio.setChecked(false);
                jiatingRadio.setChecked(false);
                zhichangRadio.setChecked(false);
                qitaRadio.setChecked(false);
                qinziRadio.setChecked(isChecked);
                break;
            case R.id.rb_qita:
                qingganRadio.setChecked(false);
                hunyinRadio.setChecked(false);
                jiatingRadio.setChecked(false);
                zhichangRadio.setChecked(false);
                qinziRadio.setChecked(false);
                qitaRadio.setChecked(isChecked);
                break;
            default:
                break;
        }
    }


    // Receives the bundle from notifyReleased, with the keys content, uid, author, type,
    // topic_type, subType, uri and topic_id.
    public interface OnTopicReleaseListener {
        void onReleased(Bundle response);
    }

}
