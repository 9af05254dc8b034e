/*
 * Small numeric helpers: null-safe conversion to double and random numbers as text.
 */
package com.touchcomp.basementortools.tools.number;

import java.security.SecureRandom;

public class ToolNumber {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static double asZeroIfNull(Number value) {
        return value == null ? 0 : value.doubleValue();
    }

    /**
     * Numero aleatorio de ate digits digitos, em texto.
     */
    public static String getNrAleatorioStr(int digits) {
        // No zero padding: with 3 digits the bound is 1000, so results run from "0" to "999".
        return String.valueOf(RANDOM.nextInt((int) Math.pow(10, digits)));
    }
}
