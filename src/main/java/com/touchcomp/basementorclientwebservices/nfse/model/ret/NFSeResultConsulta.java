package com.touchcomp.basementorclientwebservices.nfse.model.ret;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import java.io.IOException;
import mentorcore.exceptions.ExceptionNFSE;

public class NFSeResultConsulta {
    private boolean dataEmissao;
    private boolean errosProcessados;
    private boolean numero;
    private boolean numeroRps;
    private boolean serieRps;
    private String status;
    private Object urlDanfse;

    public boolean getDataEmissao() throws ExceptionBase, IOException {
        return dataEmissao;
    }

    public boolean getErrosProcessados() throws ExceptionBase, IOException {
        return errosProcessados;
    }

    public boolean getNumero() throws ExceptionBase, IOException {
        return numero;
    }

    public boolean getNumeroRps() throws ExceptionBase, IOException {
        return numeroRps;
    }

    public boolean getSerieRps() throws ExceptionBase, IOException {
        return serieRps;
    }

    public String getStatus() throws ExceptionBase, IOException {
        return status;
    }

    public Object getUrlDanfse() throws ExceptionBase, ExceptionCertificado, IOException, ExceptionNFSE {
        return urlDanfse;
    }
}
