/*
 * A widget that takes its position from the caller and its size and starting frame from a Sprite.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public
class SpriteWidget extends Widget {
    public Sprite sprite;
    public int defaultFrame;
    public int defaultTransform;

    public SpriteWidget(Sprite sprite, int x, int y) {
        this.sprite = sprite;
        this.x = x;
        this.y = y;
        // Width and height are the sprite's frame size; the default frame is the sprite's current
        // one, with no transform.
        this.width = sprite.getWidth();
        this.height = sprite.getHeight();
        this.defaultFrame = sprite.getFrame();
        this.defaultTransform = Sprite.TRANS_NONE;
    }
}
