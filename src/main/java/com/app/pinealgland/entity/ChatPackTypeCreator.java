/*
 * Rebuilds ChatMemberSetEntity.Pack.PackType objects from a Parcel through their Parcel
 * constructor and makes typed arrays of them, as Android's Parcelable unmarshalling requires.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatPackTypeCreator implements Parcelable.Creator<ChatMemberSetEntity.Pack.PackType> {

    @Override
    public ChatMemberSetEntity.Pack.PackType createFromParcel(Parcel in) {
        return new ChatMemberSetEntity.Pack.PackType(in);
    }

    @Override
    public ChatMemberSetEntity.Pack.PackType[] newArray(int size) {
        return new ChatMemberSetEntity.Pack.PackType[size];
    }
}
