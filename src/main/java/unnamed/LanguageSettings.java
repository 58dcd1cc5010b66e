/*
 * Holds the current language as one shared static int.
 */
package unnamed;

public final class LanguageSettings {
    public static int language;
}
