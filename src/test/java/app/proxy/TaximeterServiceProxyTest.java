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

    /** Jobs 1-2 rest on it: each kind is written as the Stub reads it and read as it writes it. */
    @Test
    public void carriesEachKindAcrossTheBinder() throws Exception {
        FakeTaximeter meter = new FakeTaximeter("TX-9");
        ITaximeterService taximeter = TaximeterServiceStub.asInterface(meter.remoteBinder());
        assertTrue(taximeter instanceof TaximeterServiceProxy);

        assertEquals("TX-9", taximeter.getByteLabelFor("serial_number"));
        assertTrue(taximeter.hasByteCode(3));
        assertEquals(3, taximeter.getByteCount());
        assertTrue(taximeter.setDoFlag(true));
        assertTrue(taximeter.isFalseActive());
        assertFalse(taximeter.setByteFlag(false));

        meter.obdFuelLevel = 0.75f;
        taximeter.resetDo();
        assertEquals(0.75f, taximeter.getByteRate(), 0f);

        assertTrue(taximeter.addDoList(Arrays.asList("good", "fast")));
        assertEquals(Arrays.asList("good", "fast"), meter.getCustomerFeedback());
        assertTrue(taximeter.addByteEntry("Luggage", 2, 1.5));
        assertEquals(1.5, taximeter.getByteTotalFor("Luggage"), 0);
        taximeter.setBytePair("KEY", "DATA");
        assertEquals("KEY", meter.getLicenseKey());
    }
}
