/*
 * Persists a pairing of one chart account with one federative unit in OPCOES_CONTABEIS_GNREUF,
 * both as lazy foreign keys. Unlike OpcoesContabeisDifal, this class holds no link to a parent
 * OpcoesContabeis row or to a company. Equality, hash and text form all come from the sequence id.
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
@Table(name = "OPCOES_CONTABEIS_GNREUF")
public class OpcoesContabeisGNREUF implements InterfaceVO, Serializable {

    /**
     * One sequence value is taken per insert (allocationSize 1). identificador stays null until
     * the entity is persisted, which is the case equals guards against.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_CONTABEIS_GNREUF")
    @SequenceGenerator(name = "GEN_OPCOES_CONTABEIS_GNREUF", sequenceName = "GEN_OPCOES_CONTABEIS_GNREUF", allocationSize = 1)
    @Column(name = "ID_OPCOES_CONTABEIS_GNREUF")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    /**
     * The join column is ID_UNIDADE_FEDERATIVA, not ID_UF as in OPCOES_CONTABEIS_DIFAL, so queries
     * spanning both tables must use each table's own column name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
    private UnidadeFederativa unidadeFederativa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false whenever this id is null, even against an instance with identical fields,
        // so only saved rows carrying the same id match.
        if (!(obj instanceof OpcoesContabeisGNREUF) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesContabeisGNREUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
