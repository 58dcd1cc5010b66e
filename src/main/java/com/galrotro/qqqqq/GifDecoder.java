/*
 * Decodes a GIF stream into full-canvas frames with their delays for the ad view. decode resets
 * the per-decode state and reads the header and optional global palette. readContents then walks
 * the blocks: a graphic control extension sets disposal, transparency and delay for the next
 * image, and each image descriptor is LZW-decoded into palette indices. renderFrame composes those
 * indices over the previous frame into STADView.frameImage, and each result is stored as a
 * GifFrame. After the first frame the view's image, progress and loading fields are set. The
 * status field holds 0 for success, 1 for a format or read error, and 2 for a null stream, and the
 * block loops stop once it is non-zero.
 */
package com.galrotro.qqqqq;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

final class GifDecoder
{
    
    private DataInputStream input;
    
    private int status;
    private int width;
    private int height;
    
    /**
     * The size comes from the low three bits of the packed byte as 2 << n, so n = 7 gives 256
     * entries.
     */
    private boolean hasGlobalColorTable;
    private int globalColorTableSize;
    
    private int[] globalColorTable;
    private int[] localColorTable;
    /**
     * The local table when the image descriptor has one, otherwise the global table. Its
     * transparent slot is zeroed while the frame is decoded and rendered.
     */
    private int[] activeColorTable;
    
    private int bgIndex;
    private int bgColor;
    /**
     * The bgColor in effect when the previous frame was finished; a disposal-2 fill of that
     * frame's area uses it.
     */
    private int prevBgColor;
    
    private boolean hasLocalColorTable;
    private boolean interlaced;
    private int frameX;
    private int frameY;
    private int frameWidth;
    private int frameHeight;
    /**
     * The rectangle of the previous frame, which disposal method 2 clears before the next frame is
     * drawn.
     */
    private int lastX;
    private int lastY;
    private int lastWidth;
    private int lastHeight;
    private int localTableSize;
    
    /**
     * 256 bytes is enough because a data sub-block's length is a single byte, at most 255.
     */
    private byte[] block;
    private int blockSize;
    
    private int disposalMethod;
    private int lastDisposal;
    private boolean hasTransparency;
    private int delay;
    private int transparentIndex;
    
    /**
     * LZW tables: prefix and suffix have one slot per possible 12-bit code (4096). pixels is
     * reused across frames and grown only when a frame needs more.
     */
    private short[] prefix;
    private byte[] suffix;
    /**
     * One more than the longest chain, because the repeat-code case pushes an extra first
     * character.
     */
    private byte[] stack;
    private byte[] pixels;
    
    private int[] frameBuffer;
    private int[] previousBuffer;
    
    private Vector frames;
    private int frameCount;
    
    private final STADView view;
    
    GifDecoder(STADView view)
    {
        this.view = view;
        this.block = new byte[256];
        this.blockSize = 0;
        this.disposalMethod = 0;
        this.lastDisposal = 0;
        this.hasTransparency = false;
        this.delay = 0;
    }
    
