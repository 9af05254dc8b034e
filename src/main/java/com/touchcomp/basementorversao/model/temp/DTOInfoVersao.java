package com.touchcomp.basementorversao.model.temp;

/** Version found for a system: its code and where its release notes are. */
public class DTOInfoVersao {

    private final Long codigoVersao;
    private final String urlArquivoVersao;

    public DTOInfoVersao(Long codigoVersao, String urlArquivoVersao) {
        this.codigoVersao = codigoVersao;
        this.urlArquivoVersao = urlArquivoVersao;
    }

    public Long getCodigoVersao() {
        return codigoVersao;
    }

    public String getUrlArquivoVersao() {
        return urlArquivoVersao;
    }
}
