/*
 * Hashes text with MD5 and turns the digest bytes into hexadecimal through ToolHexString.
 */
package com.touchcomp.basementortools.tools.md5;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.touchcomp.basementortools.tools.hexadecimal.ToolHexString;

public class ToolMD5 {

    /**
     * MD5 of the text (UTF-8), in lower case hexadecimal.
     */
    public static String md5(String text) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        // A null text throws NullPointerException at getBytes.
        return ToolHexString.encodeToHex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
    }
}
