/*
 * Lists the user's income rows month by month under a row of category tabs. onCreate creates the
 * records list, sets up the list with its adapter, and schedules LoadCurrentMonthTask for 800 ms
 * later. It then binds the header views, selects the gift tab and attaches PropertyTabListener.
 * loadPage posts a month request with PropertyListCallback, while syncChatState and updateHeader
 * redraw the list and the month header. The fields currentTime, lastTime, nextTime and monthIncome
 * are read by the month buttons and by updateHeader.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.model.PropertyInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyListActivity extends BaseActivity implements View.OnClickListener {

	RadioButton giftTab, oneToOneTab, packageTab, liveTab, groupTab;
	private String sortKey;

	RadioGroup tabGroup;

	String monthIncome;
	String currentTime, lastTime,nextTime,extraKey;
	private String filterKey;
	private TextView timeView, monthGainView;
    private PullToRefreshListView listView;
    private PropertyInfo model;
	private IncomeListAdapter adapter;
	List<Map<String, String>> records;
	View emptyView;


    ProgressBar loadingBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_property_list);

		// Must exist before createLoadingDialog, which hands this same list to the adapter.
		records = new ArrayList<Map<String, String>>();
		createLoadingDialog();
        updateHeaderView();

		initLifecycleHelper();

	}

	private void initLifecycleHelper() {
		// The tab is checked before the listener is attached, so this initial selection never
		// reaches PropertyTabListener.
		tabGroup.check(R.id.rb_liwu);
		giftTab.setTextColor(getResources().getColor(R.color.color_text_normal));
		tabGroup.setOnCheckedChangeListener(new PropertyTabListener(this));
	}

	/**
	 * Redraws the list from records and hides the progress bar. Call it on the main thread after
	 * records has changed.
	 */
	final void syncChatState() {
		adapter.notifyDataSetChanged();
        loadingBar.setVisibility(View.GONE);
	}

    private void updateHeaderView() {

        emptyView = findViewById(R.id.empty_text);
		tabGroup = (RadioGroup) findViewById(R.id.radioGroupTab);
		giftTab = (RadioButton) findViewById(R.id.rb_liwu);
		oneToOneTab = (RadioButton) findViewById(R.id.rb_onetoone);
		packageTab = (RadioButton) findViewById(R.id.rb_taocan);
		liveTab = (RadioButton) findViewById(R.id.rb_zhibo);
		groupTab = (RadioButton) findViewById(R.id.rb_qunzu);
		findViewById(R.id.last_btn).setOnClickListener(this);
		findViewById(R.id.next_btn).setOnClickListener(this);
		timeView = (TextView) findViewById(R.id.time);
		timeView.setText(this.getIntent().getStringExtra("current"));
		monthGainView = (TextView) findViewById(R.id.month_gain);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        ImageView backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new FinishClickListener(this));
    }

	private void createLoadingDialog() {
		listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
		// Pull gestures are disabled, so the list never reloads itself by being pulled.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new IncomeListAdapter(records);
		listView.setAdapter(adapter);
		// The delayed task runs on this thread's looper after onCreate has returned. By then
		// updateHeaderView and initLifecycleHelper have bound the views it may use.
		new Handler().postDelayed(new LoadCurrentMonthTask(this), 800);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.last_btn:
                loadingBar.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // lastTime is passed whatever it holds. If it is empty, loadPage sends no time
                // parameter.
                loadPage(lastTime, tabGroup.getCheckedRadioButtonId());
				break;
			case R.id.next_btn:
				// An empty nextTime marks the newest month, so the user gets a toast and no
				// request is made.
				if (TextUtils.isEmpty(nextTime)) {
					showToast("亲~这已经是最后一个月了哦。", false);
				} else {
                    loadingBar.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
					loadPage(nextTime, tabGroup.getCheckedRadioButtonId());
				}
				break;
			default:
				break;
		}
	}

	/**
	 * type is the checked tab id and goes to PropertyListCallback, not into the request. The
	 * request params are uid, an optional time and the Intent's optional filter.
	 */
	void loadPage(String time, int type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", Account.getInstance().getUid());
		if (!TextUtils.isEmpty(time)) {
			params.put("time", time);
		}
		if (!TextUtils.isEmpty(this.getIntent().getStringExtra("filter"))) {
			params.put("filter", this.getIntent().getStringExtra("filter"));
		}

        HttpClient.postAsync("http://www.service.example/app/property/myGainListV16", HttpClient.getRequestParams(params), new PropertyListCallback(this, type));
	}

	final void updateHeader() {//更新收入头部
		timeView.setText(currentTime);
		// Filter "0" labels the figure as the month's total income, and any other value as the
		// month's settleable income. The "filter" extra must be present here.
		if (this.getIntent().getStringExtra("filter").equals("0")) {
			monthGainView.setText("当月总收入:￥" + monthIncome);
		} else {
			monthGainView.setText("当月可结算收入:￥" + monthIncome);
		}
	}

	class IncomeListAdapter extends BaseAdapter {
		/**
		 * Refers to the enclosing activity instance.
		 */
		final PropertyListActivity activity = PropertyListActivity.this;
		private List<Map<String, String>> items;

		public IncomeListAdapter(List<Map<String, String>> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			IncomeViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_my_income, parent, false);
				holder = new IncomeViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (IncomeViewHolder) convertView.getTag();
			}
			Map<String, String> map = items.get(position);
			holder.timeView.setText(map.get("time"));
			holder.incomeView.setText(map.get("money"));
			holder.nameView.setText(map.get("username"));
			holder.serviceView.setText(map.get("title"));
			loadAvatar(map.get("uid"), holder);
			// Rows are recycled, so both branches set the arrow's visibility and the enabled
			// state. Only under the package tab can a row be tapped, which opens
			// OpenOrderDetailListener with that row's map.
			if (packageTab.isChecked()) {
                holder.nextView.setVisibility(View.VISIBLE);
                holder.clickArea.setEnabled(true);
                holder.clickArea.setOnClickListener(new OpenOrderDetailListener(this,map));
            }
			else {
                holder.nextView.setVisibility(View.GONE);
                holder.clickArea.setEnabled(false);
            }
			return convertView;
		}
	}

	class IncomeViewHolder extends BaseViewHolder2 {
        View clickArea;
		ImageView thumbView,nextView;
		TextView timeView, nameView, serviceView, incomeView;

		public IncomeViewHolder(View convertView) {
			super(convertView);
			thumbView = (ImageView) convertView.findViewById(R.id.thumb);
			timeView = (TextView) convertView.findViewById(R.id.my_time);
			nameView = (TextView) convertView.findViewById(R.id.tv_name);
			incomeView = (TextView) convertView.findViewById(R.id.my_income);
			serviceView = (TextView) convertView.findViewById(R.id.my_service);
			nextView=(ImageView) convertView.findViewById(R.id.iv_next);
			clickArea = convertView.findViewById(R.id.ll_click_area);
		}
	}


	private void loadAvatar(String uid, IncomeViewHolder holder) {
		// Buckets avatars by uid modulo 255; for example, uid "1000" gives 1000 % 255 = 235. A
		// non-numeric uid makes parseLong throw NumberFormatException.
		long mod = Long.parseLong(uid) % 255L;
		String url = "http://avatar.service.example/user/" + mod + "/" + uid + "/normal.png";
		UserViewHelper.loadImageForUser(uid, url, holder.thumbView);
    }
}
