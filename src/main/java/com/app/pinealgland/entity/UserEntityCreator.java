/*
 * Rebuilds UserEntity objects from a Parcel for the Parcelable mechanism, handing every field read
 * to UserEntity's Parcel constructor.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class UserEntityCreator implements Parcelable.Creator<UserEntity> {

    @Override
    public UserEntity createFromParcel(Parcel in) {
        return new UserEntity(in);
    }

    @Override
    public UserEntity[] newArray(int size) {
        return new UserEntity[size];
    }
}
