/*
 * Adapts the generic BaseLogic holder to the promotion screen. The view and fragment given to the
 * constructor come back through the two getters cast to PromotionPresenter types, so a caller must
 * pass objects of those types or the getters throw ClassCastException.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.activity.presender.PromotionPresenter;
import com.app.pinealgland.activity.view.ChatMarkerView;
import com.app.pinealgland.data.entity.ADSaleInfoEntity;
import com.app.pinealgland.fragment.contract.ChatFragmentRef;
import com.app.pinealgland.logic.BaseLogic;

public class ADSaleInfoModel extends BaseLogic {

    private ADSaleInfoEntity saleInfo;

    public ADSaleInfoModel(ChatMarkerView view,
                           ChatFragmentRef fragment) {
        super(view, fragment);
    }


    public PromotionPresenter.PromotionView getSaleInfoPresenter() {
        return (PromotionPresenter.PromotionView) getView();
    }

    public PromotionPresenter getGenericPresenter() {
        return (PromotionPresenter) getFragment();
    }

}
