/*
 * Base view holder that sets up click and long-click listeners on its row once, in the
 * constructor. Subclasses implement bindItem and may override the two hooks.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a PullAdapter: the adapter hands it its position to show, and a click or long click
 * on the row comes back with the row's position.
 */
public abstract class ClickableViewHolder extends RecyclerView.ViewHolder {

    public ClickableViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than stored at bind time, so rows that
                // moved after binding still report the right position.
                int position = getAdapterPosition();
                // NO_POSITION occurs, for example, while the row is being removed, and such clicks
                // are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(v, position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = getAdapterPosition();
                // With the default hook this returns false, so the long click is not consumed.
                return position != RecyclerView.NO_POSITION && onItemLongClick(v, position);
            }
        });
    }

    /**
     * Shows the data at the position.
     */
    public abstract void bindItem(int position);

    public void onItemClick(View view, int position) {
    }

    public boolean onItemLongClick(View view, int position) {
        return false;
    }
}
