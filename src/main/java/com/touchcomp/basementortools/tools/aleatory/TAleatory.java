/*
 * Builds random strings of uppercase letters A to Z and digits, drawing each character on its own
 * from one shared SecureRandom.
 */
package com.touchcomp.basementortools.tools.aleatory;

import java.security.SecureRandom;

public class TAleatory {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Texto aleatorio de letras maiusculas e digitos.
     */
    public static String generateRandomString(int size) {
        // A size of zero gives an empty string, while a negative size throws from the
        // StringBuilder constructor.
        StringBuilder sb = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
