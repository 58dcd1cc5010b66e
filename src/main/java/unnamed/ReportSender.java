/*
 * Sends one event report as an HTTP GET on its own thread and, for the start event, takes the
 * server's reply as the ad key. The query carries app, version, id, locale, device, price link and
 * session id values, each URL-encoded. When the request fails, the ad key falls back to a stored
 * copy or a fixed default. The stream and connection are closed afterward either way.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import com.wrapper.support.DeviceInfo;
import com.galrotro.qqqqq.UserId;

final
class ReportSender
extends Thread {
    private static final String baseUrl = "http://reports.example/AdWrapperService/report?event=";
    private String eventName;

    public ReportSender(String report) {
        eventName = report;
    }

    public final void run() {
        InputStream inputStream = null;
        HttpConnection httpConnection = null;
        try {
            String reportUrl = baseUrl + eventName;
            
            // Any exception from building the URL, connecting or reading lands in the catch below,
            // so the ad key fallback also covers failures before the connection opens.
            reportUrl = reportUrl + appendParam("app", WrapperMIDlet.getAppName());
            reportUrl = reportUrl + appendParam("version", WrapperMIDlet.getAppVersion());
            reportUrl = reportUrl + appendParam("appid", WrapperMIDlet.getAppId());
            
            reportUrl = reportUrl + appendParam("locale", WrapperMIDlet.getLocaleCode());

            reportUrl = reportUrl + appendParam("device", DeviceInfo.getDeviceName());
            reportUrl = reportUrl + appendParam("price", WrapperMIDlet.getPremiumLink());
            
            // A missing session id is created and kept in the shared UserId field for later
            // reports; if creation yields null, "none" is sent.
            if (UserId.sessionId == null)
                UserId.sessionId = UserId.generateSessionId();
            
            if (UserId.sessionId != null)
                reportUrl = reportUrl + appendParam("uid", UserId.sessionId);
            else
                reportUrl = reportUrl + appendParam("uid", "none");
            
            // The purchased flag is true only while this request runs; it is cleared at the end of
            // run on both the success and the failure path.
            WrapperMIDlet.setPurchased(true);
            
            httpConnection = (HttpConnection)Connector.open(reportUrl);

            // A non-200 code is not treated as an error: nothing is read and the ad key is left
            // unchanged.
            int responseCode = httpConnection.getResponseCode();

            if (responseCode == 200) {
                inputStream = httpConnection.openInputStream();
                int byteValue;
                StringBuffer response = new StringBuffer();
                        
                // Each byte becomes one char, so the body is read as single-byte characters.
                while ((byteValue = inputStream.read()) != -1)
                    response.append((char)byteValue);
                
                // Only a STARTAPP response with a non-blank body replaces the ad key; the trimmed
                // text is also written to the record store that the catch reads back.
                if (response.length() > 0 && eventName != null && eventName.equals("STARTAPP")) {
                    if (response.toString().trim().length() > 0) {
                        WrapperMIDlet.setAdKey(response.toString().trim());
                        WrapperMIDlet.writeRecordStore(WrapperMIDlet.getAdDataKey(), WrapperMIDlet.getAdKey().getBytes());
                    }
                }
            }
        }
        catch (Exception dne) {
            byte[] keyData = null;
            
            if ((keyData = WrapperMIDlet.readRecordStore(WrapperMIDlet.getAdDataKey())) != null)
               WrapperMIDlet.setAdKey(new String(keyData));
            else
                WrapperMIDlet.setAdKey("pmtest");
        }
        try { 
            if (inputStream != null)
                inputStream.close();
        } catch (Exception ignored) {}
        
        try {
            if (httpConnection != null)
                httpConnection.close();
        } catch (Exception ignored) {}
        
        WrapperMIDlet.setPurchased(false);
    }
    
    /**
     * Builds one "&name=value" pair; a null value is sent as an empty string.
     */
    private static String appendParam(String paramName, String paramValue) {

        if (paramValue == null)
            paramValue = "";
        
        return "&" + paramName + "=" + DeviceInfo.urlEncode(paramValue);
    }
}
