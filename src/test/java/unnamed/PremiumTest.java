/*
 * Premium first gets an unpaid answer, so after a pause the menu stays and no NIAPdemo1 record
 * exists. Once NPayManager is told to answer paid, FIRE on the same entry stores "purchased",
 * opens the game and reports the purchase.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import com.nokia.payment.NPayManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PremiumTest {

    @Test
    public void anUnpaidPurchaseKeepsTheMenuAndAPaidOneIsKeptAndStartsTheGame() throws Exception {
        Phone.startService();
        Phone.start();
        Phone.menuShown();
        Phone.pressGameKey(Canvas.DOWN);
        Phone.pressGameKey(Canvas.FIRE);
        Thread.sleep(1500);
        assertEquals(WrapperMIDlet.getGameView(), Phone.current());
        assertNull(WrapperMIDlet.readRecordStore("NIAPdemo1"));
        NPayManager.answerPaidForTest();
        Phone.pressGameKey(Canvas.FIRE);
        Phone.gameShown();
        assertEquals("purchased", new String(WrapperMIDlet.readRecordStore("NIAPdemo1")));
        Phone.logged("REPORT PURCHASE");
    }
}
