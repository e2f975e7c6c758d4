/*
 * Rebuilds ChatMemberSetEntity.Call objects from a Parcel through their Parcel constructor and
 * makes typed arrays, as Android's Parcelable unmarshalling requires.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatCallCreator implements Parcelable.Creator<ChatMemberSetEntity.Call> {

    @Override
    public ChatMemberSetEntity.Call createFromParcel(Parcel in) {
        return new ChatMemberSetEntity.Call(in);
    }

    @Override
    public ChatMemberSetEntity.Call[] newArray(int size) {
        return new ChatMemberSetEntity.Call[size];
    }
}
