/*
 * One processing-result constant holding short code 0 and a label, which toString returns for
 * display.
 */
package com.touchcomp.basementor.constants.enums.process;

public enum EnumConstProcess {

    PROCESSADO_COM_ERRO((short) 0, "Processado com erro");

    private final Short value;

    private final String descricao;

    EnumConstProcess(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
