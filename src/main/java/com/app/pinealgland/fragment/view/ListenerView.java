/*
 * Contract for a listener list: shows a name, handles a clicked view's action by listener id,
 * binds an entity into a row holder at a position, and refreshes.
 */
package com.app.pinealgland.fragment.view;

import android.view.View;

import com.app.pinealgland.entity.ListenerEntity;
import com.app.pinealgland.fragment.listitem.ListItemViews.ListItemHolder;

/**
 * 听众
 */
public interface ListenerView {
    public void showListenerName(String listenerName);

    public void showListenerAction(View v, String listenerId);

    public void bindListener(ListenerEntity entity,int position,ListItemHolder holder);

    public void refresh();
}
