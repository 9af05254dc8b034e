package com.touchcomp.basementormedia;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Icons of the program's buttons, read once from /images on the class path; a missing file gives
 * an empty icon.
 */
public class ImageProviderFact {

    private static final ImageProviderFact instance = new ImageProviderFact();
    private final Map<String, ImageIcon> icons = new HashMap<>();

    public static ImageProviderFact get() {
        return instance;
    }

    private synchronized ImageIcon icon(String name) {
        return icons.computeIfAbsent(name, n -> {
            URL url = ImageProviderFact.class.getResource("/images/" + n);
            return url == null ? new ImageIcon() : new ImageIcon(url);
        });
    }

    public ImageIcon getImageAttention() {
        return icon("atention.png");
    }

    public ImageIcon getImageCancel() {
        return icon("cancel.png");
    }

    public ImageIcon getImageCheck() {
        return icon("check.png");
    }

    public ImageIcon getImageClipboard() {
        return icon("clipboard.png");
    }

    public ImageIcon getImageConnect() {
        return icon("connect.png");
    }

    public ImageIcon getImageDelete() {
        return icon("delete.png");
    }

    public ImageIcon getImageDown() {
        return icon("para baixo.png");
    }

    public ImageIcon getImageFind() {
        return icon("find.png");
    }

    public ImageIcon getImageList() {
        return icon("list.png");
    }

    public ImageIcon getImageNew() {
        return icon("new.png");
    }

    public ImageIcon getImagePrint() {
        return icon("print.png");
    }

    public ImageIcon getImageScreen() {
        return icon("screen.png");
    }

    public ImageIcon getImageSelectAll() {
        return icon("selectall.png");
    }

    public ImageIcon getImageSelectAny() {
        return icon("selectany.png");
    }

    public ImageIcon getImageTouch() {
        return icon("touch.png");
    }

    public ImageIcon getImageIconSystem() {
        return icon("iconeMentor.png");
    }

    public ImageIcon getImageSelectFirst() {
        return icon("first.png");
    }

    public ImageIcon getImageSelectPrior() {
        return icon("prior.png");
    }

    public ImageIcon getImageUp() {
        return icon("paracima.png");
    }

    public ImageIcon getImageUpdate() {
        return icon("update.png");
    }
}
