/*
 * Plain holder filled from a city's answer to a sent RPS, keeping each value, the emission date
 * included, as received text. It mirrors NFSeResultConsulta without the PDF address, so code
 * reading either one finds the same fields under the same names.
 */
package com.touchcomp.basementorclientwebservices.nfse.model.ret;

/** What the city answered to an RPS sent: the NFS-e number and date, its status, or the errors. */
public class NFSeResultEnv {

    private String numeroRps;
    private String serieRps;
    private String numero;
    private String dataEmissao;
    /**
     * Every field starts null and the setters accept any text, so callers must check status and
     * errosProcessados themselves.
     */
    private String status;
    private String errosProcessados;

    public String getNumeroRps() {
        return numeroRps;
    }

    public void setNumeroRps(String numeroRps) {
        this.numeroRps = numeroRps;
    }

    public String getSerieRps() {
        return serieRps;
    }

    public void setSerieRps(String serieRps) {
        this.serieRps = serieRps;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(String dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrosProcessados() {
        return errosProcessados;
    }

    public void setErrosProcessados(String errosProcessados) {
        this.errosProcessados = errosProcessados;
    }
}
