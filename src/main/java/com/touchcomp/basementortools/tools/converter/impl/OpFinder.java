package com.touchcomp.basementortools.tools.converter.impl;

import com.touchcomp.basementortools.tools.date.ToolDate;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The comparisons that suit one type of field, and the reading of a typed-in value as that type.
 */
public class OpFinder {

    private final Class type;
    private final List<RestrictionOption> restrictions;

    public OpFinder(Class type, List<RestrictionOption> restrictions) {
        this.type = type;
        this.restrictions = restrictions;
    }

    public List<RestrictionOption> getRestrictions() {
        return restrictions;
    }

    /**
     * The text as a value of the field's type (dates as dd/MM/yyyy, decimals with a comma or a
     * point); other types keep the text.
     */
    public Object convertStrNativeValue(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String v = value.trim();
        String number = v.contains(",") ? v.replace(".", "").replace(",", ".") : v;
        if (type == Short.class || type == short.class) {
            return Short.valueOf(number);
        } else if (type == Integer.class || type == int.class) {
            return Integer.valueOf(number);
        } else if (type == Long.class || type == long.class) {
            return Long.valueOf(number);
        } else if (type == Double.class || type == double.class) {
            return Double.valueOf(number);
        } else if (type == Float.class || type == float.class) {
            return Float.valueOf(number);
        } else if (type == BigDecimal.class) {
            return new BigDecimal(number);
        } else if (Date.class.isAssignableFrom(type)) {
            return ToolDate.strToDate(v);
        }
        return v;
    }
}
