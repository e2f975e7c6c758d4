/*
 * Splits screen setup into three abstract steps that onCreate calls after BaseActivity's own
 * setup. Because initView runs after initInjection, its view lookups depend on the layout that
 * initInjection set.
 */
package com.app.pinealgland.ui.base.core;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;

/**
 * Base of the screens built with presenters and injection: onCreate runs initInjection (which
 * sets the layout), initView (which binds the views) and initData (which injects and starts
 * loading), in that order.
 */
public abstract class RBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInjection();
        initView();
        initData();
    }

    protected abstract void initInjection();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Sets the layout and the screen's title; the title also goes to the layout's toolbar
     * (R.id.toolbar) when it has one.
     */
    public void setContentView(int layoutResId, int titleResId) {
        // The layout must be set first, because findViewById below can find the toolbar only
        // afterwards.
        setContentView(layoutResId);
        setTitle(titleResId);
        View bar = findViewById(R.id.toolbar);
        // The instanceof test also skips layouts with no R.id.toolbar, where findViewById returns
        // null.
        if (bar instanceof Toolbar) {
            ((Toolbar) bar).setTitle(titleResId);
        }
    }
}
