/*
 * Lets the user pick a home topic from a grid built from three parallel static arrays in
 * AppApplication: picture names, type keys and titles. The topic whose type key equals the saved
 * "home_topic_type" preference starts selected and is drawn with its _select image; the others use
 * _unselect. onCreate must create and attach TopicAdapter before initLifecycleHelper adds items to
 * it. Item taps, confirm, cancel and the outer layout are each handled by a separate listener
 * class that receives this activity.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.data.other.SharePref;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeCustomTopicActivity extends BaseActivity {
	private GridView topicGrid;

	private String topicName;
	String homeTopicType;
	String topicType;
	TopicAdapter topicAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_custom_topic);
		// Read before the list is built, since initLifecycleHelper compares each type key with it.
		homeTopicType = SharePref.getInstance().getString("home_topic_type");
		topicGrid = (GridView) findViewById(R.id.gridView_topic);
		topicAdapter = new TopicAdapter(this);
		topicGrid.setAdapter(topicAdapter);
		initLifecycleHelper();
		topicGrid
				.setOnItemClickListener(new HomeCustomTopicItemClickListener(
						this));
		((Button) findViewById(R.id.topicSure))
				.setOnClickListener(new HomeCustomTopicConfirmListener(this));
		((Button) findViewById(R.id.topicCancel))
				.setOnClickListener(new HomeCustomTopicCloseListener(this));
		((RelativeLayout) findViewById(R.id.layout_custom))
				.setOnClickListener(new HomeCustomTopicBackListener(this));

	}

	private void initLifecycleHelper() {
		List<Topic2> topics = new ArrayList<Topic2>();
		// The three arrays are indexed together, so only as many topics as the shortest holds.
		if (AppApplication.homePageTheme_picture != null) {
			for (int i = 0; i < Math.min(AppApplication.homePageTheme_picture.length, Math.min(AppApplication.homePageTheme_value.length, AppApplication.homePageTheme.length)); i++) {
				Topic2 t = new Topic2();
				t.setImageName(AppApplication.homePageTheme_picture[i]);
				t.setTypeKey(AppApplication.homePageTheme_value[i]);
				t.setTitle(AppApplication.homePageTheme[i]);
				// Exact string match: a null saved preference matches nothing, so no topic starts
				// selected, and duplicate keys would all be selected.
				if (t.getTypeKey().equals(homeTopicType)) {
					t.setSelected(true);
				}
				topics.add(t);
			}
		}

		// The whole list is added at once; it is empty when there is no picture array.
		topicAdapter.addItem(topics);
	}

	public class Topic2 {
		private String title;
		private boolean selected;
		private String imageName;

		String typeKey;

		public Topic2() {
		}

		/**
		 * Leaves title unset and selected false; initLifecycleHelper uses the no-argument
		 * constructor and setters instead.
		 */
		public Topic2(String imageName, String typeKey) {
			super();
			this.typeKey = typeKey;
			this.imageName = imageName;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public String getTypeKey() {
			return typeKey;
		}

		public void setTypeKey(String typeKey) {
			this.typeKey = typeKey;
		}

		public String getImageName() {
			return imageName;
		}

		public void setImageName(String imageName) {
			this.imageName = imageName;
		}

	}

	class TopicAdapter extends ViewHolderAdapter<Topic2, TopicHolder> {

		int selectedIndex = 0;

		public TopicAdapter(Context context) {
			super(context);
		}

		@Override
		protected int getLayoutId(int viewType) {
			return R.layout.item_custom_topic;
		}

		@Override
		protected TopicHolder createViewHolder(View convertView, int viewType) {
			return new TopicHolder(convertView);
		}

		/**
		 * The image address is the home_topic folder plus the picture name plus a state suffix. A
		 * selected topic with picture name "x" loads x_select.png, and an unselected one loads
		 * x_unselect.png.
		 */
		protected void bindTopic(TopicHolder holder, Topic2 t, int position) {
			if (t.selected) {
				ImageLoader.getInstance().displayImage(
						"http://cache-img1.sample-app.example/images/home_topic/"
								+ t.getImageName() + "_select.png",
						holder.imageView);
			} else {
				ImageLoader.getInstance().displayImage(
						"http://cache-img1.sample-app.example/images/home_topic/"
								+ t.getImageName() + "_unselect.png",
						holder.imageView);
			}

			holder.typeText.setText(t.getTitle());
		}

		@Override
		protected void bindViewHolder(TopicHolder holder, Topic2 item, int position) {
			bindTopic(holder, item, position);
		}
	}

	class TopicHolder extends BaseViewHolder2 {
		TextView typeText;
		ImageView imageView;

		public TopicHolder(View convertView) {
			super(convertView);
			imageView = (ImageView) convertView.findViewById(R.id.img);
			typeText = (TextView) convertView.findViewById(R.id.tv_type);
		}

	}

}
