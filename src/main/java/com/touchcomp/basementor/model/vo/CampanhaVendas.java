/*
 * Maps the CAMPANHA_VENDAS table to an entity with an active flag, a date range and a description,
 * guarded by an optimistic-lock version. Accessors only store and return values, and nothing here
 * checks that dataInicial comes before dataFinal.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CAMPANHA_VENDAS")
public class CampanhaVendas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CAMPANHA_VENDAS")
    @SequenceGenerator(name = "GEN_CAMPANHA_VENDAS", sequenceName = "GEN_CAMPANHA_VENDAS", allocationSize = 1)
    @Column(name = "ID_CAMPANHA_VENDAS")
    private Long identificador;

    /**
     * A Short code whose accepted values are not defined in this class.
     */
    private Short ativo;

    /**
     * Optimistic-lock version: the provider updates this timestamp on each update, and an update
     * that carries a stale value fails instead of overwriting newer data. Setting it by hand
     * changes which version the next update is checked against.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TIMESTAMP keeps the time of day, so a final date set to midnight does not cover later hours
     * of that day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataFinal;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInicial;

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Equal only to itself or to another instance with the same non-null id. Two unsaved instances
     * never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CampanhaVendas) || identificador == null) {
            return false;
        }
        return identificador.equals(((CampanhaVendas) obj).getIdentificador());
    }

    /**
     * Returns 0 until the id is assigned and the id's hash afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao as stored, so it is null when no description has been set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
