/*
 * Leaves a "download" record store from an earlier run and checks that the app has deleted it by
 * the time the start menu is shown.
 */
package unnamed;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class DownloadRecordCleanupTest {

    @Test
    public void theNextStartDeletesTheDownloadRecord() throws Exception {
        Phone.records.put("NIAPdemo11", "download");
        Phone.startService();
        Phone.start();
        Phone.menuShown();
        assertFalse(Arrays.asList(RecordStore.listRecordStores()).contains("NIAPdemo11"));
    }
}
