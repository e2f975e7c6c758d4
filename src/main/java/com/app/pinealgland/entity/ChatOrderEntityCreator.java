/*
 * Rebuilds ChatOrderEntity objects from a Parcel through their Parcel constructor and makes typed
 * arrays, as Android's Parcelable unmarshalling requires.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatOrderEntityCreator implements Parcelable.Creator<ChatOrderEntity> {

    @Override
    public ChatOrderEntity createFromParcel(Parcel in) {
        return new ChatOrderEntity(in);
    }

    @Override
    public ChatOrderEntity[] newArray(int size) {
        return new ChatOrderEntity[size];
    }
}
