package com.galrotro.qqqqq;

import javax.microedition.lcdui.Image;

final class GifFrame extends Object
{
    public Image image;
    public int delay;
    
    public GifFrame(Image paramImage, int paramInt)
    {
        this.image = paramImage;
        this.delay = paramInt;
    }
}
