package com.touchcomp.basementortools.tools.vo;

import java.text.MessageFormat;
import java.util.Objects;

/**
 * equals, hashCode and toString helpers of the model classes.
 */
public class ToolBaseMethodsVO {

    public static int hashCode(Object... values) {
        return Objects.hash(values);
    }

    /**
     * The pattern ({0}, {1}...) filled with the values.
     */
    public static String toString(String pattern, Object[] values) {
        return MessageFormat.format(pattern, values);
    }
}
