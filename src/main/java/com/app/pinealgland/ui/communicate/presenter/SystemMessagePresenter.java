package com.app.pinealgland.ui.communicate.presenter;

import android.app.Activity;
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
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the system message screen: loads the conversation, plays audio messages and adds
 * new messages from the event bus.
 */
public class SystemMessagePresenter extends BasePresenter
    implements PullRecycler.OnActionListener
{

    MessageRepository dataManager;
    Bus bus;
    private String uid;
    int loadCount;
    EMConversation conversation;
    SystemMessageActivity view;
    SystemMessageActivityAdapter adapter;
    AudioPlayService audioService;
    private ServiceConnection serviceConnection;

    @Inject
    public SystemMessagePresenter(MessageRepository messagerepository,  Activity activity, Bus bus1, SystemMessageActivityAdapter messageactivityadapter)
    {
        loadCount = 0;
        serviceConnection = new AudioServiceConnection(this);
        dataManager = messagerepository;
        view = (SystemMessageActivity)activity;
        adapter = messageactivityadapter;
        bus = bus1;
    }

    /**
     * Builds an extended message from a text message; the body cast fails for messages that are
     * not text.
     */
    public static MessageIMExtend convertToExtend(EMMessage emmessage)
    {
        MessageIMExtend messageimextend = MessageIMExtend.getTemplate();
        MessageBody messagebody = emmessage.getBody();
        String s = ((TextMessageBody)messagebody).getMessage();
        messageimextend.setBody(s);
        long l = emmessage.getMsgTime();
        messageimextend.setMsgTime(l);
        String s1 = emmessage.getMsgId();
        messageimextend.setMsgID(s1);
        String s2 = emmessage.getStringAttribute("info", "");
        // the info attribute is only parsed when it holds a JSON object
        if(!TextUtils.isEmpty(s2) && !"[]".equals(s2))
        {
            messageimextend.getExt().setInfo(new Gson().fromJson(s2, MessageIMExtend.ExtBean.InfoBean.class));
        }
        return messageimextend;
    }

    public SystemMessageActivityAdapter getAdapter()
    {
        return adapter;
    }

    public EMConversation getConversation()
    {
        return conversation;
    }

    /**
     * Reads the uid, registers on the bus, binds the audio service and opens the conversation for
     * that uid.
     */
    public void init(SystemMessageView systemmessageview)
    {
        if(view.getIntent() != null)
        {
            // A missing uid extra, or no extras at all, falls back to "10000".
            String s = view.getIntent().getStringExtra("com.app.pinealgland.ui.communicate.view.SystemMessageActivity.PARAM_UID");
            uid = s == null ? "10000" : s;
        }
        bus.register(this);
        Intent intent = new Intent(view, AudioPlayService.class);
        // The flag 1 is BIND_AUTO_CREATE, so the service is created if it is not already running.
        view.bindService(intent, serviceConnection, 1);
        EMConversation emconversation = EMChatManager.getInstance().getConversation(uid);
        conversation = emconversation;
    }

    @Override
    public void onAction(int i)
    {
        // Messages are read on an io thread, filtered on a new thread and handed to the list on
        // the main thread.
        Observable observable = Observable.create(new LoadMessagesAction(this)).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new MessageFilterFunc(this)).observeOn(AndroidSchedulers.mainThread());
        LoadMessagesSubscriber loadmessagessubscriber = new LoadMessagesSubscriber(this);
        Subscription subscription = observable.subscribe(loadmessagessubscriber);
        // Keeping the subscription lets it be released with the rest of the presenter's
        // subscriptions.
        addSubscription(subscription);
    }

    @Subscribe
    public void onAudioReceive(MessageHolders.AudioStopEvent audiostopevent)
    {
        // The three audio events all update the adapter's animation state: stop and pause turn it
        // off, play turns it on.
        adapter.notifyAdapterAnimation(false);
    }

    @Subscribe
    public void onAudioReceive(MessageHolders.AudioPauseEvent audiopauseevent)
    {
        adapter.notifyAdapterAnimation(false);
    }

    @Subscribe
    public void onAudioReceive(MessageHolders.AudioPlayEvent audioplayevent)
    {
        adapter.notifyAdapterAnimation(true);
    }

    @Subscribe
    public void onMsgReceive(MessageHolders.MessageIMExtendHolder messageimextendholder)
    {
        MessageIMExtend messageimextend = messageimextendholder.getMessageExtend();
        adapter.addMesItem(messageimextend);
        PullRecycler pullrecycler = view.getPullRecycler();
        pullrecycler.smoothToBottom();
        // Messages arriving while the screen is open count as read.
        conversation.markAllMessagesAsRead();
    }

    @Override
    public void onViewAttached(MvpView mvpview)
    {
         SystemMessageView systemmessageview = (SystemMessageView)mvpview;
        init(systemmessageview);
    }

    @Override
    public void onViewDetached()
    {
        // Unsubscribing, unregistering and unbinding here pair with the setup in init; skipping
        // any of them keeps this presenter alive after the view goes away.
        adapter.getCompositeSubscription().unsubscribe();
        bus.unregister(this);
        view.unbindService(serviceConnection);
    }

    /**
     * Returns null until the service connection has been made.
     */
    public AudioPlayService getAudioService()
    {
        return audioService;
    }

}
