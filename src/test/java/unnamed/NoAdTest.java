/*
 * With the report host unreachable, the ad request carries the test key pmtest, the service
 * answers without an ad, and Play goes straight to the game.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NoAdTest {

    @Test
    public void withoutTheReportHostTheTestKeyGetsNoAdAndPlayStartsTheGame() throws Exception {
        Phone.startService();
        Phone.route("reports.example", Phone.freePort());
        Phone.start();
        Phone.logged("AD {key=pmtest,");
        Phone.menuShown();
        Phone.pressGameKey(Canvas.FIRE);
        Phone.gameShown();
        assertEquals(false, WrapperMIDlet.isViewOpen());
    }
}
