/*
 * Parcelable.Creator for TotalArray that builds each instance from a parcel and sizes arrays for
 * it.
 */
package app.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbenix.android.taximeter.api.TotalArray;

/**
 * TotalArray.CREATOR: rebuilds a TotalArray from a parcel through the constructor that TotalArray
 * opens to this class.
 */
public final class TotalArrayCreator implements Parcelable.Creator<TotalArray> {
    @Override
    public TotalArray createFromParcel(Parcel parcel) {
        // The parcel must be positioned where TotalArray's written data begins.
        return new TotalArray(parcel, this);
    }

    @Override
    public TotalArray[] newArray(int size) {
        // Elements start as null, as newArray is expected to return.
        return new TotalArray[size];
    }
}
