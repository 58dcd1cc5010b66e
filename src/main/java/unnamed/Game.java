/*
 * Shared static screen centre and dirty rectangle, plus perform, which runs an Action and ignores
 * null.
 */
package unnamed;

public final class Game {
    public static int screenCenterX;
    public static int screenCenterY;
    public static final Rect dirtyRegion = new Rect();

    public static void perform(Action action) {
        if (action != null) {
            action.run();
        }
    }
}
