/*
 * Base class for screen elements: it holds position, size, visibility, a parent and three actions.
 * It reports each change of its area to Game.dirtyRegion so that area is redrawn. Most event hooks
 * perform onSelect by default, and subclasses override paint and the hooks they need.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public
class Widget {
    public int x, y, width, height;
    public boolean visible = true;
    public Action onSelect, onPress, menuAction;
    public Widget parent;
    /**
     * Shared scratch rectangle for repaint; every call overwrites its contents.
     */
    public static Rect tempRect = new Rect();

    public void setPosition(int x, int y) {
        // Only a visible widget marks its old and new areas dirty.
        if (this.visible)
            repaint();
        this.x = x;
        this.y = y;
        if (this.visible)
            repaint();
    }

    public final void centerOnScreen() {
        // Integer division rounds odd sizes toward the left and top: width 51 on center 120 gives
        // x 95.
        setPosition(Game.screenCenterX - this.width / 2, Game.screenCenterY - this.height / 2);
    }

    public final void centerOn(Widget target) {
        setPosition(target.getCenterX() - this.width / 2, target.getCenterY() - this.height / 2);
    }

    public final int getCenterX() {
        return x + this.width / 2;
    }

    public final int getCenterY() {
        return y + this.height / 2;
    }

    /**
     * Unlike setPosition, resizing marks the area dirty even when the widget is hidden.
     */
    public void setWidth(int width) {
        repaint();
        this.width = width;
        repaint();
    }

    public void setHeight(int height) {
        repaint();
        this.height = height;
        repaint();
    }

    public void paint(Graphics g) {
    }

    public void update() {
    }

    public void move(int dx, int dy) {
        setPosition(this.x + dx, this.y + dy);
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            // The area is marked dirty only when visibility actually changes, covering both
            // showing and hiding.
            repaint();
        }
    }

    public final void repaint() {
        if (this.parent == null) {
            Game.dirtyRegion.add(this.x, this.y, this.width, this.height);
        } else {
            // Limit the area to the parents' bounds before marking it
            tempRect.x = this.x;
            tempRect.y = this.y;
            tempRect.width = this.width;
            tempRect.height = this.height;
            // getBoundsInto intersects the rectangle with the parent and each further ancestor, so
            // a child sticking out of its container only dirties the part that can show.
            this.parent.getBoundsInto(tempRect);
            Game.dirtyRegion.add(tempRect.x, tempRect.y, tempRect.width, tempRect.height);
        }
    }

    public final void getBoundsInto(Rect r) {
        r.intersect(this.x, this.y, this.width, this.height);
        if (this.parent != null)
            this.parent.getBoundsInto(r);
    }

    public void onEvent(Action action) {
    }

    public void activate() {
        Game.perform(this.onSelect);
    }

    public void onFocusLost() {
        Game.perform(this.onSelect);
    }

    public void onPressed() {
        Game.perform(this.onSelect);
    }

    public void onReleased() {
        Game.perform(this.onSelect);
    }

    public void onDragged() {
        Game.perform(this.onSelect);
    }

    public void onHeld() {
        Game.perform(this.onSelect);
    }

    public void onRepeated() {
        Game.perform(this.onSelect);
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onUpdate() {
    }

    public void clearTargets() {
        this.onSelect = (this.onPress = (this.menuAction = null));
        this.parent = null;
    }

    /**
     * When onPress is set, it is performed and true is returned. A widget with only menuAction
     * returns true without performing anything; otherwise the result is false.
     */
    public boolean handlePointer(int pointerX, int pointerY) {
        if (this.onPress != null) {
            Game.perform(this.onPress);

            return true;
        }
        if (this.menuAction != null) {
            return true;
        }
        return false;
    }

    public final void notifyMenu() {
        Game.perform(this.menuAction);
    }
}
