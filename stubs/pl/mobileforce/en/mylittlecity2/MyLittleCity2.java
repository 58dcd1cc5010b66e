// Stand-in for the wrapped game's MIDlet (not the real game, which is not part of this code): one plain
// screen built from the game's own pieces in package unnamed. Keys: fire or 5 takes the toggle, # changes
// the language, 0 quits the way the wrapped game ends (WrapperMIDlet.notifyEndApplication()).
package pl.mobileforce.en.mylittlecity2;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import unnamed.Action;
import unnamed.Game;
import unnamed.GradientRect;
import unnamed.LanguageSettings;
import unnamed.LocalizedStrings;
import unnamed.Rect;
import unnamed.ResourceManager;
import unnamed.ToggleSpriteWidget;
import unnamed.WrapperMIDlet;

public class MyLittleCity2 extends MIDlet {
    private static final int[] LANGUAGES = {0, 2, 5, 6};
    private GameScreen screen;

    public void _init() {
        this.screen = new GameScreen();
    }

    public void startApp() {
        Display.getDisplay(this).setCurrent(this.screen);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    final class GameScreen extends Canvas {
        private final GradientRect background;
        private final ToggleSpriteWidget toggle;
        private boolean soundOn;
        private int languageIndex;

        GameScreen() {
            setFullScreenMode(true);
            Game.screenCenterX = getWidth() / 2;
            Game.screenCenterY = getHeight() / 2;
            this.background = new GradientRect(0, 0, getWidth(), getHeight(), 0x203060, 0x80A0E0, (byte) 0);
            Image image;
            try {
                image = Image.createImage(ResourceManager.checkResource("/sprite.png"));
            } catch (IOException e) {
                image = Image.createImage(32, 16);
            }
            this.toggle = new ToggleSpriteWidget(new Sprite(image, 16, 16), 0, 0, 1, Sprite.TRANS_MIRROR,
                    new Action() {
                        public void run() {
                            setSound(false);
                        }
                    },
                    new Action() {
                        public void run() {
                            setSound(true);
                        }
                    }, false);
            this.toggle.centerOnScreen();
        }

        // the toggle's two actions: the sound line above it changes with them
        private void setSound(boolean on) {
            this.soundOn = on;
            Game.dirtyRegion.add(0, this.toggle.y - 20, getWidth(), 20);
        }

        protected void paint(Graphics g) {
            this.background.paint(g);
            g.setColor(0xFFFFFF);
            g.drawString(LocalizedStrings.getString(39), getWidth() / 2, 10, Graphics.TOP | Graphics.HCENTER);
            g.drawString(LocalizedStrings.getString(10) + (this.soundOn ? ": +" : ": -"), getWidth() / 2,
                    this.toggle.y - 20, Graphics.TOP | Graphics.HCENTER);
            g.drawString(LocalizedStrings.getString(11) + ": " + LocalizedStrings.getString(12 + LanguageSettings.language),
                    getWidth() / 2, this.toggle.y + this.toggle.height + 10, Graphics.TOP | Graphics.HCENTER);
            g.drawString("0: " + LocalizedStrings.getString(9), getWidth() / 2, getHeight() - 4,
                    Graphics.BOTTOM | Graphics.HCENTER);
            this.toggle.paint(g);
        }

        protected void keyPressed(int keyCode) {
            if (keyCode == KEY_NUM0) {
                WrapperMIDlet.notifyEndApplication();
                return;
            }
            if (keyCode == KEY_NUM5 || getGameAction(keyCode) == FIRE) {
                this.toggle.activate();
            } else if (keyCode == KEY_POUND) {
                this.languageIndex = (this.languageIndex + 1) % LANGUAGES.length;
                LanguageSettings.language = LANGUAGES[this.languageIndex];
                this.background.repaint();
            }
            Rect dirty = Game.dirtyRegion;
            repaint(dirty.x, dirty.y, dirty.width, dirty.height);
            dirty.width = 0;
            dirty.height = 0;
        }
    }
}
