/*
 * Play reports SHOWAD_START and opens the ad. A tap 6 pixels above the bottom of the view hits the
 * ad's lower choice, and that starts the game.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest {

    @Test
    public void playShowsTheAdAndItsCloseChoiceStartsTheGame() throws Exception {
        Phone.startService();
        Phone.start();
        Phone.menuShown();
        Phone.pressGameKey(Canvas.FIRE);
        Phone.logged("REPORT SHOWAD_START");
        Phone.waitFor("the ad", WrapperMIDlet::isViewOpen);
        int height = WrapperMIDlet.getGameView().getHeight();
        Phone.tap(WrapperMIDlet.getGameView().getWidth() / 2, height - 6); // the lower choice: Close
        Phone.gameShown();
    }
}
