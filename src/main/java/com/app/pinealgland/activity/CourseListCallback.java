/*
 * Runs once the album model has loaded. Header, introduction and price come from
 * SpecialDetailsActivity's static title, username, uid, price and description, so those must be
 * set before this request finishes. Counts, the payment flag, items and the video url come from
 * activity.courseModel. The loading dialog is shown on start and cancelled on finish.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.activity.model.AlbumModel;
import com.app.pinealgland.model.User;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Fills the album header, the introduction and the course list once the album has loaded.
 */
class CourseListCallback implements AlbumModel.AlbumCallback {
    final SpecialDetailsActivity activity;

    CourseListCallback(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess() {
        AlbumModel album = activity.courseModel;
        activity.albumTitleText.setText(SpecialDetailsActivity.title);
        activity.userNameText.setText(SpecialDetailsActivity.username);
        // The avatar url is built from the static uid with the size name "big.png".
        ImageLoader.getInstance().displayImage(User.getUserPic(SpecialDetailsActivity.uid, "big.png"), activity.userAvatar);
        activity.courseNumText.setText(album.getCount());
        activity.buyNumText.setText(album.getSaleNum());
        activity.jianjieTitleText.setText(SpecialDetailsActivity.title);
        activity.jianjieCourseText.setText(album.getCount());
        activity.jianjieUsernameText.setText(SpecialDetailsActivity.username);
        activity.jianjiePriceText.setText(SpecialDetailsActivity.price);
        activity.jianjieContentText.setText(SpecialDetailsActivity.description);
        // Free only when price is empty or exactly "0"; for example "0.00" does not count as free
        // by this test.
        boolean free = TextUtils.isEmpty(SpecialDetailsActivity.price) || "0".equals(SpecialDetailsActivity.price);
        // Both buy buttons hide when the album is free or isPayment is "1". For example, price
        // "9.9" with isPayment "0" shows both.
        int buyVisibility = free || "1".equals(album.getIsPayment()) ? View.GONE : View.VISIBLE;
        activity.buyButton.setVisibility(buyVisibility);
        activity.jianjieBuyButton.setVisibility(buyVisibility);
        // A null item list leaves the fragment's current list as it was.
        if (album.getItems() != null) {
            activity.detailsFragment.setItems(album.getItems());
        }
        // Without a video url the player is not set up at all.
        if (!TextUtils.isEmpty(album.getVideoUrl())) {
            activity.initPlayer(album.getVideoUrl(), false);
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFinish() {
        activity.cancelLoadingDialog();
    }
}
