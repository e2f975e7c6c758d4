/*
 * Backs the system-message list: each message in sectionDataList fills two adjacent rows, a time
 * row at an even position and a content row at the next odd position. getDataViewType picks a row
 * type from the message's system type, and onCreateDataViewHolder inflates the matching holder.
 * Each holder's bindItem maps its position back to a list index with position / 2 or (position -
 * 1) / 2. setmDataSet, addDataSet, addMesItem and removeItem change the list and raise matching
 * change notifications. The request and voice holders add their click subscriptions to one shared
 * CompositeSubscription.
 */
package com.app.pinealgland.ui.communicate.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.ApplyLiveActivity;
import com.app.pinealgland.activity.DeleteMsgActivity;
import com.app.pinealgland.activity.HuodongWebActivity;
import com.app.pinealgland.activity.NeedDetailActivity;
import com.app.pinealgland.activity.SpecialDetailsActivity;
import com.app.pinealgland.activity.ZhiboMyListActivity;
import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.data.entity.MessageIMExtend;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.data.entity.SectionData;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.mine.activity.Coupon1Activity;
import com.app.pinealgland.mine.activity.MyPropertyActivity;
import com.app.pinealgland.mine.activity.RoleActivity;
import com.app.pinealgland.mine.activity.UserReplyActivity;
import com.app.pinealgland.ui.base.widgets.pull.ClickableViewHolder;
import com.app.pinealgland.ui.base.widgets.pull.PullAdapter;
import com.app.pinealgland.ui.communicate.view.SystemMessageActivity;
import com.app.pinealgland.ui.listener.presenter.NewListenerFragmentPresenter;
import com.app.pinealgland.ui.mine.view.SetConsultantActivity;
import com.app.pinealgland.utils.ImageLoadUtils;
import com.easemob.util.DateUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Data positions count from zero at two rows per message: message i has its time row at 2i and its
 * content row at 2i + 1.
 */
public class SystemMessageActivityAdapter extends PullAdapter {

    public static final int VIEW_TYPE_SECTION_HEADER = 1;
    /**
     * The time row's type value only has to differ from the other row types, so that the recycler
     * keeps their holders apart.
     */
    public static final int VIEW_TYPE_SECTION_CONTENT_TIME = 92;
    public static final int VIEW_TYPE_SECTION_CONTENT_1 = 2;    // 系统消息
    public static final int VIEW_TYPE_SECTION_CONTENT_2 = 3;    // 系统消息
    public static final int VIEW_TYPE_SECTION_CONTENT_3 = 4;    // 可同意或拒绝的请求
    public static final int VIEW_TYPE_SECTION_CONTENT_4 = 5;    // 语音消息
    /**
     * Collects the click streams subscribed in the bindItem calls of Content3ViewHolder and
     * Content4ViewHolder, and is handed out by getCompositeSubscription.
     */
    private final CompositeSubscription compositeSubscription;
    SystemMessageActivity activity;
    MessageRepository dataRepository;
    /**
     * Static, so it is shared by every adapter instance. -1 means none; notifyAdapterAnimation
     * reads any other value as a content-row position.
     */
    static int animatingPosition = -1;

    /**
     * dataSet 为 Header 和 Item 的混合
     */
    private List<SectionData<MessageIMExtend>> sectionDataList;


    /**
     * Built through injection. The given Activity must be a SystemMessageActivity, because the
     * cast below throws ClassCastException otherwise. Holders use it for inflation, for resources
     * and for starting screens.
     */
    @Inject
    public SystemMessageActivityAdapter(Activity context,
                                        MessageRepository dataRepository) {
        this.compositeSubscription = new CompositeSubscription();
        this.activity = (SystemMessageActivity) context;

        this.dataRepository = dataRepository;

        // Starts empty so that getDataCount and the list setters work before any data arrives.
        this.sectionDataList = new ArrayList<>();
    }

    @Override
    protected int getDataCount() {
        // Two rows per message, so 4 messages give 8 rows; a null list gives 0 rows.
        return sectionDataList != null ? sectionDataList.size() * 2 : 0;
    }

