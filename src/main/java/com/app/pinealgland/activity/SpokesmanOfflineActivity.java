/*
 * Lists the signed-in user's subordinate users together with an amount for each. onCreate wires
 * the back button, the team-count text and the list, and creates the OfflineAdapter there. Every
 * onResume then shows the spinner and reloads through refreshListener. OfflineDataSource posts the
 * uid and passes the result to OfflineListCallback. Each row binds the amount, the creation time
 * and the username, shows the uid in parentheses, and loads an avatar whose path is built from the
 * uid.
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
import com.app.pinealgland.entity.MoneyRecord;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.widget.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpokesmanOfflineActivity extends BaseActivity {

	PullToRefreshListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_spokesman_xianxia);
		syncChatState();
	}

	/**
	 * Looked up in syncChatState. It is package-private, so classes in this package can fill it.
	 */
	TextView teamNumText;

	@Override
	protected void onResume() {
		super.onResume();
		initLifecycleHelper();
	}

	private void initLifecycleHelper() {
		listView.setRefreshing();
		adapter.refleshAsync(refreshListener);
	}

	private void syncChatState() {
		findViewById(R.id.btn_cencel).setOnClickListener(new OfflineCloseListener(this));
		
		teamNumText = (TextView)findViewById(R.id.tv_team_num);

		listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
		// The adapter is created during onCreate so it already exists when onResume calls
		// refleshAsync; the page size is given explicitly as 300.
		adapter = new OfflineAdapter(this, 300);
		listView.setAdapter(adapter);
	}

	/**
	 * Built at construction time, so it is ready before the first reload.
	 */
	private PagedListAdapter.PageLoadListener refreshListener = new OfflineTeamCallback(this);

	private OfflineAdapter adapter;

	class OfflineAdapter extends PagedListAdapter<MoneyRecord,OfflineViewHolder>{

		public OfflineAdapter(Context activity, int pageSize) {
			super(activity, pageSize);
		}

		@Override
		protected PagedDataSource<MoneyRecord> createDataSource() {
			return new OfflineDataSource();
		}

		@Override
		protected int getLayoutId(int position) {
			return R.layout.item_spokesman_xianxia;
		}

		@Override
		protected OfflineViewHolder createViewHolder(View convertView, int holderType) {
			return new OfflineViewHolder(convertView);
		}

		@Override
		protected void bindViewHolder(OfflineViewHolder holder, MoneyRecord data, int position) {
			holder.priceText.setText(data.getParMoney());
			holder.timeText.setText(data.getCreateTime());
			holder.nameText.setText(data.getUsername());
			String uid = data.getUid();
			// The uid is shown in parentheses, for example "(1000)".
			holder.uidText.setText("(" + uid + ")");
			// The avatar folder is the uid modulo 255: uid 1000 gives 1000 % 255 = 235, so the
			// path ends in 235/1000/normal.png. A null or non-numeric uid makes Long.parseLong
			// throw.
			UserViewHelper.loadImageForUser(uid,"http://avatar.app-service.example/user/"+(Long.parseLong(uid) % 255)+"/"+ uid +"/"+"normal.png",holder.headImage);
		}
	}

	class OfflineDataSource implements PagedDataSource<MoneyRecord>{

		@Override
		public List<MoneyRecord> getPage(int page, int pageSize) {
			return null;
		}

		@Override
		public void loadPage(int page,int pageSize, DataCallback<List<MoneyRecord>> callback) {
			Map<String, String> mData = new HashMap<>();
			mData.put("uid",Account.getInstance().getUid());
			HttpClient.postAsync("http://www.app-service.example/app/agent/subuserList", HttpClient.getRequestParams(mData), new OfflineListCallback(this, callback));

		}
	}

	class OfflineViewHolder extends BaseViewHolder2 {

		CircleImageView headImage;
		TextView nameText;
		TextView uidText;
		TextView timeText;
		TextView priceText;

		public OfflineViewHolder(View v) {
			super(v);
			headImage = (CircleImageView)v.findViewById(R.id.iv_userhead);
			nameText = (TextView) v.findViewById(R.id.tv_username);
			uidText = (TextView) v.findViewById(R.id.tv_uid);
			timeText = (TextView) v.findViewById(R.id.tv_time);
			priceText = (TextView) v.findViewById(R.id.tv_price);
		}
	}
}
