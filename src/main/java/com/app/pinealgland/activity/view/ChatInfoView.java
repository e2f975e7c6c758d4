/*
 * Declares what a chat header and info panel must provide. Profile fields, prices, scores and
 * comment data arrive as ready-made strings, and visibility setters take an int. The navigation
 * methods hand off to order, evaluation, rating and group screens with the entities or ids those
 * screens need. The getters getChatTitle, getFocusText and the two box-visibility getters let a
 * caller read state back, for example to toggle a box by reading its visibility and then setting
 * it. Nothing here formats or validates values, so any conversion must happen before these calls.
 */
package com.app.pinealgland.activity.view;

import android.os.Bundle;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.entity.UserEntity;

public interface ChatInfoView {

	void initHeadInfoView(String fromUid);

	void setTitle(String titleName);

	/**
	 * Takes an int visibility rather than a boolean, as every set...Visibility method in this
	 * interface does.
	 */
	void setXiaDanBoxVisibility(int visiVisibility);

	void refreshHeadView();

	void setCommentContent(String content);

	void refreshTagView();

	void setUserTag(String title, int res);

	void refreshFocusView();

	void setFocus(String fuck);

	void refreshOrderView();

	void setMoney(String money);

	void setSex(String res);

	void setAge(String age);

	void setCommentCount(String number);

	void setPinfen(String score);

	void setThumb(String thumb);

	void showChatTip(String tip);

	void finishActivity();

	/**
	 * Takes only a boolean, so the caller picks the state and the implementer decides what each
	 * value shows.
	 */
	void showPopwindows(boolean res);

	void toShowOrderActivity(Bundle bundle);

	void gotoPingjia(String formUid, String fromName);

	/**
	 * Needs both a UserEntity and an OrderEntity, so a caller must have loaded both before
	 * calling.
	 */
	void gotoEvaluatePhone(UserEntity userEntity, OrderEntity orderEntity, String aidHead);

	void initDots(String userHeadBack);

	void displayInfoBox();

	void displayGroupView();

	String getChatTitle();

	void setClipboard(String msgContents);

	void hideInfoBox();

	String getFocusText();

	void setOrderOptBoxxVisibility(int visiVisibility);

	void visibilitySLine();

	void showChatLoadingDialog();

	void cancelChatLoadingDialog();

	void setCommentThumb(String thumb);

	void setTextPrice(String textPrice);

	void setVideoPrice(String videoPrice);

	void setCallPrice(String callPrice);

	void rgCheck(int position);

	void displayBookingTips(String content);

	void setRightBtnRes(int res);

	void toGroupInfo(String key, String account);

	void setThumbEnabel(boolean res);

	void setFocusVisibility(int visiVisibility);

	void setFocusDrawable(int res);

	void setShoudongBoxVisibility(int visiVisibility);

	void setShoudongLabelVisibility(int visiVisibility);

	void setShoudongLabel(String label);

	/**
	 * Overloads the single-String setShoudongLabel with a leading int, and the argument types
	 * decide which overload runs.
	 */
	void setShoudongLabel(int str, String label);

	void setShoudong(String label);

	void setShoudongVisibility(int visiVisibility);

	/**
	 * Pairs with setUserInfoBoxVisibility so the box's current state can be read before it is
	 * changed.
	 */
	int getUserInfoBoxVisibility();

	void setUserInfoBoxVisibility(int visiVisibility);

	int getHeadInfoBoxVisibility();

	void setHeadInfoBoxVisibility(int visiVisibility);
}
