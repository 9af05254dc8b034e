package com.touchcomp.basementor.constants.enums.nfe;

public enum EnumConstNFeStatus {

    LOTE_NAO_LOCALIZADO((short) 0, "Lote nao localizado");

    private final Short value;

    private final String descricao;

    EnumConstNFeStatus(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValueShort() {
        return value;
    }

    public static EnumConstNFeStatus getByCodigo(Object value) {
        for (EnumConstNFeStatus e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
