/*
 * Handles "push_msg" broadcasts according to their integer type extra. Comment, like and fan types
 * increase per-user counters stored as strings in SharePref. Type 4004 builds and shows a dialog
 * for an incoming search request, with an optional voice clip that is downloaded and can be
 * played. Type 4006 rebroadcasts a search result to this app's own package. The dialog, player and
 * voice state sit in package-private fields shared with the listener classes here, and each new
 * 4004 push replaces the dialog. After any push_msg, the optional ReceiverListener is told through
 * onDone.
 */
package com.app.pinealgland.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.User;
import com.app.pinealgland.widget.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

public class UMengReceiver extends BroadcastReceiver {
    /**
     * Optional; it stays null with the no-arg constructor, in which case onDone is skipped.
     */
    private ReceiverListener callback;
    /**
     * Current search dialog. It is replaced on each 4004 push and dismissed by the button
     * listeners.
     */
    AlertDialog dialog;
    /**
     * True when the sex extra is "0". It picks the man or woman speaker drawables here and in
     * VoiceAnimationHandler.
     */
    boolean isMale;
    TextView voiceView;
    /**
     * Created lazily by VoiceClickListener, and released and set to null by the dialog listeners.
     * VoiceAnimationThread polls it from a background thread.
     */
    MediaPlayer mediaPlayer;
    /**
     * Set by VoiceDownloadHandler after the clip is written to the cache. VoiceClickListener plays
     * only when this is true.
     */
    boolean voiceReady;
    private int type;

    private final int frameIdle = 0;
    private final int frameOne = 1;
    private final int frameTwo = 2;
    private final int frameThree = 3;

    /**
     * The no-arg Handler binds to the looper of the thread that constructs the receiver, so
     * animation frames sent from the background thread are applied there.
     */
    Handler animHandler = new VoiceAnimationHandler(this);

    public UMengReceiver() {
    }

