package com.touchcomp.basementorservice.service;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import javax.imageio.ImageIO;

/** Image handling shared by the services that keep pictures as Base64 text. */
public final class UtilImagem {

    private UtilImagem() {
    }

    /**
     * Scales the picture so its larger side is at most the given size (never enlarging it), as
     * JPEG, and returns it as Base64 text.
     */
    public static String redimensionarBase64(byte[] imagem, int tamanho) throws ExceptionIO {
        try {
            BufferedImage original = ImageIO.read(new ByteArrayInputStream(imagem));
            if (original == null) {
                throw new ExceptionIO(new IOException("Arquivo nao reconhecido como imagem."));
            }
            double escala = Math.min(1.0, (double) tamanho / Math.max(original.getWidth(), original.getHeight()));
            int largura = Math.max(1, (int) Math.round(original.getWidth() * escala));
            int altura = Math.max(1, (int) Math.round(original.getHeight() * escala));
            BufferedImage nova = new BufferedImage(largura, altura, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = nova.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(original, 0, 0, largura, altura, Color.WHITE, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(nova, "jpg", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new ExceptionIO(e);
        }
    }
}
