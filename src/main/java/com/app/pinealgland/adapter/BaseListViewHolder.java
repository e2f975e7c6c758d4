/*
 * Adds nothing to BaseViewHolder2 but a common type for list row holders to extend.
 */
package com.app.pinealgland.adapter;

import android.view.View;

/**
 * Base of the row holders of the paged lists in the mine screens; the row views are looked up by
 * the subclass.
 */
public abstract class BaseListViewHolder extends BaseViewHolder2 {

    public BaseListViewHolder(View itemView) {
        super(itemView);
    }
}
