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

/**
 * Each method carries the interface's name; the comment above it gives the Taximeter API name the
 * proxy dispatches for it (shared/interface-map.txt).
 */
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
                intent.putExtra("total_fare", getFalseTotal());
                lastCharge = intent;
                hires++;
                chargedFare += currentFare();
                chargedExtras += getElseTotal() + itemizedTotal();
                chargedTips += tip;
                chargedTax += getFloatTotal();
                chargedTotal += getFalseTotal();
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

    // setItemizedExtra
    @Override
    public synchronized boolean addByteEntry(String name, int code, double amount) {
        if (name == null || name.isEmpty()) {
            return fail("setItemizedExtra: no name");
        }
        itemizedExtras.put(name, amount);
        return true;
    }

    // setPaymentResult
    @Override
    public synchronized boolean addByteList(List entries) {
        if (entries == null) {
            return fail("setPaymentResult: no result");
        }
        paymentResult = new ArrayList<String>(entries);
        return true;
    }

    // setCustomerFeedback
    @Override
    public synchronized boolean addDoList(List entries) {
        if (entries == null) {
            return fail("setCustomerFeedback: no rating");
        }
        customerFeedback = new ArrayList<String>(entries);
        return true;
    }

    // getState
    @Override
    public synchronized int getByteCount() {
        return state;
    }

    // getOBDSpeed
    @Override
    public synchronized int getClassCount() {
        return obd ? obdSpeed : 0;
    }

    // getSubstate
    @Override
    public int getDoCount() {
        return substate;
    }

    // getTaxType
    @Override
    public int getNewCount() {
        return taxType;
    }

    // getFare
    @Override
    public synchronized double getByteTotal() {
        return currentFare();
    }

    // getItemizedExtra
    @Override
    public synchronized double getByteTotalFor(String name) {
        Double amount = itemizedExtras.get(name);
        return amount != null ? amount : 0;
    }

    // getOBDFuelLevel
    @Override
    public synchronized float getByteRate() {
        return obd ? obdFuelLevel : 0;
    }

    // getPresetXML
    @Override
    public synchronized String getByteLabel() {
        return presetXml;
    }

    // getSystemProperty
    @Override
    public synchronized String getByteLabelFor(String name) {
        return systemProperties.get(name);
    }

    // getWorkingFolderUri
    @Override
    public String getBreakLabel() {
        return workingFolderUri;
    }

    // getTip
    @Override
    public double getClassTotal() {
        return tip;
    }

    // getSerialNumber
    @Override
    public String getClassLabel() {
        return serialNumber;
    }

    // getDisplayedFare: the total fare while it is toggled on, otherwise the fare.
    @Override
    public synchronized double getDoTotal() {
        return totalFareShown ? getFalseTotal() : currentFare();
    }

    // getPreset
    @Override
    public synchronized String getDoLabel() {
        return preset;
    }

    // getExtras
    @Override
    public synchronized double getElseTotal() {
        return extras;
    }

    // getCurrencyCode
    @Override
    public String getElseLabel() {
        return currencyCode;
    }

    // getTotalFare: fare + extras + itemized extras + tip - discount
    @Override
    public synchronized double getFalseTotal() {
        return currentFare() + extras + itemizedTotal() + tip - discount;
    }

    // getCharge: the last charge broadcast as a URI, or null before the first charge.
    @Override
    public synchronized String getFalseLabel() {
        return lastCharge != null ? lastCharge.toUri(0) : null;
    }

    // getLastError
    @Override
    public synchronized String getFinalLabel() {
        return lastError;
    }

    // getTax
    @Override
    public synchronized double getFloatTotal() {
        return getFalseTotal() * taxRate;
    }

    // getDownloadURL
    @Override
    public synchronized String getFloatLabel() {
        return downloadUrl;
    }

    // getTaxRate
    @Override
    public double getForTotal() {
        return taxRate;
    }

    // getPresetVersion
    @Override
    public String getForLabel() {
        return presetVersion;
    }

    // getFlatRateFare: 0 while no flat rate is set.
    @Override
    public synchronized double getGotoTotal() {
        return flatRate ? flatRateFare : 0;
    }

    // getTariffDescription
    @Override
    public synchronized String getGotoLabel() {
        return tariff;
    }

    // getAPIVersion
    @Override
    public String getIntLabel() {
        return apiVersion;
    }

    // getDiscount
    @Override
    public synchronized double getNewTotal() {
        return discount;
    }

    // getCurrency
    @Override
    public String getNewLabel() {
        return currency;
    }

    // getTariff
    @Override
    public synchronized String getTrueLabel() {
        return tariff;
    }

    // setExtras
    @Override
    public synchronized boolean hasByteAmount(double amount) {
        extras = amount;
        return true;
    }

    // setState
    @Override
    public synchronized boolean hasByteCode(int code) {
        if (code < 0) {
            return fail("setState: invalid state " + code);
        }
        state = code;
        return true;
    }

    // setPresetXML
    @Override
    public synchronized boolean hasByteName(String name) {
        if (presetLocked) {
            return fail("setPresetXML: preset is locked");
        }
        presetXml = name;
        return true;
    }

    // isAppRunning
    @Override
    public synchronized boolean hasBytes() {
        return appRunning;
    }

    // hasRequiredPermissions
    @Override
    public boolean hasClass() {
        return requiredPermissions;
    }

    // suspend
    @Override
    public synchronized boolean hasClassName(String name) {
        suspended = true;
        return true;
    }

    // isOBDEnabled
    @Override
    public synchronized boolean hasDo() {
        return obd;
    }

    // setFlatRateFare
    @Override
    public synchronized boolean hasDoAmount(double amount) {
        if (amount < 0) {
            return fail("setFlatRateFare: negative fare");
        }
        flatRateFare = amount;
        flatRate = true;
        return true;
    }

    // setMeterUpdateableWithPassword
    @Override
    public synchronized boolean hasDoName(String name) {
        if (!meterPassword.equals(name)) {
            return fail("setMeterUpdateable: wrong password");
        }
        meterReadOnly = false;
        return true;
    }

    // downloadPreferences
    @Override
    public synchronized boolean hasElseName(String name) {
        if (name == null || name.isEmpty()) {
            return fail("downloadPreferences: no URL");
        }
        downloadUrl = name;
        return true;
    }

    // setMeterReadOnlyWithPassword
    @Override
    public synchronized boolean hasFalseName(String name) {
        if (!meterPassword.equals(name)) {
            return fail("setMeterReadOnly: wrong password");
        }
        meterReadOnly = true;
        return true;
    }

    // resume
    @Override
    public synchronized boolean hasFloatName(String name) {
        suspended = false;
        return true;
    }

    // downloadPresets
    @Override
    public synchronized boolean hasForName(String name) {
        if (name == null || name.isEmpty()) {
            return fail("downloadPresets: no URL");
        }
        downloadUrl = name;
        return true;
    }

    // startup
    @Override
    public synchronized boolean hasGotoName(String name) {
        appRunning = true;
        suspended = false;
        return true;
    }

    // incExtras
    @Override
    public synchronized boolean hasNewAmount(double amount) {
        extras += amount;
        return true;
    }

    // setTariff: only a tariff the meter has.
    @Override
    public synchronized boolean hasNewName(String name) {
        if (!tariffs.contains(name)) {
            return fail("setTariff: unknown tariff " + name);
        }
        tariff = name;
        return true;
    }

    // setPreset
    @Override
    public synchronized boolean hasTrueName(String name) {
        if (presetLocked) {
            return fail("setPreset: preset is locked");
        }
        if (name == null || name.isEmpty()) {
            return fail("setPreset: no preset");
        }
        preset = name;
        return true;
    }

    // isSuspended
    @Override
    public synchronized boolean isBreakActive() {
        return suspended;
    }

    // isMeterReady: running and not suspended.
    @Override
    public synchronized boolean isCaseActive() {
        return appRunning && !suspended;
    }

    // lockSettings
    @Override
    public synchronized boolean isCatchActive() {
        settingsLocked = true;
        return true;
    }

    // unlockPreset
    @Override
    public synchronized boolean isCharActive() {
        presetLocked = false;
        return true;
    }

    // isTaxInclusive
    @Override
    public boolean isConstActive() {
        return taxInclusive;
    }

    // setMeterUpdateable
    @Override
    public synchronized boolean isElseActive() {
        meterReadOnly = false;
        return true;
    }

    // isSilenced
    @Override
    public synchronized boolean isFalseActive() {
        return silenced;
    }

    // isRoofLightEnabled
    @Override
    public synchronized boolean isFinalActive() {
        return roofLight;
    }

    // restorePreferences: only after a backup.
    @Override
    public synchronized boolean isFloatActive() {
        if (!backupMade) {
            return fail("restorePreferences: no backup");
        }
        return true;
    }

    // disableOBD
    @Override
    public synchronized boolean isForActive() {
        obd = false;
        return true;
    }

    // shutdown
    @Override
    public synchronized boolean isGotoActive() {
        appRunning = false;
        return true;
    }

    // lockPreset
    @Override
    public synchronized boolean isIfActive() {
        presetLocked = true;
        return true;
    }

    // isMeterReadOnly
    @Override
    public synchronized boolean isIntActive() {
        return meterReadOnly;
    }

    // isAPIEnabled
    @Override
    public boolean isLongActive() {
        return apiEnabled;
    }

    // areSettingsLocked
    @Override
    public synchronized boolean isNewActive() {
        return settingsLocked;
    }

    // toggleTotalFare
    @Override
    public synchronized boolean isNullActive() {
        totalFareShown = !totalFareShown;
        return true;
    }

    // setMeterReadOnly
    @Override
    public synchronized boolean isShortActive() {
        meterReadOnly = true;
        return true;
    }

    // unlockSettings
    @Override
    public synchronized boolean isSuperActive() {
        settingsLocked = false;
        return true;
    }

    // clearFlatRateFare
    @Override
    public synchronized boolean isThisActive() {
        flatRate = false;
        flatRateFare = 0;
        return true;
    }

    // isTotalFare
    @Override
    public synchronized boolean isTrueActive() {
        return totalFareShown;
    }

    // isPresetLocked
    @Override
    public synchronized boolean isTryActive() {
        return presetLocked;
    }

    // resetPreset
    @Override
    public synchronized boolean isVoidActive() {
        if (presetLocked) {
            return fail("resetPreset: preset is locked");
        }
        preset = defaultPreset;
        return true;
    }

    // getTariffs
    @Override
    public synchronized List listBytes() {
        return new ArrayList<String>(tariffs);
    }

    // getItemizedExtraDescriptions
    @Override
    public synchronized List listDo() {
        return new ArrayList<String>(itemizedExtras.keySet());
    }

    // getSystemTotals: what every charge so far has added up to.
    @Override
    public synchronized Map mapBytes() {
        HashMap<String, Object> totals = new HashMap<String, Object>();
        totals.put("hires", hires);
        totals.put("fare", chargedFare);
        totals.put("extras", chargedExtras);
        totals.put("tips", chargedTips);
        totals.put("tax", chargedTax);
        totals.put("total_fare", chargedTotal);
        return totals;
    }

    // getUserTotals: the current hire as the meter shows it.
    @Override
    public synchronized Map mapDo() {
        HashMap<String, Object> totals = new HashMap<String, Object>();
        totals.put("state", state);
        totals.put("fare", currentFare());
        totals.put("extras", extras + itemizedTotal());
        totals.put("tip", tip);
        totals.put("discount", discount);
        totals.put("total_fare", getFalseTotal());
        return totals;
    }

    // disableRoofLight
    @Override
    public synchronized void resetBytes() {
        roofLight = false;
    }

    // sendToBack
    @Override
    public synchronized void resetClass() {
        inFront = false;
    }

    // enableOBD
    @Override
    public synchronized void resetDo() {
        obd = true;
    }

    // bringToFront
    @Override
    public synchronized void resetGoto() {
        inFront = true;
    }

    // enableRoofLight
    @Override
    public synchronized void resetNew() {
        roofLight = true;
    }

    // setDiscount: the amount is taken off the total fare.
    @Override
    public synchronized void setByteEntry(String name, int code, double amount) {
        discountName = name;
        discountType = code;
        discount = amount;
    }

    // setLicenseKey
    @Override
    public synchronized void setByteName(String name) {
        licenseKey = name;
    }

    // setLicenseKeyWithData
    @Override
    public synchronized void setBytePair(String key, String value) {
        licenseKey = key;
        licenseData = value;
    }

    // backupPreferences: makes a backup only when confirmed.
    @Override
    public synchronized boolean setByteFlag(boolean flag) {
        if (flag) {
            backupMade = true;
        }
        return flag;
    }

    // setPOSPrintLicenseKey
    @Override
    public synchronized void setDoName(String name) {
        posPrintLicenseKey = name;
    }

    // setSilenced
    @Override
    public synchronized boolean setDoFlag(boolean flag) {
        silenced = flag;
        return true;
    }
}
