/*
 * Receives Binder transactions for the taximeter service interface, calls the matching abstract
 * method for each one, and writes the result into the reply parcel. asInterface gives a caller the
 * stub object itself when the binder is local and registered under the descriptor, and otherwise
 * wraps the binder in a TaximeterServiceProxy that sends the calls across processes. The
 * constructor registers the stub under the descriptor, which is what lets queryLocalInterface find
 * it. Each call code is FIRST_CALL_TRANSACTION plus a fixed offset. Both sides must write and read
 * the arguments and results in the same order and with the same types, or the parcel contents are
 * misread.
 */
package app.proxy;

import android.os.Binder;

/**
 * Subclasses supply the service methods; the stub only unpacks arguments, calls those methods and
 * packs their results. Remote calls arrive on binder pool threads and can run at the same time, so
 * any meter state a subclass shares between methods needs its own synchronization.
 */
public abstract class TaximeterServiceStub extends Binder implements com.welbenix.android.taximeter.ITaximeterService {
  /**
   * The same string is used for attachInterface and for the token that enforceInterface checks,
   * and clients must write exactly this token, so changing it makes every existing caller fail the
   * check.
   */
  private static final java.lang.String DESCRIPTOR = "com.welbenix.android.taximeter.ITaximeterService";

  public TaximeterServiceStub() {
    // Without this registration queryLocalInterface would return null, and even in-process callers
    // would get a proxy and pay for parcel marshalling.
    attachInterface(this, DESCRIPTOR);
  }

  /**
   * Cast an IBinder object into a com.welbenix.android.taximeter.ITaximeterService interface,
   * generating a proxy if needed.
   */
  public static com.welbenix.android.taximeter.ITaximeterService asInterface(android.os.IBinder obj) {
    // A null binder yields null rather than a proxy, so callers must check the result before use.
    if ((obj==null)) {
      return null;
    }
    // For a binder from another process this returns null; only a local binder registered with
    // this descriptor returns its attached object.
    android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
    if (((iin!=null)&&(iin instanceof com.welbenix.android.taximeter.ITaximeterService))) {
      return ((com.welbenix.android.taximeter.ITaximeterService)iin);
    }
    // Each call with a remote binder builds a new proxy, so callers that keep the returned object
    // avoid creating one per use.
    return new TaximeterServiceProxy(obj);
  }

  @Override public android.os.IBinder asBinder() {
    // The stub is its own binder, so handing this object to the platform exposes the transactions
    // handled in onTransact.
    return this;
  }

