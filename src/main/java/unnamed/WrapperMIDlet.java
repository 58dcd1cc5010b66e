/*
 * Runs a startup menu and ad screen in front of a game inherited from the superclass, then hands
 * control to that game and can take the screen back later. startApp reads the JAD properties once
 * into static fields, builds the menu with initMenu and starts a StartupThread. The menu is drawn
 * by paint on a WrapperCanvas. keyPressed and pointerReleased only record input, and keyPressedDo
 * and pointerReleasedDo act on it. Choosing the first item clears waitingForAd and replays any
 * stored ad result through onLoadCompleteDo, which shows the ad, redraws or exits. The inWrapper
 * and wrappedStartPending flags switch startApp, destroyApp and notifyEndApplication between
 * wrapper and game, and purchases or restores stored under purchaseKey set restored, which stops
 * further ad requests and timers.
 */
package unnamed;

import com.galrotro.qqqqq.AdListener;
import com.galrotro.qqqqq.UserId;
import com.nokia.payment.NPayListener;
import com.nokia.payment.NPayManager;
import com.nokia.payment.ProductData;
import com.nokia.payment.PurchaseData;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import pl.mobileforce.en.mylittlecity2.MyLittleCity2;

/**
 * All state is static. The helper classes reach it through the package accessors at the end, and
 * instance holds the MIDlet that first called startApp.
 */
public class WrapperMIDlet extends MyLittleCity2 implements NPayListener, AdListener, CommandListener {

    /**
     * Canvas that the menu, wait screen and ad are drawn on. startWrappedApplication nulls it, and
     * notifyEndApplication recreates it or calls showNotify on it again.
     */
    private static WrapperCanvas gameView = null;

    /**
     * Canvas that UserId was last initialized with. showAdView compares it with gameView so
     * UserId.init runs again only when the canvas has changed.
     */
    private static Canvas displayedCanvas;

    private static Displayable displayable;
    private static Display display;
    /**
     * Set when startApp returns early in wrapper mode because no ad view is open and no ad load is
     * pending.
     */
    private static boolean startPending = false;
    /**
     * True while the wrapper owns the screen. startWrappedApplication sets it false, and
     * notifyEndApplication or destroyApp sets it back to true.
     */
    private static boolean inWrapper    = true;
    /**
     * True while the menu is shown. While it is true, onLoadCompleteDo only stores the ad result,
     * and doMenuAction clears it when the start item is chosen, which switches paint to the wait
     * screen.
     */
    private static boolean waitingForAd = true;
    private static boolean viewOpen;
    /**
     * Set when the game is launched. While set, onLoadCompleteDo ignores results, and
     * notifyEndApplication or destroyApp return to the wrapper instead of ending.
     */
    private static boolean wrappedStartPending;
    /**
     * Set on the first game launch so _init runs only once. It also selects between the START and
     * the PAUSE or END event names.
     */
    private static boolean adStarted;
    /**
     * While true, httpEvent sends no report.
     */
    private static boolean purchased = false;
    private static boolean initialized = false;
    private static boolean menuBuilt;
    private static boolean loadPending;
    private static boolean paused;
    private static boolean started = false;

    /**
     * The value -99 means no ad result is stored.
     */
    private static int loadResult     = -99;
    /**
     * Stays -1 when the menu has no such item, so the index comparisons in doMenuAction never
     * match it.
     */
    private static int premiumMenuIndex = -1;
    private static int moreMenuIndex    = -1;

    private static WrapperMIDlet instance;
    private static StartupThread worker;

    /**
     * Written here and read by the other wrapper classes through isRedrawRequested.
     */
    private static boolean redrawRequested;
    private static boolean workerRunning;
    /**
     * Time at which the wait screen began. paintWaiting measures the progress bar from it.
     */
    private static long startTime;

    private static String intervalMinutesProp;
    private static String intervalRepeatProp;
    private static String noNetGracefulProp;
    private static String premiumLink;
    private static String moreLink;
    private static String timeoutProp;
    private static String triggerIgnoreTimeProp;
    private static String appVersion;
    private static String appName;
    private static String appId;
    private static String adKey;
    private static String adDataKey;
    private static String purchaseKey;
    private static String triggerSpec;
    private static String locale = System.getProperty("microedition.locale");
    private static String language;
    private static String localeCode;

    /**
     * Minutes from game start until StartupTask runs. startApp forces it to 0 when triggers are
     * configured, which turns startTimer into a no-op.
     */
    private static int  intervalMinutes     = 1;
    private static int  triggerIgnoreSeconds = 0;
    /**
     * Start of the window in which trigger events are dropped for triggerIgnoreSeconds. It is
     * reset whenever the game is launched.
     */
    private static long triggerBaseTime     = System.currentTimeMillis();
    /**
     * These six vectors are parallel, with one entry per accepted AdWrap-Trigger entry and the
     * same index in each vector.
     */
    private static Vector triggerDelays      = null;
    private static Vector triggerCounts      = null;
    private static Vector triggerCounters    = null;
    private static Vector triggerIds         = null;
    private static Vector triggerLastTimes   = null; // Long, wall-clock when last fired
    private static Vector triggerMinIntervals = null; // Integer, min milliseconds between two firings
    /**
     * Counts the timers startTimer has scheduled. Unless repeatInterval is set, only the first
     * call schedules one.
     */
    private static int    timerStartCount;
    /**
     * Seconds the wait screen's progress bar takes to fill. The default is 15, and 0 hides the bar
     * and makes the text pulse instead.
     */
    private static int    waitSeconds;
    private static boolean noNetGraceful;
    private static boolean repeatInterval;

    private static TextResources textResources = new TextResources("/wrapText.dat");
    private static boolean painting = false;

    private static Font menuFont;
    private static Font titleFont;

    private static int selectedIndex;
    private static int colorIndex;

    /**
     * Sixteen grays that ramp up and back down. colorIndex steps through them once per paint,
     * which makes the selection border and wait text pulse.
     */
    private static final int[] colorCycle = {
        0x202020, 0x404040, 0x606060, 0x808080,
        0xa0a0a0, 0xC0C0C0, 0xE0E0E0, 0xF0F0F0,
        0xFFFFFF, 0xF0F0F0, 0xE0E0E0, 0xC0C0C0,
        0xa0a0a0, 0x808080, 0x606060, 0x404040
    };

