package com.touchcomp.basementor.constants.enums.eventonfe;

public enum NFeConstTipoManifestoDestNFe {

    OPERACAO_NAO_REALIZADA((short) 0, "Operacao nao realizada");

    private final Short value;

    private final String descricao;

    NFeConstTipoManifestoDestNFe(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getCodigo() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
