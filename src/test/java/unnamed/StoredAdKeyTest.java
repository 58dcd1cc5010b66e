/*
 * With the report host unreachable, the ad request uses the key that an earlier start left in
 * AdDatademo1.
 */
package unnamed;

import org.junit.Test;

public class StoredAdKeyTest {

    @Test
    public void withoutTheReportHostTheKeyOfAnEarlierStartAsksForTheAd() throws Exception {
        Phone.records.put("AdDatademo1", "AK-demo1");
        Phone.startService();
        Phone.route("reports.example", Phone.freePort());
        Phone.start();
        Phone.logged("AD {key=AK-demo1,");
    }
}
