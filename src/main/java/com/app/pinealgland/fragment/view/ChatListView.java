/*
 * Display contract for a chat list screen: header text setters, raw List setters for items and
 * groups, row-level append and update by position and message id, scrolling, and toast, error and
 * dialog feedback.
 */
package com.app.pinealgland.fragment.view;

import java.util.List;

public interface ChatListView {
    public void setLabel(String label);
    public void setDesc(String desc);
    public void setNote(String note);
    public void showTag(String tag);
    public void showTitle(String title);
    public void showCount(String count);
    public void showHint(String hint);
    /**
     * The List parameters are raw, so nothing here fixes what element type the items hold.
     */
    public void setItems(List list);
    public void addItems(List list);
    public void showTime(String time);
    public void showMessage(String msg,String specialId,String title,String confirm);
    public void clearList();
    public void appendItem(int position,String msgId);
    public void updateItem(int position,String msgId);
    public void appendList(List list);
    public void setGroups(List groups);
    public void showStatus(String status);
    public void showAvatar(String avatar);
    public void showName(String name);
    public void hideLoading();
    public void showToast(String msg);
    public void scrollToPosition(int position);
    public void refreshList();
    public void showError(String error);
}
