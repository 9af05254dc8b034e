package com.touchcomp.basementortools.model.reflection;

/**
 * An entity class as offered in the screens: its name, simple name and description.
 */
public class ClassInfo {

    private final String name;
    private final String simpleName;
    private final String descricao;

    public ClassInfo(Class clazz, String descricao) {
        this.name = clazz.getName();
        this.simpleName = clazz.getSimpleName();
        this.descricao = descricao;
    }

    public String getName() {
        return name;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public String getDescricao() {
        return descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
