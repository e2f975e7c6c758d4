/*
 * Rebuilds ChatMemberSetEntity.Text objects from a Parcel through their Parcel constructor and
 * makes typed arrays, as Android's Parcelable unmarshalling requires.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatTextCreator implements Parcelable.Creator<ChatMemberSetEntity.Text> {

    @Override
    public ChatMemberSetEntity.Text createFromParcel(Parcel in) {
        return new ChatMemberSetEntity.Text(in);
    }

    @Override
    public ChatMemberSetEntity.Text[] newArray(int size) {
        return new ChatMemberSetEntity.Text[size];
    }
}
