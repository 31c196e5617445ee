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

  private final android.os.IBinder mRemote;

  public TaximeterServiceProxy(android.os.IBinder remote) {
    mRemote = remote;
  }

  @Override public android.os.IBinder asBinder() {
    return mRemote;
  }

  public java.lang.String getInterfaceDescriptor() {
    return DESCRIPTOR;
  }

  // Every method follows one rule. The transact flag is 0, so each call waits for the reply, and
  // readException rethrows what the Stub reported before any result is read. Both parcels are
  // recycled whether or not the call succeeded.

  /**
   * Name, code and amount are written in the order the Stub reads them: string, int, double.
   */
  @Override public boolean addByteEntry(java.lang.String name, int code, double amount) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      _data.writeInt(code);
      _data.writeDouble(amount);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_addByteEntry, _data, _reply, 0);
      _reply.readException();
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
  @Override public boolean addByteList(java.util.List entries) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeStringList(entries);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_addByteList, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean addDoList(java.util.List entries) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeStringList(entries);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_addDoList, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public int getByteCount() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getByteCount, _data, _reply, 0);
      _reply.readException();
      return _reply.readInt();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public int getClassCount() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getClassCount, _data, _reply, 0);
      _reply.readException();
      return _reply.readInt();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public int getDoCount() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getDoCount, _data, _reply, 0);
      _reply.readException();
      return _reply.readInt();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public int getNewCount() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getNewCount, _data, _reply, 0);
      _reply.readException();
      return _reply.readInt();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public double getByteTotal() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getByteTotal, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public double getByteTotalFor(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getByteTotalFor, _data, _reply, 0);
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
  @Override public float getByteRate() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getByteRate, _data, _reply, 0);
      _reply.readException();
      return _reply.readFloat();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getByteLabel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getByteLabel, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getByteLabelFor(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getByteLabelFor, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getBreakLabel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getBreakLabel, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public double getClassTotal() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getClassTotal, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getClassLabel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getClassLabel, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public double getDoTotal() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getDoTotal, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getDoLabel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getDoLabel, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public double getElseTotal() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getElseTotal, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getElseLabel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getElseLabel, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public double getFalseTotal() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getFalseTotal, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getFalseLabel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getFalseLabel, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getFinalLabel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getFinalLabel, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public double getFloatTotal() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getFloatTotal, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getFloatLabel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getFloatLabel, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public double getForTotal() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getForTotal, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getForLabel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getForLabel, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public double getGotoTotal() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getGotoTotal, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getGotoLabel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getGotoLabel, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getIntLabel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getIntLabel, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public double getNewTotal() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getNewTotal, _data, _reply, 0);
      _reply.readException();
      return _reply.readDouble();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getNewLabel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getNewLabel, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.lang.String getTrueLabel() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_getTrueLabel, _data, _reply, 0);
      _reply.readException();
      return _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasByteAmount(double amount) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeDouble(amount);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasByteAmount, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasByteCode(int code) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeInt(code);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasByteCode, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasByteName(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasByteName, _data, _reply, 0);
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
  @Override public boolean hasBytes() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasBytes, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasClass() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasClass, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasClassName(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasClassName, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasDo() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasDo, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasDoAmount(double amount) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeDouble(amount);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasDoAmount, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasDoName(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasDoName, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasElseName(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasElseName, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasFalseName(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasFalseName, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasFloatName(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasFloatName, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasForName(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasForName, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasGotoName(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasGotoName, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasNewAmount(double amount) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeDouble(amount);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasNewAmount, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasNewName(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasNewName, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean hasTrueName(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_hasTrueName, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isBreakActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isBreakActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isCaseActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isCaseActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isCatchActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isCatchActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isCharActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isCharActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isConstActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isConstActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isElseActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isElseActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isFalseActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isFalseActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isFinalActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isFinalActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isFloatActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isFloatActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isForActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isForActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isGotoActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isGotoActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isIfActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isIfActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isIntActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isIntActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isLongActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isLongActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isNewActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isNewActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isNullActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isNullActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isShortActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isShortActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isSuperActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isSuperActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isThisActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isThisActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isTrueActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isTrueActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isTryActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isTryActive, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean isVoidActive() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_isVoidActive, _data, _reply, 0);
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
  @Override public java.util.List listBytes() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_listBytes, _data, _reply, 0);
      _reply.readException();
      return _reply.createStringArrayList();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.util.List listDo() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_listDo, _data, _reply, 0);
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
  @Override public java.util.Map mapBytes() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_mapBytes, _data, _reply, 0);
      _reply.readException();
      return _reply.readHashMap(getClass().getClassLoader());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public java.util.Map mapDo() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_mapDo, _data, _reply, 0);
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
  @Override public void resetBytes() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_resetBytes, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public void resetClass() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_resetClass, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public void resetDo() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_resetDo, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public void resetGoto() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_resetGoto, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public void resetNew() throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_resetNew, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public void setByteEntry(java.lang.String name, int code, double amount) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      _data.writeInt(code);
      _data.writeDouble(amount);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setByteEntry, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public void setByteName(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setByteName, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public void setBytePair(java.lang.String key, java.lang.String value) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(key);
      _data.writeString(value);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setBytePair, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  /**
   * A boolean argument travels as an int, 1 for true and 0 for false.
   */
  @Override public boolean setByteFlag(boolean flag) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeInt(((flag)?(1):(0)));
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setByteFlag, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public void setDoName(java.lang.String name) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeString(name);
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setDoName, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override public boolean setDoFlag(boolean flag) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken(DESCRIPTOR);
      _data.writeInt(((flag)?(1):(0)));
      mRemote.transact(TaximeterServiceStub.TRANSACTION_setDoFlag, _data, _reply, 0);
      _reply.readException();
      return (0!=_reply.readInt());
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }
}
