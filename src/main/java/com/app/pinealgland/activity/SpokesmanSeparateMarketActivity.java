/*
 * Lists the signed-in user's distribution orders. It reuses the subordinate-list layout, hides
 * that layout's team section and sets its own title. onCreate sets up the header and attaches a
 * MarketAdapter, and each onResume reloads it. MarketDataSource posts the uid to the order-list
 * endpoint and passes the result to SeparateMarketListCallback. Each row shows the date, message,
 * order number, username and a yuan-prefixed price.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.SeparateMarketEntity;
import com.app.pinealgland.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分销订单
 */
public class SpokesmanSeparateMarketActivity extends BaseActivity {

	PullToRefreshListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the same layout as SpokesmanOfflineActivity, which is why syncChatState hides
		// the team row and replaces the title.
		this.setContentView(R.layout.activity_spokesman_xianxia);
		syncChatState();
		// The header is adjusted before the adapter is attached; both must be done before
		// onResume, which uses adapter.
		initLifecycleHelper();
	}

	private void initLifecycleHelper() {
		listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
		adapter = new MarketAdapter(this);
		listView.setAdapter(adapter);
	}

	private void syncChatState() {
		// The team-count block belongs to the shared layout and has no role on this screen.
		findViewById(R.id.ll_team).setVisibility(View.GONE);
		((TextView)findViewById(R.id.tv_title)).setText("分销订单");
		findViewById(R.id.btn_cencel).setOnClickListener(new SeparateMarketCloseListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on the first display and on every return, so the order list reflects the server
		// each time the screen is shown.
		checkKeyboardHeight();
	}

	/**
	 * The spinner is started first, then refleshAsync runs the asynchronous load with
	 * refreshListener.
	 */
	private void checkKeyboardHeight() {
		listView.setRefreshing();
		adapter.refleshAsync(refreshListener);
	}

	/**
	 * Field initializer runs at construction, before onCreate, so the listener is ready for the
	 * first reload.
	 */
	private PagedListAdapter.PageLoadListener refreshListener = new SeparateMarketCallback(this);

	private MarketAdapter adapter;

	class MarketAdapter extends PagedListAdapter<SeparateMarketEntity,MarketViewHolder>{

		public MarketAdapter(Context activity) {
			// Uses the same page size value, 300, as the other spokesman lists.
			super(activity, 300);
		}

		@Override
		protected PagedDataSource<SeparateMarketEntity> createDataSource() {
			return new MarketDataSource();
		}

		@Override
		protected int getLayoutId(int position) {
			return R.layout.item_spokesman_fenxiao;
		}

		@Override
		protected MarketViewHolder createViewHolder(View convertView, int holderType) {
			return new MarketViewHolder(convertView);
		}

		@Override
		protected void bindViewHolder(MarketViewHolder holder, SeparateMarketEntity data, int position) {
			holder.dateText.setText(data.getDate());
			holder.msgText.setText(data.getMsg());
			holder.orderNoText.setText(data.getOrderNo());
			holder.userNameText.setText(data.getUsername());
			// The price is shown unchanged after a yuan sign.
			holder.priceText.setText("￥" + data.getPrice());
		}
	}

	class MarketDataSource implements PagedDataSource<SeparateMarketEntity>{

		@Override
		public List<SeparateMarketEntity> getPage(int page, int pageSize) {
			return null;
		}

		@Override
		public void loadPage(int page,int pageSize, DataCallback<List<SeparateMarketEntity>> callback) {
			Map<String, String> mData = new HashMap<>();
			mData.put("uid",Account.getInstance().getUid());
			HttpClient.postAsync("http://www.app-service.example/app/agent/orderList", HttpClient.getRequestParams(mData),
					new SeparateMarketListCallback(this, callback));
		}
	}

	class MarketViewHolder extends BaseViewHolder2 {
		TextView orderNoText;
		TextView dateText;
		TextView priceText;
		TextView userNameText;
		TextView msgText;
		public MarketViewHolder(View v){
			super(v);
			// These ids belong to the item_spokesman_fenxiao row layout; they are looked up once
			// per inflated row and reused when binding.
			orderNoText = (TextView)v.findViewById(R.id.tv_orderNo);
			dateText = (TextView)v.findViewById(R.id.tv_date);
			priceText = (TextView)v.findViewById(R.id.tv_price);
			userNameText = (TextView)v.findViewById(R.id.tv_username);
			msgText = (TextView)v.findViewById(R.id.tv_msg);
		}
	}
}
