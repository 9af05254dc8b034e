package com.touchcomp.basementor.constants.enums.eventonfe;

public enum NFeConstStatusEventoNFe {

    EVENTO_REGISTRADO_VINC_NFE((short) 0, "Evento registrado vinc nfe");

    private final Short value;

    private final String descricao;

    NFeConstStatusEventoNFe(Short value, String descricao) {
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
