/*
 * Reads language-keyed texts from resource files. A language missing from the file falls back to
 * the first one, an unknown key gives "No Text!", and a missing file gives no language.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TextResourcesTest {

    @Test
    public void theShippedTextsGoByLanguageAndOtherLanguagesFallBackToTheFirst() {
        TextResources texts = new TextResources("/wrapText.dat");
        texts.setLanguage("de");
        assertEquals("de", texts.getLanguage());
        assertEquals("Spielen", texts.getText("a"));
        texts.setLanguage("fr");
        assertEquals("en", texts.getLanguage());
        // Each of these keys must resolve in the fallback language.
        for (String key : new String[] {"a", "p", "m", "c", "w", "e1", "e2", "n1", "n2", "n3", "n4"}) {
            assertEquals(false, texts.getText(key).equals("No Text!"));
        }
        assertEquals("No Text!", texts.getText("zz"));
    }

    // a byte order mark, CR LF and blank lines, spaces around keys and values, a key before any domain
    @Test
    public void theFormatAndTheFallbacksOfTheLookup() {
        TextResources texts = new TextResources("/texts.dat");
        assertEquals("en", texts.getLanguage());
        assertEquals("Play", texts.getText("a"));
        texts.setLanguage("de");
        assertEquals("Spielen", texts.getText("a"));
        // The key x stands before any language section, so every language finds it.
        assertEquals("shared", texts.getText("x"));

        // A missing file leaves the language null, and a lookup gives the placeholder.
        TextResources none = new TextResources("/missing.dat");
        assertNull(none.getLanguage());
        assertEquals("No Text!", none.getText("a"));
    }
}