    /**
     * Delay in milliseconds, or -1 for an index outside 0..frameCount-1.
     */
    public final int getFrameDelay(int index)
    {
        this.delay = -1;
        if ((index >= 0) && (index < this.frameCount)) {
            this.delay = ((GifFrame)this.frames.elementAt(index)).delay;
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
    
    /**
     * Returns null for an index outside the decoded range.
     */
    public final Image getFrame(int index)
    {
        Image image = null;
        if ((index >= 0) && (index < this.frameCount)) {
            image = ((GifFrame)this.frames.elementAt(index)).image;
        }
        return image;
    }
    
    // composes the decoded frame over the previous one according to the last disposal method
    private void renderFrame()
    {
        try
        {
            // Starts from frameImage, which readContents has just replaced with a new blank image
            // the size of the canvas.
            this.frameBuffer = new int[this.width * this.height];
            STADView.frameImage.getRGB(this.frameBuffer, 0, this.width, 0, 0, this.width, this.height);
        }
        catch (Exception e)
        {
            System.out.println("setPixel error - " + e.toString());
        }
        if (this.lastDisposal > 0)
        {
            
            // Disposal 3 restores the frame before the previous one. frameCount already includes
            // the current frame, so with frameCount 4, i is 2 and getFrame(1), the second frame,
            // is used. With no such frame the base stays blank.
            if (this.lastDisposal == 3)
            {
                int i = this.frameCount - 2;
                if (i > 0) {
                    STADView.previousImage = getFrame(i - 1);
                } else {
                    STADView.previousImage = null;
                }
            }
            // When previousImage is null, the frame draws over the blank image.
            if (STADView.previousImage != null) {
                try
                {
                    this.previousBuffer = new int[this.width * this.height];
                    STADView.previousImage.getRGB(this.previousBuffer, 0, this.width, 0, 0, this.width, this.height);
                }
                catch (Exception e)
                {
                    System.out.println("setPixel error - " + e.toString());
                }
                System.arraycopy(this.previousBuffer, 0, this.frameBuffer, 0, this.width * this.height);
                // Disposal 2 clears the previous frame's rectangle to its background colour, or to
                // 0 when the current frame declares transparency. For example, lastX 10 and lastY
                // 5 on a canvas 100 wide make the first cleared row start at index 510.
                if (this.lastDisposal == 2)
                {
                    int fillColor = 0;
                    if (!this.hasTransparency) {
                        fillColor = this.prevBgColor;
                    }
                    for (int row = 0; row < this.lastHeight; row++)
                    {
                        int start = (this.lastY + row) * this.width + this.lastX;
                        int end = start + this.lastWidth;
                        for (int p = start; p < end; p++) {
                            this.frameBuffer[p] = fillColor;
                        }
                    }
                }
            }
        }
        int pass = 1;
        int step = 8;
        int nextLine = 0;
        for (int i = 0; i < this.frameHeight; i++)
        {
            int line = i;
            if (this.interlaced)
            {
                if (nextLine >= this.frameHeight)
                {
                    pass++;
                    switch (pass)
                    {
                        case 2: 
                            nextLine = 4;
                            break;
                        case 3: 
                            nextLine = 2;
                            step = 4;
                            break;
                        case 4: 
                            nextLine = 1;
                            step = 2;
                            break;
                        default:
                            break;
                    }
                }
                line = nextLine;
                nextLine += step;
            }
            int y = line + this.frameY;
            // Rows below the canvas are skipped, and end is clipped to the row's end, so writes
            // never wrap into the next row.
            if (y < this.height)
            {
                int rowStart = y * this.width;
                int start = rowStart + this.frameX;
                int end = start + this.frameWidth;
                if (rowStart + this.width < end) {
                    end = rowStart + this.width;
                }
                int source = i * this.frameWidth;
                for (int p = start; p < end; p++)
                {
                    // Palette entries read from the stream always carry 0xFF alpha, so 0 comes
                    // only from the zeroed transparent slot or an unused slot. Such pixels keep
                    // the base pixel.
                    int index = this.pixels[(source++)] & 0xFF;
                    int color = this.activeColorTable[index];
                    if (color != 0) {
                        this.frameBuffer[p] = color;
                    }
                }
            }
        }
        // processAlpha is false, so every pixel of the new frame image is treated as opaque.
        STADView.frameImage = Image.createRGBImage(this.frameBuffer, this.width, this.height, false);
    }
    
    /**
     * Returns the final status. The frame list and both palettes are reset on each call. The
     * stream is closed on every path, and errors while closing are ignored.
     */
    public final int decode(InputStream stream)
    {
        this.status = 0;
        this.frameCount = 0;
        this.frames = new Vector();
        this.globalColorTable = null;
        this.localColorTable = null;
        if (stream != null)
        {
            if (!(stream instanceof DataInputStream)) {
                this.input = new DataInputStream(stream);
            } else {
                this.input = (DataInputStream) stream;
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
            if (stream != null) {
                stream.close();
            }
        }
        catch (IOException e) {}
        return this.status;
    }
    
    private boolean hasError()
    {
        return this.status != 0;
    }
    
    /**
     * Returns -1 at end of stream without setting status. Returns 0 and sets status 1 after an
     * IOException.
     */
    private int readByte()
    {
        int i = 0;
        try
        {
            i = this.input.read();
        }
        catch (IOException e)
        {
            this.status = 1;
        }
        return i;
    }
    
    /**
     * Reads one data sub-block: a length byte, where 0 marks the terminator, then that many bytes
     * into block. Returns the count read and sets status 1 on a short read. A length of -1 at end
     * of stream is treated as an empty block.
     */
    private int readBlock()
    {
        this.blockSize = readByte();
        int total = 0;
        if (this.blockSize > 0)
        {
            try
            {
                int count = 0;
                while (total < this.blockSize) {
                    if ((count = this.input.read(  this.block, total, this.blockSize - total)) == -1) {
                        break;
                    }
                    total += count;
                }
            }
            catch (IOException e) {}
            if (total < this.blockSize) {
                this.status = 1;
            }
        }
        return total;
    }
    
    /**
     * Packs each RGB triple as opaque ARGB, so bytes 0x12, 0x34, 0x56 give 0xFF123456. The table
     * always has 256 slots, so any byte index is in range. Returns null and sets status 1 on a
     * short read.
     */
    private int[] readColorTable(int count)
    {
        int byteCount = 3 * count;
        int[] table = null;
        byte[] bytes = new byte[byteCount];
        int read = 0;
        try
        {
            while (read < byteCount)
            {
                bytes[read] = this.input.readByte();
                read++;
            }
        }
        catch (IOException e) {}
        if (read < byteCount)
        {
            this.status = 1;
        }
        else
        {
            table = new int[256];
            int next = 0;
            for (int i = 0; i < count; i++)
            {
                int r = bytes[(next++)] & 0xFF;
                int g = bytes[(next++)] & 0xFF;
                int b = bytes[(next++)] & 0xFF;
                table[i] = (0xFF000000 | r << 16 | g << 8 | b);
            }
        }
        return table;
    }
    
    /**
     * Dispatches on block introducers: 0x00 is skipped, 0x3B (the trailer) ends the loop, 0x21
     * starts an extension and 0x2C an image descriptor. Anything else, including -1 at end of
     * stream, is an error.
     */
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
                        // Graphic control extension: a size byte, a packed byte, a delay, the
                        // transparent index and a terminator. The packed byte 0x09 gives disposal
                        // 2 with transparency on.
                        case 249: 
                            readByte();
                            int packed = readByte();
                            this.disposalMethod = ((packed & 0x1C) >> 2);
                            // Disposal 0 (unspecified) is handled as 1, leave in place.
                            if (this.disposalMethod == 0) {
                                this.disposalMethod = 1;
                            }
                            this.hasTransparency = ((packed & 0x1) != 0);
                            // The stored delay is in hundredths of a second, so 5 becomes 50 ms.
                            this.delay = (readShort() * 10);
                            this.transparentIndex = readByte();
                            readByte();
                            break;
                        // Application extension: its first sub-block holds the 11-byte identifier,
                        // which is read back out of block.
                        case 255: 
                            readBlock();
                            String app = "";
                            for (int j = 0; j < 11; j++) {
                                app = app + (char)this.block[j];
                            }
                            if (app.equals("NETSCAPE2.0")) {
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
                    // The frame must lie inside the canvas, so every renderFrame write stays
                    // within frameBuffer.
                    if ((this.frameX < 0) || (this.frameY < 0) || (this.frameWidth < 0) || (this.frameHeight < 0)
                            || (this.frameX + this.frameWidth > this.width)
                            || (this.frameY + this.frameHeight > this.height))
                    {
                        this.status = 1;
                        break;
                    }
                    int packed = readByte();
                    this.hasLocalColorTable = ((packed & 0x80) != 0);
                    this.interlaced = ((packed & 0x40) != 0);
                    // Same 2 << n rule as the global table: n = 0 gives 2 entries, n = 7 gives
                    // 256.
                    this.localTableSize = (2 << (packed & 0x7));
                    if (this.hasLocalColorTable)
                    {
                        this.localColorTable = readColorTable(this.localTableSize);
                        this.activeColorTable = this.localColorTable;
                    }
                    else
                    {
                        this.activeColorTable = this.globalColorTable;
                        // transparentIndex may still hold a value from an earlier extension here.
                        if (this.bgIndex == this.transparentIndex) {
                            this.bgColor = 0;
                        }
                    }
                    int saved = 0;
                    // A negative transparent index comes from reading past the end of the stream.
                    if ((this.activeColorTable == null) || (this.hasTransparency && (this.transparentIndex < 0))) {
                        this.status = 1;
                    }
                    if (hasError()) {
                        break;
                    }
                    if (this.hasTransparency)
                    {
                        // Zeroing the slot makes renderFrame keep the base pixel there. The saved
                        // value is put back after rendering because the shared global table serves
                        // later frames.
                        saved = this.activeColorTable[this.transparentIndex];
                        this.activeColorTable[this.transparentIndex] = 0;
                    }
                    decodeImageData();
                    // Consumes any sub-blocks the LZW decoder left behind, up to and including the
                    // terminator.
                    skipBlocks();
                    if (hasError()) {
                        break;
                    }
                    this.frameCount += 1;
                    STADView.frameImage = Image.createImage(this.width, this.height);
                    renderFrame();
                    this.frames.addElement(new GifFrame(  STADView.frameImage, this.delay));
                    if (this.hasTransparency) {
                        this.activeColorTable[this.transparentIndex] = saved;
                    }
                    // Records this frame's disposal and rectangle for use when the next frame is
                    // rendered.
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
                        // Publishes the first frame to the view as soon as it exists, while later
                        // frames are still being decoded.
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
        String id = "";
        for (int i = 0; i < 6; i++) {
            id =id+ (char)readByte();
        }
        if (!id.startsWith("GIF"))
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
        int packed = readByte();
        this.hasGlobalColorTable = ((packed & 0x80) != 0);
        this.globalColorTableSize = (2 << (packed & 0x7));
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
    
    /**
     * Consumes sub-blocks up to the zero-length terminator, or until an error occurs.
     */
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
    
    /**
     * Little-endian: bytes 0x40, 0x01 give 0x0140 = 320.
     */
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
        // The pixels buffer is reallocated only when this frame has more pixels than any earlier
        // one.
        int pixelCount = this.frameWidth * this.frameHeight;
        if ((this.pixels == null) || (this.pixels.length < pixelCount)) {
            this.pixels = new byte[pixelCount];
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
        int dataSize = readByte();
        // A minimum code size of 8 gives clear code 256, end code 257, first free code 258 and
        // 9-bit codes. The check keeps clear + 2 within 4096, so the size is at most 11.
        if ((dataSize < 0) || ((1 << dataSize) + 2 > this.prefix.length))
        {
            this.status = 1;
            return;
        }
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int available = clear + 2;
        int oldCode = -1;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        int i;
        // Each root code stands for the single index equal to itself.
        for (i = 0; i < clear; i++)
        {
            this.prefix[i] = 0;
            this.suffix[i] = (byte)i;
        }
        int bits = 0;
        int pixelIndex = 0;
        int top = 0;
        int blockLeft = 0;
        int datum = 0;
        int first = 0;
        int decoded = 0; 
        
        int blockIndex = 0;
        while (decoded < pixelCount)
        {
            // The stack buffers one decoded string. Its characters are pushed last to first and
            // popped one per pass, so pixels come out in order. A new code is read only when the
            // stack is empty.
            if (top == 0)
            {
                if (bits < codeSize)
                {
                    // Bytes are appended above the bits already held, and codes are taken from the
                    // low end.
                    if (blockLeft == 0)
                    {
                        blockLeft = readBlock();
                        if (blockLeft <= 0) {
                            break;
                        }
                        blockIndex = 0;
                    }
                    datum += (this.block[blockIndex] & 0xFF) << bits;
                    bits += 8;
                    blockIndex++;
                    blockLeft--;
                }
                else
                {
                    int code = datum & codeMask;
                    datum >>= codeSize;
                    bits -= codeSize;
                    // A code beyond the next free slot, or the end code, stops decoding; the
                    // pixels not yet filled are zeroed afterwards.
                    if ((code > available) || (code == endOfInformation)) {
                        break;
                    }
                    if (code == clear) {
                        codeSize = dataSize + 1;
                        codeMask = (1 << codeSize) - 1;
                        available = clear + 2;
                        oldCode = -1;
                    }
                    else if (oldCode == -1)
                    {
                        this.stack[(top++)] = this.suffix[code];
                        oldCode = code;
                        first = code;
                    }
                    else
                    {
                        int inCode = code;
                        // The code isn't in the table yet: its string is the previous string
                        // followed by that string's first index.
                        if (code == available)
                        {
                            this.stack[(top++)] = ((byte) first);
                            code = oldCode;
                        }
                        // Walks the prefix chain back to a root, pushing suffixes on the way.
                        while (code > clear)
                        {
                            this.stack[(top++)] = this.suffix[code];
                            code = this.prefix[code];
                        }
                        first = this.suffix[code] & 0xFF;
                        if (available >= 4096) {
                            break;
                        }
                        this.stack[(top++)] = ((byte) first);
                        this.prefix[available] = ((short) oldCode);
                        this.suffix[available] = ((byte) first);
                        available++;
                        // Widens codes when the next free slot reaches the mask boundary. For
                        // example, with 9-bit codes, available 512 gives codeSize 10 and mask 511
                        // + 512 = 1023.
                        if (((available & codeMask) == 0) && (available < 4096))
                        {
                            codeSize++;
                            codeMask += available;
                        }
                        oldCode = inCode;
                    }
                }
            }
            else
            {
                top--;
                this.pixels[(pixelIndex++)] = this.stack[top];
                decoded++;
            }
        }
        // Data that ends early leaves the remaining pixels at palette index 0.
        for (i = pixelIndex; i < pixelCount; i++) {
            this.pixels[i] = 0;
        }
    }
}
