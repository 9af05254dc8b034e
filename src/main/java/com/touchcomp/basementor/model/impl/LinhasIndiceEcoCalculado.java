/*
 * Holds one line of an economic index: its LinhasIndiceEconomico, a Double valor, and five
 * Object-typed fields (descricaoLinha, nrLinhaIndice, valorMeta, valorUmAnoAntes,
 * valorDoisAnosAntes). It has plain accessors and no logic, so nothing here fills one field from
 * another.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;

public class LinhasIndiceEcoCalculado {

    /**
     * Object-typed, so a text or a number is accepted alike, and readers must cast.
     */
    private Object descricaoLinha;

    private LinhasIndiceEconomico linha;

    private Object nrLinhaIndice;

    /**
     * The only Double here, so arithmetic with valorMeta or the earlier-year values needs a cast
     * or conversion by the reader.
     */
    private Double valor;

    private Object valorDoisAnosAntes;

    private Object valorMeta;

    private Object valorUmAnoAntes;

    public Object getDescricaoLinha() {
        return descricaoLinha;
    }

    public void setDescricaoLinha(Object descricaoLinha) {
        this.descricaoLinha = descricaoLinha;
    }

    public LinhasIndiceEconomico getLinha() {
        return linha;
    }

    public void setLinha(LinhasIndiceEconomico linha) {
        this.linha = linha;
    }

    public Object getNrLinhaIndice() {
        return nrLinhaIndice;
    }

    public void setNrLinhaIndice(Object nrLinhaIndice) {
        this.nrLinhaIndice = nrLinhaIndice;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Object getValorDoisAnosAntes() {
        return valorDoisAnosAntes;
    }

    public void setValorDoisAnosAntes(Object valorDoisAnosAntes) {
        this.valorDoisAnosAntes = valorDoisAnosAntes;
    }

    public Object getValorMeta() {
        return valorMeta;
    }

    public void setValorMeta(Object valorMeta) {
        this.valorMeta = valorMeta;
    }

    public Object getValorUmAnoAntes() {
        return valorUmAnoAntes;
    }

    public void setValorUmAnoAntes(Object valorUmAnoAntes) {
        this.valorUmAnoAntes = valorUmAnoAntes;
    }
}
