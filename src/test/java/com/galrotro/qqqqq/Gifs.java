/*
 * Builds GIF files for the tests with the JDK's ImageIO GIF writer and can strip a frame's graphic
 * control extension from the result. Every frame uses the same eight-colour palette, so a test can
 * check pixels against PALETTE. Each Frame's position, interlacing, disposal, delay and
 * transparency go into that frame's metadata before it is written.
 */
package com.galrotro.qqqqq;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

// GIF files for the tests, written by the JDK's own GIF encoder
final class Gifs {
    // eight colours: index i is PALETTE[i]
    static final int[] PALETTE = {0x000000, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0x00FFFF, 0xFF00FF, 0x808080};

    // a frame: its pixels (palette indices, row by row), where it stands, and how it is shown
    static final class Frame {
        /**
         * Position and size within the logical screen; pixels holds width times height palette
         * indices.
         */
        final int x, y, width, height;
        final int[] pixels;
        boolean interlaced;
        /**
         * An index into the four disposal method names written below; the default 1 leaves the
         * frame in place.
         */
        int disposal = 1;
        int delay = 10; // hundredths of a second
        /**
         * -1 means no transparent index.
         */
        int transparent = -1;

        Frame(int x, int y, int width, int height, int[] pixels) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.pixels = pixels;
        }
    }

    static byte[] write(Frame... frames) throws IOException {
        byte[] r = new byte[8], g = new byte[8], b = new byte[8];
        for (int i = 0; i < 8; i++) {
            r[i] = (byte) (PALETTE[i] >> 16);
            g[i] = (byte) (PALETTE[i] >> 8);
            b[i] = (byte) PALETTE[i];
        }
        // A 3-bit model with 8 entries, so every pixel index is between 0 and 7.
        IndexColorModel colours = new IndexColorModel(3, 8, r, g, b);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (Frame frame : frames) {
                BufferedImage image = new BufferedImage(frame.width, frame.height, BufferedImage.TYPE_BYTE_INDEXED, colours);
                // setPixels reads the indices row by row, matching the Frame pixel order.
                image.getRaster().setPixels(0, 0, frame.width, frame.height, frame.pixels);
                IIOMetadata metadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), null);
                String format = metadata.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
                IIOMetadataNode descriptor = child(root, "ImageDescriptor");
                descriptor.setAttribute("imageLeftPosition", String.valueOf(frame.x));
                descriptor.setAttribute("imageTopPosition", String.valueOf(frame.y));
                descriptor.setAttribute("interlaceFlag", String.valueOf(frame.interlaced));
                IIOMetadataNode control = child(root, "GraphicControlExtension");
                // The transparent flag is written as "TRUE" or "FALSE", and the index is clamped
                // to 0 when there is none, since the flag is then false.
                control.setAttribute("disposalMethod", new String[] {"none", "doNotDispose", "restoreToBackgroundColor",
                        "restoreToPrevious"}[frame.disposal]);
                control.setAttribute("userInputFlag", "FALSE");
                control.setAttribute("transparentColorFlag", String.valueOf(frame.transparent >= 0).toUpperCase());
                control.setAttribute("transparentColorIndex", String.valueOf(Math.max(0, frame.transparent)));
                control.setAttribute("delayTime", String.valueOf(frame.delay));
                metadata.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(image, null, metadata), null);
            }
            writer.endWriteSequence();
        }
        return bytes.toByteArray();
    }

    // the same GIF without the graphic control extension of the given frame (0 the first)
    static byte[] withoutControl(byte[] gif, int frame) {
        // Finds the graphic control extension bytes 0x21, 0xF9 and block size 4, counting down
        // frame on each match. It removes 8 bytes: the three header bytes, four data bytes and the
        // terminator. Fewer extensions than requested throws.
        for (int i = 0; i + 2 < gif.length; i++) {
            if (gif[i] == 0x21 && gif[i + 1] == (byte) 0xF9 && gif[i + 2] == 4 && frame-- == 0) {
                byte[] rest = new byte[gif.length - 8];
                System.arraycopy(gif, 0, rest, 0, i);
                System.arraycopy(gif, i + 8, rest, i, rest.length - i);
                return rest;
            }
        }
        throw new IllegalArgumentException("no such frame");
    }

    /**
     * Returns the named child of the metadata tree, adding an empty one if there is none.
     */
    private static IIOMetadataNode child(IIOMetadataNode root, String name) {
        for (int i = 0; i < root.getLength(); i++) {
            if (root.item(i).getNodeName().equals(name)) {
                return (IIOMetadataNode) root.item(i);
            }
        }
        IIOMetadataNode node = new IIOMetadataNode(name);
        root.appendChild(node);
        return node;
    }
}
