package app.proxy;

import android.os.Binder;

/**
 * Server side of ITaximeterService. Subclasses supply the method bodies. onTransact reads each
 * call's arguments in the order and types the proxy writes them, and it writes a status header
 * before any result.
 */
public abstract class TaximeterServiceStub extends Binder implements com.welbenix.android.taximeter.ITaximeterService {
  /**
   * This must equal the token the proxy writes for every call. Otherwise enforceInterface throws a
   * SecurityException and the call never reaches the implementation.
   */
  private static final java.lang.String DESCRIPTOR = "com.welbenix.android.taximeter.ITaximeterService";

  public TaximeterServiceStub() {
    // Registering this object under DESCRIPTOR lets queryLocalInterface in the same process hand
    // back the object itself instead of a proxy.
    attachInterface(this, DESCRIPTOR);
  }

  /**
   * Cast an IBinder object into a com.welbenix.android.taximeter.ITaximeterService interface,
   * generating a proxy if needed.
   */
  public static com.welbenix.android.taximeter.ITaximeterService asInterface(android.os.IBinder obj) {
    // A null binder gives a null service rather than a proxy around nothing, so callers must check
    // the result.
    if ((obj==null)) {
      return null;
    }
    // In the same process the local object is returned and calls go straight to the implementation
    // with no Parcel. Arguments and results are then shared Java objects rather than unmarshalled
    // ones.
    android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
    if (((iin!=null)&&(iin instanceof com.welbenix.android.taximeter.ITaximeterService))) {
      return ((com.welbenix.android.taximeter.ITaximeterService)iin);
    }
    // Any other binder is wrapped so that each interface call is marshalled into a transaction.
    return new TaximeterServiceProxy(obj);
  }

  @Override public android.os.IBinder asBinder() {
    return this;
  }

