/*
 * Shows a grid of topics built from the paired AppApplication arrays new_listnerTopicRequest and
 * new_listnerTopicRequest_value, with the app header hidden. onCreate calls three setup methods in
 * an order that matters: initLifecycleHelper creates the adapter and wires the grid and the close
 * button, syncChatState wires and hides the header, and checkKeyboardHeight fills the adapter.
 * Grid clicks go to ChangeTopicItemClickListener. Pressing back sets result code 111 before
 * finishing.
 */
package com.app.pinealgland.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

@SuppressLint("NewApi")
public class ChangeTopicActivity extends BaseActivity{

    private ImageButton closeButton;
    private PullToRefreshGridView gridView;
    private TopicAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_topic);
        // Must stay first, because checkKeyboardHeight adds items to adapter, which stays null
        // until initLifecycleHelper creates it.
        initLifecycleHelper();
        syncChatState();
        checkKeyboardHeight();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Result code 111 is set before finish so that the caller receives it. The key event is
    	// still passed to super afterwards.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		setResult(111);
    		this.finish();
    	}
		return super.onKeyDown(keyCode, event);
    }
    
    private void initLifecycleHelper() {
        gridView = (PullToRefreshGridView) findViewById(R.id.ptrGridView1);
        adapter = new TopicAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ChangeTopicItemClickListener(this));

        closeButton = (ImageButton) findViewById(R.id.colse_topic);
        closeButton.setOnClickListener(new ChangeTopicCancelClickListener(this));
    }

    /**
     * 隐藏顶部标题栏
     */
    private void syncChatState() {
        RelativeLayout ceHeaderView = (RelativeLayout) findViewById(R.id.app_header);
        // 返回键的点击事件
        ceHeaderView.findViewById(R.id.btn_back).setOnClickListener(new ChangeTopicBackClickListener(this));

        ceHeaderView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        ceHeaderView.setVisibility(View.GONE);

        ((ImageView) ceHeaderView.findViewById(R.id.img_right)).setVisibility(View.GONE);
    }

    private void checkKeyboardHeight() {
        // Both arrays are read at index i, so the value array must be at least as long as the
        // request array or this throws ArrayIndexOutOfBoundsException. The request entry becomes
        // topicId and the value entry becomes the label. Every item is created selected, with an
        // empty note.
        for (int i=0;i<AppApplication.new_listnerTopicRequest.length;i++){
            TopicItem item = new TopicItem(AppApplication.new_listnerTopicRequest[i],true, AppApplication.new_listnerTopicRequest_value[i]);
            item.setNote("");
            adapter.addItem(item);
        }
   }


    class TopicAdapter extends ViewHolderAdapter {


        public TopicAdapter(Context context) {
			super(context);
		}

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_change_topic;
        }


        protected TopicViewHolder createHolder(View convertView, int position) {
            return new TopicViewHolder(convertView);
        }

        /**
         * Every topic gets the same enabled, stroked look whatever its selected flag, and shows
         * its topicId rather than its label.
         */
        protected void bindTopic(TopicViewHolder holder, TopicItem topic, int position) {
            holder.topicView.setEnabled(true);
            holder.topicView.setBackgroundResource(R.drawable.bg_stroke_rectangle);
            holder.topicView.setTextColor(Color.parseColor(""));

            holder.topicView.setText(topic.getTopicId());
        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 holder,
                Object item, int position) {
            bindTopic((TopicViewHolder)holder, (TopicItem)item, position);
        }


        @Override
        protected BaseViewHolder2 createViewHolder(View convertView, int position) {
            return createHolder(convertView,position);
        }

    }
    class TopicViewHolder extends BaseViewHolder2{
        TextView topicView;
        public TopicViewHolder(View convertView) {
            super(convertView);
            topicView = (TextView) convertView.findViewById(R.id.tv_topic);
        }
    }

	public static class TopicItem {
		
		private String label;
        private String note;
        private String topicId;
        private boolean selected;

		public TopicItem(){}
		
		/**
		 * Argument order is topicId, then selected, then label, which differs from the field
		 * order.
		 */
		public TopicItem(String topicId, boolean selected,String label) {
		    this.label = label;
		    this.topicId = topicId;
            this.selected = selected;
        }

        public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getNote() {
			return note;
		}

		public void setNote(String note) {
			this.note = note;
		}

		public String getTopicId() {
			return topicId;
		}

		public void setTopicId(String topicId) {
			this.topicId = topicId;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