    /**
     * When set, the next paint recomputes line wrapping and item positions before drawing.
     */
    private static boolean layoutDirty = false;

    /**
     * Stored by keyPressed and consumed and cleared by keyPressedDo.
     */
    private static int pendingKeyCode;
    private static int pointerY;
    private static int pointerX;

    /**
     * Slots for up to three items: start, premium and more. menuTops and menuBottoms hold each
     * item's vertical hit range for pointer input.
     */
    private static int menuCount;
    private static String[] menuLabels;
    private static String[] menuActions;
    private static int[]    menuTops;
    private static int[]    menuBottoms;

    private static Timer timer;
    private static boolean restored = false;

    private static NPayManager payManager = null;
    private static boolean payInitialized = false;

    private static String productId = null;
    private static Alert confirmAlert;
    private static Display alertDisplay;

    private static String[] downloadUrl = new String[1];

    /**
     * Caches filled by paint's layout pass. Each label holds at most ten wrapped lines, and
     * menuMaxWidths holds the widest line of each item.
     */
    private static String[] titleLines = new String[10];
    private static int titleLineCount = 0;

    private static String[][] menuLines = new String[3][10];
    private static int[] menuLineCounts = new int[3];
    private static int[] menuMaxWidths = new int[3];

    private static int titleY = 0;
    private static int[] menuStartY = new int[3];

    /**
     * Treats any restorable product list as a purchase. It writes the marker record under
     * purchaseKey, pauses one second, reports RESTORE and then sets restored, which blocks
     * showAdView and startTriggerTimer from here on.
     */
    public void restorableProductsReceived(ProductData[] datas) {
       writeRecordStore(purchaseKey, (new String("purchased")).getBytes());
       try{ Thread.sleep(1000); } catch (Exception e) {}
       httpEvent("RESTORE", 1000);
       restored = true;
       redrawRequested = true;
    }

    /**
     * Linear search for the entry whose a() equals productId. Leaving the loop with i equal to
     * datas.length means there was no match.
     */
    public void productDataReceived(ProductData[] datas) {
        int i=0;
        for (; i < datas.length &&
               !datas[i].a().equals(productId); i++) {}

        // When a match is found, an error alert ends the flow if d() is false. Otherwise the menu
        // is rewritten in place as two items, a purchase entry labelled from the product's fields
        // and Cancel, and the selection is reset to the top item.
        if (i != datas.length) {
            if(!datas[i].d()) {
                showErrorAlert("Billing Error", "Invalid Productdata received for ID:" + datas[i].a());
            } else {
                selectedIndex = 0;
                menuCount     = 2;
                menuLabels[0] = "Buy for " + datas[i].b() + " " + datas[i].c() + " ID:" + datas[i].a();
                menuActions[0] = "purchase";
                menuLabels[1] = "Cancel";
                menuActions[1] = "exit";
            }
        } else {
            showErrorAlert("Billing Error", "Productdata missing for ID:" + productId);
        }
    }

    /**
     * Only codes 0 and 2 are acted on, and any other code is ignored. purchased is cleared before
     * the report so that httpEvent actually sends it.
     */
    public void purchaseCompleted(PurchaseData data) {
        if(data.a()==0 || data.a()==2) {  // code 0 is a new purchase, code 2 is a restoral
            writeRecordStore(purchaseKey, (new String("purchased")).getBytes());

            try{ Thread.sleep(1000); } catch (Exception e) {}
            restored = true;
            redrawRequested = true;
            purchased = false;
            if(data.a() == 0)
               httpEvent("PURCHASE", 1000);
            else
               httpEvent("RESTORE", 1000);

        }
    }     // purchaseCompleted(PurchaseData data)
    /**
     * Clears workerRunning and shows an alert with no timeout, followed by an empty Form. The
     * alert's command listener is this MIDlet, so any command on it ends up in commandAction.
     */
    private static void showErrorAlert(String title, String message) {
        workerRunning = false;
        Form form = new Form(title);

        Alert alert;
        (alert = new Alert(title, message, null, AlertType.ERROR)).setTimeout(Alert.FOREVER);
        alert.setCommandListener(instance);
        Display.getDisplay(instance).setCurrent(alert, form);
    }

    /**
     * Every command delivered here ends the MIDlet, so dismissing an error alert from
     * showErrorAlert exits the application.
     */
    public void commandAction(final Command command, Displayable source) {
        instance.notifyDestroyed();
    }

    /**
     * Picks the event suffix by phase. START means the game has never been launched, PAUSE means
     * the game is paused, and END covers everything else. Each report blocks for one second.
     */
    private static void sendClickAdEvent() {
        if (!adStarted) {
            httpEvent("CLICKAD_START", 1000);
            return;
        }
        if (paused) {
            httpEvent("CLICKAD_PAUSE", 1000);
            return;
        }
        httpEvent("CLICKAD_END", 1000);
    }

    /**
     * A resume request only makes sense while the game is paused. In any other state it is handled
     * as a terminate request.
     */
    public void onAdClickRequestResume() {
        if (!paused) {
            onAdClickRequestTerminate();
            return;
        }
        sendClickAdEvent();
        viewOpen = false;
        redrawRequested = true;
    }

    /**
     * After reporting, destroyApp(false) exits in wrapper mode. While the game runs, it either
     * returns to the wrapper or destroys the game.
     */
    public void onAdClickRequestTerminate() {
        sendClickAdEvent();
        destroyApp(false);
    }

    public void onCloseView() {
        viewOpen = false;
        redrawRequested = true;
    }

    public void onStartView() {
        viewOpen = true;
    }

    /**
     * Delegates to the static form so that doMenuAction can replay a result stored while the menu
     * was showing.
     */
    public void onLoadComplete(final int result) {
        onLoadCompleteDo(result);
    }

