/*
 * Drives a one-to-one or group chat screen for an INewChatView, choosing the header, order banner
 * and input hint from the chat user, membership, expand data and current order held by a
 * ChatManager. The constructor sets up the right-hand button and, for eligible one-to-one chats,
 * starts loadChatUser. Once the user is loaded, bindUserInfo fills the header, then calls
 * bindChatTips and updateOrderView. Order changes arrive through setOrder and end in
 * updateOrderView, the only method that sets the order banner and input hint.
 */
package com.app.pinealgland.activity.presenter;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.adapter.ChatMessageAdapter;
import com.app.pinealgland.activity.model.ChatManager;
import com.app.pinealgland.activity.view.INewChatView;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ChatMembershipEntity;
import com.app.pinealgland.entity.ChatOrderEntity;
import com.app.pinealgland.entity.ChatUserEntity;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.StatusCodeChecker;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewChatPresenter {

    INewChatView view;

    public NewChatPresenter(INewChatView view,String targetUid,String chatType) {
        this.view = view;
        this.targetUid = targetUid;
        this.chatType = chatType;
        // targetUid and chatType are assigned first because initRightButton reads them.
        chatModel = ChatManager.getInstance(targetUid,chatType);
        initRightButton();
    }

    /**
     * Group chats always get the group-info button. One-to-one chats load the user only when
     * isCode80000 and isCodeInRange are both false for targetUid and the view has no main uid. The
     * button, with a dot icon, is shown only if the own uid fails isCodeInRange. In every other
     * case user stays null.
     */
    private void initRightButton() {
        if ("group".equals(chatType)) {
            view.setRightBtnVisibility(View.VISIBLE);
            view.setRightBtnImage(R.drawable.icon_group_info);
        } else if (!StatusCodeChecker.isCode80000(targetUid)
                && !StatusCodeChecker.isCodeInRange(targetUid)
                && TextUtils.isEmpty(view.getMainUid())) {

            if (StatusCodeChecker.isCodeInRange(Account.getInstance().getUid())) {
                loadChatUser();
            } else {
                view.setRightBtnVisibility(View.VISIBLE);
                view.setRightBtnImage(R.drawable.dot_in_home);
                loadChatUser();
            }
        }
    }

    public void clickRight() {
        if ("group".equals(chatType)) {
            view.toGroupDetailActivity();
        } else {
            // user is filled by loadChatUser. Before that load finishes the tap does nothing.
            if (user != null)
                view.showRightBtnWindow(user.getUsername(),user.getOriginalName(),"1".equals(user.getIsMyBlack()));
        }
    }

    public void clickFocus(){
        // This method reads user, so it depends on the user being loaded. If already following
        // ("1"), it posts to the del URL with count -1; otherwise it posts to the add URL with +1.
        // The handler receives that prior state and the count.
        String url = "1".equals(user.getIsFocus())?"http://www.app-server.example/app/follow/del":"http://www.app-server.example/app/follow/add";
        int count = "1".equals(user.getIsFocus())?-1:1;
        Map<String,String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("fuid", targetUid);
        HttpClient.postAsync(url, HttpClient.getRequestParams(params), new FollowResponseHandler(this,"1".equals(user.getIsFocus()),count));
    }

    public void clickUserHead(){
        view.toUserZone();
    }

    public void clickEstimate(){
        view.toEstimate();
    }

    public void clickBuyNow(){
        // Does nothing while view.isBlack() is true. Otherwise it passes the chat user, the member
        // set and the membership's isV to the order screen.
        if (!view.isBlack())
            view.openPlaceOrder(chatModel.getChatUser(), chatModel.getMemberSet(), chatModel.getMembership().getIsV());
    }

    public void clickTitle(boolean isCollapse){
        // Uses the same gate as initRightButton, plus the own uid failing isCodeInRange.
        // Collapsing hides the header, and the service info row follows only once user is loaded
        // and isOneCode accepts its type.
        if (!"group".equals(chatType)
                && !StatusCodeChecker.isCodeInRange(targetUid)
                && !StatusCodeChecker.isCode80000(targetUid)
                && TextUtils.isEmpty(view.getMainUid())
                && !StatusCodeChecker.isCodeInRange(Account.getInstance().getUid())) {
            view.setHeadVisibility(isCollapse?View.GONE:View.VISIBLE);

            if (user != null && StatusCodeChecker.isOneCode(user.getType()))
                view.setServiceInfoVisibility(isCollapse ? View.GONE : View.VISIBLE);
        }
    }


    public void clickEndOrder() {
        // Requests status "3" through the model; OrderFinishCallback handles the result.
        chatModel.updateOrderStatus("3", 0, null, 0, 0, new OrderFinishCallback(this));
    }


    public ChatManager chatModel;
    ChatOrderEntity order;
    /**
     * Null until bindUserInfo reads it from chatModel.
     */
    ChatUserEntity user;
    private String targetUid;
    private String chatType;
    ChatMembershipEntity membership;

    public void updateOrderView() {
        // order is re-read from the model on every call, so the view follows the latest
        // setChatOrder.
        order = chatModel.getChatOrder();

        if (order != null) {
            view.setPlaceOrderVisibility(false);
            if ("2".equals(order.getServiceType())) {
                String text;
                String textLongTime = order.getTextLongTime();
                String textNumber = order.getTextNumber();

                // Text-count orders show the remaining count stored in SharePref under own uid +
                // "textNumber" + targetUid, falling back to the order's textNumber. Example:
                // textNumber "10" with stored "4" prompts with 4. A stored "0" ends the order and
                // returns before initPhoneData.
                if (!TextUtils.isEmpty(textNumber) && !"0".equals(textNumber)) {

                    text = SharePref.getInstance().getString(Account.getInstance().getUid() + "textNumber" + targetUid);
                    if (TextUtils.isEmpty(text))
                        text = order.getTextNumber();
                    else {
                        if ("0".equals(text)) {//如果减到0结束订单
                            clickEndOrder();
                            return;
                        }
                    }
                    textLongTime = "服务进行中，超过" + text + "条消息自动结束";
                }
                view.setOrderPrompt(textLongTime);
                view.setRlPlaceOrderVisibility(View.VISIBLE);
            } else if ("1".equals(order.getServiceType())) {
                view.setRlPlaceOrderVisibility(View.GONE);
                view.changePhoneFg();
            } else if ("3".equals(order.getServiceType())) {
                view.setRlPlaceOrderVisibility(View.GONE);
                view.changePhoneFg();
            }
            // Only the buyer sees the end-order button. Others get INVISIBLE, which keeps the
            // button's space in the layout.
            view.setEndOrderBtnVisibility(Account.getInstance().getUid().equals(order.getBuy_uid()) ? View.VISIBLE : View.INVISIBLE);
            // When an assistant uid is set, the adapter's shared static conversation is switched
            // back to targetUid's, and the uid is cleared so this runs only once.
            if (!TextUtils.isEmpty(view.getAidUid())) {
                chatModel.loadConversation(targetUid);
                ChatMessageAdapter.conversation = chatModel.getConversation2();
                view.refreshSelectLast();
                view.setAidUid("");//获取到助理消息并显示后，置空
            }
            view.setEtContentHint("");
        } else {
            // With no order, the stored counter is cleared so a later text-count order starts from
            // its own textNumber.
            SharePref.getInstance().saveString(Account.getInstance().getUid() + "textNumber" + targetUid, "");
            view.setPlaceOrderVisibility(true);
            // setOrder can reach this line before user is loaded; the view is updated again once it is.
            if (user != null && StatusCodeChecker.isOneCode(user.getType()))//对方为慧员
                view.setRlPlaceOrderVisibility(View.VISIBLE);
            else
                view.setRlPlaceOrderVisibility(View.GONE);
            // If either side passes isOneCode, the hint works as follows. An assistant uid gives
            // the assistant hint. With guide-buy open, a chat user of type "1" and chat on, it
            // shows the free-message count kept under own uid + "_531_num" + user uid: no value
            // shows nine, and "0" urges ordering. Chat off gives the do-not-disturb hint. If
            // neither side passes isOneCode, the hint asks for a call package.
            if (user != null && (StatusCodeChecker.isOneCode(Account.getInstance().getType())//自己是汇员或者对方是汇员
                    || StatusCodeChecker.isOneCode(user.getType()))) {
                if (!TextUtils.isEmpty(view.getAidUid()))
                    view.setEtContentHint("对方开启助理功能");
                else if ("1".equals(AppApplication.isGuideBuyOpen) && "1".equals(chatModel.getChatUser().getType()))
                    if (chatModel.getExpand().getIs_chat_on().equals("1")) {
                        String num = SharePref.getInstance().getString(Account.getInstance().getUid() + "_531_num" + user.getUid());
                        if (TextUtils.isEmpty(num))
                            view.setEtContentHint("今天您还能免费聊9句");
                        else if ("0".equals(num))
                            view.setEtContentHint("这么聊得来，快下单");
                        else
                            view.setEtContentHint("今天您还能免费聊" + num + "句");
                    } else
                        view.setEtContentHint("对方开启免打扰模式");
            } else if (user != null)//均非汇员
                view.setEtContentHint("非慧员需购买通话包");
        }
        view.initPhoneData();
    }

    private void loadChatUser() {
        view.showLoading();
        chatModel.fetchUserInfo(new ChatSendCallback(this));
    }

    final void bindUserInfo() {

        // When the own uid is in range, only the title is set; the header, tags, tips and
        // updateOrderView are all skipped.
        if (StatusCodeChecker.isCodeInRange(Account.getInstance().getUid())) {
            user = chatModel.getChatUser();
            view.setTitle(user.getUsername());
        } else {
            user = chatModel.getChatUser();
            if (user != null) {
                view.initHeadInfo(user.getType());

                view.setTitle(user.getUsername());

                view.setHeadVisibility(View.VISIBLE);
                    view.setUserHead(targetUid);
                    view.setUserAge(user.getAge()+"岁");
                    view.setUserAttentionStatus("1".equals(user.getIsFocus()) ?R.drawable.already_attention:R.drawable.attention);
                    view.setUserSex(user.getSex());

                // The gift button is hidden if either blacklist flag is non-empty and not "0".
                if ((!TextUtils.isEmpty(user.getIsMyBlack()) && !"0".equals(user.getIsMyBlack())) || (!TextUtils.isEmpty(user.getIsMyBeBlack()) && !"0".equals(user.getIsMyBeBlack())))
                    view.setGiftBtnVisibility(View.GONE);
            }

            membership = chatModel.getMembership();
            if (membership != null) {
                String tag = membership.getTag();
                // Tags are space-separated: "a b" gives setUserTag("a", 0) and setUserTag("b", 1).
                // An empty tag string splits into one empty entry, so no tag is set.
                String[] tags = tag.split(" ");

                int temp = tags.length;
                if (temp > 0 && !TextUtils.isEmpty(tags[0])) {
                    for (int i = 0; i < temp; i++)
                        view.setUserTag(tags[i], i);
                }
                view.setMinPrice("￥"+membership.getMinPrice());
                view.setVideoTime(membership.getVideoTime());
                view.setVoiceTime(membership.getCallTime());
                view.setTextTime(membership.getTextTime());
                view.setServiceScore(membership.getScore());
                view.setCommenterHead(membership.getCommentUid());
                view.setCommentContent(membership.getCommentContent());
                view.setCommentNum("评价(" + membership.getCommentCount() + ")");
                view.setMemberShipLevel(membership.getIsV());
            }
            bindChatTips();
            updateOrderView();
        }
    }

    /**
     * Runs only when there is expand data. An empty conversation gets the introduce text inserted
     * as a local received message from targetUid, plus any auto-reply as a system message. The
     * assistant and local tips follow, and the list is refreshed once at the end if anything was
     * added.
     */
    private void bindChatTips() {
        boolean needRefresh = false;
        if (chatModel.getExpand() != null) {
            List<EMMessage> list = chatModel.getConversation2().getAllMessages();
            if (list == null || list.size() <= 0) {
                String messsages = chatModel.getExpand().getIntroduce();
                if (!TextUtils.isEmpty(messsages)) {
                    EMMessage textSend = EMMessage.createSendMessage(EMMessage.Type.TXT);
                    TextMessageBody has = new TextMessageBody(messsages);
                    textSend.setAttribute("name", user.getUsername());
                    textSend.addBody(has);
                    textSend.setReceipt(Account.getInstance().getUid());
                    textSend.setFrom(targetUid);
                    textSend.direct = EMMessage.Direct.RECEIVE;
                    chatModel.getConversation2().addMessage(textSend);
                    needRefresh = true;
                }

                String dtMsg = chatModel.getExpand().getdTMsg();
                if (!TextUtils.isEmpty(dtMsg)) {//如果已经设置了自动回复
                    view.sendSysMsg("isLocalMsg", dtMsg);
                    needRefresh = true;
                }
            }
            view.setAidUid(chatModel.getExpand().getAidUid());
            if (!TextUtils.isEmpty(view.getAidUid())) {//如果已经设置了助理
                // Stores a label for the assistant under aid uid + "CheckZhuLi" + own uid, then
                // points the adapter's static conversation at the assistant's conversation.
                SharePref.getInstance().saveString(view.getAidUid() + "CheckZhuLi" + Account.getInstance().getUid(), chatModel.getChatUser().getUsername() + "助理");
                chatModel.loadConversation(view.getAidUid());
                ChatMessageAdapter.conversation = chatModel.getConversation2();
                needRefresh = true;
            }
            //显示一条本地的提示
            String localTips = chatModel.getExpand().getLocalTips();
            if (!TextUtils.isEmpty(localTips)) {
                view.sendSysMsg("isLocalMsg", localTips);
                needRefresh = true;
            }
            if (needRefresh) {
                view.refreshSelectLast();
            }
            // A pending order comment opens the evaluation dialog for that order.
            String commentOrder = chatModel.getExpand().getCommentOrder();
            if(!TextUtils.isEmpty(commentOrder)){
                view.showEvaluateDialog(commentOrder,user);
            }
        }
    }

    public void setOrder(OrderEntity entity){
        if(entity !=null){
            ChatOrderEntity chatOrderEntity = new ChatOrderEntity();
            chatOrderEntity.setBuy_uid(entity.getBuy_uid());
            chatOrderEntity.setId(entity.getId());
            chatOrderEntity.setSell_uid(entity.getSell_uid());
            chatOrderEntity.setTextLongTime(entity.getOrderTextLongTime());
            chatOrderEntity.setServiceType(entity.getServiceType());
            chatOrderEntity.setOrderType(entity.getOrderType());
            chatOrderEntity.setTextNumber(entity.getTextNumber());
            chatOrderEntity.setCallLongTime(entity.getOrderCallLongTime());
            chatOrderEntity.setVideoLongTime(entity.getVideoLongTime());
            chatOrderEntity.setActualDuration(entity.getActualDuration());
            chatModel.setChatOrder(chatOrderEntity);
            // A seller sets ChatMessageAdapter.isBuyer to 2, while a buyer leaves the static value
            // as it was. A null entity resets it to 0 and clears the model's order.
            if(Account.getInstance().getUid().equals(chatOrderEntity.getSell_uid()))
                ChatMessageAdapter.isBuyer = 2;
        }else{
            ChatMessageAdapter.isBuyer = 0;
            chatModel.setChatOrder((ChatOrderEntity) null);
        }
        updateOrderView();
    }

    public void refreshOrderEntity(){
        // Asks the model for targetUid's current order; OrderLoadCallback receives the result.
        chatModel.fetchCurrentOrder(targetUid, new OrderLoadCallback(this));
    }
}
