package com.touchcomp.basementortools.tools.image;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Images resized for display: the largest side is brought to the size given.
 */
public class ToolImage {

    public static final int SIZE_HD = 1280;
    public static final int SIZE_MEDIUM_THUMB_NAIL = 320;

    /**
     * The image reduced so its largest side is size pixels (kept as is when already smaller), as
     * a temporary PNG file.
     */
    public static File resizeImageKeepAspectRatio(byte[] image, int size) throws IOException {
        BufferedImage src = ImageIO.read(new ByteArrayInputStream(image));
        if (src == null) {
            throw new IOException("Formato de imagem não reconhecido.");
        }
        double scale = Math.min(1.0, (double) size / Math.max(src.getWidth(), src.getHeight()));
        int w = Math.max(1, (int) Math.round(src.getWidth() * scale));
        int h = Math.max(1, (int) Math.round(src.getHeight() * scale));
        BufferedImage dst = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = dst.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        File f = File.createTempFile("imagem", ".png");
        f.deleteOnExit();
        ImageIO.write(dst, "png", f);
        return f;
    }
}
