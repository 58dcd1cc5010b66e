/*
 * Reads the platform name and percent-encodes strings for use in query values.
 */
package com.wrapper.support;

public final class DeviceInfo {

    public static String getDeviceName() {
        // System.getProperty returns null if the platform does not define this property.
        return System.getProperty("microedition.platform");
    }

    // percent-encodes a query value (its UTF-8 bytes), leaving letters, digits and -_.~ as they are
    public static String urlEncode(String s) {
        // For example "a b" gives "a%20b", and "é", whose UTF-8 bytes are C3 A9, gives "%C3%A9".
        StringBuffer encoded = new StringBuffer();
        byte[] bytes;
        try {
            bytes = s.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Falls back to the platform's default encoding if UTF-8 is not supported.
            bytes = s.getBytes();
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking to 0..255 keeps b >> 4 and b & 0xF within the 16 hex digits.
            int b = bytes[i] & 0xFF;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || b == '-' || b == '_' || b == '.' || b == '~') {
                encoded.append((char) b);
            } else {
                encoded.append('%');
                encoded.append("0123456789ABCDEF".charAt(b >> 4));
                encoded.append("0123456789ABCDEF".charAt(b & 0xF));
            }
        }
        return encoded.toString();
    }
}
