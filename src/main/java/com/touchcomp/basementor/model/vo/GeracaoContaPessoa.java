/*
 * JPA entity for the GERACAO_CONTA_PESSOA table. Each row links a Pessoa to a PlanoConta through
 * two lazily loaded foreign keys. Identity comes from a database sequence, and a version timestamp
 * guards concurrent updates. equals, hashCode and toString all depend only on that generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "GERACAO_CONTA_PESSOA")
public class GeracaoContaPessoa implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider draw one sequence value for each insert instead of
     * reserving a block in memory, so every persist reads the sequence once.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GERACAO_CONTA_PESSOA")
    @SequenceGenerator(name = "GEN_GERACAO_CONTA_PESSOA", sequenceName = "GEN_GERACAO_CONTA_PESSOA", allocationSize = 1)
    @Column(name = "ID_GERACAO_CONTA_PESSOA")
    private Long identificador;

    /**
     * JPA sets this timestamp on each update and adds it to the update's WHERE clause. Saving a
     * copy whose value is older than the row's fails with an optimistic lock error instead of
     * silently overwriting the newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Lazy fetch loads the Pessoa only on first access, which needs an open persistence context;
     * reading it from a detached instance can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_COOPERADO")
    private PlanoConta planoContaCooperado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoContaCooperado() {
        return planoContaCooperado;
    }

    public void setPlanoContaCooperado(PlanoConta planoContaCooperado) {
        this.planoContaCooperado = planoContaCooperado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals nothing but itself by reference, so two new rows
        // with identical fields stay distinct.
        if (!(obj instanceof GeracaoContaPessoa) || identificador == null) {
            return false;
        }
        return identificador.equals(((GeracaoContaPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes once the sequence assigns
        // one. An instance put in a hash set before persist is then not found by hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
