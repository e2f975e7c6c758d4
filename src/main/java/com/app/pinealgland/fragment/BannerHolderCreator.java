/*
 * Factory passed to the banner view; each createHolder call builds a new inner BannerHolder tied
 * to the given home fragment instance.
 */
package com.app.pinealgland.fragment;

/**
 * Makes one BannerHolder of the home fragment for each banner page.
 */
class BannerHolderCreator implements com.bigkoo.convenientbanner.CBViewHolderCreator {
    final NewHomePageFragment fragment;

    BannerHolderCreator(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object createHolder() {
        return fragment.new BannerHolder();
    }
}
