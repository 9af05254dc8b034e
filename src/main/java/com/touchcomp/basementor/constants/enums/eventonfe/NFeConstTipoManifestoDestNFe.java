/*
 * One recipient-manifest event type for an NF-e, operation not performed; getCodigo returns its
 * event code string and toString gives the label.
 */
package com.touchcomp.basementor.constants.enums.eventonfe;

public enum NFeConstTipoManifestoDestNFe {
    OPERACAO_NAO_REALIZADA("210240", "Operacao nao realizada");

    private final String value;

    private final String descricao;

    NFeConstTipoManifestoDestNFe(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getCodigo() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
