package com.touchcomp.basementorversao.model.temp;

import java.io.IOException;

public class DTOInfoVersao {
    private String urlArquivoVersao;

    public String getUrlArquivoVersao() throws IOException {
        return urlArquivoVersao;
    }
}
