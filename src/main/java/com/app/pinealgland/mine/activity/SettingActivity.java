/*
 * Drives the account settings screen: it shows whether a phone or email is bound, the cache size
 * and the chat backup state, and turns row clicks into dialogs, screen launches and server calls.
 * onCreate looks up views through three helpers that must run before the binding checks, since
 * those checks write to a label the helpers assign. The backup and restore flows build the same
 * per-user URL from the numeric uid, while the upload posts the local message database. The bound
 * flag is shared state: it is set on create, on resume and by bind events delivered through
 * EventBus, and the bind row reads it to pick the next screen.
 */
package com.app.pinealgland.mine.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.common.dialog.PGAlertDialog;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.FileUtil;
import com.easemob.chat.EMChatManager;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView bindStatus;
    /**
     * Decides whether the bind row opens the bind screen (false) or the edit screen (true).
     */
    private boolean bound;
    /**
     * Set only on create; when "bindEmail", the edit screen receives the email instead of the
     * mobile number.
     */
    private String bindType;
    private TextView cacheSize;
    TextView troubleLabel;

    String savedState;
    CheckBox troubleCheckBox;
    TextView backupStatus;
    String backupDate;
    /**
     * Chooses between the backup-only dialog and the update dialog, and gates the restore row; it
     * is cleared to false before each backup check.
     */
    boolean backedUp;

    private CheckBox searchPromptBox;
    TextView exitButton;
    SimpleDateFormat dateFormat;

    private final int fixedCodeA = 855;
    private final int fixedCodeB = 582;

    /**
     * Built with a reference to this activity.
     */
    Handler handler = new SettingBackupHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        ImageView backButton = (ImageView) findViewById(R.id.backBtn);
        troubleLabel = (TextView) findViewById(R.id.trouble_label);

        exitButton = (TextView) findViewById(R.id.btn_exit);
        backupStatus = (TextView) findViewById(R.id.tv_is_backups);
        exitButton.setOnClickListener(this);

        // Registered here and unregistered in onDestroy, so bind events reach handleBindEvent only
        // while the screen exists.
        EventBus.getDefault().register(this);

        backButton.setOnClickListener(this);

        // These helpers assign bindStatus and cacheSize, so they must run before the checks below
        // and before onResume reads those fields.
        syncChatState();
        checkKeyboardHeight();
        createLoadingDialog();

        if (TextUtils.isEmpty(Account.getInstance().getMobile())) {
            bound = false;
            bindStatus.setText("未绑定");
        } else {
            bound = true;
            bindStatus.setText("已绑定");
            bindType = "bindPhone";
        }

        // The email check runs after the phone check and sets bound and the label from the email
        // alone, so with both present bindType ends as "bindEmail".
        if (TextUtils.isEmpty(Account.getInstance().getEmail())) {
            bound = false;
            bindStatus.setText("未绑定");
        } else {
            bound = true;
            bindStatus.setText("已绑定");
            bindType = "bindEmail";
        }
    }

    /**
     * Asks the server for this user's stored chat log; the response is handled by
     * ChatBackupStatusHandler.
     */
    private void syncChatState() {
        backedUp = false;
        String uid = Account.getInstance().getUid();

        // The uid must parse as an int or parseInt throws; for uid "1000" this gives 1000 % 255 =
        // 235 and the URL path user/235/1000/chatLog.db.
        int last3 = Integer.parseInt(uid) % 255;
        StringBuilder url = new StringBuilder();
        url.append("https://avatar.app-server.example/");
        url.append("user/");
        url.append(String.valueOf(last3));
        url.append("/");
        url.append(uid);
        url.append("/chatLog.db");
        HttpClient.getAsync(url.toString(), new RequestParams(), new ChatBackupStatusHandler(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The red dot on the bind row shows only when no mobile is set and the dot has not been
        // dismissed before.
        if (TextUtils.isEmpty(Account.getInstance().getMobile())) {
            bound = false;
            bindStatus.setText("未绑定");

            if (SharePref.getInstance().getBoolean("attach_phone_gone")) {
                findViewById(R.id.tv_attach_phone_red_dot).setVisibility(View.GONE);
            } else {
                findViewById(R.id.tv_attach_phone_red_dot).setVisibility(View.VISIBLE);
            }
        } else {
            bound = true;
            bindStatus.setText("已绑定");

            findViewById(R.id.tv_attach_phone_red_dot).setVisibility(View.GONE);
            // Once a mobile is seen, the stored flag keeps the dot hidden on later visits even if
            // the number is removed.
            SharePref.getInstance().setBoolean("attach_phone_gone", true);
        }
        // Recomputed on every resume so the size reflects files written or removed while the
        // screen was away.
        cacheSize.setText(Formatter.formatFileSize(this, FileUtil.getFileSize(getCacheDir().toString())));
        if (backedUp) {

            // The stored backup date is optional; without it the label reads just the backed-up
            // text.
            backupDate = SharePref.getInstance().getString("backup_date");
            if (TextUtils.isEmpty(backupDate)) {
                backupStatus.setText("已备份");
            } else {

                backupStatus.setText(backupDate + " 已备份");

            }

        } else {

            backupStatus.setText("未备份");

        }

        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Despite the name, this wires the settings rows: it assigns the two labels used elsewhere,
     * hides six rows and registers this activity as click listener for the visible ones.
     */
    private void checkKeyboardHeight() {
        bindStatus = (TextView) findViewById(R.id.isbinding);
        cacheSize = (TextView) findViewById(R.id.tv_cache_size);

        RelativeLayout bindPhoneLayout = (RelativeLayout) findViewById(R.id.bind_phone_area);
        RelativeLayout setPasswordLayout = (RelativeLayout) findViewById(R.id.set_password_area);
        RelativeLayout delRecordLayout = (RelativeLayout) findViewById(R.id.del_record_area);
        RelativeLayout setTixianLayout = (RelativeLayout) findViewById(R.id.set_tixian_area);
        RelativeLayout backupLayout = (RelativeLayout) findViewById(R.id.backup_area);
        RelativeLayout chatHistoryLayout = (RelativeLayout) findViewById(R.id.record_area);
        RelativeLayout commentLayout = (RelativeLayout) findViewById(R.id.comment_area);
        RelativeLayout likeLayout = (RelativeLayout) findViewById(R.id.like_area);
        RelativeLayout searchPromptLayout = (RelativeLayout) findViewById(R.id.secret_area);
        RelativeLayout sysPushLayout = (RelativeLayout) findViewById(R.id.sys_push_area);

        setPasswordLayout.setVisibility(View.GONE);
        searchPromptLayout.setVisibility(View.GONE);
        sysPushLayout.setVisibility(View.GONE);
        delRecordLayout.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);
        likeLayout.setVisibility(View.GONE);

        RelativeLayout delCacheLayout = (RelativeLayout) findViewById(R.id.del_cache_area);
        TextView text = (TextView) findViewById(R.id.btn_check);

        text.setOnClickListener(this);
        delCacheLayout.setOnClickListener(this);
        bindPhoneLayout.setOnClickListener(this);
        setTixianLayout.setOnClickListener(this);
        // The password row is hidden above, so this listener only matters if the row is shown
        // again.
        setPasswordLayout.setOnClickListener(this);
        backupLayout.setOnClickListener(this);
        chatHistoryLayout.setOnClickListener(this);
    }


    /**
     * Despite the name, this sets up the checkboxes: the no-picture box mirrors
     * AppApplication.isNoPic, and the search prompt box starts checked when the stored
     * "search_prompt_cb" flag is false.
     */
    private void createLoadingDialog() {
        troubleCheckBox = (CheckBox) findViewById(R.id.trouble_checkbox);
        troubleCheckBox.setOnClickListener(this);
        CheckBox noPicCheckBox = (CheckBox) findViewById(R.id.no_pic_checkbox);


        if (AppApplication.isNoPic) {
            noPicCheckBox.setChecked(true);
        } else {
            noPicCheckBox.setChecked(false);
        }

        noPicCheckBox.setOnCheckedChangeListener(new NoPicCheckedListener(this));

        // 搜索提示
        searchPromptBox = (CheckBox) findViewById(R.id.search_prompt_cb);
        searchPromptBox.setChecked(!SharePref.getInstance().getBoolean("search_prompt_cb"));

        searchPromptBox.setOnCheckedChangeListener(new SearchPromptCheckedListener(this));

        RelativeLayout searchPromptLayout = (RelativeLayout) findViewById(R.id.search_prompt_rl);

        // Users whose type is "0" do not see the search prompt row.
        if ("0".equals(Account.getInstance().getUser().type)) {
            searchPromptLayout.setVisibility(View.GONE);
        }
        fetchSwitchList();
    }

    /**
     * Loads the server-side switch list for this uid; VisitMsgLoadCallback receives the result.
     */
    void fetchSwitchList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.app-server.example/app/switch/switchList", HttpClient.getRequestParams(params), new VisitMsgLoadCallback(this));
    }

    /**
     * Sends one visitMsg value for this uid; onClick passes "0" when the trouble box is checked
     * and "1" when it is not.
     */
    private void postSwitch(String visitMsg) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Account.getInstance().getUid());
        params.put("visitMsg", visitMsg);
        HttpClient.postAsync("http://www.app-server.example/app/switch/switch", HttpClient.getRequestParams(params), new VisitMsgSaveCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.trouble_checkbox:

                if (troubleCheckBox.isChecked()) {
                    postSwitch("0");
                } else {
                    postSwitch("1");
                }
                break;
            /*
             * 清除缓存
			 */
            case R.id.del_cache_area:

                // Clearing runs only after the positive button; the dialog cannot be dismissed by
                // back or outside touch.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

                builder1.setMessage("确定清除缓存吗?")
                        .setCancelable(false)
                        .setPositiveButton("确定", new SettingClearConfirmListener(this))
                        .setNegativeButton("取消", new CancelDialogListener(this));

                AlertDialog alert1 = builder1.create();
                alert1.show();
                break;

            // 备份/还原 聊天记录
            case R.id.backup_area:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The break inside this branch keeps the update dialog from being followed by the
                // plain backup dialog.
                if (backedUp) {

                    builder.setMessage("您已备份过，可以还原或更新备份。")
                            .setPositiveButton("更新备份", new BackupUpdateConfirmListener(this))
                            .setNegativeButton("取消", new SettingDialogDismissListener(this)).show();
                    break;
                }
                builder.setMessage("确定备份聊天记录吗？")
                        .setPositiveButton("确定", new BackupConfirmListener(this))
                        .setNegativeButton("取消", new BackupDialogDismissListener(this)).show();

                break;

            case R.id.record_area:

                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                // Restore is offered only when backedUp is true; otherwise a toast asks the user
                // to back up first.
                if (backedUp) {
                    builder2.setMessage("确定还原聊天备份信息吗？")
                            .setPositiveButton("还原备份", new RestoreConfirmListener(this))
                            .setNegativeButton("取消", new RestoreDialogDismissListener(this))
                            .show();
                } else {
                    showToast("您尚未添加聊天记录备份，请先备份。", false);
                }
                break;

            case R.id.set_password_area:
                /*
                 设置密码
			     */
                openActivity(SetPasswordActivity.class);
                break;

            case R.id.set_tixian_area:
                openActivity(WithDrawWaysActivity.class);
                break;

            case R.id.bind_phone_area:
                // Any tap on the row marks the red dot as dismissed, including taps by sub-users
                // who are then refused.
                SharePref.getInstance().setBoolean("attach_phone_gone", true);
                if (AppApplication.isSubUser) {
                    showToast("匿名用户不能绑定手机哦~", false);
                    break;
                }

                // Unbound users go to BindPhoneActivity in bindMode 0; bound users go to
                // EditPhoneActivity with the current email or mobile under the "phone" key.
                if (!bound) {
                    bindStatus.setText(String.valueOf("未绑定"));
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("bindMode", 0);
                    this.startActivity(intent);
                } else {
                    bindStatus.setText(String.valueOf("已绑定"));
                    Intent intent = new Intent(this, EditPhoneActivity.class);
                    if ("bindEmail".equals(bindType)) {
                        intent.putExtra("phone", Account.getInstance().getEmail());
                    } else {
                        intent.putExtra("phone", Account.getInstance().getMobile());
                    }
                    this.startActivity(intent);
                }
                break;


            case R.id.btn_check:

                Intent intent = new Intent(this, NetStateActivity.class);
                this.startActivity(intent);
                break;

            case R.id.btn_exit:
                // The dialog takes a dismiss listener and a logout listener, the latter run on
                // confirmation.
                PGAlertDialog alertDialog = PGAlertDialog.buildAlert(this, "退出将收不到任何信息哦~", new DismissDialogListener2(this), new LogoutDialogListener(this));
                alertDialog.show();
                break;
        }
    }

    /**
     * Downloads the same per-user chatLog.db URL used by syncChatState; the handler also gets the
     * uid for the later steps.
     */
    final void restoreChatLog() {

        String uid = Account.getInstance().getUid();

        StringBuilder urlBuilder = new StringBuilder();
        int last3 = Integer.parseInt(uid) % 255;
        urlBuilder.append("https://avatar.app-server.example/");
        urlBuilder.append("user/");
        urlBuilder.append(String.valueOf(last3));
        urlBuilder.append("/");
        urlBuilder.append(uid);
        urlBuilder.append("/chatLog.db");

        HttpClient.getAsync(urlBuilder.toString(), new RequestParams(), new ChatRestoreResponseHandler(this, uid));
    }

    /**
     * Logs out of the Easemob chat service; ChatRestoreCallback carries the uid to continue the
     * restore after logout.
     */
    final void logoutEasemob(String uid) {
        EMChatManager.getInstance().logout(new ChatRestoreCallback(this, uid));
    }

    /**
     * Uploads the local message database named "<uid>_emmsg.db" from the app's databases folder as
     * the "audio" part.
     */
    final void uploadChatLog() {
        File audio = new File("/data/data/" + getPackageName() + "/databases", Account.getInstance().getUid() + "_emmsg.db");

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Account.getInstance().getUid());
        RequestParams requestParams = HttpClient.getRequestParams(params);
        try {
            requestParams.put("audio", audio);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HttpClient.postAsync("https://www.app-server.example/app/newUser/chatLog", requestParams, new ChatBackupResponseHandler(this));
    }

    /**
     * Empties the cache folder, stores "0" under "cache" and sets the label directly rather than
     * measuring the folder again.
     */
    final void clearCache() {
        String cacheDir = getCacheDir().toString();
        FileUtil.clearDir(cacheDir);
        SharePref.getInstance().saveString("cache", "0");
        cacheSize.setText("0.00 B");
        showToast("清理缓存完毕", true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives plain String events; only "bindPhone" and "removePhone" change state, others are
     * ignored.
     */
    @Subscribe
    public void handleBindEvent(String event) {
        if (event.equals("bindPhone")) {
            bindStatus.setText(String.valueOf("已绑定"));
            bound = true;
        } else if (event.equals("removePhone")) {
            bindStatus.setText(String.valueOf("未绑定"));
            // Removing clears both email and mobile, so onResume will again treat the account as
            // unbound; bindType keeps its old value.
            Account.getInstance().setEmail("");
            Account.getInstance().setMobile("");
            bound = false;
        }
    }
}
