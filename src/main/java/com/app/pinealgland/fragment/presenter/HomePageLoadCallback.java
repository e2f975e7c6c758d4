/*
 * Receives the home page load result for HomePagePresenter. A loaded entity is stored on the
 * presenter and drawn by renderAll; load and parse errors both just call the view's
 * createProgressBar.
 */
package com.app.pinealgland.fragment.presenter;

import com.app.pinealgland.entity.NewHomePageEntity;
import com.app.pinealgland.fragment.homepage.HomePageLoader;
import com.app.pinealgland.fragment.view.HomePageView;

class HomePageLoadCallback implements HomePageLoader.HomePageCallback {
    final HomePagePresenter presenter;
    final HomePageView view;

    HomePageLoadCallback(HomePagePresenter presenter, HomePageView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onLoaded(NewHomePageEntity newHomePageEntity) {
        // The entity must be set before renderAll is called, because renderAll renders nothing
        // while it is null.
        presenter.homePageEntity = newHomePageEntity;
        presenter.renderAll();
    }

    @Override
    public void onError() {
        view.createProgressBar();
    }

    @Override
    public void onParseError() {
        view.createProgressBar();
    }
}
