/*
 * Rebuilds ChatMemberSetEntity.Video objects from a Parcel through their Parcel constructor and
 * makes typed arrays, as Android's Parcelable unmarshalling requires.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatVideoCreator implements Parcelable.Creator<ChatMemberSetEntity.Video> {

    @Override
    public ChatMemberSetEntity.Video createFromParcel(Parcel in) {
        return new ChatMemberSetEntity.Video(in);
    }

    @Override
    public ChatMemberSetEntity.Video[] newArray(int size) {
        return new ChatMemberSetEntity.Video[size];
    }
}
