/*
 * Adapter for a list of sale dates shown as checkboxes, keeping at most one date selected at a
 * time. The selection lives in each item's selected flag. selectPosition clears every flag, sets
 * the one at the given position and rebinds; getSelectedItem scans for the first flagged item.
 * Check changes come back through PopDateCheckListener, which reports the chosen item to the
 * presenter obtained by casting the view callback.
 */
package com.app.pinealgland.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.model.AdSaleItem;
import com.app.pinealgland.activity.presender.PromotionPresenter;
import com.app.pinealgland.activity.view.ChatMarkerView;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;

public class PopDateAdapter extends ViewHolderAdapter {
    /**
     * Position the user checked last, or -1 before any check. PopDateCheckListener uses it to
     * refuse unchecking the current choice.
     */
    int selectedPosition = -1;
    private ChatMarkerView callback;

    @Override
    protected void bindViewHolder(BaseViewHolder2 holder, Object item, int pos) {
        bindDate((PopDateViewHolder) holder, (AdSaleItem) item, pos);
    }

    @Override
    protected BaseViewHolder2 createViewHolder(View convertView, int position) {
        return createHolder(convertView,position);
    }

    public PopDateAdapter(Context c,ChatMarkerView callback) {
        super(c);
        this.callback = callback;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_pop_date;
    }

    protected PopDateViewHolder createHolder(View convertView, int position){
        return new PopDateViewHolder(convertView);
    }


    /**
     * The listener is attached before setChecked, so restoring the state on a recycled checkbox
     * runs this row's listener and not the previous row's. Rows that have no show entity become
     * disabled placeholders.
     */
    protected void bindDate(PopDateViewHolder holder, final AdSaleItem date, final int pos){
        if (date.hasShowEntity()){
            holder.checkBox.setText(date.getDate());
            // Sold-out dates are still shown and keep their checked state, but the user cannot
            // toggle them.
            holder.checkBox.setEnabled(!date.isSoldOut());
            holder.checkBox.setOnCheckedChangeListener(new PopDateCheckListener(this,date,pos));
            holder.checkBox.setChecked(date.isSelected());
        }else{
            holder.checkBox.setText("暂不开放");
            holder.checkBox.setEnabled(false);
            // A row with no show entity resets the promoted date to "0" when nothing is selected.
            if (getSelectedItem() == null)
                getPresenter().setPromoteDate("0");
        }
    }

    /**
     * The callback passed to the constructor must also implement PromotionPresenter.PromotionView,
     * or this cast throws ClassCastException.
     */
    final PromotionPresenter.PromotionView getPresenter(){
        return (PromotionPresenter.PromotionView)callback;
    }


    /**
     * Passing -1 only clears every selection and rebinds.
     */
    public void selectPosition(int position) {
        clearSelection();//先清空原来选中的状态，因为我们现在只让一个项目处于默认的选中状态

        if (position != -1)
            setItemChecked(true, position);

        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (int i = 0; i < getCount(); i++)
            setItemChecked(false, i);
    }

    /**
     * Items without a show entity are never flagged, so they can never become the selection.
     */
    private void setItemChecked(boolean b, int position) {

        AdSaleItem item = (AdSaleItem) getItem(position);

        if (item.hasShowEntity()) {
            item.setSelected(b);
            setItem(position, item);
        }
    }

    /**
     * Returns the first flagged item in list order, or null when none is flagged or the list is
     * empty.
     */
    public AdSaleItem getSelectedItem() {
        for (int i = 0; i < getCount(); i++)
            if (((AdSaleItem) getItem(i)).isSelected())
                return (AdSaleItem) getItem(i);

        return null;
    }

    public static class PopDateViewHolder extends BaseViewHolder2 {
        CheckBox checkBox;

        public PopDateViewHolder(View v){
            super(v);
            this.checkBox = (CheckBox) v.findViewById(R.id.cbPop_date);
        }
    }


}
