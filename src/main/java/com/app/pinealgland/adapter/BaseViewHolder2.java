/*
 * Base for list row holders; it carries the layout id that ViewHolderAdapter compares before it
 * reuses a recycled row.
 */
package com.app.pinealgland.adapter;

import android.content.Context;
import android.view.View;

public abstract class BaseViewHolder2 {

    public BaseViewHolder2(View itemView, Context context, int position) {
    }

    public BaseViewHolder2(View itemView) {
    }

    int viewType;

}
