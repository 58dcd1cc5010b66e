/*
 * Tests AdLoader and STADView against a local HTTP server that acts as the phone's proxy and
 * answers each path from a table. Each test sets the answers, runs a loader or view, and checks
 * the listener's result code, the requests made and the image data or frames. reachable() points
 * the proxy at the server and clears the state before each test.
 */
package com.galrotro.qqqqq;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import unnamed.Phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AdLoaderTest {
    // what the ad server answers by path (no answer: 404), and what it was asked
    private static final Map<String, byte[]> answers = new HashMap<>();
    /**
     * Because requests arrive through the proxy, each entry is a full URL with its query.
     */
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Result codes passed to onLoadComplete, in arrival order.
     */
    private static final List<Integer> results = Collections.synchronizedList(new ArrayList<Integer>());
    private static int serverPort;

    @BeforeClass
    public static void adServer() throws Exception {
        Phone.device();
        // Port 0 lets the system choose a free port, which serverPort records.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = answers.get(exchange.getRequestURI().getPath());
            // A length of -1 sends no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        serverPort = server.getAddress().getPort();
        Canvas canvas = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        // These values show up in the request query the first test checks: key AK-1, version
        // 1.0.0, lang en and touch=true.
        UserId.init(null, canvas, "AK-1", "1.0.0", true, "en", new AdListener() {
            public void onLoadComplete(int result) {
                results.add(result);
            }

            public void onStartView() {
            }

            public void onCloseView() {
            }

            public void onAdClickRequestTerminate() {
            }

            public void onAdClickRequestResume() {
            }
        });
    }

    @Before
    public void reachable() {
        // Runs before each test, because one test moves the proxy to a port with no server.
        Phone.useProxy(serverPort);
        answers.clear();
        requests.clear();
        results.clear();
    }

    private static void answer(String path, String text) {
        answers.put(path, text.getBytes(StandardCharsets.UTF_8));
    }

    // the result the listener gets: 2 an ad, 3 no ad, 4 no network
    private static int load(AdLoader loader) {
        results.clear();
        loader.run();
        // Exactly one callback is expected for each run.
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void theAdServersAnswerGivesAnAdNoAdOrNoNetwork() throws Exception {
        byte[] gif = Gifs.write(new Gifs.Frame(0, 0, 1, 1, new int[] {1}));
        answers.put("/a.gif", gif);
        answer("/AdService/ad", "ad.url=http://ads.example/click\nad.img=http://ads.example/a.gif\nad.beacon=http://ads.example/beacon\n");
        AdLoader loader = new AdLoader(new STADView());
        assertEquals(2, load(loader));
        assertArrayEquals(gif, loader.imageData);
        String query = requests.get(0);
        assertTrue(query, query.startsWith("http://ads.example/AdService/ad?key=AK-1&sid=" + UserId.getSessionId()
                + "&model=" + UserId.getDeviceModel() + "&version=1.0.0&lang=en&w="));
        assertTrue(query, query.endsWith("&touch=true"));
        // The ad's beacon URL must also have been requested.
        assertTrue(requests.toString(), requests.contains("http://ads.example/beacon"));

        // Text with no image still counts as an ad, and no image data is kept.
        answer("/AdService/ad", "ad.url=http://ads.example/click\nad.text=Only words\n");
        loader = new AdLoader(new STADView());
        assertEquals(2, load(loader));
        assertNull(loader.imageData);

        // An answer with only a URL, one with only text, and one whose image returns 404 all give
        // "no ad".
        answer("/AdService/ad", "ad.url=http://ads.example/click\n");
        assertEquals(3, load(new AdLoader(new STADView())));
        answer("/AdService/ad", "ad.text=no ad today\n");
        assertEquals(3, load(new AdLoader(new STADView())));
        answer("/AdService/ad", "ad.url=http://ads.example/click\nad.img=http://ads.example/gone.gif\n");
        assertEquals(3, load(new AdLoader(new STADView())));

        // A 404 from the ad server itself, or no server at all on the proxy port, gives "no
        // network".
        answers.clear();
        assertEquals(4, load(new AdLoader(new STADView())));
        Phone.useProxy(Phone.freePort());
        assertEquals(4, load(new AdLoader(new STADView())));
    }

    @Test
    public void theAnswerIsReadAsKeyValueLines() {
        // Covers a CRLF line ending, spaces around a value, a line with no '=', an empty line, '='
        // and '&' inside a value, and a last line with no newline.
        STADView.parseProperties(null, "ad.url=http://ads.example/c?a=1&b=2\r\nad.text= Hello there \r\nno value here\n\nad.time=5");
        assertEquals("http://ads.example/c?a=1&b=2", STADView.getProperty("ad.url"));
        assertEquals("Hello there", STADView.getProperty("ad.text"));
        assertEquals("5", STADView.getProperty("ad.time"));
        assertNull(STADView.getProperty("no value here"));
    }

    @Test
    public void aGifAdStepsThroughItsFramesByTheirDelays() throws Exception {
        Gifs.Frame first = new Gifs.Frame(0, 0, 2, 2, new int[] {1, 1, 1, 1});
        Gifs.Frame second = new Gifs.Frame(0, 0, 2, 2, new int[] {2, 2, 2, 2});
        answers.put("/a.gif", Gifs.write(first, second));
        answer("/AdService/ad", "ad.url=http://ads.example/click\nad.img=http://ads.example/a.gif\n");
        STADView view = new STADView();
        view.start();
        Phone.waitFor("the image", () -> !view.loading);
        view.update();
        Image shown = view.image;
        view.update();
        assertEquals(shown, view.image);
        // Frame 1 is expected only after the first frame's delay has passed.
        Thread.sleep(150); // the first frame's delay is 100 ms
        view.update();
        assertNotSame(shown, view.image);
        view.stop();
    }
}
