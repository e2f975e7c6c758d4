/*
 * Posts fuid as a form field to follow/myFan and emits the parsed SettingItem through an RxJava
 * Observable.
 */
package com.app.pinealgland.http;

import com.app.pinealgland.model.SettingItem;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserService {

    @FormUrlEncoded
    @POST("follow/myFan")
    rx.Observable<SettingItem> listFans(@Field("fuid") String query);
}
