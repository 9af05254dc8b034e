package mentor.gui.components.imagefilechooser;

import java.io.File;

import javax.swing.filechooser.FileView;

/**
 * Describes image files by their type in the chooser's list.
 */
public class ImageFileView extends FileView {

    @Override
    public String getTypeDescription(File f) {
        String ext = ImageFilter.extension(f);
        return ext != null ? "Imagem " + ext.toUpperCase() : null;
    }
}
