/*
 * Plays into the ad and chooses its visit option, checking three things: the beacon log, the click
 * link the phone is asked to open, and that only one click-through report reaches the service.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdViewTest {

    @Test
    public void theBeaconIsFetchedAndTheVisitChoiceOpensTheAdAndReportsTheClick() throws Exception {
        Phone.startService();
        Phone.start();
        Phone.menuShown();
        Phone.pressGameKey(Canvas.FIRE);
        Phone.logged("BEACON {key=AK-demo1,");
        Phone.waitFor("the ad", WrapperMIDlet::isViewOpen);
        // Down then up returns to the upper choice, so FIRE picks visit rather than close.
        for (int action : new int[] {Canvas.DOWN, Canvas.UP, Canvas.FIRE}) {
            Phone.pressGameKey(action);
        }
        Phone.waitFor("the ad's link", () -> !Phone.opened.isEmpty());
        assertTrue(Phone.opened.get(0), Phone.opened.get(0).startsWith("http://ads.example/AdService/click?key=AK-demo1"));
        Phone.logged("REPORT CLICKAD_START");
        Phone.ended(); // before the game starts, a click-through ends the app
        // Gives any second click report time to arrive before the count below.
        Thread.sleep(1500);
        assertEquals(1, Phone.serviceLog.stream().filter(line -> line.startsWith("REPORT CLICKAD")).count());
    }
}
