/*
 * Watches the chat input box and reports every edit to the presenter. In group chats, typing a
 * single "@" also opens the group member list.
 */
package com.app.pinealgland.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class ChatInputWatcher implements TextWatcher {
    final ChatMessageFragment fragment;

    ChatInputWatcher(ChatMessageFragment chatMessageFragment) {
        this.fragment = chatMessageFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // count minus before equal to one means one net character was added at start, as when one
        // key is typed (before 0, count 1). If that character is "@" in a group chat, the member
        // list opens. Pasting longer text or deleting never triggers it.
        if (this.fragment.presenter.isChatTypeGroup() && i3 - i2 == 1 && "@".equals(String.valueOf(charSequence.toString().charAt(i)))) {
            this.fragment.gotoGroupMemberList(this.fragment.uid, "0", "@");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.fragment.presenter.afterEditextChange(editable.toString());
    }
}
