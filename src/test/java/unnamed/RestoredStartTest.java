/*
 * A stored "purchased" record sends the app straight into the game, and in the second after that
 * the service logs no report and no ad request.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertNull;

public class RestoredStartTest {

    @Test
    public void afterThePurchaseTheAppGoesStraightToTheGame() throws Exception {
        Phone.records.put("NIAPdemo1", "purchased");
        Phone.startService();
        Phone.start();
        Phone.gameShown();
        Thread.sleep(1000);
        assertNull(Phone.find("REPORT"));
        assertNull(Phone.find("AD"));
    }
}
