package com.galrotro.qqqqq;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

final class GifDecoder extends Object
{
    
    private DataInputStream input;
    
    private int status;
    private int width;
    private int height;
    
    private boolean hasGlobalColorTable;
    private int globalColorTableSize;
    
    private int[] globalColorTable;
    private int[] localColorTable;
    private int[] activeColorTable;
    
    private int bgIndex;
    private int bgColor;
    private int prevBgColor;
    
    private boolean hasLocalColorTable;
    private boolean interlaced;
    private int frameX;
    private int frameY;
    private int frameWidth;
    private int frameHeight;
    private int lastX;
    private int lastY;
    private int lastWidth;
    private int lastHeight;
    private int localTableSize;
    
    private byte[] block;
    private int blockSize;
    
    private int disposalMethod;
    private int lastDisposal;
    private boolean hasTransparency;
    private int delay;
    private int transparentIndex;
    
    private short[] prefix;
    private byte[] suffix;
    private byte[] stack;
    private byte[] pixels;
    
    private int[] frameBuffer;
    private int[] previousBuffer;
    
    private Vector frames;
    private int frameCount;
    
    private final STADView view;
    
    GifDecoder(STADView localSTADView)
    {
        this.view = localSTADView;
        this.block = new byte[256];
        this.blockSize = 0;
        this.disposalMethod = 0;
        this.lastDisposal = 0;
        this.hasTransparency = false;
        this.delay = 0;
    }
    
    public final int getFrameDelay(int paramInt)
    {
        this.delay = -1;
        if ((paramInt >= 0) && (paramInt < this.frameCount)) {
            this.delay = ((GifFrame)this.frames.elementAt(paramInt)).delay;
        }
        return this.delay;
    }
    
    public final int getFrameCount()
    {
        return this.frameCount;
    }
    
    public final Image getFirstFrame()
    {
        return getFrame(0);
    }
    
    public final Image getFrame(int paramInt)
    {
        Image localImage = null;
        if ((paramInt >= 0) && (paramInt < this.frameCount)) {
            localImage = ((GifFrame)this.frames.elementAt(paramInt)).image;
        }
        return localImage;
    }
    
    // composes the decoded frame over the previous one according to the last disposal method
    private void renderFrame()
    {
        try
        {
            this.frameBuffer = new int[this.width * this.height];
            STADView.frameImage.getRGB(this.frameBuffer, 0, this.width, 0, 0, this.width, this.height);
        }
        catch (Exception localException1)
        {
            System.out.println("setPixel error - " + localException1.toString());
        }
        if (this.lastDisposal > 0)
        {
            
            if (this.lastDisposal == 3)
            {
                int i = this.frameCount - 2;
                if (i > 0) {
                    STADView.previousImage = getFrame(i - 1);
                } else {
                    STADView.previousImage = null;
                }
            }
            if (STADView.previousImage != null) {
                try
                {
                    this.previousBuffer = new int[this.width * this.height];
                    STADView.previousImage.getRGB(this.previousBuffer, 0, this.width, 0, 0, this.width, this.height);
                }
                catch (Exception localException2)
                {
                    System.out.println("setPixel error - " + localException2.toString());
                }
                System.arraycopy(this.previousBuffer, 0, this.frameBuffer, 0, this.width * this.height);
                if (this.lastDisposal == 2)
                {
                    int fillColor = 0;
                    if (!this.hasTransparency) {
                        fillColor = this.prevBgColor;
                    }
                    for (int m = 0; m < this.lastHeight; m++)
                    {
                        int n = (this.lastY + m) * this.width + this.lastX;
                        int i1 = n + this.lastWidth;
                        for (int i2 = n; i2 < i1; i2++) {
                            this.frameBuffer[i2] = fillColor;
                        }
                    }
                }
            }
        }
        int j = 1;
        int k = 8;
        int i3 = 0;
        for (int i4 = 0; i4 < this.frameHeight; i4++)
        {
            int i5 = i4;
            if (this.interlaced)
            {
                if (i3 >= this.frameHeight)
                {
                    j++;
                    switch (j)
                    {
                        case 2: 
                            i3 = 4;
                            break;
                        case 3: 
                            i3 = 2;
                            k = 4;
                            break;
                        case 4: 
                            i3 = 1;
                            k = 2;
                            break;
                        default:
                            break;
                    }
                }
                i5 = i3;
                i3 += k;
            }
            int i6 = i5 + this.frameY;
            if (i6 < this.height)
            {
                int i7 = i6 * this.width;
                int i8 = i7 + this.frameX;
                int i9 = i8 + this.frameWidth;
                if (i7 + this.width < i9) {
                    i9 = i7 + this.width;
                }
                int i10 = i4 * this.frameWidth;
                for (int i11 = i8; i11 < i9; i11++)
                {
                    int i12 = this.pixels[(i10++)] & 0xFF;
                    int i13 = this.activeColorTable[i12];
                    if (i13 != 0) {
                        this.frameBuffer[i11] = i13;
                    }
                }
            }
        }
        STADView.frameImage = Image.createRGBImage(this.frameBuffer, this.width, this.height, false);
    }
    
