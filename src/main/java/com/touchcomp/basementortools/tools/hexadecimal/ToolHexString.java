/*
 * Converts between bytes and hexadecimal text, two digits per byte, and passes null through
 * unchanged.
 */
package com.touchcomp.basementortools.tools.hexadecimal;

import java.nio.charset.StandardCharsets;

/**
 * Bytes written as hexadecimal text (two lower case digits per byte) and back.
 */
public class ToolHexString {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encodeToHex(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The high nibble comes first. The & 0xF drops the sign bits that >> extends on
            // negative bytes, so -1 gives "ff" instead of an out-of-range index.
            out[i * 2] = DIGITS[(data[i] >> 4) & 0xF];
            out[i * 2 + 1] = DIGITS[data[i] & 0xF];
        }
        return new String(out);
    }

    /**
     * The text (UTF-8) in hexadecimal.
     */
    public static String encodeToHex(String text) {
        return text == null ? null : encodeToHex(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decodeToByte(String hex) {
        if (hex == null) {
            return null;
        }
        // Pairs are read left to right: an odd-length string drops its last digit, and a non-hex
        // pair throws NumberFormatException.
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // The byte cast wraps values above 127, so "ff" becomes -1; upper-case digits are
            // accepted too.
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }
}
