/*
 * Holds a BusinessIntelligence reference alongside its own description, identifier, number and
 * observation, all filled through setters.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;

public class BusinessIntelligenceTemp {

    /**
     * Like every field here, it starts null, because neither constructor assigns anything.
     */
    private BusinessIntelligence businessIntelligence;

    private String descricao;

    private Long identificador;

    private Long numeroBI;

    private String observacao;

    /**
     * There is no no-argument constructor, so each instance is built through this one or the one
     * below.
     */
    public BusinessIntelligenceTemp(Object obj, Boolean valor) {
    }

    public BusinessIntelligenceTemp(Boolean valor) {
    }

    /**
     * Returns whatever the setter stored, or null if it was never called.
     */
    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getNumeroBI() {
        return numeroBI;
    }

    public void setNumeroBI(Long numeroBI) {
        this.numeroBI = numeroBI;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}