    public final int decode(InputStream paramInputStream)
    {
        this.status = 0;
        this.frameCount = 0;
        this.frames = new Vector();
        this.globalColorTable = null;
        this.localColorTable = null;
        if (paramInputStream != null)
        {
            if (!(paramInputStream instanceof DataInputStream)) {
                this.input = new DataInputStream(paramInputStream);
            } else {
                this.input = (DataInputStream) paramInputStream;
            }
            readHeader();
            if (!hasError())
            {
                readContents();
                if (this.frameCount < 0) {
                    this.status = 1;
                }
            }
        }
        else
        {
            this.status = 2;
        }
        try
        {
            if (paramInputStream != null) {
                paramInputStream.close();
            }
        }
        catch (IOException localIOException) {}
        return this.status;
    }
    
    private boolean hasError()
    {
        return this.status != 0;
    }
    
    private int readByte()
    {
        int i = 0;
        try
        {
            i = this.input.read();
        }
        catch (IOException localIOException)
        {
            this.status = 1;
        }
        return i;
    }
    
    private int readBlock()
    {
        this.blockSize = readByte();
        int i = 0;
        if (this.blockSize > 0)
        {
            try
            {
                int i1 = 0;
                while (i < this.blockSize) {
                    if ((i1 = this.input.read(  this.block, i, this.blockSize - i)) == -1) {
                        break;
                    }
                    i += i1;
                }
            }
            catch (IOException localIOException) {}
            if (i < this.blockSize) {
                this.status = 1;
            }
        }
        return i;
    }
    
    private int[] readColorTable(int paramInt)
    {
        int j = 3 * paramInt;
        int[] arrayOfInt = null;
        byte[] arrayOfByte = new byte[j];
        int k = 0;
        try
        {
            while (k < j)
            {
                arrayOfByte[k] = this.input.readByte();
                k++;
            }
        }
        catch (IOException localIOException) {}
        if (k < j)
        {
            this.status = 1;
        }
        else
        {
            arrayOfInt = new int[256];
            int index = 0;
            for (int m = 0; m < paramInt; m++)
            {
                int n = arrayOfByte[(index++)] & 0xFF;
                int i1 = arrayOfByte[(index++)] & 0xFF;
                int i2 = arrayOfByte[(index++)] & 0xFF;
                arrayOfInt[m] = (0xFF000000 | n << 16 | i1 << 8 | i2);
            }
        }
        return arrayOfInt;
    }
    
