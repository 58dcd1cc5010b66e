/*
 * With every request sent to a closed port and NoNetGraceful set in the JAD, Play still opens the
 * game.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class NoNetworkGracefulTest {

    @Test
    public void withoutNetworkAndGracefulPlayStartsTheGame() throws Exception {
        Phone.useProxy(Phone.freePort());
        Phone.start("AdWrap-NoNetGraceful: true");
        Phone.menuShown();
        Phone.pressGameKey(Canvas.FIRE);
        Phone.gameShown();
    }
}
