/*
 * Each ITaximeterService call becomes one binder transaction on mRemote, the only state, which is
 * fixed when the proxy is built. Queries send just the interface token, while setters and commands
 * append their arguments after it. Every method checks the reply for a reported exception before
 * reading its result. Nothing is cached, so each getter reflects the remote side at the moment of
 * the call. No method needs another to have run first, and failures reach the caller as a
 * RemoteException or as the runtime exception the remote side reported.
 */
package app.proxy;

/**
 * Client side of ITaximeterService, which TaximeterServiceStub.asInterface hands out for a binder
 * that lives in another process. Each call writes the interface token and then its arguments in the
 * order and types the Stub's onTransact reads them, sends the Stub's transaction code, and reads the
 * status header before the result, in the type the Stub writes it.
 */
public final class TaximeterServiceProxy implements com.welbenix.android.taximeter.ITaximeterService {
  /**
   * This must equal the Stub's DESCRIPTOR. Otherwise enforceInterface on the other side throws a
   * SecurityException and no call gets through.
   */
  private static final java.lang.String DESCRIPTOR = "com.welbenix.android.taximeter.ITaximeterService";

  /**
   * This is the binder every transaction goes to. It is final, so one proxy stays tied to one
   * remote object; if that object's process dies, every later call throws DeadObjectException,
   * which is a RemoteException.
   */
  private final android.os.IBinder mRemote;

  /**
   * The binder is stored as given, with no check; it is first used when a method calls transact on
   * it.
   */
  public TaximeterServiceProxy(android.os.IBinder remote) {
    mRemote = remote;
  }

  /**
   * Returns the wrapped binder itself, so callers can register a death recipient on it or compare
   * it with the binder given to asInterface.
   */
  @Override public android.os.IBinder asBinder() {
    return mRemote;
  }

  /**
   * Returns the same token that each call writes first into its data parcel.
   */
  public java.lang.String getInterfaceDescriptor() {
    return DESCRIPTOR;
  }

  // Every method follows one rule. The transact flag is 0, so each call waits for the reply, and
  // readException rethrows what the Stub reported before any result is read. Both parcels are
  // recycled whether or not the call succeeded.

