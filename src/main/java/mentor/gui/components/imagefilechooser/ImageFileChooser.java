/*
 * File chooser that offers only the image filter, with a custom file view and a preview accessory
 * bound to this chooser.
 */
package mentor.gui.components.imagefilechooser;

import javax.swing.JFileChooser;

public class ImageFileChooser extends JFileChooser {

    public ImageFileChooser() {
        addChoosableFileFilter(new ImageFilter());
        setAcceptAllFileFilterUsed(false);
        setFileView(new ImageFileView());
        setAccessory(new ImagePreview(this));
    }
}
