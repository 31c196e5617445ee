/*
 * Stand-in for the Taximeter meter app, which is not part of this project and is not rebuilt here.
 * The proxy binds Taximeter's service and calls ITaximeterService on it; this class plays that
 * service from memory. Setters change what the getters return, amounts are computed from what was
 * set, and the four Taximeter broadcast actions can be sent with a hire sequence. Reach it through
 * remoteBinder(), so that every call goes through TaximeterServiceProxy, a Parcel and
 * TaximeterServiceStub.onTransact, as it would between two processes.
 */
package com.welbenix.android.taximeter.stub;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.proxy.TaximeterServiceStub;

public class FakeTaximeter extends TaximeterServiceStub {
    public static final String ACTION_TAXIMETER = "com.welbenix.intent.action.TAXIMETER";
    public static final String ACTION_CHARGE = "com.welbenix.intent.action.TAXIMETER_CHARGE";
    public static final String ACTION_MESSAGE = "com.welbenix.intent.action.TAXIMETER_MESSAGE";
    public static final String ACTION_PAYMENT = "com.welbenix.intent.action.TAXIMETER_PAYMENT";

    private final String serialNumber;

    // Fields a host or test may set directly; the API has no setter for them.
    public volatile boolean apiEnabled = true;
    public volatile String apiVersion = "1.1.19";
    public volatile boolean requiredPermissions = true;
    public volatile double fare;
    public volatile double tip;
    public volatile double taxRate = 0.1;
    public volatile int taxType;
    public volatile boolean taxInclusive;
    public volatile int substate;
    public volatile int obdSpeed;
    public volatile float obdFuelLevel;
    public volatile String currency = "$";
    public volatile String currencyCode = "USD";
    public volatile String presetVersion = "1";
    public volatile String workingFolderUri = "file:///sdcard/Taximeter";
    public volatile String meterPassword = "";

    private boolean appRunning = true;
    private boolean suspended;
    private boolean inFront = true;
    private int state;
    private double extras;
    private double flatRateFare;
    private boolean flatRate;
    private boolean totalFareShown;
    private boolean silenced;
    private boolean roofLight;
    private boolean obd;
    private boolean meterReadOnly;
    private boolean settingsLocked;
    private boolean presetLocked;
    private final String defaultPreset = "Default";
    private String preset = defaultPreset;
    private String presetXml;
    private String downloadUrl;
    private final List<String> tariffs = new ArrayList<String>(Arrays.asList("Day", "Night"));
    private String tariff = "Day";
    private final Map<String, Double> itemizedExtras = new LinkedHashMap<String, Double>();
    private String discountName;
    private int discountType;
    private double discount;
    private String lastError;
    private Intent lastCharge;
    private boolean backupMade;
    private String licenseKey;
    private String licenseData;
    private String posPrintLicenseKey;
    private List<String> customerFeedback;
    private List<String> paymentResult;
    private final Map<String, String> systemProperties = new HashMap<String, String>();
    private int hires;
    private double chargedFare;
    private double chargedExtras;
    private double chargedTips;
    private double chargedTax;
    private double chargedTotal;

    public FakeTaximeter(String serialNumber) {
        this.serialNumber = serialNumber;
        systemProperties.put("serial_number", serialNumber);
    }

