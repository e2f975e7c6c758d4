/*
 * Renders the call page of a chat and forwards taps to CallPresenter. The presenter is built in
 * onCreate, the views in onViewCreated, and the order and user arrive later through setChatData.
 * updateView therefore returns early when there are no views and draws a no-order layout when
 * order is null. The presenter answers through the ActivityResultView methods: showTabOne redraws,
 * showTabTwo hands over to the host's purchase flow, showTabThree opens the gift screen, and the
 * goto methods start the intent they are given.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.GiftPlayTourActivity;
import com.app.pinealgland.activity.NewChatActivity;
import com.app.pinealgland.cppphone.CCPHelper;
import com.app.pinealgland.entity.ChatExpandEntity;
import com.app.pinealgland.entity.ChatOrderEntity;
import com.app.pinealgland.entity.ChatUserEntity;
import com.app.pinealgland.fragment.presenter.CallPresenter;
import com.app.pinealgland.fragment.view.ActivityResultView;

/**
 * The phone page of NewChatActivity: shows the state of the call or video order with this user and
 * lets the buyer call, end the service or reach customer service; CallPresenter decides what a tap
 * leads to.
 */
public class NewChatPhoneFragment extends BaseFragment implements View.OnClickListener, ActivityResultView {

    /**
     * Created in onCreate with the activity and this view, so setChatData only works after
     * onCreate has run.
     */
    private CallPresenter presenter;
    /**
     * Null until setChatData is called. updateView and onClick treat null as no order.
     */
    private ChatOrderEntity order;
    private ChatUserEntity user;

    private ImageView phoneButton;
    private TextView stopButton;
    private TextView kefuLabel;
    private Button changeButton;
    private Button buyTipsButton;
    private TextView statusLabel;
    private TextView tipsLabel;
    private TextView callTimeLabel;

