package com.touchcomp.basementorservice.helpers.impl.usuariobasico;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords of the logins: only their SHA-256 digest, in hexadecimal, is stored.
 */
public class HelperUsuarioBasico {

    public static String digestPassword(String password) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * True when the typed password is the one whose digest is stored.
     */
    public static boolean validadePassword(String typed, String storedDigest) throws NoSuchAlgorithmException {
        return typed != null && storedDigest != null && digestPassword(typed).equalsIgnoreCase(storedDigest);
    }
}