    public UMengReceiver(ReceiverListener callback) {
        this.callback = callback;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts with any other action are ignored entirely, including the onDone callback.
        if (intent.getAction().equals("push_msg")) {
            // A missing type defaults to 0. That value falls to the default branch and changes
            // nothing, but it still reaches onDone.
            type = intent.getIntExtra("type", 0);
            switch (type) {
                case 1001:
                case 1101: {
                    // The key is the uid followed by comment_count. A null or empty value counts
                    // as 0, so the first push stores "1", and a stored "4" becomes "5".
                    String s = SharePref.getInstance().getString(Account.getInstance().getUid() + "comment_count");
                    int c = 0;
                    if (!TextUtils.isEmpty(s)) {
                        c = Integer.parseInt(SharePref.getInstance().getString(Account.getInstance().getUid() + "comment_count"));
                    }
                    c += 1;
                    SharePref.getInstance().saveString(Account.getInstance().getUid() + "comment_count", c + "");
                    break;
                }
                case 2001:
                case 2105: {
                    // Same counting as for comments, under the like_count key, for types 2001 and
                    // 2105.
                    String s = SharePref.getInstance().getString(Account.getInstance().getUid() + "like_count");
                    int c = 0;
                    if (!TextUtils.isEmpty(s)) {
                        c = Integer.parseInt(SharePref.getInstance().getString(Account.getInstance().getUid() + "like_count"));
                    }
                    c += 1;
                    SharePref.getInstance().saveString(Account.getInstance().getUid() + "like_count", c + "");
                    break;
                }
                case 10001: {
                    // Same counting under fans_count. The fan total below is also raised, so that
                    // total must parse as an integer.
                    String s = SharePref.getInstance().getString(Account.getInstance().getUid() + "fans_count");
                    int c = 0;
                    if (!TextUtils.isEmpty(s)) {
                        c = Integer.parseInt(SharePref.getInstance().getString(Account.getInstance().getUid() + "fans_count"));
                    }
                    c += 1;
                    SharePref.getInstance().saveString(Account.getInstance().getUid() + "fans_count", c + "");
                    // Both the cached user's fansTotal and the account's total are set from
                    // getFansTotal plus one; for example, "10" gives "11".
                    Account.getInstance().getUser().fansTotal = (Integer.parseInt(Account.getInstance().getFansTotal()) + 1) + "";
                    Account.getInstance().setFansTotal((Integer.parseInt(Account.getInstance().getFansTotal()) + 1) + "");
                    break;
                }
                case 4004: {
                    // Only one search dialog is kept at a time. A dialog still showing is closed
                    // before the field is overwritten, so it is not left on screen without a
                    // reference.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    dialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_search_person, null);
                    TextView titleView = (TextView) dialogView.findViewById(R.id.tv_title);
                    CircleImageView headIcon = (CircleImageView) dialogView.findViewById(R.id.userPic);
                    titleView.setText(intent.getStringExtra("username"));
                    String arg = intent.getStringExtra("voiceUrl");

                    // Picasso loads the requester's large avatar into the header image
                    // asynchronously.
                    Picasso.with(context).load(User.getUserPic(intent.getStringExtra("uid"), "big.png")).into(headIcon);

                    if (!TextUtils.isEmpty(arg)) {
                        // The clip downloads in the background and VoiceDownloadHandler sets
                        // voiceReady when it is saved. The voice button can therefore appear
                        // before the file exists.
                        HttpClient.getAsync(arg, new RequestParams(), new VoiceDownloadHandler(this, context));
                    }
                    voiceView = (TextView) dialogView.findViewById(R.id.tv_voice);
                    // The voice view is hidden by default and shown only when there is no text
                    // message and a voice URL exists.
                    voiceView.setVisibility(View.GONE);
                    voiceView.setText(intent.getStringExtra("voiceDuration") + "“");
                    TextView messageView = (TextView) dialogView.findViewById(R.id.tv_message);
                    String msg = intent.getStringExtra("subContent");
                    // Text and voice are exclusive: a non-empty subContent is shown instead, and
                    // the voice view stays hidden even if a clip was downloaded.
                    if (TextUtils.isEmpty(msg)) {
                        messageView.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(arg)) {
                            voiceView.setVisibility(View.VISIBLE);
                            isMale = "0".equals(intent.getStringExtra("sex"));
                            voiceView.setBackgroundResource(isMale ? R.drawable.search_voice_man : R.drawable.search_voice_wowman);
                            voiceView.setOnClickListener(new VoiceClickListener(this, context));
                        }
                    } else {
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(msg);
                    }
                    dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this, context));
                    // Confirm receives the push intent so it can send the requester's uid and
                    // uniCode back.
                    dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new ConfirmClickListener(this, intent, context));
                    // Zero spacing on every side lets the custom layout fill the dialog.
                    dialog.setView(dialogView, 0, 0, 0, 0);
                    // Cancelling by means other than the buttons still releases the player and
                    // deletes the clip.
                    dialog.setOnCancelListener(new DialogCancelListener(this, context));
                    dialog.show();
                    break;
                }
                case 4006: {
                    // A bare search_person broadcast goes out at once, and the detailed result
                    // follows one second later. Both intents are limited to this app's package.
                    Intent searchIntent = new Intent("search_person");
                    searchIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(searchIntent);
                    final Intent intent2 = new Intent("search_person_response");
                    intent2.setPackage(context.getPackageName());
                    // Extras are copied as strings. The incoming introduce becomes intro and
                    // user_type becomes type, while the other keys keep their names.
                    intent2.putExtra("intro", intent.getStringExtra("introduce"));//心声
                    intent2.putExtra("rank", intent.getStringExtra("rank"));//排行
                    intent2.putExtra("username", intent.getStringExtra("username"));//名称
                    intent2.putExtra("sex", intent.getStringExtra("sex"));//性别
                    intent2.putExtra("type", intent.getStringExtra("user_type"));//用户类型
                    intent2.putExtra("response_uid", intent.getStringExtra("response_uid"));
                    intent2.putExtra("pic", intent.getStringExtra("pic"));
                    intent2.putExtra("label", intent.getStringExtra("label"));
                    intent2.putExtra("labelColor", intent.getStringExtra("labelColor"));
                    intent2.putExtra("labelCount", intent.getStringExtra("labelCount"));
                    intent2.putExtra("remark", intent.getStringExtra("remark"));
                    intent2.putExtra("isV", intent.getStringExtra("isV"));
                    intent2.putExtra("age", intent.getStringExtra("age"));
                    intent2.putExtra("callTime", intent.getStringExtra("callTime"));
                    intent2.putExtra("miniCharge", intent.getStringExtra("miniCharge"));
                    intent2.putExtra("tag", intent.getStringExtra("tag"));
                    intent2.putExtra("CommentNum", intent.getStringExtra("CommentNum"));
                    // The delayed send runs on a Handler of the current thread's looper.
                    new Handler().postDelayed(new SendBroadcastTask(this, context, intent2), 1000);
                    break;
                }
                default:
                    break;
            }
            // Runs for every push_msg after the switch, whatever its type.
            if (callback != null) {
                callback.onDone();
            }
        }
    }

    /**
     * Lets the creator learn that a push_msg broadcast has been handled.
     */
    public interface ReceiverListener {
        void onDone();
    }
}
