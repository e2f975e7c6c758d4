/*
 * Drives the call-in screen for an order. It reports order status, call start and durations to the
 * backend, and fetches order info. It sends chat-SDK command and text messages to the other party
 * and plays prompt audio from assets. The order, Agora keys and time flag are package-private so
 * the response callbacks, each built with this presenter, can reach them; within this class those
 * fields are only read. setToUid must run before the messaging and refresh methods, because they
 * address toUid.
 */
package com.app.pinealgland.activity.presender;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.activity.EvaluateActivity;
import com.app.pinealgland.activity.ServiceEstimateActivity;
import com.app.pinealgland.activity.presenter.ChatPresenter;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ChatUserEntity;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.fragment.contract.CallInContract;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.Msg;
import com.app.pinealgland.model.User;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CallInPresnder implements CallInContract {

    /**
     * These two constants are the actions of the CMD bodies sent by sendStopVoip and sendPingbi.
     */
    public static final String IS_STOPVIOP = "closeAgoraCallInView";
    public static final String IS_VIDEO_CLOSE ="closeOneToOneVideo";
    /**
     * Current prompt player. It is null until playTipMap3 creates one and again after
     * releaseMediaPlay.
     */
    MediaPlayer player;
    /**
     * Set by playTipMap3 and cleared by stopTipMap3 before the player stops.
     */
    boolean looping;
    /**
     * Must be non-null before gotoPinjiaImpl is called, or before sendMsgToOnlineUser is called
     * with key "1", since both read it directly.
     */
    OrderEntity order;
    private Context context;
    private ChatUserEntity user;
    private String sid;
    /**
     * Returned by isUpdateTime; this class never writes it.
     */
    private boolean isTimeCome = false;

    String keyAgora;
    String toKeyAgora;
    private String toUid;

    public CallInPresnder(Context context, ChatUserEntity user, String sid) {

        this.context = context;
        this.user = user;
        this.sid = sid;
    }

    /**
     * Prefers the id of the loaded order. Otherwise it takes the part of orderId before the first
     * underscore, so "123_456" gives "123" and "123" stays "123". The flag goes as "1" or "0", the
     * durations as decimal strings. The reply goes to ServiceStatusCallback together with the
     * status and the caller's callback.
     */
    @Override
    public void updateOrderStatus(boolean useAgora, String orderId, int realTime, int agoraTime, String status, final ChatActivity.OrderUpdateCallback callback) {
        Map<String, String> params = new HashMap<String, String>();

        if (null != order) {
            params.put("orderid", order.getId());
        } else {
            params.put("orderid", orderId.split("_")[0]);
        }

        params.put("isAgora", useAgora ? "1" : "0");
        params.put("status", status);

        params.put("duration", realTime + "");
        params.put("agoraDuration", agoraTime + "");
        HttpClient.postAsync("http://api.backend.example/app/orderSmart/UpdateOrder", HttpClient.getRequestParams(params), new ServiceStatusCallback(this, status, callback));
    }

    @Override
    public boolean isUpdateTime() {
        return isTimeCome;
    }

    /**
     * Nulling the field makes a second call a no-op and lets playTipMap3 build a fresh player.
     */
    @Override
    public void releaseMediaPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public String getKeyAgora() {
        return keyAgora;
    }

    @Override
    public String getToKeyAgora() {
        return toKeyAgora;
    }

    /**
     * orderKey is sent whole as the channel, and its prefix before the first underscore as the
     * order id. For example, "88_abc" posts orderId "88" and channel "88_abc".
     */
    @Override
    public void startCall(String orderKey) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderKey.split("_")[0]);
        params.put("channel", orderKey);
        HttpClient.postAsync("http://api.backend.example/app/agoraDuration/startCall"
                , HttpClient.getRequestParams(params), new CallInIdleCallback(this));

    }

    /**
     * The order id is derived from the channel prefix as in startCall. The durations and call type
     * are sent as the given strings.
     */
    @Override
    public void updateTime(String time, String agoraTime, String channel, String callType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", channel.split("_")[0]);
        params.put("channel", channel);
        params.put("type", callType);
        params.put("duration", time);
        params.put("agoraDur", agoraTime);

        HttpClient.postAsync("http://api.backend.example/app/agoraDuration/updateDur",
                HttpClient.getRequestParams(params), new CallInCleanupCallback(this));
    }

    @Override
    public String[] getReMoteInfo(Bundle options) {
        return options.getStringArray("com.ccp.phone.remote");
    }

    /**
     * Falls back to the voipAccount extra when callId is null or empty; the result can still be
     * null.
     */
    @Override
    public String getCallId(Bundle options) {
        String callId = options.getString("com.ccp.phone.callId");
        if (TextUtils.isEmpty(callId)) {
            callId = options.getString("voipAccount");
        }
        return callId;
    }

    @Override
    public String getVoipAccout(Bundle options) {
        return options.getString("com.ccp.phone.caller");
    }

    @Override
    public void setToUid(String uid) {
        this.toUid = uid;
    }

    @Override
    public OrderEntity getOrderEntity() {
        return order;
    }


    /**
     * Sends the account uid and toUid. The channel is added only when toAgoraKey is non-empty.
     * OrderInfoCallback handles the reply with the caller's RefreshCallback.
     */
    @Override
    public void refreshOrderEntity(ChatPresenter.RefreshCallback callback, String toAgoraKey, String orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("uid", Account.getInstance().getUid());
        params.put("toUid", toUid);
        if (!TextUtils.isEmpty(toAgoraKey)) {
            params.put("channel", toAgoraKey);
        }

        HttpClient.postAsync("http://api.backend.example/app/newOrder/getOrderInfo", HttpClient.getRequestParams(params), new OrderInfoCallback(this, callback));
    }

    /**
     * Returns the larger of the server's actual duration and the locally stored time, persists it,
     * and clamps negatives to 0. For example, actual "30" with stored 45 returns 45, and actual
     * "50" with stored 45 stores and returns 50. A non-numeric actual duration throws
     * NumberFormatException.
     */
    @Override
    public int getUsedTime(OrderEntity order) {
        int realTime = Integer.valueOf(order.getActualDuration());
        int sendTime = SharePref.getInstance().getCallTime(order.getId());
        if (realTime >= sendTime) {
            sendTime = realTime;
        }
        SharePref.getInstance().setCallTime(order.getId(), sendTime);

        // Actual -5 with stored -3 keeps -3, writes it, then this branch overwrites it with 0 and
        // returns 0.
        if (sendTime <= 0) {
            sendTime = 0;
            SharePref.getInstance().setCallTime(order.getId(), 0);
        }
        return sendTime;
    }

    @Override
    public ChatUserEntity getUser() {
        return user;
    }

    @Override
    public String getSid() {
        return sid;
    }

    /**
     * Starts ServiceEstimateActivity from the passed context, not the stored one. The order must
     * be loaded first.
     */
    @Override
    public void gotoPinjiaImpl(Context context) {
        Intent intent5 = new Intent(context, ServiceEstimateActivity.class);
        intent5.putExtra("user", user);
        intent5.putExtra("orderId", order.getId());
        intent5.putExtra("level", user.getIsV());
        intent5.putExtra("orderServiceType", order.getServiceType());
        context.startActivity(intent5);
    }

    /**
     * Sends a phone_call_notice CMD message to toid, carrying the notice both as body params and
     * as message attributes. The body title uses myname, while the attribute title uses the
     * account username. The null callback means the send result is never observed.
     */
    @Override
    public void sendCMDMsg(String toid, String myname) {
        //发送数据
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        CmdMessageBody cmdBody = new CmdMessageBody("phone_call_notice");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("title", myname + "已选择青叶专线服务");
        params.put("content", "将会有400-000-0000来电，请不要拒接哦。");
        cmdBody.params = params;
        cmdMsg.setReceipt(toid);
        cmdMsg.addBody(cmdBody);
        cmdMsg.setAttribute("title", Account.getInstance().getUsername() + "已选择青叶专线服务");
        cmdMsg.setAttribute("content", "将会有400-000-0000来电，请不要拒接哦。");
        EMChatManager.getInstance().sendMessage(cmdMsg, null);
    }

    /**
     * keyAgora "1" sends the SPECIAL_WORD_INVITE_CALL text with action agoraCall and puts call
     * data in em_apns_ext: channel, caller identity, toKeyAgora, used time and Agora duration. "0"
     * sends the SPECIAL_VIDEO_INVITE_CALL text. Any other value sends the word-invite text with
     * only a push title. A null keyAgora throws NullPointerException.
     */
    @Override
    public void sendMsgToOnlineUser(String keyAgora,String channel) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.Chat);
        TextMessageBody txtBody;
        JSONObject obj = new JSONObject();
        try {
            if (keyAgora.equals("1")) {
                obj.put("em_push_title", Account.getInstance().getUsername() + ":" + Msg.SPECIAL_WORD_INVITE_CALL);
                obj.put("agoraCall", keyAgora);
                obj.put("channel", channel);
                obj.put("uid", Account.getInstance().getUid());
                obj.put("pic", User.getUserPic(Account.getInstance().getUid(), "big.png"));
                obj.put("username", Account.getInstance().getUsername());
                obj.put("agoraDynamicKey", toKeyAgora);
                // getUsedTime also writes the merged time back to SharePref as a side effect.
                obj.put("actualDuration",getUsedTime(order));
                obj.put("agoraTime",order.getAgoraDuration());
                message.setAttribute("action", "agoraCall");
                txtBody = new TextMessageBody(Msg.SPECIAL_WORD_INVITE_CALL);
            } else if (keyAgora.equals("0")) {
                obj.put("em_push_title", Account.getInstance().getUsername() + ":" + Msg.SPECIAL_VIDEO_INVITE_CALL);
                txtBody = new TextMessageBody(Msg.SPECIAL_VIDEO_INVITE_CALL);
            } else {
                obj.put("em_push_title", Account.getInstance().getUsername() + ":" + Msg.SPECIAL_WORD_INVITE_CALL);
                txtBody = new TextMessageBody(Msg.SPECIAL_WORD_INVITE_CALL);
            }
            message.setAttribute("em_apns_ext", obj);
            message.setAttribute("name", Account.getInstance().getUsername());
            message.addBody(txtBody);
            message.setReceipt(toUid);
            EMChatManager.getInstance().sendMessage(message, null);

        } catch (JSONException e) {
            // A JSONException abandons the whole message, so nothing is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void sendPingbi(String isVideoClose) {
        // Sends a CMD to toUid carrying the given "close" value; sendStopVoip differs only in its
        // action constant.
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        CmdMessageBody cmdBody = new CmdMessageBody(IS_VIDEO_CLOSE);
        cmdMsg.setReceipt(toUid);
        cmdMsg.addBody(cmdBody);
        cmdMsg.setAttribute("close", isVideoClose);
        EMChatManager.getInstance().sendMessage(cmdMsg, null);
    }

    @Override
    public void sendStopVoip(String isCallVisible) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        CmdMessageBody cmdBody = new CmdMessageBody(IS_STOPVIOP);
        cmdMsg.setReceipt(toUid);
        cmdMsg.addBody(cmdBody);
        cmdMsg.setAttribute("close", isCallVisible);
        EMChatManager.getInstance().sendMessage(cmdMsg, null);
    }

    /**
     * prepare() blocks the calling thread until the asset is ready. RingbackLoopListener is given
     * this presenter and is attached only after start. A failure in openFd happens before a new
     * player exists. Later failures leave the new, unstarted player in the field.
     */
    @Override
    public void playTipMap3(String path, boolean b) {
        try {
            this.looping = b;

            AssetFileDescriptor afd = context.getAssets().openFd(path);
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            player.prepare();
            player.start();

            player.setOnCompletionListener(new RingbackLoopListener(this));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopTipMap3() {
        // Acts only while playing; the player is stopped but not released, so releaseMediaPlay is
        // still needed.
        if (null != player && player.isPlaying()) {
            looping = false;
            player.stop();
        }
    }

    @Override
    public boolean isHeadset() {
        // Only a wired headset counts here.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }


    /**
     * Opens EvaluateActivity only when the orderStatus argument equals the account uid. It then
     * stores "0" under a key built from both uids; uid 7 and peer 9 give "7_msgCount_9".
     */
    public void gotoPingjia(String orderId, String orderStatus, Context context) {
        if (Account.getInstance().getUid().equals(orderStatus)) {
            Intent intent = new Intent(context, EvaluateActivity.class);
            intent.putExtra("user", user);
            intent.putExtra("orderId", orderId);
            intent.putExtra("sid", sid);
            context.startActivity(intent);
            SharePref.getInstance().saveString(Account.getInstance().getUid() + "_msgCount_" + user.getUid(), "0");
        }

    }
}
