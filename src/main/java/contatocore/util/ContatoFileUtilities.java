package contatocore.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class ContatoFileUtilities {

    /**
     * Copies the whole stream and closes both ends; a null in (a resource not found) writes
     * nothing.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        try (OutputStream o = out) {
            if (in != null) {
                try (InputStream i = in) {
                    i.transferTo(o);
                }
            }
        }
    }
}
