/*
 * Handles the order-detail response by parsing the data object into an OrderDetailEntity and
 * filling the OrderDetailActivity's views from both the entity and raw JSON fields. The steps run
 * in a fixed order: the orderType branch sets name, unit price and area visibility, and the later
 * serviceType branch overwrites several of those same views for package orders, so moving it
 * earlier would let the plain order labels win. A JSONException at any step stops the remaining
 * updates and is routed to onErrorResponse, which does nothing here.
 */
package com.app.pinealgland.mine.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.OrderDetailEntity;
import com.app.pinealgland.http.ResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailCallback extends ResponseHandler {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity orderdetailactivity) {
        super();
        activity = orderdetailactivity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonobject) {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        OrderDetailEntity orderdetailentity = new OrderDetailEntity();
        try {
            JSONObject jsonobject1 = jsonobject.getJSONObject("data");
            AppLogger.error(jsonobject1.toString());
            orderdetailentity.parseJson(jsonobject1);
            // commentId is stored as the activity's replyId; a missing key throws here before any
            // view is filled.
            activity.replyId = jsonobject1.getString("commentId");
            // packGain holds parallel title and money arrays paired by index, e.g. title[1] with
            // money[1]; each pair becomes one row map with keys shouyi and money, appended to
            // incomeItems before the adapter is notified.
            if (jsonobject1.has("packGain")) {
                JSONObject jsonobject2 = jsonobject1.getJSONObject("packGain");
                JSONArray titleArray = jsonobject2.getJSONArray("title");
                JSONArray moneyArray = jsonobject2.getJSONArray("money");
                for (int i = 0; i < titleArray.length(); i++) {
                    Map map = new HashMap();
                    map.put("shouyi", titleArray.getString(i));
                    map.put("money", moneyArray.getString(i));
                    data.add(map);
                }
                activity.incomeItems.addAll(data);
                activity.adapter.notifyDataSetChanged();
            }
            // A non-empty reply is shown in the reply area and the reply button is hidden; an
            // empty reply leaves both as the layout set them.
            if (jsonobject1.getString("reply").length() > 0) {
                activity.replyArea.setVisibility(View.VISIBLE);
                activity.replyReviewView.setText(jsonobject1.getString("reply"));
                activity.replyButton.setVisibility(View.GONE);
            }
            // The score is halved for the rating bar, e.g. "7" gives 3.5 stars; an empty score
            // hides the bar, the score text and its area.
            if (!TextUtils.isEmpty(jsonobject1.getString("score")))
                activity.ratingBar.setRating((float) (Integer.valueOf(jsonobject1.getString("score")).intValue() / 2.0));
            else {
                activity.ratingBar.setVisibility(View.GONE);
                activity.scoreView.setVisibility(View.GONE);
                activity.scoreArea.setVisibility(View.GONE);
            }
            // Any payType other than "1" gets the second payment label.
            if (jsonobject1.getString("payType").equals("1"))
                activity.payTypeView.setText("支付宝支付");
            else
                activity.payTypeView.setText("微信支付");
            // orderType "1" and "3" are per-minute services that show area3 and area5; every other
            // type is treated as a text service, uses the entity's unit suffix and hides those
            // areas.
            if (jsonobject1.getString("orderType").equals("1")) {
                activity.nameView.setText("通话服务");
                activity.upArea.setBackgroundResource(R.drawable.order_details_voice_back);
                activity.unitPriceView.setText("￥" + jsonobject1.getString("price") + "/分钟");
                activity.area3.setVisibility(View.VISIBLE);
                activity.area5.setVisibility(View.VISIBLE);
            } else if (jsonobject1.getString("orderType").equals("3")) {
                activity.nameView.setText("视频服务");
                activity.upArea.setBackgroundResource(R.drawable.order_details_video_back);
                activity.unitPriceView.setText("￥" + jsonobject1.getString("price") + "/分钟");
                activity.area3.setVisibility(View.VISIBLE);
                activity.area5.setVisibility(View.VISIBLE);
            } else {
                activity.durationView.setText("结束时间");
                activity.nameView.setText("文字服务");
                activity.upArea.setBackgroundResource(R.drawable.order_details_word_back);
                activity.unitPriceView.setText("￥" + jsonobject1.getString("price") + orderdetailentity.getUnit());
                activity.area3.setVisibility(View.GONE);
                activity.area5.setVisibility(View.GONE);
            }
            // The avatar is loaded from the small picture URL through the shared ImageLoader
            // instance.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(orderdetailentity.getPic().getSmall(), activity.headView);
            activity.priceView.setText("￥" + jsonobject1.getString("money"));
            activity.listenerView.setText(jsonobject1.getString("listenerName"));
            activity.timeView.setText(jsonobject1.getString("serviceDuration") + "分钟");
            activity.time2View.setText(jsonobject1.getString("actualDuration") + "分钟");
            activity.orderIdView.setText(activity.orderId);
            activity.dateView.setText(jsonobject1.getString("payTime"));
            activity.date1View.setText(jsonobject1.getString("startTime"));
            activity.discountView.setText("-￥" + jsonobject1.getString("promoCodeMoney"));
            activity.balanceView.setText("￥" + jsonobject1.getString("balancePayMoney"));
            activity.alipayView.setText("￥" + jsonobject1.getString("thirdPayMoney"));
            activity.goldView.setText("￥" + jsonobject1.getString("demandGold"));
            activity.messageView.setText(jsonobject1.getString("remark"));
            activity.scoreView.setText(jsonobject1.getString("score"));
            // An empty comment hides the whole review area instead of showing blank text.
            AppLogger.error(jsonobject1.getString("comment").length() + "======评价长度=====");
            if (jsonobject1.getString("comment").length() <= 0)
                activity.reviewArea.setVisibility(View.GONE);
            else
                activity.reviewView.setText(jsonobject1.getString("comment"));
            // A serviceType other than "0" marks a package order: the calculated area is shown and
            // several labels set above are overwritten.
            if (!"0".equals(orderdetailentity.getServiceType())) {
                activity.calculatedArea.setVisibility(View.VISIBLE);
                activity.calculatedLabel.setText("￥" + jsonobject1.getString("money"));
                activity.durationView.setText("结束时间");
                // Types "1" to "3" are call packages measured in minutes; any other non-zero type
                // is a text package measured in days, e.g. duration 3 and days 7 show as 3 and 7
                // days.
                if (orderdetailentity.getServiceType().equals("1") || orderdetailentity.getServiceType().equals("2") || orderdetailentity.getServiceType().equals("3")) {
                    activity.time2View.setText(orderdetailentity.getDuration() + "分钟");
                    activity.nameView.setText("通话套餐");
                } else {
                    activity.nameView.setText("文字套餐");
                    activity.time2View.setText(orderdetailentity.getDuration() + "天");
                    activity.timeView.setText(orderdetailentity.getDays() + "天");
                    activity.unitPriceView.setText("￥" + jsonobject1.getString("price") + "/天");
                }
                activity.date1View.setText(orderdetailentity.getStartTime());
                activity.serviceTimeView.setText("剩余时长");
            } else {
                activity.calculatedArea.setVisibility(View.GONE);
            }
            // Statuses 1 and 2 share one label and only 5 also changes calculatedView; a value
            // outside 1 to 5 leaves stateView as it was.
            switch (Integer.valueOf(jsonobject1.getString("serviceStatus"))) {
                case 1:
                    activity.stateView.setText("未完成");
                    break;
                case 2:
                    activity.stateView.setText("未完成");
                    break;
                case 3:
                    activity.stateView.setText("待评价");
                    break;
                case 4:
                    activity.stateView.setText("已结束");
                    break;
                case 5:
                    activity.stateView.setText("已退款");
                    activity.calculatedView.setText("已退款");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Failure is passed to onErrorResponse with a fixed message, but that override is
            // empty, so a parse failure leaves the screen partly filled.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }
@Override
protected void onErrorResponse(Throwable throwable, String s, String s1) {
}
}
