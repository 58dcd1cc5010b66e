package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartMenuTest {

    @Test
    public void startMenuShowsAndReportsTheStart() throws Exception {
        System.setProperty("microedition.locale", "de-DE");
        Phone.records.put("AdDatademo1", "AK-old");
        Phone.startService();
        Phone.start();
        String report = Phone.logged("REPORT STARTAPP");
        System.out.println(report);
        Phone.waitFor("the ad key", () -> "AK-demo1".equals(WrapperMIDlet.getAdKey()));
        System.out.println(java.util.Arrays.toString(WrapperMIDlet.getMenuLabels()));
        System.out.println(new String(WrapperMIDlet.readRecordStore("AdDatademo1")));
    }
}
