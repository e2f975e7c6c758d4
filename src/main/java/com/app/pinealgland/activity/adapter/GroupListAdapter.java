/*
 * Paged list adapter that shows one row per group conversation, pairing the group data with the
 * local IM conversation that has the same group id. Pages are requested through the inner data
 * source, which passes the callback and the current chat type to the group model, and each row is
 * filled by bindGroup. The chat type is read both when loading and when binding, so a change
 * affects the next load and the next rebind. The row status strings "1", "0" and "-1" decide which
 * of the badge, time and preview views are shown.
 */
package com.app.pinealgland.activity.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.model.GroupModel;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.ChatSessionEntity;
import com.app.pinealgland.im.SmileUtils;
import com.app.pinealgland.utils.DataUtil;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GroupListAdapter extends PagedListAdapter{

    /**
     * Holds the holder created most recently; each new row view replaces it.
     */
    private GroupViewHolder currentHolder;
    private GroupModel groupModel;
    private String chatType;

    public GroupListAdapter(Context c, int itemhlayout, String chatType) {
        super(c, itemhlayout);
        this.chatType=chatType;
        groupModel = new GroupModel();
    }

    /**
     * Affects only later loads and binds. Rows already on screen keep their content until they are
     * rebound.
     */
    public void setChatType(String chatType){
        this.chatType=chatType;
    }

    @Override
    protected void bindViewHolder(BaseViewHolder2 holder, Object item, int pos) {
        bindGroup((GroupViewHolder) holder, (ChatSessionEntity) item, pos);
    }

    @Override
    protected BaseViewHolder2 createViewHolder(View convertView,int position) {
        return createGroupHolder(convertView,position);
    }

    @Override
    protected PagedDataSource<ChatSessionEntity> createDataSource() {
        return new GroupDataSource();
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_msg;
    }

    protected GroupViewHolder createGroupHolder(View convertView, int position){
        currentHolder = new GroupViewHolder(convertView);
        return currentHolder;
    }

    /**
     * Connects the paged list to the group model. index and pageSize are not passed on, so every
     * page request asks the model for the group list with the current chat type.
     */
    class GroupDataSource implements  PagedDataSource<ChatSessionEntity> {

        @Override
        public List<ChatSessionEntity> getPage(int index, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int index, int pageSize, DataCallback<List<ChatSessionEntity>> callback) {
            groupModel.loadGroups(callback,chatType,false);
        }
    }

    /**
     * Fills one row: name and avatar, the mention marker, a status badge, the time and
     * last-message preview for joined groups, and the unread count. The steps run in order and
     * later ones overwrite earlier visibility settings, so the unread step at the end alone
     * decides whether msgNumLabel shows.
     */
    protected void bindGroup(GroupViewHolder holder, final ChatSessionEntity group, int pos){
        //获取与此用户/群组的会话
        EMConversation conversation = EMChatManager.getInstance().getConversation(group.getGroupId());
        //获取此会话的最后一条消息
        EMMessage lastMessage = conversation.getLastMessage();
        holder.nameLabel.setText(group.getGroupName());
        ImageLoader.getInstance().displayImage(group.getAvatar(), holder.thumb);

        // A stored flag under "@" plus the group id turns the mention marker on. A missing or
        // false flag hides it, which also clears a marker left over from a recycled row.
        if (SharePref.getInstance().getBoolean("@"+group.getGroupId())){
            holder.tvAit.setVisibility(View.VISIBLE);
        }else {
            holder.tvAit.setVisibility(View.GONE);
        }
        // For chat type "1" the preview text starts empty; any other type, null included, shows
        // the group's stored content. Either value may be replaced below by the last-message
        // preview.
        if (!"1".equals(chatType)) {
            holder.msgLabel.setText(group.getContent());
        }else {
            holder.msgLabel.setText("");
        }

        // getGroupStatusText sets the badge's background and visibility as a side effect and
        // returns its label. With "0" it returns the pending label, so the badge stays visible and
        // time and count are hidden. With "-1" it makes the badge orange and visible but returns
        // the apply label, so the else branch hides the badge again. With "1" it returns empty and
        // the badge is hidden.
        if ("等待审核".equals(getGroupStatusText(holder,group.getStatus()))){
            holder.tvGroupStatus.setVisibility(View.VISIBLE);
            holder.msgTime.setVisibility(View.GONE);
            holder.msgNumLabel.setVisibility(View.GONE);
        }else {
            holder.tvGroupStatus.setVisibility(View.GONE);
        }

        // Only status "1" shows the time view. Every other status, null included, hides it.
        if (isApproved(group.getStatus())){
            holder.msgTime.setVisibility(View.VISIBLE);
        }else {
            holder.msgTime.setVisibility(View.GONE);
        }

        //如果与此会话的最后一条消息不为null且以成功进群
        if(lastMessage != null&& "1".equals(group.getStatus())){
            // The sender prefix starts empty and stays empty if the attribute lookup throws, so
            // the preview is then shown without a name.
            String name="";
            try {
                // A remark saved for the sender id takes priority over the message's name
                // attribute. The one sender name compared below gives no prefix, and any other
                // name becomes "name : ".
                String userRemark = AppApplication.getApp().userRemarkMap.get(lastMessage.getFrom());
                if(TextUtils.isEmpty(userRemark)) {
                    name = lastMessage.getStringAttribute("name");
                    name = "松果通知".equals(name)?"":name+" : ";
                }else{
                    name = userRemark + " : ";
                }
            } catch (EaseMobException e) {
                e.printStackTrace();
            }

            // The message timestamp is divided by 1000 before formatting, so 1,500,000 becomes
            // 1500.
            holder.msgTime.setText(DataUtil.getStandardDate(lastMessage.getMsgTime() / 1000));
            switch(lastMessage.getType()){
                case TXT://文本消息
                    TextMessageBody txtBody = (TextMessageBody) lastMessage.getBody();
                    // A text message whose int attribute msgType is 30000 is shown as a
                    // recommendation line. A missing attribute reads as 0 and falls through to the
                    // normal text path, which renders emoticons as spans.
                    if (30000 == lastMessage.getIntAttribute("msgType", 0)) {
                        holder.msgLabel.setText(name+"推荐了"+ txtBody.getMessage());
                    } else {
                        //显示表情
                        Spannable span = SmileUtils.getSmiledText(getContext(), name+txtBody.getMessage());
                        holder.msgLabel.setText(span, TextView.BufferType.SPANNABLE);
                    }
                    break;
                case IMAGE://图片消息
                    holder.msgLabel.setText(name+"[图片]");
                    break;
                case VOICE:
                    holder.msgLabel.setText(name+"[语音]");
                    break;
                // Any type other than text, image or voice shows a generic new-message label after
                // the prefix.
                default:
                    holder.msgLabel.setText(name+"新的消息");
            }
        }

        // Runs last, so a positive unread count shows the badge even for a pending group whose
        // badge was hidden above. Zero or less hides it.
        if(conversation.getUnreadMsgCount()<=0){
            holder.msgNumLabel.setVisibility(View.GONE);
        }else{
            holder.msgNumLabel.setText(conversation.getUnreadMsgCount()+"");
            holder.msgNumLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the label for a status and, as a side effect, sets the status badge's background and
     * visibility. Statuses other than "1", "0" and "-1", null included, leave the badge untouched
     * and are returned unchanged.
     */
    private String getGroupStatusText(GroupViewHolder holder,String groupStatus){
        String status=groupStatus;
        if("1".equals(groupStatus)){
            holder.tvGroupStatus.setVisibility(View.GONE);
            status="";
        }else if("0".equals(groupStatus)){
            holder.tvGroupStatus.setBackgroundResource(R.drawable.btn_gray_pressed_shape);
            holder.tvGroupStatus.setVisibility(View.VISIBLE);
            status="等待审核";
        }else if("-1".equals(groupStatus)){
            holder.tvGroupStatus.setBackgroundResource(R.drawable.btn_orange_shape);
            holder.tvGroupStatus.setVisibility(View.VISIBLE);
            status="申请加入";
        }
        return status;

    }

    /**
     * True only for "1"; "0", "-1", null and every other value give false.
     */
    private boolean isApproved(String groupStatus){
        boolean flag=false;
        if("1".equals(groupStatus)){
            flag=true;
        }else if("0".equals(groupStatus)){
            flag=false;
        }
        return flag;
    }
}
