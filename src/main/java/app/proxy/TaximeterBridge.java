/*
 * Adapts TaximeterServiceStub to TaximeterService by sending each call through the static
 * dispatchRequest, with the method name and a JSONArray of arguments (or null), then casting
 * getResult to the declared type. Numeric replies may arrive as Integer or Double and are widened.
 * String lists arrive as JSONArray and are copied into an ArrayList. The two totals maps arrive as
 * Base64 text of a serialized HashMap and are read back through openMapStream, whose
 * MAP_STREAM_CLASSES allowlist limits what the stream may build.
 */
package app.proxy;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.welbenix.android.taximeter.TaximeterService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Forwards each call to {@link TaximeterService} as a named request with JSON
 * arguments.
 */
public final class TaximeterBridge extends TaximeterServiceStub {
	/**
	 * Passed as the first argument to every static TaximeterService call below and fixed at
	 * construction.
	 */
	public final TaximeterService service;

	/**
	 * Class names the map stream may resolve: HashMap plus String and the boxed primitives. Number
	 * is listed because a serialized Integer, Long and the like also carry their superclass
	 * descriptor Number, which must resolve too.
	 */
	private static final Set<String> MAP_STREAM_CLASSES = new HashSet<String>(
			Arrays.asList("java.util.HashMap", "java.lang.String",
					"java.lang.Number", "java.lang.Integer", "java.lang.Long",
					"java.lang.Double", "java.lang.Float", "java.lang.Short",
					"java.lang.Byte", "java.lang.Boolean",
					"java.lang.Character"));

	private TaximeterBridge(TaximeterService service) {
		this.service = service;
	}

