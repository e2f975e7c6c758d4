/*
 * Turns one search answer into five tabbed lists. parseResponse fills the lists once, each list
 * gets its own adapter and ListView, and showTab switches which ListView is visible and whether
 * the empty notice shows. Voice-intro playback state comes back as play, pause, complete and error
 * events on the event bus, which redraw the row named by the static selectedPosition. Everything
 * onCreate registers (the bus, the AudioPlayService binding and the responder receiver) is
 * released in onDestroy. The many small listener classes reach back through the adapters and the
 * package-visible members.
 */
package com.app.pinealgland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.data.MessageHolders;
import com.app.pinealgland.data.service.AudioPlayService;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ListenerEntity;
import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.entity.MessageEntity;
import com.app.pinealgland.entity.TopicEntity;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.User;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.Set;

/**
 * What "find someone" found (job 8), from the "response" extra (the search/searchSyn answer): the
 * data's "listener", "live", "radio", "article" and "topic" lists, one tab each. A listener who
 * answers the request while the screen is open (broadcast "search_person_response") is shown on
 * top with a chat button. The search box starts a new search.
 */
public class SearchPersonResultActivity extends BaseActivity {

    /** The person row whose voice intro plays, -1 for none; one at a time. */
    static int selectedPosition = -1;

    /**
     * Checked in onDestroy before audioPlayService is touched, since that field is only filled
     * through the service connection.
     */
    boolean serviceBound;
    AudioPlayService audioPlayService;

    /**
     * One connection object serves the screen's whole life, because unbindService must receive the
     * same instance that bindService got.
     */
    private final SearchPersonResultServiceConnection serviceConnection = new SearchPersonResultServiceConnection(this);
    private Bus bus;
    private boolean bindRequested;

    /**
     * Filled once by parseResponse before any adapter is created; nothing in this class reloads
     * them.
     */
    private final List<ListenerEntity> persons = new ArrayList<>();
    private final List<LiveRoom> lives = new ArrayList<>();
    private final List<MessageEntity> radios = new ArrayList<>();
    private final List<MessageEntity> articles = new ArrayList<>();
    private final List<TopicEntity> topics = new ArrayList<>();

    private PersonListAdapter personAdapter;
    private ListView[] lists;
    private TextView emptyView;
    private View responderLayout;

    private final BroadcastReceiver responseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showResponder(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_person_result);
        // selectedPosition is static and outlives instances, so it is reset here so that a value
        // left by an earlier screen cannot mark a row of this one.
        selectedPosition = -1;

        // The box starts with the query that produced these results.
        EditText searchEdit = (EditText) findViewById(R.id.et_search_result);
        searchEdit.setText(getIntent().getStringExtra("title"));
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.addTextChangedListener(new MaxLengthTextWatcher2(this, searchEdit));
        searchEdit.setOnEditorActionListener(new SearchKeyListener(this, searchEdit));
        findViewById(R.id.iv_search_result_clear).setOnClickListener(new ClearClickListener(this, searchEdit));
        findViewById(R.id.iv_search_result_back).setOnClickListener(new BackClickListener2(this));
        emptyView = (TextView) findViewById(R.id.tv_search_result_empty);
        responderLayout = findViewById(R.id.ll_search_result_responder);

        // Parsed before the ListViews get their adapters, so each adapter starts with its rows and
        // the tab counts below are final.
        parseResponse(getIntent().getStringExtra("response"));

        ListView personList = (ListView) findViewById(R.id.lv_search_result_person);
        ListView zhiboList = (ListView) findViewById(R.id.lv_search_result_zhibo);
        ListView radioList = (ListView) findViewById(R.id.lv_search_result_radio);
        ListView articleList = (ListView) findViewById(R.id.lv_search_result_article);
        ListView topicList = (ListView) findViewById(R.id.lv_search_result_topic);
        // Order matters: index i here must match index i of tabIds in showTab, or a tab would show
        // the wrong list.
        lists = new ListView[]{personList, zhiboList, radioList, articleList, topicList};

