/*
 * Checks how TaximeterBridge turns each remote result into the type its caller expects. The remote
 * meter is replaced by a Robolectric shadow of TaximeterService.dispatchRequest. A test puts the
 * raw result for a command name into RemoteResults.results and calls the bridge method of that
 * name. The shadow then writes that result as a ResultMessage and reads it back through
 * MessageReader before the bridge sees it. The map is static and shared by every test, so setUp
 * clears it before each one.
 */
package app.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.welbenix.android.taximeter.TaximeterService;
import com.welbenix.android.taximeterproxyservice.message.ResultMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The bridge's conversions: what a local app gets back from the results that arrive from
 * the remote meter. Each result is written and read back with the app's message classes, so it
 * has the types it has after crossing the network (a whole double arrives as an Integer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaximeterBridgeTest.RemoteResults.class)
public class TaximeterBridgeTest {

    /** The remote meter's results by API method, as TaximeterService.dispatchRequest returns them. */
    @Implements(TaximeterService.class)
    public static class RemoteResults {
        /**
         * Keyed by the command string the bridge passes, e.g. "getFare". A command with no entry
         * yields a ResultMessage carrying null.
         */
        static final Map<String, Object> results = new HashMap<>();

        /**
         * Stands in for the real dispatch of every TaximeterService in these tests. The service
         * and args are ignored; only the command chooses the result.
         */
        @Implementation
        public static ResultMessage dispatchRequest(TaximeterService service, String command, JSONArray args)
                throws IOException {
            ByteArrayOutputStream wire = new ByteArrayOutputStream();
            new ResultMessage(results.get(command), 1).write(new DataOutputStream(wire));
            // The cast holds because the bytes just written are a ResultMessage. Reading them back
            // yields whatever types the wire format produces, not the Java types put into the map.
            return (ResultMessage) MessageReader.readMessage(new DataInputStream(new ByteArrayInputStream(wire.toByteArray())));
        }
    }

    private TaximeterBridge bridge;

    @Before
    public void setUp() {
        RemoteResults.results.clear();
        // Robolectric's controller only constructs the service here, without calling onCreate,
        // which is all the shadowed dispatch needs.
        bridge = new TaximeterBridge(Robolectric.buildService(TaximeterService.class).get(), null);
    }

    /** Doubles: a whole number arrives as an Integer and is widened; a fraction stays a Double. */
    @Test
    public void numbersBecomeDoubles() {
        RemoteResults.results.put("getExtras", 3.0);
        RemoteResults.results.put("getFare", 12.5);
        // A delta of 0.0 demands exact equality, which both values allow since 3.0 and 12.5 are
        // exact in binary.
        assertEquals(3.0, bridge.getExtras(), 0.0);
        assertEquals(12.5, bridge.getFare(), 0.0);
    }

    /** String lists: an array becomes a list of its elements as text; anything else an empty list. */
    @Test
    public void arraysBecomeStringLists() {
        RemoteResults.results.put("getTariffs", new JSONArray(Arrays.asList("Day", "Night")));
        assertEquals(Arrays.asList("Day", "Night"), bridge.getTariffs());
        // A plain string gives an empty list, not a one-element list, even when it matches an
        // element.
        RemoteResults.results.put("getTariffs", "Day");
        assertEquals(Collections.emptyList(), bridge.getTariffs());
    }

    /**
     * Totals maps: Base64 of a serialized HashMap of allowed types is read back; a stream naming
     * any other class (here a Date value) gives null, as does a result that is not a string.
     */
    @Test
    public void totalsMapsPassOnlyAllowedClasses() throws IOException {
        HashMap<String, Object> totals = new HashMap<>();
        totals.put("fare", 12.5);
        totals.put("hires", 3);
        // The map crosses as a Base64 string. Its Double 12.5 and Integer 3 values must come back
        // with those same types for HashMap equality to hold.
        RemoteResults.results.put("getSystemTotals", serialized(totals));
        assertEquals(totals, bridge.getSystemTotals());

        HashMap<String, Serializable> withDate = new HashMap<>();
        // Date is any Serializable class outside the allowed set; its value plays no part.
        withDate.put("since", new Date(0));
        RemoteResults.results.put("getSystemTotals", serialized(withDate));
        assertNull(bridge.getSystemTotals());
        // An Integer result is not a string, so there is nothing to decode.
        RemoteResults.results.put("getSystemTotals", 5);
        assertNull(bridge.getSystemTotals());
    }

    /**
     * Java-serializes the value and encodes it with Base64.NO_WRAP, so the string carries no line
     * breaks.
     */
    private static String serialized(Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
