/*
 * Kinds of payroll calculation an event applies to, coded 0 to 8 in alphabetical order of their
 * names: 13th-salary advance, salary advance, 13th salary, vacation, complementary payroll,
 * complementary 13th payroll, regular payroll, complementary termination and termination.
 */
package com.touchcomp.basementor.constants.enums.evento;

public enum EnumConstTipoCalculoEvento {

    CALCULO_ADIANTAMENTO_13O((short) 0, "Calculo adiantamento 13o"),
    CALCULO_ADIANTAMENTO_SALARIO((short) 1, "Calculo adiantamento salario"),
    CALCULO_DEC_13O((short) 2, "Calculo dec 13o"),
    CALCULO_FERIAS((short) 3, "Calculo ferias"),
    CALCULO_FOLHA_COMPLEMENTAR((short) 4, "Calculo folha complementar"),
    CALCULO_FOLHA_COMPLEMENTAR_DEC((short) 5, "Calculo folha complementar dec"),
    CALCULO_FOLHA_DE_PAGAMENTO((short) 6, "Calculo folha de pagamento"),
    CALCULO_RECISAO_COMPLEMENTAR((short) 7, "Calculo recisao complementar"),
    CALCULO_RESCISAO((short) 8, "Calculo rescisao");

    private final Short value;

    private final String descricao;

    EnumConstTipoCalculoEvento(Short value, String descricao) {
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
