/*
 * Declares the remote call surface of a taximeter as an Android Binder interface, so a bound
 * client in another process can read meter values and issue commands. Every method declares
 * RemoteException, which is how a failed delivery reaches the caller. Reads return primitives,
 * strings or raw collections. Most setters and commands report a boolean, and a few return
 * nothing. Only names, argument types and return types are fixed here; behaviour belongs to
 * whatever implements it.
 */
package com.welbenix.android.taximeter;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface ITaximeterService extends IInterface {
    /**
     * This takes a name, an integer code and an amount, but the read-back getItemizedExtra is
     * keyed by name alone, so the code cannot be read back through it.
     */
    boolean setItemizedExtra(String name, int code, double amount) throws RemoteException;

    /**
     * The List is raw, so the element type is not checked by the compiler and caller and
     * implementation must agree on it themselves.
     */
    boolean setPaymentResult(List entries) throws RemoteException;

    /**
     * This has the same raw List contract as setPaymentResult.
     */
    boolean setCustomerFeedback(List entries) throws RemoteException;

    /**
     * This is the int counterpart of setState(int). No value set is defined in this interface, so
     * callers must not assume a range.
     */
    int getState() throws RemoteException;

    int getOBDSpeed() throws RemoteException;

    int getSubstate() throws RemoteException;

    int getTaxType() throws RemoteException;

    double getFare() throws RemoteException;

    double getItemizedExtra(String name) throws RemoteException;

    /**
     * This is the only call that returns a float; the other numeric reads use int or double.
     */
    float getOBDFuelLevel() throws RemoteException;

    String getPresetXML() throws RemoteException;

    String getSystemProperty(String name) throws RemoteException;

    String getWorkingFolderUri() throws RemoteException;

    double getTip() throws RemoteException;

    String getSerialNumber() throws RemoteException;

    double getDisplayedFare() throws RemoteException;

    String getPreset() throws RemoteException;

    double getExtras() throws RemoteException;

    String getCurrencyCode() throws RemoteException;

    double getTotalFare() throws RemoteException;

    String getCharge() throws RemoteException;

    String getLastError() throws RemoteException;

    double getTax() throws RemoteException;

    String getDownloadURL() throws RemoteException;

    double getTaxRate() throws RemoteException;

    String getPresetVersion() throws RemoteException;

    double getFlatRateFare() throws RemoteException;

    String getTariffDescription() throws RemoteException;

    String getAPIVersion() throws RemoteException;

    double getDiscount() throws RemoteException;

    String getCurrency() throws RemoteException;

    String getTariff() throws RemoteException;

    /**
     * setExtras, incExtras and the read getExtras all work in double amounts.
     */
    boolean setExtras(double amount) throws RemoteException;

    boolean setState(int state) throws RemoteException;

    boolean setPresetXML(String presetXml) throws RemoteException;

    boolean isAppRunning() throws RemoteException;

    boolean hasRequiredPermissions() throws RemoteException;

    boolean suspend(String name) throws RemoteException;

    boolean isOBDEnabled() throws RemoteException;

    /**
     * A flat-rate fare set here is paired with clearFlatRateFare and read through getFlatRateFare.
     */
    boolean setFlatRateFare(double amount) throws RemoteException;

    /**
     * Each password-taking mode switch has a no-argument twin, setMeterUpdateable and
     * setMeterReadOnly, which can be called without a password.
     */
    boolean setMeterUpdateableWithPassword(String password) throws RemoteException;

    boolean downloadPreferences(String url) throws RemoteException;

    boolean setMeterReadOnlyWithPassword(String password) throws RemoteException;

    boolean resume(String name) throws RemoteException;

    boolean downloadPresets(String url) throws RemoteException;

    /**
     * startup, suspend and resume each take a name, while shutdown takes none.
     */
    boolean startup(String name) throws RemoteException;

    boolean incExtras(double amount) throws RemoteException;

    boolean setTariff(String name) throws RemoteException;

    boolean setPreset(String name) throws RemoteException;

    /**
     * Each boolean query is a separate round trip. Several flags read one after another can
     * therefore reflect different moments.
     */
    boolean isSuspended() throws RemoteException;

    boolean isMeterReady() throws RemoteException;

    boolean lockSettings() throws RemoteException;

    boolean unlockPreset() throws RemoteException;

    boolean isTaxInclusive() throws RemoteException;

    boolean setMeterUpdateable() throws RemoteException;

    boolean isSilenced() throws RemoteException;

    boolean isRoofLightEnabled() throws RemoteException;

    boolean restorePreferences() throws RemoteException;

    boolean disableOBD() throws RemoteException;

    boolean shutdown() throws RemoteException;

    boolean lockPreset() throws RemoteException;

    boolean isMeterReadOnly() throws RemoteException;

    boolean isAPIEnabled() throws RemoteException;

    boolean areSettingsLocked() throws RemoteException;

    boolean toggleTotalFare() throws RemoteException;

    boolean setMeterReadOnly() throws RemoteException;

    boolean unlockSettings() throws RemoteException;

    boolean clearFlatRateFare() throws RemoteException;

    boolean isTotalFare() throws RemoteException;

    boolean isPresetLocked() throws RemoteException;

    boolean resetPreset() throws RemoteException;

    /**
     * The List and Map returns below are raw, so callers must cast elements without compiler help.
     */
    List getTariffs() throws RemoteException;

    List getItemizedExtraDescriptions() throws RemoteException;

    Map getSystemTotals() throws RemoteException;

    Map getUserTotals() throws RemoteException;

    /**
     * These five methods return nothing. Absence of a RemoteException is the only sign that the
     * call was delivered.
     */
    void disableRoofLight() throws RemoteException;

    void sendToBack() throws RemoteException;

    void enableOBD() throws RemoteException;

    void bringToFront() throws RemoteException;

    void enableRoofLight() throws RemoteException;

    /**
     * This takes the same name, code and amount as setItemizedExtra, but returns void instead of a
     * boolean.
     */
    void setDiscount(String name, int type, double amount) throws RemoteException;

    void setLicenseKey(String licenseKey) throws RemoteException;

    /**
     * This is the only license call with a second string argument.
     */
    void setLicenseKeyWithData(String licenseKey, String data) throws RemoteException;

    /**
     * The two calls taking a flag are the only ones here that return a result.
     */
    boolean backupPreferences(boolean flag) throws RemoteException;

    void setPOSPrintLicenseKey(String licenseKey) throws RemoteException;

    boolean setSilenced(boolean silenced) throws RemoteException;
}
