/*
 * Stand-in for the cheque printer drivers (Bematech, Elgin), which are native device libraries
 * not available here: the data of one cheque to print.
 */
package com.touchcomp.basenativeequipments.impressorascheque;

import java.util.Date;

public class Cheque {

    private String cidade;
    private Date data;
    private String favorecido;
    private String nrBanco;
    private Double valor;

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getFavorecido() {
        return favorecido;
    }

    public void setFavorecido(String favorecido) {
        this.favorecido = favorecido;
    }

    public String getNrBanco() {
        return nrBanco;
    }

    public void setNrBanco(String nrBanco) {
        this.nrBanco = nrBanco;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }
}
