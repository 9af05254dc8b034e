package com.touchcomp.basementor.constants.enums.eventonfe;

/**
 * Status codes the tax authority returns for an event of an NF-e (correction letter, recipient
 * manifest, cancellation).
 */
public enum NFeConstStatusEventoNFe {

    EVENTO_REGISTRADO_VINC_NFE((short) 135, "Evento registrado e vinculado a NF-e"),
    EVENTO_REGISTRADO_NAO_VINC_NFE((short) 136, "Evento registrado, mas não vinculado a NF-e"),
    EVENTO_REGISTRADO_FORA_PRAZO((short) 155, "Cancelamento homologado fora de prazo");

    private final Short codigo;

    private final String descricao;

    NFeConstStatusEventoNFe(Short codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public Short getCodigo() {
        return codigo;
    }

    /**
     * Whether the authority has registered the event: its status no longer changes.
     */
    public static boolean isStatusFinal(Object status) {
        for (NFeConstStatusEventoNFe e : values()) {
            if (String.valueOf(e.codigo).equals(String.valueOf(status))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the event is registered and bound to its NF-e, so it counts for the note.
     */
    public static boolean isEventoValido(Object status) {
        return String.valueOf(EVENTO_REGISTRADO_VINC_NFE.codigo).equals(String.valueOf(status))
                || String.valueOf(EVENTO_REGISTRADO_FORA_PRAZO.codigo).equals(String.valueOf(status));
    }

    @Override
    public String toString() {
        return descricao;
    }
}
