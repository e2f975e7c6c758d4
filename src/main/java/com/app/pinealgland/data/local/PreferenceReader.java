/*
 * Emits one preference value for each subscription by reading the key through the helper's
 * preferences, then completes; it never signals an error.
 */
package com.app.pinealgland.data.local;

import rx.Observable;
import rx.Subscriber;

class PreferenceReader implements Observable.OnSubscribe<String> {
    final String key;
    final PreferenceHelper helper;

    PreferenceReader(PreferenceHelper helper, String key) {
        this.helper = helper;
        this.key = key;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // A missing key gives the empty default.
        String value = helper.preferences.getString(key, "");
        subscriber.onNext(value);
        subscriber.onCompleted();
    }
}
