/*
 * Persists one city in a GrupoCidades, with a Short ativo flag per link. The row carries both
 * foreign keys, ID_CIDADE and ID_GRUPO_CIDADES, and the grupoCidades field alone decides the group
 * in the database. Both references load lazily. Equality and hashing compare the generated id
 * only.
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
@Table(name = "GRUPO_CIDADES_CIDADE")
public class GrupoCidadesCidade implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 ties every insert to its own call on GEN_GRUPO_CIDADES_CIDADE.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CIDADES_CIDADE")
    @SequenceGenerator(name = "GEN_GRUPO_CIDADES_CIDADE", sequenceName = "GEN_GRUPO_CIDADES_CIDADE", allocationSize = 1)
    @Column(name = "ID_GRUPO_CIDADES_CIDADE")
    private Long identificador;

    /**
     * No column annotation, so it maps to a column named after the field with the provider's
     * default type for Short; it may be null.
     */
    private Short ativo;

    /**
     * The Cidade is loaded only when first accessed and needs an open persistence context at that
     * point.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CIDADE")
    private Cidade cidade;

    /**
     * Owning side of GrupoCidades.cidades; this value, not list membership, is what the foreign
     * key stores.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_CIDADES")
    private GrupoCidades grupoCidades;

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

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public GrupoCidades getGrupoCidades() {
        return grupoCidades;
    }

    public void setGrupoCidades(GrupoCidades grupoCidades) {
        this.grupoCidades = grupoCidades;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved links to the same city compare unequal because both ids are null.
        if (!(obj instanceof GrupoCidadesCidade) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoCidadesCidade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the id as text, or "null" for a link not yet saved.
        return String.valueOf(identificador);
    }
}
