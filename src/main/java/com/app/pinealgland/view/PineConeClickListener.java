/*
 * Switches the panel to the pine-cone set: mode 1, eight items per page in the
 * expression_gridview_4 layout. This tab turns gray and the default tab becomes fully transparent,
 * then the pages are rebuilt.
 */
package com.app.pinealgland.view;

import android.graphics.Color;
import android.view.View;

import com.app.pinealgland.R;

class PineConeClickListener implements View.OnClickListener {
    final EmojiPackageView packageView;

    PineConeClickListener(EmojiPackageView packageView) {
        this.packageView = packageView;
    }

    @Override
    public void onClick(View v) {
        packageView.mode = 1;
        // Pine-cone pages get no delete key, so each full page holds exactly eight items.
        packageView.pageSize = 8;
        packageView.layoutId = R.layout.expression_gridview_4;
        packageView.defaultTab.setBackgroundColor(Color.parseColor("#00e6e6e6"));
        packageView.pineConeTab.setBackgroundColor(Color.parseColor("#e6e6e6"));

        packageView.refreshView();
    }
}
