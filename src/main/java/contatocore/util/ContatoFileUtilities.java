package contatocore.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class ContatoFileUtilities {

    /**
     * Copies the whole stream and closes both ends.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        try (InputStream i = in; OutputStream o = out) {
            i.transferTo(o);
        }
    }
}
