/*
 * Lets the user write a help request, pick a topic and a tip from two grids or type a price, and
 * submit it. onCreate runs initLifecycleHelper, which binds the views, restores the saved draft
 * text and fills both CategoryAdapters through syncChatState. The next button checks word count
 * and price against fixed and configured limits and the gold balance, then shows a confirmation
 * dialog; checkKeyboardHeight posts the request asynchronously. The draft is saved to SharePref
 * when the user leaves by back key or back icon, and an OK result from a started activity closes
 * this one with the chosen topic value.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class ReleaseNeedActivity extends BaseActivity implements View.OnClickListener {

	TextView releaseNextButton;
	private ImageView helpIcon;
	private EditText priceEdit;
	private MyGridView topicGrid;
	private GridView priceGrid;
	private TextView listenerLawView;
	EditText contentEdit;
	TextView wordCountView;
	private OrderEntity order;

	/**
	 * Starts at the configured minimum, but onClick overwrites it from the price field or a preset
	 * on every next-button press before any check.
	 */
	private String goldCostText  = AppApplication.demand_min_price;

	CategoryAdapter topicAdapter,priceAdapter;
	JSONObject jsonData;
	/**
	 * Index into both new_listnerTopicRequest (labels shown) and new_listnerTopicRequest_value
	 * (value sent), so the two arrays must stay parallel.
	 */
	int selectedTopic = 0;//当前选中的请求类型
	/**
	 * Preset tips for the price grid; the lowest, 33, equals the hard floor checked in onClick.
	 */
	private String[] priceOptions = new String[]{"33","48","56","66","96"};
	int selectedPriceIndex = 0;

	String draft = "";
	
	/**
	 * Upper bound on wordCount, checked on submit and shown as wordCount/maxWordCount.
	 */
	int maxWordCount = 105;
	int wordCount;
	int selectionEnd;
	boolean textChanged,ignoreChange;
	
	
	public static String url = "http://www.helpapp.example/html/orderIndex/demandDetail.html";
	public static String SAVE_ADD_NEED = "save_add_need";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_need_activity);
		 initLifecycleHelper();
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
	 /**
     * 初始化界面的的各种事件（点击等）
     */
    private void initLifecycleHelper(){
    	helpIcon = (ImageView) findViewById(R.id.set_need_help);
    	priceGrid = (GridView) findViewById(R.id.myGridview_price);
    	listenerLawView = (TextView) findViewById(R.id.listener_law);
    	releaseNextButton = (TextView) findViewById(R.id.release_next_btn);
    	topicGrid = (MyGridView) findViewById(R.id.myGridview);
    	priceEdit = (EditText) findViewById(R.id.edit_price);
    	contentEdit = (EditText) findViewById(R.id.edit_content);
    	wordCountView = (TextView) findViewById(R.id.introduction_num_of_word);
		
    	ImageView backButton = (ImageView) findViewById(R.id.consultant_introduction_back);
    	// Uses the default wordCount of 0; the limit watcher is attached before setText so the
    	// restored draft passes through it like typed text.
    	wordCountView.setText(wordCount+"/"+maxWordCount);
		listenerLawView.setOnClickListener(this);
		// Same key the back key and back icon write to, so an unsent draft survives leaving the
		// screen.
		String savedContentDraft = SharePref.getInstance().getString(SAVE_ADD_NEED);
		contentEdit.addTextChangedListener(new TextLimitWatcher(this));
		contentEdit.setText(savedContentDraft);
		topicAdapter = new CategoryAdapter(this, AppApplication.new_listnerTopicRequest,1);
		priceAdapter = new CategoryAdapter(this, priceOptions,0);
		// Must come after both adapters exist, since it calls addItem on each, and before
		// setAdapter.
		syncChatState();
		topicGrid.setAdapter(topicAdapter);
		priceGrid.setAdapter(priceAdapter);
		priceGrid.setOnItemClickListener(new ReleaseItemSelectListener(this));
		topicGrid.setOnItemClickListener(new ReleaseTypeSelectListener(this));
		helpIcon.setOnClickListener(this);
		backButton.setOnClickListener(this);
		releaseNextButton.setOnClickListener(this);
		priceEdit.addTextChangedListener(new PriceTextWatcher(this));
	}


	
	/**
	 * One adapter for both grids: mode 1 shows topic labels highlighted at selectedTopic, mode 0
	 * shows prices highlighted at selectedPriceIndex. Text comes from the categories array by
	 * position, not from the bound item.
	 */
	class CategoryAdapter extends ViewHolderAdapter {
		private String[] categories;
		private int mode;

		// mode : 1-种类 0-价格
		public CategoryAdapter(Context context, String[] categories, int mode) {
			super(context);
			this.categories = categories;
			this.mode = mode;
		}

		@Override
		protected int getLayoutId(int position) {
			return R.layout.item_categroy;
		}

		protected NeedCategroyViewHolder createCategoryHolder(View view,
				int position) {
			return new NeedCategroyViewHolder(view);
		}

		protected void bindCategory(NeedCategroyViewHolder holder, String item,
				int position) {
			if (mode == 1) {
				holder.textView.setText(categories[position]);
				if (position == selectedTopic) {
					holder.textView
							.setBackgroundResource(R.drawable.bg_item_selector_yes);
				} else {
					holder.textView
							.setBackgroundResource(R.drawable.bg_item_selector_no);
				}
			} else {
				// Appends the coin unit, so position 1 of the price options shows 48果币.
				holder.textView.setText(categories[position]+"果币");
				if(position == selectedPriceIndex){
					holder.textView.setBackgroundResource(R.drawable.bg_item_selector_yes);
				}else {
					holder.textView.setBackgroundResource(R.drawable.bg_item_selector_no);
				}
			}

		}

		@Override
		protected BaseViewHolder2 createViewHolder(View view,
				int position) {
			return createCategoryHolder(view, position);
		}
		@Override
		protected void bindViewHolder(BaseViewHolder2 holder, Object item,
				int position) {
			bindCategory((NeedCategroyViewHolder) holder, (String) item,
					position);
		}

	}

	class NeedCategroyViewHolder extends BaseViewHolder2 {
		public TextView textView;

		public NeedCategroyViewHolder(View root) {
			super(root);
			textView = (TextView) root.findViewById(R.id.text);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Saves the draft and closes, returning true so the default back handling does not also
		// run.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			SharePref.getInstance().saveString(SAVE_ADD_NEED, contentEdit.getText().toString());
			finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void syncChatState() {
		// When the topic array is null neither grid is filled, the price grid included.
		if (AppApplication.new_listnerTopicRequest != null) {

			for (int i = 0; i < AppApplication.new_listnerTopicRequest.length; i++) {
				topicAdapter.addItem(AppApplication.new_listnerTopicRequest[i]);
			}
			for(String str : priceOptions){
				priceAdapter.addItem(str);
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.consultant_introduction_back:
			SharePref.getInstance().saveString(SAVE_ADD_NEED, contentEdit.getText().toString());
			ReleaseNeedActivity.this.finish();
			break;
		case R.id.release_next_btn:
			// A typed price wins; an empty field falls back to the selected preset, e.g.
			// selectedPriceIndex 2 gives 56.
			goldCostText = priceEdit.getText().toString();
			
			if(goldCostText==null||goldCostText.equals("")){
				goldCostText = priceOptions[selectedPriceIndex];
			}
			// Checks run in order: too many words, empty content, below 33, below
			// demand_min_price, above the balance, else confirm. With demand_min_price 50, a price
			// of 40 passes the 33 floor but gets the minimum-price toast; with goldNum 30, a price
			// of 33 opens the top-up screen instead of a toast.
			if(wordCount>maxWordCount){
				showToast("最多只能输入"+maxWordCount+"个字", true);
			}else if(wordCount<=0){
				showToast("内容不能为空", false);
			}else if(Double.parseDouble(goldCostText)<33){
				showToast("价格不能少于33果币", false);
			}else if(Double.parseDouble(goldCostText)<Double.parseDouble(AppApplication.demand_min_price)){
				showToast("不能小于最低价格", false);
			}else if(Double.parseDouble(goldCostText)>Double.parseDouble(AppApplication.goldNum)){
				startActivity(new Intent(ReleaseNeedActivity.this, GuoBiTopUpActivity.class));
			}else{
				CommonDialog.createMessageDialog(this, "确认发布求助，将扣除您 "+goldCostText+" 果币，您的小费将会在下单后赠送给慧员以示感谢，详情请参见 《青木智慧求助广场服务条款》", new ReleaseConfirmListener(this)).show();
			}
			// Runs after whichever branch was taken, including the toasts.
			AppLogger.error(AppApplication.goldNum+", "+goldCostText);
			break;
		case R.id.listener_law:
			Intent intent = new Intent(this,HuodongWebActivity.class);
			intent.putExtra("title", "求助条款");
			intent.putExtra("url", url);
			this.startActivity(intent);
			break;
		case R.id.set_need_help:
			Intent intent2 = new Intent(this,TextHintActivity.class);
			intent2.putExtra("title", "小费说明");
			intent2.putExtra("head", "小费说明");
			intent2.putExtra("content", "“小费”在求助广场中是发布者托管在青木平台的一种虚拟货币，如求助者在成功发布求助后的48小时内成功向任意一位慧员下单，则“小费”将直接赠送给该接单慧员以示感谢。");
			startActivity(intent2);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds the form from the account uid, current content, goldCostText (as last set in onClick,
	 * or the configured minimum if never set) and the value paired with selectedTopic, then posts
	 * it asynchronously; ReleaseNeedCallback receives the response.
	 */
	final void checkKeyboardHeight() {
		 HashMap<String, String> paras = new HashMap<String, String>();
         paras.put("deviceUid", Account.getInstance().getUid());
         paras.put("content", contentEdit.getText().toString());
         paras.put("goldCost", goldCostText);
         paras.put("topic", AppApplication.new_listnerTopicRequest_value[selectedTopic]);
         AppLogger.error(paras.toString());
         String realUrl = "http://www.helpapp.example/app/demand/addV16";
         HttpClient.postAsync(realUrl, HttpClient.getRequestParams(paras), new ReleaseNeedCallback(this));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any OK result returns the selected topic value to the
		// caller as RESULT_OK and closes this screen.
		if(resultCode==this.RESULT_OK){
			Intent intent = new Intent();
			intent.putExtra("topicType", AppApplication.new_listnerTopicRequest_value[selectedTopic]);
			setResult(this.RESULT_OK, intent);
			finish();
		}
	}

	
}
