/*
 * Computes the MD5 digest of a text's UTF-8 bytes as lower-case hex, and turns the checked
 * NoSuchAlgorithmException into an IOException.
 */
package contatocore.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes.
 */
public class UtilSecurityTools {

    private UtilSecurityTools() {
    }

    /**
     * The MD5 of the text (UTF-8), in 32 lower case hexadecimal digits.
     */
    public static String generateMD5(String text) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes exactly two digits: 10 gives 0a and -1 gives ff. The 16 digest
                // bytes therefore give 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new IOException(ex);
        }
    }
}
