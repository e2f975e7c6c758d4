/*
 * Expands or collapses a person row's intro on click. It passes the row's entity and view holder
 * to the adapter's toggleIntro.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.ListenerEntity;

class PersonItemClickListener implements View.OnClickListener {
    final SearchPersonResultActivity.PersonListAdapter holder;
    final ListenerEntity entity;
    final SearchPersonResultActivity.PersonViewHolder viewHolder;

    PersonItemClickListener(SearchPersonResultActivity.PersonListAdapter holder, ListenerEntity entity, SearchPersonResultActivity.PersonViewHolder viewHolder) {
        this.holder = holder;
        this.entity = entity;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        holder.toggleIntro(entity, viewHolder);
    }
}
