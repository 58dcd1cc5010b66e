// Stand-in for the report server and the ad server (not the real services, which are not part of this
// code): one small program that the phone reaches through its proxy setting
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). Start it with: java stubs/ReportAdService.java PORT
//
// Reports: each event is logged with its parameters; STARTAPP is answered with an ad key made from the
// app id. Ads: a key that this service gives out gets an ad (key=value lines), any other key an answer
// without ad.url. The ad image is an animated GIF drawn here; the beacon and the click are logged.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReportAdService {
    private static final String KEY_PREFIX = "AK-";

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ReportAdService::handle);
        server.start();
        log("listening on 127.0.0.1:" + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String path = uri.getPath();
        Map<String, String> query = query(uri.getRawQuery());
        String type = "text/plain; charset=utf-8";
        byte[] body;
        if (path.endsWith("/report")) {
            log("REPORT " + query.get("event") + " " + query);
            String answer = "STARTAPP".equals(query.get("event")) ? KEY_PREFIX + query.get("appid") : "";
            body = answer.getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith("/ad")) {
            log("AD " + query);
            body = adAnswer("http://" + host + path.substring(0, path.length() - 3), query).getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith("/ad.gif")) {
            log("IMAGE " + query);
            body = gif(Integer.parseInt(query.get("w")), Integer.parseInt(query.get("h")), 3);
            type = "image/gif";
        } else if (path.endsWith("/beacon") || path.endsWith("/click")) {
            log(path.substring(path.lastIndexOf('/') + 1).toUpperCase() + " " + query);
            body = new byte[0];
        } else {
            log("NOT FOUND " + uri);
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String adAnswer(String base, Map<String, String> query) {
        String key = query.get("key");
        if (key == null || !key.startsWith(KEY_PREFIX) || key.length() == KEY_PREFIX.length()) {
            return "ad.text=no ad for key " + key + "\n";
        }
        int width = Math.max(16, parse(query.get("w"), 176) * 2 / 3);
        int height = Math.max(8, parse(query.get("h"), 208) / 4);
        String visit = "true".equals(query.get("touch")) ? "Tap to visit" : "Visit";
        return "ad.url=" + base + "/click?key=" + key + "&sid=" + query.get("sid") + "\n"
                + "ad.img=" + base + "/ad.gif?w=" + width + "&h=" + height + "\n"
                + "ad.text=Ad for " + key.substring(KEY_PREFIX.length()) + " (" + query.get("lang") + ")\n"
                + "ad.beacon=" + base + "/beacon?key=" + key + "&sid=" + query.get("sid") + "\n"
                + "ad.lsk-label=" + visit + "\n"
                + "ad.rsk-label=Close\n"
                + "ad.bg-color=102040\n"
                + "ad.box-color=3050A0\n"
                + "ad.font-color=FFFFFF\n"
                + "ad.time=10\n";
    }

    // an animated GIF: a bar that moves across a framed box, one step a frame, half a second each
    private static byte[] gif(int width, int height, int frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("GIF89a".getBytes(StandardCharsets.US_ASCII));
        writeShort(out, width);
        writeShort(out, height);
        out.write(0x81); // a global colour table of 4 entries
        out.write(0);
        out.write(0);
        for (int colour : new int[] {0x102040, 0xFFFFFF, 0xE0A020, 0x3050A0}) {
            out.write(colour >> 16);
            out.write(colour >> 8 & 0xFF);
            out.write(colour & 0xFF);
        }
        out.write(0x21);
        out.write(0xFF);
        out.write(11);
        out.writeBytes("NETSCAPE2.0".getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(new byte[] {3, 1, 0, 0, 0});
        for (int frame = 0; frame < frames; frame++) {
            out.writeBytes(new byte[] {0x21, (byte) 0xF9, 4, 0x04, 50, 0, 0, 0});
            out.write(0x2C);
            writeShort(out, 0);
            writeShort(out, 0);
            writeShort(out, width);
            writeShort(out, height);
            out.write(0);
            out.write(2); // LZW minimum code size
            // 3-bit codes; a clear code before every second pixel keeps the code size from growing
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            int bits = 0;
            int bitCount = 0;
            for (int i = 0; i <= width * height; i++) {
                int x = i % width;
                int y = i / width;
                int pixel = x / Math.max(1, width / frames) == frame ? 2 : y < 2 || y >= height - 2 ? 1 : 3;
                int[] codes = i == width * height ? new int[] {5} : i % 2 == 0 ? new int[] {4, pixel} : new int[] {pixel};
                for (int code : codes) {
                    bits |= code << bitCount;
                    bitCount += 3;
                    while (bitCount >= 8) {
                        data.write(bits & 0xFF);
                        bits >>= 8;
                        bitCount -= 8;
                    }
                }
            }
            if (bitCount > 0) {
                data.write(bits & 0xFF);
            }
            byte[] packed = data.toByteArray();
            for (int start = 0; start < packed.length; start += 255) {
                int length = Math.min(255, packed.length - start);
                out.write(length);
                out.write(packed, start, length);
            }
            out.write(0);
        }
        out.write(0x3B);
        return out.toByteArray();
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write(value >> 8 & 0xFF);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static synchronized void log(String line) {
        System.out.println(line);
        System.out.flush();
    }
}
