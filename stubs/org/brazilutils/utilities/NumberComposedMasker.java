/*
 * Stand-in for the brazilutils library (not served): applies a digit mask such as
 * "##.###.###/####-##", written from the calls in mentor.util.FormatUtil.
 */
package org.brazilutils.utilities;

public class NumberComposedMasker {

    /**
     * Puts the digits of the value in the '#' places of the mask, keeping the mask's other
     * characters, e.g. ("11222333000181", "##.###.###/####-##") gives "11.222.333/0001-81". A value
     * whose digit count differs from the mask's '#' count is returned as it came.
     */
    public static String applyMask(String valor, String mascara) {
        if (valor == null || mascara == null) {
            return valor;
        }
        String digitos = valor.replaceAll("\\D", "");
        long lugares = mascara.chars().filter(c -> c == '#').count();
        if (digitos.length() != lugares) {
            return valor;
        }
        StringBuilder b = new StringBuilder();
        int i = 0;
        for (char c : mascara.toCharArray()) {
            b.append(c == '#' ? digitos.charAt(i++) : c);
        }
        return b.toString();
    }
}
