/*
 * Lists six third-party service integrations keyed by Short codes 0 to 5. getChave returns the
 * key, and get turns a stored key back into its constant, with toString giving the label.
 */
package com.touchcomp.basementor.constants.enums.configservicosterceiros;

public enum EnumConstConfigServicosTerceiros {

    ECOMMERCE_LOJA_INTEGRADA((short) 0, "Ecommerce loja integrada"),
    ENVIO_MENSAGENS_SMS((short) 1, "Envio mensagens sms"),
    FOCUS_NFE((short) 2, "Focus nfe"),
    INTEGRACAO_PRO_FROTA((short) 3, "Integracao pro frota"),
    INTEGRACAO_SIGAFRAN((short) 4, "Integracao sigafran"),
    WEB_RECEITA_AGRONOMICA((short) 5, "Web receita agronomica");

    private final Short value;

    private final String descricao;

    EnumConstConfigServicosTerceiros(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getChave() {
        return value;
    }

    /**
     * Compares text forms, so 1, (short) 1 and "1" all give ENVIO_MENSAGENS_SMS; unknown keys,
     * null included, give null.
     */
    public static EnumConstConfigServicosTerceiros get(Object value) {
        for (EnumConstConfigServicosTerceiros e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
