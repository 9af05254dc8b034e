package com.touchcomp.basementortools.tools.formatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Arredondamento e formatacao de numeros (formato brasileiro: 1.234,56).
 */
public class ToolFormatter {

    private static final Locale BR = new Locale("pt", "BR");

    /**
     * Arredonda meio para cima nas casas decimais; null vale 0.
     */
    public static Double arrredondarNumero(Double value, int casas) {
        return arrredondarNumeroBigDecimal(value, casas).doubleValue();
    }

    public static BigDecimal arrredondarNumeroBigDecimal(Double value, int casas) {
        double v = value == null ? 0 : value;
        return new BigDecimal(Double.toString(v)).setScale(casas, RoundingMode.HALF_UP);
    }

    /**
     * Numero com separador de milhar e exatamente casas decimais; null vale 0.
     */
    public static String formataNumero(Number value, int casas) {
        DecimalFormat f = new DecimalFormat("#,##0", new DecimalFormatSymbols(BR));
        f.setMinimumFractionDigits(casas);
        f.setMaximumFractionDigits(casas);
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(value == null ? 0 : value);
    }

    /**
     * Numero com casas decimais e pelo menos inteiros digitos na parte inteira (zeros a esquerda), sem milhar.
     */
    public static String formataNumero(Number value, int casas, int inteiros) {
        DecimalFormat f = new DecimalFormat("0", new DecimalFormatSymbols(BR));
        f.setMinimumIntegerDigits(inteiros);
        f.setMinimumFractionDigits(casas);
        f.setMaximumFractionDigits(casas);
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(value == null ? 0 : value);
    }

    public static String completaZerosEsquerda(String value, int size) {
        StringBuilder sb = new StringBuilder(value == null ? "" : value);
        while (sb.length() < size) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * So os digitos do texto (codigos numericos para XML).
     */
    public static String clearStringNumberXml(String value) {
        return value == null ? null : value.replaceAll("[^0-9]", "");
    }
}
