/*
 * Paged list of users built on PagedListAdapter, which asks createDataSource for a UserDataSource
 * at construction and on every resetData. Each row shows the username and an avatar that Universal
 * Image Loader loads into the holder's thumbnail view.
 */
package com.app.pinealgland.adapter;

import android.content.Context;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.model.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UserListAdapter extends PagedListAdapter<UserEntity, UserViewHolder> {

    public UserListAdapter(Context context,int pageSize) {
        super(context, pageSize);
    }

    @Override
    protected PagedDataSource<UserEntity> createDataSource() {
        // A new source is made on each call, so resetData drops anything the previous source held.
        return new UserDataSource();
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_group_detail;
    }

    @Override
    protected UserViewHolder createViewHolder(View view, int type) {
        return new UserViewHolder(view);
    }

    @Override
    protected void bindViewHolder(UserViewHolder holder, UserEntity item, int position) {

        ImageLoader.getInstance().displayImage(Account.getInstance().getPic().getNormal(), holder.thumbView);
        holder.nameView.setText(item.getUsername());
        // The avatar address comes from User.getUserPic, built from the row's uid and the
        // "normal.png" name.
        ImageLoader.getInstance().displayImage(User.getUserPic(item.getUid(), "normal.png"), holder.thumbView);

    }

    /**
     * Inner class, so each instance keeps a reference to its UserListAdapter.
     */
    class UserDataSource implements PagedDataSource<UserEntity>{

        @Override
        public List<UserEntity> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, DataCallback<List<UserEntity>> l) {

        }
    }

}
