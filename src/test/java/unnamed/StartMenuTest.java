/*
 * With the phone's locale set to German, the menu labels come out in German and the STARTAPP
 * report carries the app's details with locale de.
 */
package unnamed;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartMenuTest {

    @Test
    public void menuIsInThePhonesLanguageAndTheStartReportGivesTheAdKey() throws Exception {
        System.setProperty("microedition.locale", "de-DE");
        Phone.startService();
        Phone.start();
        Phone.menuShown();
        assertEquals(Arrays.asList("Spielen", "Premium%nohne Werbung", "Mehr Spiele"), Arrays.asList(WrapperMIDlet.getMenuLabels()));
        String report = Phone.logged("REPORT STARTAPP");
        for (String parameter : new String[] {"app=Ad Wrapper Demo", "version=1.0.0", "appid=demo1", "locale=de",
                "device=MicroEmulator", "price=premium1", "uid=LSx"}) {
            assertTrue(report, report.contains(parameter));
        }
        // The service answers STARTAPP with AK- plus the app id. The app keeps that key and also
        // stores it in the record store AdDatademo1.
        Phone.waitFor("the ad key", () -> "AK-demo1".equals(WrapperMIDlet.getAdKey()));
        assertEquals("AK-demo1", new String(WrapperMIDlet.readRecordStore("AdDatademo1")));
    }
}
