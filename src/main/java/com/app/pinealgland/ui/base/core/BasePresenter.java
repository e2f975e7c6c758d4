/*
 * Lifecycle base for presenters. It ties one view to the presenter and gathers Rx subscriptions in
 * a CompositeSubscription, so that detachView ends them all together.
 */
package com.app.pinealgland.ui.base.core;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the attached view and the Rx subscriptions of its requests.
 * attachView stores the view and then calls onViewAttached; detachView calls onViewDetached,
 * cancels the pending requests and forgets the view.
 */
public abstract class BasePresenter {
    private MvpView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(MvpView view) {
        this.view = view;
        onViewAttached(view);
    }

    public void detachView() {
        onViewDetached();
        // clear unsubscribes the held subscriptions but leaves the composite usable, so requests
        // added after attaching again are still kept.
        subscriptions.clear();
        view = null;
    }

    /**
     * Hook called after the view is stored.
     */
    public void onViewAttached(MvpView view) {
    }

    /**
     * Hook called before the view is forgotten.
     */
    public void onViewDetached() {
    }

    public boolean isViewAttached() {
        // Becomes false after detachView, which lets callbacks that outlive the view skip updating
        // it.
        return view != null;
    }

    public MvpView getView() {
        return view;
    }

    /**
     * Keeps the subscription so that detachView cancels it.
     */
    public void addSubscription(Subscription subscription) {
        // An unsubscribed composite would unsubscribe any new subscription at once, so a fresh
        // composite is made.
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }
}
