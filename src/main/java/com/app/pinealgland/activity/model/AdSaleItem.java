/*
 * Wraps one ADSaleInfoEntity show entry for a selectable list, delegating date, price, stock and
 * ids to that entry while keeping its own selection, position and group title.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.data.entity.ADSaleInfoEntity;

public class AdSaleItem {

    private String tag;
    private String name;
    private String groupTitle;
    private boolean visible = true;
    private int position;
    private String remark;
    private boolean selected = false;
    private ADSaleInfoEntity.TopicEntity.ShowEntity showEntity;
    private String subtitle;

    public AdSaleItem(ADSaleInfoEntity.TopicEntity.ShowEntity showEntity) {
        this.showEntity = showEntity;
    }

    public ADSaleInfoEntity.TopicEntity.ShowEntity getShowEntity() {
        return showEntity;
    }

    public void setShowEntity(ADSaleInfoEntity.TopicEntity.ShowEntity showEntity) {
        this.showEntity = showEntity;
    }

    /**
     * Delegating getters like this one assume a show entity is set; with a null entry they throw
     * NullPointerException, so callers check hasShowEntity first.
     */
    public String getDate() {
        return showEntity.getDate();
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPrice() {
        return showEntity.getPrice();
    }

    /**
     * Sold out means the entry's remaining count is zero or below; a remain of 0 gives true, 1
     * gives false.
     */
    public boolean isSoldOut() {
        return showEntity.getRemain() <= 0;
    }

    public boolean hasShowEntity() {
        return showEntity != null;
    }

    public String getAdTId() {
        return showEntity.getAdTId();
    }

    public String getAdId() {
        return showEntity.getAdId();
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Selection is only stored here; nothing in this class clears the flag on other items when one
     * is selected.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
