package com.touchcomp.basementor.constants.enums.msgcomandosnfce;

public enum EnumConstMsgComandoNFCe {

    FORCAR_SAIDA_SISTEMA((short) 0, "Forcar saida sistema"),
    MUDAR_PERIODO_NFCE((short) 1, "Mudar periodo nfce"),
    MUDAR_PERIODO_NFE((short) 2, "Mudar periodo nfe");

    private final Short value;

    private final String descricao;

    EnumConstMsgComandoNFCe(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    public static EnumConstMsgComandoNFCe valueOfCodigo(Object value) {
        for (EnumConstMsgComandoNFCe e : values()) {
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
