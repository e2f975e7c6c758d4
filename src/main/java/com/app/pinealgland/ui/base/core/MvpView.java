package com.app.pinealgland.ui.base.core;

/**
 * A screen that a presenter drives; the screens' own view interfaces extend it.
 */
public interface MvpView {
}
