/*
 * Switches the emoji panel to the default set when its tab is tapped: mode 0, twenty items per
 * page in the standard grid layout. This tab turns gray and the pine-cone tab becomes fully
 * transparent.
 */
package com.app.pinealgland.view;

import android.graphics.Color;
import android.view.View;

import com.app.pinealgland.R;

class EmojiDefaultClickListener implements View.OnClickListener {
    final EmojiPackageView packageView;

    EmojiDefaultClickListener(EmojiPackageView packageView) {
        this.packageView = packageView;
    }

    @Override
    public void onClick(View v) {
        packageView.mode = 0;
        packageView.pageSize = 20;
        packageView.layoutId = R.layout.expression_gridview;
        packageView.defaultTab.setBackgroundColor(Color.parseColor("#e6e6e6"));
        packageView.pineConeTab.setBackgroundColor(Color.parseColor("#00e6e6e6"));

        // Rebuilds the pages so the new mode, page size and layout take effect.
        packageView.refreshView();
    }
}
