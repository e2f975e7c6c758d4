/*
 * Menu handler for the sweet sheet: picking any item sends that item's title as a text message
 * through the fragment's presenter.
 */
package com.app.pinealgland.fragment;

import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.SweetSheet;

class ChatMessageSheetItemListener implements SweetSheet.OnMenuItemClickListener {
    final ChatMessageFragment chatMessageFragment;

    ChatMessageSheetItemListener(ChatMessageFragment fragment) {
        this.chatMessageFragment = fragment;
    }

    @Override
    public boolean onItemClick(int position, MenuEntity menuEntity) {
        this.chatMessageFragment.presenter.sendText(menuEntity.title.toString(), 0, "", "");
        // Returns true for every item, whichever position was picked.
        return true;
    }
}