    /**
     * Handles result codes 2, 3 and 4. For example, 4 with noNetGraceful set is rewritten to 3.
     * That then exits if the game is running and not paused, and otherwise only requests a redraw.
     */
    public static void onLoadCompleteDo(int result) {
        if (waitingForAd) {
            loadResult = result;
            return;
        }
        if (wrappedStartPending) {
            return;
        }

        // Clears the pending load and the stored result before acting, so the same result is not
        // replayed later from doMenuAction.
        loadPending = false;
        loadResult = -99;

        // Code 2 sends the event for the current phase with no delay and then shows the ad.
        if (result == 2) {
            if (!adStarted) {
                httpEvent("SHOWAD_START", 0);
            } else if (paused) {
                httpEvent("SHOWAD_PAUSE", 0);
            } else {
                httpEvent("SHOWAD_END", 0);
            }
            UserId.showAd();
        } else if (result == 4) {
            if (adStarted && paused) {
                redrawRequested = true;
            } else if (noNetGraceful) {
                result = 3;
            } else {
                workerRunning = false;
                showErrorAlert(textResources.getText("e1"), textResources.getText("e2"));
            }
        }
        // Code 3, reached directly or from code 4, ends the MIDlet if the game is running and not
        // paused, and otherwise requests a redraw.
        if (result == 3) {
            if (started && !paused) {
                instance.notifyDestroyed();
                return;
            }
            redrawRequested = true;
        }
    }

    public static final WrapperMIDlet getMIDlet() {
        return instance;
    }

