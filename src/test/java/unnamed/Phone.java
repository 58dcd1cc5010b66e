package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.ui.CommandUI;

import static org.junit.Assert.fail;

// Starts the app as the phone does (unnamed.WrapperMIDlet with a JAD, in MicroEmulator without a
// display), with the report and ad service stand-in (stubs/ReportAdService.java) reached through the
// proxy setting. Each test class runs in a JVM of its own (see pom.xml), so each starts the app once.
public final class Phone {
    // what the service logged and what the app asked the phone to open
    static final List<String> serviceLog = Collections.synchronizedList(new ArrayList<String>());
    static final List<String> opened = Collections.synchronizedList(new ArrayList<String>());
    // record stores that an earlier run of the app left
    static final Map<String, String> records = new LinkedHashMap<>();
    /**
     * Hosts that route() sends to a local port instead of the proxy setting.
     */
    private static final Map<String, Integer> hostPorts = new LinkedHashMap<>();
    /**
     * Kept open so that these ports keep taking connections until the JVM ends.
     */
    private static final List<ServerSocket> silentServers = new ArrayList<>();

    // starts the service on this machine and points the proxy setting at it
    static void startService() throws Exception {
        int port = freePort();
        // Runs the single-file source with this same JVM; its output, errors included, fills
        // serviceLog.
        Process service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ReportAdService.java",
                String.valueOf(port)).redirectErrorStream(true).start();
        // The service process is destroyed when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(service::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(service.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) {
                    serviceLog.add(line);
                }
            } catch (IOException e) {
            }
        });
        // Daemon, so that this reader never keeps the JVM alive.
        reader.setDaemon(true);
        reader.start();
        useProxy(port);
        // The service's first line ("listening on ...") shows that it is ready.
        waitFor("the service", () -> !serviceLog.isEmpty());
    }

    public static void useProxy(int port) {
        // The app's HTTP requests go through this proxy, which sees the full URL and so the
        // original host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    // a port where nothing listens: no network
    public static int freePort() throws IOException {
        // The socket closes on return, leaving the port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    // a port that takes connections and never answers
    static int silentPort() throws IOException {
        // Never accepted or closed: connections wait in the backlog and no answer comes.
        ServerSocket socket = new ServerSocket(0);
        silentServers.add(socket);
        return socket.getLocalPort();
    }

    // the requests for this host go to this port of this machine instead of to the proxy setting
    static void route(String host, int port) {
        // The selector is installed only once, wrapping the one in place then; later calls only
        // add hosts.
        if (hostPorts.isEmpty()) {
            final ProxySelector proxySetting = ProxySelector.getDefault();
            ProxySelector.setDefault(new ProxySelector() {
                public List<Proxy> select(URI uri) {
                    Integer hostPort = hostPorts.get(uri.getHost());
                    // Hosts that are not routed keep the http.proxy properties.
                    return hostPort == null ? proxySetting.select(uri)
                            : Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", hostPort)));
                }

                // Nothing to do here; the connection attempt fails on its own.
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
        }
        hostPorts.put(host, port);
    }

    // starts the app with the shipped JAD, where the given "Name: value" lines replace its own
    static void start(String... properties) throws Exception {
        List<String> jad = new ArrayList<>(Files.readAllLines(Paths.get("src/main/jad/adwrapper.jad")));
        for (String property : properties) {
            // The name keeps the colon, so "AdWrap-Timeout:" never removes a longer name; without
            // a colon the name is empty and every line is removed.
            String name = property.substring(0, property.indexOf(':') + 1);
            jad.removeIf(line -> line.startsWith(name));
            jad.add(property);
        }
        File file = File.createTempFile("app", ".jad");
        file.deleteOnExit();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            for (String line : jad) {
                // Written as UTF-8 with LF line ends.
                writer.write(line + "\n");
            }
        }
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                // A request to open a URL reaches the emulator as this message; the URL after ": "
                // is recorded.
                if (text.startsWith("MIDlet requests that the device handle the following URL: ")) {
                    opened.add(text.substring(text.indexOf(": ") + 2));
                }
            }
        });
        // the record stores of an earlier run are written before the app starts
        Common common = device("unnamed.WrapperMIDlet", "--propertiesjad", file.getPath());
        for (Map.Entry<String, String> record : records.entrySet()) {
            RecordStore store = RecordStore.openRecordStore(record.getKey(), true);
            // length() counts characters, so values must be one byte per character in the default
            // charset.
            store.addRecord(record.getValue().getBytes(), 0, record.getValue().length());
            store.closeRecordStore();
        }
        // The app starts only now, after the record stores exist.
        common.initMIDlet(true);
    }

    // the phone, as Headless.main sets it up, without starting the app unless it is named
    public static Common device(String... app) throws Exception {
        // Reflection takes the emulator that Headless builds, without running Headless.main.
        Field emulator = Headless.class.getDeclaredField("emulator");
        emulator.setAccessible(true);
        Common common = (Common) emulator.get(new Headless());
        // The app shares the tests' class loader, so tests see its static state; record stores
        // live only in memory.
        List<String> arguments = new ArrayList<>(Arrays.asList("--usesystemclassloader", "--rms", "memory"));
        arguments.addAll(Arrays.asList(app));
        common.initParams(arguments, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                J2SEDevice.class);
        return common;
    }

    // the start menu, once it is laid out on the screen
    static void menuShown() throws Exception {
        // Laid out once the last item's top is non-zero; a null array means the menu is not built
        // yet.
        waitFor("the menu", () -> WrapperMIDlet.getMenuTops() != null
                && WrapperMIDlet.getMenuTops()[WrapperMIDlet.getMenuCount() - 1] != 0);
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Polls every 50 ms for up to 20 s, then fails the test.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (condition.call()) {
                return;
            }
        }
        fail("waited in vain for " + what);
    }

    // the first line that the service logged with this start, waited for
    static String logged(String start) throws Exception {
        waitFor(start, () -> find(start) != null);
        // Searches again; the found line stays, since serviceLog only grows.
        return find(start);
    }

    static String find(String start) {
        // Iterating a synchronized list needs its lock while the reader thread adds lines.
        synchronized (serviceLog) {
            for (String line : serviceLog) {
                if (line.startsWith(start)) {
                    return line;
                }
            }
        }
        return null;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        // Null until the app has a display.
        return display() == null ? null : display().getCurrent();
    }

    // a key of the phone
    static void press(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        // Gives the app's event thread time to act before the next input.
        Thread.sleep(250);
    }

    // an arrow or the fire key
    static void pressGameKey(int gameAction) throws InterruptedException {
        // Game actions go through the view's own key codes.
        press(WrapperMIDlet.getGameView().getKeyCode(gameAction));
    }

    static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        Thread.sleep(250);
    }

    // the command of the screen shown with this label, chosen
    static void command(String label) {
        // Only commands of the current screen are searched; a missing label fails the test.
        for (Object commandUI : display().getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) commandUI).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, current());
                return;
            }
        }
        fail("no command " + label);
    }

    // the ad, once shown, closed by its lower choice: the game follows
    static void closeAd() throws Exception {
        waitFor("the ad", WrapperMIDlet::isViewOpen);
        pressGameKey(Canvas.DOWN);
        pressGameKey(Canvas.FIRE);
        gameShown();
    }

    // Play in the start menu, then through the ad into the game
    static void play() throws Exception {
        menuShown();
        pressGameKey(Canvas.FIRE);
        closeAd();
    }

    static void gameShown() throws Exception {
        // Matched by the end of the class name, since the game screen is a nested class.
        waitFor("the game", () -> current() != null && current().getClass().getName().endsWith("$GameScreen"));
    }

    static void ended() throws Exception {
        // The app has ended once the current MIDlet is no longer a WrapperMIDlet, null included.
        waitFor("the app to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof WrapperMIDlet));
    }
}
