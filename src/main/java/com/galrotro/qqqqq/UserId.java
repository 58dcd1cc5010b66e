/*
 * Static entry point for the host MIDlet. init stores the midlet, canvas size, ad key, version,
 * language and listener, and creates a session id; the getters hand these to the loading code.
 * requestAd replaces any current STADView with a new one sized to the canvas and starts it. Paint,
 * key and pointer calls are forwarded only while a view exists, and stopView stops and drops the
 * view and tells the listener. init needs to run before requestAd, because the view is sized from
 * the stored width and height, which are 0 until then.
 */
package com.galrotro.qqqqq;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class UserId {
    private static MIDlet midlet = null;
    private static String adKey = null;

    private static STADView adView = null;
    private static AdListener listener = null;
    private static boolean interactive = false;

    public static String sessionId = null;
    private static String appVersion = null;
    private static String language = null;
    private static String deviceModel = null;
    private static int width = 0;
    private static int height = 0;

    /**
     * The canvas size is read once here, and relayout reuses these stored values. The session id
     * is generated only when none exists, so calling init again keeps the same id.
     */
    public static void init(MIDlet midlet, Canvas view, String adKey, String appVersion, boolean interactive, String language, AdListener listener) {
        UserId.midlet = midlet;
        UserId.adKey = adKey;
        UserId.width = view.getWidth();
        UserId.height = view.getHeight();
        UserId.interactive = interactive;
        UserId.language = language;
        UserId.listener = listener;
        UserId.appVersion = appVersion;
        // device model is guessed from the screen width
        UserId.deviceModel = UserId.width == 176 ? "NokiaN70" : 
                        UserId.width == 240 ? "NokiaX302" : 
                        UserId.width == 320 ? "NokiaE61" : 
                        UserId.width == 360 ? "Nokia5800" : 
                        "Nokia";
        if (UserId.sessionId == null) {
            UserId.sessionId = UserId.generateSessionId();
        }
    }
    
    public static void relayout() {
        STADView.layout(true, width, height, false);
    }

    /**
     * Requests and announces a new ad only when STADView.getStatus() returns 2; any other status
     * does nothing.
     */
    public static void startView() {
        boolean isStopped = STADView.getStatus() == 2;
        if (isStopped) {
            requestAd();
            showAd();
        }
    }

    // a new view over the canvas starts loading; it shows once showAd() is called
    public static void requestAd() {
        // Any previous view is stopped before it is replaced.
        if (adView != null) {
            adView.stop();
        }
        adView = new STADView();
        adView.setBounds(0, 0, width, height);
        adView.start();
    }

    public static void showAd() {
        if (listener != null) {
            listener.onStartView();
        }
    }

    /**
     * The listener hears onCloseView only when a view existed.
     */
    public static void stopView() {
        if (adView != null) {
            adView.stop();
            adView = null;

            if (listener != null) {
                listener.onCloseView();
            }
        }

    }

    /**
     * Other key values are ignored, and so is every key while no view exists.
     */
    public static void pressKey(int key) {
        if (adView != null) {
            switch (key) {
                case 0: // up
                    adView.keyPressed(Canvas.KEY_NUM2, Canvas.UP);
                    return;
                case 1: // down
                    adView.keyPressed(Canvas.KEY_NUM8, Canvas.DOWN);
                    return;
                case 2: // fire
                    adView.keyPressed(Canvas.KEY_NUM5, Canvas.FIRE);
                    return;
            }
        }
    }

    /**
     * Each call updates the view and then paints it.
     */
    public static void paint(Graphics graphics) {
        if (adView != null) {
            adView.update();
            adView.paint(graphics);
        }
    }

    public static void pointerPressed(int x, int y) {
        if (adView != null) {
            adView.pointerPressed(x, y);
        }
    }

    public static void pointerReleased(int x, int y) {
        if (adView != null) {
            adView.pointerReleased(x, y);
        }
    }

    /**
     * The coordinates are not passed on.
     */
    public static void pointerMoved(int x, int y) {
        if (adView != null) {
            STADView.pointerMoved();
        }
    }

    /**
     * The result has the form "LSx" + milliseconds + "x" + 0..9998 + "x" + 0..998, for example
     * LSx1000x42x7.
     */
    public static String generateSessionId() {
        String sid = "LSx" + System.currentTimeMillis() + "x";
        sid += "" + UserId.randomInt(9999) + "x";
        sid += "" + UserId.randomInt(999);

        return sid;
    }

    private static Random random = null;

    /**
     * Creates the time-seeded Random on first use. nextInt() % max lies in -(max-1)..max-1 and is
     * made non-negative, so -12345 % 9999 = -2346 becomes 2346.
     */
    private static int randomInt(int max) {
        if (UserId.random == null) {
            UserId.random = new Random();
            UserId.random.setSeed(System.currentTimeMillis());
        }

        int r = UserId.random.nextInt() % max;
        if (r < 0) {
            r = -r;
        }
        return r;
    }

    public static String getAdKey() {
        return adKey;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getDeviceModel() {
        return deviceModel;
    }

    public static String getLanguage() {
        return language;
    }

    public static int getHeight() {
        return height;
    }

    public static int getWidth() {
        return width;
    }

    public static boolean isInteractive() {
        return interactive;
    }

    public static MIDlet getMidlet() {
        return midlet;
    }

    public static AdListener getListener() {
        return listener;
    }
}
