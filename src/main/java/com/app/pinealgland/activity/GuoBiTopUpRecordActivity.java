/*
 * Lists the signed-in account's coin records page by page, as either recharges or spending
 * depending on the "title" extra. onCreate wires the back button, sets the title and finds the
 * views, then builds a RecordAdapter with page size 20 and a pull-to-refresh listener. That order
 * matters because the adapter step uses the list view found first. Every onResume starts a fresh
 * load: RecordLoader posts the account uid, page and page size to one of two endpoints, and
 * GuoBiTopUpRecordCallback receives the response together with the adapter's DataCallback.
 * bindViewHolder fills each row and picks its icon from the same extra.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GuoBiRecordEntity;
import com.app.pinealgland.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuoBiTopUpRecordActivity extends BaseActivity {
	PullToRefreshListView listView;
	ProgressBar progressBar;
	RecordAdapter recordAdapter;
	/**
	 * Built at construction time with this activity, then handed to every refresh in
	 * initLifecycleHelper.
	 */
	PagedListAdapter.PageLoadListener loadListener = new GuoBiTopUpRecordAdapterCallback(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guobi_topup_record);
		syncChatState();
		checkKeyboardHeight();
	}

	class RecordHolder extends BaseViewHolder2 {
		private TextView titleLabel;
		private TextView timeLabel;
		private TextView sumLabel;

		private ImageView payIcon;

		public RecordHolder(View convertView) {
			super(convertView);
			titleLabel = (TextView) convertView.findViewById(R.id.titleLabel);
			timeLabel = (TextView) convertView.findViewById(R.id.timeLabel);
			sumLabel = (TextView) convertView.findViewById(R.id.sumLabel);
			payIcon = (ImageView) convertView.findViewById(R.id.pay_icon);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, so returning to the screen
		// reloads the list.
		initLifecycleHelper();
	}

	private void initLifecycleHelper() {
		// Shows both the pull-to-refresh indicator and the progress bar before the asynchronous
		// reload is requested.
		listView.setRefreshing();
		progressBar.setVisibility(View.VISIBLE);
		recordAdapter.refleshAsync(loadListener);
	}

	private void syncChatState() {
		findViewById(R.id.backBtn).setOnClickListener(
				new GuoBiTopUpRecordCloseListener(this));
		((TextView) findViewById(R.id.tv_title)).setText(getIntent()
				.getStringExtra("title"));
		listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
		progressBar = (ProgressBar) findViewById(R.id.loadingBar);
	}

	private void checkKeyboardHeight() {
		recordAdapter = new RecordAdapter(this, 20);
		listView.setAdapter(recordAdapter);
		listView.setOnRefreshListener(new GuoBiTopUpRecordRefreshListener(
				this));
	}

	class RecordLoader implements PagedDataSource<GuoBiRecordEntity> {

		@Override
		public void loadPage(int page, int pageSize,
				DataCallback<List<GuoBiRecordEntity>> dataCallback) {

			Map<String, String> params = new HashMap<String, String>();
			params.put("deviceUid", Account.getInstance().getUid());
			params.put("page", String.valueOf(page));
			params.put("pageSize", String.valueOf(pageSize));
			// Only an exact "充值记录" title selects the recharge endpoint; any other title, including
			// a missing one, selects the consume endpoint.
			HttpClient
					.postAsync(
							"充值记录".equals(getIntent()
									.getStringExtra("title")) ? "http://www.sample-app.example/app/gold/rechargeList"
									: "http://www.sample-app.example/app/gold/consumeList",
							HttpClient.getRequestParams(params),
							new GuoBiTopUpRecordCallback(this, dataCallback));
		}

		@Override
		public List<GuoBiRecordEntity> getPage(int page, int pageSize) {
			return null;
		}
	}

	class RecordAdapter extends PagedListAdapter<GuoBiRecordEntity, RecordHolder> {

		public RecordAdapter(Context context, int pageSize) {
			super(context, pageSize);
		}

		@Override
		protected PagedDataSource<GuoBiRecordEntity> createDataSource() {
			return new RecordLoader();
		}

		@Override
		protected int getLayoutId(int viewType) {
			return R.layout.item_guobi_topup_record;
		}

		@Override
		protected RecordHolder createViewHolder(View itemView, int viewType) {
			return new RecordHolder(itemView);
		}

		@Override
		protected void bindViewHolder(RecordHolder holder, GuoBiRecordEntity item,
				int position) {

			holder.sumLabel.setText(item.getSum());
			holder.timeLabel.setText(item.getTime());
			holder.titleLabel.setText(item.getTitle());
			// Spending rows get an icon chosen by keyword in the item title. The keywords are
			// checked in this order and the first match wins, so a title containing both 直播 and 礼物
			// gets the 直播 icon, and a title with none of the four gets the fallback icon.
			if ("消费记录".equals(getIntent().getStringExtra("title"))) {
				if (item.getTitle().contains("直播")) {
					holder.payIcon.setImageResource(R.drawable.bg_pay_zhibo);
				} else if (item.getTitle().contains("礼物")) {
					holder.payIcon
							.setImageResource(R.drawable.icon_expand_gift);
				} else if (item.getTitle().contains("回放")) {
					holder.payIcon.setImageResource(R.drawable.bg_pay_huifang);
				} else if (item.getTitle().contains("专辑")) {
					holder.payIcon.setImageResource(R.drawable.image_hzuanji);
				} else {
					holder.payIcon.setImageResource(R.drawable.qiuzu_bg);
				}
			} else {
				// 充值
				holder.payIcon.setImageResource(R.drawable.chongzhi_guobi);
			}
		}
	}

}
