/*
 * This immutable value holds one total as an integer code, an amount, a label and a note, and it
 * can be sent as a Parcel or serialized. The public constructor always leaves the note null, so a
 * note is present only on instances rebuilt from a Parcel.
 */
package com.welbenix.android.taximeter.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.proxy.TotalCreator;

public final class Total implements Parcelable, Serializable {
    public static final Creator CREATOR = new TotalCreator();
    private static final long serialVersionUID = 3915554247628904209L;
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;
    public static final int KIND_8 = 8;
    public static final int KIND_9 = 9;
    public final double amount;
    public final int code;
    public final String label;
    public final String note;

    public int describeContents() {
        return 0;
    }

    /**
     * The write order here (code, amount, label, note) must match the read order in the Parcel
     * constructor, or every field after a mismatch is misread.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeDouble(this.amount);
        dest.writeString(this.label);
        dest.writeString(this.note);
    }

    public Total(int code, double amount, String label) {
        this.code = code;
        this.amount = amount;
        this.label = label;
        this.note = null;
    }

    private Total(Parcel parcel) {
        this.code = parcel.readInt();
        this.amount = parcel.readDouble();
        this.label = parcel.readString();
        this.note = parcel.readString();
    }

    /**
     * This gives code outside the class, through a TotalCreator-typed parameter, access to the
     * private Parcel constructor.
     */
    public Total(Parcel parcel, TotalCreator creator) {
        this(parcel);
    }
}
