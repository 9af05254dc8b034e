/*
 * Previews the image file picked in a JFileChooser at no more than 150 pixels on its longer side,
 * centred in the component. The chooser's selection changes load the thumbnail, and paintComponent
 * draws it.
 */
package mentor.gui.components.imagefilechooser;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Shows the image chosen in the file chooser, scaled to fit.
 */
public class ImagePreview extends JComponent {

    private static final int SIZE = 150;

    private ImageIcon thumbnail;

    public ImagePreview(JFileChooser chooser) {
        setPreferredSize(new Dimension(SIZE + 10, SIZE + 10));
        chooser.addPropertyChangeListener(this::fileChanged);
    }

    private void fileChanged(PropertyChangeEvent e) {
        if (!JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName())) {
            return;
        }
        File file = (File) e.getNewValue();
        thumbnail = null;
        if (file != null && ImageFilter.extension(file) != null) {
            ImageIcon icon = new ImageIcon(file.getPath());
            // The longer side is scaled to 150 and -1 keeps the aspect ratio. For example, 600x300
            // becomes 150x75. Smaller images are shown as they are.
            if (icon.getIconWidth() > SIZE || icon.getIconHeight() > SIZE) {
                icon = icon.getIconWidth() >= icon.getIconHeight()
                        ? new ImageIcon(icon.getImage().getScaledInstance(SIZE, -1, Image.SCALE_SMOOTH))
                        : new ImageIcon(icon.getImage().getScaledInstance(-1, SIZE, Image.SCALE_SMOOTH));
            }
            thumbnail = icon;
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (thumbnail != null) {
            // The image is centred, but never closer than 5 pixels to the top-left edge.
            int x = Math.max(5, getWidth() / 2 - thumbnail.getIconWidth() / 2);
            int y = Math.max(5, getHeight() / 2 - thumbnail.getIconHeight() / 2);
            thumbnail.paintIcon(this, g, x, y);
        }
    }
}