    /**
     * A binder that stands for this meter in another process: it admits no local interface, so
     * TaximeterServiceStub.asInterface wraps it in a TaximeterServiceProxy, and each transaction
     * it receives is handed to the stub's own transact.
     */
    public static IBinder remoteBinder(final IBinder local) {
        return new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // The transaction runs at once on the caller's thread and with the caller's own
                // Parcels; real binder IPC copies the Parcel into Taximeter's process and runs
                // onTransact there on a binder thread.
                return local.transact(code, data, reply, flags);
            }
        };
    }

    public IBinder remoteBinder() {
        return remoteBinder(this);
    }

    /**
     * Sends one of Taximeter's broadcast actions with the hire sequence. A charge is kept as the
     * last charge (getCharge) and counted in the totals.
     */
    public Intent sendBroadcast(Context ctx, String action, long hireSequence) {
        Intent intent = new Intent(action);
        intent.putExtra("hire_sequence", hireSequence);
        if (ACTION_CHARGE.equals(action)) {
            synchronized (this) {
                intent.putExtra("total_fare", getTotalFare());
                lastCharge = intent;
                hires++;
                chargedFare += currentFare();
                chargedExtras += getExtras() + itemizedTotal();
                chargedTips += tip;
                chargedTax += getTax();
                chargedTotal += getTotalFare();
            }
        }
        ctx.sendBroadcast(intent);
        return intent;
    }

    public synchronized void setSystemProperty(String name, String value) {
        systemProperties.put(name, value);
    }

    public synchronized boolean isInFront() {
        return inFront;
    }

    public synchronized List<String> getCustomerFeedback() {
        return customerFeedback;
    }

    public synchronized List<String> getPaymentResult() {
        return paymentResult;
    }

    public synchronized String getLicenseKey() {
        return licenseKey;
    }

    private double currentFare() {
        return flatRate ? flatRateFare : fare;
    }

    private double itemizedTotal() {
        double sum = 0;
        for (Double amount : itemizedExtras.values()) {
            sum += amount;
        }
        return sum;
    }

    private boolean fail(String error) {
        lastError = error;
        return false;
    }

    @Override
    public synchronized boolean setItemizedExtra(String name, int code, double amount) {
        if (name == null || name.isEmpty()) {
            return fail("setItemizedExtra: no name");
        }
        itemizedExtras.put(name, amount);
        return true;
    }

    @Override
    public synchronized boolean setPaymentResult(List entries) {
        if (entries == null) {
            return fail("setPaymentResult: no result");
        }
        paymentResult = new ArrayList<String>(entries);
        return true;
    }

    @Override
    public synchronized boolean setCustomerFeedback(List entries) {
        if (entries == null) {
            return fail("setCustomerFeedback: no rating");
        }
        customerFeedback = new ArrayList<String>(entries);
        return true;
    }

    @Override
    public synchronized int getState() {
        return state;
    }

    @Override
    public synchronized int getOBDSpeed() {
        return obd ? obdSpeed : 0;
    }

    @Override
    public int getSubstate() {
        return substate;
    }

    @Override
    public int getTaxType() {
        return taxType;
    }

    @Override
    public synchronized double getFare() {
        return currentFare();
    }

    @Override
    public synchronized double getItemizedExtra(String name) {
        Double amount = itemizedExtras.get(name);
        return amount != null ? amount : 0;
    }

    @Override
    public synchronized float getOBDFuelLevel() {
        return obd ? obdFuelLevel : 0;
    }

    @Override
    public synchronized String getPresetXML() {
        return presetXml;
    }

    @Override
    public synchronized String getSystemProperty(String name) {
        return systemProperties.get(name);
    }

    @Override
    public String getWorkingFolderUri() {
        return workingFolderUri;
    }

    @Override
    public double getTip() {
        return tip;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    // The total fare while it is toggled on, otherwise the fare.
    @Override
    public synchronized double getDisplayedFare() {
        return totalFareShown ? getTotalFare() : currentFare();
    }

    @Override
    public synchronized String getPreset() {
        return preset;
    }

    @Override
    public synchronized double getExtras() {
        return extras;
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    // Fare + extras + itemized extras + tip - discount
    @Override
    public synchronized double getTotalFare() {
        return currentFare() + extras + itemizedTotal() + tip - discount;
    }

    // The last charge broadcast as a URI, or null before the first charge.
    @Override
    public synchronized String getCharge() {
        return lastCharge != null ? lastCharge.toUri(0) : null;
    }

    @Override
    public synchronized String getLastError() {
        return lastError;
    }

    @Override
    public synchronized double getTax() {
        return getTotalFare() * taxRate;
    }

    @Override
    public synchronized String getDownloadURL() {
        return downloadUrl;
    }

    @Override
    public double getTaxRate() {
        return taxRate;
    }

    @Override
    public String getPresetVersion() {
        return presetVersion;
    }

    // 0 while no flat rate is set.
    @Override
    public synchronized double getFlatRateFare() {
        return flatRate ? flatRateFare : 0;
    }

    @Override
    public synchronized String getTariffDescription() {
        return tariff;
    }

    @Override
    public String getAPIVersion() {
        return apiVersion;
    }

    @Override
    public synchronized double getDiscount() {
        return discount;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public synchronized String getTariff() {
        return tariff;
    }

    @Override
    public synchronized boolean setExtras(double amount) {
        extras = amount;
        return true;
    }

    @Override
    public synchronized boolean setState(int code) {
        if (code < 0) {
            return fail("setState: invalid state " + code);
        }
        state = code;
        return true;
    }

    @Override
    public synchronized boolean setPresetXML(String name) {
        if (presetLocked) {
            return fail("setPresetXML: preset is locked");
        }
        presetXml = name;
        return true;
    }

    @Override
    public synchronized boolean isAppRunning() {
        return appRunning;
    }

    @Override
    public boolean hasRequiredPermissions() {
        return requiredPermissions;
    }

    @Override
    public synchronized boolean suspend(String name) {
        suspended = true;
        return true;
    }

    @Override
    public synchronized boolean isOBDEnabled() {
        return obd;
    }

    @Override
    public synchronized boolean setFlatRateFare(double amount) {
        if (amount < 0) {
            return fail("setFlatRateFare: negative fare");
        }
        flatRateFare = amount;
        flatRate = true;
        return true;
    }

    @Override
    public synchronized boolean setMeterUpdateableWithPassword(String name) {
        if (!meterPassword.equals(name)) {
            return fail("setMeterUpdateable: wrong password");
        }
        meterReadOnly = false;
        return true;
    }

    @Override
    public synchronized boolean downloadPreferences(String name) {
        if (name == null || name.isEmpty()) {
            return fail("downloadPreferences: no URL");
        }
        downloadUrl = name;
        return true;
    }

    @Override
    public synchronized boolean setMeterReadOnlyWithPassword(String name) {
        if (!meterPassword.equals(name)) {
            return fail("setMeterReadOnly: wrong password");
        }
        meterReadOnly = true;
        return true;
    }

    @Override
    public synchronized boolean resume(String name) {
        suspended = false;
        return true;
    }

    @Override
    public synchronized boolean downloadPresets(String name) {
        if (name == null || name.isEmpty()) {
            return fail("downloadPresets: no URL");
        }
        downloadUrl = name;
        return true;
    }

    @Override
    public synchronized boolean startup(String name) {
        appRunning = true;
        suspended = false;
        return true;
    }

    @Override
    public synchronized boolean incExtras(double amount) {
        extras += amount;
        return true;
    }

    // Only a tariff the meter has.
    @Override
    public synchronized boolean setTariff(String name) {
        if (!tariffs.contains(name)) {
            return fail("setTariff: unknown tariff " + name);
        }
        tariff = name;
        return true;
    }

    @Override
    public synchronized boolean setPreset(String name) {
        if (presetLocked) {
            return fail("setPreset: preset is locked");
        }
        if (name == null || name.isEmpty()) {
            return fail("setPreset: no preset");
        }
        preset = name;
        return true;
    }

    @Override
    public synchronized boolean isSuspended() {
        return suspended;
    }

    // Running and not suspended.
    @Override
    public synchronized boolean isMeterReady() {
        return appRunning && !suspended;
    }

    @Override
    public synchronized boolean lockSettings() {
        settingsLocked = true;
        return true;
    }

    @Override
    public synchronized boolean unlockPreset() {
        presetLocked = false;
        return true;
    }

    @Override
    public boolean isTaxInclusive() {
        return taxInclusive;
    }

    @Override
    public synchronized boolean setMeterUpdateable() {
        meterReadOnly = false;
        return true;
    }

    @Override
    public synchronized boolean isSilenced() {
        return silenced;
    }

    @Override
    public synchronized boolean isRoofLightEnabled() {
        return roofLight;
    }

    // Only after a backup.
    @Override
    public synchronized boolean restorePreferences() {
        if (!backupMade) {
            return fail("restorePreferences: no backup");
        }
        return true;
    }

    @Override
    public synchronized boolean disableOBD() {
        obd = false;
        return true;
    }

    @Override
    public synchronized boolean shutdown() {
        appRunning = false;
        return true;
    }

    @Override
    public synchronized boolean lockPreset() {
        presetLocked = true;
        return true;
    }

    @Override
    public synchronized boolean isMeterReadOnly() {
        return meterReadOnly;
    }

    @Override
    public boolean isAPIEnabled() {
        return apiEnabled;
    }

    @Override
    public synchronized boolean areSettingsLocked() {
        return settingsLocked;
    }

    @Override
    public synchronized boolean toggleTotalFare() {
        totalFareShown = !totalFareShown;
        return true;
    }

    @Override
    public synchronized boolean setMeterReadOnly() {
        meterReadOnly = true;
        return true;
    }

    @Override
    public synchronized boolean unlockSettings() {
        settingsLocked = false;
        return true;
    }

    @Override
    public synchronized boolean clearFlatRateFare() {
        flatRate = false;
        flatRateFare = 0;
        return true;
    }

    @Override
    public synchronized boolean isTotalFare() {
        return totalFareShown;
    }

    @Override
    public synchronized boolean isPresetLocked() {
        return presetLocked;
    }

    @Override
    public synchronized boolean resetPreset() {
        if (presetLocked) {
            return fail("resetPreset: preset is locked");
        }
        preset = defaultPreset;
        return true;
    }

    @Override
    public synchronized List getTariffs() {
        return new ArrayList<String>(tariffs);
    }

    @Override
    public synchronized List getItemizedExtraDescriptions() {
        return new ArrayList<String>(itemizedExtras.keySet());
    }

    // What every charge so far has added up to.
    @Override
    public synchronized Map getSystemTotals() {
        HashMap<String, Object> totals = new HashMap<String, Object>();
        totals.put("hires", hires);
        totals.put("fare", chargedFare);
        totals.put("extras", chargedExtras);
        totals.put("tips", chargedTips);
        totals.put("tax", chargedTax);
        totals.put("total_fare", chargedTotal);
        return totals;
    }

    // The current hire as the meter shows it.
    @Override
    public synchronized Map getUserTotals() {
        HashMap<String, Object> totals = new HashMap<String, Object>();
        totals.put("state", state);
        totals.put("fare", currentFare());
        totals.put("extras", extras + itemizedTotal());
        totals.put("tip", tip);
        totals.put("discount", discount);
        totals.put("total_fare", getTotalFare());
        return totals;
    }

    @Override
    public synchronized void disableRoofLight() {
        roofLight = false;
    }

    @Override
    public synchronized void sendToBack() {
        inFront = false;
    }

    @Override
    public synchronized void enableOBD() {
        obd = true;
    }

    @Override
    public synchronized void bringToFront() {
        inFront = true;
    }

    @Override
    public synchronized void enableRoofLight() {
        roofLight = true;
    }

    // The amount is taken off the total fare.
    @Override
    public synchronized void setDiscount(String name, int code, double amount) {
        discountName = name;
        discountType = code;
        discount = amount;
    }

    @Override
    public synchronized void setLicenseKey(String name) {
        licenseKey = name;
    }

    @Override
    public synchronized void setLicenseKeyWithData(String key, String value) {
        licenseKey = key;
        licenseData = value;
    }

    // Makes a backup only when confirmed.
    @Override
    public synchronized boolean backupPreferences(boolean flag) {
        if (flag) {
            backupMade = true;
        }
        return flag;
    }

    @Override
    public synchronized void setPOSPrintLicenseKey(String name) {
        posPrintLicenseKey = name;
    }

    @Override
    public synchronized boolean setSilenced(boolean flag) {
        silenced = flag;
        return true;
    }
}
