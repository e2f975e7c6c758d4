/*
 * Bottom action sheet for another user, offering report, follow or unfollow, remark, block or
 * unblock, and cancel. The caller fills in ids and flags through the setters, then shows the sheet
 * with togglePopup. onClick handles each row and always dismisses the sheet, calling a request
 * method directly or opening an AlertDialog whose listeners call reportUser or blacklistUser.
 * Replies go to the package's callback classes, which read activity and blacklisted from this
 * object.
 */
package com.app.pinealgland.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.AddSmallNameActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class UserActionPopup extends PopupWindow implements View.OnClickListener{

    private View popupView;
    private LinearLayout juBaoLayout;
    private LinearLayout laheiLayout;
    private LinearLayout focusLayout;
    private final LinearLayout beizhuLayout;
    /**
     * The package-private fields are shared with the listener and callback classes in this
     * package.
     */
    Activity activity;
    /**
     * Set by the caller and read only by ReportConfirmListener; it matters only for non-chat
     * reports.
     */
    String reportUid;
    String reportId;
    /**
     * When true, report and block requests identify the other user by remarkUid instead of
     * reportUid or targetUid.
     */
    private boolean chatMode;
    private String targetUid;
    private String remarkUid;
    private String remarkName;
    private String originalName;
    /**
     * Changed only through setFollowed; onClick sends an unfollow when it is true and a follow
     * when it is false.
     */
    private boolean followed;
    /**
     * In this code it changes only through setBlacklisted. When true, the block row sends status 0
     * at once; when false, it opens the block-type dialog.
     */
    boolean blacklisted;
    /**
     * Zero-based row picked in the block-type dialog; BlacklistConfirmListener sends it plus one.
     */
    int blacklistType;
    public UserActionPopup(Activity activity) {

        this.activity = activity;
        this.popupView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.add_popup_dialog, null);

        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();


        setContentView(this.popupView);

        // -1 is MATCH_PARENT and -2 WRAP_CONTENT, so the sheet spans the width and is as tall as
        // its rows.
        setWidth(-1);
        setHeight(-2);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent background drawable lets the layout's own look show while outside
        // touches still dismiss the sheet.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);

        this.juBaoLayout = ((LinearLayout) this.popupView.findViewById(R.id.jubao_layout));// 举报
        this.focusLayout = ((LinearLayout) this.popupView.findViewById(R.id.focus_layout));// 关注
        this.beizhuLayout = ((LinearLayout) this.popupView.findViewById(R.id.beizhu_layout));// 备注
        LinearLayout cancelLayout = ((LinearLayout) this.popupView.findViewById(R.id.cancel_layout));// 取消
        this.laheiLayout = ((LinearLayout) this.popupView.findViewById(R.id.lahei_layout));// 拉黑

        this.laheiLayout.setOnClickListener(this);
        this.juBaoLayout.setOnClickListener(this);
        this.focusLayout.setOnClickListener(this);
        this.beizhuLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    /**
     * Toggles the sheet at the bottom centre of the anchor's window; if showing throws, the
     * exception is swallowed and the sheet stays hidden.
     */
    public void togglePopup(View anchor) {
        if (!isShowing())
            try {
                showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } catch (Exception e) {
                return;
            }
        else {
            dismiss();
        }
    }

    public void setReportUid(String reportUid){
        this.reportUid = reportUid;
    }

    public void setReportId(String reportId){
        this.reportId = reportId;
    }

    public void setChatMode(boolean chatMode){
        this.chatMode = chatMode;
    }

    public void setTargetUid(String targetUid){
        this.targetUid = targetUid;
    }

    public void setRemarkUid(String remarkUid){
        this.remarkUid = remarkUid;
    }

    public void setRemarkName(String remarkName){
        this.remarkName = remarkName;
    }

    public void setOriginalName(String name){
        this.originalName = name;
    }

    /**
     * GONE removes the row from the layout so the sheet shrinks instead of leaving a gap; the
     * other visibility setters work the same way.
     */
    public void setFocusVisible(boolean visible){
        if(visible){
            focusLayout.setVisibility(View.VISIBLE);
        } else
            focusLayout.setVisibility(View.GONE);
    }
    
    public void setJuBaoVisible(boolean visible){
        if(visible){
            juBaoLayout.setVisibility(View.VISIBLE);
        } else
            juBaoLayout.setVisibility(View.GONE);
    }

    public void setLaheiVisible(boolean visible){
        if(visible){
            laheiLayout.setVisibility(View.VISIBLE);
        } else
            laheiLayout.setVisibility(View.GONE);
    }

    public void setBeizhuVisible(boolean visible){
        if(visible){
            beizhuLayout.setVisibility(View.VISIBLE);
        } else
            beizhuLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the flag and the row label in step; call it before showing so the row sends the
     * matching request.
     */
    public void setFollowed(boolean followed){
        this.followed = followed;
        TextView title = (TextView) popupView.findViewById(R.id.focus_textview);
        if(followed){
            title.setText("取消关注");
        }else{
            title.setText("关注");
        }
    }

    public void setBlacklisted(boolean blacklisted){
        this.blacklisted = blacklisted;
        TextView title = (TextView) popupView.findViewById(R.id.lahei_textview);
        if(this.blacklisted){
            title.setText("取消拉黑");
        }else{
            title.setText("拉黑");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.jubao_layout:
                // The dialog belongs to the activity, not the sheet, so it stays up after dismiss
                // closes the sheet.
                showReportDialog();
                dismiss();
                break;

            case R.id.focus_layout:
                // targetUid is used for both requests.
                if(followed){
                    unfollowUser(targetUid);
                }else{
                    followUser(targetUid);
                }
                dismiss();
                break;

            case R.id.beizhu_layout:
                // Opens the remark editor, passing the uid, the current remark and the original
                // name as extras.
                Intent intent = new Intent(activity, AddSmallNameActivity.class);
                intent.putExtra("uid", remarkUid);
                intent.putExtra("remarkName", remarkName);
                intent.putExtra("originalName", originalName);
                activity.startActivity(intent);
                dismiss();
                break;

            case R.id.lahei_layout:
                // Unblocking needs no choice, so status 0 is sent at once; blocking first asks for
                // the type.
                if(blacklisted){
                    blacklistUser(0);
                }else{
                    showBlacklistDialog();
                }
                dismiss();
                break;

            case R.id.cancel_layout:
                dismiss();
                break;
        }
    }

    /**
     * In chatMode both parameters are ignored and only remarkUid goes to the chat report endpoint.
     * Otherwise the signed-in uid, the reported uid and the reported id go to the general
     * endpoint, and ReportCallback shows the result.
     */
    final void reportUser(String targetUid, String targetId){
		Map<String, String> data = new HashMap<>();
        String url;
        if(chatMode){
            data.put("targetUid", remarkUid);
            url = "http://www.app-server.example/app/report/ChatReport";
        }else{
            data.put("uid", Account.getInstance().getUid());
            data.put("ruid", targetUid);
            data.put("rId", targetId);
            url = "http://www.app-server.example/app/report/add";
        }
		HttpClient.postAsync(url, HttpClient.getRequestParams(data), new ReportCallback(this));
	}

    private void followUser(String targetUid){
        Map<String, String> data = new HashMap<>();
        data.put("uid", Account.getInstance().getUid());
        data.put("fuid", targetUid);
        HttpClient.postAsync("http://www.app-server.example/app/follow/add", HttpClient.getRequestParams(data), new FollowCallback(this));
    }

    private void unfollowUser(String targetUid){
        Map<String, String> data = new HashMap<>();
        data.put("uid", Account.getInstance().getUid());
        data.put("fuid", targetUid);
        HttpClient.postAsync("http://www.app-server.example/app/follow/del", HttpClient.getRequestParams(data), new UnfollowCallback(this));
    }

    /**
     * type is sent as status: 0 from the unblock branch of onClick, or 1 or 2 from the block-type
     * dialog.
     */
    void blacklistUser(int type){
        Map<String, String> data = new HashMap<>();
        if(chatMode){
            data.put("uid", remarkUid);
        }else{
            data.put("uid", targetUid);
        }
        data.put("loginUid", Account.getInstance().getUid());
        data.put("status", type + "");

        HttpClient.postAsync("http://www.app-server.example/app/blackList/ShieldUser_new", HttpClient.getRequestParams(data), new BlacklistCallback(this));
    }

    private void showBlacklistDialog(){
        // Row order matters, because BlacklistConfirmListener turns index 0 into status 1 and
        // index 1 into status 2.
        String[] types = {"不接收对方信息", "不接收对方信息和电话骚扰"};

        // Row 0 is preselected, matching blacklistType's starting value of 0 in a new popup.
        new AlertDialog.Builder(activity)
                .setTitle("拉黑方式")
                .setSingleChoiceItems(types, 0, new BlacklistChoiceListener(this))//添加单选框
                .setPositiveButton("确定", new BlacklistConfirmListener(this))
                .setNegativeButton("取消", new BlacklistCancelListener(this)).create().show();
    }
    private void showReportDialog(){
        // With a single row the choice listener has nothing to record, and confirming sends the
        // report.
        String[] types = {"确定举报对方？"};

        new AlertDialog.Builder(activity)
                .setTitle("举报")
                .setSingleChoiceItems(types, 0, new ReportChoiceListener(this))//添加单选框
                .setPositiveButton("确定", new ReportConfirmListener(this))
                .setNegativeButton("取消", new ReportCancelListener(this)).create().show();
    }
}
