/*
 * Drives a FakeTaximeter through TaximeterServiceStub.asInterface, which for the fake's remote
 * binder hands back a TaximeterServiceProxy (checked first). Every call is therefore marshalled by
 * the proxy and unmarshalled by the Stub. Arguments are checked on the fake's side, and results
 * against values the fake holds.
 */
package app.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbenix.android.taximeter.ITaximeterService;
import com.welbenix.android.taximeter.stub.FakeTaximeter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * TaximeterServiceProxy against TaximeterServiceStub.onTransact, for the argument and result
 * kinds that ServerModeTest's requests do not carry (double, boolean, List and Map results go
 * through the proxy there).
 */
@RunWith(RobolectricTestRunner.class)
public class TaximeterServiceProxyTest {

    /** Each kind is written as the Stub reads it and read as it writes it. */
    @Test
    public void carriesEachKindAcrossTheBinder() throws Exception {
        FakeTaximeter meter = new FakeTaximeter("TX-9");
        ITaximeterService taximeter = TaximeterServiceStub.asInterface(meter.remoteBinder());
        assertTrue(taximeter instanceof TaximeterServiceProxy);

        assertEquals("TX-9", taximeter.getSystemProperty("serial_number"));
        assertTrue(taximeter.setState(3));
        assertEquals(3, taximeter.getState());
        assertTrue(taximeter.setSilenced(true));
        assertTrue(taximeter.isSilenced());
        // This call must come back false, which shows a boolean result is really carried rather
        // than always true.
        assertFalse(taximeter.backupPreferences(false));

        // The level is set directly on the fake, so the float result is compared with a known
        // 0.75, which a float holds exactly.
        meter.obdFuelLevel = 0.75f;
        taximeter.enableOBD();
        assertEquals(0.75f, taximeter.getOBDFuelLevel(), 0f);

        assertTrue(taximeter.setCustomerFeedback(Arrays.asList("good", "fast")));
        // Reading the list from the fake proves the List argument arrived intact, not just that
        // the call returned true.
        assertEquals(Arrays.asList("good", "fast"), meter.getCustomerFeedback());
        assertTrue(taximeter.setItemizedExtra("Luggage", 2, 1.5));
        assertEquals(1.5, taximeter.getItemizedExtra("Luggage"), 0);
        taximeter.setLicenseKeyWithData("KEY", "DATA");
        // Only the first of the two string arguments is checked.
        assertEquals("KEY", meter.getLicenseKey());
    }
}
