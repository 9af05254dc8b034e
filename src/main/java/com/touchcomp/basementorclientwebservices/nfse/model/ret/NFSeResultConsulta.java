/*
 * Plain holder filled from a city's answer to an RPS query, with every value, the date included,
 * kept as received text. It has the fields of NFSeResultEnv plus urlDanfse, the address a PDF
 * download can use.
 */
package com.touchcomp.basementorclientwebservices.nfse.model.ret;

/** What the city answered to an RPS query: the NFS-e, its status and the address of its PDF, or the errors. */
public class NFSeResultConsulta {

    private String numeroRps;
    private String serieRps;
    private String numero;
    private String dataEmissao;
    /**
     * status and errosProcessados are free text, and nothing here checks that one or the other is
     * set.
     */
    private String status;
    private String errosProcessados;
    /**
     * Unset fields stay null, and no setter validates or trims its input.
     */
    private String urlDanfse;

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

    public String getUrlDanfse() {
        return urlDanfse;
    }

    public void setUrlDanfse(String urlDanfse) {
        this.urlDanfse = urlDanfse;
    }
}
