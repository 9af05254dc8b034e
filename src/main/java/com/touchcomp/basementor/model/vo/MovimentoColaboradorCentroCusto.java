/*
 * Maps one row of MOVIM_COLAB_CENTRO_CUSTO as a JPA entity: a Colaborador tied to a CentroCusto
 * from dataInicio to dataFinal for an Empresa. Each row may point to the movement before it
 * through movimentoAnterior, so rows form a backward chain within the same table. dataAtualizacao
 * is the @Version column for optimistic locking. equals, hashCode and toString rest on the
 * sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "MOVIM_COLAB_CENTRO_CUSTO")
public class MovimentoColaboradorCentroCusto implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 takes one sequence value per insert; identificador is null until the
     * entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MOVIM_COLAB_CENTRO_CUSTO")
    @SequenceGenerator(name = "GEN_MOVIM_COLAB_CENTRO_CUSTO", sequenceName = "GEN_MOVIM_COLAB_CENTRO_CUSTO", allocationSize = 1)
    @Column(name = "ID_MOVIM_COLAB_CENTRO_CUSTO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * Lazy like every association here; read it inside an open session or Hibernate throws
     * LazyInitializationException.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Hibernate sets a new timestamp on each update and rejects the update with an optimistic lock
     * exception if the row changed since it was loaded.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * dataFinal and dataInicio keep only the day. This class doesn't check that either is set or
     * that dataInicio comes before dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Self-reference to this same table; null ends the chain. Walking back with
     * getMovimentoAnterior loads one row per step, each lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_ANTERIOR")
    private MovimentoColaboradorCentroCusto movimentoAnterior;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public MovimentoColaboradorCentroCusto getMovimentoAnterior() {
        return movimentoAnterior;
    }

    public void setMovimentoAnterior(MovimentoColaboradorCentroCusto movimentoAnterior) {
        this.movimentoAnterior = movimentoAnterior;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the object equal only to the same instance, so two unsaved movements
        // never match.
        if (!(obj instanceof MovimentoColaboradorCentroCusto) || identificador == null) {
            return false;
        }
        return identificador.equals(((MovimentoColaboradorCentroCusto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id; the hash changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or "null" before the first insert.
        return String.valueOf(identificador);
    }
}
