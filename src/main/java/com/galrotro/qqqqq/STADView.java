/*
 * Fetches an ad over HTTP, keeps the server's key=value answer in one static property table, and
 * draws either a progress bar or the ad with two choices. The static running field holds the one
 * active view, and the static entry points getStatus, layout and pointerMoved act on it. start()
 * makes the view running and starts an AdLoader thread. update() does nothing while loading is
 * true; after that it decodes the image data once, sets the auto-close time and steps GIF frames.
 * close() queues run() on the display thread, and run() stops the view through UserId only if it
 * is still the running one.
 */
package com.galrotro.qqqqq;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The ad view: loads an ad from the ad server (AdLoader) and draws it into the wrapper's canvas, with
// two choices: ad.lsk-label opens ad.url, ad.rsk-label closes the view.
final class STADView implements Runnable {
    /**
     * getRequestUrl appends the query to this base; the tests expect the key, sid, model, version,
     * lang, w, h and touch parameters in that order.
     */
    private static final String adServerUrl = "http://ads.example/AdService/ad";

    // GifDecoder's work images
    static Image frameImage;
    static Image previousImage;

    /**
     * Shared by every view; parseProperties only adds or replaces keys, so a key missing from a
     * later answer keeps its earlier value.
     */
    private static final Hashtable properties = new Hashtable();
    /**
     * The view started last and not yet stopped, or null; getStatus, layout, pointerMoved and run
     * all check it.
     */
    private static STADView running = null;

    /**
     * While true, update returns at once and paint draws only the progress bar.
     */
    boolean loading = true;
    Image image;
    /**
     * Percent of the bar that is filled, 0 to 100; update sets it to 100 once the image has been
     * handled.
     */
    int progress;

    private int x, y, width, height;
    private AdLoader loader;
    /**
     * Makes sure the loader's image data is decoded only once, on the first update after loading
     * ends.
     */
    private boolean decoded;
    private GifDecoder gif;
    private int frame;
    /**
     * When the current GIF frame was shown, in milliseconds; it is compared with that frame's
     * delay.
     */
    private long frameTime;
    /**
     * Time in milliseconds at which the view closes itself; 0 means no auto-close.
     */
    private long closeTime;
    /**
     * The highlighted choice, 0 or 1; FIRE takes it.
     */
    private int selected;
    /**
     * The choice under the pointer at press time, or -1 for none.
     */
    private int pressed = -1;

    /**
     * Returns the whole response body, or null when the status is not 200; IOExceptions propagate,
     * but the stream and connection are closed in finally in every case.
     */
    static byte[] fetch(String url) throws IOException {
        HttpConnection connection = (HttpConnection) Connector.open(url);
        InputStream input = null;
        try {
            // For example a 404 returns null at once, and the finally block still closes the
            // connection.
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                return null;
            }
            input = connection.openInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            // Copies the body in chunks of up to 1024 bytes until read returns -1 at the end of
            // the stream.
            while ((count = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            if (input != null) {
                input.close();
            }
            connection.close();
        }
    }

    static void setProperty(String key, String value) {
        properties.put(key, value);
    }

    static String getProperty(String key) {
        return (String) properties.get(key);
    }

    // the ad server's answer: key=value lines
    static void parseProperties(STADView view, String text) {
        // Splits at '\n'. A '\r' left before it is removed by trim, and only the first '=' splits
        // a line, so "a=b=c" gives key "a" and value "b=c". Lines with no '=' or with '=' first
        // (an empty key) are skipped, and empty text adds nothing.
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end == -1) {
                end = text.length();
            }
            String line = text.substring(start, end);
            int equals = line.indexOf('=');
            if (equals > 0) {
                setProperty(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
            }
            // Skips past the newline; a last line with no newline ends at the text's length, and
            // the loop stops.
            start = end + 1;
        }
    }

    // 2: no view running
    static int getStatus() {
        // Returns 1 while a view is running.
        return running == null ? 2 : 1;
    }

    static void layout(boolean fullScreen, int width, int height, boolean touch) {
        // Gives the running view the whole given area from the origin; with no view running the
        // call has no effect.
        if (running != null) {
            running.setBounds(0, 0, width, height);
        }
    }

