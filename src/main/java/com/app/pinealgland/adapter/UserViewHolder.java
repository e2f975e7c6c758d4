/*
 * Row holder for UserListAdapter. It finds the name label, thumbnail and V label views once, when
 * the row is inflated, so binding needs no further findViewById.
 */
package com.app.pinealgland.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;

public class UserViewHolder extends BaseViewHolder2 {

    TextView nameView;

    ImageView thumbView;

    ImageView vLabelView;

    public UserViewHolder(View itemView) {
        super(itemView);

        // The casts throw ClassCastException if the layout gives these ids to other view types.
        nameView = (TextView) itemView.findViewById(R.id.nameLabel);
        thumbView = (ImageView) itemView.findViewById(R.id.thumb);
        vLabelView = (ImageView) itemView.findViewById(R.id.vLabel);
    }
}