  /**
   * Returns true when the code was handled here. Codes with no case are passed to Binder, which
   * handles its own system codes and returns false for the rest.
   */
  @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
    java.lang.String descriptor = DESCRIPTOR;
    // Only codes in the user range carry an interface token. System codes such as
    // INTERFACE_TRANSACTION lie outside it and would fail the check.
    if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
      data.enforceInterface(descriptor);
    }
    switch (code) {
      // Answers a descriptor query with no token check, since this code is outside the checked
      // range.
      case INTERFACE_TRANSACTION: {
        reply.writeString(descriptor);
        return true;
      }
    }
    // Every case follows one rule. Read the arguments in exactly the proxy's order and types, call
    // the implementation, then write the no-exception header before the result. The proxy reads
    // that header first, so writing the result earlier would break decoding. If the implementation
    // throws a runtime exception, the header is never written and the Binder framework reports the
    // exception to the caller instead.
    switch (code) {
      case TRANSACTION_hasBytes: {
        boolean _result = this.hasBytes();
        reply.writeNoException();
        // Booleans travel as an int, 1 for true and 0 for false. The proxy must read an int, not a
        // byte.
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isCaseActive: {
        boolean _result = this.isCaseActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getDoLabel: {
        java.lang.String _result = this.getDoLabel();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_getTrueLabel: {
        java.lang.String _result = this.getTrueLabel();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_getNewLabel: {
        java.lang.String _result = this.getNewLabel();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_getElseTotal: {
        double _result = this.getElseTotal();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_getByteTotal: {
        double _result = this.getByteTotal();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_getByteCount: {
        int _result = this.getByteCount();
        reply.writeNoException();
        reply.writeInt(_result);
        break;
      }
      case TRANSACTION_hasByteCode: {
        int _arg0;
        // One int argument. An out-of-range value reaches hasByteCode unchanged, so that method
        // must judge it.
        _arg0 = data.readInt();
        boolean _result = this.hasByteCode(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_hasNewName: {
        java.lang.String _arg0;
        // readString returns null when the caller sent null, so hasNewName and the other name
        // checks must accept a null name.
        _arg0 = data.readString();
        boolean _result = this.hasNewName(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_hasByteAmount: {
        double _arg0;
        // The amount arrives as a double. NaN and infinities pass through unchanged.
        _arg0 = data.readDouble();
        boolean _result = this.hasByteAmount(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isNullActive: {
        boolean _result = this.isNullActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isTrueActive: {
        boolean _result = this.isTrueActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isLongActive: {
        boolean _result = this.isLongActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_hasNewAmount: {
        double _arg0;
        _arg0 = data.readDouble();
        boolean _result = this.hasNewAmount(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isGotoActive: {
        boolean _result = this.isGotoActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getClassCount: {
        int _result = this.getClassCount();
        reply.writeNoException();
        reply.writeInt(_result);
        break;
      }
      case TRANSACTION_getByteRate: {
        // This result is written as a float, not a double. The proxy must read it with readFloat
        // or every later value in the reply shifts.
        float _result = this.getByteRate();
        reply.writeNoException();
        reply.writeFloat(_result);
        break;
      }
      case TRANSACTION_getDoTotal: {
        double _result = this.getDoTotal();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_getFloatTotal: {
        double _result = this.getFloatTotal();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_getFalseTotal: {
        double _result = this.getFalseTotal();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_setByteName: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        // Setters return nothing, but they still write the header so that the proxy's exception
        // check succeeds.
        this.setByteName(_arg0);
        reply.writeNoException();
        break;
      }
      case TRANSACTION_setDoName: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        this.setDoName(_arg0);
        reply.writeNoException();
        break;
      }
      case TRANSACTION_getIntLabel: {
        java.lang.String _result = this.getIntLabel();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_hasGotoName: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.hasGotoName(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getClassLabel: {
        java.lang.String _result = this.getClassLabel();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_isNewActive: {
        boolean _result = this.isNewActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isCatchActive: {
        boolean _result = this.isCatchActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isSuperActive: {
        boolean _result = this.isSuperActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_hasTrueName: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.hasTrueName(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getForLabel: {
        java.lang.String _result = this.getForLabel();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_hasForName: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.hasForName(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_resetClass: {
        // Reset calls take no arguments, and their reply holds only the status header.
        this.resetClass();
        reply.writeNoException();
        break;
      }
      case TRANSACTION_resetGoto: {
        this.resetGoto();
        reply.writeNoException();
        break;
      }
      case TRANSACTION_hasDo: {
        boolean _result = this.hasDo();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_resetDo: {
        this.resetDo();
        reply.writeNoException();
        break;
      }
      case TRANSACTION_isTryActive: {
        boolean _result = this.isTryActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isIfActive: {
        boolean _result = this.isIfActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isCharActive: {
        boolean _result = this.isCharActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_hasByteName: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.hasByteName(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getByteLabel: {
        java.lang.String _result = this.getByteLabel();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_getFinalLabel: {
        java.lang.String _result = this.getFinalLabel();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_isVoidActive: {
        boolean _result = this.isVoidActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isFloatActive: {
        boolean _result = this.isFloatActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getNewTotal: {
        double _result = this.getNewTotal();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_getElseLabel: {
        java.lang.String _result = this.getElseLabel();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_getGotoLabel: {
        java.lang.String _result = this.getGotoLabel();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_getClassTotal: {
        double _result = this.getClassTotal();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_getFloatLabel: {
        java.lang.String _result = this.getFloatLabel();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_setDoFlag: {
        boolean _arg0;
        // Any nonzero int decodes as true, so 2 or -1 are read the same as 1.
        _arg0 = (0!=data.readInt());
        boolean _result = this.setDoFlag(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isFalseActive: {
        boolean _result = this.isFalseActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isForActive: {
        boolean _result = this.isForActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getByteLabelFor: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        // One string in, one string out. Either may be null, and writeString(null) reaches the
        // proxy as null.
        java.lang.String _result = this.getByteLabelFor(_arg0);
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_setByteFlag: {
        boolean _arg0;
        _arg0 = (0!=data.readInt());
        boolean _result = this.setByteFlag(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_hasClassName: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.hasClassName(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_hasFloatName: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.hasFloatName(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isBreakActive: {
        boolean _result = this.isBreakActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_mapDo: {
        // writeMap writes each key and value with writeValue. Entries must be types a Parcel can
        // write, or marshalling throws a RuntimeException after the header is already in the
        // reply. A null map reaches the proxy as null.
        java.util.Map _result = this.mapDo();
        reply.writeNoException();
        reply.writeMap(_result);
        break;
      }
      case TRANSACTION_mapBytes: {
        // The same rules as mapDo apply to mapBytes: Parcel-writable keys and values, and null
        // passes through as null.
        java.util.Map _result = this.mapBytes();
        reply.writeNoException();
        reply.writeMap(_result);
        break;
      }
      case TRANSACTION_isShortActive: {
        boolean _result = this.isShortActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isElseActive: {
        boolean _result = this.isElseActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isIntActive: {
        boolean _result = this.isIntActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getFalseLabel: {
        java.lang.String _result = this.getFalseLabel();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_addByteList: {
        java.util.List _arg0;
        // createStringArrayList gives null when the caller sent a null list, so addByteList and
        // addDoList must accept null as well as an empty list.
        _arg0 = data.createStringArrayList();
        boolean _result = this.addByteList(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_addDoList: {
        java.util.List _arg0;
        _arg0 = data.createStringArrayList();
        boolean _result = this.addDoList(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_listDo: {
        java.util.List _result = this.listDo();
        reply.writeNoException();
        // Every element must be a String, because writeStringList writes each one as a string. A
        // null list is sent as null.
        reply.writeStringList(_result);
        break;
      }
      case TRANSACTION_addByteEntry: {
        java.lang.String _arg0;
        int _arg1;
        double _arg2;
        // Name, count and amount are read in this order: string, int, double. Changing the order
        // here without changing the proxy's writes decodes garbage without any error.
        _arg0 = data.readString();
        _arg1 = data.readInt();
        _arg2 = data.readDouble();
        boolean _result = this.addByteEntry(_arg0, _arg1, _arg2);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getByteTotalFor: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        // The name may be null. A double is always written back, so the implementation must return
        // a number even for an unknown name.
        double _result = this.getByteTotalFor(_arg0);
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_setByteEntry: {
        java.lang.String _arg0;
        int _arg1;
        double _arg2;
        _arg0 = data.readString();
        _arg1 = data.readInt();
        _arg2 = data.readDouble();
        // setByteEntry uses the same argument layout as addByteEntry but returns no result.
        this.setByteEntry(_arg0, _arg1, _arg2);
        reply.writeNoException();
        break;
      }
      case TRANSACTION_getDoCount: {
        int _result = this.getDoCount();
        reply.writeNoException();
        reply.writeInt(_result);
        break;
      }
      case TRANSACTION_isFinalActive: {
        boolean _result = this.isFinalActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_resetNew: {
        this.resetNew();
        reply.writeNoException();
        break;
      }
      case TRANSACTION_resetBytes: {
        this.resetBytes();
        reply.writeNoException();
        break;
      }
      case TRANSACTION_listBytes: {
        java.util.List _result = this.listBytes();
        reply.writeNoException();
        reply.writeStringList(_result);
        break;
      }
      case TRANSACTION_hasFalseName: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.hasFalseName(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_hasDoName: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.hasDoName(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_hasClass: {
        boolean _result = this.hasClass();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_setBytePair: {
        java.lang.String _arg0;
        java.lang.String _arg1;
        _arg0 = data.readString();
        _arg1 = data.readString();
        // The first string read is the first parameter. Swapping the reads would silently swap the
        // pair.
        this.setBytePair(_arg0, _arg1);
        reply.writeNoException();
        break;
      }
      case TRANSACTION_getForTotal: {
        double _result = this.getForTotal();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_getNewCount: {
        int _result = this.getNewCount();
        reply.writeNoException();
        reply.writeInt(_result);
        break;
      }
      case TRANSACTION_isConstActive: {
        boolean _result = this.isConstActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_hasDoAmount: {
        double _arg0;
        _arg0 = data.readDouble();
        boolean _result = this.hasDoAmount(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getGotoTotal: {
        double _result = this.getGotoTotal();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_isThisActive: {
        boolean _result = this.isThisActive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getBreakLabel: {
        java.lang.String _result = this.getBreakLabel();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_hasElseName: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.hasElseName(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // An unknown code in the user range passed the token check above and still falls through to
      // Binder, which returns false.
      default: {
        return super.onTransact(code, data, reply, flags);
      }
    }
    // Returning true tells the framework that the reply Parcel holds a valid answer.
    return true;
  }

  /**
   * The codes are dense offsets from FIRST_CALL_TRANSACTION, from 0 to 85, and must match the
   * proxy's constants exactly. Inserting a method in the middle shifts every later code, so a
   * client built with the old numbering would call the wrong method.
   */
  static final int TRANSACTION_hasBytes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  static final int TRANSACTION_isCaseActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
  static final int TRANSACTION_getDoLabel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
  static final int TRANSACTION_getTrueLabel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
  static final int TRANSACTION_getNewLabel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
  static final int TRANSACTION_getElseTotal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
  static final int TRANSACTION_getByteTotal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
  static final int TRANSACTION_getByteCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
  static final int TRANSACTION_hasByteCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
  static final int TRANSACTION_hasNewName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
  static final int TRANSACTION_hasByteAmount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
  static final int TRANSACTION_isNullActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
  static final int TRANSACTION_isTrueActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
  static final int TRANSACTION_isLongActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
  static final int TRANSACTION_hasNewAmount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
  static final int TRANSACTION_isGotoActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
  static final int TRANSACTION_getClassCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
  static final int TRANSACTION_getByteRate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
  static final int TRANSACTION_getDoTotal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
  static final int TRANSACTION_getFloatTotal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
  static final int TRANSACTION_getFalseTotal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
  static final int TRANSACTION_setByteName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
  static final int TRANSACTION_setDoName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
  static final int TRANSACTION_getIntLabel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
  static final int TRANSACTION_hasGotoName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
  static final int TRANSACTION_getClassLabel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
  static final int TRANSACTION_isNewActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
  static final int TRANSACTION_isCatchActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
  static final int TRANSACTION_isSuperActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
  static final int TRANSACTION_hasTrueName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
  static final int TRANSACTION_getForLabel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
  static final int TRANSACTION_hasForName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
  static final int TRANSACTION_resetClass = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
  static final int TRANSACTION_resetGoto = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
  static final int TRANSACTION_hasDo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
  static final int TRANSACTION_resetDo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
  static final int TRANSACTION_isTryActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
  static final int TRANSACTION_isIfActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
  static final int TRANSACTION_isCharActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
  static final int TRANSACTION_hasByteName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
  static final int TRANSACTION_getByteLabel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
  static final int TRANSACTION_getFinalLabel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
  static final int TRANSACTION_isVoidActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
  static final int TRANSACTION_isFloatActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
  static final int TRANSACTION_getNewTotal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
  static final int TRANSACTION_getElseLabel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
  static final int TRANSACTION_getGotoLabel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
  static final int TRANSACTION_getClassTotal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
  static final int TRANSACTION_getFloatLabel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
  static final int TRANSACTION_setDoFlag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 49);
  static final int TRANSACTION_isFalseActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 50);
  static final int TRANSACTION_isForActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 51);
  static final int TRANSACTION_getByteLabelFor = (android.os.IBinder.FIRST_CALL_TRANSACTION + 52);
  static final int TRANSACTION_setByteFlag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 53);
  static final int TRANSACTION_hasClassName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 54);
  static final int TRANSACTION_hasFloatName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 55);
  static final int TRANSACTION_isBreakActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 56);
  static final int TRANSACTION_mapDo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 57);
  static final int TRANSACTION_mapBytes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 58);
  static final int TRANSACTION_isShortActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 59);
  static final int TRANSACTION_isElseActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 60);
  static final int TRANSACTION_isIntActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 61);
  static final int TRANSACTION_getFalseLabel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 62);
  static final int TRANSACTION_addByteList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 63);
  static final int TRANSACTION_addDoList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 64);
  static final int TRANSACTION_listDo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 65);
  static final int TRANSACTION_addByteEntry = (android.os.IBinder.FIRST_CALL_TRANSACTION + 66);
  static final int TRANSACTION_getByteTotalFor = (android.os.IBinder.FIRST_CALL_TRANSACTION + 67);
  static final int TRANSACTION_setByteEntry = (android.os.IBinder.FIRST_CALL_TRANSACTION + 68);
  static final int TRANSACTION_getDoCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 69);
  static final int TRANSACTION_isFinalActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 70);
  static final int TRANSACTION_resetNew = (android.os.IBinder.FIRST_CALL_TRANSACTION + 71);
  static final int TRANSACTION_resetBytes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 72);
  static final int TRANSACTION_listBytes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 73);
  static final int TRANSACTION_hasFalseName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 74);
  static final int TRANSACTION_hasDoName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 75);
  static final int TRANSACTION_hasClass = (android.os.IBinder.FIRST_CALL_TRANSACTION + 76);
  static final int TRANSACTION_setBytePair = (android.os.IBinder.FIRST_CALL_TRANSACTION + 77);
  static final int TRANSACTION_getForTotal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 78);
  static final int TRANSACTION_getNewCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 79);
  static final int TRANSACTION_isConstActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 80);
  static final int TRANSACTION_hasDoAmount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 81);
  static final int TRANSACTION_getGotoTotal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 82);
  static final int TRANSACTION_isThisActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 83);
  static final int TRANSACTION_getBreakLabel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 84);
  /**
   * This is the highest code, FIRST_CALL_TRANSACTION + 85. A new method takes + 86, which stays
   * far below LAST_CALL_TRANSACTION.
   */
  static final int TRANSACTION_hasElseName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 85);
}
