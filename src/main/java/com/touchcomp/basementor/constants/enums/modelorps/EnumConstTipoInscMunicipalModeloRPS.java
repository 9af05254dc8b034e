/*
 * Which municipal registration status an RPS model covers: registered (0), not registered (1) or
 * all (2). getValue returns the code and toString the printable label.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoInscMunicipalModeloRPS {

    INSC_MUNICIPAL_INSCRITO((short) 0, "Insc municipal inscrito"),
    INSC_MUNICIPAL_NAO_INSCRITO((short) 1, "Insc municipal nao inscrito"),
    INSC_MUNICIPAL_TODOS((short) 2, "Insc municipal todos");

    private final Short value;

    private final String descricao;

    EnumConstTipoInscMunicipalModeloRPS(Short value, String descricao) {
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