  /**
   * Name, code and amount are written in the order the Stub reads them: string, int, double.
   */
  @Override public boolean setItemizedExtra(java.lang.String name, int code, double amount) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      // The token precedes all arguments because the Stub checks it before reading anything else.
      _data.writeInterfaceToken(DESCRIPTOR);
      // A null name is written with a length of -1 and arrives as null, not as an empty string.
      _data.writeString(name);
      _data.writeInt(code);
      // The double is copied bit for bit, so 2.5 arrives as 2.5, and NaN or infinity arrive
      // unchanged.
      _data.writeDouble(amount);
      // The transaction code selects which branch of the Stub runs. Pairing this layout with
      // another method's code would make the Stub read the string, int and double under a
      // different layout.
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setItemizedExtra, _data, _reply, 0);
      _reply.readException();
      // The return expression runs before the finally block recycles the reply, so the int is read
      // from a live parcel; a reply of 1 or 2 gives true and 0 gives false.
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The raw List is written with writeStringList to match createStringArrayList in the Stub, so
   * every element must be a String. A null list arrives as null.
   */
  @Override public boolean setPaymentResult(java.util.List entries) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      // writeStringList casts each element to String while writing, so a non-String element throws
      // ClassCastException here, before transact, and finally still recycles both parcels. For a
      // list of "A" and null it writes a size of 2, then "A", then a null marker.
      _data.writeStringList(entries);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setPaymentResult, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Same layout as setPaymentResult, a single string list after the token. Only the transaction
   * code differs, so the same String-only rule for elements applies.
   */
  @Override public boolean setCustomerFeedback(java.util.List entries) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeStringList(entries);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setCustomerFeedback, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * No arguments are sent. The single int after the status header is returned as the Stub wrote
   * it, negative values included, with no mapping on this side.
   */
  @Override public int getState() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getState, _data, _reply, 0);
      _reply.readException();
      return _reply.readInt();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Same shape as getState: token only and one int back, passed through without scaling or range
   * checks.
   */
  @Override public int getOBDSpeed() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getOBDSpeed, _data, _reply, 0);
      _reply.readException();
      return _reply.readInt();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only. The int is returned as written, so what its values mean is fixed by the remote
   * side, not here.
   */
  @Override public int getSubstate() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getSubstate, _data, _reply, 0);
      _reply.readException();
      return _reply.readInt();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only, with one int back, unchanged.
   */
  @Override public int getTaxType() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getTaxType, _data, _reply, 0);
      _reply.readException();
      return _reply.readInt();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * readDouble consumes eight bytes and keeps the exact bits, so a fare of 12.35 comes back as the
   * same double with no rounding added in transport.
   */
  @Override public double getFare() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getFare, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Only the name is sent, whereas setItemizedExtra sends name, code and amount; the double result
   * is read after the status header.
   */
  @Override public double getItemizedExtra(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getItemizedExtra, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The only float result. Reading it as a double would take eight bytes where the Stub wrote four.
   */
  @Override public float getOBDFuelLevel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getOBDFuelLevel, _data, _reply, 0);
      _reply.readException();
      return _reply.readFloat();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The XML comes back as one string; null stays null and an empty string stays empty. A string
   * larger than the binder transaction buffer cannot be carried in a single reply.
   */
  @Override public java.lang.String getPresetXML() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getPresetXML, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The property name is the only argument. The result may be null, because readString keeps null
   * apart from an empty string.
   */
  @Override public java.lang.String getSystemProperty(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getSystemProperty, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The folder location is returned as a plain string; no Uri is parsed here, so a malformed value
   * reaches the caller as is.
   */
  @Override public java.lang.String getWorkingFolderUri() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getWorkingFolderUri, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the double is read after the status header and returned unchanged.
   */
  @Override public double getTip() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getTip, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * TaximeterServiceConnection calls this right after binding. It treats a null or empty result as
   * no serial number and then skips both storing it and the state broadcast.
   */
  @Override public java.lang.String getSerialNumber() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getSerialNumber, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only, with one double back. This is a separate round trip from getFare and getTotalFare,
   * so the three values are read at different moments and can disagree if the remote changes in
   * between.
   */
  @Override public double getDisplayedFare() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getDisplayedFare, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only, with one string back. This proxy does not relate it to getPresetXML or
   * getPresetVersion, each of which is its own round trip.
   */
  @Override public java.lang.String getPreset() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getPreset, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the double is the one value read after the status header.
   */
  @Override public double getExtras() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getExtras, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only, with one string back; null is kept as null.
   */
  @Override public java.lang.String getCurrencyCode() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getCurrencyCode, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only. readDouble matches the double the Stub writes, and nothing follows it in the
   * reply.
   */
  @Override public double getTotalFare() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getTotalFare, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Returns a string, not a number, though the fare getters return doubles; any parsing is left to
   * the caller.
   */
  @Override public java.lang.String getCharge() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getCharge, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the string may be null when the Stub writes null.
   */
  @Override public java.lang.String getLastError() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getLastError, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only, with one double back. getTaxRate and isTaxInclusive are separate calls and are not
   * combined here.
   */
  @Override public double getTax() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getTax, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The URL comes back as a plain string and is neither checked nor parsed here.
   */
  @Override public java.lang.String getDownloadURL() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getDownloadURL, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only, with one double back, returned as written with no scaling.
   */
  @Override public double getTaxRate() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getTaxRate, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only, with one string back; no version comparison is done on this side.
   */
  @Override public java.lang.String getPresetVersion() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getPresetVersion, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only, with one double back. setFlatRateFare and clearFlatRateFare are separate
   * transactions, and this proxy keeps no record of which one was called.
   */
  @Override public double getFlatRateFare() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getFlatRateFare, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the description string is returned as written, null included.
   */
  @Override public java.lang.String getTariffDescription() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getTariffDescription, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only. The version is a string, so comparing versions is left to the caller.
   */
  @Override public java.lang.String getAPIVersion() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getAPIVersion, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only. setDiscount sends name, type and amount, but this getter sends nothing and
   * receives one double.
   */
  @Override public double getDiscount() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getDiscount, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only, with one string back; it is a separate round trip from getCurrencyCode.
   */
  @Override public java.lang.String getCurrency() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getCurrency, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only, with one string back. getTariffs returns a string list and setTariff sends one
   * name; this call sends nothing.
   */
  @Override public java.lang.String getTariff() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getTariff, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The amount travels as a double after the token, and the boolean reply comes back as an int.
   */
  @Override public boolean setExtras(double amount) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeDouble(amount);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setExtras, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The state int is sent as given with no range check, so a negative or unknown value reaches the
   * Stub unchanged.
   */
  @Override public boolean setState(int state) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeInt(state);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setState, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The whole XML travels as one string argument, so its size is bounded by the binder transaction
   * buffer; a null argument arrives as null.
   */
  @Override public boolean setPresetXML(java.lang.String presetXml) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(presetXml);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setPresetXML, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The Stub writes a boolean as an int, so it is read back as an int and any nonzero value is
   * true.
   */
  @Override public boolean isAppRunning() throws android.os.RemoteException {
    // TaximeterServiceConnection calls this once per connection and stores its negation as meter
    // ownership. A true reply marks the meter not owned, and false marks it owned.
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isAppRunning, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the boolean reply is read as an int.
   */
  @Override public boolean hasRequiredPermissions() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasRequiredPermissions, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The name string is the only argument; resume sends the same layout under its own transaction
   * code.
   */
  @Override public boolean suspend(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_suspend, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the boolean reply is read as an int.
   */
  @Override public boolean isOBDEnabled() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isOBDEnabled, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The amount is sent as a double; clearFlatRateFare is a separate call with no arguments.
   */
  @Override public boolean setFlatRateFare(double amount) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeDouble(amount);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setFlatRateFare, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The password is the only argument and is written as given; null arrives as null.
   */
  @Override public boolean setMeterUpdateableWithPassword(java.lang.String password) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(password);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setMeterUpdateableWithPassword, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The URL is sent without a check. Because the call waits for the reply, making it on the main
   * thread holds that thread for however long the remote takes.
   */
  @Override public boolean downloadPreferences(java.lang.String url) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(url);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_downloadPreferences, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Same layout as setMeterUpdateableWithPassword, one string argument, under its own transaction
   * code.
   */
  @Override public boolean setMeterReadOnlyWithPassword(java.lang.String password) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(password);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setMeterReadOnlyWithPassword, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Takes the same single name string as suspend and startup; only the transaction code differs.
   */
  @Override public boolean resume(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_resume, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Same layout as downloadPreferences: one URL string and a boolean back, with the caller's
   * thread waiting until the remote replies.
   */
  @Override public boolean downloadPresets(java.lang.String url) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(url);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_downloadPresets, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * One name string is sent, and a boolean comes back.
   */
  @Override public boolean startup(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_startup, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The increment is sent as a double. A negative amount is not rejected here and travels
   * unchanged.
   */
  @Override public boolean incExtras(double amount) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeDouble(amount);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_incExtras, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * One name string is sent; it is not checked against getTariffs first.
   */
  @Override public boolean setTariff(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setTariff, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * One name string is sent and a boolean comes back; no check against known presets is made here.
   */
  @Override public boolean setPreset(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setPreset, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the boolean reply is read as an int.
   */
  @Override public boolean isSuspended() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isSuspended, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the boolean reply is read as an int.
   */
  @Override public boolean isMeterReady() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isMeterReady, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only, with a boolean back; unlockSettings and areSettingsLocked use their own codes.
   */
  @Override public boolean lockSettings() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_lockSettings, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only. lockPreset and isPresetLocked are separate transactions, so no combined
   * lock-and-check happens here.
   */
  @Override public boolean unlockPreset() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_unlockPreset, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the boolean reply is read as an int.
   */
  @Override public boolean isTaxInclusive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isTaxInclusive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Unlike setMeterUpdateableWithPassword, this sends no argument after the token.
   */
  @Override public boolean setMeterUpdateable() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setMeterUpdateable, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; setSilenced sends its flag as an int under another code.
   */
  @Override public boolean isSilenced() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isSilenced, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only. enableRoofLight and disableRoofLight are void and report nothing back themselves.
   */
  @Override public boolean isRoofLightEnabled() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isRoofLightEnabled, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; backupPreferences takes a flag, but this call takes none.
   */
  @Override public boolean restorePreferences() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_restorePreferences, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Returns a boolean, unlike enableOBD, which is void.
   */
  @Override public boolean disableOBD() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_disableOBD, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only, with a boolean back. If the remote process exits afterwards, later calls through
   * this proxy throw DeadObjectException.
   */
  @Override public boolean shutdown() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_shutdown, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the boolean reply is read as an int.
   */
  @Override public boolean lockPreset() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_lockPreset, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the boolean reply is read as an int.
   */
  @Override public boolean isMeterReadOnly() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isMeterReadOnly, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the boolean reply is read as an int.
   */
  @Override public boolean isAPIEnabled() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isAPIEnabled, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the boolean reply is read as an int.
   */
  @Override public boolean areSettingsLocked() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_areSettingsLocked, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Sends no argument, so unlike setSilenced the caller cannot choose the resulting value;
   * isTotalFare reads it back through a separate call.
   */
  @Override public boolean toggleTotalFare() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_toggleTotalFare, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Unlike setMeterReadOnlyWithPassword, this sends no argument after the token.
   */
  @Override public boolean setMeterReadOnly() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setMeterReadOnly, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only, with a boolean back; it is the counterpart of lockSettings only by name.
   */
  @Override public boolean unlockSettings() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_unlockSettings, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; setFlatRateFare is the call that carries an amount.
   */
  @Override public boolean clearFlatRateFare() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_clearFlatRateFare, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the boolean reply is read as an int.
   */
  @Override public boolean isTotalFare() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isTotalFare, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the boolean reply is read as an int.
   */
  @Override public boolean isPresetLocked() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isPresetLocked, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Token only; the boolean reply is read as an int.
   */
  @Override public boolean resetPreset() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_resetPreset, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Read with createStringArrayList to match writeStringList in the Stub. A null list comes back as
   * null.
   */
  @Override public java.util.List getTariffs() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getTariffs, _data, _reply, 0);
      _reply.readException();
      // createStringArrayList builds a new ArrayList, so the returned list outlives the recycle in
      // finally.
      return _reply.createStringArrayList();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Same reply layout as getTariffs: a string list built into a new ArrayList, or null.
   */
  @Override public java.util.List getItemizedExtraDescriptions() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getItemizedExtraDescriptions, _data, _reply, 0);
      _reply.readException();
      return _reply.createStringArrayList();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Read with readHashMap to match writeMap in the Stub. Keys and values are read with this class
   * loader, and a null map comes back as null.
   */
  @Override public java.util.Map getSystemTotals() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getSystemTotals, _data, _reply, 0);
      _reply.readException();
      // The HashMap is fully built before finally recycles the reply. Key and value types are
      // whatever the Stub wrote, so the caller must cast them.
      return _reply.readHashMap(getClass().getClassLoader());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Same layout as getSystemTotals, under its own transaction code; a new map is built on each
   * call.
   */
  @Override public java.util.Map getUserTotals() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getUserTotals, _data, _reply, 0);
      _reply.readException();
      return _reply.readHashMap(getClass().getClassLoader());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * A void call still reads the status header, so an exception thrown by the Stub is rethrown here.
   */
  @Override public void disableRoofLight() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_disableRoofLight, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Void, so success is shown only by the absence of an exception.
   */
  @Override public void sendToBack() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_sendToBack, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Void, unlike disableOBD, which returns a boolean.
   */
  @Override public void enableOBD() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_enableOBD, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Void and token only; the outcome shows only through an exception.
   */
  @Override public void bringToFront() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_bringToFront, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Void and token only; isRoofLightEnabled is the separate call that reads the state.
   */
  @Override public void enableRoofLight() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_enableRoofLight, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Written in the same string, int, double order as setItemizedExtra. Because the call is void, a
   * rejected discount shows only as an exception.
   */
  @Override public void setDiscount(java.lang.String name, int type, double amount) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      _data.writeInt(type);
      _data.writeDouble(amount);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setDiscount, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * The key is the only argument; a null key arrives as null.
   */
  @Override public void setLicenseKey(java.lang.String licenseKey) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(licenseKey);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setLicenseKey, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Two strings go in the order key, then data. Because both are strings, swapping them would not
   * fail here but would deliver each one in the other's place.
   */
  @Override public void setLicenseKeyWithData(java.lang.String licenseKey, java.lang.String data) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(licenseKey);
      _data.writeString(data);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setLicenseKeyWithData, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * A boolean argument travels as an int, 1 for true and 0 for false.
   */
  @Override public boolean backupPreferences(boolean flag) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeInt(((flag)?(1):(0)));
      mRemote.transact(TaximeterServiceStub.TRANSACTION_backupPreferences, _data, _reply, 0);
      _reply.readException();
      // The reply boolean uses the same int encoding in the other direction, with any nonzero
      // value read as true.
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * One string argument, in the same layout as setLicenseKey but under its own transaction code.
   */
  @Override public void setPOSPrintLicenseKey(java.lang.String licenseKey) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(licenseKey);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setPOSPrintLicenseKey, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * Uses the same boolean-as-int encoding as backupPreferences; isSilenced reads the value back
   * through its own transaction.
   */
  @Override public boolean setSilenced(boolean silenced) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeInt(((silenced)?(1):(0)));
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setSilenced, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }
}
