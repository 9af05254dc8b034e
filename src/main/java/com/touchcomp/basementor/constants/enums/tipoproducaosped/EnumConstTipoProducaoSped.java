/*
 * Four production kinds with codes 0 to 3: two external ones, alone or joint, and two internal
 * ones, plain or dismantling. The code is a public final field, and there is no getter or lookup
 * from a code.
 */
package com.touchcomp.basementor.constants.enums.tipoproducaosped;

public enum EnumConstTipoProducaoSped {

    PRODUCAO_EXTERNA_INDUSTRIALIZACAO((short) 0, "Producao externa industrializacao"),
    PRODUCAO_EXTERNA_INDUSTRIALIZACAO_CONJUNTA((short) 1, "Producao externa industrializacao conjunta"),
    PRODUCAO_INTERNA((short) 2, "Producao interna"),
    PRODUCAO_INTERNA_DESMANCHE((short) 3, "Producao interna desmanche");

    public final Short value;

    private final String descricao;

    EnumConstTipoProducaoSped(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
