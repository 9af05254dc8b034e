package com.touchcomp.basementor.constants.enums.nfe;

/**
 * Status codes the tax authority returns for an NF-e and its batches.
 */
public enum EnumConstNFeStatus {

    AUTORIZADA(100, "Autorizado o uso da NF-e"),
    CANCELADA(101, "Cancelamento de NF-e homologado"),
    LOTE_NAO_LOCALIZADO(106, "Lote não localizado"),
    DENEGADA(110, "Uso denegado"),
    AUTORIZADA_FORA_PRAZO(150, "Autorizado o uso da NF-e, autorização fora de prazo");

    private final Integer value;

    private final String descricao;

    EnumConstNFeStatus(Integer value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Integer getValue() {
        return value;
    }

    public Short getValueShort() {
        return value.shortValue();
    }

    public String getDescricao() {
        return descricao;
    }

    public static EnumConstNFeStatus getByCodigo(Object codigo) {
        for (EnumConstNFeStatus e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(codigo))) {
                return e;
            }
        }
        return null;
    }

    public static boolean isStatusAutorizada(Object status) {
        EnumConstNFeStatus e = getByCodigo(status);
        return e == AUTORIZADA || e == AUTORIZADA_FORA_PRAZO;
    }

    /**
     * Authorized, or not yet sent (status 0 or none): a note issued in contingency has no
     * authority status until it is transmitted.
     */
    public static boolean isStatusAutorizadaOuContigencia(Object status) {
        return status == null || "0".equals(String.valueOf(status)) || isStatusAutorizada(status);
    }

    @Override
    public String toString() {
        return value + " - " + descricao;
    }
}
