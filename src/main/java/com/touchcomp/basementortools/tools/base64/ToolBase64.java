/*
 * Encodes bytes to standard base64 and decodes base64 back to bytes or UTF-8 text. Malformed input
 * becomes the checked ExceptionDecodeHexString64.
 */
package com.touchcomp.basementortools.tools.base64;

import com.touchcomp.basementorexceptions.exceptions.impl.decoder.ExceptionDecodeHexString64;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class ToolBase64 {

    public static String encodeBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decodeBase64(String base64) throws ExceptionDecodeHexString64 {
        try {
            // The MIME decoder skips line breaks and other characters outside the base64 alphabet,
            // so wrapped text decodes, but bad padding still throws.
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException ex) {
            throw new ExceptionDecodeHexString64("Texto base64 inválido: " + ex.getMessage());
        }
    }

    /**
     * The text (UTF-8) coded in the base64.
     */
    public static String decodeBase64String(String base64) throws ExceptionDecodeHexString64 {
        return new String(decodeBase64(base64), StandardCharsets.UTF_8);
    }
}
