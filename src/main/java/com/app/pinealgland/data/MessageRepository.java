/*
 * Builds the form parameters for each follow, fan, gift, visitor, new-user, live-list, assistant,
 * chat-group and debit request. Each method passes its map through NetworkUtil.getRequestParams
 * and hands the result to the matching MessageApi call. It returns that observable set to
 * subscribe on the io scheduler and to deliver on the Android main thread. The Retrofit RxJava
 * observables do no work until subscribed, so each call sends a request only when the caller
 * subscribes.
 */
package com.app.pinealgland.data;

import android.util.Log;

import com.app.pinealgland.data.api.MessageApi;
import com.app.pinealgland.data.entity.MessageAssitant;
import com.app.pinealgland.data.entity.MessageDebitRecords;
import com.app.pinealgland.data.entity.MessageGift;
import com.app.pinealgland.data.entity.MessageLiveList;
import com.app.pinealgland.data.entity.MessageMyFans;
import com.app.pinealgland.data.entity.MessageMyFollow;
import com.app.pinealgland.entity.FocusUserEntity;
import com.app.pinealgland.data.entity.MessageNewListener;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.data.local.PreferenceHelper;
import com.app.pinealgland.data.local.ProfileStore;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.injection.util.MainThreadBus;
import com.app.pinealgland.injection.util.NetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.schedulers.Schedulers;

@Singleton
public class MessageRepository {
    private MessageApi api;
    private ProfileStore localSource;
    private PreferenceHelper preferenceHelper;
    private MainThreadBus networkUtil;

    /**
     * The constructor parameter order, api, preferences, profile store and bus, matches the order
     * MessageRepositoryFactory passes its provider values in.
     */
    @Inject
    public MessageRepository(MessageApi api, PreferenceHelper preferenceHelper, ProfileStore localSource, MainThreadBus networkUtil) {
        this.api = api;
        this.networkUtil = networkUtil;
        this.preferenceHelper = preferenceHelper;
        this.localSource = localSource;
    }

    /**
     * Page and page size go out as decimal strings; page 2 with size 20 becomes "2" and "20".
     */
    public rx.Observable<MessageWrapper<MessageMyFollow>> loadFollowing(String uid, int page, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        // The map returned by getRequestParams replaces the local one, so whatever it holds is
        // what the request sends, not only the three keys put above.
        map = NetworkUtil.getRequestParams(map);
        return api.getMyFollow(map).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Sends the user id under "fuid", where loadFollowing and loadGifts use "uid".
     */
    public rx.Observable<MessageWrapper<MessageMyFans>> loadFans(String fuid, int page, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("fuid", fuid);
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map = NetworkUtil.getRequestParams(map);
        return api.getMyFans(map).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public rx.Observable<MessageWrapper<MessageGift>> loadGifts(String uid, int page, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map = NetworkUtil.getRequestParams(map);
        // Logs the finished parameter map at error level under the tag "info" on every gift
        // request.
        Log.e("info", map.toString());
        return api.getMyGifts(map).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Takes no page arguments; the whole visitor list arrives in one wrapper.
     */
    public rx.Observable<MessageWrapper<List<FocusUserEntity>>> loadVisitors(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map = NetworkUtil.getRequestParams(map);
        return api.getVisitors(map).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Both branches send the same uid and fuid pair; only the flag picks follow/add (true) or
     * follow/del (false).
     */
    public rx.Observable<MessageWrapper<Object>> setFollow(String uid, String fuid, boolean follow) {
        Map<String, String> map = new HashMap<>();
        map.put("fuid", fuid);
        map.put("uid", uid);
        map = NetworkUtil.getRequestParams(map);
        if (follow) {
            return api.addFollow(map).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        } else {
            return api.deleteFollow(map).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
    }

    /**
     * Sends page, topicType and sortType but no page size.
     */
    public rx.Observable<MessageWrapper<MessageNewListener>> loadNewUsers(int topicType, int sortType, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("topicType", String.valueOf(topicType));
        map.put("sortType", String.valueOf(sortType));
        map = NetworkUtil.getRequestParams(map);
        return api.getNewUsers(map).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Calls the foreshowV16 endpoint with only a page number, while loadLiveListByType below calls
     * foreshow and adds a type.
     */
    public rx.Observable<MessageWrapper<MessageLiveList>> loadLiveList(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map = NetworkUtil.getRequestParams(map);
        return api.getForeshowV16(map).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public rx.Observable<MessageWrapper<MessageLiveList>> loadLiveListByType(int page, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("type", String.valueOf(type));
        map = NetworkUtil.getRequestParams(map);
        return api.getForeshow(map).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Agreeing sends type "1" and rejecting sends "-1", followed by the record id.
     */
    public rx.Observable<MessageWrapper<Object>> auditAssistant(String id, boolean agree) {
        Map<String, String> map = new HashMap<>();
        if (agree) {
            map.put("type", "1");
        } else {
            map.put("type", "-1");
        }
        map.put("id", id);
        map = NetworkUtil.getRequestParams(map);
        return api.auditAssistant(map).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same "1" or "-1" encoding as auditAssistant, but against the chat-group audit
     * endpoint.
     */
    public rx.Observable<MessageWrapper<Object>> auditChatGroup(String id, boolean agree) {
        Map<String, String> map = new HashMap<>();
        if (agree) {
            map.put("type", "1");
        } else {
            map.put("type", "-1");
        }
        map.put("id", id);
        map = NetworkUtil.getRequestParams(map);
        return api.auditChatGroup(map).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Always asks for type "0". Here observeOn is written before subscribeOn, but RxJava applies
     * subscribeOn to the source wherever it sits, so the threading is the same as in the other
     * methods.
     */
    public rx.Observable<MessageWrapper<MessageAssitant>> loadAssistants() {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(0));
        map = NetworkUtil.getRequestParams(map);
        return api.getAssistants(map).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Reads the signed-in uid from Account as deviceUid. Rejecting sends "0" here, not the "-1"
     * the audit methods use.
     */
    public rx.Observable<MessageWrapper<Object>> changeAssistant(boolean agree) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceUid", Account.getInstance().getUid());
        if (agree) {
            map.put("type", "1");
        } else {
            map.put("type", "0");
        }
        map = NetworkUtil.getRequestParams(map);
        return api.changeAssistant(map).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public rx.Observable<MessageWrapper<MessageDebitRecords>> loadDebitRecords(int page) {
        Map<String,String> map = new HashMap<>();
        map.put("page",String.valueOf(page));
        map = NetworkUtil.getRequestParams(map);
        // Prints the parameters after getRequestParams has run, so the output shows what is
        // actually sent.
        NetworkUtil.printRequestInfo(map);
        return api.getDebitRecords(map)
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
