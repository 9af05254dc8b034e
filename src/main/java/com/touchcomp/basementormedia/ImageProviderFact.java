/*
 * Hands out button images from one shared instance, loading each from /images on the class path at
 * its first request and caching it by file name. Every getter passes a fixed file name to icon,
 * which reads the file through ImageIO. When the resource is absent, unreadable or in a format
 * ImageIO does not know, icon returns a 1x1 transparent image instead. That substitute is cached
 * as well, so a file added later is not picked up.
 */
package com.touchcomp.basementormedia;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Images of the program's buttons, read once from /images on the class path; a missing or
 * unreadable file gives an empty image.
 */
public class ImageProviderFact {

    private static final ImageProviderFact instance = new ImageProviderFact();
    /**
     * Only touched inside the synchronized icon method, because HashMap itself is not thread-safe.
     */
    private final Map<String, Image> icons = new HashMap<>();

    public static ImageProviderFact get() {
        return instance;
    }

    /**
     * synchronized covers the whole load, so two threads asking for the same name read the file
     * only once, while a caller waits as another image is being read.
     */
    private synchronized Image icon(String name) {
        return icons.computeIfAbsent(name, n -> {
            URL url = ImageProviderFact.class.getResource("/images/" + n);
            if (url != null) {
                try (InputStream in = url.openStream()) {
                    Image img = ImageIO.read(in);
                    // ImageIO.read returns null when no reader handles the data, and that case
                    // falls through to the empty image.
                    if (img != null) {
                        return img;
                    }
                } catch (IOException ex) {
                    // unreadable file: an empty image is used, as for a missing one
                }
            }
            // A 1x1 ARGB pixel that is fully transparent, because a new BufferedImage is filled
            // with zeros.
            return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        });
    }

    public Image getImageAttention() {
        return icon("atention.png");
    }

    public Image getImageCancel() {
        return icon("cancel.png");
    }

    public Image getImageCheck() {
        return icon("check.png");
    }

    public Image getImageClipboard() {
        return icon("clipboard.png");
    }

    public Image getImageConnect() {
        return icon("connect.png");
    }

    public Image getImageDelete() {
        return icon("delete.png");
    }

    public Image getImageDown() {
        return icon("para baixo.png");
    }

    public Image getImageFind() {
        return icon("find.png");
    }

    public Image getImageList() {
        return icon("list.png");
    }

    public Image getImageNew() {
        return icon("new.png");
    }

    public Image getImagePrint() {
        return icon("print.png");
    }

    public Image getImageScreen() {
        return icon("screen.png");
    }

    public Image getImageSelectAll() {
        return icon("selectall.png");
    }

    public Image getImageSelectAny() {
        return icon("selectany.png");
    }

    public Image getImageTouch() {
        return icon("touch.png");
    }

    public Image getImageSystem() {
        return icon("iconeMentor.png");
    }

    public Image getImageSelectFirst() {
        return icon("first.png");
    }

    public Image getImageSelectPrior() {
        return icon("prior.png");
    }

    public Image getImageUp() {
        return icon("paracima.png");
    }

    public Image getImageUpdate() {
        return icon("update.png");
    }
}
