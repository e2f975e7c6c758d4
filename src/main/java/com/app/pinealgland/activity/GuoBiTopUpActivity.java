/*
 * Presents a fixed list of six coin packages with prices and keeps the balance label current.
 * onCreate wires the back and record buttons, caches the balance TextView, builds the rows through
 * GoldAdapter, and registers GoldNumReceiver; onDestroy unregisters it. The balance shown comes
 * from the static AppApplication.goldNum, which is read on every onResume and overwritten whenever
 * the "order_refund_goldNum" broadcast delivers a new value. Tapping a row's price hands the
 * adapter and that row's GoldProduct to GuoBiTopUpPayClickListener.
 */
package com.app.pinealgland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;

import java.util.ArrayList;
import java.util.List;

public class GuoBiTopUpActivity extends BaseActivity {

	private TextView goldTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guobi_topup);
		// Must run before the receiver is registered, because it assigns goldTextView, which
		// onReceive writes to.
		syncChatState();
		initLifecycleHelper();
		goldReceiver = new GoldNumReceiver();
		IntentFilter goldFilter = new IntentFilter("order_refund_goldNum");
		// RECEIVER_NOT_EXPORTED, available from API 33, keeps broadcasts sent by other apps away
		// from this receiver; older versions use the plain two-argument call.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(goldReceiver, goldFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(goldReceiver, goldFilter);
		}
	}

	private GoldNumReceiver goldReceiver;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the single registration made in onCreate, so the receiver does not outlive the
		// activity.
		unregisterReceiver(goldReceiver);
	}

	private void initLifecycleHelper() {
		ListView listview = (ListView) findViewById(R.id.listview);
		List<GoldProduct> prods = new ArrayList<GoldProduct>();
		// Arguments are coin amount, bonus, price and index. The first package has an empty bonus,
		// so its bonus label is hidden. The second row, for example, shows 120, 赠送12个果币 and
		// ￥18.00.
		prods.add(new GoldProduct("36", "", "6.00",
				"1"));
		prods.add(new GoldProduct("120", "12", "18.00",
				"2"));
		prods.add(new GoldProduct("206", "26", "30.00",
				"3"));
		prods.add(new GoldProduct("678", "90", "98.00",
				"4"));
		prods.add(new GoldProduct("1868", "260", "268.00",
				"5"));
		prods.add(new GoldProduct("3828", "540", "548.00",
				"6"));

		GoldAdapter adapter = new GoldAdapter(prods, this);
		listview.setAdapter(adapter);
	}

	private void syncChatState() {
		findViewById(R.id.btn_back).setOnClickListener(
				new GuoBiTopUpCloseListener(this));

		findViewById(R.id.recharge_list).setOnClickListener(
				new GuoBiTopUpRecordOpenListener(this));
		goldTextView = (TextView) findViewById(R.id.tv_goldNum);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on each resume so that a balance changed while another screen was in front
		// appears on return.
		goldTextView.setText("您的果币：" + AppApplication.goldNum);
	}

	class GoldNumReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Stores the broadcast value globally so that onResume and other screens see it. A
			// missing extra stores null, which the string concatenation prints as "null".
			AppApplication.goldNum = intent.getStringExtra("goldNum");
			goldTextView.setText("您的果币：" + AppApplication.goldNum);
		}
	}

	class GoldProduct {
		private String goldNum;
		private String rewards;
		private String price;
		private String index;

		public GoldProduct() {
		}

		public GoldProduct(String goldNum, String rewards, String price,
				String index) {
			super();
			this.setGoldNum(goldNum);
			this.setRewards(rewards);
			this.setPrice(price);
			this.setIndex(index);
		}

		public String getGoldNum() {
			return goldNum;
		}

		public void setGoldNum(String goldNum) {
			this.goldNum = goldNum;
		}

		public String getRewards() {
			return rewards;
		}

		public void setRewards(String rewards) {
			this.rewards = rewards;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getIndex() {
			return index;
		}

		public void setIndex(String index) {
			this.index = index;
		}

	}

	class GoldAdapter extends BaseAdapter {
		final GuoBiTopUpActivity activity = GuoBiTopUpActivity.this;

		private List<GoldProduct> items;
		private LayoutInflater inflater;

		@Override
		public Object getItem(int arg0) {
			return getItemAt(arg0);
		}

		public GoldAdapter(List<GoldProduct> items, Context context) {
			this.items = items;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder = null;
			// Views are inflated only when ListView has none to recycle; the holder stored as the
			// tag avoids repeating findViewById on reused rows.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_guobi_topup, null);
				holder = new ItemHolder();
				holder.goldText = (TextView) convertView
						.findViewById(R.id.tv_goldNum);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.rewardsText = (TextView) convertView
						.findViewById(R.id.tv_rewards);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}

			GoldProduct item = items.get(position);
			// INVISIBLE rather than GONE keeps the label's space in the row.
			if (TextUtils.isEmpty(item.getRewards())) {
				holder.rewardsText.setVisibility(View.INVISIBLE);
			} else {
				// Set back to VISIBLE explicitly because a recycled row may come from an item that
				// had no bonus.
				holder.rewardsText.setVisibility(View.VISIBLE);
				holder.rewardsText.setText("赠送" + item.getRewards() + "个果币");
			}
			holder.priceText.setText("￥" + item.getPrice());
			// A new listener on each bind ties the click to this position's item, since the same
			// view is reused for other items.
			holder.priceText
					.setOnClickListener(new GuoBiTopUpPayClickListener(this,
							item));
			holder.goldText.setText(item.getGoldNum());
			return convertView;
		}

		@Override
		public long getItemId(int arg0) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * Same lookup as getItem, but typed; an index outside 0..size-1 throws from List.get.
		 */
		public GoldProduct getItemAt(int index) {
			return items.get(index);
		}
	}

	class ItemHolder {
		TextView goldText;
		TextView priceText;
		TextView rewardsText;
	}
}
