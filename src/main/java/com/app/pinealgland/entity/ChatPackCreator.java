/*
 * Rebuilds ChatMemberSetEntity.Pack objects from a Parcel through their Parcel constructor and
 * makes typed arrays, as Android's Parcelable unmarshalling requires.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatPackCreator implements Parcelable.Creator<ChatMemberSetEntity.Pack> {

    @Override
    public ChatMemberSetEntity.Pack createFromParcel(Parcel in) {
        return new ChatMemberSetEntity.Pack(in);
    }

    @Override
    public ChatMemberSetEntity.Pack[] newArray(int size) {
        return new ChatMemberSetEntity.Pack[size];
    }
}
