/*
 * Base for validators of one entity type. isValidData inspects a record and reports through
 * addError and addWarn into an error list and a warning list held by the instance.
 * validarObrigatorios gives subclasses a generic required-field check driven by the JPA mapping
 * annotations on the fields, across the class hierarchy. clearContainer or clear must run between
 * records when an instance is reused, and toString shows only the errors.
 */
package com.touchcomp.basementorvalidator.entities;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;

import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;

/**
 * Checks a record before it is saved: errors refuse it, warnings are only shown.
 */
public abstract class ValidGenericEntitiesImpl<T extends InterfaceVO> {

    private final ValidMessages container = new ValidMessages();
    private final ValidMessages containerWarns = new ValidMessages();

    public abstract void isValidData(T vo);

    public void clearContainer() {
        container.clear();
        containerWarns.clear();
    }

    protected void addError(String message) {
        container.add(message);
    }

    /**
     * An error found while validating another record (a line of an import).
     */
    public void addError(ValidMessages.Code code, Object source) {
        // Only the code's message text is kept; ValidMessages does not record source.
        container.add(code, source);
    }

    protected void addWarn(String message) {
        containerWarns.add(message);
    }

    public boolean hasErrors() {
        return !container.isEmpty();
    }

    public boolean hasWarns() {
        return !containerWarns.isEmpty();
    }

    public ValidMessages getContainer() {
        return container;
    }

    public ValidMessages getContainerWarns() {
        return containerWarns;
    }

    public void clear() {
        clearContainer();
    }

    /**
     * The record must be given, and each of its properties mapped as not nullable
     * (@Column(nullable = false), @JoinColumn(nullable = false), @ManyToOne(optional = false))
     * must be filled.
     */
    protected void validarObrigatorios(Object vo, String descricaoRegistro) {
        if (vo == null) {
            addError(descricaoRegistro + " não informado(a).");
            // With no record there is nothing to inspect, so a single error is reported.
            return;
        }
        // Superclasses up to Object are scanned as well, so fields mapped in a base class are
        // checked.
        for (Class c = vo.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Identifier fields are skipped even when mapped as not nullable, so a record
                // without an id can still pass.
                if (!isObrigatorio(f) || f.isAnnotationPresent(Id.class)) {
                    continue;
                }
                try {
                    // Lets private fields be read; the value comes straight from the field, not
                    // through its getter.
                    f.setAccessible(true);
                    Object value = f.get(vo);
                    // Blank text counts as missing, so "  " fails like null, while 0 or false
                    // pass.
                    if (value == null || value instanceof String && ((String) value).trim().isEmpty()) {
                        addError("Informe o campo " + getLabel(f.getName()) + ".");
                    }
                } catch (IllegalAccessException | RuntimeException ex) {
                    // A field that cannot be read is reported as an error too, so the record is
                    // refused instead of passing unchecked.
                    addError("Não foi possível ler o campo " + getLabel(f.getName()) + ": " + ex.getMessage());
                }
            }
        }
    }

    private static boolean isObrigatorio(Field f) {
        Column column = f.getAnnotation(Column.class);
        JoinColumn join = f.getAnnotation(JoinColumn.class);
        ManyToOne manyToOne = f.getAnnotation(ManyToOne.class);
        OneToOne oneToOne = f.getAnnotation(OneToOne.class);
        // Any one of the four mappings marking the field as required is enough; @OneToOne(optional
        // = false) counts as well.
        return (column != null && !column.nullable()) || (join != null && !join.nullable())
                || (manyToOne != null && !manyToOne.optional()) || (oneToOne != null && !oneToOne.optional());
    }

    /**
     * dataInicial becomes "Data Inicial".
     */
    private static String getLabel(String property) {
        String label = property.replaceAll("([a-z0-9])([A-Z])", "$1 $2");
        // Only the first letter is raised: codigoIBGE becomes "codigo IBGE" and then "Codigo
        // IBGE".
        return Character.toUpperCase(label.charAt(0)) + label.substring(1);
    }

    @Override
    public String toString() {
        return container.asString();
    }
}
