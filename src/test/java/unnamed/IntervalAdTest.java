/*
 * With a one-minute interval set in the JAD, a menu with Continue appears about a minute into the
 * game. Choosing Continue reports the pause ad, and closing the ad returns to the game.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class IntervalAdTest {

    @Test
    public void aMinuteIntoTheGameTheAdComesWithContinueAndTheGameResumes() throws Exception {
        Phone.startService();
        Phone.start("AdWrap-IntervalMinutes: 1");
        Phone.play();
        Thread.sleep(58000);
        Phone.waitFor("the menu with continue", () -> Phone.current() == WrapperMIDlet.getGameView());
        assertEquals("Continue", WrapperMIDlet.getMenuLabels()[0]);
        Phone.menuShown();
        Phone.pressGameKey(Canvas.FIRE);
        Phone.logged("REPORT SHOWAD_PAUSE");
        Phone.closeAd();
    }
}
