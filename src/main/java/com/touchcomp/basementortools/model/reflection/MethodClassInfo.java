package com.touchcomp.basementortools.model.reflection;

/**
 * A property of a class read through its getter: the property name, its type and description.
 */
public class MethodClassInfo {

    private final String fieldName;
    private final Class type;
    private final String descricao;

    public MethodClassInfo(String fieldName, Class type, String descricao) {
        this.fieldName = fieldName;
        this.type = type;
        this.descricao = descricao;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Class getType() {
        return type;
    }

    public String getDescricao() {
        return descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
