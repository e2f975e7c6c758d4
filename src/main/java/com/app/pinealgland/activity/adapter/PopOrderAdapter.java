/*
 * Paged list adapter for order records. Each row shows sale status, purchase time, show time,
 * topic type and cost. It uses the data source handed to its constructor, which createDataSource
 * returns.
 */
package com.app.pinealgland.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.entity.PopOrderEntity;
import com.app.pinealgland.data.other.PagedDataSource;

public class PopOrderAdapter extends PagedListAdapter {
    private PagedDataSource<PopOrderEntity.ListEntity> dataSource2;
    public PopOrderAdapter(Context c, int itemViewResourceId,PagedDataSource<PopOrderEntity.ListEntity> dataSource2) {
        super(c, itemViewResourceId);
        // Assigned before resetData, so any createDataSource call made from there gets the
        // caller's source. Java sets this field only after the superclass constructor finishes, so
        // a call made inside that constructor would see null.
        this.dataSource2= dataSource2;
        resetData();
    }

    @Override
    protected void bindViewHolder(BaseViewHolder2 holder, Object item, int pos) {
        bindOrder((PopOrderViewHolder) holder,(PopOrderEntity.ListEntity)item,pos);
    }

    @Override
    protected BaseViewHolder2 createViewHolder(View convertView, int position) {
        return createHolder(convertView,position);
    }

    @Override
    protected PagedDataSource<PopOrderEntity.ListEntity> createDataSource() {
        return dataSource2;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_pop_order;
    }

    protected PopOrderViewHolder createHolder(View convertView, int position){
        return new PopOrderViewHolder(convertView);
    }

    /**
     * Every field is set on each bind, so a recycled row never keeps a previous order's text. The
     * cost is shown after a yuan sign without any formatting.
     */
    protected void bindOrder(PopOrderViewHolder holder, PopOrderEntity.ListEntity order, int pos){
        holder.stateView.setText(order.getSaleStatus());
        holder.buyTimeView.setText(order.getBuyTime());
        holder.showTimeView.setText(order.getShowTime());
        holder.typeView.setText(order.getTopicType());
        holder.moneyView.setText("￥"+order.getCost());
    }

    /**
     * Holds the five text views of an order row, looked up once per row view.
     */
    public static class PopOrderViewHolder extends BaseViewHolder2 {
        private TextView moneyView;
        private TextView typeView;
        private TextView buyTimeView;
        private TextView showTimeView;
        private TextView stateView;

        public PopOrderViewHolder(View v){
            super(v);
            this.moneyView = (TextView) v.findViewById(R.id.tvPop_showMoney);
            this.typeView = (TextView) v.findViewById(R.id.tvPop_showTyte);
            this.buyTimeView = (TextView) v.findViewById(R.id.tvPop_showBuyTime);
            this.showTimeView = (TextView) v.findViewById(R.id.tvPop_showTime);
            this.stateView = (TextView) v.findViewById(R.id.tvPop_showOrderState);
        }
    }
}
