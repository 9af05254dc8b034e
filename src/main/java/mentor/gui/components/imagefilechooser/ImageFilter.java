package mentor.gui.components.imagefilechooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lists folders and the image files (jpg, jpeg, gif, png, bmp, tif, tiff).
 */
public class ImageFilter extends FileFilter {

    static final String[] EXTENSIONS = {"jpg", "jpeg", "gif", "png", "bmp", "tif", "tiff"};

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || extension(f) != null;
    }

    @Override
    public String getDescription() {
        return "Imagens (jpg, gif, png, bmp, tif)";
    }

    /**
     * The image extension of the file, in lower case, or null when it is no image.
     */
    static String extension(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String ext = name.substring(dot + 1).toLowerCase();
        for (String e : EXTENSIONS) {
            if (e.equals(ext)) {
                return ext;
            }
        }
        return null;
    }
}