    // a drag is no tap: the choice pressed is not taken on release
    static void pointerMoved() {
        if (running != null) {
            running.pressed = -1;
        }
    }

    String getRequestUrl() {
        return adServerUrl + "?key=" + UserId.getAdKey() + "&sid=" + UserId.getSessionId()
                + "&model=" + UserId.getDeviceModel() + "&version=" + UserId.getAppVersion()
                + "&lang=" + UserId.getLanguage() + "&w=" + UserId.getWidth() + "&h=" + UserId.getHeight()
                + "&touch=" + UserId.isInteractive();
    }

    void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * running is set before the loader thread starts, so the static entry points already reach
     * this view while the ad loads.
     */
    void start() {
        running = this;
        this.loader = new AdLoader(this);
        new Thread(this.loader).start();
    }

    void stop() {
        // The check keeps an older view's stop from clearing a newer running view.
        if (running == this) {
            running = null;
        }
    }

    // closes the view; run in the display's own turn, so that no painting finds it gone halfway
    private void close() {
        // callSerially runs run() on the display's event thread after pending events such as
        // paints, not on the caller's thread.
        Display.getDisplay(UserId.getMidlet()).callSerially(this);
    }

    public void run() {
        // If the view was stopped or replaced before the queued run() executes, nothing happens.
        if (running == this) {
            UserId.stopView();
        }
    }

    void update() {
        if (this.loading) {
            return;
        }
        long now = System.currentTimeMillis();
        if (!this.decoded) {
            this.decoded = true;
            byte[] data = this.loader.imageData;
            // A "GIF" header goes to GifDecoder; other data is handed to Image.createImage. If
            // that throws, image stays null and only the text is shown.
            if (data != null && data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
                this.gif = new GifDecoder(this);
                this.gif.decode(new ByteArrayInputStream(data));
            } else if (data != null) {
                try {
                    this.image = Image.createImage(data, 0, data.length);
                } catch (Exception e) {
                }
            }
            this.progress = 100;
            this.frameTime = now;
            // ad.time is in decimal seconds and defaults to 10 when missing or malformed. For
            // example ad.time=5 gives closeTime = now + 5000; 0 or less never auto-closes.
            int seconds = intProperty("ad.time", 10, 0);
            if (seconds > 0) {
                this.closeTime = now + seconds * 1000L;
            }
        }
        // Advances at most one frame per call and only for animations. For example, with a first
        // frame of 100 ms, an update 150 ms later shows frame 1, and the modulo wraps back to 0
        // after the last frame.
        if (this.gif != null && this.gif.getFrameCount() > 1 && now - this.frameTime >= this.gif.getFrameDelay(this.frame)) {
            this.frame = (this.frame + 1) % this.gif.getFrameCount();
            this.image = this.gif.getFrame(this.frame);
            this.frameTime = now;
        }
        if (this.closeTime != 0 && now >= this.closeTime) {
            // Cleared before close() so the close is queued only once.
            this.closeTime = 0;
            close();
        }
    }

