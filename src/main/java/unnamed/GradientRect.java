/*
 * Paints a rectangle filled with a linear color blend from colorStart to colorEnd. It draws one
 * line at a time and interpolates the color in fixed point. The blend runs down the rows when
 * vertical is 0 and across the columns otherwise. Bounds come from Widget, and resizing marks both
 * the old and the new area dirty.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final
class GradientRect extends Widget {
    /**
     * A value of 0 draws horizontal lines row by row, so the color changes from top to bottom; any
     * other value draws vertical lines column by column.
     */
    public byte vertical;
    public int colorStart;
    public int colorEnd;

    public GradientRect(int x_, int y_, int width_, int height_, int startColor, int endColor, byte direction) {
        this.x = x_;
        this.y = y_;
        this.width = width_;
        this.height = height_;
        this.colorStart = startColor;
        this.colorEnd = endColor;
        this.vertical = direction;
    }

    public final void setWidth(int width_) {
        repaint();
        this.width = width_;
        repaint();
    }

    public final void setHeight(int height_) {
        repaint();
        this.height = height_;
        repaint();
    }

    public final void paint(Graphics tmpg) {
        
        // A zero width or height skips painting, which also keeps colorSteps below from being
        // zero.
        if (this.width != 0 && this.height != 0) {
            
            // The caller's clip is saved here and restored at the end, because clipRect below
            // narrows it to this widget's bounds.
            int clipX = tmpg.getClipX();
            int clipY = tmpg.getClipY();
            int clipWidth = tmpg.getClipWidth();
            int clipHeight = tmpg.getClipHeight();
            
            tmpg.clipRect(this.x, this.y, this.width, this.height);
            
            tmpg.setColor(this.colorStart);
            
            // setColor followed by the component getters splits a packed RGB value into channels.
            // Each channel is shifted left 16 bits into 16.16 fixed point, so fractional per-line
            // steps can accumulate.
            int startRed = tmpg.getRedComponent() << 16;
            int startGreen = tmpg.getGreenComponent() << 16;
            int startBlue = tmpg.getBlueComponent() << 16;
            
            tmpg.setColor(this.colorEnd);
            
            int endRed = tmpg.getRedComponent() << 16;
            int endGreen = tmpg.getGreenComponent() << 16;
            int endBlue = tmpg.getBlueComponent() << 16;
            
            int colorSteps = (this.vertical == 0) ? this.height : this.width;
            
            // Per-line step, e.g. red from 0 to 255 over height 100: 16711680 / 100 = 167116, so
            // row 50 gets 8355800 >> 16 = 127.
            int redInc = (endRed - startRed) / colorSteps;
            int greenInc = (endGreen - startGreen) / colorSteps;
            int blueInc = (endBlue - startBlue) / colorSteps;
            
            int currRed = startRed;
            int currGreen = startGreen;
            int currBlue = startBlue;
            
            int yPos;
            
            if (this.vertical == 0) {
                // After clipRect, the clip already lies inside the widget, so these bounds limit
                // drawing to rows and columns that can show.
                int x1 = Math.max(this.x, tmpg.getClipX());
                int x2 = Math.min(this.x + this.width, tmpg.getClipX() + tmpg.getClipWidth());
                int y1 = Math.max(this.y, tmpg.getClipY());
                int y2 = Math.min(this.y + this.height, tmpg.getClipY() + tmpg.getClipHeight());
                
                // When the clip starts below the top, the colors advance one step per skipped row,
                // so visible rows keep the shade they would have in a full paint. A clip starting
                // 10 rows down adds 10 increments.
                if (y1 > this.y) {
                    currRed += redInc * (y1 - this.y);
                    currGreen += greenInc * (y1 - this.y);
                    currBlue += blueInc * (y1 - this.y);
                }
                
                yPos = y1;
                
                while (yPos < y2) {
                    tmpg.setColor(currRed >> 16, currGreen >> 16, currBlue >> 16);
                    tmpg.drawLine(x1, yPos, x2, yPos);
                    currRed += redInc;
                    currGreen += greenInc;
                    currBlue += blueInc;
                    
                    yPos++;
                }
            }
            else {
                // This branch walks every column of the widget whatever the clip; the clip set
                // above still limits what reaches the screen.
                for (yPos = this.x; yPos < this.x + this.width; yPos++) {
                    tmpg.setColor(currRed >> 16, currGreen >> 16, currBlue >> 16);
                    tmpg.drawLine(yPos, this.y, yPos, this.y + this.height);
                    currRed += redInc;
                    currGreen += greenInc;
                    currBlue += blueInc;
                }
            }

            tmpg.setClip(clipX, clipY, clipWidth, clipHeight);
        }
    }
}
