/*
 * Relays a finished home page load to ChatMessagePresenter2.bindHomePage. Load and parse errors
 * are ignored, so the target only ever hears about successful loads.
 */
package com.app.pinealgland.fragment.presenter;

import com.app.pinealgland.entity.NewHomePageEntity;
import com.app.pinealgland.fragment.homepage.HomePageLoader;

/** Listener that relays HomePageLoader callbacks into the presenter. */
class HomeDataListener implements HomePageLoader.HomePageCallback {
    final ChatMessagePresenter2 target;

    HomeDataListener(ChatMessagePresenter2 target) {
        this.target = target;
    }

    @Override
    public void onLoaded(NewHomePageEntity newHomePageEntity) {
        target.bindHomePage(newHomePageEntity);
    }

    /**
     * There is no fallback on failure; the target keeps whatever it showed before.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onParseError() {

    }
}
