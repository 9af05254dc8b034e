/*
 * One sales option constant holding short code 0 and a label, which toString returns for display.
 */
package com.touchcomp.basementor.constants.enums.opcoesvendas;

public enum EnumConstOpVendasOp {

    CONCATENAR_OBS_PEDIDO_FATURA_PEDIDO((short) 0, "Concatenar obs pedido fatura pedido");

    private final Short value;

    private final String descricao;

    EnumConstOpVendasOp(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Returns the label, not the constant name, so Enum.valueOf cannot parse this output.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
