/*
 * Parcelable.Creator for Total that builds each instance from a parcel and sizes arrays for it.
 */
package app.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbenix.android.taximeter.api.Total;

/**
 * Total.CREATOR: rebuilds a Total from a parcel through the constructor that Total opens to this
 * class.
 */
public final class TotalCreator implements Parcelable.Creator<Total> {
    @Override
    public Total createFromParcel(Parcel parcel) {
        // The parcel must be positioned where Total's written data begins.
        return new Total(parcel, this);
    }

    @Override
    public Total[] newArray(int size) {
        // Elements start as null.
        return new Total[size];
    }
}
