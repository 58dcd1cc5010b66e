package unnamed;

import java.util.Vector;

// The wrapped game loads its resources and deletes its record stores through here, so that
// AdWrap-Trigger can bring an ad when one of them matches a trigger pattern.
public final class ResourceManager {
    /**
     * null means no triggers.
     */
    private static Vector patterns = null;

    static void setTrigger(WrapperMIDlet midlet, Vector ids) {
        patterns = ids;
    }

    public static String checkResource(String path) {
        // The name comes back unchanged, so the call can wrap the argument of the real load.
        checkTriggers(path);
        return path;
    }

    public static String checkDeleteRecordStore(String name) {
        checkTriggers(name);
        return name;
    }

    private static void checkTriggers(String name) {
        if (patterns == null || name == null) {
            return;
        }
        // Every matching pattern starts its own timer, by its index.
        for (int i = 0; i < patterns.size(); i++) {
            if (matches((String) patterns.elementAt(i), name)) {
                WrapperMIDlet.startTriggerTimer(i);
            }
        }
    }

    // '?' stands for one character, '*' (only first or last) for any run of them
    static boolean matches(String pattern, String name) {
        // Only one leading or one trailing '*' is a wildcard, and any other '*' is literal. E.g.
        // "*.png" matches "a.png", "lvl?*" matches "lvl3x", and "*" alone matches every name. Case
        // counts.
        if (pattern.startsWith("*")) {
            pattern = pattern.substring(1);
            return name.length() >= pattern.length()
                && matchesAt(pattern, name, name.length() - pattern.length(), pattern.length());
        }
        if (pattern.endsWith("*")) {
            pattern = pattern.substring(0, pattern.length() - 1);
            return name.length() >= pattern.length() && matchesAt(pattern, name, 0, pattern.length());
        }
        return name.length() == pattern.length() && matchesAt(pattern, name, 0, pattern.length());
    }

    private static boolean matchesAt(String pattern, String name, int offset, int length) {
        for (int i = 0; i < length; i++) {
            char c = pattern.charAt(i);
            if (c != '?' && c != name.charAt(offset + i)) {
                return false;
            }
        }
        return true;
    }
}
