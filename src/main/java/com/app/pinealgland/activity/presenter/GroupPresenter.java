/*
 * Drives listing and joining of groups. The list shown comes from GroupModel's static group
 * collection, and applications go through GroupModel with a ChatSendCallback2. Paid groups are
 * sent to PaywayActivity through an Intent handed to ChatActionView. handleGroupAction routes a
 * tapped group by its status, and createGroupDialogView builds the apply or buy dialog.
 * replaceGroupId and markGroupClosed edit entities in the caller's list in place.
 */
package com.app.pinealgland.activity.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.PaywayActivity;
import com.app.pinealgland.activity.model.GroupModel;
import com.app.pinealgland.activity.view.ChatActionView;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ChatSessionEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupPresenter {
    private GroupModel model;
    ChatActionView view;
    private String selectedGroupId;
    private ChatSessionEntity selectedGroup;

    public GroupPresenter(ChatActionView view) {
        this.view = view;
        model = new GroupModel();
    }

    /**
     * Clears the adapter and refills it from the static list, so it shows whatever that shared
     * list holds at the time.
     */
    public void showGroupList(PagedListAdapter adapter) {
        adapter.clear();
        adapter.addItem(GroupModel.getGroups());
    }

    public void applyToGroup(final ChatSessionEntity entity) {
        model.applyToGroup(Account.getInstance().getUid(), entity.getGroupId(),
                entity.getIsBuild(), new ChatSendCallback2(this, entity));
    }

    public void startGroupPayment(Context context, ChatSessionEntity entity) {
        // The param extra carries the group id as JSON, e.g. {"groupId":"42"}.
        JSONObject object = new JSONObject();
        try {
            object.put("groupId", entity.getGroupId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, PaywayActivity.class);
        intent.putExtra("type", "11");
        // needmoney is the price parsed as a float, so an empty or non-numeric price throws
        // NumberFormatException; danjia keeps the raw string.
        intent.putExtra("needmoney", Float.parseFloat(entity.getPrice()));
        intent.putExtra("danjia", entity.getPrice());
        intent.putExtra("param", object.toString());
        intent.putExtra("name", "群购买");
        intent.putExtra("isBuild", entity.getIsBuild());
        intent.putExtra("group_owner_id", entity.getOwnerId());
        this.selectedGroup = entity;
        view.handleIntent(intent);
    }

    public void replaceGroupId(List<ChatSessionEntity> entityList, String oldId, String newId) {

        // Every matching entity is renamed, then the view refreshes once. Each entity's group id
        // must be non-null, because equals is called on it.
        for (ChatSessionEntity chatSessionEntity : entityList) {
            if (chatSessionEntity.getGroupId().equals(oldId)) {
                chatSessionEntity.setGroupId(newId);
            }
        }
        view.refreshView();
    }

    public void markGroupClosed(String id, List<ChatSessionEntity> entityList) {
        // Because equals is called on id, an entity with a null group id simply doesn't match.
        // Status "-1" is set, but unlike replaceGroupId the view is not refreshed.
        for (ChatSessionEntity chatSessionEntity : entityList) {
            if (id.equals(chatSessionEntity.getGroupId())) {
                chatSessionEntity.setStatus("-1");
            }
        }
    }

    public void clearGroups() {
        // The list is static, so this empties it for every GroupPresenter and for later
        // showGroupList calls.
        GroupModel.getGroups().clear();
    }

    /**
     * Status "1" opens the group conversation. Status "-1" or "0" goes to showSession when the
     * price is zero or below (e.g. "0.00") and to updateSession otherwise. Any other status does
     * nothing.
     */
    public void handleGroupAction(ChatSessionEntity entity) {
        if (entity.getStatus().equals("1") ) {
            view.sendMessage(entity.getGroupId(), entity.getTitle(), entity.getAvatar());
        } else if (entity.getStatus().equals("-1") || entity.getStatus().equals("0") ) {
            if (Float.valueOf(entity.getPrice()) <= 0) {
                view.showSession(entity);
            } else {
                view.updateSession(entity);
            }
        }
    }

    public View createGroupDialogView(Context context, String bundleExtra, ChatSessionEntity entity) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_group_apply, null);
        TextView intro = (TextView) dialogView.findViewById(R.id.intro);
        intro.setText(entity.getIntro());
        ImageView titleImage = (ImageView) dialogView.findViewById(R.id.iv_title);
        TextView money = (TextView) dialogView.findViewById(R.id.money);
        Button confirmButton = (Button) dialogView.findViewById(R.id.btn_confirm);
        TextView desc = (TextView) dialogView.findViewById(R.id.school_begins);
        if (TextUtils.isEmpty(entity.getDescription())) {
            desc.setText("暂无描述");
        } else {
            desc.setText(entity.getDescription());
        }
        TextView intro2 = (TextView) dialogView.findViewById(R.id.title);
        intro2.setText(entity.getTitle());
        TextView intro3 = (TextView) dialogView.findViewById(R.id.name);
        intro3.setText(entity.getName());
        TextView intro4 = (TextView) dialogView.findViewById(R.id.number);
        // Capacity is members plus remaining, e.g. 8 and 2 show "8/10"; both counts must parse as
        // integers.
        final String total = String.valueOf(Integer.parseInt(entity.getMemberCount()) + Integer.parseInt(entity.getRemainingCount()));
        intro4.setText(entity.getMemberCount() + "/" + total);
        // Only "apply" and "buy" change the money row and the header image; any other value keeps
        // the layout's defaults.
        if ("apply".equals(bundleExtra)) {
            dialogView.findViewById(R.id.ll_money).setVisibility(View.GONE);
            titleImage.setBackgroundResource(R.drawable.blue);
        } else if ("buy".equals(bundleExtra)) {
            dialogView.findViewById(R.id.ll_money).setVisibility(View.VISIBLE);
            titleImage.setBackgroundResource(R.drawable.red);
            money.setText(entity.getPrice());
        }
        // Pending status "0" is checked first, so a pending group shows the pending label even
        // when it is full. A group counts as full when its remaining count is zero or below.
        if (entity.getStatus().equals("0")) {
            confirmButton.setText("待审核");
            confirmButton.setEnabled(false);
        }else if (Integer.valueOf(entity.getRemainingCount()) <= 0) {
            confirmButton.setText("该群已满员");
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setText("申请加入");
            confirmButton.setEnabled(true);
        }
        return dialogView;
    }
}
