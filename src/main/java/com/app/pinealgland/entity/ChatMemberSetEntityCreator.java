/*
 * Rebuilds ChatMemberSetEntity objects from a Parcel through their Parcel constructor and makes
 * typed arrays, as Android's Parcelable unmarshalling requires.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatMemberSetEntityCreator implements Parcelable.Creator<ChatMemberSetEntity> {

    @Override
    public ChatMemberSetEntity createFromParcel(Parcel in) {
        return new ChatMemberSetEntity(in);
    }

    @Override
    public ChatMemberSetEntity[] newArray(int size) {
        return new ChatMemberSetEntity[size];
    }
}
