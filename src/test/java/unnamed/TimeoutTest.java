/*
 * The ad host is routed to a port that accepts connections but never answers, and the JAD sets a
 * 2-second timeout. Play then waits at least that long before showing the "No network" alert.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TimeoutTest {

    @Test
    public void anAdHostThatDoesNotAnswerEndsInTheAlertAfterTheTimeout() throws Exception {
        Phone.startService();
        Phone.route("ads.example", Phone.silentPort());
        Phone.start("AdWrap-Timeout: 2");
        Phone.menuShown();
        long pressed = System.currentTimeMillis();
        Phone.pressGameKey(Canvas.FIRE);
        Phone.waitFor("the alert", () -> Phone.current() instanceof Alert);
        assertEquals("No network", Phone.current().getTitle());
        assertEquals(true, System.currentTimeMillis() - pressed >= 2000);
    }
}
