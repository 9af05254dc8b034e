package com.touchcomp.basementortools.tools.string;

/**
 * Nomes curtos de tratamentos de texto.
 */
public class TString {

    public static String onlyNumbers(String value) {
        return ToolString.onlyNumbers(value);
    }

    public static String completaZeros(String value, int size, boolean esquerda) {
        return ToolString.completaZeros(value, size, esquerda);
    }

    /**
     * Completa o texto com o caractere de fill (o primeiro) ate o tamanho, a esquerda ou a direita.
     */
    public static String preencheString(String value, int size, String fill, boolean esquerda) {
        return ToolString.fill(value, size, fill.charAt(0), esquerda);
    }

    /**
     * Tira o caractere do fim enquanto o texto terminar com ele.
     */
    public static String removeEndWhileExists(String value, char c) {
        if (value == null) {
            return null;
        }
        int end = value.length();
        while (end > 0 && value.charAt(end - 1) == c) {
            end--;
        }
        return value.substring(0, end);
    }

    public static String[] splitString(String value) {
        return ToolString.splitString(value, null);
    }

    public static String[] splitString(String value, char[] separators) {
        return ToolString.splitString(value, separators);
    }
}
