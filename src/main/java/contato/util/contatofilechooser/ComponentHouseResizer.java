package contato.util.contatofilechooser;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * Makes images smaller before they are stored: an image larger than the maximum size is scaled
 * down keeping its proportions and written as JPEG (PNG when it has transparency).
 */
public class ComponentHouseResizer {

    private static final Dimension DEFAULT_SIZE = new Dimension(800, 600);

    private static final ComponentHouseResizer INSTANCE = new ComponentHouseResizer();

    public static ComponentHouseResizer getInstance() {
        return INSTANCE;
    }

    /**
     * The bytes of the image at path, made smaller when larger than 800x600; with keepFormat the
     * bytes of an image that is small enough are those of the file.
     */
    public byte[] processImage(String path, boolean keepFormat) throws IOException {
        File f = new File(path);
        BufferedImage image = ImageIO.read(f);
        if (image == null) {
            return Files.readAllBytes(f.toPath());
        }
        if (keepFormat && image.getWidth() <= DEFAULT_SIZE.width && image.getHeight() <= DEFAULT_SIZE.height) {
            return Files.readAllBytes(f.toPath());
        }
        return resize(image, DEFAULT_SIZE);
    }

    public byte[] processImage(String path, Dimension maxSize) throws IOException {
        File f = new File(path);
        BufferedImage image = ImageIO.read(f);
        if (image == null) {
            return Files.readAllBytes(f.toPath());
        }
        return resize(image, maxSize != null ? maxSize : DEFAULT_SIZE);
    }

    private byte[] resize(BufferedImage image, Dimension max) throws IOException {
        double scale = Math.min(1.0, Math.min(max.getWidth() / image.getWidth(), max.getHeight() / image.getHeight()));
        int w = Math.max(1, (int) Math.round(image.getWidth() * scale));
        int h = Math.max(1, (int) Math.round(image.getHeight() * scale));
        boolean alpha = image.getColorModel().hasAlpha();
        BufferedImage out = new BufferedImage(w, h, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, alpha ? "png" : "jpg", bytes);
        return bytes.toByteArray();
    }
}
