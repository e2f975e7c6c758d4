/*
 * Fragment with a conversation ListView and a group container, switched by a RadioGroup. The
 * ConversationAdapter reloads through refleshSync in onResume, on any broadcast the
 * MsgListReceiver gets, and on the EventBus string "update_msg_list". The receiver and EventBus
 * registration are made in onViewCreated and undone in onDestroyView, so they pair once per view.
 * The GroupFragment child is added only the first time its tab is checked.
 */
package com.app.pinealgland.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.ConversationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The messages tab of the main screen: the conversations (ConversationAdapter) and, on its second
 * tab, the groups (GroupFragment). The list reloads on the updateMsgList and reLogin broadcasts and
 * the update_msg_list event.
 */
public class SongYuFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    private ListView listView;
    private View groupLayout;
    private ConversationAdapter adapter;
    private MsgListReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_songyu, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.lv_songyu_msg);
        groupLayout = view.findViewById(R.id.fl_songyu_group);
        adapter = new ConversationAdapter(getActivity(), R.layout.item_msg);
        listView.setAdapter(adapter);
        ((RadioGroup) view.findViewById(R.id.rg_songyu)).setOnCheckedChangeListener(this);
        // The receiver is registered on the activity, so it outlives the view unless onDestroyView
        // unregisters it.
        receiver = new MsgListReceiver();
        IntentFilter filter = new IntentFilter("updateMsgList");
        filter.addAction("reLogin");
        getActivity().registerReceiver(receiver, filter);
        // EventBus throws if the same subscriber registers twice, so a recreated view depends on
        // onDestroyView having unregistered first.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(receiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgListEvent(String event) {
        if ("update_msg_list".equals(event)) {
            refreshList();
        }
    }

    void refreshList() {
        // No callback is given, so nothing here learns when the reload ends.
        adapter.refleshSync(null);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean groups = checkedId == R.id.rb_songyu_group;
        // The child is looked up in its container before adding, so switching tabs back and forth
        // keeps a single GroupFragment. commitAllowingStateLoss lets the switch happen even after
        // state has been saved.
        if (groups && getChildFragmentManager().findFragmentById(R.id.fl_songyu_group) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_songyu_group, new GroupFragment()).commitAllowingStateLoss();
        }
        listView.setVisibility(groups ? View.GONE : View.VISIBLE);
        groupLayout.setVisibility(groups ? View.VISIBLE : View.GONE);
    }

    class MsgListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    }
}
