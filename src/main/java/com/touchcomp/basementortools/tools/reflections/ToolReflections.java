package com.touchcomp.basementortools.tools.reflections;

import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementortools.model.reflection.MethodClassInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Reads classes and properties of the model by reflection.
 */
public class ToolReflections {

    public static final String PACKAGE_VO = "com.touchcomp.basementor.model.vo";

    /**
     * The class of the name; a simple name is looked up in the entity package.
     */
    public static Class toModelVOClass(String className) throws ClassNotFoundException {
        return Class.forName(className.contains(".") ? className : PACKAGE_VO + "." + className);
    }

    /**
     * The readable name of a class: "NotaFiscalPropria" gives "Nota Fiscal Propria".
     */
    public static String getDescName(Class clazz) {
        return split(clazz.getSimpleName());
    }

    /**
     * The readable name of a getter: "getDataEmissao" gives "Data Emissao".
     */
    public static String getDescName(Method method) {
        return split(method.getName().replaceFirst("^(get|is)", ""));
    }

    private static String split(String name) {
        return name.replaceAll("([a-z0-9])([A-Z])", "$1 $2");
    }

    /**
     * The type a getter gives; for a collection, the type of its elements.
     */
    public static Class getHibernateReturnType(Method method) {
        if (Collection.class.isAssignableFrom(method.getReturnType())) {
            Type t = method.getGenericReturnType();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class) arg;
                }
            }
        }
        return method.getReturnType();
    }

    /**
     * The field of the class or of a superclass, or null.
     */
    public static Field getField(Class clazz, String name) {
        for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * The value of the property (a path such as pessoa.nome) read through its getters.
     */
    public static Object getFieldValueFromGetMethod(String field, Object obj) throws ExceptionReflection {
        try {
            return PropertyUtils.getNestedProperty(obj, field);
        } catch (ReflectiveOperationException | RuntimeException ex) {
            throw new ExceptionReflection(ex);
        }
    }

    public static Long getIdValueFromVOModel(Object vo) throws ExceptionReflection {
        return (Long) getFieldValueFromGetMethod("identificador", vo);
    }

    /**
     * The properties of the class of that name whose getters give one of the types.
     */
    public static List<MethodClassInfo> getMethodClass(String className, List<Class> types) throws ClassNotFoundException {
        List<MethodClassInfo> ret = new ArrayList<>();
        for (Method m : toModelVOClass(className).getMethods()) {
            if (m.getParameterCount() == 0 && !Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("get")
                    && !m.getName().equals("getClass") && (types == null || types.contains(m.getReturnType()))) {
                String property = Character.toLowerCase(m.getName().charAt(3)) + m.getName().substring(4);
                ret.add(new MethodClassInfo(property, getDescName(m)));
            }
        }
        return ret;
    }
}