    /**
     * The bundle carries the other user's "uid".
     */
    public static NewChatPhoneFragment newInstance(Bundle args) {
        NewChatPhoneFragment fragment = new NewChatPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is already attached at this point, because onCreate runs after attach.
        presenter = new CallPresenter(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneButton = (ImageView) view.findViewById(R.id.btnPhone);
        stopButton = (TextView) view.findViewById(R.id.btnStop);
        kefuLabel = (TextView) view.findViewById(R.id.btnkefu);
        changeButton = (Button) view.findViewById(R.id.btnChange);
        buyTipsButton = (Button) view.findViewById(R.id.btn_buyTips);
        statusLabel = (TextView) view.findViewById(R.id.statusLabel);
        tipsLabel = (TextView) view.findViewById(R.id.chat_tixing);
        callTimeLabel = (TextView) view.findViewById(R.id.callTimeLabel);

        // setFlags replaces the paint's whole flag set with underline only, which makes these two
        // labels look like links.
        stopButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        kefuLabel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        phoneButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        kefuLabel.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        buyTipsButton.setOnClickListener(this);
        // The change and buy-tips buttons start hidden. The buy-tips button also hides itself
        // again when tapped.
        changeButton.setVisibility(View.GONE);
        buyTipsButton.setVisibility(View.INVISIBLE);
        // Draws with whatever order and user are held at this point; with neither, the no-order
        // branch is shown.
        updateView();
    }

    /**
     * Called by NewChatActivity once the chat's order, user and extras are loaded.
     */
    public void setChatData(ChatOrderEntity order, ChatUserEntity user, ChatExpandEntity expand) {
        this.order = order;
        this.user = user;
        // Only hands the data on to the presenter. The page is redrawn when the presenter calls
        // showTabOne, not here.
        presenter.setData(order, user, expand);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPhone:
                // Taps that come before setChatData are ignored, because the presenter has no user
                // to call yet.
                if (user != null) presenter.startCall();
                break;
            case R.id.btnStop:
                if (order != null) presenter.endService();
                break;
            case R.id.btnkefu:
                // The customer-service action needs neither an order nor a user, so it has no
                // guard.
                presenter.dialPhone();
                break;
            case R.id.btnChange:
                if (user != null) presenter.retryCall();
                break;
            case R.id.btn_buyTips:
                buyTipsButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the order's state; the seller of an order has no call controls.
     */
    private void updateView() {
        // statusLabel stands for all the views here: null means onViewCreated has not run, so
        // there is nothing to draw on.
        if (statusLabel == null) return;
        if (order == null) {
            stopButton.setVisibility(View.GONE);
            kefuLabel.setVisibility(View.GONE);
            // With no order, the timer shows a zero duration.
            callTimeLabel.setText(CCPHelper.fromDuration(0));
            // A user of type "1" gets the call button and the tips. Any other user, or no user
            // yet, gets the gift prompt instead. Putting the constant first keeps a null type from
            // throwing.
            if (user != null && "1".equals(user.getType())) {
                phoneButton.setVisibility(View.VISIBLE);
                statusLabel.setVisibility(View.GONE);
                tipsLabel.setVisibility(View.VISIBLE);
            } else {
                statusLabel.setText("点击赠送礼物");
                statusLabel.setVisibility(View.VISIBLE);
                tipsLabel.setVisibility(View.INVISIBLE);
            }
            return;
        }
        String duration = order.getActualDuration();
        // ActualDuration holds whole seconds as a string, and an empty value reads as 0. For
        // example, "95" becomes 95000 ms for fromDuration. A non-numeric value throws
        // NumberFormatException.
        int seconds = TextUtils.isEmpty(duration) ? 0 : Integer.parseInt(duration);
        callTimeLabel.setText(CCPHelper.fromDuration(seconds * 1000));
        tipsLabel.setVisibility(View.INVISIBLE);
        statusLabel.setVisibility(View.VISIBLE);
        // The seller side gets no call controls, only the fixed label.
        if (!presenter.isNotSeller()) {
            phoneButton.setVisibility(View.INVISIBLE);
            stopButton.setVisibility(View.INVISIBLE);
            kefuLabel.setVisibility(View.INVISIBLE);
            statusLabel.setText("通话服务");
            return;
        }
        phoneButton.setVisibility(View.VISIBLE);
        // Service type "3" is worded as video; every other type is worded as a call.
        String video = "3".equals(order.getServiceType()) ? "视频" : "通话";
        // The branches by service status: "0" hides the label and the stop links, "3" shows the
        // finished label, "2" shows the paused label with the stop and service links, and any
        // other value shows the bought service and its valid time.
        if ("0".equals(order.getServiceStatus())) {
            statusLabel.setVisibility(View.INVISIBLE);
            stopButton.setVisibility(View.GONE);
            kefuLabel.setVisibility(View.GONE);
        } else if ("3".equals(order.getServiceStatus())) {
            statusLabel.setText("已完成，请评价");
            stopButton.setVisibility(View.GONE);
            kefuLabel.setVisibility(View.GONE);
        } else if ("2".equals(order.getServiceStatus())) {
            statusLabel.setText("服务暂停中");
            stopButton.setVisibility(View.VISIBLE);
            kefuLabel.setVisibility(View.VISIBLE);
        } else {
            // The valid time comes from the video field or the call field, chosen by the same type
            // test as above.
            String longTime = "3".equals(order.getServiceType()) ? order.getVideoLongTime() : order.getCallLongTime();
            statusLabel.setText("您已购买" + video + "服务，有效时间" + longTime);
            stopButton.setVisibility(View.VISIBLE);
            kefuLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void gotoEdit(Intent intent) {
        // The three goto methods only start the intent the presenter built, from this fragment.
        startActivity(intent);
    }

    @Override
    public void gotoShare(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void gotoDetail(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showTabOne() {
        // Redraws from the order held at this moment.
        updateView();
    }

    /**
     * No paid order yet: the place-order screen of the chat.
     */
    @Override
    public void showTabTwo() {
        ((NewChatActivity) getActivity()).presenter.clickBuyNow();
    }

    /**
     * The other user is no listener: a call can only be given as a gift.
     */
    @Override
    public void showTabThree() {
        Intent intent = new Intent(getActivity(), GiftPlayTourActivity.class);
        // The target uid comes from the arguments given to newInstance. Without a "uid" key, this
        // extra is null.
        intent.putExtra("toUid", getArguments().getString("uid"));
        intent.putExtra("subId", "0");
        intent.putExtra("type", "3");
        intent.putExtra("isCounselor", "0");
        startActivity(intent);
    }
}