        // personAdapter is kept in a field because setCurrentAnimation redraws it; the other
        // adapters are reached only through their ListViews.
        personAdapter = new PersonListAdapter(this, persons);
        personList.setAdapter(personAdapter);
        zhiboList.setAdapter(new ZhiboListAdapter(this, lives));
        // Live rooms and radio programmes open through item clicks on the ListView. Person,
        // article and topic rows instead set listeners on their own views while binding.
        zhiboList.setOnItemClickListener(new ZhiboItemClickListener(this));
        radioList.setAdapter(new RadioListAdapter(this, radios));
        radioList.setOnItemClickListener(new PlayRecordItemClickListener(this));
        articleList.setAdapter(new ArticleListAdapter(this, articles));
        topicList.setAdapter(new TopicListAdapter(this, topics));

        ((TextView) findViewById(R.id.rb_search_result_person)).setText("慧员(" + persons.size() + ")");
        ((TextView) findViewById(R.id.rb_search_result_zhibo)).setText("直播(" + lives.size() + ")");
        ((TextView) findViewById(R.id.rb_search_result_radio)).setText("电台(" + radios.size() + ")");
        ((TextView) findViewById(R.id.rb_search_result_article)).setText("文章(" + articles.size() + ")");
        ((TextView) findViewById(R.id.rb_search_result_topic)).setText("心情(" + topics.size() + ")");
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_search_result);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // check fires the change listener only when that button was not already checked, so
        // showTab is also called directly to make sure the first tab and its empty notice are set.
        tabs.check(R.id.rb_search_result_person);
        showTab(R.id.rb_search_result_person);

        // Registered after the lists exist, because the media events redraw the person list.
        bus = AppApplication.get(this).getApplicationComponent().getBus();
        bus.register(this);
        // bindService returns false when the service cannot be bound. The flag makes onDestroy
        // unbind only a binding that was made, since unbinding an unknown connection throws.
        bindRequested = bindService(AudioPlayService.createIntent(this), serviceConnection, Context.BIND_AUTO_CREATE);
        registerReceiver(responseReceiver, new IntentFilter("search_person_response"));
    }

    /**
     * Missing lists stay empty; a malformed answer shows nothing found.
     */
    private void parseResponse(String response) {
        // A null or empty answer leaves every list empty, so every tab shows the empty notice.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            // optJSONObject returns null when data is absent or not an object, instead of
            // throwing.
            JSONObject data = new JSONObject(response).optJSONObject("data");
            if (data == null) {
                return;
            }
            JSONArray array = data.optJSONArray("listener");
            // optJSONArray returns null for a missing key, and the array != null test in the loop
            // condition turns that into zero passes.
            for (int i = 0; array != null && i < array.length(); i++) {
                ListenerEntity entity = new ListenerEntity();
                // getJSONObject throws if an element is not an object, which ends the whole parse
                // but keeps the rows added so far. For example, a bad third listener leaves two
                // listeners and every later kind empty.
                entity.parse(array.getJSONObject(i));
                persons.add(entity);
            }
            array = data.optJSONArray("live");
            for (int i = 0; array != null && i < array.length(); i++) {
                LiveRoom room = new LiveRoom();
                room.fromJson(array.getJSONObject(i));
                lives.add(room);
            }
            array = data.optJSONArray("radio");
            for (int i = 0; array != null && i < array.length(); i++) {
                MessageEntity radio = new MessageEntity();
                radio.parse(array.getJSONObject(i));
                radios.add(radio);
            }
            array = data.optJSONArray("article");
            for (int i = 0; array != null && i < array.length(); i++) {
                MessageEntity article = new MessageEntity();
                article.parse(array.getJSONObject(i));
                articles.add(article);
            }
            array = data.optJSONArray("topic");
            for (int i = 0; array != null && i < array.length(); i++) {
                TopicEntity topic = new TopicEntity();
                topic.parse(array.getJSONObject(i));
                topics.add(topic);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every tab change; it only toggles visibility and never reloads data.
     */
    private void showTab(int checkedId) {
        int[] tabIds = {R.id.rb_search_result_person, R.id.rb_search_result_zhibo, R.id.rb_search_result_radio,
                R.id.rb_search_result_article, R.id.rb_search_result_topic};
        // Starts true, so an id that matches no tab hides every list and shows the empty notice.
        boolean empty = true;
        for (int i = 0; i < tabIds.length; i++) {
            boolean shown = tabIds[i] == checkedId;
            lists[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                // Counts through the list's adapter, so the notice follows the rows the adapter
                // reports; for example, no live rooms on the live tab shows it.
                empty = lists[i].getAdapter().getCount() == 0;
            }
        }
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * A listener answered the request: shows who, with a button to talk to them.
     */
    private void showResponder(Intent intent) {
        // Builds a UserEntity from the broadcast extras; any extra that is absent leaves its field
        // null.
        UserEntity responder = new UserEntity();
        responder.setUid(intent.getStringExtra("response_uid"));
        responder.setUsername(intent.getStringExtra("username"));
        responder.setSex(intent.getStringExtra("sex"));
        responder.setIsV(intent.getStringExtra("isV"));
        responder.setIntroduceNormal(intent.getStringExtra("intro"));
        ((TextView) findViewById(R.id.tv_search_result_responder_name)).setText(responder.getUsername());
        ((TextView) findViewById(R.id.tv_search_result_responder_intro)).setText(responder.getIntroduceNormal());
        // The avatar address is built from the uid, not taken from an extra.
        Picasso.with(this).load(User.getUserPic(responder.getUid(), "normal.png"))
                .into((ImageView) findViewById(R.id.iv_search_result_responder_avatar));
        // The chat listener is replaced on every broadcast, so chat opens the latest responder,
        // whose details overwrite earlier ones in the same views.
        findViewById(R.id.tv_search_result_responder_chat).setOnClickListener(new ChatButtonListener(this, responder));
        responderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Searches again; the loading screen takes over from this one.
     */
    static void search(SearchPersonResultActivity activity, String keyword) {
        // Sends the same uid and q fields as SearchPersonActivity.search but never touches the
        // history file; SearchRequestCallback gets the keyword together with the answer.
        activity.showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("q", keyword);
        HttpClient.postAsync("http://www.counsel-app.example/app/search/searchSyn", HttpClient.getRequestParams(params),
                new SearchRequestCallback(activity, keyword));
    }

    /**
     * Counts a share of the given type ("8" a topic).
     */
    static void countShare(SearchPersonResultActivity activity, String uid, String toId, String type) {
        // Nothing in this class waits on or reads the answer; the callback only receives it.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("toId", toId);
        params.put("type", type);
        HttpClient.postAsync("http://www.service.example/app/userZone/countShare", HttpClient.getRequestParams(params),
                new SearchPersonResultEmptyCallback(activity));
    }

    void openZhiboWatch(LiveRoom entity) {
        // Passes the room's ids, status, stream addresses and cover images as extras, and logs an
        // analytics event before starting the watch screen.
        Intent intent = new Intent(this, ZhiboWatchActivity.class);
        intent.putExtra("id", entity.getId());
        intent.putExtra("uid", entity.getUid());
        intent.putExtra("title", entity.getTitle());
        intent.putExtra("liveStatus", entity.getStatus());
        intent.putExtra("groupId", entity.getGroupId());
        intent.putExtra("hdlUrl", entity.getHdlUrl());
        intent.putExtra("username", entity.getUsername());
        intent.putExtra("aipaiUrl", entity.getAipaiUrl());
        intent.putExtra("foreCapture", entity.getForeCapture());
        intent.putExtra("capture", entity.getCapture());
        intent.putExtra("pic", entity.getPic());
        intent.putExtra("foreUrl", entity.getForeUrl());
        MobclickAgent.onEvent(this, "shouye_zhibo");
        startActivity(intent);
    }

    void openZhiboApply(LiveRoom entity) {
        // The from extra names this screen to ApplyLiveActivity. The rest carry the room's
        // details, price, times and addresses.
        Intent intent = new Intent(this, ApplyLiveActivity.class);
        intent.putExtra("from", "SearchPersonResultActivity");
        intent.putExtra("id", entity.getId());
        intent.putExtra("uid", entity.getUid());
        intent.putExtra("title", entity.getTitle());
        intent.putExtra("content", entity.getDescription());
        intent.putExtra("pic", entity.getPic());
        intent.putExtra("startTime", entity.getStartTime());
        intent.putExtra("price", entity.getPrice());
        intent.putExtra("popularity", entity.getMaxPopularity());
        intent.putExtra("liveStatus", entity.getStatus());
        intent.putExtra("aipaiUrl", entity.getHdlUrl());
        intent.putExtra("playbackUrl", entity.getAipaiUrl());
        intent.putExtra("groupId", entity.getGroupId());
        intent.putExtra("username", entity.getUsername());
        intent.putExtra("playbackDuration", entity.getRecordedTime());
        intent.putExtra("foreUrl", entity.getForeUrl());
        intent.putExtra("foreDuration", entity.getForeDuration());
        intent.putExtra("foreCapture", entity.getForeCapture());
        intent.putExtra("capture", entity.getCapture());
        startActivity(intent);
    }

    /**
     * Marks the playing row (selectedPosition) as playing or not.
     */
    void setCurrentAnimation(boolean playing) {
        // The bounds check covers both -1 (nothing selected) and an index past the end of the
        // list, so an event with no valid row does nothing.
        if (selectedPosition >= 0 && selectedPosition < persons.size()) {
            // Only the entity's flag is set; bindViewHolder reads it back to choose the play or
            // pause icon.
            persons.get(selectedPosition).setIsMediaPlaying(playing);
            personAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onMediaPlay(MessageHolders.MediaPlayEvent event) {
        setCurrentAnimation(true);
    }

    @Subscribe
    public void onMediaPause(MessageHolders.MediaPauseEvent event) {
        setCurrentAnimation(false);
    }

    @Subscribe
    public void onMediaComplete(MessageHolders.MediaCompleteEvent event) {
        // Play and pause only flip the icon. Complete and error also clear selectedPosition, so a
        // later event cannot touch the old row.
        setCurrentAnimation(false);
        selectedPosition = -1;
    }

    @Subscribe
    public void onMediaError(MessageHolders.MediaErrorEvent event) {
        setCurrentAnimation(false);
        selectedPosition = -1;
        showToast("语音播放失败", false);
    }

    @Override
    protected void onDestroy() {
        // Each release matches a registration in onCreate; unregistering a receiver or bus
        // subscriber that was never registered would throw.
        unregisterReceiver(responseReceiver);
        bus.unregister(this);
        // Playback is stopped before unbinding, while the service reference is still usable.
        if (serviceBound) {
            audioPlayService.stop();
        }
        if (bindRequested) {
            unbindService(serviceConnection);
        }
        // Cleared so nothing later in teardown treats the service as usable.
        serviceBound = false;
        // Reset again because the static value outlives this instance.
        selectedPosition = -1;
        super.onDestroy();
    }

    /**
     * Looks up each view of a person row once, when the holder is built.
     */
    class PersonViewHolder extends BaseViewHolder2 {
        final ImageView avatarView;
        final TextView nameView;
        final TextView rankView;
        final TextView priceView;
        final TextView introView;
        final TextView tagView;
        final ImageView voiceView;
        final TextView chatView;
        final TextView giftView;
        final TextView replyView;

        PersonViewHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.iv_result_person_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_result_person_name);
            rankView = (TextView) view.findViewById(R.id.tv_result_person_rank);
            priceView = (TextView) view.findViewById(R.id.tv_result_person_price);
            introView = (TextView) view.findViewById(R.id.tv_result_person_intro);
            tagView = (TextView) view.findViewById(R.id.tv_result_person_tag);
            voiceView = (ImageView) view.findViewById(R.id.iv_result_person_voice);
            chatView = (TextView) view.findViewById(R.id.tv_result_person_chat);
            giftView = (TextView) view.findViewById(R.id.tv_result_person_gift);
            replyView = (TextView) view.findViewById(R.id.tv_result_person_reply);
        }
    }

    /**
     * Binds listener rows and sends every clickable part of a row to its own listener class, along
     * with the entity or holder that listener needs.
     */
    class PersonListAdapter extends ViewHolderAdapter<ListenerEntity, PersonViewHolder> {
        final SearchPersonResultActivity activity = SearchPersonResultActivity.this;
        /** Listeners whose whole intro is shown. */
        private final Set<ListenerEntity> expanded = new HashSet<>();

        PersonListAdapter(Context context, List<ListenerEntity> list) {
            super(context, list);
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_search_result_person;
        }

        @Override
        protected PersonViewHolder createViewHolder(View itemView, int position) {
            return new PersonViewHolder(itemView);
        }

        @Override
        protected void bindViewHolder(PersonViewHolder holder, ListenerEntity entity, int position) {
            holder.nameView.setText(entity.getUsername());
            holder.rankView.setText(entity.getRank() + "分");
            holder.priceView.setText(entity.getMiniCharge() + "元起");
            holder.introView.setText(entity.getIntroduce());
            // Collapsed rows show two lines. The expanded set decides for each entity, so the
            // state survives row recycling.
            holder.introView.setMaxLines(expanded.contains(entity) ? Integer.MAX_VALUE : 2);
            // Underscores in the label become spaces for display, while the raw label is stored as
            // the view's tag; the tag view itself goes to TagClickListener.
            holder.tagView.setText(entity.getLabel() == null ? "" : entity.getLabel().replace('_', ' '));
            holder.tagView.setTag(entity.getLabel());
            holder.replyView.setText("评价 " + entity.getRemark());
            // Avatars come from the listener's uid, in the normal size.
            Picasso.with(activity).load(User.getUserPic(entity.getUid(), "normal.png")).into(holder.avatarView);

            ListenerEntity.UserIntroVoice voice = entity.getUserIntroVoice();
            // The voice button shows only when there is an intro voice with a non-empty value. Its
            // icon follows the entity's playing flag, which setCurrentAnimation sets.
            if (voice != null && !TextUtils.isEmpty(voice.getVoiceIntro())) {
                holder.voiceView.setVisibility(View.VISIBLE);
                holder.voiceView.setImageResource(entity.getIsMediaPlaying() ? R.drawable.record_pause : R.drawable.record_play);
                holder.voiceView.setOnClickListener(new VoicePlayClickListener2(this, position, entity));
            } else {
                // Hidden explicitly, because a recycled row may still have a visible button from
                // another listener.
                holder.voiceView.setVisibility(View.GONE);
            }

            // Every listener is rebuilt on each bind because rows are recycled, so each one gets
            // the entity at this position rather than the row's first entity.
            holder.avatarView.setOnClickListener(new NewZoneClickListener(this, entity));
            holder.introView.setOnClickListener(new PersonItemClickListener(this, entity, holder));
            holder.tagView.setOnClickListener(new TagClickListener(this, holder.tagView));
            holder.chatView.setOnClickListener(new PersonChatClickListener(this, entity));
            holder.giftView.setOnClickListener(new GiftClickListener(this, entity));
            holder.rankView.setOnClickListener(new ReplyClickListener(this, entity));
            holder.replyView.setOnClickListener(new UserReplyClickListener(this, entity));
        }

        void toggleIntro(ListenerEntity entity, PersonViewHolder viewHolder) {
            // remove returns false when the entity was collapsed, so one call flips the state
            // either way: a collapsed row expands and an expanded one collapses.
            if (!expanded.remove(entity)) {
                expanded.add(entity);
            }
            // Sets the lines on the visible holder directly, so the row changes without redrawing
            // the whole list.
            viewHolder.introView.setMaxLines(expanded.contains(entity) ? Integer.MAX_VALUE : 2);
        }
    }

    static class ZhiboViewHolder extends BaseViewHolder2 {
        final ImageView picView;
        final TextView titleView;
        final TextView descView;
        final ImageView avatarView;
        final TextView usernameView;
        final TextView statusView;
        final TextView shareButton;
        final ImageView shareIcon;

        ZhiboViewHolder(View view) {
            super(view);
            picView = (ImageView) view.findViewById(R.id.iv_result_zhibo_pic);
            titleView = (TextView) view.findViewById(R.id.tv_result_zhibo_title);
            descView = (TextView) view.findViewById(R.id.tv_result_zhibo_desc);
            avatarView = (ImageView) view.findViewById(R.id.iv_result_zhibo_avatar);
            usernameView = (TextView) view.findViewById(R.id.tv_result_zhibo_username);
            statusView = (TextView) view.findViewById(R.id.tv_result_zhibo_status);
            shareButton = (TextView) view.findViewById(R.id.tv_result_zhibo_share);
            shareIcon = (ImageView) view.findViewById(R.id.iv_result_zhibo_share);
        }
    }

    /**
     * Binds live-room rows and exposes the activity and its toast to the listeners that are given
     * this adapter.
     */
    class ZhiboListAdapter extends ViewHolderAdapter<LiveRoom, ZhiboViewHolder> {
        final SearchPersonResultActivity activity = SearchPersonResultActivity.this;

        ZhiboListAdapter(Context context, List<LiveRoom> list) {
            super(context, list);
        }

        public Context getContext() {
            return activity;
        }

        public void showToast(String message, boolean longToast) {
            // Inside this class an unqualified showToast would call itself, so the call goes to
            // showToast4.
            showToast4(message, longToast);
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_search_result_zhibo;
        }

        @Override
        protected ZhiboViewHolder createViewHolder(View itemView, int position) {
            return new ZhiboViewHolder(itemView);
        }

        @Override
        protected void bindViewHolder(ZhiboViewHolder holder, LiveRoom room, int position) {
            holder.titleView.setText(room.getTitle());
            holder.descView.setText(room.getDescription());
            holder.usernameView.setText(room.getUsername());
            // "0" shows the preview label, "1" replay and "2" live now. Any other value empties
            // the label, so a recycled row does not keep an old status.
            if ("0".equals(room.getStatus())) {
                holder.statusView.setText("预告");
            } else if ("1".equals(room.getStatus())) {
                holder.statusView.setText("回放");
            } else if ("2".equals(room.getStatus())) {
                holder.statusView.setText("直播中");
            } else {
                holder.statusView.setText("");
            }
            if (!TextUtils.isEmpty(room.getPic())) {
                Picasso.with(activity).load(room.getPic()).into(holder.picView);
            }
            // The host's avatar is built from the room's uid, in the big size.
            Picasso.with(activity).load(User.getUserPic(room.getUid(), "big.png")).into(holder.avatarView);
            holder.shareButton.setOnClickListener(new ZhiboShareClickListener(this, room));
            holder.shareIcon.setOnClickListener(new ZhiboTitleShareListener(this, room));
            holder.avatarView.setOnClickListener(new ZhiboChatClickListener(this, room));
        }
    }

    /**
     * Used for both radio and article rows; itemView keeps the row root so ArticleListAdapter can
     * give the whole row a click.
     */
    static class MessageViewHolder extends BaseViewHolder2 {
        final View itemView;
        final TextView titleView;
        final TextView usernameView;
        final TextView viewsView;

        MessageViewHolder(View view) {
            super(view);
            itemView = view;
            titleView = (TextView) view.findViewById(R.id.tv_result_message_title);
            usernameView = (TextView) view.findViewById(R.id.tv_result_message_username);
            viewsView = (TextView) view.findViewById(R.id.tv_result_message_views);
        }
    }

    /**
     * Radio programmes; a tap (list item click) opens the programme's record list.
     */
    class RadioListAdapter extends ViewHolderAdapter<MessageEntity, MessageViewHolder> {

        RadioListAdapter(Context context, List<MessageEntity> list) {
            super(context, list);
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_search_result_message;
        }

        @Override
        protected MessageViewHolder createViewHolder(View itemView, int position) {
            return new MessageViewHolder(itemView);
        }

        @Override
        protected void bindViewHolder(MessageViewHolder holder, MessageEntity radio, int position) {
            // Radio rows show only the title, author name and view count, and get no row click of
            // their own.
            holder.titleView.setText(radio.getTitle());
            holder.usernameView.setText(radio.getUsername());
            holder.viewsView.setText(radio.getViewNum());
        }
    }

    /**
     * Articles: the rows of the radio list, each opening its article on a tap.
     */
    class ArticleListAdapter extends RadioListAdapter {
        final SearchPersonResultActivity activity = SearchPersonResultActivity.this;

        ArticleListAdapter(Context context, List<MessageEntity> list) {
            super(context, list);
        }

        @Override
        protected void bindViewHolder(MessageViewHolder holder, MessageEntity article, int position) {
            // Reuses the radio row binding, then adds a row click; radio rows rely on the
            // ListView's item click instead.
            super.bindViewHolder(holder, article, position);
            holder.itemView.setOnClickListener(new ArticleItemClickListener(this, article));
        }
    }

    static class TopicViewHolder extends BaseViewHolder2 {
        final View itemView;
        final ImageView iconView;
        final TextView titleView;
        final TextView usernameView;
        final TextView commentsView;
        final TextView shareView;

        TopicViewHolder(View view) {
            super(view);
            itemView = view;
            iconView = (ImageView) view.findViewById(R.id.iv_result_topic_icon);
            titleView = (TextView) view.findViewById(R.id.tv_result_topic_title);
            usernameView = (TextView) view.findViewById(R.id.tv_result_topic_username);
            commentsView = (TextView) view.findViewById(R.id.tv_result_topic_comments);
            shareView = (TextView) view.findViewById(R.id.tv_result_topic_share);
        }
    }

    class TopicListAdapter extends ViewHolderAdapter<TopicEntity, TopicViewHolder> {
        final SearchPersonResultActivity activity = SearchPersonResultActivity.this;

        TopicListAdapter(Context context, List<TopicEntity> list) {
            super(context, list);
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_search_result_topic;
        }

        @Override
        protected TopicViewHolder createViewHolder(View itemView, int position) {
            return new TopicViewHolder(itemView);
        }

        @Override
        protected void bindViewHolder(TopicViewHolder holder, TopicEntity topic, int position) {
            // A topic without a title shows its content in the title view.
            holder.titleView.setText(TextUtils.isEmpty(topic.getTitle()) ? topic.getContent() : topic.getTitle());
            holder.usernameView.setText(topic.getUsername());
            holder.commentsView.setText(topic.getCommentNum());
            if (!TextUtils.isEmpty(topic.getIcon())) {
                Picasso.with(activity).load(topic.getIcon()).into(holder.iconView);
            }
            // A click on the whole row opens the topic. The share text has its own listener, which
            // takes clicks on that view before the row does.
            holder.itemView.setOnClickListener(new TopicDetailClickListener(this, topic));
            holder.shareView.setOnClickListener(new TopicShareClickListener(this, topic));
        }
    }
}
