/*
 * Reacts to IM command intents by showing UI over whatever activity is on top. onStartCommand
 * first finishes a TopicPageActivity if it is on top, then dispatches on the type extra. A
 * random-chat invitation opens a dialog through showInviteDialog, and a phone call notice shows a
 * card toast through showSuccessToast. The dialog buttons hand control to listener classes that
 * receive this service. acceptInvitation posts an acceptance to the server, and ToChatCallback
 * handles the reply.
 */
package com.app.pinealgland.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.app.pinealgland.ActivityStack;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.TopicPageActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.ThreadUtils;
import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class IMCMDService extends Service {

    /**
     * Reassigned from the activity stack before each use, so it holds the top activity at the time
     * of the latest dialog or toast.
     */
    Activity currentActivity;
    /**
     * Only the latest invitation dialog is kept here. A second invitation overwrites the reference
     * without dismissing the first dialog.
     */
    DialogPlus dialog;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any exception, such as a null intent or extras or no top activity, ends handling
        // silently, and the default start result is still returned.
        try {
            currentActivity = ActivityStack.getInstance().getTopActivity();
            if (currentActivity.getClass().equals(TopicPageActivity.class)) {
                ActivityStack.getInstance().finishActivity(currentActivity);
            }

            String type = intent.getExtras().getString("type");

            // The two type checks run independently, so an unknown or missing type shows nothing.
            if ("RandomChat_Invitation".equals(type)) {
                String text = intent.getExtras().getString("text");
                String toUid = intent.getExtras().getString("toUid");
                String uniCode = intent.getExtras().getString("uniCode");
                String remark = intent.getExtras().getString("remark");
                showInviteDialog(text, remark, toUid, uniCode);
            }

            if ("phone_call_notice".equals(type)) {
                showSuccessToast("对方已选择青禾专线服务\n青禾免费专线400-000-0000即将来电，请注意接听", false);
            }
        } catch (Exception e) {
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * 显示匹配到对方提示
     */
    public void showInviteDialog(String text, String remark, String toUid, String uniCode) {
        currentActivity = ActivityStack.getInstance().getTopActivity();
        // setCancelable(false) stops back presses and outside taps from closing the dialog, and
        // the top gravity places it at the top of the screen.
        dialog = DialogPlus.newDialog(currentActivity)
                .setContentHolder(new ViewHolder(R.layout.dialog_get_order))
                .setGravity(Gravity.TOP)
                .setCancelable(false)
                .create();

        Button cancelBtn = (Button) dialog.getHolderView().findViewById(R.id.btn_cancel);
        Button okBtn = (Button) dialog.getHolderView().findViewById(R.id.btn_ok);
        TextView contentTv = (TextView) dialog.getHolderView().findViewById(R.id.tv_content);
        // The two newlines set the text apart from the remark. The remark is appended in orange
        // only when it is non-empty.
        contentTv.setText(text + "\n\n");

        if (!TextUtils.isEmpty(remark)) {
            contentTv.append(Html.fromHtml("<font color=\"#FFA500\">" + remark + "</font>"));
        }

        cancelBtn.setOnClickListener(new ServiceDismissListener(this));
        // Both listeners receive this service. The confirm listener also carries toUid and
        // uniCode, the same values acceptInvitation sends.
        okBtn.setOnClickListener(new ConfirmClickListener(this, toUid, uniCode));

        //等待 randomFindReceiveStayTime 秒
        ThreadUtils.postOnMainDelayed(new ResetWaitingRunnable(this), Long.parseLong(AppApplication.randomFindReceiveStayTime) * 1000);

        //铃声
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // By now the reset runnable is queued for the stay time times 1000, so "30" gives 30 000
        // ms. A non-numeric stay time makes parseLong throw before this point, so neither the
        // sound nor the dialog appears, and onStartCommand swallows the error.
        Ringtone rt = RingtoneManager.getRingtone(getApplicationContext(), uri);
        rt.play();

        if (!dialog.isShowing()) {
            dialog.show();
        }
        AppApplication.inviteBundle.clear();
    }

    /***
     * 订单开始提示
     */
    public void showSuccessToast(String text, boolean isGuide) {
        currentActivity = ActivityStack.getInstance().getTopActivity();
        // With no top activity, nothing is shown and isWaiting keeps its value.
        if (currentActivity != null) {
            SuperCardToast toast = new SuperCardToast(currentActivity, SuperToast.Type.STANDARD);
            // The toast lasts 2000 ms. isGuide is passed as the indeterminate flag, and the phone
            // call notice passes false.
            toast.setDuration(2000);
            toast.setIndeterminate(isGuide);
            toast.setIcon(R.drawable.success_connect, SuperToast.IconPosition.LEFT);
            toast.setButtonTextSize(13);
            toast.setText(text);
            toast.show();
            AppApplication.isWaiting = false;
        }
    }

    /**
     * 接收对方邀请
     */
    void acceptInvitation(String toUid, String uniCode) {
        // Sends the inviter as uid, the current account as listenerUid and the invitation's
        // uniCode. The asynchronous reply goes to a ToChatCallback that holds this service.
        Map<String, String> params = new HashMap<>();
        params.put("uid", toUid);
        params.put("listenerUid", Account.getInstance().getUid());
        params.put("uniCode", uniCode);
        HttpClient.postAsync("http://www.qinghe.example/app/randomChat/acceptInvi", HttpClient.getRequestParams(params), new ToChatCallback(this));
    }
}
