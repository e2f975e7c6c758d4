/*
 * Handles each tick sent by HomeRotateTask on the handler's thread. It chooses which trend entry
 * to show and fills the tag line, title, category and banner from that entry.
 */
package com.app.pinealgland.fragment.presenter;

import android.os.Handler;
import android.os.Message;

class TrendHandler extends Handler {
    final HomePagePresenter presenter;

    TrendHandler(HomePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.what is the tick count, so the index wraps: ticks 0, 1, 2 and 3 with three trends
        // give 0, 1, 2 and 0. homePageEntity must already be loaded here, with a non-empty trend
        // list.
        presenter.trendIndex = msg.what % presenter.homePageEntity.getHomeTrendEntities().size();
        presenter.view.showTagLine(presenter.homePageEntity.getHomeTrendEntities().get(presenter.trendIndex).getAuthor());
        presenter.view.showTitle(presenter.homePageEntity.getHomeTrendEntities().get(presenter.trendIndex).getAuthor());
        presenter.view.showCategory(presenter.homePageEntity.getHomeTrendEntities().get(presenter.trendIndex).getCharge());
        presenter.view.showBanner(presenter.homePageEntity.getHomeTrendEntities().get(presenter.trendIndex).getTitle(), presenter.homePageEntity.getHomeTrendEntities().get(presenter.trendIndex).getTitle1(), presenter.homePageEntity.getHomeTrendEntities().get(presenter.trendIndex).getTitle2());
        presenter.view.showSubtitle(null);
    }
}
