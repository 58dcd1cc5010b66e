/*
 * A full-screen canvas that hands painting and key and pointer input to the WrapperMIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final
class WrapperCanvas extends Canvas {
    private final WrapperMIDlet midlet;

    WrapperCanvas(WrapperMIDlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    // the worker loop passes null: it only asks for the next frame
    public final void paint(Graphics g) {
        // A null Graphics only schedules a repaint; the real drawing happens in the later paint
        // call.
        if (g == null) {
            repaint();
            return;
        }
        this.midlet.paint(g);
    }

    protected final void showNotify() {
        // Redraws whenever the canvas becomes visible again.
        repaint();
    }

    protected final void keyPressed(int keyCode) {
        this.midlet.keyPressed(keyCode);
    }

    protected final void pointerPressed(int x, int y) {
        this.midlet.pointerPressed(x, y);
    }

    protected final void pointerReleased(int x, int y) {
        this.midlet.pointerReleased(x, y);
    }

    protected final void pointerDragged(int x, int y) {
        this.midlet.pointerDragged(x, y);
    }
}
