/*
 * Origin of an accounting batch, coded 0 to 8: payroll tax integration, entry, interest provision,
 * title renegotiation, title, account transfer, transport document, requisition integration and
 * bank movement.
 */
package com.touchcomp.basementor.constants.enums.lancamentocontabil;

public enum ConstEnumOrigemLoteContabil {

    INTEGRACAO_IMPOSTO_FOLHA((short) 0, "Integracao imposto folha"),
    LANCAMENTO((short) 1, "Lancamento"),
    PROVISAO_JUROS((short) 2, "Provisao juros"),
    RENEGOCIACAO_TITULOS((short) 3, "Renegociacao titulos"),
    TITULO((short) 4, "Titulo"),
    TRANSFERENCIA_CONTA_VALOR((short) 5, "Transferencia conta valor"),
    /**
     * CTE has a fuller label than its constant name, so toString shows "Conhecimento de
     * transporte" rather than the name.
     */
    CTE((short) 6, "Conhecimento de transporte"),
    INTEGRACAO_REQUISICAO((short) 7, "Integracao requisicao"),
    MOVIMENTO_BANCARIO((short) 8, "Movimento bancario");

    private final Short value;

    private final String descricao;

    ConstEnumOrigemLoteContabil(Short value, String descricao) {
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
