package com.touchcomp.touchvomodel.vo.businessintelligence;

public class DTOClassFieldInfo {

    private String descricao;

    private String field;

    private Object isEntity;

    private Object tipoClass;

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

    public Object getIsEntity() {
        return isEntity;
    }

    public void setIsEntity(Object isEntity) {
        this.isEntity = isEntity;
    }

    public Object getTipoClass() {
        return tipoClass;
    }

    public void setTipoClass(Object tipoClass) {
        this.tipoClass = tipoClass;
    }
}
