package com.app.pinealgland.data.api;

import com.app.pinealgland.data.entity.MessageAssitant;
import com.app.pinealgland.data.entity.MessageDebitRecords;
import com.app.pinealgland.data.entity.MessageGift;
import com.app.pinealgland.data.entity.MessageLiveList;
import com.app.pinealgland.data.entity.MessageMyFans;
import com.app.pinealgland.data.entity.MessageMyFollow;
import com.app.pinealgland.data.entity.MessageMyVisitor;
import com.app.pinealgland.data.entity.MessageNewListener;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.injection.util.NetworkUtil;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.z;

/**
 * Every call is a form-encoded POST. The field map is sent as body fields, so callers must add all
 * parameters, including those from getRequestParams, before calling.
 */
public interface MessageApi {

    @FormUrlEncoded
    @POST(a = "follow/myFollow")
    rx.a_2<MessageWrapper<MessageMyFollow>> getMyFollow(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(a = "follow/myFan")
    rx.a_2<MessageWrapper<MessageMyFans>> getMyFans(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(a = "property/myGiftV16")
    rx.a_2<MessageWrapper<MessageGift>> getMyGifts(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(a = "userZone/visitor")
    rx.a_2<MessageWrapper<List<MessageMyVisitor>>> getVisitors(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(a = "follow/add")
    rx.a_2<MessageWrapper<Object>> addFollow(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(a = "follow/del")
    rx.a_2<MessageWrapper<Object>> deleteFollow(@FieldMap Map<String, String> map);

    /**
     * The following path names are sent exactly as written, including their version suffixes.
     * Renaming a method does not change the request.
     */
    @FormUrlEncoded
    @POST(a = "newUser/userListV13")
    rx.a_2<MessageWrapper<MessageNewListener>> getNewUsers(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(a = "live/foreshowV16")
    rx.a_2<MessageWrapper<MessageLiveList>> getForeshowV16(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(a = "live/foreshow")
    rx.a_2<MessageWrapper<MessageLiveList>> getForeshow(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(a = "assistant/audit")
    rx.a_2<MessageWrapper<Object>> auditAssistant(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(a = "chatGroup/audit")
    rx.a_2<MessageWrapper<Object>> auditChatGroup(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(a = "assistant/list")
    rx.a_2<MessageWrapper<MessageAssitant>> getAssistants(@FieldMap Map<String, String> map);

    /**
     * Returns debit records for the page given in the map. The parameters are built by
     * MessageRepository.loadDebitRecords.
     */
    @FormUrlEncoded
    @POST(a = "property/debit")
    rx.a_2<MessageWrapper<MessageDebitRecords>> getDebitRecords(
            @FieldMap Map<String, String> map
    );

    @FormUrlEncoded
    @POST(a = "assistant/change")
    rx.a_2<MessageWrapper<Object>> changeAssistant(@FieldMap Map<String, String> map);

    /**
     * Creates a fresh client on each call, using the host from NetworkUtil.HOST. Callers wanting
     * one shared instance must keep the result.
     */
    class ServiceCreator {
        public static MessageApi create() {
            return new z.a_2()
                    .a(NetworkUtil.HOST.toString())
                    .a(retrofit2.a.a.a_2.a())
                    .a(retrofit2.adapter.rxjava.b.a())
                    .a().a(MessageApi.class);
        }
    }
}
