package com.app.pinealgland.fragment;

/**
 * Banner holder factory; createHolder is the library hook that builds a new BannerImageHolder for each page.
 */
class BannerHolderFactory2 implements com.bigkoo.convenientbanner.CBViewHolderCreator {
    final PublicClassFragment fragment;

    BannerHolderFactory2(PublicClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object createHolder() {
        return newHolder();
    }

    public PublicClassFragment.BannerImageHolder newHolder() {
        // BannerImageHolder is an inner class, so it is created bound to this fragment instance.
        return fragment.new BannerImageHolder();
    }
}
