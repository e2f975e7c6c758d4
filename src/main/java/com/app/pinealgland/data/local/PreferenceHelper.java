/*
 * Wraps one private SharedPreferences file. It writes strings, clears every entry, and returns
 * reads as RxJava Observables that PreferenceReader fills in when they are subscribed to.
 */
package com.app.pinealgland.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.pinealgland.injection.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class PreferenceHelper {
    public static final String PREF_FILE_NAME = "android_dp_pref_file";

    final SharedPreferences preferences;

    public static final String PREF_TOKEN = "access_token";
    public static final String PREF_USER_NICK = "userNick";
    public static final String PREF_TOKEN_EXPIRES = "expires_in";

    @Inject
    public PreferenceHelper(@ApplicationContext Context context) {
        preferences = context.getSharedPreferences(
                PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void clear() {
        // Here apply writes in the background, so clear returns before the change reaches disk. By
        // contrast, write uses commit, which blocks until the value is stored.
        preferences.edit().clear().apply();
    }

    public void write(String k, String v) {
        preferences.edit().putString(k, v).commit();
    }

    public Observable<String> read(String key) {
        // Nothing is read at this point; each subscription reads the key again through
        // PreferenceReader.
        return Observable.create(new PreferenceReader(this, key));
    }
}
