/*
 * Builds the personal tab. After inflating, it gives every child of the entries layout one click
 * handler, shows the account's name, picture and consultant label, and registers a receiver that
 * repeats that display. onClick maps each entry's id to a screen, some with the uid, birthday or a
 * listener flag as extras. The receiver is registered in onViewCreated and unregistered in
 * onDestroyView, so showAccount is only called back while the views exist.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.HuodongActivity;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.activity.MyAccActivity;
import com.app.pinealgland.activity.SpokesmanActivity;
import com.app.pinealgland.activity.SpokesmanGuidanceActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.AboutUsActivity;
import com.app.pinealgland.mine.activity.ApplyListenerWebActivity;
import com.app.pinealgland.mine.activity.Coupon1Activity;
import com.app.pinealgland.mine.activity.MineCenterActivity;
import com.app.pinealgland.mine.activity.MyBalanceActivity;
import com.app.pinealgland.mine.activity.MyIncomeActivity;
import com.app.pinealgland.mine.activity.MyOrderActivity;
import com.app.pinealgland.mine.activity.MyPropertyActivity;
import com.app.pinealgland.mine.activity.SettingActivity;
import com.app.pinealgland.mine.activity.ShareAppActivity;
import com.app.pinealgland.model.User;
import com.app.pinealgland.ui.mine.view.MyConcernActivity;
import com.app.pinealgland.ui.mine.view.SetConsultantActivity;
import com.app.pinealgland.ui.mine.view.VisitorListActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The mine tab of the main screen: the account's picture and name and one entry for each of the
 * account's screens. Shown again on the refresh_mine and reLogin broadcasts.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private ImageView headImage;
    private TextView nameText;
    private TextView consultantText;
    /**
     * Created per view. The same instance must be passed to unregisterReceiver in onDestroyView.
     */
    private MineReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headImage = (ImageView) view.findViewById(R.id.iv_mine_head);
        nameText = (TextView) view.findViewById(R.id.tv_mine_name);
        consultantText = (TextView) view.findViewById(R.id.tv_mine_consultant);
        LinearLayout entries = (LinearLayout) view.findViewById(R.id.ll_mine_entries);
        // Every direct child gets this listener whatever its id. An id not matched in onClick
        // falls through to the default case and opens settings.
        for (int i = 0; i < entries.getChildCount(); i++) {
            entries.getChildAt(i).setOnClickListener(this);
        }
        receiver = new MineReceiver();
        IntentFilter filter = new IntentFilter("refresh_mine");
        filter.addAction("reLogin");
        // Registered on the host activity rather than the fragment, so it has to be unregistered
        // on that same activity.
        getActivity().registerReceiver(receiver, filter);
        // Fills the views once now; later updates arrive through the two broadcasts.
        showAccount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Reads everything fresh from the Account singleton on each call, so a broadcast after a login
     * or a profile change shows the new values. The picture URL is built from the uid and the
     * fixed name normal.png.
     */
    void showAccount() {
        nameText.setText(Account.getInstance().getUsername());
        ImageLoader.getInstance().displayImage(User.getUserPic(Account.getInstance().getUid(), "normal.png"), headImage);
        // The label follows isListener, which is the same test onClick uses for
        // tv_mine_consultant, so the label and its target stay in step.
        consultantText.setText(isListener() ? "服务设置" : "申请慧员");
    }

    private boolean isListener() {
        // Putting the constant first keeps a null type from throwing. Any type other than "1"
        // counts as not a listener.
        return "1".equals(Account.getInstance().getUser().type);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case sets intent and breaks to the shared startActivity call below. Only
        // tv_mine_hudong returns early, because it switches to a tab in the host instead of
        // opening a screen.
        switch (v.getId()) {
            // The picture, the name and the center entry all fall through to the same profile
            // screen.
            case R.id.iv_mine_head:
            case R.id.tv_mine_name:
            case R.id.tv_mine_center:
                intent = new Intent(getActivity(), MineCenterActivity.class).putExtra("birthday", Account.getInstance().getBirthday());
                break;
            case R.id.tv_mine_order: intent = new Intent(getActivity(), MyOrderActivity.class); break;
            case R.id.tv_mine_balance: intent = new Intent(getActivity(), MyBalanceActivity.class); break;
            case R.id.tv_mine_income: intent = new Intent(getActivity(), MyIncomeActivity.class); break;
            // The extra is an int: 1 for a listener, 0 otherwise.
            case R.id.tv_mine_property: intent = new Intent(getActivity(), MyPropertyActivity.class).putExtra("type", isListener() ? 1 : 0); break;
            case R.id.tv_mine_coupon: intent = new Intent(getActivity(), Coupon1Activity.class).putExtra("uid", Account.getInstance().getUid()); break;
            case R.id.tv_mine_hudong:
                ((MainActivity) getActivity()).gotoHuDong();
                return;
            case R.id.tv_mine_concern: intent = MyConcernActivity.createIntent(getActivity(), Account.getInstance().getUid()); break;
            case R.id.tv_mine_visitor: intent = VisitorListActivity.createIntent(getActivity(), Account.getInstance().getUid()); break;
            case R.id.tv_mine_consultant: intent = new Intent(getActivity(), isListener() ? SetConsultantActivity.class : ApplyListenerWebActivity.class); break;
            case R.id.tv_mine_spokesman:
                // An isAgent of "0" opens the guidance screen. Any other value, including null,
                // opens the spokesman screen.
                intent = new Intent(getActivity(), "0".equals(AppApplication.isAgent) ? SpokesmanGuidanceActivity.class : SpokesmanActivity.class);
                break;
            case R.id.tv_mine_acc: intent = new Intent(getActivity(), MyAccActivity.class); break;
            case R.id.tv_mine_huodong: intent = new Intent(getActivity(), HuodongActivity.class); break;
            case R.id.tv_mine_share: intent = new Intent(getActivity(), ShareAppActivity.class); break;
            case R.id.tv_mine_about: intent = new Intent(getActivity(), AboutUsActivity.class); break;
            case R.id.tv_mine_setting:
            // Settings shares the default branch, so every child of the entries layout opens some
            // screen.
            default:
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * An inner class, so it can call the enclosing fragment's showAccount. It reacts the same way
     * to both registered actions.
     */
    class MineReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered without a handler runs on the main thread, so touching the
            // views here is allowed.
            showAccount();
        }
    }
}
