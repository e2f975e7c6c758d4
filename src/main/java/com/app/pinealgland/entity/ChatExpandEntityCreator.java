/*
 * Rebuilds ChatExpandEntity objects from a Parcel through their Parcel constructor and makes typed
 * arrays, as Android's Parcelable unmarshalling requires.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatExpandEntityCreator implements Parcelable.Creator<ChatExpandEntity> {

    @Override
    public ChatExpandEntity createFromParcel(Parcel in) {
        return new ChatExpandEntity(in);
    }

    @Override
    public ChatExpandEntity[] newArray(int size) {
        return new ChatExpandEntity[size];
    }
}
