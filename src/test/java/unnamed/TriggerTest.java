package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TriggerTest {

    // "*.png": the second load of a png brings the ad after 300 ms, and not again within a minute
    @Test
    public void aTriggerCountsTheGamesLoadsAndKeepsItsMinimumInterval() throws Exception {
        Phone.startService();
        // "bad*id" has a star in the middle; the png trigger after it must still work.
        Phone.start("AdWrap-Trigger: bad*id:300:1:0, *.png:300:2:60000");
        Phone.play(); // the game has loaded /sprite.png once
        Thread.sleep(800);
        assertFalse(WrapperMIDlet.isPaused());
        ResourceManager.checkResource("/sprite.png");
        Phone.waitFor("the menu with continue", () -> Phone.current() == WrapperMIDlet.getGameView());
        assertTrue(WrapperMIDlet.isPaused());
        Phone.play(); // continue, through the ad, back into the game
        // Two loads within 60 s of the last ad bring no new ad.
        ResourceManager.checkResource("/sprite.png");
        ResourceManager.checkResource("/sprite.png");
        Thread.sleep(800);
        assertFalse(WrapperMIDlet.isPaused());
    }
}
