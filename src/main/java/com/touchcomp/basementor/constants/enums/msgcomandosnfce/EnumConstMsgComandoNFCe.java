/*
 * Messaging commands for NFC-e: force system exit (0), change NFC-e period (1) and change NF-e
 * period (2). Each command is flagged for whether it needs additional information, and
 * valueOfCodigo maps a code back to its command.
 */
package com.touchcomp.basementor.constants.enums.msgcomandosnfce;

public enum EnumConstMsgComandoNFCe {

    /**
     * Only the exit command needs no additional information; both period changes require it.
     */
    FORCAR_SAIDA_SISTEMA((short) 0, "Forcar saida sistema", false),
    MUDAR_PERIODO_NFCE((short) 1, "Mudar periodo nfce", true),
    MUDAR_PERIODO_NFE((short) 2, "Mudar periodo nfe", true);

    private final Short value;

    private final String descricao;

    private final boolean exigeInfoAd;

    EnumConstMsgComandoNFCe(Short value, String descricao, boolean exigeInfoAd) {
        this.value = value;
        this.descricao = descricao;
        this.exigeInfoAd = exigeInfoAd;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Compares as text, so 1 or "1" gives MUDAR_PERIODO_NFCE, while null or an unknown code gives
     * null.
     */
    public static EnumConstMsgComandoNFCe valueOfCodigo(Object value) {
        for (EnumConstMsgComandoNFCe e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    /** Whether the command needs its details (the JSON of the Info/Comando tab). */
    public boolean getExigeInfoAd() {
        return exigeInfoAd;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
