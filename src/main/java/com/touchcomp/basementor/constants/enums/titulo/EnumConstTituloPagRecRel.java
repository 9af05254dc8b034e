package com.touchcomp.basementor.constants.enums.titulo;

/**
 * Which titles a user group may handle: payables, receivables or both.
 */
public enum EnumConstTituloPagRecRel {

    PAGAMENTO((short) 0, "Pagamento"),
    RECEBIMENTO((short) 1, "Recebimento"),
    AMBOS((short) 2, "Pagamento e recebimento");

    private final Short value;

    private final String descricao;

    EnumConstTituloPagRecRel(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    public boolean isPagamento() {
        return this == PAGAMENTO;
    }

    public boolean isRecebimento() {
        return this == RECEBIMENTO;
    }

    /**
     * The option of a configured code; a group with no code set is not restricted.
     */
    public static EnumConstTituloPagRecRel get(Object value) {
        for (EnumConstTituloPagRecRel e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return AMBOS;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
