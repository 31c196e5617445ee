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
	 * Target of every request. Arguments go as a JSONArray in parameter order, or null when a call
	 * takes none.
	 */
	public final TaximeterService service;

	/**
	 * These are the exact class names the map stream may resolve. Number is listed because
	 * serializing an Integer or other boxed number also writes its Number superclass descriptor. A
	 * new value type therefore needs its serializable superclasses added as well.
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

	/**
	 * Stream used for the Base64 maps. Any class not named in MAP_STREAM_CLASSES, including arrays
	 * and subclasses, fails with InvalidClassException before it is loaded.
	 */
	private static ObjectInputStream openMapStream(InputStream in)
			throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				if (!MAP_STREAM_CLASSES.contains(desc.getName())) {
					throw new InvalidClassException(desc.getName(),
							"Unexpected class in map stream");
				}
				return super.resolveClass(desc);
			}

			// Proxy descriptors never pass through resolveClass, so they need their own rejection
			// here.
			@Override
			protected Class<?> resolveProxyClass(String[] interfaces)
					throws IOException, ClassNotFoundException {
				throw new InvalidClassException("Unexpected proxy class in map stream");
			}
		};
	}

	public TaximeterBridge(TaximeterService service, AccessMarker marker) {
		this(service);
	}

	/**
	 * Boolean results are unboxed directly. A null result throws NullPointerException and any
	 * other type throws ClassCastException. The same holds for every Boolean, Integer and String
	 * cast below.
	 */
	@Override
	public boolean hasByteAmount(double i) {
		return (Boolean) TaximeterService.dispatchRequest(service, "setExtras",
				new JSONArray().put(Double.valueOf(i))).getResult();
	}

	/**
	 * Whole numbers arrive as Integer and are widened here, so 12 becomes 12.0. Any other
	 * non-Double type, or null, throws. The other double getters repeat this pattern.
	 */
	@Override
	public double getByteTotal() {
		Object out = TaximeterService.dispatchRequest(service, "getFare", null)
				.getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public Map mapBytes() {
		// The service returns the totals map as a Base64 string of a serialized HashMap. Flag 2 is
		// Base64.NO_WRAP, which leaves the standard alphabet in use. Malformed Base64 throws
		// IllegalArgumentException from decode rather than returning null.
		Object result = TaximeterService.dispatchRequest(service,
				"getSystemTotals", null).getResult();
		if (result instanceof String) {
			byte[] b = Base64.decode((String) result, 2);
			ByteArrayInputStream bais = new ByteArrayInputStream(b);
			ObjectInputStream ois = null;
			try {
				ois = openMapStream(bais);
				// The allowlist also admits a bare String or boxed value as the top-level object.
				// Such a value fails this cast with ClassCastException instead of yielding null.
				return (HashMap) ois.readObject();
			} catch (IOException | ClassNotFoundException e) {
				Log.e(TaximeterService.getTag(), "Exception during deserialization", e);
				// Rejected classes and truncated or corrupt streams all end here. The caller gets
				// null, the same as for a non-string result.
				return null;
			} finally {
				// ois stays null if the stream header could not be read. A failing close is
				// ignored because the map is already read, or null is already being returned.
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

	@Override
	public String getByteLabel() {
		return (String) TaximeterService.dispatchRequest(service,
				"getPresetXML", null).getResult();
	}

	@Override
	public String getByteLabelFor(String s) {
		return (String) TaximeterService.dispatchRequest(service,
				"getSystemProperty", new JSONArray().put(s)).getResult();
	}

	@Override
	public boolean hasByteName(String s) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setPresetXML", new JSONArray().put(s)).getResult();
	}

	@Override
	public boolean setByteFlag(boolean flag) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"backupPreferences", new JSONArray().put(flag)).getResult();
	}

	@Override
	public boolean setDoFlag(boolean silenced) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setSilenced", new JSONArray().put(silenced)).getResult();
	}

	@Override
	public boolean hasByteCode(int i) {
		return (Boolean) TaximeterService.dispatchRequest(service, "setState",
				new JSONArray().put(i)).getResult();
	}

	@Override
	public double getByteTotalFor(String s) {
		Object out = TaximeterService.dispatchRequest(service,
				"getItemizedExtra", new JSONArray().put(s)).getResult();
	
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	/**
	 * The result is never read. Arguments go out as [string, int, amount].
	 */
	@Override
	public void setByteEntry(String i, int j, double s) {
		TaximeterService.dispatchRequest(service, "setDiscount",
				new JSONArray().put(i).put(j).put(Double.valueOf(s)));
	}

	@Override
	public boolean hasDoAmount(double i) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setFlatRateFare", new JSONArray().put(Double.valueOf(i))).getResult();
	}

	/**
	 * A non-array result, including null, gives an empty list rather than null. Elements that
	 * getString rejects are skipped, so the list can be shorter than the array.
	 */
	@Override
	public List listDo() {
		Object result = TaximeterService.dispatchRequest(service,
				"getItemizedExtraDescriptions", null).getResult();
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

	/**
	 * Same conversion and empty-list fallback as listDo.
	 */
	@Override
	public List listBytes() {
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

	/**
	 * Only Integer is accepted, so a Long, a Double or null throws.
	 */
	@Override
	public int getDoCount() {
		return (Integer) TaximeterService.dispatchRequest(service,
				"getSubstate", null).getResult();
	}

	/**
	 * Same decoding, allowlist and null cases as mapBytes, applied to the user totals.
	 */
	@Override
	public Map mapDo() {
		Object result = TaximeterService.dispatchRequest(service,
				"getUserTotals", null).getResult();
		if (result instanceof String) {
			byte[] b = Base64.decode((String) result, 2);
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
	 * The list travels as a single element: [a, b] goes out as [[a, b]]. addDoList sends its list
	 * the same way.
	 */
	@Override
	public boolean addByteList(List list) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setPaymentResult", new JSONArray().put(new JSONArray(list)))
				.getResult();
	}

	@Override
	public boolean addByteEntry(String i, int j, double s) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setItemizedExtra", new JSONArray().put(i).put(j).put(Double.valueOf(s)))
				.getResult();
	}

	@Override
	public boolean addDoList(List list) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setCustomerFeedback", new JSONArray().put(new JSONArray(list)))
				.getResult();
	}

	@Override
	public double getDoTotal() {
		Object out = TaximeterService.dispatchRequest(service,
				"getDisplayedFare", null).getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public void setDoName(String s) {
		TaximeterService.dispatchRequest(service, "setPOSPrintLicenseKey",
				new JSONArray().put(s));
	}

	@Override
	public boolean hasDoName(String s) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setMeterUpdateableWithPassword", new JSONArray().put(s))
				.getResult();
	}

	@Override
	public void setByteName(String s) {
		TaximeterService.dispatchRequest(service, "setLicenseKey",
				new JSONArray().put(s));
	}

	@Override
	public String getDoLabel() {
		return (String) TaximeterService.dispatchRequest(service, "getPreset",
				null).getResult();
	}

	@Override
	public String getForLabel() {
		return (String) TaximeterService.dispatchRequest(service,
				"getPresetVersion", null).getResult();
	}

	@Override
	public String getGotoLabel() {
		return (String) TaximeterService.dispatchRequest(service,
				"getTariffDescription", null).getResult();
	}

	@Override
	public boolean hasGotoName(String s) {
		return (Boolean) TaximeterService.dispatchRequest(service, "startup",
				new JSONArray().put(s)).getResult();
	}

	@Override
	public double getGotoTotal() {
		Object out = TaximeterService.dispatchRequest(service,
				"getFlatRateFare", null).getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public boolean hasDo() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isOBDEnabled", null).getResult();
	}

	@Override
	public void resetDo() {
		TaximeterService.dispatchRequest(service, "enableOBD", null);
	}

	@Override
	public boolean hasForName(String s) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"downloadPresets", new JSONArray().put(s)).getResult();
	}

	@Override
	public boolean hasBytes() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isAppRunning", null).getResult();
	}

	@Override
	public void resetGoto() {
		TaximeterService.dispatchRequest(service, "bringToFront", null);
	}

	@Override
	public boolean isCatchActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"lockSettings", null).getResult();
	}

	@Override
	public boolean isBreakActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isSuspended", null).getResult();
	}

	@Override
	public String getBreakLabel() {
		return (String) TaximeterService.dispatchRequest(service,
				"getWorkingFolderUri", null).getResult();
	}

	@Override
	public boolean isNullActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"toggleTotalFare", null).getResult();
	}

	@Override
	public boolean isVoidActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"resetPreset", null).getResult();
	}

	@Override
	public double getClassTotal() {
		Object out = TaximeterService.dispatchRequest(service, "getTip", null)
				.getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public boolean isThisActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"clearFlatRateFare", null).getResult();
	}

	@Override
	public int getNewCount() {
		return (Integer) TaximeterService.dispatchRequest(service, "getTaxType",
				null).getResult();
	}

	@Override
	public void resetNew() {
		TaximeterService.dispatchRequest(service, "enableRoofLight", null);
	}

	@Override
	public boolean isTryActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isPresetLocked", null).getResult();
	}

	/**
	 * Narrowed to float, so a Double result keeps only about seven significant digits.
	 */
	@Override
	public float getByteRate() {
		Object out = TaximeterService.dispatchRequest(service,
				"getOBDFuelLevel", null).getResult();
		if (out instanceof Integer) {
			return ((Integer) out).floatValue();
		} else {
			return ((Double) out).floatValue();
		}
	}

	@Override
	public boolean isNewActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"areSettingsLocked", null).getResult();
	}

	@Override
	public String getNewLabel() {
		return (String) TaximeterService.dispatchRequest(service,
				"getCurrency", null).getResult();
	}

	@Override
	public double getNewTotal() {
		Object out = TaximeterService.dispatchRequest(service, "getDiscount",
				null).getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public int getByteCount() {
		return (Integer) TaximeterService.dispatchRequest(service, "getState",
				null).getResult();
	}

	/**
	 * The result is fetched but discarded.
	 */
	@Override
	public void setBytePair(String s, String s2) {
		TaximeterService.dispatchRequest(service, "setLicenseKeyWithData",
				new JSONArray().put(s).put(s2)).getResult();
	}

	@Override
	public boolean hasElseName(String s) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"downloadPreferences", new JSONArray().put(s)).getResult();
	}

	@Override
	public boolean isForActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"disableOBD", null).getResult();
	}

	@Override
	public String getIntLabel() {
		// For example, a reported "1.2.0" is returned as "1.1.19", while "1.1.5" is returned
		// unchanged. A null or empty version is returned as it is, with no comparison made.
		String out = (String) TaximeterService.dispatchRequest(service,
				"getAPIVersion", null).getResult();

		// Never report a version newer than the supported one
		String supportedVersion = "1.1.19";
		if (!TextUtils.isEmpty(out)
				&& PackageChecker.compareVersions(supportedVersion, out) < 0) {
			out = supportedVersion;
		}
		return out;
	}

	@Override
	public boolean isCharActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"unlockPreset", null).getResult();
	}

	@Override
	public boolean isIfActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"lockPreset", null).getResult();
	}

	@Override
	public boolean isSuperActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"unlockSettings", null).getResult();
	}

	@Override
	public double getElseTotal() {
		Object out = TaximeterService.dispatchRequest(service, "getExtras",
				null).getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public boolean isIntActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isMeterReadOnly", null).getResult();
	}

	@Override
	public boolean isTrueActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isTotalFare", null).getResult();
	}

	@Override
	public boolean isLongActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isAPIEnabled", null).getResult();
	}

	@Override
	public boolean isCaseActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isMeterReady", null).getResult();
	}

	@Override
	public boolean isConstActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isTaxInclusive", null).getResult();
	}

	@Override
	public boolean hasTrueName(String s) {
		return (Boolean) TaximeterService.dispatchRequest(service, "setPreset",
				new JSONArray().put(s)).getResult();
	}

	@Override
	public boolean isFalseActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isSilenced", null).getResult();
	}

	@Override
	public boolean isShortActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setMeterReadOnly", null).getResult();
	}

	@Override
	public boolean hasClassName(String s) {
		return (Boolean) TaximeterService.dispatchRequest(service, "suspend",
				new JSONArray().put(s)).getResult();
	}

	@Override
	public void resetBytes() {
		TaximeterService.dispatchRequest(service, "disableRoofLight", null);
	}

	@Override
	public int getClassCount() {
		return (Integer) TaximeterService.dispatchRequest(service, "getOBDSpeed",
				null).getResult();
	}

	@Override
	public boolean isElseActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setMeterUpdateable", null).getResult();
	}

	@Override
	public boolean isGotoActive() {
		return (Boolean) TaximeterService.dispatchRequest(service, "shutdown",
				null).getResult();
	}

	@Override
	public String getFalseLabel() {
		return (String) TaximeterService.dispatchRequest(service, "getCharge",
				null).getResult();
	}

	@Override
	public boolean hasFalseName(String s) {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"setMeterReadOnlyWithPassword", new JSONArray().put(s))
				.getResult();
	}

	@Override
	public boolean isFinalActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"isRoofLightEnabled", null).getResult();
	}

	@Override
	public String getElseLabel() {
		return (String) TaximeterService.dispatchRequest(service,
				"getCurrencyCode", null).getResult();
	}

	@Override
	public boolean hasFloatName(String s) {
		return (Boolean) TaximeterService.dispatchRequest(service, "resume",
				new JSONArray().put(s)).getResult();
	}

	@Override
	public double getFloatTotal() {
		Object out = TaximeterService.dispatchRequest(service, "getTax", null)
				.getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public String getFinalLabel() {
		// A pending local error is reported first, and then no request is sent. The service is
		// asked only when there is none.
		if (TaximeterService.hasError(service)) {
			return TaximeterService.readErrorMessage(service);
		} else {
			return (String) TaximeterService.dispatchRequest(service,
					"getLastError", null).getResult();
		}
	}

	@Override
	public boolean isFloatActive() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"restorePreferences", null).getResult();
	}

	@Override
	public boolean hasNewName(String s) {
		return (Boolean) TaximeterService.dispatchRequest(service, "setTariff",
				new JSONArray().put(s)).getResult();
	}

	@Override
	public void resetClass() {
		TaximeterService.dispatchRequest(service, "sendToBack", null);
	}

	@Override
	public String getTrueLabel() {
		return (String) TaximeterService.dispatchRequest(service, "getTariff",
				null).getResult();
	}

	@Override
	public boolean hasNewAmount(double i) {
		return (Boolean) TaximeterService.dispatchRequest(service, "incExtras",
				new JSONArray().put(Double.valueOf(i))).getResult();
	}

	@Override
	public String getClassLabel() {
		return (String) TaximeterService.dispatchRequest(service,
				"getSerialNumber", null).getResult();
	}

	@Override
	public String getFloatLabel() {
		return (String) TaximeterService.dispatchRequest(service,
				"getDownloadURL", null).getResult();
	}

	@Override
	public double getForTotal() {
		Object out = TaximeterService.dispatchRequest(service, "getTaxRate",
				null).getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public double getFalseTotal() {
		Object out = TaximeterService.dispatchRequest(service, "getTotalFare",
				null).getResult();
		if (out instanceof Integer) {
			return ((Integer) out).doubleValue();
		} else {
			return (Double) out;
		}
	}

	@Override
	public boolean hasClass() {
		return (Boolean) TaximeterService.dispatchRequest(service,
				"hasRequiredPermissions", null).getResult();
	}

}
