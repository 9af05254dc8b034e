package com.touchcomp.basementortools.tools.criptografia;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Passwords kept encrypted with AES under a key made from a seed, written in base64.
 */
public class ToolCriptografia {

    private static SecretKeySpec key(String seed) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }

    /**
     * The text encrypted with the seed (AES, in base64); a failure of the cipher is thrown as an
     * IllegalStateException.
     */
    public static String encrypt(String seed, String text) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key(seed));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException("Erro ao criptografar: " + ex.getMessage(), ex);
        }
    }

    /**
     * The text that encrypt gave with the same seed.
     */
    public static String decrypte(String seed, String encrypted) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key(seed));
        return new String(c.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    /**
     * The text in base64, for passwords saved without a seed.
     */
    public static String encryptBase64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