    /**
     * Inflates the layout for the view type chosen by getDataViewType. An unknown type matches no
     * case and returns a null holder.
     */
    @Override
    protected ClickableViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        ClickableViewHolder holder = null;
        View view;
        switch (viewType) {
            case VIEW_TYPE_SECTION_CONTENT_TIME:
                 view = LayoutInflater.from(activity).inflate(R.layout.widget_system_message_activity_adpter_time, viewGroup, false);
                 holder = new ContentTimeViewHolder(view);

                break;
            case VIEW_TYPE_SECTION_HEADER:
                holder = createHeaderViewHolder(viewGroup);
                break;
            case VIEW_TYPE_SECTION_CONTENT_1:
                view = LayoutInflater.from(activity).inflate(R.layout.item_system_message_adpter_type1, viewGroup, false);
                holder = new Content1ViewHolder(view);
                break;
            case VIEW_TYPE_SECTION_CONTENT_2:
                view = LayoutInflater.from(activity).inflate(R.layout.item_system_message_adpter_type2, viewGroup, false);
                holder = new Content2ViewHolder(view);
                break;
            case VIEW_TYPE_SECTION_CONTENT_3:
                view = LayoutInflater.from(activity).inflate(R.layout.item_system_message_adpter_type3, viewGroup, false);
                holder = new Content3ViewHolder(view);
                break;
            case VIEW_TYPE_SECTION_CONTENT_4:
                view = LayoutInflater.from(activity).inflate(R.layout.item_system_message_adpter_type4, viewGroup, false);
                holder = new Content4ViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Even positions are always time rows. For odd positions the message index is (position - 1) /
     * 2, so position 5 reads message 2. Header sections get the header type, and every other
     * message is classified by its system type string.
     */
    @Override
    protected int getDataViewType(int position) {

        int viewType;
        if (position % 2 == 0) {
            viewType = VIEW_TYPE_SECTION_CONTENT_TIME;
        } else if (sectionDataList.get((position - 1) / 2).isHeader) {
            viewType = VIEW_TYPE_SECTION_HEADER;
        } else {
            String type = sectionDataList.get((position - 1) / 2).t.getExt().getInfo().getSystemType();

            // An empty system type counts as 17, which falls in the plain card group below.
            if(TextUtils.isEmpty(type)) {
                type = "17";
            }

            // Integer.valueOf throws NumberFormatException on a non-numeric type. For example, "7"
            // gives the image card, "19" the voice card and "200" or "201" the accept/reject card.
            // Any other number, listed or not (such as "5"), gives the plain text card.
            switch(Integer.valueOf(type)){
                case 1:
                case -1:
                case 2:
                case 3:
                case 4:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 20:
                case 6:
                    viewType = VIEW_TYPE_SECTION_CONTENT_2;
                    break;
                case 7:
                    viewType = VIEW_TYPE_SECTION_CONTENT_1;
                    break;
                case 19:
                    viewType = VIEW_TYPE_SECTION_CONTENT_4;
                    break;
                case 200:
                case 201:
                    viewType = VIEW_TYPE_SECTION_CONTENT_3;
                    break;
                default:
                    viewType = VIEW_TYPE_SECTION_CONTENT_2;
                    break;

            }
        }

        return viewType;
    }


    /**
     * Header rows carry no bound data, and HeaderViewHolder ignores both binding and clicks.
     */
    protected ClickableViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        View sectionHeaderView = LayoutInflater.from(activity).inflate(R.layout.widget_pull_to_refresh_section_header, viewGroup, false);
        return new HeaderViewHolder(sectionHeaderView);
    }

    /**
     * 删除当前消息
     */
    final void removeItem(int position) {

        /**
         * 每条消息占两个位置(时间 + 内容)
         */
        int sectionPosition = (position - 1) / 2;

        // position is a content-row position: position 3 maps to message 1, whose time row is at
        // 2. The message is first removed by its message id from the presenter's conversation,
        // then from the list.
        MessageIMExtend message = sectionDataList.get(sectionPosition).t;
        activity.getPresenter().getConversation().removeMessage(message.getMsgID());

        sectionDataList.remove(sectionPosition);
        // Removal starts at position - 1 so the time row goes too: positions 2 and 3 are removed
        // together, and later rows shift up by two.
        notifyItemRangeRemoved(position - 1, 2);
    }

