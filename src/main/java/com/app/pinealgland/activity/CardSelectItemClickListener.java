/*
 * Handles a tap in the card-selection list. It reads the tapped row's username and uid and refuses
 * to send the card to the user named by the launching intent's uid. Otherwise it broadcasts
 * com.cardselect.action with both values and closes the screen.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CardSelectItemClickListener implements AdapterView.OnItemClickListener {
    final CardSelectActivity activity;

    CardSelectItemClickListener(CardSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, final long id) {
        Intent intent = new Intent("com.cardselect.action");
        // For a nonzero type, positions map straight to items. Type 0 uses the offset branch
        // below, where tapping position 0 does nothing and position 3 reads items[2].
        if (activity.type != 0) {
            // Each item map must hold a uid. A match with the intent's uid shows a toast and sends
            // nothing.
            if (activity.items.get(position).get("uid").equals(activity.getIntent().getStringExtra("uid"))) {
                activity.showToast("\u4e0d\u80fd\u5411\u5f53\u524d\u7528\u6237\u53d1\u9001\u8be5\u540d\u7247~", false);
            } else {
                intent.putExtra("username", activity.items.get(position).get("username"));
                intent.putExtra("uid", activity.items.get(position).get("uid"));
                activity.sendBroadcast(intent);
                activity.finish();
            }
        } else if (position != 0) {
            // 类型为 0 时第 0 项是列表头部，数据下标需减一
            if (activity.items.get(position - 1).get("uid").equals(activity.getIntent().getStringExtra("uid"))) {
                activity.showToast("\u4e0d\u80fd\u5411\u5f53\u524d\u7528\u6237\u53d1\u9001\u8be5\u540d\u7247~", false);
            } else {
                intent.putExtra("username", activity.items.get(position - 1).get("username"));
                intent.putExtra("uid", activity.items.get(position - 1).get("uid"));
                activity.sendBroadcast(intent);
                activity.finish();
            }
        }
    }
}