    private void readContents()
    {
        boolean done =  false;
        while ((!done) && (!hasError())) {
            switch (readByte())
            {
                case 0: 
                    continue;
                case 59: 
                    done = true;
                    break;
                case 33: 
                    switch (readByte())
                    {
                        case 249: 
                            readByte();
                            int i = readByte();
                            this.disposalMethod = ((i & 0x1C) >> 2);
                            if (this.disposalMethod == 0) {
                                this.disposalMethod = 1;
                            }
                            this.hasTransparency = ((i & 0x1) != 0);
                            this.delay = (readShort() * 10);
                            this.transparentIndex = readByte();
                            readByte();
                            break;
                        case 255: 
                            readBlock();
                            String str = "";
                            for (int j = 0; j < 11; j++) {
                                str = str + (char)this.block[j];
                            }
                            if (str.equals("NETSCAPE2.0")) {
                                readNetscapeExtension();
                            } else {
                                skipBlocks();
                            }
                            break;
                        default: 
                            skipBlocks();
                            break;
                    }
                    break;
                case 44: 
                    this.frameX = readShort();
                    this.frameY = readShort();
                    this.frameWidth = readShort();
                    this.frameHeight = readShort();
                    if ((this.frameX < 0) || (this.frameY < 0) || (this.frameWidth < 0) || (this.frameHeight < 0)
                            || (this.frameX + this.frameWidth > this.width)
                            || (this.frameY + this.frameHeight > this.height))
                    {
                        this.status = 1;
                        break;
                    }
                    int k = readByte();
                    this.hasLocalColorTable = ((k & 0x80) != 0);
                    this.interlaced = ((k & 0x40) != 0);
                    this.localTableSize = (2 << (k & 0x7));
                    if (this.hasLocalColorTable)
                    {
                        this.localColorTable = readColorTable(this.localTableSize);
                        this.activeColorTable = this.localColorTable;
                    }
                    else
                    {
                        this.activeColorTable = this.globalColorTable;
                        if (this.bgIndex == this.transparentIndex) {
                            this.bgColor = 0;
                        }
                    }
                    int m = 0;
                    if ((this.activeColorTable == null) || (this.hasTransparency && (this.transparentIndex < 0))) {
                        this.status = 1;
                    }
                    if (hasError()) {
                        break;
                    }
                    if (this.hasTransparency)
                    {
                        m = this.activeColorTable[this.transparentIndex];
                        this.activeColorTable[this.transparentIndex] = 0;
                    }
                    decodeImageData();
                    skipBlocks();
                    if (hasError()) {
                        break;
                    }
                    this.frameCount += 1;
                    STADView.frameImage = Image.createImage(this.width, this.height);
                    renderFrame();
                    this.frames.addElement(new GifFrame(  STADView.frameImage, this.delay));
                    if (this.hasTransparency) {
                        this.activeColorTable[this.transparentIndex] = m;
                    }
                    this.lastDisposal = this.disposalMethod;
                    this.lastX = this.frameX;
                    this.lastY = this.frameY;
                    this.lastWidth = this.frameWidth;
                    this.lastHeight = this.frameHeight;
                    STADView.previousImage = STADView.frameImage;
                    this.prevBgColor = this.bgColor;
                    this.localColorTable = null;
                    // a graphic control extension holds for one frame: without one, the next is kept, opaque, untimed
                    this.disposalMethod = 1;
                    this.hasTransparency = false;
                    this.delay = 0;
                    if (this.frameCount == 1)
                    {
                        synchronized (this)
                        {
                            this.view.image = getFrame(0);
                            this.view.progress = 100;
                            this.view.loading = false;
                        }
                    }
                    break;
                default: 
                    this.status = 1;
                    break;
            }
        }
    }
    
    private void readHeader()
    {
        String str = "";
        for (int i = 0; i < 6; i++) {
            str =str+ (char)readByte();
        }
        if (!str.startsWith("GIF"))
        {
            this.status = 1;
            return;
        }
        this.width = readShort();
        this.height = readShort();
        if ((this.width <= 0) || (this.height <= 0) || ((long) this.width * (long) this.height > Integer.MAX_VALUE))
        {
            this.status = 1;
            return;
        }
        int i = readByte();
        this.hasGlobalColorTable = ((i & 0x80) != 0);
        this.globalColorTableSize = (2 << (i & 0x7));
        this.bgIndex = readByte();
        readByte();
        if ((this.hasGlobalColorTable) && (!hasError()))
        {
            this.globalColorTable = readColorTable(this.globalColorTableSize);
            if ((this.globalColorTable != null) && (this.bgIndex >= 0)) {
                this.bgColor = this.globalColorTable[this.bgIndex];
            }
        }
    }
    
