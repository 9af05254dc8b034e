/*
 * Prepares loaded entity graphs to be saved as new records, using reflection over bean properties.
 * nullIds walks an object, and recursively the elements of its collection properties, setting each
 * writable identificador property to null. cloneEntity builds a fresh instance of each entity
 * through its no-argument constructor and copies each property that has both getter and setter,
 * except identificador and skipped paths. Entities inside collections are copied recursively,
 * while a single reference is swapped only when it points to an object already copied in the same
 * run. Both methods key an identity map by the original objects, so cycles end.
 */
package com.touchcomp.basementortools.tools.clone;

import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Entity;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Hibernate;

/**
 * Turns a loaded record into a new one: its id and the ids of the children in its collections
 * are cleared, so saving it inserts copies.
 */
public class ToolClone {

    public static void nullIds(Object o) throws ExceptionReflection {
        nullIds(o, new IdentityHashMap<>());
    }

    private static void nullIds(Object o, Map<Object, Object> seen) throws ExceptionReflection {
        // seen compares by identity, so each object is visited once even when equals treats two as
        // equal, and a cycle stops because put returns non-null on a repeat.
        if (o == null || seen.put(o, o) != null) {
            return;
        }
        try {
            for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(o)) {
                if (p.getReadMethod() == null) {
                    continue;
                }
                // Only a property named identificador that has a setter is cleared. Single
                // references such as a parent link are not followed; only collections are.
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
            // Every reflection failure from PropertyUtils is wrapped in ExceptionReflection.
            throw new ExceptionReflection(ex);
        }
    }

    /**
     * A copy of the record with no ids: its collections hold copies of their children, which
     * point back to the copy; other associations are shared with the original.
     */
    public static Object cloneEntity(Object entity) throws ExceptionReflection {
        return cloneEntity(entity, Collections.emptyList());
    }

    /**
     * As cloneEntity, leaving empty the properties whose paths (necessidadesCompra.itemCotacao,
     * counted from the record) are listed.
     */
    public static Object cloneEntity(Object entity, List skipPaths) throws ExceptionReflection {
        try {
            // The path starts empty, so top-level properties are matched by their bare name.
            return copy(entity, "", skipPaths, new IdentityHashMap<>());
        } catch (ReflectiveOperationException ex) {
            throw new ExceptionReflection(ex);
        }
    }

    private static Object copy(Object source, String path, List skipPaths, Map<Object, Object> clones) throws ReflectiveOperationException {
        // unproxy makes a lazy Hibernate proxy load and yields the real object, so both the class
        // instantiated and the map key are the entity rather than the proxy.
        Object src = Hibernate.unproxy(source);
        if (src == null) {
            return null;
        }
        // A source copied before is reused. A child that points back to its parent therefore gets
        // the parent's copy, and recursion ends.
        Object done = clones.get(src);
        if (done != null) {
            return done;
        }
        // Needs a no-argument constructor. The copy is registered before its properties are
        // filled, so recursive calls from its children find it.
        Object dst = src.getClass().getDeclaredConstructor().newInstance();
        clones.put(src, dst);
        for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(src)) {
            // Children in a collection are copied with the collection's path as prefix, so their
            // own properties are matched one level deeper.
            String sub = path.isEmpty() ? p.getName() : path + "." + p.getName();
            // Skipped properties keep whatever value the no-argument constructor left in the new
            // instance.
            if (p.getReadMethod() == null || p.getWriteMethod() == null
                    || "identificador".equals(p.getName()) || skipPaths.contains(sub)) {
                continue;
            }
            Object value = PropertyUtils.getProperty(src, p.getName());
            if (value instanceof Collection) {
                // A Set becomes a HashSet and any other collection an ArrayList, so the setter
                // must accept these types.
                Collection children = value instanceof Set ? new HashSet() : new ArrayList();
                for (Object child : (Collection) value) {
                    // Only elements whose real class, read behind any proxy by Hibernate.getClass,
                    // carries @Entity are copied; other elements are added as they are.
                    boolean entity = child != null && Hibernate.getClass(child).isAnnotationPresent(Entity.class);
                    children.add(entity ? copy(child, sub, skipPaths, clones) : child);
                }
                value = children;
            } else if (value != null && clones.containsKey(Hibernate.unproxy(value))) {
                value = clones.get(Hibernate.unproxy(value));
            }
            PropertyUtils.setProperty(dst, p.getName(), value);
        }
        return dst;
    }
}