	private static ObjectInputStream openMapStream(InputStream in)
			throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				// The name is checked before super.resolveClass, so a rejected class is never
				// loaded. The InvalidClassException is an IOException, so it lands in the callers'
				// catch blocks.
				if (!MAP_STREAM_CLASSES.contains(desc.getName())) {
					throw new InvalidClassException(desc.getName(),
							"Unexpected class in map stream");
				}
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces)
					throws IOException, ClassNotFoundException {
				// Dynamic proxy descriptors are refused outright, whatever interfaces they list.
				throw new InvalidClassException("Unexpected proxy class in map stream");
			}
		};
	}

	public TaximeterBridge(TaximeterService service, AccessMarker marker) {
		this(service);
	}

	@Override
	public boolean setExtras(double amount) {
		// The amount is the only element, so 2.5 goes out as [2.5]. A null reply fails when the
		// Boolean is unboxed.
		return (Boolean) TaximeterService.dispatchRequest(service, "setExtras",
				new JSONArray().put(Double.valueOf(amount))).getResult();
	}

	@Override
	public double getFare() {
		Object out = TaximeterService.dispatchRequest(service, "getFare", null)
				.getResult();
		// A whole-number reply may come back as Integer rather than Double, so 12 is widened to
		// 12.0. Any other type fails the Double cast, and null fails on unboxing.
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public Map getSystemTotals() {
		// The service returns the totals map as a Base64 string of a serialized HashMap. NO_WRAP
		// leaves the standard alphabet in use. Malformed Base64 throws
		// IllegalArgumentException from decode rather than returning null.
		Object result = TaximeterService.dispatchRequest(service,
				"getSystemTotals", null).getResult();
		if (result instanceof String) {
			byte[] b = Base64.decode((String) result, Base64.NO_WRAP);
			ByteArrayInputStream bais = new ByteArrayInputStream(b);
			ObjectInputStream ois = null;
			try {
				ois = openMapStream(bais);
				return (HashMap) ois.readObject();
			} catch (IOException | ClassNotFoundException e) {
				// A class rejected by the allowlist, a truncated stream or an unknown class is
				// logged under the service tag. The caller gets null, the same as for a non-string
				// reply.
				Log.e(TaximeterService.getTag(), "Exception during deserialization", e);
				return null;
			} finally {
				// ois stays null when the stream header could not be read, so only an opened
				// stream is closed. A failure while closing is dropped so it cannot replace the
				// return value.
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException ignore) {
					}
				}
			}
		} else {
			// Any reply that is not a String, null included, yields null rather than an empty map.
			return null;
		}
	}

	@Override
	public String getPresetXML() {
		return (String) TaximeterService.dispatchRequest(service,
				"getPresetXML", null).getResult();
	}

	@Override
	public String getSystemProperty(String name) {
		// The property name is the single array element. The reply is cast to String, so a null
		// reply passes through as null.
		return (String) TaximeterService.dispatchRequest(service,
				"getSystemProperty", new JSONArray().put(name)).getResult();
	}

	@Override
	public boolean setPresetXML(String presetXml) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setPresetXML", new JSONArray().put(presetXml)).getResult();
	}

	@Override
	public boolean backupPreferences(boolean flag) {
		// The flag is sent as a JSON boolean, e.g. [true].
		return (Boolean) TaximeterService.dispatchRequest(service,
				"backupPreferences", new JSONArray().put(flag)).getResult();
	}

	@Override
	public boolean setSilenced(boolean silenced) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setSilenced", new JSONArray().put(silenced)).getResult();
	}

	@Override
	public boolean setState(int state) {
		// The state code is sent as a JSON int, so setState(3) sends [3].
		return (Boolean) TaximeterService.dispatchRequest(service, "setState",
				new JSONArray().put(state)).getResult();
	}

	@Override
	public double getItemizedExtra(String name) {
		// Same Integer-or-Double widening as getFare.
		Object out = TaximeterService.dispatchRequest(service,
				"getItemizedExtra", new JSONArray().put(name)).getResult();
	
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public void setDiscount(String name, int type, double amount) {
		// Arguments keep call order as [name, type, amount]. getResult is not called, so the reply
		// is not read.
		TaximeterService.dispatchRequest(service, "setDiscount",
				new JSONArray().put(name).put(type).put(Double.valueOf(amount)));
	}

	@Override
	public boolean setFlatRateFare(double amount) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setFlatRateFare", new JSONArray().put(Double.valueOf(amount))).getResult();
	}

	@Override
	public List getItemizedExtraDescriptions() {
		Object result = TaximeterService.dispatchRequest(service,
				"getItemizedExtraDescriptions", null).getResult();
		// Anything but a JSONArray, null included, gives an empty list, so callers never get null
		// here.
		if (result instanceof JSONArray) {
			JSONArray array = (JSONArray) result;
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				try {
					// An element getString cannot return as a string throws and is skipped, so the
					// list can be shorter than the array.
					list.add(array.getString(i));
				} catch (JSONException e) {
				}
			}
			return list;
		} else {
			return new ArrayList();
		}
	}

	/**
	 * Same conversion and empty-list fallback as getItemizedExtraDescriptions.
	 */
	@Override
	public List getTariffs() {
		Object result = TaximeterService.dispatchRequest(service,
				"getTariffs", null).getResult();
		if (result instanceof JSONArray) {
			JSONArray array = (JSONArray) result;
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				try {
					list.add(array.getString(i));
				} catch (JSONException e) {
				}
			}
			return list;
		} else {
			return new ArrayList();
		}
	}

	@Override
	public int getSubstate() {
		// The reply must be an Integer; a Double reply fails the cast and null fails on unboxing.
		return (Integer) TaximeterService.dispatchRequest(service,
				"getSubstate", null).getResult();
	}

	/**
	 * Same decoding, allowlist and null cases as getSystemTotals, applied to the user totals.
	 */
	@Override
	public Map getUserTotals() {
		Object result = TaximeterService.dispatchRequest(service,
				"getUserTotals", null).getResult();
		if (result instanceof String) {
			byte[] b = Base64.decode((String) result, Base64.NO_WRAP);
			ByteArrayInputStream bais = new ByteArrayInputStream(b);
			ObjectInputStream ois = null;
			try {
				ois = openMapStream(bais);
				return (HashMap) ois.readObject();
			} catch (IOException | ClassNotFoundException e) {
				Log.e(TaximeterService.getTag(), "Exception during deserialization", e);
				return null;
			} finally {
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException ignore) {
					}
				}
			}
		} else {
			return null;
		}
	}

	/**
	 * The list travels as a single element: [a, b] goes out as [[a, b]]. setCustomerFeedback
	 * sends its list the same way.
	 */
	@Override
	public boolean setPaymentResult(List entries) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setPaymentResult", new JSONArray().put(new JSONArray(entries)))
				.getResult();
	}

	@Override
	public boolean setItemizedExtra(String name, int code, double amount) {
		// Sent as [name, code, amount] in call order, with amount boxed as a Double.
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setItemizedExtra", new JSONArray().put(name).put(code).put(Double.valueOf(amount)))
				.getResult();
	}

	@Override
	public boolean setCustomerFeedback(List entries) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setCustomerFeedback", new JSONArray().put(new JSONArray(entries)))
				.getResult();
	}

	@Override
	public double getDisplayedFare() {
		Object out = TaximeterService.dispatchRequest(service,
				"getDisplayedFare", null).getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public void setPOSPrintLicenseKey(String licenseKey) {
		// The reply from dispatchRequest is not inspected.
		TaximeterService.dispatchRequest(service, "setPOSPrintLicenseKey",
				new JSONArray().put(licenseKey));
	}

	@Override
	public boolean setMeterUpdateableWithPassword(String password) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setMeterUpdateableWithPassword", new JSONArray().put(password))
				.getResult();
	}

	@Override
	public void setLicenseKey(String licenseKey) {
		TaximeterService.dispatchRequest(service, "setLicenseKey",
				new JSONArray().put(licenseKey));
	}

	@Override
	public String getPreset() {
		return (String) TaximeterService.dispatchRequest(service, "getPreset",
				null).getResult();
	}

	@Override
	public String getPresetVersion() {
		return (String) TaximeterService.dispatchRequest(service,
				"getPresetVersion", null).getResult();
	}

	@Override
	public String getTariffDescription() {
		return (String) TaximeterService.dispatchRequest(service,
				"getTariffDescription", null).getResult();
	}

	@Override
	public boolean startup(String name) {
		// The name is the one argument, e.g. startup("x") sends ["x"], and a Boolean reply is
		// required.
		return (Boolean) TaximeterService.dispatchRequest(service, "startup",
				new JSONArray().put(name)).getResult();
	}

	@Override
	public double getFlatRateFare() {
		Object out = TaximeterService.dispatchRequest(service,
				"getFlatRateFare", null).getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public boolean isOBDEnabled() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isOBDEnabled", null).getResult();
	}

	@Override
	public void enableOBD() {
		// With no arguments, null is passed rather than an empty array, like every argument-less
		// call in this class.
		TaximeterService.dispatchRequest(service, "enableOBD", null);
	}

	@Override
	public boolean downloadPresets(String url) {
		// The URL is passed as given in a one-element array.
		return (Boolean) TaximeterService.dispatchRequest(service,
				"downloadPresets", new JSONArray().put(url)).getResult();
	}

	@Override
	public boolean isAppRunning() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isAppRunning", null).getResult();
	}

	@Override
	public void bringToFront() {
		TaximeterService.dispatchRequest(service, "bringToFront", null);
	}

	@Override
	public boolean lockSettings() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"lockSettings", null).getResult();
	}

	@Override
	public boolean isSuspended() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isSuspended", null).getResult();
	}

	@Override
	public String getWorkingFolderUri() {
		return (String) TaximeterService.dispatchRequest(service,
				"getWorkingFolderUri", null).getResult();
	}

	@Override
	public boolean toggleTotalFare() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"toggleTotalFare", null).getResult();
	}

	@Override
	public boolean resetPreset() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"resetPreset", null).getResult();
	}

	@Override
	public double getTip() {
		Object out = TaximeterService.dispatchRequest(service, "getTip", null)
				.getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public boolean clearFlatRateFare() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"clearFlatRateFare", null).getResult();
	}

	@Override
	public int getTaxType() {
		// Same Integer-only cast as getSubstate.
		return (Integer) TaximeterService.dispatchRequest(service, "getTaxType",
				null).getResult();
	}

	@Override
	public void enableRoofLight() {
		TaximeterService.dispatchRequest(service, "enableRoofLight", null);
	}

	@Override
	public boolean isPresetLocked() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isPresetLocked", null).getResult();
	}

	@Override
	public float getOBDFuelLevel() {
		// Narrowed to float after the Integer-or-Double check, so a Double 42.5 becomes 42.5f.
		// Digits beyond float precision are lost.
		Object out = TaximeterService.dispatchRequest(service,
				"getOBDFuelLevel", null).getResult();
		if (out instanceof Integer) {
			return ((Integer) out).floatValue();
		} else {
			return ((Double) out).floatValue();
		}
	}

	@Override
	public boolean areSettingsLocked() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"areSettingsLocked", null).getResult();
	}

	@Override
	public String getCurrency() {
		return (String) TaximeterService.dispatchRequest(service,
				"getCurrency", null).getResult();
	}

	@Override
	public double getDiscount() {
		Object out = TaximeterService.dispatchRequest(service, "getDiscount",
				null).getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public int getState() {
		return (Integer) TaximeterService.dispatchRequest(service, "getState",
				null).getResult();
	}

	@Override
	public void setLicenseKeyWithData(String licenseKey, String data) {
		// Unlike setLicenseKey, getResult is called here, but its value is discarded. Arguments go
		// as [licenseKey, data].
		TaximeterService.dispatchRequest(service, "setLicenseKeyWithData",
				new JSONArray().put(licenseKey).put(data)).getResult();
	}

	@Override
	public boolean downloadPreferences(String url) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"downloadPreferences", new JSONArray().put(url)).getResult();
	}

	@Override
	public boolean disableOBD() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"disableOBD", null).getResult();
	}

	@Override
	public String getAPIVersion() {
		String out = (String) TaximeterService.dispatchRequest(service,
				"getAPIVersion", null).getResult();

		// Never report a version newer than the supported one
		String supportedVersion = "1.1.19";
		// A null or empty reply is returned unchanged. Otherwise, when compareVersions("1.1.19",
		// out) is negative, the reply is replaced by "1.1.19".
		if (!TextUtils.isEmpty(out)
				&& PackageChecker.compareVersions(supportedVersion, out) < 0) {
			out = supportedVersion;
		}
		return out;
	}

	@Override
	public boolean unlockPreset() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"unlockPreset", null).getResult();
	}

	@Override
	public boolean lockPreset() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"lockPreset", null).getResult();
	}

	@Override
	public boolean unlockSettings() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"unlockSettings", null).getResult();
	}

	@Override
	public double getExtras() {
		Object out = TaximeterService.dispatchRequest(service, "getExtras",
				null).getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public boolean isMeterReadOnly() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isMeterReadOnly", null).getResult();
	}

	@Override
	public boolean isTotalFare() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isTotalFare", null).getResult();
	}

	@Override
	public boolean isAPIEnabled() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isAPIEnabled", null).getResult();
	}

	@Override
	public boolean isMeterReady() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isMeterReady", null).getResult();
	}

	@Override
	public boolean isTaxInclusive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isTaxInclusive", null).getResult();
	}

	@Override
	public boolean setPreset(String name) {
		// The preset name is sent alone, and the Boolean reply is returned as is.
		return (Boolean) TaximeterService.dispatchRequest(service, "setPreset",
				new JSONArray().put(name)).getResult();
	}

	@Override
	public boolean isSilenced() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isSilenced", null).getResult();
	}

	@Override
	public boolean setMeterReadOnly() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setMeterReadOnly", null).getResult();
	}

	@Override
	public boolean suspend(String name) {
		return (Boolean) TaximeterService.dispatchRequest(service, "suspend",
				new JSONArray().put(name)).getResult();
	}

	@Override
	public void disableRoofLight() {
		TaximeterService.dispatchRequest(service, "disableRoofLight", null);
	}

	@Override
	public int getOBDSpeed() {
		// The speed must come back as an Integer; a Double reply fails the cast.
		return (Integer) TaximeterService.dispatchRequest(service, "getOBDSpeed",
				null).getResult();
	}

	@Override
	public boolean setMeterUpdateable() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setMeterUpdateable", null).getResult();
	}

	@Override
	public boolean shutdown() {
		return (Boolean) TaximeterService.dispatchRequest(service, "shutdown",
				null).getResult();
	}

	@Override
	public String getCharge() {
		return (String) TaximeterService.dispatchRequest(service, "getCharge",
				null).getResult();
	}

	@Override
	public boolean setMeterReadOnlyWithPassword(String password) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setMeterReadOnlyWithPassword", new JSONArray().put(password))
				.getResult();
	}

	@Override
	public boolean isRoofLightEnabled() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isRoofLightEnabled", null).getResult();
	}

	@Override
	public String getCurrencyCode() {
		return (String) TaximeterService.dispatchRequest(service,
				"getCurrencyCode", null).getResult();
	}

	@Override
	public boolean resume(String name) {
		// Mirrors suspend: the name is the only argument and a Boolean reply is required.
		return (Boolean) TaximeterService.dispatchRequest(service, "resume",
				new JSONArray().put(name)).getResult();
	}

	@Override
	public double getTax() {
		Object out = TaximeterService.dispatchRequest(service, "getTax", null)
				.getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public String getLastError() {
		// A locally held error is returned first, without sending a request. Only when hasError is
		// false is getLastError dispatched to the service.
		if (TaximeterService.hasError(service)) {
			return TaximeterService.readErrorMessage(service);
		} else {
			return (String) TaximeterService.dispatchRequest(service,
					"getLastError", null).getResult();
		}
	}

	@Override
	public boolean restorePreferences() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"restorePreferences", null).getResult();
	}

	@Override
	public boolean setTariff(String name) {
		return (Boolean) TaximeterService.dispatchRequest(service, "setTariff",
				new JSONArray().put(name)).getResult();
	}

	@Override
	public void sendToBack() {
		TaximeterService.dispatchRequest(service, "sendToBack", null);
	}

	@Override
	public String getTariff() {
		return (String) TaximeterService.dispatchRequest(service, "getTariff",
				null).getResult();
	}

	@Override
	public boolean incExtras(double amount) {
		// The increment is boxed and sent as [amount]; summing is left to the service.
		return (Boolean) TaximeterService.dispatchRequest(service, "incExtras",
				new JSONArray().put(Double.valueOf(amount))).getResult();
	}

	@Override
	public String getSerialNumber() {
		return (String) TaximeterService.dispatchRequest(service,
				"getSerialNumber", null).getResult();
	}

	@Override
	public String getDownloadURL() {
		return (String) TaximeterService.dispatchRequest(service,
				"getDownloadURL", null).getResult();
	}

	@Override
	public double getTaxRate() {
		Object out = TaximeterService.dispatchRequest(service, "getTaxRate",
				null).getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public double getTotalFare() {
		Object out = TaximeterService.dispatchRequest(service, "getTotalFare",
				null).getResult();
		if (out instanceof Integer) {
			// Same Integer-or-Double widening as getFare, e.g. 7 becomes 7.0.
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public boolean hasRequiredPermissions() {
		// A non-Boolean reply fails the cast, and null fails on unboxing.
		return (Boolean) TaximeterService.dispatchRequest(service,
				"hasRequiredPermissions", null).getResult();
	}

}