    /**
     * 替换当前消息列表
     */
    public void setmDataSet(List<MessageIMExtend> data) {
        // The replacement sections are built before sectionDataList is touched, so a null data
        // list throws NullPointerException in the loop while the old list is still intact.
        List<SectionData<MessageIMExtend>> sections = new ArrayList<>();

        for (MessageIMExtend message : data) {
            sections.add(new SectionData<MessageIMExtend>(message));
        }

        // Clears and refills the same list instance, and notifyDataSetChanged then rebinds every
        // row because any position may now show a different message.
        sectionDataList.clear();
        sectionDataList.addAll(sections);

        notifyDataSetChanged();

    }

    /**
     * 添加消息到当前消息列表开头
     */
    public void addDataSet(List<MessageIMExtend> data) {

        List<SectionData<MessageIMExtend>> sections = new ArrayList<>();

        for (MessageIMExtend message : data) {
            sections.add(new SectionData<MessageIMExtend>(message));
        }

        // Prepending shifts every existing row down by twice the number of new messages.
        sectionDataList.addAll(0, sections);
        // Each new message adds two rows at the top, so 3 messages insert rows 0 through 5.
        notifyItemRangeInserted(0, sections.size() * 2);

    }

    /**
     * Posts the topic id as the topic_id parameter asynchronously. The reply goes to
     * TopicDetailOpener, which receives this adapter and the id.
     */
    public void gotoTopicById(String topicId)
    {
        Map<String, String> map = new HashMap<>();
        map.put("topic_id", topicId);

        HttpClient.postAsync("http://www.service.example/app/topic/viewTopicById", HttpClient.getRequestParams(map),
                new TopicDetailOpener(this, topicId));
    }

