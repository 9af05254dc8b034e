/*
 * Holds one stock balance as a plain mutable object: the stock centre, company, colour grade,
 * manufacturing lot and product it belongs to, with its quantity, value, average value, date and
 * inbound and outbound quantities. Nothing is computed or checked here. Each setter stores what it
 * is given and each getter returns it unchanged, so any link between the numbers is kept by
 * whoever fills the object.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.Date;

public class SaldoEstoqueGeral {

    private CentroEstoque centroEstoque;

    private Empresa empresa;

    private GradeCor gradeCor;

    private LoteFabricacao loteFabricacao;

    private Produto produto;

    /**
     * Boxed Double, null until set, so callers that unbox it must check for null first; the same
     * holds for every numeric field in this class.
     */
    private Double quantidade;

    private Double valor;

    private Double valorMedio;

    /**
     * The setter keeps the Date reference it receives, so later changes the caller makes to that
     * Date show through here as well.
     */
    private Date dataSaldo;

    /**
     * Stored apart from quantidade and quantidadeSaida; no code in this class derives any of these
     * from the others.
     */
    private Double quantidadeEntrada;

    private Double quantidadeSaida;

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorMedio() {
        return valorMedio;
    }

    public void setValorMedio(Double valorMedio) {
        this.valorMedio = valorMedio;
    }

    public Date getDataSaldo() {
        return dataSaldo;
    }

    public void setDataSaldo(Date dataSaldo) {
        this.dataSaldo = dataSaldo;
    }

    public Double getQuantidadeEntrada() {
        return quantidadeEntrada;
    }

    public void setQuantidadeEntrada(Double quantidadeEntrada) {
        this.quantidadeEntrada = quantidadeEntrada;
    }

    public Double getQuantidadeSaida() {
        return quantidadeSaida;
    }

    public void setQuantidadeSaida(Double quantidadeSaida) {
        this.quantidadeSaida = quantidadeSaida;
    }
}
