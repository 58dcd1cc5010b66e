/*
 * With all requests pointed at a port where nothing listens, Play ends in a "No network" alert,
 * and choosing its OK ends the app.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NoNetworkTest {

    @Test
    public void withoutNetworkPlayEndsInTheNoNetworkAlert() throws Exception {
        Phone.useProxy(Phone.freePort());
        Phone.start();
        Phone.menuShown();
        Phone.pressGameKey(Canvas.FIRE);
        Phone.waitFor("the alert", () -> Phone.current() instanceof Alert);
        assertEquals("No network", Phone.current().getTitle());
        Phone.command("OK");
        Phone.ended();
    }
}
