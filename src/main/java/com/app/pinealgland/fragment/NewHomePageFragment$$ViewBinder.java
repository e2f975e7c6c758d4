/*
 * Looks up the required convenientBanner view in the bound source, casts it into the fragment's
 * field on bind, and sets that field back to null on unbind.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class NewHomePageFragment$$ViewBinder<T extends NewHomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
  }

  @Override public void unbind(T target) {
    target.convenientBanner = null;
  }
}
