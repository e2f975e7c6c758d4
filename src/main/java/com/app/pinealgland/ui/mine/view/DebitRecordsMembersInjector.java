/*
 * Fills the presenter field of an ActivityDebitRecords from a Dagger Provider, either through an
 * injector built with create or through the static injectPresenter. Each call asks the provider
 * again, so whether screens share a presenter depends on the provider's scope.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.mine.presenter.ActivityDebitRecordsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebitRecordsMembersInjector implements MembersInjector<ActivityDebitRecords> {

    public DebitRecordsMembersInjector(final Provider<ActivityDebitRecordsPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider surfaces at
        // the first injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ActivityDebitRecords> create(final Provider<ActivityDebitRecordsPresenter> presenterProvider) {
        return new DebitRecordsMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final ActivityDebitRecords records) {
        // A null target is rejected with a clear message; the static injectPresenter has no such
        // check and fails on the field write instead.
        if (records == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            records.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(final ActivityDebitRecords records,
                                       final Provider<ActivityDebitRecordsPresenter> presenterProvider) {
        records.presenter = presenterProvider.get();
    }

    private final Provider<ActivityDebitRecordsPresenter> presenterProvider;

}
