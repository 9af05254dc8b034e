package com.touchcomp.basementortools.model.reflection;

/**
 * A property of a class read through its getter: the property name and its description.
 */
public class MethodClassInfo {

    private final String fieldName;
    private final String descricao;

    public MethodClassInfo(String fieldName, String descricao) {
        this.fieldName = fieldName;
        this.descricao = descricao;
    }

    public String getFieldName() {
        return fieldName;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
