/*
 * Chooses the comparison options a search screen may offer for a field from the field's Java type.
 * It wraps them, together with the type, in an OpFinder that can also parse the value the user
 * types.
 */
package com.touchcomp.basementortools.tools.converter;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.converter.impl.OpFinder;
import com.touchcomp.basementortools.tools.converter.impl.RestrictionOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The comparisons a search may use for a field of each type.
 */
public class CompRestrictionsFactory {

    public static OpFinder getRestrictions(String className) {
        try {
            return getRestrictions(Class.forName(className));
        } catch (ClassNotFoundException ex) {
            // An unknown class name becomes an unchecked exception that carries the name.
            throw new IllegalArgumentException("Classe inexistente: " + className, ex);
        }
    }

    public static OpFinder getRestrictions(Class type) {
        List<RestrictionOption> ops = new ArrayList<>();
        // Collections get only the EMPTY test, with no equality or null tests.
        if (Collection.class.isAssignableFrom(type)) {
            ops.add(new RestrictionOption(EnumConstantsCriteria.EMPTY, "Vazio"));
            return new OpFinder(type, ops);
        }
        ops.add(new RestrictionOption(EnumConstantsCriteria.EQUAL, "Igual a"));
        ops.add(new RestrictionOption(EnumConstantsCriteria.NOT_EQUAL, "Diferente de"));
        // Only exactly String gets the text matches; any other non-numeric type gets equality and
        // null tests only.
        if (type == String.class) {
            ops.add(new RestrictionOption(EnumConstantsCriteria.LIKE, "Contém"));
            ops.add(new RestrictionOption(EnumConstantsCriteria.LIKE_RIGHT, "Começa com"));
        } else if (Number.class.isAssignableFrom(type) || type.isPrimitive() || Date.class.isAssignableFrom(type)) {
            ops.add(new RestrictionOption(EnumConstantsCriteria.GREATER, "Maior que"));
            ops.add(new RestrictionOption(EnumConstantsCriteria.BETWEEN, "Entre"));
        }
        // Null tests close each non-collection list. For example, String yields six options in
        // this order: equal, not equal, contains, starts with, not informed, informed.
        ops.add(new RestrictionOption(EnumConstantsCriteria.IS_NULL, "Não informado"));
        ops.add(new RestrictionOption(EnumConstantsCriteria.IS_NOT_NULL, "Informado"));
        return new OpFinder(type, ops);
    }
}
