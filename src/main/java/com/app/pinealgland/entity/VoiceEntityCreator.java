/*
 * Parcelable creator for VoiceEntity: it rebuilds one entity from a Parcel through its Parcel
 * constructor and makes typed arrays of the asked size.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class VoiceEntityCreator implements Parcelable.Creator<VoiceEntity> {

    @Override
    public VoiceEntity createFromParcel(Parcel in) {
        return new VoiceEntity(in);
    }

    @Override
    public VoiceEntity[] newArray(int size) {
        return new VoiceEntity[size];
    }
}
