/*
 * Persists a named group of cities through GrupoCidadesCidade rows. Each of those rows points back
 * through its grupoCidades field, which owns the join column. Persist, merge, remove and refresh
 * cascade from the group to its rows, and rows removed from the list are deleted. A version
 * timestamp gives the group optimistic locking, so concurrent edits of the same group cannot
 * silently overwrite each other. Equality and hashing use the id alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "GRUPO_CIDADES")
public class GrupoCidades implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CIDADES")
    @SequenceGenerator(name = "GEN_GRUPO_CIDADES", sequenceName = "GEN_GRUPO_CIDADES", allocationSize = 1)
    @Column(name = "ID_GRUPO_CIDADES")
    private Long identificador;

    /**
     * Adding a GrupoCidadesCidade here only takes effect in the database if its setGrupoCidades
     * also points at this group, since mappedBy hands the foreign key to that side.
     */
    @OneToMany(mappedBy = "grupoCidades", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoCidadesCidade> cidades = new ArrayList<>();

    /**
     * Version field: the provider replaces the timestamp on every update and rejects an update
     * whose loaded value no longer matches the row, throwing an optimistic lock exception instead
     * of overwriting a newer change.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<GrupoCidadesCidade> getCidades() {
        return cidades;
    }

    public void setCidades(List<GrupoCidadesCidade> cidades) {
        this.cidades = cidades;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Changing this by hand alters the version the provider compares, so a wrong value makes the
     * next update fail as if another session had changed the row.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved groups are equal only to themselves because the id is their sole identity.
        if (!(obj instanceof GrupoCidades) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoCidades) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description as stored, null until set.
        return descricao;
    }
}
