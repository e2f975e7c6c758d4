/*
 * Subclasses RBaseActivity with its injection, view and data hooks all empty, so it adds nothing
 * of its own.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.ui.base.core.RBaseActivity;

/**
 * 礼物列表
 */
public class GiftListActivity extends RBaseActivity {
    @Override
    protected void initInjection() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
