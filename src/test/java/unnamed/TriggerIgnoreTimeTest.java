/*
 * The trigger fires on one load of /sprite.png after 300 ms. A load early in the game leaves the
 * game running, while the same load about 2.3 seconds in brings the menu with Continue.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class TriggerIgnoreTimeTest {

    @Test
    public void loadsInTheFirstSecondsOfTheGameBringNoAd() throws Exception {
        Phone.startService();
        Phone.start("AdWrap-Trigger: /sprite.png:300:1:0", "AdWrap-TriggerIgnoreTime: 2");
        Phone.play();
        ResourceManager.checkResource("/sprite.png");
        Thread.sleep(800);
        assertFalse(WrapperMIDlet.isPaused());
        Thread.sleep(1500);
        ResourceManager.checkResource("/sprite.png");
        Phone.waitFor("the menu with continue", () -> Phone.current() == WrapperMIDlet.getGameView());
    }
}