    /**
     * Splits on any delimiter character and trims each token. Empty runs are dropped, so "a, b,,c"
     * with "," gives a, b, c. A token made only of spaces still yields an empty string, so "a, ,b"
     * gives a, an empty string and b.
     */
    private static Vector splitTokens(final String text, final String delimiters) {
        Vector tokens = new Vector();
        StringBuffer buffer = new StringBuffer();
        final char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            if (delimiters.indexOf(chars[i]) != -1) {
                if (buffer.length() > 0) {
                    tokens.addElement(buffer.toString().trim());
                    buffer.setLength(0);
                }
            }
            else {
                buffer.append(chars[i]);
            }
        }
        if (buffer.length() > 0) {
            tokens.addElement(buffer.toString().trim());
        }
        return tokens;
    }

    /**
     * Chooses fonts from the canvas size: small menu and medium title when either side is 120
     * pixels or less, and medium and large otherwise. It then builds the menu with the start item
     * first, followed by premium and more items only when their links are set.
     */
    private void initMenu() {
        WrapperCanvas gc = new WrapperCanvas(this);
        gameView = gc;
        int ch;
        final int cw = gc.getWidth();
        final int height = gc.getHeight();
        if (height <= 120 || cw <= 120) {
            menuFont  = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        } else if (height <= 230 || cw <= 230) {
            menuFont  = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
            titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        } else {
            menuFont  = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
            titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }

        gameView.getKeyCode(Canvas.UP);
        gameView.getKeyCode(Canvas.DOWN);
        gameView.getKeyCode(Canvas.LEFT);
        gameView.getKeyCode(Canvas.RIGHT);
        gameView.getKeyCode(Canvas.FIRE);
        menuLabels  = new String[3];
        menuActions = new String[3];
        menuTops    = new int[3];
        menuBottoms = new int[3];
        menuCount   = 1;
        menuLabels[0]  = textResources.getText("a");
        menuActions[0] = null;
        // ch records the slot index before menuCount is incremented, so each optional item's
        // label, action and remembered index all refer to the same slot.
        if (premiumLink != null) {
            menuLabels[ch = menuCount++] = textResources.getText("p");
            menuActions[ch] = premiumLink;
            premiumMenuIndex = ch;
        }
        if (moreLink != null) {
            menuLabels[ch = menuCount++] = textResources.getText("m");
            menuActions[ch] = moreLink;
            moreMenuIndex = ch;
        }
        layoutDirty = true;
        // With only the start item there is nothing to choose, so the menu is bypassed by going
        // straight to the wait state.
        if (menuCount == 1) {
            waitingForAd = false;
        }
        (worker = new StartupThread()).start();
        // The STARTAPP report is skipped once a purchase has been restored, and this call blocks
        // for one second.
        if(!restored) httpEvent("STARTAPP", 1000);// menu
        menuBuilt = true;
    }

    /**
     * The first call loads the configuration. After that there are three paths. In wrapper mode it
     * builds the menu and worker and may return early. In game mode it starts or resumes the
     * superclass when the game has not started or is paused. A startApp while the game already
     * runs unpaused exits.
     */
    public void startApp() {

        if(instance == null) instance = this;

        if (!initialized) {
            // Keeps only the language part of the platform locale, so "de-DE" becomes "de". A
            // missing or too-short locale falls back to "en".
            if (locale != null && locale.length() >= 2) {
                localeCode = locale.substring(0, 2);
            } else {
                localeCode = "en";
            }
            intervalMinutesProp         = instance.getAppProperty("AdWrap-IntervalMinutes");
            timeoutProp                 = instance.getAppProperty("AdWrap-Timeout");
            triggerIgnoreTimeProp       = instance.getAppProperty("AdWrap-TriggerIgnoreTime");
            intervalRepeatProp          = instance.getAppProperty("AdWrap-IntervalRepeat");
            noNetGracefulProp           = instance.getAppProperty("AdWrap-NoNetGraceful");
            premiumLink                 = instance.getAppProperty("AdWrap-PremiumLink");
            moreLink                    = instance.getAppProperty("AdWrap-MoreLink");
            appId                       = instance.getAppProperty("AdWrap-AppID");
            triggerSpec                 = instance.getAppProperty("AdWrap-Trigger");
            // Name fallback chain: AdWrap-AppName unless it is missing or "none", then
            // MIDlet-Name, then the text of MIDlet-1 before its first comma, so "City,/i.png,Main"
            // gives "City", and finally an empty string.
            if ((appName = instance.getAppProperty("AdWrap-AppName")) == null || appName.equals("none")) {
                appName = instance.getAppProperty("MIDlet-Name");
            }
            if (appName == null && (appName = instance.getAppProperty("MIDlet-1")) != null) {
                appName = appName.substring(0, appName.indexOf(','));
            }
            if (appName == null) appName = "";
            appVersion = instance.getAppProperty("MIDlet-Version");
            textResources.setLanguage(localeCode);
            if((language = textResources.getLanguage())==null) language="en";

            if (noNetGracefulProp != null) {
                noNetGraceful = noNetGracefulProp.equals("true");
            }

            if(appId==null) appId="test";
            // Store names keep at most 19 characters of appId. For a 25-character id, adDataKey
            // becomes "AdData" plus 19 characters, 25 in all, which stays under the MIDP limit of
            // 32 characters for record store names.
            if(appId.length()<20) {
               purchaseKey = "NIAP" + appId;
               adDataKey   = "AdData" + appId;
            }
            else {
               purchaseKey = "NIAP" + appId.substring(0,19);
               adDataKey   = "AdData" + appId.substring(0,19);
            }

            // A missing or "none" premium link is replaced by a placeholder. premiumLink is
            // therefore never null after this point, and it doubles as the product id for billing.
            if (premiumLink != null && premiumLink.equals("none")) {
                premiumLink = null;
            }
            if (premiumLink == null) {
                premiumLink="YOUR_PRODUCT_ID";
            }
            productId = premiumLink;

            if (moreLink != null) {
                if (moreLink.equals("none")) {
                    moreLink = null;
                } else if (!moreLink.startsWith("http://") &&
                           !moreLink.startsWith("https://")) {

                    moreLink = "http://" + moreLink;
                }
            }

            if (intervalRepeatProp != null) {
                repeatInterval = intervalRepeatProp.equals("true");
            }
            try {
                if (intervalMinutesProp != null) {
                    intervalMinutes = Integer.parseInt(intervalMinutesProp);
                }
            } catch (Exception e) {}

            // Each comma-separated entry must be id:delay:count:minInterval. In the id, '*' may
            // appear only as the first or last character and not at both ends, and an id made only
            // of '*' and '?' is rejected. So "lvl*:5000:3:60000" is kept, while "a*b", "*a*" and
            // "??" are dropped.
            if (triggerSpec != null && triggerSpec.equals("none")) {
                triggerSpec = null;
            }
            if (triggerSpec != null) {
                triggerIds        = new Vector();
                triggerDelays     = new Vector();
                triggerCounts     = new Vector();
                triggerCounters   = new Vector();
                triggerMinIntervals = new Vector();
                triggerLastTimes    = new Vector();
                final Vector entries = splitTokens(triggerSpec, ",");
                for (int i = 0; i < entries.size(); i++) {
                    final Vector parts = splitTokens((String)entries.elementAt(i), ":");
                    if (parts.size() != 4) {
                        continue;
                    }
                    final String id = (String)parts.elementAt(0);
                    if (id.indexOf('?') >= 0 || id.indexOf('*') >= 0) {
                        int star = id.indexOf('*');
                        if (star >= 0 && star != 0 && star != id.length() - 1 ||
                            id.charAt(0) == '*' && id.charAt(id.length() - 1) == '*') {
                            continue;
                        }
                        int k = 0;
                        while (k < id.length() && (id.charAt(k) == '*' || id.charAt(k) == '?')) {
                            k++;
                        }
                        if (k == id.length()) {
                            continue;
                        }
                    }
                    // All three numbers are parsed before anything is added, so a bad number drops
                    // the whole entry and keeps the six vectors aligned.
                    try {
                        Integer delay = new Integer((String)parts.elementAt(1));
                        Integer cnt = new Integer((String)parts.elementAt(2));
                        Integer interval = new Integer((String)parts.elementAt(3));
                        triggerIds.addElement(id);
                        triggerDelays.addElement(delay);
                        triggerCounts.addElement(cnt);
                        triggerCounters.addElement(new Integer(0));
                        triggerLastTimes.addElement(new Long(0L));
                        triggerMinIntervals.addElement(interval);
                    }
                    catch (Exception ex) {}
                }
            }

            // A missing timeout means 15 seconds. A non-numeric value leaves waitSeconds at its
            // earlier value, which on the first call is 0 and hides the progress bar.
            try {
                if(timeoutProp!=null) waitSeconds = Integer.parseInt(timeoutProp);
                else                  waitSeconds = 15;
            } catch (Exception e) {}

            try{
               if(triggerIgnoreTimeProp!=null) triggerIgnoreSeconds = Integer.parseInt(triggerIgnoreTimeProp);
               else                            triggerIgnoreSeconds = 0;
            } catch (Exception e) {}

            // Once triggers are registered, the interval timer is switched off, so only trigger
            // events schedule StartupTask.
            if (triggerIds != null) {
                ResourceManager.setTrigger(instance, triggerIds);
                intervalMinutes = 0;
            }
            initialized = true;
        }

        if (inWrapper) {
            if (!menuBuilt) {
                initMenu();
            }
            if (worker == null) {
                (worker = new StartupThread()).start();
            }
            // Without an open ad view or a pending load, the call only records startPending and
            // leaves the next step to the worker thread.
            if (!viewOpen && !loadPending) {
                startPending = true;
                return;
            }
        }
        else if (!started || paused) {
           //instance will only resume wrapped or first time
           if (displayable != null && display != null) {
                // Restores the screen saved through setDisplayable before handing control back to
                // the game.
                display.setCurrent(displayable);
            }
            // The flags are updated before super.startApp, so any code the game runs during start
            // already sees it as started and unpaused.
            paused = false;
            started = true;
            super.startApp();
        }
        else {
           //already running wrapped and not paused: quit
           instance.notifyDestroyed();
        }
    }

    /**
     * Pauses while the wrapper is showing are ignored. Only the game is told to pause, and paused
     * is set after it is told.
     */
    public void pauseApp() {
        if(!inWrapper) { super.pauseApp(); paused = true; }
    }

    /**
     * Does nothing once restored. UserId.init runs only when the canvas has changed, using "test"
     * when no ad key is set. Every call then clears the stored result, marks a load pending and
     * requests an ad, whose outcome arrives through onLoadComplete.
     */
    private static void showAdView() {
        if (!restored) {
            if (displayedCanvas != gameView) {
                displayedCanvas = gameView;

                String adKeyTmp;
                if (adKey != null) adKeyTmp = adKey;
                else               adKeyTmp = "test";

                UserId.init(instance, gameView, adKeyTmp, appVersion, gameView.hasPointerEvents(), language, instance);
            }
            loadResult  = -99;
            loadPending = true;
            UserId.requestAd();
        }
    }

    /**
     * Acts only after the game has been launched. It switches back to wrapper mode, restarts the
     * worker if it is missing, puts gameView on screen in full-screen mode and requests a new ad.
     */
    public static void notifyEndApplication() {
        if(wrappedStartPending) {
            inWrapper=true; wrappedStartPending=false;

            if (worker == null) {
                (worker = new StartupThread()).start();
            }
            if(gameView==null) gameView = new WrapperCanvas(instance);
            else               gameView.showNotify();
            gameView.setFullScreenMode(true);
            Display.getDisplay(instance).setCurrent(gameView);
            showAdView();
        }
    }

    public static void terminate() {
        instance.notifyDestroyed();
    }

    /**
     * In wrapper mode this always exits. After a game launch, a destroy request becomes a return
     * to the wrapper: the game is paused and startApp re-enters through the wrapper branch. Only
     * in other cases is the game itself destroyed.
     */
    public void destroyApp(boolean unconditional) {
        if (inWrapper) {
            instance.notifyDestroyed();
            return;
        }
        if (wrappedStartPending) {
            inWrapper = true;
            wrappedStartPending = false;
            try {
                super.pauseApp();
            } catch (Exception e) {}
            startApp();
            return;
        }
        super.destroyApp(unconditional);
    }

    public static boolean isInWrapper() {
        return inWrapper;
    }

    /**
     * Cancels any pending timer first, so at most one StartupTask is waiting. The delay is
     * intervalMinutes times 60000 ms, so 3 minutes gives 180000 ms.
     */
    public static void startTimer() {
        if (timer != null) timer.cancel();
        timer = null;
        if (intervalMinutes != 0 && (timerStartCount == 0 || repeatInterval)) {
            timerStartCount++;
            (timer = new Timer()).schedule(new StartupTask(), 60000*intervalMinutes);
        }
    }

    /**
     * The counter advances only while no timer is pending, and it resets when it reaches the
     * entry's count. For example, with a count of 3 only every third event goes on to the checks
     * for the ignore window, a zero delay and the minimum interval, and an event dropped by those
     * checks still uses up its count.
     */
    public static void startTriggerTimer(final int index) {
        if (restored) return;

        final int delay = (Integer)triggerDelays.elementAt(index);
        final int cn = (Integer)triggerCounts.elementAt(index);
        int      cr = (Integer)triggerCounters.elementAt(index);
        final int interval = ((Integer)triggerMinIntervals.elementAt(index)).intValue();
        final long lastT   = ((Long)triggerLastTimes.elementAt(index)).longValue();
        if (timer != null) {
            return;
        }
        triggerCounters.setElementAt(new Integer(++cr), index);
        if (cr < cn) {
            return;
        }
        triggerCounters.setElementAt(new Integer(0), index);

        if(triggerBaseTime + triggerIgnoreSeconds * 1000L > System.currentTimeMillis()) return; //drop events before window
        if (delay == 0) return;

        if (interval != 0) {
            if (lastT + interval > System.currentTimeMillis()) return;
            // The last firing time is recorded only when a minimum interval is configured, so it
            // is stamped just before the timer is scheduled.
            triggerLastTimes.setElementAt(new Long(System.currentTimeMillis()), index);
        }
        (timer = new Timer()).schedule(new StartupTask(), delay);
    }

    /**
     * Leaves wrapper mode and marks the launch pending. Unless restored, it starts the interval
     * timer. The superclass _init runs only on the first launch. startApp then takes the game
     * branch because inWrapper is now false.
     */
    public static void startWrappedApplication() {
       inWrapper=false; wrappedStartPending=true;
       gameView=null; redrawRequested=false;
       if(!restored) {
          startTimer();
          triggerBaseTime = System.currentTimeMillis();
       }
       System.gc();

       if(!adStarted) {
          adStarted=true;
          instance._init();
       }

       // triggerBaseTime is reset here even when restored, so the trigger ignore window always
       // counts from the latest launch.
       triggerBaseTime = System.currentTimeMillis();
       instance.startApp();
    }

    /**
     * Centers the text using the current font's metrics and the canvas size.
     */
    public void centerPrint(Graphics g, String text) {
        int x = (gameView.getWidth()  - g.getFont().stringWidth(text)) / 2;
        int y = (gameView.getHeight() - g.getFont().getHeight()) / 2;
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * With waitSeconds at 0, only the text is drawn, in the pulsing gray. Otherwise the text is
     * white and a bar below it fills over waitSeconds. On a 240-pixel-wide canvas, barX is 36,
     * barWidth 168 and the inner width 165, so after 5 of 15 seconds the fill is 55 pixels.
     */
    public void paintWaiting(Graphics g) {

        String text = textResources.getText("w");
        g.setFont(menuFont);
        int textWidth = g.getFont().stringWidth(text);
        int textHeight = g.getFont().getHeight();
        int x = (gameView.getWidth() - textWidth) / 2;
        int y = (gameView.getHeight() - textHeight) / 2;
        int barHeight = gameView.getHeight() / 100;
        if (barHeight <= 0) {
            barHeight = 1;
        }
        if (waitSeconds == 0) {
            g.setColor(colorCycle[colorIndex]);
        } else {
            g.setColor(255, 255, 255);
        }
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
        if (waitSeconds == 0) {
            return;
        }
        int barY  = y + 2 * textHeight;
        int barX  = gameView.getWidth() * 15 / 100;
        int barWidth = gameView.getWidth() - 2 * barX;
        int barInner = barWidth - 3;
        // The elapsed time is a long, so the product is computed in long arithmetic. The result is
        // capped at the inner width once the wait is over.
        long fill = barInner * (System.currentTimeMillis() - startTime) / (waitSeconds * 1000);
        if (fill > barInner) {
            fill = barInner;
        }
        g.drawRect(barX, barY, barWidth, barHeight + 4);
        g.fillRect(barX + 2, barY + 2, (int) fill, barHeight + 1);
    }

    /**
     * Fills the box and draws a two-pixel border, either in the pulsing gray when selected or in
     * the fill color scaled to 75 percent per channel. For 0x334477 that gives 0x263359. The lines
     * painted in backColor then erase the outer corner pixels, so the box looks rounded.
     */
    public void drawRoundRect(Graphics g, int x, int y, int w, int h, int backColor, int fillColor, boolean selected) {
        g.setColor(fillColor);
        g.fillRect(x, y, w, h);
        if (selected) {
            g.setColor(colorCycle[colorIndex]);
        } else {
            g.setColor((fillColor >> 16 & 255) * 75 / 100, (fillColor >> 8 & 255) * 75 / 100, (fillColor & 255) * 75 / 100);
        }
        g.drawRect(x, y, w - 1, h - 1);
        g.drawRect(x + 1, y + 1, w - 3, h - 3);
        g.drawLine(x + 1, y + 1, x + 5, y + 1);
        g.drawLine(x + 1, y + 1, x + 1, y + 5);
        g.drawLine(x + 2, y + 2, x + 2, y + 2);
        g.drawLine(x + w - 2, y + 1, x + w - 5, y + 1);
        g.drawLine(x + w - 2, y + 1, x + w - 2, y + 4);
        g.drawLine(x + w - 3, y + 2, x + w - 3, y + 2);
        g.drawLine(x + 1, y + h - 2, x + 1, y + h - 5);
        g.drawLine(x + 1, y + h - 2, x + 4, y + h - 2);
        g.drawLine(x + 2, y + h - 3, x + 2, y + h - 3);
        g.drawLine(x + w - 2, y + h - 2, x + w - 5, y + h - 2);
        g.drawLine(x + w - 2, y + h - 2, x + w - 2, y + h - 5);
        g.drawLine(x + w - 3, y + h - 3, x + w - 3, y + h - 3);
        g.setColor(backColor);
        g.drawLine(x + 1, y + 1, x + 1, y + 1);
        g.drawLine(x + w - 2, y + 1, x + w - 2, y + 1);
        g.drawLine(x + 1, y + h - 2, x + 1, y + h - 2);
        g.drawLine(x + w - 2, y + h - 2, x + w - 2, y + h - 2);
        g.drawLine(x, y, x + 3, y);
        g.drawLine(x, y, x, y + 3);
        g.drawLine(x + w - 1, y, x + w - 4, y);
        g.drawLine(x + w - 1, y, x + w - 1, y + 3);
        g.drawLine(x, y + h - 1, x, y + h - 4);
        g.drawLine(x, y + h - 1, x + 3, y + h - 1);
        g.drawLine(x + w - 1, y + h - 1, x + w - 4, y + h - 1);
        g.drawLine(x + w - 1, y + h - 1, x + w - 1, y + h - 4);
    }

    /**
     * Splits text at "%n" markers and wraps it to the canvas width minus 26 pixels, writing at
     * most ten lines. Any other "%x" pair is kept literally. The width is checked after each
     * character. On overflow the line breaks at its last space and the word after that space
     * carries over, and a line with no space is emitted whole.
     */
    private static int layoutText(Graphics g, String text, String[] lines) {
        int count = 0;
        StringBuffer buffer = new StringBuffer();
        for (int pos = 0; pos < text.length() && count < 10; ++pos) {
            char ch;
            if ((ch = text.charAt(pos)) == '%' && pos < text.length() - 1) {
                ++pos;
                char next;
                if ((next = text.charAt(pos)) == 'n') {
                    lines[count] = buffer.toString().trim();
                    buffer.setLength(0);
                    count++;
                    if (count >= 10) {
                        break;
                    }
                }
                else {
                    buffer.append('%');
                    buffer.append(next);
                }
            }
            else {
                buffer.append(ch);
            }
            String line = buffer.toString().trim();
            if (g.getFont().stringWidth(line) <= gameView.getWidth() - 26) {
                continue;
            }
            int space;
            if ((space = line.lastIndexOf(' ')) >= 0) {
                lines[count] = line.substring(0, space).trim();
                buffer.setLength(0);
                buffer.append(line.substring(space + 1, line.length()));
            }
            else {
                lines[count] = line.trim();
                buffer.setLength(0);
            }
            ++count;
        }
        // Flushes the unfinished last line if there is room. The returned count tells callers how
        // many entries of lines are valid.
        if (buffer.length() > 0 && count < 10) {
            lines[count] = buffer.toString().trim();
            ++count;
        }
        return count;
    }

    /**
     * Draws nothing until painting is enabled. Layout runs only when layoutDirty is set. An open
     * ad view then takes over the whole paint, and otherwise the background is drawn, followed by
     * either the wait screen or the title box and menu.
     */
    public void paint(Graphics g) {
        if (!painting) {
            return;
        }

        if (layoutDirty) {
            g.setFont(titleFont);
            int titleHeight = g.getFont().getHeight();
            titleLineCount = layoutText(g, appName, titleLines);
            for (int i = 0; i < menuCount; ++i) {
                menuLineCounts[i] = layoutText(g, menuLabels[i], menuLines[i]);
            }
            g.setFont(menuFont);
            int itemHeight = g.getFont().getHeight();

            for (int i = 0; i < menuCount; ++i) {
                for (int j = 0; j < menuLineCounts[i]; ++j) {
                    if (g.getFont().stringWidth(menuLines[i][j]) > menuMaxWidths[i]) {
                        menuMaxWidths[i] = g.getFont().stringWidth(menuLines[i][j]);
                    }
                }
            }
            // free is the height left after the title and item text, and space also subtracts one
            // line gap between items. For example, a 320-pixel canvas with one 24-pixel title line
            // and three 20-pixel items gives free 236, space 196 and titleY 65, which puts the
            // items at 154, 194 and 234, each hit range extending 10 pixels above and below.
            int free = gameView.getHeight() - titleLineCount * titleHeight;
            for (int i = 0; i < menuCount; ++i) {
                free -= menuLineCounts[i] * itemHeight;
            }
            int space = free - (menuCount - 1) * itemHeight;
            titleY = space / 3;
            int y = titleY + titleLineCount * titleHeight + titleY;
            for (int i = 0; i < menuCount; ++i) {
                menuStartY[i] = y;
                menuTops[i] = y - itemHeight / 2;
                menuBottoms[i] = y + itemHeight * menuLineCounts[i] + itemHeight / 2;
                y += itemHeight + itemHeight * menuLineCounts[i];
            }
            layoutDirty = false;
        }

        if (viewOpen) {
            UserId.paint(g);
            return;
        }

        if (gameView == null || g == null) return;
        g.setClip(0, 0, gameView.getWidth(), gameView.getHeight());
        g.setColor(0x6688DD);
        g.fillRect(0, 0, gameView.getWidth(), gameView.getHeight());
        // Advancing once per frame makes colorCycle pulse at the frame rate of whatever drives
        // repaints.
        if (++colorIndex >= colorCycle.length) {
            colorIndex = 0;
        }
        if (!waitingForAd) {
            paintWaiting(g);
            return;
        }
        g.setFont(titleFont);
        int titleHeight  = g.getFont().getHeight();
        // The title box starts about half a line above titleY and is one line taller than the
        // title text. The drop shadow is drawn one pixel right and one pixel down, before the
        // white text.
        int boxY = titleY + 1 - titleHeight / 2 + 3;
        int boxX = 10;
        int boxWidth = gameView.getWidth() - 20;
        int boxHeight = titleHeight * titleLineCount + titleHeight - 6;
        drawRoundRect(g, boxX, boxY, boxWidth, boxHeight, 0x6688DD, 0x5566AA, false);
        for (int i = 0; i < titleLineCount; ++i) {
            g.setColor(0x606060);
            g.drawString(titleLines[i], (gameView.getWidth() - g.getFont().stringWidth(titleLines[i])) / 2 + 1,
                    titleY + i * titleHeight + 1, 0);
            g.setColor(0xFFFFFF);
            g.drawString(titleLines[i], (gameView.getWidth() - g.getFont().stringWidth(titleLines[i])) / 2,
                    titleY + i * titleHeight, 0);
        }
        g.setFont(menuFont);
        int itemHeight = g.getFont().getHeight();
        for (int i = 0; i < menuCount; ++i) {
            // Each item is centered on its widest wrapped line with 10 pixels of padding on each
            // side, and only the selected item gets the pulsing border.
            int itemX = (gameView.getWidth() - menuMaxWidths[i]) / 2;
            int itemY = menuStartY[i];
            drawRoundRect(g, itemX - 10, itemY - itemHeight / 2 + 3, menuMaxWidths[i] + 20,
                    itemHeight * menuLineCounts[i] + itemHeight - 6, 0x6688DD, 0x334477, i == selectedIndex);
            for (int j = 0; j < menuLineCounts[i]; ++j) {
                int lineX = (gameView.getWidth() - g.getFont().stringWidth(menuLines[i][j])) / 2;
                g.setColor(0x606060);
                g.drawString(menuLines[i][j], lineX + 1, j * itemHeight + itemY + 1, 0);
                g.setColor(0xFFFFFF);
                g.drawString(menuLines[i][j], lineX, j * itemHeight + itemY, 0);
            }
        }
    }

    /**
     * A null action marks the start item. It starts the wait timer, leaves the menu and replays
     * any ad result that arrived while the menu was showing.
     */
    public static void doMenuAction(final int index) {
        if (menuActions[index] != null) {
            if (index == premiumMenuIndex) {
                // When the payment service is unavailable, a "download" marker is stored under
                // purchaseKey plus "1" and a confirmation prompt with no timeout is shown, which
                // PromptListener handles. Otherwise a DownloadThread is started for productId.
                if (!payManager.isAvailable()) {
                   writeRecordStore(new StringBuffer().append(purchaseKey).append("1").toString(), (new String("download")).getBytes());
                   try{ Thread.sleep(1000); } catch (Exception e) {}
                   confirmAlert = new Alert(textResources.getText("n1"),
                                            textResources.getText("n2"),
                                            null,
                                            AlertType.CONFIRMATION);
                   final Command okCommand = new Command(textResources.getText("n3"), Command.OK, 1);
                   final Command cancelCommand = new Command(textResources.getText("n4"), Command.CANCEL, 2);
                   confirmAlert.addCommand(okCommand);
                   confirmAlert.addCommand(cancelCommand);
                   confirmAlert.setTimeout(Alert.FOREVER);
                   confirmAlert.setCommandListener(new PromptListener(okCommand, cancelCommand));
                   alertDisplay = Display.getDisplay(instance);
                   alertDisplay.setCurrent(confirmAlert);
                   return;
                }
                downloadUrl[0] = productId;
                new DownloadThread(productId).start();
                return;
            }
            else {
                // The more item reports GETMORE first. platformRequest returning true means the
                // platform needs the MIDlet to exit before it handles the request, so it exits
                // then, and it also exits when the game has never started.
                if (index == moreMenuIndex) httpEvent("GETMORE", 1000);
                try {
                    if (instance.platformRequest(menuActions[index]) ||
                        !started) {
                        instance.notifyDestroyed();
                    }
                }
                catch (Exception e) {}
            }
        }
        else {
            startTime = System.currentTimeMillis();
            waitingForAd = false;
            if (loadResult != -99) {
                onLoadCompleteDo(loadResult);
            }
        }
    }

    /**
     * Consumes the pending key once and does nothing after the menu has been left. UP or 2 and
     * DOWN or 8 move the selection, clamped to the items, and FIRE or 5 activates the selected
     * item.
     */
    public static void keyPressedDo() {
        int keyCode = pendingKeyCode;
        pendingKeyCode = 0;
        if (!waitingForAd) {
            return;
        }
        if (gameView.getGameAction(keyCode) == Canvas.UP || keyCode == Canvas.KEY_NUM2) {
            if (selectedIndex > 0) {
                selectedIndex--;
            }
        }
        if (gameView.getGameAction(keyCode) == Canvas.DOWN || keyCode == Canvas.KEY_NUM8) {
            if (selectedIndex < menuCount - 1) {
                selectedIndex++;
            }
        }
        if (gameView.getGameAction(keyCode) == Canvas.FIRE || keyCode == Canvas.KEY_NUM5) {
            doMenuAction(selectedIndex);
        }
    }

    /**
     * While an ad view is open, keys go to UserId as 0 for up, 1 for down and 2 for select.
     * Otherwise a non-zero key code is stored for the worker to pass to keyPressedDo.
     */
    public void keyPressed(int keyCode) {
        if (viewOpen) {
            if (gameView.getGameAction(keyCode) == Canvas.UP || keyCode == Canvas.KEY_NUM2) {
                UserId.pressKey(0);
            }
            if (gameView.getGameAction(keyCode) == Canvas.DOWN || keyCode == Canvas.KEY_NUM8) {
                UserId.pressKey(1);
            }
            if (gameView.getGameAction(keyCode) == Canvas.FIRE || keyCode == Canvas.KEY_NUM5) {
                UserId.pressKey(2);
            }
            return;
        }

        if (keyCode != 0) pendingKeyCode = keyCode;
    }

    /**
     * Drags and presses reach UserId only while an ad view is open. The menu reacts only to
     * releases.
     */
    public void pointerDragged(int x, int y) {
        if (viewOpen) {
            UserId.pointerMoved(x, y);
        }
    }

    public void pointerPressed(int x, int y) {
        if (viewOpen) {
            UserId.pointerPressed(x, y);
        }
    }

    /**
     * Only records the point. pointerReleasedDo performs the action later.
     */
    public void pointerReleased(int x, int y) {
        pointerY = y;
        pointerX = x;
    }

    /**
     * Clears the stored point before acting. In an ad view the release goes to UserId, and on the
     * menu the first item whose vertical range contains y is selected and activated, with x
     * ignored.
     */
    public static void pointerReleasedDo(int x, int y) {
        pointerY=0; pointerX=0;

        if (viewOpen) {
            UserId.pointerReleased(x, y);
            return;
        }
        if (!waitingForAd) {
            return;
        }
        int i;
        for (i = 0; i < menuCount && (y < menuTops[i] || y >= menuBottoms[i]); i++) {}
        if (i != menuCount) {
            selectedIndex = i;
            doMenuAction(i);
        }
    }

    /**
     * Sends the report on a new ReportSender thread unless purchased is set. The caller then
     * sleeps for delay milliseconds, and a null event does nothing at all.
     */
    public static void httpEvent(String event, int delay) {
        if (event == null) return;

        if(!purchased) (new ReportSender(event)).start();

        if (delay != 0) {
            try {
                Thread.sleep(delay);
            }
            catch (InterruptedException ex) {}
        }
    }

    /**
     * Replaces the store rather than updating it: the old store is deleted and a new one created
     * with a single record. Every failure is swallowed, so the caller cannot tell whether the data
     * was written.
     */
    public static void writeRecordStore(String name, byte [] data) {
       RecordStore rs = null;
       if(name==null || data==null) return;
       try{ RecordStore.deleteRecordStore(name); } catch (Exception e) {}
       try{
           rs = RecordStore.openRecordStore(name, true);
           rs.addRecord(data, 0, data.length);
       }
       catch (Exception ex) {}
        try { if(rs!=null) rs.closeRecordStore(); } catch (Exception ex) {}
    }

    /**
     * Opens the store with create set, so a missing name yields an empty store. It returns record
     * 1, or null when the store is empty or any step fails.
     */
    public static byte[] readRecordStore(String name) {
       RecordStore rs = null;
       byte[] data = null;
       try{
           rs = RecordStore.openRecordStore(name, true);
           if(rs.getNumRecords() != 0) data = rs.getRecord(1);
       }
       catch (Exception ex) {}
       try { if (rs != null) rs.closeRecordStore(); } catch (Exception ex) {}
       return data;
    }

   // accessors used by the other wrapper classes
   static NPayManager getPayManager() { return payManager; }

   /**
    * Each setter below returns the value it has just stored.
    */
   static void showError(String title, String message) { showErrorAlert(title, message); }

   static WrapperCanvas getGameView() { return gameView; }
   static WrapperMIDlet getWrapper() { return instance; }

   static boolean setWorkerRunning(boolean value) { workerRunning = value; return workerRunning; }
   static boolean setRedraw(boolean value) { redrawRequested = value; return redrawRequested; }
   static boolean isRestored() { return restored; }
   static String getPurchaseKey() { return purchaseKey; }
   static boolean setRestored(boolean value) { restored = true; return restored; }
   static boolean setPainting(boolean value) { painting = value; return painting; }
   static WrapperCanvas setGameView(WrapperCanvas value) { gameView = value; return gameView; }

   /**
    * Creates the payment manager at most once. If the constructor throws, payManager stays null
    * and a later call tries again.
    */
   static void initPayManager() {
       if (!payInitialized && payManager == null) {
           try {
               (payManager = new NPayManager(instance)).a(instance);
               payInitialized = true;
           } catch (Exception e) {}
       }
   }

   static int setPointerY(int value) { pointerY = value; return pointerY; }
   static int[] getMenuTops() { return menuTops; }
   static int getPremiumIndex() { return premiumMenuIndex; }
   static long setStartTime(long value) { startTime = value; return startTime; }
   static long setLaunchTime(long value) { triggerBaseTime = value; return triggerBaseTime; }
   static boolean isWorkerRunning() { return workerRunning; }
   static boolean isStartPending() { return startPending; }
   static String getAdKey() { return adKey; }
   static boolean setStartPending(boolean value) { startPending = value; return startPending; }
   static void showAdViewNow() { showAdView(); }
   static boolean isWrapperActive() { return inWrapper; }
   static boolean isViewOpen() { return viewOpen; }
   static boolean isWaitingForAd() { return waitingForAd; }
   static int getWaitSeconds() { return waitSeconds; }
   static long getStartTime() { return startTime; }
   static boolean isNoNetGraceful() { return noNetGraceful; }
   static boolean isStarted() { return started; }
   static boolean isPaused() { return paused; }
   static TextResources getTextResources() { return textResources; }
   static boolean isWrappedStartPending() { return wrappedStartPending; }
   static int getPendingKeyCode() { return pendingKeyCode; }
   static int getPointerY() { return pointerY; }
   static int getPointerX() { return pointerX; }
   static boolean isRedrawRequested() { return redrawRequested; }
   /**
    * Always returns false.
    */
   static boolean isDisabled() { return false; }
   static StartupThread setWorker(StartupThread value) { worker = value; return worker; }
   static Display setDisplay(Display value) { display = value; return display; }
   static Displayable setDisplayable(Displayable value) { displayable = value; return displayable; }
   static Display getDisplay() { return display; }
   static String[] getMenuLabels() { return menuLabels; }
   static boolean setLayoutDirty(boolean value) { layoutDirty = value; return layoutDirty; }
   static boolean setWrappedStartPending(boolean value) { wrappedStartPending = value; return wrappedStartPending; }
   static boolean setInWrapper(boolean value) { inWrapper = value; return inWrapper; }
   static boolean setWaitingForAd(boolean value) { waitingForAd = value; return waitingForAd; }
   static int getMenuCount() { return menuCount; }
   static StartupThread getWorker() { return worker; }
   static String getAppName() { return appName; }
   static String getAppVersion() { return appVersion; }
   static String getAppId() { return appId; }
   static String getLocaleCode() { return localeCode; }
   static String getPremiumLink() { return premiumLink; }
   static boolean setPurchased(boolean value) { purchased = value; return purchased; }
   static String setAdKey(String value) { adKey = value; return adKey; }
   static String getAdDataKey() { return adDataKey; }
   }
