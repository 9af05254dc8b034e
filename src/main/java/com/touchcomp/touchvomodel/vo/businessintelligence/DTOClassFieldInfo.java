/*
 * Plain holder for one field of a class: a description, the field's name, a Short isEntity flag
 * and the field's type as text. It has only getters and setters and makes no checks, so every
 * value may be null.
 */
package com.touchcomp.touchvomodel.vo.businessintelligence;

public class DTOClassFieldInfo {

    private String descricao;

    private String field;

    /**
     * A Short and not a boolean, so it can be null or any number; nothing here gives meaning to
     * its values.
     */
    private Short isEntity;

    private String tipoClass;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public Short getIsEntity() {
        return isEntity;
    }

    public void setIsEntity(Short isEntity) {
        this.isEntity = isEntity;
    }

    public String getTipoClass() {
        return tipoClass;
    }

    public void setTipoClass(String tipoClass) {
        this.tipoClass = tipoClass;
    }
}
