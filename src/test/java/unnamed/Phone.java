package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.ServerSocket;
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

import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

import static org.junit.Assert.fail;

// Starts the app as the phone does (unnamed.WrapperMIDlet with a JAD, in MicroEmulator without a
// display), with the report and ad service stand-in reached through the proxy setting. Each test
// class runs in a JVM of its own (see pom.xml), so each starts the app once.
final class Phone {
    // what the service logged and what the app asked the phone to open
    static final List<String> serviceLog = Collections.synchronizedList(new ArrayList<String>());
    static final List<String> opened = Collections.synchronizedList(new ArrayList<String>());
    // record stores that an earlier run of the app left
    static final Map<String, String> records = new LinkedHashMap<>();
    private static Process service;

    // starts the service on this machine and points the proxy setting at it
    static void startService() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ReportAdService.java",
                String.valueOf(port)).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(service::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(service.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) {
                    serviceLog.add(line);
                }
            } catch (Exception e) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        waitFor("the service", () -> !serviceLog.isEmpty());
    }

    // starts the app with the shipped JAD, where the given "Name: value" lines replace its own
    static void start(String... properties) throws Exception {
        List<String> jad = new ArrayList<>(Files.readAllLines(Paths.get("src/main/jad/adwrapper.jad")));
        for (String property : properties) {
            String name = property.substring(0, property.indexOf(':') + 1);
            jad.removeIf(line -> line.startsWith(name));
            jad.add(property);
        }
        File file = File.createTempFile("app", ".jad");
        file.deleteOnExit();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            for (String line : jad) {
                writer.write(line + "\n");
            }
        }
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                if (text.startsWith("MIDlet requests that the device handle the following URL: ")) {
                    opened.add(text.substring(text.indexOf(": ") + 2));
                }
            }
        });
        // as Headless.main does, with the record stores of an earlier run written before the app starts
        Headless headless = new Headless();
        Field emulator = Headless.class.getDeclaredField("emulator");
        emulator.setAccessible(true);
        Common common = (Common) emulator.get(headless);
        common.initParams(new ArrayList<>(Arrays.asList("--usesystemclassloader", "--rms", "memory", "unnamed.WrapperMIDlet",
                "--propertiesjad", file.getPath())),
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        for (Map.Entry<String, String> record : records.entrySet()) {
            RecordStore store = RecordStore.openRecordStore(record.getKey(), true);
            store.addRecord(record.getValue().getBytes(), 0, record.getValue().length());
            store.closeRecordStore();
        }
        common.initMIDlet(true);
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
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
        return find(start);
    }

    static String find(String start) {
        synchronized (serviceLog) {
            for (String line : serviceLog) {
                if (line.startsWith(start)) {
                    return line;
                }
            }
        }
        return null;
    }

    // a key of the phone, pressed on what the phone shows
    static void press(int keyCode) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
    }

    static void ended() throws Exception {
        waitFor("the app to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof WrapperMIDlet));
    }
}