  /**
   * data holds the interface token followed by the arguments in declaration order, and reply
   * receives a status header followed by the result; returning true tells Binder the code was
   * handled.
   */
  @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
    java.lang.String descriptor = DESCRIPTOR;
    // Only user call codes, from FIRST_CALL_TRANSACTION (1) to LAST_CALL_TRANSACTION, carry the
    // token; enforceInterface reads it and throws SecurityException on a mismatch, so a client
    // must write the token before any argument. Platform codes such as INTERFACE_TRANSACTION fall
    // outside this range and skip the check.
    if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
      data.enforceInterface(descriptor);
    }
    switch (code) {
      // Answers the platform's descriptor query with the descriptor string alone, with no status
      // header, and returns before the call switch is reached.
      case INTERFACE_TRANSACTION: {
        reply.writeString(descriptor);
        return true;
      }
    }
    switch (code) {
      // Each case reads its arguments in order, calls the method, writes the status header and
      // then the result. Boolean results travel as an int, 1 for true and 0 for false, so the
      // client must read an int and compare it with zero.
      case TRANSACTION_isAppRunning: {
        // An exception thrown by an implementation method leaves the switch before
        // writeNoException, so this code writes neither the status header nor a result for that
        // call.
        boolean _result = this.isAppRunning();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isMeterReady: {
        boolean _result = this.isMeterReady();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // writeString also carries null, so a null preset reaches the client as null, as do the
      // other string results below.
      case TRANSACTION_getPreset: {
        java.lang.String _result = this.getPreset();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_getTariff: {
        java.lang.String _result = this.getTariff();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_getCurrency: {
        java.lang.String _result = this.getCurrency();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      // Doubles go through as written, with no rounding or range check here, so an extras value of
      // 12.345 reaches the client as 12.345.
      case TRANSACTION_getExtras: {
        double _result = this.getExtras();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      // Fare, displayed fare, tax and total are separate transactions with separate replies, so
      // reading them one after another can mix values taken at different moments if the meter
      // changes in between.
      case TRANSACTION_getFare: {
        double _result = this.getFare();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_getState: {
        // The state is a bare int with no range check on this side; setState below receives client
        // values just as unchecked.
        int _result = this.getState();
        reply.writeNoException();
        reply.writeInt(_result);
        break;
      }
      case TRANSACTION_setState: {
        int _arg0;
        // One int argument. An out-of-range value reaches setState unchanged, so that method
        // must judge it.
        _arg0 = data.readInt();
        boolean _result = this.setState(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_setTariff: {
        java.lang.String _arg0;
        // readString returns null when the caller sent null, so setTariff and the other string
        // calls must accept a null string.
        _arg0 = data.readString();
        boolean _result = this.setTariff(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_setExtras: {
        double _arg0;
        // The double is not checked for sign or NaN, so a value such as -5.0 reaches setExtras
        // unchanged; incExtras below gets the same treatment.
        _arg0 = data.readDouble();
        boolean _result = this.setExtras(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_toggleTotalFare: {
        // Calls without arguments send only the token, so their request parcel ends right after
        // it.
        boolean _result = this.toggleTotalFare();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isTotalFare: {
        boolean _result = this.isTotalFare();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isAPIEnabled: {
        boolean _result = this.isAPIEnabled();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_incExtras: {
        double _arg0;
        _arg0 = data.readDouble();
        boolean _result = this.incExtras(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // shutdown reports its outcome as a boolean; the stub writes it and does not end the service
      // by itself.
      case TRANSACTION_shutdown: {
        boolean _result = this.shutdown();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // The OBD speed is written as an int, while the fuel level below is a float written with
      // writeFloat; a client that reads either with the wrong method misreads the bytes.
      case TRANSACTION_getOBDSpeed: {
        int _result = this.getOBDSpeed();
        reply.writeNoException();
        reply.writeInt(_result);
        break;
      }
      case TRANSACTION_getOBDFuelLevel: {
        float _result = this.getOBDFuelLevel();
        reply.writeNoException();
        reply.writeFloat(_result);
        break;
      }
      case TRANSACTION_getDisplayedFare: {
        double _result = this.getDisplayedFare();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_getTax: {
        double _result = this.getTax();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_getTotalFare: {
        double _result = this.getTotalFare();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_setLicenseKey: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        // Calls without a result still write the header so that the proxy's exception
        // check succeeds.
        this.setLicenseKey(_arg0);
        reply.writeNoException();
        break;
      }
      // This call reads one possibly null string and sends back nothing but the header, as
      // setLicenseKey above does.
      case TRANSACTION_setPOSPrintLicenseKey: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        this.setPOSPrintLicenseKey(_arg0);
        reply.writeNoException();
        break;
      }
      case TRANSACTION_getAPIVersion: {
        java.lang.String _result = this.getAPIVersion();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      // The startup string is passed on without checks, null included, and the boolean result is
      // encoded as 1 or 0.
      case TRANSACTION_startup: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.startup(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getSerialNumber: {
        java.lang.String _result = this.getSerialNumber();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      // The lock check and the lock and unlock calls are separate transactions, so another client
      // can change the lock between a check and the call that follows it.
      case TRANSACTION_areSettingsLocked: {
        boolean _result = this.areSettingsLocked();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_lockSettings: {
        boolean _result = this.lockSettings();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_unlockSettings: {
        boolean _result = this.unlockSettings();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_setPreset: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.setPreset(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getPresetVersion: {
        java.lang.String _result = this.getPresetVersion();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      // Only the string argument crosses the binder here; any download happens inside the
      // implementation, on the binder thread that handles the call, so the caller waits for the
      // reply.
      case TRANSACTION_downloadPresets: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.downloadPresets(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_sendToBack: {
        // Calls without arguments or result get a reply that holds only the status header.
        this.sendToBack();
        reply.writeNoException();
        break;
      }
      case TRANSACTION_bringToFront: {
        this.bringToFront();
        reply.writeNoException();
        break;
      }
      // enableOBD below returns nothing, while disableOBD returns a boolean, so their replies
      // differ in length; the client must read an int only for disableOBD.
      case TRANSACTION_isOBDEnabled: {
        boolean _result = this.isOBDEnabled();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_enableOBD: {
        this.enableOBD();
        reply.writeNoException();
        break;
      }
      case TRANSACTION_isPresetLocked: {
        boolean _result = this.isPresetLocked();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_lockPreset: {
        boolean _result = this.lockPreset();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_unlockPreset: {
        boolean _result = this.unlockPreset();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // The whole XML document travels as one string in a single parcel, so its size is limited by
      // the binder transaction buffer, and getPresetXML below has the same limit.
      case TRANSACTION_setPresetXML: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.setPresetXML(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getPresetXML: {
        java.lang.String _result = this.getPresetXML();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      // The last error arrives as a string that may be null; it is a separate call, so an error it
      // reports may come from a call other than the client's last one.
      case TRANSACTION_getLastError: {
        java.lang.String _result = this.getLastError();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_resetPreset: {
        boolean _result = this.resetPreset();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_restorePreferences: {
        boolean _result = this.restorePreferences();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // getDiscount returns a single double, while setDiscount further down takes three arguments,
      // so the two calls do not share a layout.
      case TRANSACTION_getDiscount: {
        double _result = this.getDiscount();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_getCurrencyCode: {
        java.lang.String _result = this.getCurrencyCode();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_getTariffDescription: {
        java.lang.String _result = this.getTariffDescription();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      // Tip, like the other money values, is sent as a raw double.
      case TRANSACTION_getTip: {
        double _result = this.getTip();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_getDownloadURL: {
        java.lang.String _result = this.getDownloadURL();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_setSilenced: {
        boolean _arg0;
        // A boolean argument arrives as an int and any nonzero value counts as true, so a client
        // that sends 2 is read as true, the same as 1.
        _arg0 = (0!=data.readInt());
        boolean _result = this.setSilenced(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isSilenced: {
        boolean _result = this.isSilenced();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_disableOBD: {
        boolean _result = this.disableOBD();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // The property name is read as a string that may be null, and the returned value, null
      // included, is written back as a string.
      case TRANSACTION_getSystemProperty: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        java.lang.String _result = this.getSystemProperty(_arg0);
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_backupPreferences: {
        boolean _arg0;
        // This argument is decoded the same way as in setSilenced: zero gives false, anything else
        // gives true.
        _arg0 = (0!=data.readInt());
        boolean _result = this.backupPreferences(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // suspend and resume each take one string and answer with a boolean; isSuspended reports the
      // state without arguments.
      case TRANSACTION_suspend: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.suspend(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_resume: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.resume(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isSuspended: {
        boolean _result = this.isSuspended();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // writeMap writes each key and value through writeValue, so each entry must be a type Parcel
      // can write or the write throws; an empty map arrives on the client as an empty map.
      case TRANSACTION_getUserTotals: {
        java.util.Map _result = this.getUserTotals();
        reply.writeNoException();
        reply.writeMap(_result);
        break;
      }
      case TRANSACTION_getSystemTotals: {
        // The same rules as getUserTotals apply to getSystemTotals: Parcel-writable keys and
        // values, and null passes through as null.
        java.util.Map _result = this.getSystemTotals();
        reply.writeNoException();
        reply.writeMap(_result);
        break;
      }
      // The read-only and updateable switches take no arguments; variants taking a password come
      // later as separate codes.
      case TRANSACTION_setMeterReadOnly: {
        boolean _result = this.setMeterReadOnly();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_setMeterUpdateable: {
        boolean _result = this.setMeterUpdateable();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_isMeterReadOnly: {
        boolean _result = this.isMeterReadOnly();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // The charge is sent as a string, not a double, so the client receives whatever text the
      // implementation produces.
      case TRANSACTION_getCharge: {
        java.lang.String _result = this.getCharge();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_setPaymentResult: {
        java.util.List _arg0;
        // createStringArrayList gives null when the caller sent a null list, so setPaymentResult and
        // setCustomerFeedback must accept null as well as an empty list.
        _arg0 = data.createStringArrayList();
        boolean _result = this.setPaymentResult(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_setCustomerFeedback: {
        java.util.List _arg0;
        _arg0 = data.createStringArrayList();
        boolean _result = this.setCustomerFeedback(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // writeStringList writes a count followed by each string; a null list is written as count -1
      // and arrives as null, and an empty list is written as count 0.
      case TRANSACTION_getItemizedExtraDescriptions: {
        java.util.List _result = this.getItemizedExtraDescriptions();
        reply.writeNoException();
        reply.writeStringList(_result);
        break;
      }
      // The three arguments are read as string, int, double, and this order is the wire layout;
      // for setItemizedExtra("x", 2, 3.5) the parcel holds the string, then 2, then 3.5, and a
      // client writing them in another order passes garbled values.
      case TRANSACTION_setItemizedExtra: {
        java.lang.String _arg0;
        int _arg1;
        double _arg2;
        _arg0 = data.readString();
        _arg1 = data.readInt();
        _arg2 = data.readDouble();
        boolean _result = this.setItemizedExtra(_arg0, _arg1, _arg2);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // The string argument selects the item, and the double result comes back without any sign
      // that the item was unknown.
      case TRANSACTION_getItemizedExtra: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        double _result = this.getItemizedExtra(_arg0);
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_setDiscount: {
        java.lang.String _arg0;
        int _arg1;
        double _arg2;
        _arg0 = data.readString();
        _arg1 = data.readInt();
        _arg2 = data.readDouble();
        // setDiscount uses the same argument layout as setItemizedExtra but returns no result.
        this.setDiscount(_arg0, _arg1, _arg2);
        reply.writeNoException();
        break;
      }
      // The substate is a bare int, sent like getState's result, with no range check.
      case TRANSACTION_getSubstate: {
        int _result = this.getSubstate();
        reply.writeNoException();
        reply.writeInt(_result);
        break;
      }
      case TRANSACTION_isRoofLightEnabled: {
        boolean _result = this.isRoofLightEnabled();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // Enabling and disabling the roof light both return nothing, unlike isRoofLightEnabled,
      // which writes a boolean.
      case TRANSACTION_enableRoofLight: {
        this.enableRoofLight();
        reply.writeNoException();
        break;
      }
      case TRANSACTION_disableRoofLight: {
        this.disableRoofLight();
        reply.writeNoException();
        break;
      }
      // The tariff names come back like the itemized descriptions: a count, then each string, or
      // -1 for null.
      case TRANSACTION_getTariffs: {
        java.util.List _result = this.getTariffs();
        reply.writeNoException();
        reply.writeStringList(_result);
        break;
      }
      case TRANSACTION_setMeterReadOnlyWithPassword: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        // The password travels as a plain string inside the parcel, and the stub does not check it
        // before the call; the updateable variant below does the same.
        boolean _result = this.setMeterReadOnlyWithPassword(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_setMeterUpdateableWithPassword: {
        java.lang.String _arg0;
        _arg0 = data.readString();
        boolean _result = this.setMeterUpdateableWithPassword(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // The permission check runs in the service's process, so the result reflects the service's
      // permissions rather than those of the caller.
      case TRANSACTION_hasRequiredPermissions: {
        boolean _result = this.hasRequiredPermissions();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_setLicenseKeyWithData: {
        java.lang.String _arg0;
        java.lang.String _arg1;
        // The two strings are read in order and passed in that order, so a client that writes them
        // swapped sends each value to the other parameter.
        _arg0 = data.readString();
        _arg1 = data.readString();
        this.setLicenseKeyWithData(_arg0, _arg1);
        reply.writeNoException();
        break;
      }
      // The tax values use three encodings: the rate is a double, the type an int and
      // inclusiveness a 1 or 0 int.
      case TRANSACTION_getTaxRate: {
        double _result = this.getTaxRate();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_getTaxType: {
        int _result = this.getTaxType();
        reply.writeNoException();
        reply.writeInt(_result);
        break;
      }
      case TRANSACTION_isTaxInclusive: {
        boolean _result = this.isTaxInclusive();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_setFlatRateFare: {
        double _arg0;
        // The flat fare double is passed without checks; getFlatRateFare and clearFlatRateFare
        // below read and clear it through separate calls.
        _arg0 = data.readDouble();
        boolean _result = this.setFlatRateFare(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      case TRANSACTION_getFlatRateFare: {
        double _result = this.getFlatRateFare();
        reply.writeNoException();
        reply.writeDouble(_result);
        break;
      }
      case TRANSACTION_clearFlatRateFare: {
        boolean _result = this.clearFlatRateFare();
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // The folder URI is returned as a string that may be null, not as a Uri object, so the
      // client must parse it.
      case TRANSACTION_getWorkingFolderUri: {
        java.lang.String _result = this.getWorkingFolderUri();
        reply.writeNoException();
        reply.writeString(_result);
        break;
      }
      case TRANSACTION_downloadPreferences: {
        java.lang.String _arg0;
        // The string argument may be null, and the boolean result is encoded as 1 or 0.
        _arg0 = data.readString();
        boolean _result = this.downloadPreferences(_arg0);
        reply.writeNoException();
        reply.writeInt(((_result)?(1):(0)));
        break;
      }
      // Codes that no case handles, including the platform's own dump and ping codes, go to
      // Binder.onTransact, which handles the codes it knows and returns false for the rest.
      default: {
        return super.onTransact(code, data, reply, flags);
      }
    }
    // Reached after any handled case, telling Binder that the reply is complete and can go back to
    // the caller.
    return true;
  }

  /**
   * Each code is FIRST_CALL_TRANSACTION (1) plus its offset, so isAppRunning is 1 and getFare, at
   * offset 6, is 7. Clients send these raw numbers, so renumbering or reordering an entry makes an
   * existing client reach a different method.
   */
  static final int TRANSACTION_isAppRunning = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  static final int TRANSACTION_isMeterReady = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
  static final int TRANSACTION_getPreset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
  static final int TRANSACTION_getTariff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
  static final int TRANSACTION_getCurrency = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
  static final int TRANSACTION_getExtras = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
  static final int TRANSACTION_getFare = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
  static final int TRANSACTION_getState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
  static final int TRANSACTION_setState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
  static final int TRANSACTION_setTariff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
  static final int TRANSACTION_setExtras = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
  static final int TRANSACTION_toggleTotalFare = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
  static final int TRANSACTION_isTotalFare = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
  static final int TRANSACTION_isAPIEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
  static final int TRANSACTION_incExtras = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
  static final int TRANSACTION_shutdown = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
  static final int TRANSACTION_getOBDSpeed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
  static final int TRANSACTION_getOBDFuelLevel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
  static final int TRANSACTION_getDisplayedFare = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
  static final int TRANSACTION_getTax = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
  static final int TRANSACTION_getTotalFare = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
  static final int TRANSACTION_setLicenseKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
  static final int TRANSACTION_setPOSPrintLicenseKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
  static final int TRANSACTION_getAPIVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
  static final int TRANSACTION_startup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
  static final int TRANSACTION_getSerialNumber = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
  static final int TRANSACTION_areSettingsLocked = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
  static final int TRANSACTION_lockSettings = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
  static final int TRANSACTION_unlockSettings = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
  static final int TRANSACTION_setPreset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
  static final int TRANSACTION_getPresetVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
  static final int TRANSACTION_downloadPresets = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
  static final int TRANSACTION_sendToBack = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
  static final int TRANSACTION_bringToFront = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
  static final int TRANSACTION_isOBDEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
  static final int TRANSACTION_enableOBD = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
  static final int TRANSACTION_isPresetLocked = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
  static final int TRANSACTION_lockPreset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
  static final int TRANSACTION_unlockPreset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
  static final int TRANSACTION_setPresetXML = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
  static final int TRANSACTION_getPresetXML = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
  static final int TRANSACTION_getLastError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
  static final int TRANSACTION_resetPreset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
  static final int TRANSACTION_restorePreferences = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
  static final int TRANSACTION_getDiscount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
  static final int TRANSACTION_getCurrencyCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
  static final int TRANSACTION_getTariffDescription = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
  static final int TRANSACTION_getTip = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
  static final int TRANSACTION_getDownloadURL = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
  static final int TRANSACTION_setSilenced = (android.os.IBinder.FIRST_CALL_TRANSACTION + 49);
  static final int TRANSACTION_isSilenced = (android.os.IBinder.FIRST_CALL_TRANSACTION + 50);
  static final int TRANSACTION_disableOBD = (android.os.IBinder.FIRST_CALL_TRANSACTION + 51);
  static final int TRANSACTION_getSystemProperty = (android.os.IBinder.FIRST_CALL_TRANSACTION + 52);
  static final int TRANSACTION_backupPreferences = (android.os.IBinder.FIRST_CALL_TRANSACTION + 53);
  static final int TRANSACTION_suspend = (android.os.IBinder.FIRST_CALL_TRANSACTION + 54);
  static final int TRANSACTION_resume = (android.os.IBinder.FIRST_CALL_TRANSACTION + 55);
  static final int TRANSACTION_isSuspended = (android.os.IBinder.FIRST_CALL_TRANSACTION + 56);
  static final int TRANSACTION_getUserTotals = (android.os.IBinder.FIRST_CALL_TRANSACTION + 57);
  static final int TRANSACTION_getSystemTotals = (android.os.IBinder.FIRST_CALL_TRANSACTION + 58);
  static final int TRANSACTION_setMeterReadOnly = (android.os.IBinder.FIRST_CALL_TRANSACTION + 59);
  static final int TRANSACTION_setMeterUpdateable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 60);
  static final int TRANSACTION_isMeterReadOnly = (android.os.IBinder.FIRST_CALL_TRANSACTION + 61);
  static final int TRANSACTION_getCharge = (android.os.IBinder.FIRST_CALL_TRANSACTION + 62);
  static final int TRANSACTION_setPaymentResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 63);
  static final int TRANSACTION_setCustomerFeedback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 64);
  static final int TRANSACTION_getItemizedExtraDescriptions = (android.os.IBinder.FIRST_CALL_TRANSACTION + 65);
  static final int TRANSACTION_setItemizedExtra = (android.os.IBinder.FIRST_CALL_TRANSACTION + 66);
  static final int TRANSACTION_getItemizedExtra = (android.os.IBinder.FIRST_CALL_TRANSACTION + 67);
  static final int TRANSACTION_setDiscount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 68);
  static final int TRANSACTION_getSubstate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 69);
  static final int TRANSACTION_isRoofLightEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 70);
  static final int TRANSACTION_enableRoofLight = (android.os.IBinder.FIRST_CALL_TRANSACTION + 71);
  static final int TRANSACTION_disableRoofLight = (android.os.IBinder.FIRST_CALL_TRANSACTION + 72);
  static final int TRANSACTION_getTariffs = (android.os.IBinder.FIRST_CALL_TRANSACTION + 73);
  static final int TRANSACTION_setMeterReadOnlyWithPassword = (android.os.IBinder.FIRST_CALL_TRANSACTION + 74);
  static final int TRANSACTION_setMeterUpdateableWithPassword = (android.os.IBinder.FIRST_CALL_TRANSACTION + 75);
  static final int TRANSACTION_hasRequiredPermissions = (android.os.IBinder.FIRST_CALL_TRANSACTION + 76);
  static final int TRANSACTION_setLicenseKeyWithData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 77);
  static final int TRANSACTION_getTaxRate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 78);
  static final int TRANSACTION_getTaxType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 79);
  static final int TRANSACTION_isTaxInclusive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 80);
  static final int TRANSACTION_setFlatRateFare = (android.os.IBinder.FIRST_CALL_TRANSACTION + 81);
  static final int TRANSACTION_getFlatRateFare = (android.os.IBinder.FIRST_CALL_TRANSACTION + 82);
  static final int TRANSACTION_clearFlatRateFare = (android.os.IBinder.FIRST_CALL_TRANSACTION + 83);
  static final int TRANSACTION_getWorkingFolderUri = (android.os.IBinder.FIRST_CALL_TRANSACTION + 84);
  /**
   * The offsets run from 0 to 85 with no gaps, giving 86 codes; a new method needs the next
   * offset, 86, and a matching case in onTransact.
   */
  static final int TRANSACTION_downloadPreferences = (android.os.IBinder.FIRST_CALL_TRANSACTION + 85);
}
