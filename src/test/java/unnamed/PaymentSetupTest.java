/*
 * With payment unavailable, choosing premium (the second entry) shows the "Payment set-up" prompt.
 * The record store NIAPdemo11 then holds "download", and OK ends the app, leaving that record for
 * the next start to delete.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PaymentSetupTest {

    @Test
    public void withoutPaymentPremiumLeavesTheDownloadRecordAndOkEndsTheApp() throws Exception {
        System.setProperty("npay.available", "false");
        Phone.startService();
        Phone.start();
        Phone.menuShown();
        Phone.pressGameKey(Canvas.DOWN);
        Phone.pressGameKey(Canvas.FIRE);
        Phone.waitFor("the prompt", () -> Phone.current() instanceof Alert);
        assertEquals("Payment set-up", Phone.current().getTitle());
        assertEquals("download", new String(WrapperMIDlet.readRecordStore("NIAPdemo11")));
        Phone.command("OK");
        Phone.ended();
    }
}
