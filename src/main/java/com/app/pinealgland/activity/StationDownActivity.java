/*
 * Lists downloaded or downloading radio stations, built from stored Down records, and can pause or
 * delete every download at once. A RadioGroup listener switches between mode 1, which shows
 * playback info per row, and mode 2, which shows download progress. In mode 2 the adapter records
 * each bound row holder and starts a one-second Timer. refreshProgress then reads each station's
 * percentage from SharePref, keyed by station id, and writes it into the visible row. The timer is
 * cancelled in onPause and restarted in onResume. The list view and adapter are static, so
 * onDestroy clears them only when they belong to this instance.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.StationListEntity;
import com.app.pinealgland.model.Down;
import com.app.pinealgland.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StationDownActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Static so the inner adapter and outside code can reach the current list; onDestroy resets it
	 * only when its context is this activity.
	 */
	private static ListView downListView;
	static DownAdapter adapter;
	List<StationListEntity> downloads;
	List<StationListEntity> overlayItems;

	Timer timer;
	private TimerTask timerTask;
	MediaPlayer player;

	// 1 显示播放信息  2 显示下载进度
	int mode = 1;
	/**
	 * Counts row holders recorded in mode 2; it never exceeds downloads.size() and starts the
	 * timer when it first reaches 1.
	 */
	int overlayCount = 0;

	public StationDownActivity() {
		overlayItems =  new ArrayList<>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_station_down);
		checkKeyboardHeight();
	}

	/**
	 * Runs once from onCreate and shows downloads for isDown "true" first.
	 */
	private void checkKeyboardHeight() {
		downListView = ((ListView) findViewById(R.id.down_ListView));
		LinearLayout isDowning = (LinearLayout) findViewById(R.id.is_downing_are);
		findViewById(R.id.all_pause).setOnClickListener(this);
		findViewById(R.id.all_stop).setOnClickListener(this);
		findViewById(R.id.my_donw_back).setOnClickListener(this);
		loadDownloads("true");
		((RadioGroup)findViewById(R.id.order_rg1)).setOnCheckedChangeListener(new StationTabCheckListener(this, isDowning));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The timer is restarted only if progress mode was active and at least one row holder was
		// recorded before the pause.
		if (mode == 2 && adapter != null && overlayCount > 0) {
			adapter.startTimer();
		}
	}

	@Override
	protected void onDestroy() {
		// Compares owners first so that a newer instance's static adapter and list view are not
		// cleared by an older instance being destroyed.
		if (adapter != null && adapter.activity == this) {
			adapter = null;
		}
		if (downListView != null && downListView.getContext() == this) {
			downListView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (timer != null) {
			// A cancelled Timer cannot be rescheduled, so the field is nulled to let startTimer
			// create a fresh one.
			timer.cancel();
			timer = null;
		}
		super.onPause();
	}

	/**
	 * Rebuilds the row list from Down records matching isDown and installs a new adapter,
	 * replacing the static one, so any holders recorded by the previous adapter are discarded.
	 */
	void loadDownloads(String isDown) {
		List<Down> qslist = Down.getDownByIsDown(isDown);
		downloads  = new ArrayList<>();
		for(int i =0 ;i < qslist.size(); i++){
			StationListEntity down = new StationListEntity();
			AppLogger.error(qslist+"-------------"+qslist.get(i).station_id+qslist.get(i).lockPic+
					qslist.get(i).playNum+qslist.get(i).topic+qslist.get(i).total+qslist.get(i).username);
			down.setId(qslist.get(i).station_id);
			down.setLockPic(qslist.get(i).lockPic);
			down.setPlayNum(qslist.get(i).playNum);
			down.setTopic(qslist.get(i).topic);
			down.setTotal(qslist.get(i).total);
			down.setUsername(qslist.get(i).username);
			// Every row built here gets type "0".
			down.setType("0");
			down.setUrl(qslist.get(i).url);
			down.setPath(qslist.get(i).path);
			downloads.add(down);
		}
		adapter = new DownAdapter(this);
		adapter.addItem(downloads);
		downListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.my_donw_back:
				finish();
				break;
			case R.id.all_pause:
				// Stops each download by its URL; the rows and stored records are kept.
				for(int i = 0 ; i < downloads.size();i++){
					cn.aigestudio.downloader.bizs.DLManager.getInstance(getBaseContext()).dlStop(downloads.get(i).getUrl());
				}
				showToast("全部暂停", false);
				break;
			case R.id.all_stop:
				for(int i = 0 ; i < downloads.size();i++){
					// Cancels the transfer by URL, then deletes the stored record by station id.
					cn.aigestudio.downloader.bizs.DLManager.getInstance(getBaseContext()).dlCancel(downloads.get(i).getUrl());
					Down.removew(downloads.get(i).getId());
				}
				showToast("全部删除", false);
				adapter.clear();
				if (timer != null) {

					timer.cancel();

					timer = null;
				}
				break;
		}
	}

	class DownAdapter extends ViewHolderAdapter{
		/**
		 * Kept so onDestroy can tell which activity owns the static adapter.
		 */
		final StationDownActivity activity = StationDownActivity.this;
		/**
		 * Holders are appended in the order rows are bound in mode 2, and refreshProgress reads
		 * them by index relative to the first visible row.
		 */
		final  List<DownItemHolder> itemHolders = new ArrayList<>();
		Handler updateHandler = new StationRefreshHandler(this);

		@Override
		protected void bindViewHolder(BaseViewHolder2 holder, Object item, int position) {
			this.bindItem((DownItemHolder)holder, (StationListEntity)item, position);
		}

		@Override
		protected BaseViewHolder2 createViewHolder(View view, int viewType) {
			return this.createHolder(view, viewType);
		}

		public DownAdapter(Context context) {
			super(context);
		}

		@Override
		protected int getLayoutId(int viewType) {
			return R.layout.item_down_station;
		}

		protected DownItemHolder createHolder(View view, int viewType){
			return new DownItemHolder(view);
		}

		void startTimer() {
			if (timer == null) {
				timer = new Timer();
				// First run after 1000 ms, then every 1000 ms; the existing-timer check keeps a
				// second Timer from starting.
				timer.schedule(timerTask = new StationRefreshTask(this), 1000, 1000);
			}
		}

		/**
		 * Maps an adapter position to an on-screen child: with position 5 and first visible 3,
		 * child index 2 is updated. Progress is stored as a string percentage, e.g. "42" gives bar
		 * 42 and "42%", while any value of 100 or more is shown as "100%".
		 */
		public void refreshProgress(int position) {
			int visiblePosition = downListView.getFirstVisiblePosition();
			if (position - visiblePosition >= 0) {
				View view = downListView.getChildAt(position - visiblePosition);
				DownItemHolder itemHolder = itemHolders.get(position - visiblePosition);
				if (SharePref.getInstance().getString(downloads.get(position).getId())!= null & view != null & itemHolder != null) {
					// Views are looked up again on the child actually on screen before being
					// updated.
					itemHolder.progressBar = (ProgressBar) view.findViewById(R.id.down_progress);
					itemHolder.nameView = (TextView) view.findViewById(R.id.station_name);
						itemHolder.progressBar.setProgress(Integer.valueOf(SharePref.getInstance().getString(downloads.get(position).getId())));
						if (Integer.valueOf(SharePref.getInstance().getString(downloads.get(position).getId())) >= 100) {
							itemHolder.nameView.setText("100%");
						} else {
							itemHolder.nameView.setText(SharePref.getInstance().getString(downloads.get(position).getId()) + "%");
					}
				}
			}
		}

		/**
		 * Mode 1 shows the username, play count and duration with a delete icon; mode 2 hides
		 * them, shows the progress bar and puts the percentage in the name view.
		 */
		protected void bindItem(DownItemHolder holder, StationListEntity item, int position) {
			switch (mode) {
				case 1:
					holder.listIcon.setImageResource(R.drawable.delete_station);
					holder.playNumLayout.setVisibility(View.VISIBLE);
					holder.timeLayout.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.GONE);
					holder.nameView.setText(item.getUsername());
					holder.listenNumView.setText(item.getPlayNum());
					holder.timeView.setText(formatDuration(item));
					break;
				case 2:
					// Records a holder only while fewer holders than downloads have been recorded,
					// so rebinding does not grow the list past the row count.
					if( overlayCount < downloads.size()){
						itemHolders.add(holder);
						overlayItems.add(item);
						overlayCount++;
						AppLogger.error("--------overlay----------"+overlayCount);
					}
					if (downloads.size() > 0 && overlayCount == 1) {

						startTimer();

					}
					holder.listIcon.setImageResource(R.drawable.stop_station_down);
					holder.playNumLayout.setVisibility(View.GONE);
					holder.timeLayout.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.VISIBLE);
					// Rows with no stored percentage keep the bar and name text they already had.
					if (SharePref.getInstance().getString(item.getId()) != null) {
						holder.progressBar.setProgress(Integer.valueOf(SharePref.getInstance().getString(item.getId())));
						holder.nameView.setText(SharePref.getInstance().getString(item.getId()) + "%");
					}
					break;

			}
			// initLifecycleHelper() is used as the Context for sizing and Picasso; 67 dp at
			// density 2 gives 134 px, so the image URL becomes lockPic + "@134_134".
			int size = DensityUtils.dp2px(initLifecycleHelper(), 67);
			int sizeHight = DensityUtils.dp2px(initLifecycleHelper(), 67);
			Picasso.with(initLifecycleHelper()).load(item.getLockPic() + "@" + size + "_" + sizeHight).into(holder.headImage);
			holder.headImageBack.setScaleType(ImageView.ScaleType.FIT_XY);
			// Alpha 20 of 255 makes the back image's background nearly transparent.
			holder.headImageBack.getBackground().setAlpha(20);
			holder.titleView.setText(item.getTopic());
			holder.listIcon.setOnClickListener(new StationActionClickListener(this, item, holder));
			holder.downArea.setOnClickListener(new StationPlayClickListener(this,item));
		}

		/**
		 * Splits a total in seconds, e.g. "3725": hour 1, minute (3725 − 3600) / 60 = 2, second
		 * 125 − 120 = 5, giving "01:02:05". The hour always gets exactly one leading zero, while
		 * minute and second are padded only when below 10.
		 */
		private String formatDuration(StationListEntity item) {
			int hour = Integer.valueOf(item.getTotal()) / 3600;
			int minute = (Integer.valueOf(item.getTotal()) - hour * 3600) / 60;
			int second = Integer.valueOf(item.getTotal()) - hour * 3600 - minute * 60;
			String duration = "";
			if (minute < 10) {
				if (second < 10) {
					duration = "0" + hour + ":0" + minute + ":0" + second;
				} else {
					duration = "0" + hour + ":0" + minute + ":" + second;
				}
			} else {
				if (second < 10) {
					duration = "0" + hour + ":" + minute + ":0" + second;
				} else {
					duration = "0" + hour + ":" + minute + ":" + second;
				}
			}
			return duration;
		}

	}

	/**
	 * Looks up each row's views once when the row is inflated.
	 */
	class DownItemHolder extends BaseViewHolder2 {

		LinearLayout playNumLayout;
		LinearLayout timeLayout;
		ImageView listIcon;// 列表按钮: 删除 / 暂停
		RelativeLayout areaLayout;
		ImageView headImage;
		ImageView headImageBack;
		TextView nameView;
		TextView titleView;
		TextView listenNumView;
		TextView timeView;
		TextView typeView;
		RelativeLayout downArea;
		ProgressBar progressBar;

		public DownItemHolder(View itemView) {
			super(itemView);
			playNumLayout = (LinearLayout) itemView.findViewById(R.id.station_play_num);
			timeLayout = (LinearLayout) itemView.findViewById(R.id.station_time_are);
			progressBar = (ProgressBar)itemView.findViewById(R.id.down_progress);
			downArea = (RelativeLayout) itemView.findViewById(R.id.station_down_are);
			listIcon = (ImageView) itemView.findViewById(R.id.station_list_down);
			headImage = (ImageView) itemView.findViewById(R.id.station_head_img);
			headImageBack = (ImageView) itemView.findViewById(R.id.station_head_img_back);
			nameView = (TextView) itemView.findViewById(R.id.station_name);
			titleView = (TextView) itemView.findViewById(R.id.station_titel);
			listenNumView = (TextView) itemView.findViewById(R.id.station_listen_num);
			timeView = (TextView) itemView.findViewById(R.id.station_time);
			areaLayout = (RelativeLayout) itemView.findViewById(R.id.station_are);
			typeView = (TextView) itemView.findViewById(R.id.station_type);
		}
	}

 	@Override
	protected void onStop() {
		// Releases the media player only if one was assigned.
		if (player != null) {
			player.release();
		}
		super.onStop();
	}
}
