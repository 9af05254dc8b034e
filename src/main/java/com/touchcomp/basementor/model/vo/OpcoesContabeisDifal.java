/*
 * Persists one row of OPCOES_CONTABEIS_DIFAL that ties a Short day value to a person, a chart
 * account, a managerial account and a federative unit, under a parent OpcoesContabeis row. Every
 * association is a lazy many-to-one foreign key held in this row. The accessors only pass
 * references in and out. Identity rests only on the sequence-assigned identificador, which equals,
 * hashCode and toString all read.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OPCOES_CONTABEIS_DIFAL")
public class OpcoesContabeisDifal implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_OPCOES_CONTABEIS_DIFAL. With allocationSize 1 no block
     * of ids is reserved in memory, so the stored id is the sequence's next value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_CONTABEIS_DIFAL")
    @SequenceGenerator(name = "GEN_OPCOES_CONTABEIS_DIFAL", sequenceName = "GEN_OPCOES_CONTABEIS_DIFAL", allocationSize = 1)
    @Column(name = "ID_OPCOES_CONTABEIS_DIFAL")
    private Long identificador;

    private Short diaDifal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_GERENCIAL")
    private PlanoContaGerencial planoGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF")
    private UnidadeFederativa uf;

    /**
     * Foreign key to the parent options row. Being lazy, the parent is fetched on first access,
     * and that needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_CONTABEIS")
    private OpcoesContabeis opcoesContabeis;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDiaDifal() {
        return diaDifal;
    }

    public void setDiaDifal(Short diaDifal) {
        this.diaDifal = diaDifal;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoGerencial() {
        return planoGerencial;
    }

    public void setPlanoGerencial(PlanoContaGerencial planoGerencial) {
        this.planoGerencial = planoGerencial;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public OpcoesContabeis getOpcoesContabeis() {
        return opcoesContabeis;
    }

    public void setOpcoesContabeis(OpcoesContabeis opcoesContabeis) {
        this.opcoesContabeis = opcoesContabeis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two distinct instances with a null identificador are never equal, so unsaved rows
        // compare by reference only. instanceof also accepts subclasses.
        if (!(obj instanceof OpcoesContabeisDifal) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesContabeisDifal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, and the hash changes once the sequence assigns
        // one. An instance put in a hash set before persisting is therefore not found there
        // afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
