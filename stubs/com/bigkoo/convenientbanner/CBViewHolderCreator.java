// Small working replacement for the bigkoo ConvenientBanner 1.x library (not served by any registry): makes one page holder per page.
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
