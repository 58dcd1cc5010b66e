/*
 * Sprite-backed widget that switches between two looks when activated: the toggled frame and
 * transform set here, or the defaults inherited from SpriteWidget.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final
class ToggleSpriteWidget extends SpriteWidget {
    public boolean toggled;
    public int toggledFrame;
    public int toggledTransform;
    /**
     * Action performed when activation turns the widget on; onSelect is performed when it turns
     * off.
     */
    public Action altTarget;

    public ToggleSpriteWidget(Sprite sprite, int x, int y, int frame, int transform, Action onSelect, Action altTarget, boolean startState) {
        super(sprite, x, y);
        this.toggledFrame = frame;
        this.toggledTransform = transform;
        this.onSelect = onSelect;
        this.altTarget = altTarget;
        this.toggled = startState;
    }

    public final void paint(Graphics g) {
        if (this.toggled) {
            this.sprite.setFrame(this.toggledFrame);
            this.sprite.setTransform(this.toggledTransform);
        } else {
            this.sprite.setFrame(defaultFrame);
            this.sprite.setTransform(defaultTransform);
        }
        this.sprite.setPosition(this.x, this.y);
        this.sprite.paint(g);
    }

    public final void activate() {
        this.toggled = (!this.toggled);
        // The state flips before the action is chosen, so activating from off performs altTarget.
        Game.perform(this.toggled ? this.altTarget : this.onSelect);
        repaint();
    }

    public final void clearTargets() {
        super.clearTargets();
        this.altTarget = null;
    }
}
