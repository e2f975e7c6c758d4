/*
 * Lets the user buy a display slot. A PromotionPresenter delivers slot types through showTopics,
 * and each type becomes a radio button that carries its date list. A PopDateAdapter on the date
 * grid holds the chosen AdSaleItem. onCreate finds the views, sets up the header, attaches
 * listeners and only then starts the presenter, so presenter callbacks land on ready views.
 * Pressing pay validates the selection and opens PaywayActivity with the item's fields, and a
 * successful payment closes this screen with RESULT_OK.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.adapter.PopDateAdapter;
import com.app.pinealgland.activity.model.AdSaleItem;
import com.app.pinealgland.activity.presender.PromotionPresenter;
import com.app.pinealgland.im.ExpandGridView;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.utils.DisplayUtil;
import com.app.pinealgland.widget.HeadView;

import java.util.List;

/**
 * 购买展示位
 * 
 */
public class BuyPopularActivity extends BaseActivity implements View.OnClickListener ,PromotionPresenter.PromotionView
{

	PopDateAdapter dateAdapter;
	/** 支付按钮 */
	private Button payButton;
	/** 合计金额 */
	private TextView sumView;
	/** 点击查看服务条款 */
	private TextView termsView;
	/** 日期选择 */
	private ExpandGridView dateGrid;
	/** 展示位类型 */
	private RadioGroup typeGroup;
	/** 个人签名 */
	private EditText signatureEdit;
	/** 头部 */
	private HeadView headView;
	private ImageView headImage;
	PromotionPresenter presenter;
	

	/**
	 * Matched in onActivityResult to recognise the return from PaywayActivity.
	 */
	private final int payRequestCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_popular);
		payButton = (Button) findViewById(R.id.btnPop_pay);
		sumView = (TextView) findViewById(R.id.tvPop_sum);
		termsView = (TextView) findViewById(R.id.tvPop_ToShowPopularTerms);
		dateGrid = (ExpandGridView) findViewById(R.id.egvPop_showDate);
		typeGroup = (RadioGroup) findViewById(R.id.rgPop_ShowType);
		signatureEdit = (EditText) findViewById(R.id.etPop_Signature);
		headView=(HeadView) findViewById(R.id.header);
		// These calls use the views found above, so they must stay after the findViewById lines.
		initViews();
		createLoadingDialog();
		bindListeners();
		initPresenter();
	}

	/**
	 * 设置头部
	 */
	private void createLoadingDialog()
	{
		headView.setTvtitle("购买展示位", null);
		headView.setBtnback(this);
		headView.setImgright(R.drawable.page_img_kefu,new ChatOpenClickListener(this));
	}
	
	
	private void initViews() {
		payButton = (Button) findViewById(R.id.btnPop_pay);
		
		termsView = (TextView) findViewById(R.id.tvPop_ToShowPopularTerms);
		dateGrid = (ExpandGridView) findViewById(R.id.egvPop_showDate);
		typeGroup = (RadioGroup) findViewById(R.id.rgPop_ShowType);
		signatureEdit = (EditText) findViewById(R.id.etPop_Signature);
		headView=(HeadView) findViewById(R.id.header);
		
		initStyle();

	}

	private void initStyle() {
		headView.setBackGround(R.color.popular_headview_bg_color);
        termsView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
	}

	private void initPresenter() {
		presenter = new PromotionPresenter(this);
		presenter.start();
		dateAdapter = new PopDateAdapter(BuyPopularActivity.this,this);
		dateGrid.setAdapter(dateAdapter);
	}

	private void bindListeners() {
		payButton.setOnClickListener(this);
		termsView.setOnClickListener(this);
		signatureEdit.addTextChangedListener(new SignatureTextWatcher(this));
		// The listener is attached before the presenter starts, so the setChecked call in
		// showTopics also reaches DateCheckedListener.
		typeGroup.setOnCheckedChangeListener(new DateCheckedListener(BuyPopularActivity.this));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.tvPop_ToShowPopularTerms:
				ActivityIntentHelper.toWebActivity(BuyPopularActivity.this,
						"http://avatar.app.example/html/orderIndex/adItem.html",
						"展示位服务条款");
				break;
			case R.id.btnPop_pay:
				// The selected item is passed to validate before any of its fields are read.
				AdSaleItem selectedAdSale = dateAdapter.getSelectedItem();
				// the presenter returns true when the selection can't be paid for
				if (!presenter.validate(selectedAdSale)) {
					intent = new Intent(BuyPopularActivity.this, PaywayActivity.class);
					intent.putExtra("type", "5");
					// The price string is sent twice: parsed to a float as "needmoney" and raw as
					// "danjia". A price of "12.5" gives 12.5f and "12.5", while a non-numeric
					// price makes parseFloat throw NumberFormatException.
					intent.putExtra("needmoney",Float.parseFloat(selectedAdSale.getPrice()));
					intent.putExtra("danjia",selectedAdSale.getPrice());
					intent.putExtra("popDate",selectedAdSale.getDate());
					intent.putExtra("popType",selectedAdSale.getGroupTitle());
					intent.putExtra("adTId",selectedAdSale.getAdTId());
					intent.putExtra("adId",selectedAdSale.getAdId());
					// The signature is trimmed, so "  hi " is sent as "hi".
					intent.putExtra("adIntro",signatureEdit.getText().toString().trim());
					startActivityForResult(intent, payRequestCode);
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case payRequestCode:
				// Any other result, such as backing out of payment, leaves this screen open for
				// another try.
				if (resultCode == RESULT_OK) {
					setResult(RESULT_OK);
					finish();
				}
				break;
		}
	}

	@Override
	public void showTopics(String name,List<AdSaleItem> dates,boolean isFirst) {
		RadioButton typeButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_pop_type, null).findViewById(R.id.rbPop_type);
		typeButton.setText(name);
		// The button id is the first date item's position, so an empty dates list throws
		// IndexOutOfBoundsException here. The group reports this id to its checked-change
		// listener.
		typeButton.setId(dates.get(0).getPosition());
		// -1 marks that no date of this type has been clicked yet, and the dates list is kept on
		// the button under a second tag.
		typeButton.setTag(R.id.pop_last_click_pos, -1);
		typeButton.setTag(R.id.pop_dates, dates);
		// Width 0 with weight 1 splits the group width evenly, so three type buttons each get a
		// third, less their 12dp right margin.
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, DisplayUtil.dpToPx(this, 30));
		params.weight = 1.0f;
		params.rightMargin = DisplayUtil.dpToPx(this, 12);
		typeGroup.addView(typeButton, params);
		// Only a call with isFirst true checks its button, and checking a button in a RadioGroup
		// unchecks the others.
		typeButton.setChecked(isFirst);
	}

	@Override
	public void initLifecycleHelper() {
		showLoadingDialog();
	}

	@Override
	public void showTips(String tips) {
		showToast(tips,false);
	}

	@Override
	public void syncChatState() {
		cancelLoadingDialog();
	}

	@Override
	public void setPromoteDate(String date) {
		// The date is formatted into the pop_sum string resource before it is shown.
		sumView.setText(getResources().getString(R.string.pop_sum, date));

	}

	@Override
	public String checkKeyboardHeight() {
		// Returns the current signature text untrimmed, unlike the "adIntro" extra sent at pay
		// time.
		return signatureEdit.getText().toString();
	}


}
