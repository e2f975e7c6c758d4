/*
 * Declares the message-related server endpoints as a Retrofit interface. Each method is a
 * form-encoded POST that sends the whole parameter map as form fields and returns an RxJava 1
 * observable of a MessageWrapper parsed by Gson. The nested ServiceCreator builds a working
 * implementation against NetworkUtil.HOST.
 */
package com.app.pinealgland.data.api;

import com.app.pinealgland.data.entity.MessageAssitant;
import com.app.pinealgland.data.entity.MessageDebitRecords;
import com.app.pinealgland.data.entity.MessageGift;
import com.app.pinealgland.data.entity.MessageLiveList;
import com.app.pinealgland.data.entity.MessageMyFans;
import com.app.pinealgland.data.entity.MessageMyFollow;
import com.app.pinealgland.entity.FocusUserEntity;
import com.app.pinealgland.data.entity.MessageNewListener;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.injection.util.NetworkUtil;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Retrofit;

public interface MessageApi {

    @FormUrlEncoded
    @POST(value = "follow/myFollow")
    rx.Observable<MessageWrapper<MessageMyFollow>> getMyFollow(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(value = "follow/myFan")
    rx.Observable<MessageWrapper<MessageMyFans>> getMyFans(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(value = "property/myGiftV16")
    rx.Observable<MessageWrapper<MessageGift>> getMyGifts(@FieldMap Map<String, String> map);

    /**
     * The visitor response wraps a plain list of users rather than a page object.
     */
    @FormUrlEncoded
    @POST(value = "userZone/visitor")
    rx.Observable<MessageWrapper<List<FocusUserEntity>>> getVisitors(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(value = "follow/add")
    rx.Observable<MessageWrapper<Object>> addFollow(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(value = "follow/del")
    rx.Observable<MessageWrapper<Object>> deleteFollow(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(value = "newUser/userListV13")
    rx.Observable<MessageWrapper<MessageNewListener>> getNewUsers(@FieldMap Map<String, String> map);

    /**
     * Both foreshow endpoints decode into the same MessageLiveList type; the repository decides
     * which one to call.
     */
    @FormUrlEncoded
    @POST(value = "live/foreshowV16")
    rx.Observable<MessageWrapper<MessageLiveList>> getForeshowV16(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(value = "live/foreshow")
    rx.Observable<MessageWrapper<MessageLiveList>> getForeshow(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(value = "assistant/audit")
    rx.Observable<MessageWrapper<Object>> auditAssistant(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(value = "chatGroup/audit")
    rx.Observable<MessageWrapper<Object>> auditChatGroup(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(value = "assistant/list")
    rx.Observable<MessageWrapper<MessageAssitant>> getAssistants(@FieldMap Map<String, String> map);

    /**
     * Feeds MessageRepository.loadDebitRecords, which sends only a page number through this map.
     */
    @FormUrlEncoded
    @POST(value = "property/debit")
    rx.Observable<MessageWrapper<MessageDebitRecords>> getDebitRecords(
            @FieldMap Map<String, String> map
    );

    /**
     * The repository fills this map with deviceUid and a "1" or "0" type.
     */
    @FormUrlEncoded
    @POST(value = "assistant/change")
    rx.Observable<MessageWrapper<Object>> changeAssistant(@FieldMap Map<String, String> map);

    /**
     * Each create() call builds a new Retrofit instance and a new proxy; nothing here caches them.
     */
    class ServiceCreator {
        public static MessageApi create() {
            // The relative paths above resolve against this base URL. Retrofit rejects a base URL
            // whose path does not end in "/".
            return new Retrofit.Builder()
                    .baseUrl(NetworkUtil.HOST.toString())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                    .build().create(MessageApi.class);
        }
    }
}
