/*
 * Holds one product cost row: entry date, invoice series and number, supplier, three Double
 * amounts, stock centre and quantity. It has plain accessors and derives nothing.
 */
package com.touchcomp.basementor.model.impl;

import java.util.Date;

public class CustoProdutoUltimaNF {

    private Date dataEntrada;

    /**
     * The series is text and the number an Integer, so together they identify the note without any
     * entity reference.
     */
    private String serie;

    private Integer numeroNota;

    /**
     * A plain String, not an entity, so this row carries no link back to a supplier record.
     */
    private String fornecedor;

    /**
     * The three Double amounts starting here are independent: nothing in this class derives one
     * from another, so the caller fills each.
     */
    private Double valorCusto;

    private Double valorUltPrecoCompra;

    private Double valorUnitario;

    /**
     * Also a String rather than an entity.
     */
    private String centroEstoque;

    /**
     * A boxed Double, so it stays null until set, and fractional quantities fit.
     */
    private Double quantidade;

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public String getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(String fornecedor) {
        this.fornecedor = fornecedor;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorUltPrecoCompra() {
        return valorUltPrecoCompra;
    }

    public void setValorUltPrecoCompra(Double valorUltPrecoCompra) {
        this.valorUltPrecoCompra = valorUltPrecoCompra;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public String getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(String centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }
}
