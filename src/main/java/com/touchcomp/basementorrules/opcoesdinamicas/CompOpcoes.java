package com.touchcomp.basementorrules.opcoesdinamicas;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Options kept as items of code and value (the option's constant name and its value as text),
 * read back in the type asked.
 */
public class CompOpcoes {

    /** The value of the option among the items, converted to the type; null when it is not set. */
    public static Object getOption(Iterable itens, Enum opcao, Class tipo) {
        if (itens == null) {
            return null;
        }
        for (Object item : itens) {
            if (opcao.name().equals(String.valueOf(read(item, "codigo")))) {
                return converter(read(item, "valor"), tipo);
            }
        }
        return null;
    }

    private static Object read(Object item, String propriedade) {
        try {
            return PropertyUtils.getProperty(item, propriedade);
        } catch (ReflectiveOperationException | RuntimeException ex) {
            return null;
        }
    }

    private static Object converter(Object valor, Class tipo) {
        if (valor == null || tipo.isInstance(valor)) {
            return valor;
        }
        String s = valor.toString().trim();
        if (s.isEmpty()) {
            return null;
        }
        if (tipo == Short.class) {
            return Short.valueOf(s);
        } else if (tipo == Integer.class) {
            return Integer.valueOf(s);
        } else if (tipo == Long.class) {
            return Long.valueOf(s);
        } else if (tipo == Double.class) {
            return Double.valueOf(s.replace(',', '.'));
        } else if (tipo == Boolean.class) {
            return Boolean.valueOf(s) || "1".equals(s);
        }
        return s;
    }
}
