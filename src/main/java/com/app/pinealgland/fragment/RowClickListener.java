/*
 * SweetSheet menu listener in NewMessageFragment that hands the tapped entry's title, as a String,
 * to the fragment presenter's sendText.
 */
package com.app.pinealgland.fragment;

import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.SweetSheet;

/**
 * Sends the tapped useful expression as a text message and closes the sheet.
 */
class RowClickListener implements SweetSheet.OnMenuItemClickListener {
    final NewMessageFragment fragment;

    RowClickListener(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemClick(int position, MenuEntity menuEntity) {
        fragment.presenter.sendText(menuEntity.title.toString());
        return true;
    }
}
