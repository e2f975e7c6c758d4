/*
 * Lists income records for the signed-in user and can switch between the user's own income and the
 * income of subordinates. onCreate wires the header and tab group, then attaches an IncomeAdapter.
 * Every onResume goes through checkKeyboardHeight to reload. IncomeDataSource reads incomeType and
 * AppApplication.isAgent on each load to pick an endpoint, then passes the callback to
 * IncomeListHandler. When isAgent is "2", the tab row is hidden, the own-income endpoint is always
 * used, and rows show a from column.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.IncomeStatisticsEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.widget.XCRoundRectImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收入统计
 */
public class SpokesmanIncomeStatisticsActivity extends BaseActivity {

	ImageView cursor1Image;
	ImageView cursor2Image;
	TextView incomeTotalText;

	PullToRefreshListView listView;

	private RadioGroup tabGroup;
	// 我的收入：1  下级收入：2
	int incomeType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_spokesman_income);
		// syncChatState runs first because it registers the tab listener and looks up listView;
		// initLifecycleHelper then creates the adapter that onResume needs.
		syncChatState();
		initLifecycleHelper();
	}

	private void initLifecycleHelper() {
		listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
		adapter = new IncomeAdapter(this);
		listView.setAdapter(adapter);
	}

	private void syncChatState() {
		findViewById(R.id.btn_cencel).setOnClickListener(new IncomeBackClickListener(this));
		// Users whose isAgent is "2" get no tab row, which matches loadPage always using the
		// own-income endpoint for them.
		findViewById(R.id.rg_area).setVisibility("2".equals(AppApplication.isAgent) ? View.GONE : View.VISIBLE);
		incomeTotalText = (TextView) findViewById(R.id.tv_income_total);
		tabGroup = (RadioGroup) findViewById(R.id.rg);
		cursor1Image = (ImageView) findViewById(R.id.cursor_1);
		cursor2Image = (ImageView) findViewById(R.id.cursor_2);
		listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
		// Tab changes are handled by IncomeTabCheckListener, which holds this activity and can
		// reach incomeType and checkKeyboardHeight.
		tabGroup.setOnCheckedChangeListener(new IncomeTabCheckListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkKeyboardHeight();
	}

	/**
	 * Package-private, so other classes in this package can start the same reload that onResume
	 * uses.
	 */
	final void checkKeyboardHeight() {
		listView.setRefreshing();
		adapter.refleshAsync(refreshListener);
	}

	/**
	 * Created when the activity is constructed, so it is ready before the first onResume.
	 */
	private PagedListAdapter.PageLoadListener refreshListener = new IncomeListCallback(this);

	private IncomeAdapter adapter;

	class IncomeAdapter extends PagedListAdapter<IncomeStatisticsEntity,IncomeViewHolder>{

		public IncomeAdapter(Context activity) {
			super(activity, 300);
		}

		@Override
		protected PagedDataSource<IncomeStatisticsEntity> createDataSource() {
			return new IncomeDataSource();
		}

		@Override
		protected int getLayoutId(int position) {
			return R.layout.item_spokesman_income;
		}

		@Override
		protected IncomeViewHolder createViewHolder(View convertView, int holderType) {
			return new IncomeViewHolder(convertView);
		}

		@Override
		protected void bindViewHolder(IncomeViewHolder holder, IncomeStatisticsEntity data, int position) {
			// The from text appears only for agent type "2". INVISIBLE rather than GONE keeps its
			// space, so the row layout is the same in both cases.
			if("2".equals(AppApplication.isAgent)){
				holder.fromText.setText(data.getFrom());
                holder.fromText.setVisibility(View.VISIBLE);
			}else{
                holder.fromText.setVisibility(View.INVISIBLE);
            }
			holder.priceText.setText(data.getPrice());
			holder.msgText.setText(data.getMsg());
			holder.dateText.setText(data.getDate());
			holder.timeText.setText(data.getTime());

			// Picasso loads the thumbnail asynchronously into the rounded image view of the reused
			// holder.
			Picasso.with(getContext()).load(data.getThumb()).into(holder.thumbImage);
		}
	}

	class IncomeDataSource implements PagedDataSource<IncomeStatisticsEntity>{
		final SpokesmanIncomeStatisticsActivity activity = SpokesmanIncomeStatisticsActivity.this;

		@Override
		public List<IncomeStatisticsEntity> getPage(int page, int pageSize) {
			return null;
		}

		@Override
		public void loadPage(int page,int pageSize, DataCallback<List<IncomeStatisticsEntity>> callback) {
			Map<String, String> map = new HashMap<>();
			map.put("uid", Account.getInstance().getUid());

			RequestParams rp = HttpClient.getRequestParams(map);

			String regex = "";
			// For example, isAgent "1" with incomeType 2 gets the subordinate-income endpoint,
			// while isAgent "2" with incomeType 2 still gets the own-income endpoint because the
			// first test wins.
			if("2".equals(AppApplication.isAgent) || incomeType == 1){
				regex = "http://www.app-service.example/app/agent/myIncome";
			}else if(incomeType == 2){
				regex = "http://www.app-service.example/app/agent/subIncome";
			}
			HttpClient.postAsync(regex, rp, new IncomeListHandler(this, callback));
		}
	}

	class IncomeViewHolder extends BaseViewHolder2 {
		TextView dateText;
		TextView timeText;
		TextView priceText;
		TextView msgText;
		TextView fromText;
		XCRoundRectImageView thumbImage;

		public IncomeViewHolder(View convertView) {
			super(convertView);
			dateText = (TextView) convertView.findViewById(R.id.tv_date);
			timeText = (TextView) convertView.findViewById(R.id.tv_time);
			priceText = (TextView) convertView.findViewById(R.id.tv_price);
			msgText = (TextView) convertView.findViewById(R.id.tv_msg);
			fromText = (TextView) convertView.findViewById(R.id.tv_from);
			thumbImage = (XCRoundRectImageView) convertView.findViewById(R.id.thumb);
		}
	}
}
