/*
 * Adds to the inherited SaldoContaAno state the account's code, id, description and nature code,
 * an Integer marca and a Double saldoAtual. It has no logic of its own, and every added field is
 * filled through its setter.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.SaldoContaAno;

/**
 * O saldo de uma conta calculado dos lancamentos; os arquivos Sped o leem tambem como SaldoContaAno.
 */
public class SaldoContaContabil extends SaldoContaAno {

    private Object codigoNatPlanoConta;

    /**
     * The only String-typed account field; the id, description and nature code are Object, so
     * readers cast them.
     */
    private String codigoPlanoConta;

    private Object descricaoPlanoConta;

    private Object idPlanoConta;

    /**
     * A boxed Integer, so it stays null until set.
     */
    private Integer marca;

    /**
     * Set directly; nothing in this class computes it from the other fields.
     */
    private Double saldoAtual;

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

    public Double getSaldoAtual() {
        return saldoAtual;
    }

    public void setSaldoAtual(Double saldoAtual) {
        this.saldoAtual = saldoAtual;
    }
}
