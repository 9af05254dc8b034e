/*
 * Provides null-tolerant static tests and small converters: null checks, equality that compares
 * numbers of different boxed types by value, tests for non-blank text and non-empty containers,
 * and list and string helpers. No state is kept, and in every equality test two nulls count as
 * equal.
 */
package com.touchcomp.basementortools.tools.methods;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Testes curtos de nulo, igualdade e conteudo usados em todo o programa.
 */
public class ToolMethods {

    public static Boolean isNull(Object value) {
        return value == null;
    }

    public static Boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Igualdade por equals; numeros de tipos diferentes (Short e int, Long e Integer) comparam pelo valor.
     */
    public static boolean isEquals(Object a, Object b) {
        if (a == null || b == null) {
            // Both null gives true; exactly one null gives false.
            return a == b;
        }
        // Numbers of the same class fall through to equals, so BigDecimal 1.0 and 1.00 are unequal
        // there because equals checks scale.
        if (a instanceof Number && b instanceof Number && a.getClass() != b.getClass()) {
            return isEqualsNumber((Number) a, (Number) b);
        }
        return a.equals(b);
    }

    public static boolean isEqualsNumber(Number a, Number b) {
        if (a == null || b == null) {
            return a == b;
        }
        // Any floating operand forces a double comparison: Long 3 and Double 3.0 give 3.0 == 3.0,
        // true.
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return a.doubleValue() == b.doubleValue();
        }
        if (a instanceof BigDecimal || b instanceof BigDecimal) {
            // compareTo ignores scale, so Integer 5 and BigDecimal 5.00 are equal.
            return toBigDecimal(a).compareTo(toBigDecimal(b)) == 0;
        }
        // The remaining integral types compare as long: Short 7 and Long 7 give 7 == 7.
        return a.longValue() == b.longValue();
    }

    private static BigDecimal toBigDecimal(Number n) {
        // Going through toString lets the decimal text, not a binary double, set the value.
        return n instanceof BigDecimal ? (BigDecimal) n : new BigDecimal(n.toString());
    }

    public static boolean isEqualsIgnoreCase(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.equalsIgnoreCase(b);
    }

    /**
     * Sim (1) nos campos Short/Number de sim ou nao.
     */
    public static boolean isAffirmative(Number value) {
        // intValue truncates, so 1.5 also counts as yes.
        return value != null && value.intValue() == 1;
    }

    public static boolean isStrWithData(String value) {
        // Text made only of whitespace counts as having no data.
        return value != null && !value.trim().isEmpty();
    }

    public static boolean isStrWithDataLength(String value, int length) {
        // Length is measured after trim: " abc " with length 3 gives true.
        return isStrWithData(value) && value.trim().length() == length;
    }

    /**
     * Texto com mais de length caracteres.
     */
    public static boolean isStrWithDataLengthG(String value, int length) {
        return isStrWithData(value) && value.trim().length() > length;
    }

    public static boolean isStringBuilderWithData(StringBuilder value) {
        return value != null && value.length() > 0;
    }

    /**
     * Colecao, mapa ou vetor com itens, texto com conteudo, numero diferente de zero ou outro objeto nao nulo.
     */
    public static boolean isWithData(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Collection) {
            return !((Collection) value).isEmpty();
        }
        if (value instanceof Map) {
            return !((Map) value).isEmpty();
        }
        // Only object arrays are checked here; a primitive array such as int[] falls through to
        // true.
        if (value instanceof Object[]) {
            return ((Object[]) value).length > 0;
        }
        if (value instanceof String) {
            return isStrWithData((String) value);
        }
        if (value instanceof Number) {
            // Compared as double, so 0, 0L and BigDecimal 0.00 all give false.
            return ((Number) value).doubleValue() != 0;
        }
        return true;
    }

    public static List toList(Object... values) {
        // Copied into an ArrayList so the result can grow, unlike the fixed-size Arrays.asList
        // view.
        return new ArrayList<>(Arrays.asList(values));
    }

    /**
     * Os itens, um por linha.
     */
    public static String toString(Collection values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (Object o : values) {
                // Null items print as "null"; every item, the last included, ends with a newline,
                // and a null collection gives "".
                sb.append(o).append("\n");
            }
        }
        return sb.toString();
    }
}