    void paint(Graphics g) {
        // Colours are hex, with or without a leading '#'; the defaults are white text, dark grey
        // boxes and a black background.
        int fontColor = intProperty("ad.font-color", 16, 0xFFFFFF);
        int boxColor = intProperty("ad.box-color", 16, 0x404040);
        g.setClip(this.x, this.y, this.width, this.height);
        g.setFont(Font.getDefaultFont());
        g.setColor(intProperty("ad.bg-color", 16, 0x000000));
        g.fillRect(this.x, this.y, this.width, this.height);
        g.setColor(fontColor);
        if (this.loading) {
            // An 8-pixel bar centred vertically with a 10-pixel inset; with width 240 and progress
            // 50 the fill is 220 * 50 / 100 = 110 pixels.
            g.drawRect(this.x + 10, this.y + this.height / 2 - 4, this.width - 20, 8);
            g.fillRect(this.x + 10, this.y + this.height / 2 - 4, (this.width - 20) * this.progress / 100, 8);
            return;
        }
        // The content box runs from a 4-pixel inset at the top to 4 pixels above the first choice.
        int boxBottom = choiceTop(0) - 4;
        g.setColor(boxColor);
        g.fillRect(this.x + 4, this.y + 4, this.width - 8, boxBottom - this.y - 4);
        int textY = this.y + 8;
        if (this.image != null) {
            g.drawImage(this.image, this.x + this.width / 2, textY, Graphics.TOP | Graphics.HCENTER);
            // The text starts 4 pixels below the image, or at the top when there is no image.
            textY += this.image.getHeight() + 4;
        }
        String text = getProperty("ad.text");
        g.setColor(fontColor);
        if (text != null) {
            g.drawString(text, this.x + this.width / 2, textY, Graphics.TOP | Graphics.HCENTER);
        }
        for (int i = 0; i < 2; i++) {
            int top = choiceTop(i);
            g.setColor(boxColor);
            g.fillRect(this.x + 10, top, this.width - 20, choiceHeight());
            g.setColor(fontColor);
            if (i == this.selected) {
                // Drawn one pixel narrower and shorter so the outline stays inside the filled box.
                g.drawRect(this.x + 10, top, this.width - 21, choiceHeight() - 1);
            }
            String label = getProperty(i == 0 ? "ad.lsk-label" : "ad.rsk-label");
            if (label != null) {
                g.drawString(label, this.x + this.width / 2, top + 2, Graphics.TOP | Graphics.HCENTER);
            }
        }
    }

    void keyPressed(int keyCode, int gameAction) {
        // UP selects choice 0, DOWN selects 1 and FIRE takes the selection; other keys are
        // ignored.
        if (gameAction == Canvas.UP) {
            this.selected = 0;
        } else if (gameAction == Canvas.DOWN) {
            this.selected = 1;
        } else if (gameAction == Canvas.FIRE) {
            take(this.selected);
        }
    }

    void pointerPressed(int x, int y) {
        // A press on a choice also selects it; a press elsewhere leaves selected unchanged.
        this.pressed = choiceAt(x, y);
        if (this.pressed != -1) {
            this.selected = this.pressed;
        }
    }

    void pointerReleased(int x, int y) {
        // A choice is taken only when the release lands on the same choice as the press and no
        // drag cleared pressed in between.
        if (this.pressed != -1 && choiceAt(x, y) == this.pressed) {
            take(this.pressed);
        }
        this.pressed = -1;
    }

    // choice 0 is the click-through, choice 1 closes the view
    private void take(int choice) {
        // Choice 1 closes the view. Choice 0 asks the platform to open ad.url; any exception
        // leaves exit false. The listener, if set, is told whether the app must end for the
        // request or can resume.
        if (choice == 1) {
            close();
            return;
        }
        boolean exit = false;
        try {
            exit = UserId.getMidlet().platformRequest(getProperty("ad.url"));
        } catch (Exception e) {
        }
        AdListener listener = UserId.getListener();
        if (listener == null) {
            return;
        }
        if (exit) {
            listener.onAdClickRequestTerminate();
        } else {
            listener.onAdClickRequestResume();
        }
    }

    // the two choices stand one above the other at the bottom of the view
    private int choiceTop(int choice) {
        // For example, with height 320 and choiceHeight 20, choice 0 starts at y + 272 and choice
        // 1 at y + 296; each has a 4-pixel gap below it.
        return this.y + this.height - (2 - choice) * (choiceHeight() + 4);
    }

    private static int choiceHeight() {
        // Font height plus 4, which leaves room for the label drawn 2 pixels below the top.
        return Font.getDefaultFont().getHeight() + 4;
    }

    private int choiceAt(int x, int y) {
        for (int i = 0; i < 2; i++) {
            // Uses the same 10-pixel side inset that paint uses, so hits match the drawn boxes.
            if (x >= this.x + 10 && x < this.x + this.width - 10 && y >= choiceTop(i)
                    && y < choiceTop(i) + choiceHeight()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A missing key makes value null, and the resulting exception gives the fallback, as does
     * malformed text. For example "#FF8000" in radix 16 gives 0xFF8000.
     */
    private static int intProperty(String key, int radix, int fallback) {
        String value = getProperty(key);
        try {
            return Integer.parseInt(value.startsWith("#") ? value.substring(1) : value, radix);
        } catch (Exception e) {
            return fallback;
        }
    }
}
