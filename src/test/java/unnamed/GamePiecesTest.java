/*
 * Unit checks of the game's drawing and text pieces on the emulated phone: localized string
 * lookup, widget repaint regions and centring, clipped gradient fills and a two-frame toggle
 * sprite.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class GamePiecesTest {

    /**
     * Sets up the emulated device once, without an app, so that Image, Graphics and Sprite work.
     */
    @BeforeClass
    public static void phone() throws Exception {
        Phone.device();
    }

    /**
     * Game and LanguageSettings hold static state, so each test, and the middle of the repaint
     * test, starts from an empty dirty region and language 0.
     */
    @Before
    public void nothingDirty() {
        Game.dirtyRegion.width = 0;
        Game.dirtyRegion.height = 0;
        LanguageSettings.language = 0;
    }

    private static int[] dirty() {
        Rect r = Game.dirtyRegion;
        return new int[] {r.x, r.y, r.width, r.height};
    }

    /**
     * The language is an index. For string 0, languages 1, 3 and 4 give empty text. Strings 12 and
     * 18 give the same name in every language, and 52, 102 and -1 give empty text in all. String
     * 25 exists in language 0 but is empty in 6.
     */
    @Test
    public void textsFollowTheLanguageAndFallThroughToTheSharedNamesOrNothing() {
        String[] pressAnyKey = {"Press any key", "", "Beliebige Taste drücken", "", "", "Appuyer sur une touche", "Saltar"};
        for (int language = 0; language < pressAnyKey.length; language++) {
            LanguageSettings.language = language;
            assertEquals(pressAnyKey[language], LocalizedStrings.getString(0));
            assertEquals("English", LocalizedStrings.getString(12));
            assertEquals("Español", LocalizedStrings.getString(18));
            assertEquals("", LocalizedStrings.getString(52));
            assertEquals("", LocalizedStrings.getString(102));
            assertEquals("", LocalizedStrings.getString(-1));
        }
        LanguageSettings.language = 0;
        assertEquals("First steps", LocalizedStrings.getString(25));
        LanguageSettings.language = 6;
        assertEquals("", LocalizedStrings.getString(25));
    }

    private static Widget widget(int x, int y, int width, int height, Widget parent) {
        Widget widget = new Widget();
        widget.x = x;
        widget.y = y;
        widget.width = width;
        widget.height = height;
        widget.parent = parent;
        return widget;
    }

    /**
     * The button spans x 30..60 and y 45..55 inside a parent spanning 10..50 both ways, so only x
     * 30..50 and y 45..50 stay: 20 by 5 is marked.
     */
    @Test
    public void aRepaintMarksTheBoundsClippedToTheParentsAndCentringMovesThere() {
        Widget screen = widget(0, 0, 100, 80, null);
        Widget button = widget(30, 45, 30, 10, widget(10, 10, 40, 40, screen));
        button.repaint();
        assertArrayEquals(new int[] {30, 45, 20, 5}, dirty());

        nothingDirty();
        Game.screenCenterX = 60;
        Game.screenCenterY = 50;
        Widget label = widget(0, 0, 20, 10, null);
        // The centre (60, 50) less half of 20 by 10 puts the label at (50, 45). The marked region
        // joins the old bounds (0,0,20,10) and the new ones, reaching (70,55).
        label.centerOnScreen();
        assertEquals(50, label.x);
        assertEquals(45, label.y);
        assertArrayEquals(new int[] {0, 0, 70, 55}, dirty()); // where it stood and where it stands
    }

    /**
     * Reads one pixel as ARGB and keeps its red byte.
     */
    private static int red(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] >> 16 & 0xFF;
    }

    /**
     * Red steps by 200/20 = 10 a pixel. Down (0) gives 50 at row 5 and 140 at row 14, with the
     * clip to rows 5..14 leaving rows 4 and 15 unpainted. Across (1) gives 0 at column 0 and 190
     * at column 19.
     */
    @Test
    public void gradientsRunDownOrAcrossAndStayInsideTheClip() {
        Image image = Image.createImage(20, 20);
        Graphics g = image.getGraphics();
        g.setClip(0, 5, 20, 10);
        new GradientRect(0, 0, 20, 20, 0x000000, 0xC80000, (byte) 0).paint(g);
        assertEquals(255, red(image, 3, 4)); // outside the clip: still white
        assertEquals(50, red(image, 3, 5));
        assertEquals(140, red(image, 3, 14));
        assertEquals(255, red(image, 3, 15));

        image = Image.createImage(20, 20);
        new GradientRect(0, 0, 20, 20, 0x000000, 0xC80000, (byte) 1).paint(image.getGraphics());
        assertEquals(0, red(image, 0, 7));
        assertEquals(190, red(image, 19, 7));
    }

    /**
     * The 32x16 image holds two 16x16 frames. The first activate shows frame 1 and marks its
     * bounds at (4,6), the second returns to frame 0 without moving the sprite, and the actions
     * run on, then off.
     */
    @Test
    public void aToggleSwitchesItsLookAndPerformsItsTwoActionsInTurn() {
        List<String> performed = new ArrayList<>();
        Sprite sprite = new Sprite(Image.createImage(32, 16), 16, 16);
        ToggleSpriteWidget toggle = new ToggleSpriteWidget(sprite, 4, 6, 1, Sprite.TRANS_MIRROR,
                () -> performed.add("off"), () -> performed.add("on"), false);
        Graphics g = Image.createImage(40, 40).getGraphics();
        toggle.activate();
        toggle.paint(g);
        assertEquals(1, sprite.getFrame());
        assertArrayEquals(new int[] {4, 6, 16, 16}, dirty());
        toggle.activate();
        toggle.paint(g);
        assertEquals(0, sprite.getFrame());
        assertEquals(4, sprite.getX());
        assertEquals(Arrays.asList("on", "off"), performed);
    }
}
