/*
 * Two update modes: code 0 updates from a local database version and code 1 updates online.
 * getValue gives the code and toString the description, and there is no lookup from a code.
 */
package com.touchcomp.basementor.constants.enums.tiposistemastouch;

public enum EnumConstTipoUpateAPP {

    COM_ATUALIZACAO_LOCAL_BD_VERSAO((short) 0, "Com atualizacao local bd versao"),
    COM_ATUALIZACAO_ONLINE((short) 1, "Com atualizacao online");

    private final Short value;

    private final String descricao;

    EnumConstTipoUpateAPP(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
