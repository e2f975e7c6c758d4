/*
 * Drives a chat screen's call and service actions from the order, user and expand entities given
 * to setData. setData must be called before the call or order methods, since they dereference
 * those fields. placeCall picks among a warning toast, a tab switch, the estimate screen or the
 * call activity, and throttles launches to one per two seconds. Ending the service goes through a
 * confirmation dialog, then an order update request, and on success EstimateCallback runs
 * openEstimate.
 */
package com.app.pinealgland.fragment.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.app.pinealgland.activity.CallInActivity;
import com.app.pinealgland.activity.ServiceEstimateActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ChatExpandEntity;
import com.app.pinealgland.entity.ChatOrderEntity;
import com.app.pinealgland.entity.ChatUserEntity;
import com.app.pinealgland.fragment.view.ActivityResultView;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.StatusCodeChecker;
import com.app.pinealgland.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CallPresenter {

    Context context;
    ActivityResultView view;

    ChatUserEntity user;
    ChatOrderEntity order;
    ChatExpandEntity expand;

    /**
     * Set only by updateCallType: "2" for service type "3", otherwise "1". It stays null until
     * setData receives a non-null order.
     */
    String callType;

    /**
     * Time in milliseconds of the last launched call. Starting at 0 makes the first call always
     * pass the two-second check.
     */
    long lastCallTime = 0;

    public CallPresenter(Context context, ActivityResultView view) {
        this.context = context;
        this.view = view;
    }

    public void startCall() {
        placeCall(0);
    }

    public void setData(ChatOrderEntity order, ChatUserEntity user, ChatExpandEntity expand) {
        this.order = order;
        this.user = user;
        this.expand = expand;
        updateCallType();
        refreshView();
    }

    public void endService() {
        showEndConfirm();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
     */
    public void dialPhone() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri
                .parse("tel:4000000000"));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.gotoDetail(callIntent);
    }

    private void refreshView() {
        view.showTabOne();
    }

    private void updateCallType() {
        if (order != null) {
            if (order.getServiceType().equals("3")) {
                callType = "2";
            } else {
                callType = "1";
            }
        }
    }

    /**
     * errNum 6 is non-zero, so a retry always takes the non-Agora branch and passes errorNum 6 to
     * the call activity.
     */
    public void retryCall() {
        placeCall(6);
    }

    public boolean isNotSeller() {
        return !Account.getInstance().getUid().equals(order.getSell_uid());
    }

    /**
     * True for any value other than "0". Throws if expand or its value is null.
     */
    public boolean canUseAgora() {
        return !expand.getCanUseAgora().equals("0");
    }

    private void showEndConfirm() {
        new AlertDialog.Builder(context).setTitle("确定结束服务吗？")
                .setMessage("您确定结束本次服务吗？")
                .setPositiveButton("确定", new ConfirmClickListener(this))
                .setNegativeButton("取消", new CancelClickListener(this)).create().show();
    }

    /**
     * Empty or null durations are sent as "0"; for example, an actualDuration of "" is sent as
     * duration 0. status is fixed at "3".
     */
    public void submitOrderUpdate() {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", order.getId());

        params.put("isAgora", canUseAgora() ? "1" : "0");
        params.put("status", "3");
        String durationStr = order.getActualDuration();
        params.put("duration", TextUtils.isEmpty(durationStr) ? "0" : durationStr);
        String agroaDuration = order.getAgoraDuration();
        params.put("agoraDuration", TextUtils.isEmpty(agroaDuration) ? "0" : agroaDuration);

        HttpClient.postAsync("http://www.app.example/app/orderSmart/UpdateOrder", HttpClient.getRequestParams(params), new EstimateCallback(this));
    }

    final void openEstimate() {
        Intent estimateIntent = new Intent(context, ServiceEstimateActivity.class);
        estimateIntent.putExtra("user", user);
        estimateIntent.putExtra("orderId", order.getId());
        estimateIntent.putExtra("level", user.getIsV());
        // orderServiceType is added only when StatusCodeChecker accepts the user's type.
        if (StatusCodeChecker.isOneCode(user.getType())) {
            estimateIntent.putExtra("orderServiceType", order.getServiceType());
        }
        view.gotoEdit(estimateIntent);
    }

    private void placeCall(int errNum) {
        if (order != null) {
            if ("2".equals(order.getServiceType())) {
                ToastUtils.showShortToast(context, "您有存在的文字单还未结束！");
            } else if ("0".equals(order.getServiceStatus())) {
                view.showTabTwo();
            } else if ("3".equals(order.getServiceStatus())) {
                openEstimate();
            } else {
                // Example: a launch at 10000 ms and a tap at 11500 gives 1500 < 2000, so the tap
                // is refused without moving lastCallTime. A tap at 12100 passes.
                if (System.currentTimeMillis() - lastCallTime < 2000) {
                    ToastUtils.showShortToast(context, "请2秒后再拨打");
                    return;
                }
                lastCallTime = System.currentTimeMillis();
                Intent intent = new Intent(context, CallInActivity.class);

                String userPic = User.getUserPic(user.getUid(), "big.png");
                String userName = user.getUsername();
                intent.putExtra("isPlayer", true);
                intent.putExtra("user", user);
                intent.putExtra("userName", user.getUid() + "-" + userPic + "-" + userName + "-" + callType);
                intent.putExtra("oredrId", order.getId());

                // Agora is used only on the first attempt (errNum 0) for a callType "1" order, and
                // only when expand allows it. The voip account is then the order id plus the
                // current time; otherwise it is the user's own voip account.
                if (canUseAgora() && callType.equals("1") && errNum == 0 ) {
                    intent.putExtra("isAgora", true);
                    intent.putExtra("voipAccount", order.getId() + "_" + System.currentTimeMillis());
                } else {
                    intent.putExtra("voipAccount", user.getVoipAccount());
                    intent.putExtra("errorNum", errNum);
                }
                view.gotoShare(intent);
            }
        } else {
            // With no order, a user whose type is not "1" gets tab three and a type "1" user gets
            // tab two. user must be non-null here.
            if (!user.getType().equals("1")) {
                view.showTabThree();
            } else {
                view.showTabTwo();
            }
        }
    }

}
