/*
 * A question mark takes exactly one character, so /level?.dat rejects /level.dat and /level12.dat.
 * A star at either end takes any run, even an empty one, so .png matches *.png. The rest must
 * match whole, so a trailing .bak or a missing last letter fails.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResourceManagerTest {

    @Test
    public void triggerPatternsTakeOneCharacterForAQuestionMarkAndAnyForAStarAtAnEnd() {
        assertTrue(ResourceManager.matches("/level?.dat", "/level1.dat"));
        assertFalse(ResourceManager.matches("/level?.dat", "/level.dat"));
        assertFalse(ResourceManager.matches("/level?.dat", "/level12.dat"));
        assertTrue(ResourceManager.matches("*.png", "/sprite.png"));
        assertTrue(ResourceManager.matches("*.png", ".png"));
        assertFalse(ResourceManager.matches("*.png", "/sprite.png.bak"));
        assertTrue(ResourceManager.matches("/img/*", "/img/a.png"));
        assertFalse(ResourceManager.matches("/img/*", "/sound/a.png"));
        assertTrue(ResourceManager.matches("*?.png", "/a.png"));
        assertFalse(ResourceManager.matches("/sprite.png", "/sprite.pn"));
    }
}
