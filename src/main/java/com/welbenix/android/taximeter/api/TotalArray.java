/*
 * This wraps an array of Total so the whole set can cross a Parcel in one piece and be walked with
 * a for-each loop.
 */
package com.welbenix.android.taximeter.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;

import app.proxy.TotalArrayCreator;

public final class TotalArray implements Parcelable, Iterable<Total>, Serializable {
    public static final Creator CREATOR = new TotalArrayCreator();
    private static final long serialVersionUID = -2114845935038611444L;
    public final Total[] totals;

    public int describeContents() {
        return 0;
    }

    public Iterator<Total> iterator() {
        // The iterator runs over a fixed-size list view of the same array, so remove is
        // unsupported. A null array throws NullPointerException here.
        return Arrays.asList(this.totals).iterator();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(this.totals, 0);
    }

    private TotalArray(Parcel parcel) {
        // This reads back, using Total.CREATOR, the typed array that writeToParcel wrote.
        this.totals = (Total[]) parcel.createTypedArray(Total.CREATOR);
    }

    public TotalArray(Parcel parcel, TotalArrayCreator creator) {
        this(parcel);
    }

    /**
     * The array is stored by reference, so later changes made by the caller show through.
     */
    public TotalArray(Total[] totals) {
        this.totals = totals;
    }
}
