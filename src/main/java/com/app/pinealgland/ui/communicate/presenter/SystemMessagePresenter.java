/*
 * Presenter for the system-message screen. On attach it reads the uid from the activity's intent,
 * registers on the event bus, binds the audio play service and fetches the chat conversation for
 * that uid. A pull action reloads messages through an Rx chain: LoadMessagesAction reads and
 * extends the history on the io scheduler, MessageFilterFunc converts and filters on a new thread,
 * and LoadMessagesSubscriber fills the adapter on the main thread. Bus events switch the adapter's
 * audio animation on or off or append incoming messages. Detach unsubscribes the adapter's
 * subscriptions, leaves the bus and unbinds the service.
 */
package com.app.pinealgland.ui.communicate.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import com.app.pinealgland.data.MessageHolders;
import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.data.entity.MessageIMExtend;
import com.app.pinealgland.data.service.AudioPlayService;
import com.app.pinealgland.ui.base.core.BasePresenter;
import com.app.pinealgland.ui.base.core.MvpView;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.communicate.view.SystemMessageActivity;
import com.app.pinealgland.ui.communicate.view.SystemMessageView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemMessagePresenter extends BasePresenter
    implements PullRecycler.OnActionListener
{

    MessageRepository dataManager;
    Bus bus;
    private String uid;
    /**
     * Counts completed loads; the load subscriber scrolls to the bottom only while it is still 0.
     */
    int loadCount;
    /**
     * Assigned in init, so it is null until a view attaches; the load chain and onMsgReceive
     * depend on it.
     */
    EMConversation conversation;
    SystemMessageActivity view;
    SystemMessageActivityAdapter adapter;
    /**
     * Filled in by AudioServiceConnection once binding completes, and null until then.
     */
    AudioPlayService audioService;
    /**
     * Kept in a field so that unbindService receives the same connection object that bindService
     * was given.
     */
    private ServiceConnection serviceConnection;

    @Inject
    public SystemMessagePresenter(MessageRepository messageRepository,  Activity activity, Bus bus, SystemMessageActivityAdapter adapter)
    {
        loadCount = 0;
        serviceConnection = new AudioServiceConnection(this);
        dataManager = messageRepository;
        // The injected activity must be a SystemMessageActivity, or this cast throws
        // ClassCastException.
        view = (SystemMessageActivity)activity;
        this.adapter = adapter;
        this.bus = bus;
    }

    /**
     * Builds a MessageIMExtend from a chat message by copying body, time and id and parsing the
     * info attribute into an InfoBean; the message body must be a TextMessageBody, or the cast
     * throws.
     */
    public static MessageIMExtend convertToExtend(EMMessage message)
    {
        MessageIMExtend extend = MessageIMExtend.getTemplate();
        extend.setBody(((TextMessageBody)message.getBody()).getMessage());
        extend.setMsgTime(message.getMsgTime());
        extend.setMsgID(message.getMsgId());
        // A missing attribute yields the empty string, which the following check skips, so the
        // template's info is left in place.
        String info = message.getStringAttribute("info", "");
        // the info attribute is only parsed when it holds a JSON object
        if(!TextUtils.isEmpty(info) && !"[]".equals(info))
        {
            // A new Gson instance is created for each converted message.
            extend.getExt().setInfo(new Gson().fromJson(info, MessageIMExtend.ExtBean.InfoBean.class));
        }
        return extend;
    }

    public SystemMessageActivityAdapter getAdapter()
    {
        return adapter;
    }

    public EMConversation getConversation()
    {
        return conversation;
    }

    public void init(SystemMessageView systemMessageView)
    {
        if(view.getIntent() != null)
        {
            // A missing uid extra, or no extras at all, falls back to "10000".
            String extraUid = view.getIntent().getStringExtra("com.app.pinealgland.ui.communicate.view.SystemMessageActivity.PARAM_UID");
            uid = extraUid == null ? "10000" : extraUid;
        }
        bus.register(this);
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callback fills
        // audioService asynchronously, so the service is not available right after this call.
        view.bindService(new Intent(view, AudioPlayService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        // This conversation is the one used by the load chain and by read-marking.
        conversation = EMChatManager.getInstance().getConversation(uid);
    }

    @Override
    public void onAction(int action)
    {
        // Every action starts the same full reload whatever its code, because the action value is
        // never read. Subscription happens on io, mapping on a new thread, and delivery on the
        // main thread, so the adapter is only touched there.
        Observable observable = Observable.create(new LoadMessagesAction(this)).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new MessageFilterFunc(this)).observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = observable.subscribe(new LoadMessagesSubscriber(this));
        addSubscription(subscription);
    }

    /**
     * Stop and pause events both switch the adapter's audio animation off; only a play event
     * switches it on.
     */
    @Subscribe
    public void onAudioReceive(MessageHolders.AudioStopEvent event)
    {
        adapter.notifyAdapterAnimation(false);
    }

    @Subscribe
    public void onAudioReceive(MessageHolders.AudioPauseEvent event)
    {
        adapter.notifyAdapterAnimation(false);
    }

    @Subscribe
    public void onAudioReceive(MessageHolders.AudioPlayEvent event)
    {
        adapter.notifyAdapterAnimation(true);
    }

    @Subscribe
    public void onMsgReceive(MessageHolders.MessageIMExtendHolder holder)
    {
        // An incoming message is appended, the list scrolls to it, and the whole conversation is
        // marked read.
        adapter.addMesItem(holder.getMessageExtend());
        view.getPullRecycler().smoothToBottom();
        conversation.markAllMessagesAsRead();
    }

    @Override
    public void onViewAttached(MvpView mvpView)
    {
        init((SystemMessageView)mvpView);
    }

    @Override
    public void onViewDetached()
    {
        // Only the adapter's composite subscription is cancelled here; the bus registration and
        // the service binding are then undone.
        adapter.getCompositeSubscription().unsubscribe();
        bus.unregister(this);
        view.unbindService(serviceConnection);
    }

    /**
     * Returns null until the service connection has delivered the service.
     */
    public AudioPlayService getAudioService()
    {
        return audioService;
    }

}
