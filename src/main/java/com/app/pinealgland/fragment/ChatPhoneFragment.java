/*
 * Drives the phone-service panel of a chat screen: it shows the call button, status text, timer
 * and service actions for the current order, and starts the call screen when a call is allowed.
 * The hosting ChatActivity supplies the user, the order and navigation. setOrderEntity only stores
 * the order and raises a flag; reflashOrder later clears that flag, resets the stored call time
 * and redraws through updateView. startCall routes by service status to payment, evaluation or the
 * call itself. setCallRelease clears the calling state and finishes the service once release is
 * requested or the stored time reaches the order's limit.
 */
package com.app.pinealgland.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.CallInActivity;
import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.activity.ServiceEstimateActivity;
import com.app.pinealgland.cppphone.CCPHelper;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public class ChatPhoneFragment extends BaseFragment {

  public static final String ACTION_SLINE_TIPS = "phone_call_notice";
  public static final String SLINE_TIPS_TITLE = "已选择示例专线服务";
  public static final String SLINE_TIPS_CONTENT = "将会有400-0000-000来电，请不要拒接哦。";

  private View    rootView;
  private String  uid;
  private boolean calling           = false;//通话中
  private boolean answered          = false;//是否接通
  /**
   * Wall-clock milliseconds of the last call that passed the two-second throttle in startCall; the
   * initial 0 lets the first click through.
   */
  private long    lastCallClickTime = 0;
  /**
   * Seconds already used on the order. createProgressDialog sets it from the order's actual
   * duration, formatZeroDuration and finishService zero it, and updateCountdown subtracts it from
   * the order's service seconds.
   */
  private int     callDuration      = 0;

  /** 本次通话秒数*/
  int           callSeconds   = 0;
  /** 通话时间计时器*/
  private TimerTask     timerTask;
  /** 为true时，释放通话即结束服务*/
  boolean       released;
  /**
   * Set to null in setCallRelease once a call is released.
   */
  public String         callid;
  /** 通话时间TextView*/
  private TextView      callTimeLabel;
  /** 通话状态TextView*/
  private TextView      statusLabel;
  /**
   * giftCount and serviceScore are sent unchanged to updateOrderStatus in finishService; nothing
   * in this class changes them from 0.
   */
  private int           giftCount     = 0;
  private int           serviceScore  = 0;
  /** 通话状态，为0或8时可发起呼叫*/
  private int           callStatus;
  /**
   * Host activity, cast in onActivityCreated; updateView's no-order branch returns early while it
   * is null.
   */
  ChatActivity   chatActivity;
  /** 订单实体类*/
  OrderEntity order;
  /** 订单是否已更新*/
  private boolean       orderChanged  = false;
  /** 提醒文字*/
  private TextView      tipsLabel;
  /** 购买提示按钮*/
  Button        buyTipsButton;
  /** 呼叫按钮*/
  private ImageView     phoneButton;
  /** 结束服务按钮*/
  private TextView      stopButton;
  /** 转到客服*/
  private TextView      kefuLabel;
  /** 通话类型，视频服务为2，其余为1*/
  private String        callServiceType = "1";
  /** 修改订单*/
  private Button        changeButton;

  /**
   * No-argument constructor; uid stays null until setUid or the uid constructor sets it.
   */
  public ChatPhoneFragment() {}

  /**
   * Takes uid directly instead of through fragment arguments, so the lint check for non-default
   * fragment constructors is suppressed.
   */
  @SuppressLint("ValidFragment")
  public ChatPhoneFragment(String uid){
	this();
    this.uid = uid;
  }

  /**
   * Reads the "uid" string from args and passes it to the uid constructor; a missing key gives a
   * null uid.
   */
  public static ChatPhoneFragment build(Bundle args) {
    String uid = args.getString("uid");
    return new ChatPhoneFragment(uid);
  }

  public void setUid(String uid) {
    this.uid = uid;
  }
  /** fragment生命周期，fragment创建*/
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /** fragment生命周期，activity创建*/
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
    // Assumes the host is a ChatActivity; any other host makes this cast throw ClassCastException.
    chatActivity = (ChatActivity)getActivity();
  }
  /** fragment生命周期，View已创建*/
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
	super.onViewCreated(view, savedInstanceState);
    phoneButton = (ImageView) view.findViewById(R.id.btnPhone);
    stopButton = (TextView) view.findViewById(R.id.btnStop);
    kefuLabel = (TextView) view.findViewById(R.id.btnkefu);
    changeButton = (Button)view.findViewById(R.id.btnChange);
    buyTipsButton = (Button) view.findViewById(R.id.btn_buyTips);

    // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to be
    // switched back on on the next line; the same applies to kefuLabel.
    stopButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    stopButton.getPaint().setAntiAlias(true);

    kefuLabel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    kefuLabel.getPaint().setAntiAlias(true);

    statusLabel = (TextView) view.findViewById(R.id.statusLabel);
    tipsLabel = (TextView) view.findViewById(R.id.chat_tixing);
    callTimeLabel = (TextView) view.findViewById(R.id.callTimeLabel);

    // Runs before onActivityCreated assigns chatActivity, so with no order updateView returns
    // early here unless chatActivity was already set.
    updateView();

    //结束服务按钮
    stopButton.setOnClickListener(new ChatPhoneCallClickListener(this));
    //转到客服
    kefuLabel.setOnClickListener(new ChatPhoneDialClickListener(this));
    //修改订单
    changeButton.setOnClickListener(new ChatPhoneOneClickListener(this));
    //购买提示按钮
    buyTipsButton.setOnClickListener(new ChatPhoneHideListener(this));
    //通话按钮
    phoneButton.setOnClickListener(new ChatPhoneClickListener(this));

  }

  /**
   * Call-button entry point. Service status "0" (unpaid) opens payment and "3" (done) opens
   * evaluation; otherwise a call starts only when callStatus is 0 or 8. errorNum 0 allows the
   * isAgora path for voice calls, while a non-zero value forces the VoIP-account path and is
   * forwarded to CallInActivity.
   */
  void startCall(int errorNum) {

    // Stays disabled until setCallRelease enables it again.
    changeButton.setEnabled(false );// 防止点击过多
    buyTipsButton.setVisibility(View.INVISIBLE); // 隐藏购买提示按钮

    //如果存在计时器，取消之前的计时器
    cancelTimer();
    if (order != null) {
      if ("0".equals(order.getServiceStatus())) {//未支付
        chatActivity.gotoPaid("1");
        MobclickAgent.onEvent(getActivity(), "chatbuttonorder");
      } else if ("3".equals(order.getServiceStatus())) {//已完成，去评价
        gotoEstimate();
      } else {
        tipsLabel.setVisibility(View.INVISIBLE);
        if (callStatus == 0 || callStatus == 8){
          // An isBlack() value of "2" blocks the call with a fully-booked toast; any other value
          // continues.
          if(((ChatActivity)getActivity()).isBlack().equals("2")){
            ToastUtils.showShortToast(getActivity(),"对方预约已满");
            return;
          }
          // This throttle compares against lastCallClickTime, which is updated each time a call
          // passes the check below.
          if (System.currentTimeMillis() - lastCallClickTime < 2000) {
            ToastUtils.showShortToast(chatActivity, "请2秒后再拨打");
            return;
          }
          lastCallClickTime = System.currentTimeMillis();
          //发送离线通知
          sendOfflineNotice();

          // 启动通话
          Intent i = new Intent(getActivity(), CallInActivity.class);

          String userPic = User.getUserPic(uid, "big.png"); //对方头像url
          String name = chatActivity.getChatTitle();    //对方姓名

          i.putExtra("isPlayer", true);
          i.putExtra("user", chatActivity.user);
          i.putExtra("sid", chatActivity.getSid());
          i.putExtra("isVideoVersion", chatActivity.getIsVideoVersion());
          // Joins uid, avatar URL, name and call type with "-". For example, uid 42 on a voice
          // order gives "42-<url>-<name>-1".
          i.putExtra("userName", uid+"-"+userPic+"-"+name+"-"+callServiceType);


          // The key is spelled "oredrId", and the receiving activity must read that exact key.
          i.putExtra("oredrId", order.getId());

          // Voice calls (callServiceType "1") with errorNum 0 on a host that allows it get a
          // per-attempt id of order id plus current millis, such as "123_<millis>". Video calls
          // and retries fall back to the user's VoIP account.
          if(chatActivity.isCanUseAgora() && callServiceType.equals("1") && errorNum == 0){
            i.putExtra("isAgora",true);
            i.putExtra("voipAccount",order.getId()+"_"+System.currentTimeMillis());
          }else{
            i.putExtra("voipAccount",chatActivity.user.getUserCpp().getVoipAccount());
            i.putExtra("errorNum",errorNum);
          }
          startActivity(i);

          chatActivity.finishActivity();
        }
      }
    } else {
      // Without an order, a fully-booked peer only gets the toast. For a user whose type is not
      // "1" the gift picker opens on rb1; for type "1" the payment page opens.
      if(((ChatActivity)getActivity()).isBlack().equals("2")){
        ToastUtils.showShortToast(getActivity(),"对方预约已满");
      }else {
        //无订单，去下订单
        if (!chatActivity.user.getType().equals("1")) {
          chatActivity.chatMessageFm.gotoGift(chatActivity.user,chatActivity.getSid(),R.id.rb1);
        } else {
          chatActivity.gotoPaid("1");
        }
      }
    }
  }

  @Override
  public void onResume() {
	super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Only a non-buyer's order hides the buttons; with no order or a buyer's order nothing
    // changes.
    hideCallButtons();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ((ViewGroup) rootView.getParent()).removeView(rootView);

    answered = false;
  }

  @Override
  public void onDetach() {
    super.onDetach();

  }


  /**
   * Does not redraw anything; the panel updates only when reflashOrder runs.
   */
  public void setOrderEntity(OrderEntity order) {
    this.order = order;
    orderChanged = true;
  }

  /**
   * Lets the host check whether a reflashOrder call is pending.
   */
  public boolean isReFlashOrder(){
    return orderChanged;
  }


  /**
   * Clears the pending flag first. With an order it also refreshes the change button and resets
   * the timer state; updateView runs in both cases.
   */
  public void reflashOrder() {
    orderChanged = false;
    if (order != null) {

      //更新修改订单按钮的显示
      updateBtnChangeState();

      createProgressDialog();
    }
    updateView();
  }


  private void createProgressDialog() {
    int actualDuration = Integer.valueOf(order.getActualDuration());
    //重置通话时间
    SharePref.getInstance().setCallTime(order.getId(),actualDuration);
    createProgressBar();

    if (actualDuration <= 0) {
      callDuration = 0;
      SharePref.getInstance().setCallTime(order.getId(),0);
    } else {
      callDuration = actualDuration;

      if(order.isBuyUser() && !order.getOrderType().equals("2")
          && !chatActivity.user.getMobile().equals("") && !order.getOrderType().equals("3")){
      }
    }
    buyTipsButton.setVisibility(View.INVISIBLE);
    updateView();
  }

  // 显示购买或送礼提示，各最多三次
  public void displayGuideTips() {
    // Both counters live in SharePref under fixed keys through the call-time accessors, so the
    // limit holds across screens. Both tips need no order: the buy tip is for user type "1" and
    // the gift tip for any other type, and they share buyTipsButton.
    int tipsTime = SharePref.getInstance().getCallTime("showBuyTipsTimes");
    int giftTimes = SharePref.getInstance().getCallTime("showGiftTipsTimes");
    try {
      if (tipsTime < 3 && chatActivity.user.getType().equals("1") && order == null) {
        buyTipsButton.setVisibility(View.VISIBLE);
        tipsTime++;
        SharePref.getInstance().setCallTime("showBuyTipsTimes",tipsTime);
      }
      if(giftTimes < 3 && !chatActivity.user.getType().equals("1") && order == null){
        buyTipsButton.setText("点击可送她通话礼包");
        buyTipsButton.setVisibility(View.VISIBLE);
        giftTimes ++;
        SharePref.getInstance().setCallTime("showGiftTipsTimes",giftTimes);
      }
    } catch (Exception e) {

    }
	}

  /**
   * Only resets answered, which finishService later reports as "1" or "0".
   */
  private void createProgressBar() {
    answered = false;
  }

  private void sendOfflineNotice() {
    // Sends the fragment's uid, the host's online uid and the signed-in account uid without
    // waiting; the reply goes to ChatPhoneEmptyCallback.
    Map<String, String> params = new HashMap<String, String>();
    params.put("toSubUid", uid);
    params.put("to", chatActivity.getOnlineUid());
    params.put("from", Account.getInstance().getUid());

    HttpClient.postAsync("http://www.app.example/app/notice/OfflineNoticeNew"
        , HttpClient.getRequestParams(params), new ChatPhoneEmptyCallback(this));

  }

  //设置是否通话中
  public void setIsCalling(boolean isCalling){
    // updateView reads this flag only for the non-buyer branch.
    calling = isCalling;
  }

  public boolean isCalling(){
    return calling;
  }


  final void showEndServiceDialog(){
    // Confirm is handled by ChatPhoneReleaseListener and cancel by ChatPhoneDismissListener; the
    // dialog itself changes no state.
    new AlertDialog.Builder(getActivity())
        .setTitle("确定结束服务吗？")
        .setMessage("您确定结束本次服务吗？")
        .setPositiveButton("确定", new ChatPhoneReleaseListener(this)
        )
        .setNegativeButton("取消", new ChatPhoneDismissListener(this)).create().show();
  }

  /** 取消计时器*/
  private void cancelTimer() {
    // The field is nulled after cancel, so a second call does nothing.
    if (timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }
  }

  /**
   * Needs a non-null order; setCallRelease calls it only inside its order check. The unread count
   * under "<ownUid>_msgCount_<peerUid>" is reset to "0" first.
   */
  private void finishService() {
    //清空未读消息数
    SharePref.getInstance().saveString(Account.getInstance().getUid() + "_msgCount_" + chatActivity.user.getUid(), "0");
    //是否为购买者
    if (order.isBuyUser()) {
      // Buyers report status "3" with the total seconds, and the hangup listener gets whole
      // minutes: 125 seconds gives 2. Non-buyers only reset the stored time and mark the label as
      // done.
      int duration = callSeconds / 60;
      String answer = answered?"1":"0";
      chatActivity.updateOrderStatus(order, "3", callSeconds, answer, serviceScore, giftCount, new ChatPhoneHangupListener(this, duration));
    } else {
      SharePref.getInstance().setCallTime(order.getId(),0);
      callDuration = 0;
      statusLabel.setText("服务已完成");
      statusLabel.setEnabled(false);
    }
  }

  // 前往评价
  final void gotoEstimate() {
    // Uses order and chatActivity.user without null checks; startCall reaches it only with an
    // order.
    Intent intent = new Intent(getActivity(), ServiceEstimateActivity.class);
    intent.putExtra("user", chatActivity.user);
    intent.putExtra("orderId", order.getId());
    intent.putExtra("level", chatActivity.user.getIsV());
    intent.putExtra("orderServiceType", order.getServiceType());
    startActivity(intent);
  }

  /** 隐藏呼叫按钮*/
  final void hideCallButtons() {
    // Buyers keep their call and stop buttons.
    if(order != null && !order.isBuyUser()){
      phoneButton.setVisibility(View.INVISIBLE);
      stopButton.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is inflated once and reused across view recreations; onDestroyView detaches it so
    // it can be returned again.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_chat_phone, container, false);
    }
    return rootView;
  }

  /** 显示是否是购买者，如果是，显示修改订单按钮*/
  public void isVisibility(){
    // Shows the button only for a buyer and never hides it; order must be non-null.
    if (order.isBuyUser()) {
      changeButton.setVisibility(View.VISIBLE);
    }
  }

  /** 根据订单状态更新界面*/
  final void updateView() {
    // 没有订单
    if (order == null) {
      // The no-order case needs both the host and its user; until they exist, no view is touched.
      if(chatActivity == null){
        return ;
      }
      if (chatActivity.user == null) {
        return ;
      }

      if (!chatActivity.user.getType().equals("1")) {
        //显示赠送礼物
        showGiftPrompt();
        //通话时间清零
        callTimeLabel.setText("00:00:00");
      } else if ("1".equals(chatActivity.user.getType())) {
        showConsultantNoOrderView();
      }
    } else if (order.isBuyUser()) {
      // Service type "3" maps to callServiceType "2". startCall forwards it in the userName extra,
      // and it rules out the isAgora path.
      if (order.getServiceType().equals("3")) {
        callServiceType = "2";
      } else {
        callServiceType = "1";
      }
      // 0为未付款，2为服务暂停中，3为已完成
      if ("0".equals(order.getServiceStatus())) {
        showBuyerNoPaidView();
      } else if ("3".equals(order.getServiceStatus())) {
        showBuyerAppraise();
      } else if ("2".equals(order.getServiceStatus())) {
        // A paused order shows the seconds already used: callDuration 75 is passed as 75000 ms.
        String durationStr = CCPHelper.fromDuration(callDuration * 1000);
        callTimeLabel.setText(durationStr);
        statusLabel.setVisibility(View.VISIBLE);
        statusLabel.setText("服务暂停中");
        statusLabel.setEnabled(false);
        kefuLabel.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.VISIBLE);
        tipsLabel.setVisibility(View.INVISIBLE);
      } else {
        // Package types "1" to "3" show the order's own call length; any other order shows fixed
        // 24-hour text.
        if (isPackageOrder()) {
          if ("3".equals(order.getServiceType())) {
            statusLabel.setText("您已购买视频服务，有效时间" + order.getOrderCallLongTime());
          }else {
            statusLabel.setText("您已购买通话服务，有效时间" + order.getOrderCallLongTime());
          }
        } else {
          if ("3".equals(order.getServiceType())) {
            statusLabel.setText("您已购买视频服务，有效时间为24小时");
          } else {
            statusLabel.setText("您已购买通话服务，有效时间为24小时");
          }
        }
        statusLabel.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.VISIBLE);
        statusLabel.setEnabled(false);
        kefuLabel.setVisibility(View.VISIBLE);
        tipsLabel.setVisibility(View.INVISIBLE);
      }
    } else  { //非购买者
      // Non-buyers never see the call, stop or service buttons. In both branches the timer shows
      // the remaining service time.
      if (isCalling()) {
        buyTipsButton.setVisibility(View.INVISIBLE);
        phoneButton.setVisibility(View.INVISIBLE);
        stopButton.setVisibility(View.INVISIBLE);
        kefuLabel.setVisibility(View.INVISIBLE);
        tipsLabel.setVisibility(View.INVISIBLE);
        updateCountdown();
        statusLabel.setText("通话中");
        statusLabel.setTextColor(getResources().getColor(R.color.gray_pressed));
        statusLabel.setVisibility(View.VISIBLE);
        // Because callStatus is 0, the label reads "通话服务" instead of "通话中".
        if(callStatus == 0){
          statusLabel.setText("通话服务");
        }
        statusLabel.setEnabled(false);
      } else {
        updateCountdown();
        buyTipsButton.setVisibility(View.INVISIBLE);
        phoneButton.setVisibility(View.INVISIBLE);
        stopButton.setVisibility(View.INVISIBLE);
        kefuLabel.setVisibility(View.INVISIBLE);
        tipsLabel.setVisibility(View.INVISIBLE);
        statusLabel.setText("通话服务");
        statusLabel.setEnabled(false);
      }
    }
  }

  public void showBuyerAppraise() {
    statusLabel.setText("已完成，请评价");
    stopButton.setVisibility(View.GONE);
    kefuLabel.setVisibility(View.GONE);
    statusLabel.setVisibility(View.VISIBLE);
    statusLabel.setEnabled(false);
    tipsLabel.setVisibility(View.INVISIBLE);
  }

  public void showBuyerNoPaidView() {
    statusLabel.setVisibility(View.INVISIBLE);
    statusLabel.setEnabled(true);
    tipsLabel.setVisibility(View.INVISIBLE);
  }

  /** 显示没有订单时的界面，显示呼叫按钮*/
  public void showConsultantNoOrderView() {
    phoneButton.setBackgroundResource(R.drawable.handup_up);
    phoneButton.setVisibility(View.VISIBLE);

    stopButton.setVisibility(View.GONE);
    kefuLabel.setVisibility(View.GONE); //转人工

    changeButton.setVisibility(View.GONE);
    buyTipsButton.setVisibility(View.VISIBLE); //显示购买提醒

    statusLabel.setVisibility(View.GONE); //文字显示
    tipsLabel.setVisibility(View.VISIBLE); //消息提示

    // Also zeroes callDuration as a side effect.
    callTimeLabel.setText(formatZeroDuration());//计时文字
  }

  /** 显示赠送礼物*/
  private void showGiftPrompt() {
    statusLabel.setText("点击赠送礼物");
    statusLabel.setVisibility(View.INVISIBLE);
    statusLabel.setEnabled(true);
  }

  /** 通话时长置零并返回*/
  private String formatZeroDuration() {
    callDuration = 0;
    return CCPHelper.fromDuration(callDuration * 1000);
  }

  /** 显示剩余服务时长*/
  private void updateCountdown() {
    // Remaining time is the order's service seconds minus callDuration, converted to ms: 1800 -
    // 600 gives 1200 s.
    String durationStr = CCPHelper.fromDuration(Integer.valueOf(order.getServiceDuationSecond() - callDuration) * 1000);
    callTimeLabel.setText(durationStr);
  }

  /** 判断订单是否为套餐类型*/
  private boolean isPackageOrder() {
    return "1".equals(order.getPackType())
            || "2".equals(order.getPackType())
            || "3".equals(order.getPackType());
  }

  // 更新修改订单按钮的显示，并初始化失败次数记录
  public void updateBtnChangeState() {
    if(order != null) {
      // A missing "<orderId>_fail" entry is created as "0" and the button is hidden. An existing
      // count of 0 or less, a user type other than "1" or an empty mobile also hides it. Nothing
      // here shows it again.
      if(SharePref.getInstance().getString(order.getId()+"_fail") == null ){
        SharePref.getInstance().saveString(order.getId()+"_fail", "0");
        changeButton.setVisibility(View.GONE);
      }else if (Integer.parseInt(SharePref.getInstance().getString(order.getId()+"_fail")) <= 0
          || !chatActivity.user.getType().equals("1") || chatActivity.user.getMobile().equals("")) {
        changeButton.setVisibility(View.GONE);
      }

      if(callDuration > 0){
        if(!order.getOrderType().equals("2")){
          if(order.isBuyUser() && !chatActivity.user.getMobile().equals("")){
          }
        }
      }
    }
  }

  /**
   * Finishes the service when released is true or the stored call time has reached the order's
   * service seconds, for example 1800 of 1800. Otherwise it only clears callid. The change button
   * is re-enabled in every case.
   */
  public void setCallRelease() {
    calling = false;
    if (order != null) {
      int time = SharePref.getInstance().getCallTime(order.getId());
      callid = null;
      if(released || time >= order.getServiceDuationSecond()){
        finishService();
      }
    }
    changeButton.setEnabled(true);
  }

}