    private void readNetscapeExtension()
    {
        do
        {
            readBlock();
            if (this.block[0] == 1)
            {
                // loop count bytes are read but not used
                int i = this.block[1];
                int j = this.block[2];
            }
        } while ((this.blockSize > 0) && (!hasError()));
    }
    
    private int readShort()
    {
        return readByte() | readByte() << 8;
    }
    
    private void skipBlocks()
    {
        do
        {
            readBlock();
        } while ((this.blockSize > 0) && (!hasError()));
    }
    
    // LZW decoding of the image data into palette indices
    private void decodeImageData()
    {
        int j = this.frameWidth * this.frameHeight;
        if ((this.pixels == null) || (this.pixels.length < j)) {
            this.pixels = new byte[j];
        }
        if (this.prefix == null) {
            this.prefix = new short[4096];
        }
        if (this.suffix == null) {
            this.suffix = new byte[4096];
        }
        if (this.stack == null) {
            this.stack = new byte[4097];
        }
        int i1 = readByte();
        if ((i1 < 0) || ((1 << i1) + 2 > this.prefix.length))
        {
            this.status = 1;
            return;
        }
        int i2 = 1 << i1;
        int i3 = i2 + 1;
        int i4 = i2 + 2;
        int k = -1;
        int i5 = i1 + 1;
        int i6 = (1 << i5) - 1;
        int m;
        for (m = 0; m < i2; m++)
        {
            this.prefix[m] = 0;
            this.suffix[m] = (byte)m;
        }
        int i7 = 0;
        int i8 = 0;
        int i9 = 0;
        int i10 = 0;
        int i11 = 0;
        int i12 = 0;
        int n = 0; 
        
        int i13 = 0;
        while (n < j)
        {
            int i14;
            if (i9 == 0)
            {
                if (i7 < i5)
                {
                    if (i10 == 0)
                    {
                        i10 = readBlock();
                        if (i10 <= 0) {
                            break;
                        }
                        i13 = 0;
                    }
                    i11 += (this.block[i13] & 0xFF) << i7;
                    i7 += 8;
                    i13++;
                    i10--;
                }
                else
                {
                    int i15 = i11 & i6;
                    i11 >>= i5;
                    i7 -= i5;
                    if ((i15 > i4) || (i15 == i3)) {
                        break;
                    }
                    if (i15 == i2) {
                        i5 = i1 + 1;
                        i6 = (1 << i5) - 1;
                        i4 = i2 + 2;
                        k = -1;
                    }
                    else if (k == -1)
                    {
                        this.stack[(i9++)] = this.suffix[i15];
                        k = i14 = i15;
                        i12 = i14;
                    }
                    else
                    {
                        int i16 = i15;
                        if (i15 == i4)
                        {
                            this.stack[(i9++)] = ((byte) i12);
                            i15 = k;
                        }
                        while (i15 > i2)
                        {
                            this.stack[(i9++)] = this.suffix[i15];
                            i15 = this.prefix[i15];
                        }
                        i12 = this.suffix[i15] & 0xFF;
                        if (i4 >= 4096) {
                            break;
                        }
                        this.stack[(i9++)] = ((byte) i12);
                        this.prefix[i4] = ((short) k);
                        this.suffix[i4] = ((byte) i12);
                        i4++;
                        if (((i4 & i6) == 0) && (i4 < 4096))
                        {
                            i5++;
                            i6 += i4;
                        }
                        k = i16;
                    }
                }
            }
            else
            {
                i9--;
                this.pixels[(i8++)] = this.stack[i9];
                n++;
            }
        }
        for (m = i8; m < j; m++) {
            this.pixels[m] = 0;
        }
    }
}
