/*
 * Drives the start menu three ways: number keys, arrow and fire keys, and a tap. Payment is
 * reported unavailable, so choosing premium stops at a prompt that Cancel leaves.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {

    @Test
    public void keysMoveAndChooseAndATapChooses() throws Exception {
        System.setProperty("npay.available", "false"); // choosing premium shows the set-up prompt
        Phone.startService();
        Phone.start();
        Phone.menuShown();
        // Down, down, up lands on the second entry, premium, and 5 chooses it; the arrows below do
        // the same.
        for (int key : new int[] {Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM2, Canvas.KEY_NUM5}) {
            Phone.press(key);
        }
        Phone.waitFor("the premium prompt", () -> Phone.current() instanceof Alert);
        Phone.command("Cancel");
        Phone.waitFor("the menu again", () -> Phone.current() == WrapperMIDlet.getGameView());
        for (int action : new int[] {Canvas.DOWN, Canvas.DOWN, Canvas.UP, Canvas.FIRE}) {
            Phone.pressGameKey(action);
        }
        Phone.waitFor("the premium prompt", () -> Phone.current() instanceof Alert);
        Phone.command("Cancel");
        Phone.waitFor("the menu again", () -> Phone.current() == WrapperMIDlet.getGameView());
        // A tap two pixels below the top of the first entry chooses Play, which the test sees as
        // the app no longer waiting for the ad.
        Phone.tap(WrapperMIDlet.getGameView().getWidth() / 2, WrapperMIDlet.getMenuTops()[0] + 2);
        Phone.waitFor("Play", () -> !WrapperMIDlet.isWaitingForAd());
    }
}
