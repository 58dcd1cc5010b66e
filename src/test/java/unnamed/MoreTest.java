/*
 * Two presses of Down reach the third menu entry. Choosing it reports GETMORE, asks the phone to
 * open the games link and ends the app.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MoreTest {

    @Test
    public void moreReportsAndOpensItsLink() throws Exception {
        Phone.startService();
        Phone.start();
        Phone.menuShown();
        Phone.pressGameKey(Canvas.DOWN);
        Phone.pressGameKey(Canvas.DOWN);
        Phone.pressGameKey(Canvas.FIRE);
        Phone.logged("REPORT GETMORE");
        Phone.waitFor("the link", () -> !Phone.opened.isEmpty());
        assertEquals("http://more.example/games", Phone.opened.get(0));
        Phone.ended();
    }
}
