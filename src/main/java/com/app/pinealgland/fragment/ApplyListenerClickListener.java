/*
 * Routes a tap on the apply button by the signed-in user's type. Type "1" switches the app into
 * listener mode on the rb_listener tab and restarts MainActivity. Type "2" shows a "certification
 * in progress, please wait" toast. Any other type opens the application web page, unless a
 * sub-account is signed in.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.ApplyListenerWebActivity;
import com.app.pinealgland.utils.ToastUtils;

class ApplyListenerClickListener  implements View.OnClickListener {
  final NewPageFragment.HomeListAdapter holder;

  ApplyListenerClickListener(NewPageFragment.HomeListAdapter holder) {
    this.holder = holder;}

  @Override
  public void onClick(View view) {
    // The literal is on the left of equals, so a null type does not throw here and falls through
    // to the last branch.
    if ("1".equals(Account.getInstance().getUser().type)) {
      AppApplication.listenerType = 1;
      // AppApplication.mainActivity must already be set, or this line throws before the tab switch
      // happens.
      AppApplication.mainActivity.check(R.id.rb_listener);
      holder.listenerFragment = AppApplication.mainActivity.getNewListenerFragment();
      // The fragment is stored on the adapter first, and the progress bar and back button calls
      // then go through that stored reference.
      holder.listenerFragment.createProgressBar();
      holder.listenerFragment.showBackButton();
      holder.fragment.getActivity().startActivity(
        new Intent(holder. fragment.getActivity(), MainActivity.class));
      holder.fragment.getActivity().finish();
    } else if ("2".equals(Account.getInstance().getUser().type)) {
      ToastUtils.showShortToast(holder.fragment.getActivity(), "慧员认证中，请耐心等候...");
    } else {
      // A sub-account gets a toast asking it to switch to the main account, and no page opens.
      if (AppApplication.isSubUser) {
        ToastUtils.showToast("请切换至主账号申请慧员！");
      } else {
        holder.fragment.getActivity().startActivity(
          new Intent(holder.fragment.getActivity(), ApplyListenerWebActivity.class));
      }
    }
  }
}
