/*
 * Quits a running game with key 0 and expects three things: the end ad report, the ad once more,
 * and the app ending after the ad's time.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameEndTest {

    @Test
    public void whenTheGameEndsTheAdShowsOnceMoreUntilItsTimeIsOverAndTheAppEnds() throws Exception {
        Phone.startService();
        Phone.start();
        Phone.play();
        Phone.press(Canvas.KEY_NUM0); // the game's quit
        Phone.logged("REPORT SHOWAD_END");
        Phone.waitFor("the ad", WrapperMIDlet::isViewOpen);
        Thread.sleep(9000); // ad.time is 10 seconds
        Phone.ended();
    }
}
