package com.touchcomp.basementortools.tools.clone;

import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;

import java.beans.PropertyDescriptor;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Turns a loaded record into a new one: its id and the ids of the children in its collections
 * are cleared, so saving it inserts copies.
 */
public class ToolClone {

    public static void nullIds(Object o) throws ExceptionReflection {
        nullIds(o, new IdentityHashMap<>());
    }

    private static void nullIds(Object o, Map<Object, Object> seen) throws ExceptionReflection {
        if (o == null || seen.put(o, o) != null) {
            return;
        }
        try {
            for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(o)) {
                if (p.getReadMethod() == null) {
                    continue;
                }
                if ("identificador".equals(p.getName()) && p.getWriteMethod() != null) {
                    PropertyUtils.setProperty(o, "identificador", null);
                } else if (Collection.class.isAssignableFrom(p.getPropertyType())) {
                    Collection children = (Collection) PropertyUtils.getProperty(o, p.getName());
                    if (children != null) {
                        for (Object child : children) {
                            nullIds(child, seen);
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException ex) {
            throw new ExceptionReflection(ex);
        }
    }
}
