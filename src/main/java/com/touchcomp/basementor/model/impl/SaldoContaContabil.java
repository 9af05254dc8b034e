package com.touchcomp.basementor.model.impl;

public class SaldoContaContabil {

    private Object codigoNatPlanoConta;

    private String codigoPlanoConta;

    private Object descricaoPlanoConta;

    private Object idPlanoConta;

    private Integer marca;

    private Double saldoAnterior;

    private Double saldoAtual;

    private Double valorCredito;

    private Double valorDebito;

    public Object getCodigoNatPlanoConta() {
        return codigoNatPlanoConta;
    }

    public void setCodigoNatPlanoConta(Object codigoNatPlanoConta) {
        this.codigoNatPlanoConta = codigoNatPlanoConta;
    }

    public String getCodigoPlanoConta() {
        return codigoPlanoConta;
    }

    public void setCodigoPlanoConta(String codigoPlanoConta) {
        this.codigoPlanoConta = codigoPlanoConta;
    }

    public Object getDescricaoPlanoConta() {
        return descricaoPlanoConta;
    }

    public void setDescricaoPlanoConta(Object descricaoPlanoConta) {
        this.descricaoPlanoConta = descricaoPlanoConta;
    }

    public Object getIdPlanoConta() {
        return idPlanoConta;
    }

    public void setIdPlanoConta(Object idPlanoConta) {
        this.idPlanoConta = idPlanoConta;
    }

    public Integer getMarca() {
        return marca;
    }

    public void setMarca(Integer marca) {
        this.marca = marca;
    }

    public Double getSaldoAnterior() {
        return saldoAnterior;
    }

    public void setSaldoAnterior(Double saldoAnterior) {
        this.saldoAnterior = saldoAnterior;
    }

    public Double getSaldoAtual() {
        return saldoAtual;
    }

    public void setSaldoAtual(Double saldoAtual) {
        this.saldoAtual = saldoAtual;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getValorDebito() {
        return valorDebito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }
}
