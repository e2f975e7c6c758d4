/*
 * Display contract for a home page: typed entities for the activity, live room and icon sections,
 * plain strings for banners, cards and single-item details such as title, price, date, author and
 * rating, raw lists for item sections, and creation of a progress dialog or progress bar.
 */
package com.app.pinealgland.fragment.view;

import com.app.pinealgland.entity.NewHomePageEntity;
import com.app.pinealgland.entity.LiveRoom;

import java.util.List;

public interface HomePageView {
    public void showActivity(NewHomePageEntity.Huodong data);

    public void showLive(LiveRoom data);

    public void showIcon(NewHomePageEntity.Icon data);

    public void showBanner(String url, String bizId, String bizType);

    public void showCard(String url, String title, String subtitle, String mark, String desc);

    public void showList(List listItem);

    public void createProgressDialog();

    public void createProgressBar();

    void showItems(List listItem);

    void showTitle(String title);

    void showCategory(String category);

    void showTagLine(String tags);

    void showSubtitle(String desc);

    void showImage(String imageUrl);

    void showPrice(String price);

    void showDate(String time);

    void showAuthor(String author);

    void showRating(String rating);
}
