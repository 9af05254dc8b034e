/*
 * One discount-coupon state, ABERTO with code 0; getValue exposes the code and toString the label,
 * so printing the constant shows "Aberto".
 */
package com.touchcomp.basementor.constants.enums.cupomdesconto;

public enum EnumConstCupomDesconto {

    ABERTO((short) 0, "Aberto");

    private final Short value;

    private final String descricao;

    EnumConstCupomDesconto(Short value, String descricao) {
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
