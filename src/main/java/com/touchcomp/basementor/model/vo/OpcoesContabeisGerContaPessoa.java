/*
 * Holds, per parent OpcoesContabeis row, ten separate lazy references to PlanoConta, one for each
 * party role named by its field. Each reference has its own foreign-key column, so one account may
 * serve several roles and any role may be left empty. The table and sequence names are abbreviated
 * forms, while the entity keeps the full class name. The accessors only store and return
 * references, and equality rests on identificador alone.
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
@Table(name = "OPCOE_CONTA_GER_CONTA_PESSO")
public class OpcoesContabeisGerContaPessoa implements InterfaceVO, Serializable {

    /**
     * GEN_OPCOE_CONTA_GER_CONTA_PESSO hands out one id per insert with allocationSize 1. The name
     * must match the database object exactly, abbreviation included.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOE_CONTA_GER_CONTA_PESSO")
    @SequenceGenerator(name = "GEN_OPCOE_CONTA_GER_CONTA_PESSO", sequenceName = "GEN_OPCOE_CONTA_GER_CONTA_PESSO", allocationSize = 1)
    @Column(name = "ID_OPCOE_CONTA_GER_CONTA_PESSO")
    private Long identificador;

    /**
     * Typed with the simple name PlanoConta while the other nine use the fully qualified name.
     * Both resolve to the same class because it sits in this package, so all ten fields accept the
     * same objects.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_ANTECIP_CLIENTE")
    private PlanoConta planoAntecipCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_ANTECIP_FORNECEDOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoAntecipFornecedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CLIENTE")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_COOPERADO")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaCooperado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_FORNECEDOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaFornecedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_INST_FINANCEIRA")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaInstFinanceira;

    /**
     * The column ID_PLANO_CONTA_MOTORISA is given explicitly, so renaming the field alone does not
     * change the column it maps to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_MOTORISA")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaMotorisa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_REPRESENTANTE")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaRepresentante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_TOMADOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaTomador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_TRANSPORTADOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaTransportador;

    /**
     * Foreign key to the owning options row. Being lazy, it loads on first access, which needs an
     * open persistence context.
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

    /**
     * Getters and setters do no copying or checking. Setting a role to null clears its foreign key
     * when the entity is next flushed.
     */
    public PlanoConta getPlanoAntecipCliente() {
        return planoAntecipCliente;
    }

    public void setPlanoAntecipCliente(PlanoConta planoAntecipCliente) {
        this.planoAntecipCliente = planoAntecipCliente;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoAntecipFornecedor() {
        return planoAntecipFornecedor;
    }

    public void setPlanoAntecipFornecedor(com.touchcomp.basementor.model.vo.PlanoConta planoAntecipFornecedor) {
        this.planoAntecipFornecedor = planoAntecipFornecedor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaCliente() {
        return planoContaCliente;
    }

    public void setPlanoContaCliente(com.touchcomp.basementor.model.vo.PlanoConta planoContaCliente) {
        this.planoContaCliente = planoContaCliente;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaCooperado() {
        return planoContaCooperado;
    }

    public void setPlanoContaCooperado(com.touchcomp.basementor.model.vo.PlanoConta planoContaCooperado) {
        this.planoContaCooperado = planoContaCooperado;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaFornecedor() {
        return planoContaFornecedor;
    }

    public void setPlanoContaFornecedor(com.touchcomp.basementor.model.vo.PlanoConta planoContaFornecedor) {
        this.planoContaFornecedor = planoContaFornecedor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaInstFinanceira() {
        return planoContaInstFinanceira;
    }

    public void setPlanoContaInstFinanceira(com.touchcomp.basementor.model.vo.PlanoConta planoContaInstFinanceira) {
        this.planoContaInstFinanceira = planoContaInstFinanceira;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaMotorisa() {
        return planoContaMotorisa;
    }

    public void setPlanoContaMotorisa(com.touchcomp.basementor.model.vo.PlanoConta planoContaMotorisa) {
        this.planoContaMotorisa = planoContaMotorisa;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaRepresentante() {
        return planoContaRepresentante;
    }

    public void setPlanoContaRepresentante(com.touchcomp.basementor.model.vo.PlanoConta planoContaRepresentante) {
        this.planoContaRepresentante = planoContaRepresentante;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaTomador() {
        return planoContaTomador;
    }

    public void setPlanoContaTomador(com.touchcomp.basementor.model.vo.PlanoConta planoContaTomador) {
        this.planoContaTomador = planoContaTomador;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaTransportador() {
        return planoContaTransportador;
    }

    public void setPlanoContaTransportador(com.touchcomp.basementor.model.vo.PlanoConta planoContaTransportador) {
        this.planoContaTransportador = planoContaTransportador;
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
        // A null identificador makes every comparison false except with itself, so two unsaved
        // instances never merge in a Set even if all ten accounts match.
        if (!(obj instanceof OpcoesContabeisGerContaPessoa) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesContabeisGerContaPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before persisting and the id's hash after, so unsaved instances kept in
        // hash-based collections are not found there once saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or the string "null" when unsaved, since String.valueOf of a
        // null reference gives that.
        return String.valueOf(identificador);
    }
}