    /**
     * Holder for header sections. It binds nothing, ignores clicks and returns false from a long
     * click.
     */
    static class HeaderViewHolder extends ClickableViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindItem(int position) {

        }

        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            return false;
        }
    }
    /**
     * Image card for system type 7: shows the title, the timestamp text and an image loaded from
     * the message info's url.
     */
    class Content1ViewHolder extends ClickableViewHolder {

        @Bind(R.id.content_time_tv)
        TextView contentTimeTv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.content_img_iv)
        ImageView contentImgIv;

        /**
         * Kept from the last bindItem so that onItemClick can read the message without using the
         * position.
         */
        private MessageIMExtend currentMessage;
        public Content1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(int position) {
            MessageIMExtend message = sectionDataList.get((position - 1) / 2).t;
            currentMessage = message;
            titleTv.setText((message).getExt().getInfo().getTitle());
            // This time label shows the info timestamp string as given, not the message time that
            // the other cards format.
            contentTimeTv.setText((message).getExt().getInfo().getTimeStamp());
            ImageLoadUtils.loadImage(activity,contentImgIv,message.getExt().getInfo().getUrl());
        }

        @Override
        public void onItemClick(View view, int position) {
            // Opens the web screen with the title and the message info's website field as extras.
            Intent intent = new Intent(activity, HuodongWebActivity.class);
            intent.putExtra("title", currentMessage.getExt().getInfo().getTitle());
            intent.putExtra("url", currentMessage.getExt().getInfo().getWebsite());
            activity.startActivity(intent);
        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            return false;
        }
    }

    /**
     * Plain text card used for most system types. What a click opens depends on the system type
     * parsed during binding.
     */
    class Content2ViewHolder extends ClickableViewHolder {

        @Bind(R.id.content_time_tv)
        TextView contentTimeTv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.container_card_bottom_ll)
        LinearLayout containerCardBottomLl;

        private MessageIMExtend currentMessage;
        public Content2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Parsed in bindItem and read in onItemClick, so a click acts on the type of the message
         * most recently bound to this holder.
         */
        private int systemType;
        @Override
        public void bindItem(int position) {
            MessageIMExtend message = sectionDataList.get((position - 1) / 2).t;
            currentMessage = message;

            // An empty type is handled as 17, as in getDataViewType. A non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            String type = message.getExt().getInfo().getSystemType();
            systemType = Integer.valueOf(TextUtils.isEmpty(type) ? "17" : type);
            // Types 18 and -1 hide the bottom container. Every other type shows it, which also
            // resets a recycled row that had hidden it.
            if (18 == systemType || -1 ==systemType) {
                containerCardBottomLl.setVisibility(View.GONE);
            } else {
                containerCardBottomLl.setVisibility(View.VISIBLE);
            }

            // An empty title falls back to the default message title string, and both branches
            // make the title visible.
            if (!TextUtils.isEmpty((message).getExt().getInfo().getTitle())) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText((message).getExt().getInfo().getTitle());
            } else {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(activity.getResources().getString(R.string.default_message_title));
            }
            // The card shows only the day, formatted as yyyy-MM-dd from msgTime read as epoch
            // milliseconds. The time row above formats the same msgTime with DateUtils.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String   date    =    sDateFormat.format(new Date(message.getMsgTime()));
            contentTimeTv.setText(date);
            contentTv.setText(message.getBody());
        }

        @Override
        public void onItemClick(View view, int position) {
            // Types with no case here, such as 10 and 18, do nothing on click, and -1 is matched
            // only to do nothing. Type 1 opens the current user's replies, 2 opens a chat with the
            // info toUid, and 4 opens coupons for that toUid.
            switch (systemType) {
                case 1:
                    Intent intent = new Intent(activity, UserReplyActivity.class);
                    intent.putExtra("uid", Account.getInstance().getUser().uid);
                    activity.startActivity(intent);
                    break;
                case 2:
                    ActivityIntentHelper.toChatActivity(activity,
                            currentMessage.getExt().getInfo().getToUid(), "chat");
                    break;
                case 3:
                    Intent intent1 = new Intent();
                    intent1.setClass(activity,RoleActivity.class);
                    intent1.putExtra("uid", Account.getInstance().getUid());
                    activity.startActivity(intent1);
                    break;
                case 4:
                    Intent intent3 = new Intent(activity, Coupon1Activity.class);
                    intent3.putExtra("uid", currentMessage.getExt().getInfo().getToUid());
                    activity.startActivity(intent3);
                    break;
                case 6:
                    Intent intent5 = new Intent(activity, SetConsultantActivity.class);
                    activity.startActivity(intent5);
                    break;
                case 8:
                    Intent intent8 = new Intent();
                    intent8.setClass(activity,DeleteMsgActivity.class);
                    activity.startActivity(intent8);
                    break;
                case 9://进入话题详情页
                    // Type 9 loads the topic by the info toId through gotoTopicById instead of
                    // starting a screen directly.
                    final String topicId = currentMessage.getExt().getInfo().getToId();

                    gotoTopicById(topicId);


                    break;
                // Types 11 and 12 open the same list screen.
                case 11:
                case 12:
                    Intent intent12 = new Intent(activity,ZhiboMyListActivity.class);
                    activity.startActivity(intent12);
                    break;
                case 13:
                    // Types 13 and 14 start the same screen with the same extras: the info id and
                    // fromSystem set to true.
                    Intent intentPass = new Intent(activity,ApplyLiveActivity.class);
                    intentPass.putExtra("id", currentMessage.getExt().getInfo().getId());
                    intentPass.putExtra("fromSystem", true);
                    activity.startActivity(intentPass);
                    break;
                case 14:
                    Intent intentReject = new Intent(activity,ApplyLiveActivity.class);
                    intentReject.putExtra("id", currentMessage.getExt().getInfo().getId());
                    intentReject.putExtra("fromSystem",true);
                    activity.startActivity(intentReject);
                    break;
                case 15:
                    Intent replyzhibo = new Intent(activity, UserReplyActivity.class);
                    replyzhibo.putExtra("uid", currentMessage.getExt().getInfo().getToUid());
                    replyzhibo.putExtra("zhiboReply","zhiboReply");
                    activity.startActivity(replyzhibo);
                    break;
                case 16:
                    Intent intent16 = new Intent(activity,SpecialDetailsActivity.class);
                    intent16.putExtra("id", currentMessage.getExt().getInfo().getId());
                    // fromSystem is passed here as the string "true", while types 13, 14, 19 and
                    // 20 pass a boolean.
                    intent16.putExtra("fromSystem", "true");
                    activity.startActivity(intent16);
                    break;
                case 17:
                    Intent intent17 = new Intent(activity,MyPropertyActivity.class);
                    // The type extra is 1 when the account's user type is "1", and 0 otherwise.
                    if ("1".equals(Account.getInstance().getUser().type)) {
                        intent17.putExtra("type",1);
                    } else {
                        intent17.putExtra("type",0);
                    }
                    activity.startActivity(intent17);
                    break;
                case 19:
                case 20:
                    // Types 19 and 20 open the need-detail screen keyed by the info toId.
                    Intent intent19 = new Intent(activity,NeedDetailActivity.class);
                    intent19.putExtra("id", currentMessage.getExt().getInfo().getToId());
                    intent19.putExtra("fromSystem", true);
                    activity.startActivity(intent19);
                    break;
                case -1:
                    break;
            }

        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            return false;
        }
    }

    /**
     * Request card for system types 200 and 201, with accept and reject buttons wired to throttled
     * click streams on each bind. getActionObservable picks the repository audit call that matches
     * the bound type.
     */
    class Content3ViewHolder extends ClickableViewHolder {
        /**
         * Explicit reference to the enclosing adapter, reachable by the helper objects that
         * receive this holder.
         */
        final SystemMessageActivityAdapter adapter = SystemMessageActivityAdapter.this;

        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.action_accept_btn_tv)
        TextView actionAcceptBtnTv;
        @Bind(R.id.action_reject_btn_tv)
        TextView actionRejectBtnTv;

        private int systemType;

        MessageIMExtend currentMessage;

        public Content3ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(int position) {
            MessageIMExtend message = sectionDataList.get((position - 1) / 2).t;
            currentMessage = message;
            // There is no empty check here. This holder only gets types 200 and 201 from
            // getDataViewType, and an empty type has already become 17 there.
            systemType = Integer.valueOf(message.getExt().getInfo().getSystemType());
            titleTv.setText((message).getExt().getInfo().getTitle());
            contentTv.setText(message.getBody());

            // throttleFirst passes the first click and drops further clicks for 500 ms, so a
            // double tap yields one event. Each subscription is added to the shared composite and
            // lasts until that composite is unsubscribed. The subscriber receives this bind's
            // position.
            compositeSubscription.add(RxView.clicks(actionAcceptBtnTv).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .flatMap(new AcceptRequestFunc(this))
                    .subscribe(new AcceptMessageSubscriber(this, position)));



            // The reject stream mirrors the accept stream, using the reject function and
            // subscriber.
            compositeSubscription.add(RxView.clicks(actionRejectBtnTv).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .flatMap(new RejectRequestFunc(this))
                    .subscribe(new RejectMessageSubscriber(this, position)));
        }

        @Override
        public void onItemClick(View view, int position) {


        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            return false;
        }

        /**
         * Returns the audit observable for the bound type with isAccept passed through: 200 maps
         * to auditAssistant and 201 to auditChatGroup. Any other type throws
         * IllegalArgumentException. Because getDataViewType gives this holder only types 200 and
         * 201, binding does not reach that branch.
         */
        public Observable<MessageWrapper<Object>> getActionObservable(String uid, boolean isAccept) {
            Observable<MessageWrapper<Object>> observable;
            switch (systemType) {
                case 200: {
                    observable = dataRepository.auditAssistant(uid, isAccept);
                }
                break;
                case 201: {
                    observable = dataRepository.auditChatGroup(uid, isAccept);
                }
                break;
                default:
                    throw new IllegalArgumentException("不正确的消息类型!");
            }
            return observable;
        }
    }


    /**
     * Voice card for system type 19: styles the voice frame by the sender's gender and subscribes
     * clicks on the frame to PlayAudioAction.
     */
    class Content4ViewHolder extends ClickableViewHolder {
        final SystemMessageActivityAdapter adapter = SystemMessageActivityAdapter.this;

        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.content_time_tv)
        TextView contentTimeTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.content_voice_iv)
        ImageView contentVoiceIv;
        @Bind(R.id.content_voice_time_tv)
        TextView contentVoiceTimeTv;
        @Bind(R.id.content_voice_fl)
        FrameLayout contentVoiceFl;

        public Content4ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(int position) {
            MessageIMExtend message = sectionDataList.get((position - 1) / 2).t;

            // An empty title leaves the text the view already holds.
            if (!TextUtils.isEmpty(message.getExt().getInfo().getTitle())) {
                titleTv.setText(message.getExt().getInfo().getTitle());
            }
            // The female and male branches differ only in frame background, label color and
            // animation drawable. The duration label is fileduration followed by the voice_time
            // string, so a fileduration of 12 shows 12 with that suffix.
            if (message.getExt().getInfo().isFMale()) {
                contentVoiceFl.setBackgroundResource(R.drawable.voice_back_fmale);
                contentVoiceTimeTv.setText(message.getExt().getInfo().getFileduration()+
                        activity.getResources().getString(R.string.voice_time));
                contentVoiceTimeTv.setTextColor(activity.getResources().getColor(R.color.card_voice_button_fmale));
                contentVoiceIv.setBackgroundResource(R.drawable.animation_voice_fmale);
                // The message's animation flag and the matching drawable go to
                // updateVoiceAnimation, so a rebind after notifyAdapterAnimation picks up the new
                // flag.
                NewListenerFragmentPresenter.updateVoiceAnimation(message.isAnimation(),R.drawable.animation_voice_fmale, contentVoiceIv);
            } else {
                contentVoiceFl.setBackgroundResource(R.drawable.voice_back_male);
                contentVoiceTimeTv.setTextColor(activity.getResources().getColor(R.color.card_voice_button_male));
                contentVoiceTimeTv.setText(message.getExt().getInfo().getFileduration() +
                        activity.getResources().getString(R.string.voice_time));
                contentVoiceIv.setBackgroundResource(R.drawable.animation_voice_male);
                NewListenerFragmentPresenter.updateVoiceAnimation(message.isAnimation(),R.drawable.animation_voice_male, contentVoiceIv);

            }
            // Clicks are throttled to one per 500 ms and delivered on the main thread.
            // PlayAudioAction receives this holder, the bound position and the message.
            compositeSubscription.add(RxView.clicks(contentVoiceFl).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PlayAudioAction(this,position,message))
            );

        }

        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            return false;
        }
    }

    /**
     * Time row shown above each message. Its position is even, so position / 2 is the message
     * index; position 4 reads message 2.
     */
    class ContentTimeViewHolder extends ClickableViewHolder {

        @Bind(R.id.time_tv)
        TextView timeTv;

        public ContentTimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(int position) {
            MessageIMExtend message = sectionDataList.get(position / 2).t;
            // msgTime is wrapped in a Date and formatted by DateUtils.getTimestampString.
            timeTv.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        }

        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            return false;
        }
    }

    /**
     * Exposes the composite that holds all row click subscriptions, so its holder of the adapter
     * can unsubscribe them.
     */
    public CompositeSubscription getCompositeSubscription() {
        return compositeSubscription;
    }

    /**
     * Appends one message, which adds a time row and a content row at the end, then refreshes all
     * rows.
     */
    public void addMesItem(MessageIMExtend message) {
        sectionDataList.add(new SectionData<MessageIMExtend>(message));
        notifyDataSetChanged();
    }

    /**
     * Does nothing while animatingPosition is -1. Otherwise it sets the animation flag of the
     * message at that content row to isFmale and rebinds only that row; position 3 updates message
     * 1.
     */
    public void notifyAdapterAnimation(boolean isFmale){
        if(-1 != animatingPosition){
            sectionDataList.get((animatingPosition - 1) / 2).t.setAnimation(isFmale);
            notifyItemChanged(animatingPosition);

        }
    }
}
