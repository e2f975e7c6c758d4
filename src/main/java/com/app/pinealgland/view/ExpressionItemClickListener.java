/*
 * Forwards a tap on an emoji grid cell to the panel's selection listener. It looks up the Summary
 * at the tapped position in that page's adapter, then calls the default or pine-cone callback
 * according to the panel's mode.
 */
package com.app.pinealgland.view;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.Summary;
import com.app.pinealgland.im.EmojiItem;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final EmojiPackageView packageView;
    final EmojiItem adapter;

    ExpressionItemClickListener(EmojiPackageView packageView, EmojiItem adapter) {
        this.packageView = packageView;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Summary item = adapter.getItem(position);

        // mode is read at tap time, not when the page was built. Because switching tabs rebuilds
        // the pages, the two agree. Taps in any other mode are ignored.
        switch (packageView.mode) {
            case 0:
                packageView.itemClickListener.onDefaultExpressionSelected(item);
                break;
            case 1:
                packageView.itemClickListener.onPineConeExpressionSelected(item);
                break;
            default:
                break;
        }
    }
}
