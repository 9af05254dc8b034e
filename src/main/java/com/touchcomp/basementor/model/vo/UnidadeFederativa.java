/*
 * Maps a row of table UF: a description, a sigla, codIbge, the owning Pais, a creation date and a
 * version timestamp. The @Version field gives optimistic locking, so the provider checks and
 * replaces that timestamp on each update. Two transactions editing the same row cannot both
 * succeed unnoticed. Identity is the sequence id, and the description is the display text.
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
@Table(name = "UF")
public class UnidadeFederativa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_UNIDADE_FEDERATIVA")
    @SequenceGenerator(name = "GEN_UNIDADE_FEDERATIVA", sequenceName = "GEN_UNIDADE_FEDERATIVA", allocationSize = 1)
    @Column(name = "ID_UF")
    private Long identificador;

    @Column(length = 100)
    private String codIbge;

    /**
     * Each update is written only if the stored value still matches this one, and the provider
     * then sets a new timestamp. A mismatch fails the update with an OptimisticLockException.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with both date and time. Nothing in this class fills it, so it stays null unless a
     * caller sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * Lazy many-to-one: several UF rows can point at one Pais, and it is loaded only when read.
     * The Pais is not cascaded, so it must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PAIS")
    private Pais pais;

    @Column(length = 100)
    private String sigla;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodIbge() {
        return codIbge;
    }

    public void setCodIbge(String codIbge) {
        this.codIbge = codIbge;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Pais getPais() {
        return pais;
    }

    public void setPais(Pais pais) {
        this.pais = pais;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the instance unequal to all but itself, and the hash is 0 until the id
        // is assigned.
        if (!(obj instanceof UnidadeFederativa) || identificador == null) {
            return false;
        }
        return identificador.equals(((UnidadeFederativa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao unchanged, which is null when unset.
        return descricao;
    }
}
