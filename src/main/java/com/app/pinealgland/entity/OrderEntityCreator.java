/*
 * Parcelable.Creator that rebuilds OrderEntity objects from a Parcel through the
 * OrderEntity(Parcel) constructor and allocates OrderEntity arrays.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderEntityCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createEntity(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createEntityArray(size);
    }

    public OrderEntity createEntity(Parcel parcel) {
        return new OrderEntity(parcel);
    }

    public OrderEntity[] createEntityArray(int size) {
        // Every element of the new array starts as null.
        return new OrderEntity[size];
    }
}
