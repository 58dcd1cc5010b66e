/*
 * An integer rectangle that can be narrowed to an intersection or grown to a bounding union, in
 * place.
 */
package unnamed;

public final class Rect {
    public int x, y, width, height;

    public final void intersect(int x, int y, int width, int height) {
        // The right and bottom edges are taken before x and y change. For example (0,0,10,10)
        // intersected with (5,5,10,10) gives (5,5,5,5); disjoint rectangles give width or height
        // 0.
        int right = Math.min(this.x + this.width, x + width);
        int bottom = Math.min(this.y + this.height, y + height);
        this.x = Math.max(this.x, x);
        this.y = Math.max(this.y, y);
        this.width = Math.max(0, right - this.x);
        this.height = Math.max(0, bottom - this.y);
    }

    public final void add(int x, int y, int width, int height) {
        // An empty rectangle added is ignored, and an empty current rectangle is replaced
        // outright, so an empty origin does not stretch the union.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (this.width <= 0 || this.height <= 0) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return;
        }
        int right = Math.max(this.x + this.width, x + width);
        int bottom = Math.max(this.y + this.height, y + height);
        this.x = Math.min(this.x, x);
        this.y = Math.min(this.y, y);
        this.width = right - this.x;
        this.height = bottom - this.y;
    }
}
