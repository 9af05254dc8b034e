/*
 * Forwards each call unchanged to the matching ToolMethods method under a short static name,
 * holding no logic or state of its own.
 */
package com.touchcomp.basementortools.tools.methods;

import java.util.Collection;
import java.util.List;

/**
 * Nomes curtos dos testes de ToolMethods.
 */
public class TMethods {

    /**
     * Unboxes the Boolean that ToolMethods returns.
     */
    public static boolean isNull(Object value) {
        return ToolMethods.isNull(value);
    }

    public static boolean isNotNull(Object value) {
        return ToolMethods.isNotNull(value);
    }

    public static boolean isEquals(Object a, Object b) {
        return ToolMethods.isEquals(a, b);
    }

    public static boolean isEqualsNumber(Number a, Number b) {
        return ToolMethods.isEqualsNumber(a, b);
    }

    public static boolean isAffirmative(Number value) {
        return ToolMethods.isAffirmative(value);
    }

    public static boolean isStrWithData(String value) {
        return ToolMethods.isStrWithData(value);
    }

    public static boolean isWithData(Object value) {
        return ToolMethods.isWithData(value);
    }

    /**
     * ToolMethods.toList copies the values into a new, growable ArrayList.
     */
    public static List toList(Object... values) {
        return ToolMethods.toList(values);
    }

    /**
     * The array is passed as the varargs array itself, so its elements become the list items; the
     * result is only typed as Collection.
     */
    public static Collection toListArray(Object[] values) {
        return ToolMethods.toList(values);
    }
}
