/*
 * Lists seven automated services with codes 0 to 6, such as supplier-invoice critique evaluation,
 * automatic NF-e acknowledgement, confirmation and download, CT-e and NF-e XML distribution, and
 * an HTTP price-check terminal. getChave gives the Short key, and get turns a stored key back into
 * its constant.
 */
package com.touchcomp.basementor.constants.enums.configservicos;

public enum EnumConstConfigServicos {

    AVALIACAO_CRITICAS_NF_TERCEIROS((short) 0, "Avaliacao criticas nf terceiros"),
    CIENCIA_AUTOMATICA_NFE((short) 1, "Ciencia automatica nfe"),
    CONFIRMACAO_AUTOMATICA_NFE((short) 2, "Confirmacao automatica nfe"),
    DITRIBUICAO_XML_CTES((short) 3, "Ditribuicao xml ctes"),
    DITRIBUICAO_XML_NFES((short) 4, "Ditribuicao xml nfes"),
    DOWNLOAD_AUTOMATICO_NFE((short) 5, "Download automatico nfe"),
    TERMINAL_CONSULTA_PRECOS_GERTEC_HTTP((short) 6, "Terminal consulta precos gertec http");

    private final Short value;

    private final String descricao;

    EnumConstConfigServicos(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getChave() {
        return value;
    }

    /**
     * Compares text forms, so 5, (short) 5 and "5" all give DOWNLOAD_AUTOMATICO_NFE; unknown keys
     * and null give null.
     */
    public static EnumConstConfigServicos get(Object value) {
        for (EnumConstConfigServicos e : values()) {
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
