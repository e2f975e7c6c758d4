/*
 * Rebuilds AudioEntity objects from a Parcel through their Parcel constructor, and makes typed
 * arrays of them, as Android's Parcelable mechanism requires.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioEntityCreator implements Parcelable.Creator<AudioEntity> {

    @Override
    public AudioEntity createFromParcel(Parcel in) {
        return new AudioEntity(in);
    }

    @Override
    public AudioEntity[] newArray(int size) {
        return new AudioEntity[size];
    }
}
