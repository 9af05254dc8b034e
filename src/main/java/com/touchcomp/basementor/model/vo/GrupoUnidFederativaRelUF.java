/*
 * Maps rows of GRUPO_UNID_FEDER_REL_UF. Each row pairs one UnidadeFederativa with one
 * GrupoUnidFederativaRel through two lazily loaded foreign keys. Identity depends only on the
 * sequence-generated identificador, which equals, hashCode and toString all read.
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
@Table(name = "GRUPO_UNID_FEDER_REL_UF")
public class GrupoUnidFederativaRelUF implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 the provider takes one sequence value per insert, so the id stays null
     * until the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_UNID_FEDER_REL_UF")
    @SequenceGenerator(name = "GEN_GRUPO_UNID_FEDER_REL_UF", sequenceName = "GEN_GRUPO_UNID_FEDER_REL_UF", allocationSize = 1)
    @Column(name = "ID_GRUPO_UNID_FEDER_REL_UF")
    private Long identificador;

    /**
     * Lazy, so the UnidadeFederativa is loaded on first access rather than together with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
    private UnidadeFederativa unidadeFederativa;

    /**
     * Also lazy. This is the group end of the pairing.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_UNID_FEDERATIVA_REL")
    private GrupoUnidFederativaRel grupoUnidFederativaRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public GrupoUnidFederativaRel getGrupoUnidFederativaRel() {
        return grupoUnidFederativaRel;
    }

    public void setGrupoUnidFederativaRel(GrupoUnidFederativaRel grupoUnidFederativaRel) {
        this.grupoUnidFederativaRel = grupoUnidFederativaRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself. Otherwise the ids are compared, and
        // the other id is read through its getter so lazy proxies of this class also match.
        if (!(obj instanceof GrupoUnidFederativaRelUF) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoUnidFederativaRelUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the id's own hash once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // For example, id 42 gives "42", and an unsaved row gives the text "null".
        return String.valueOf(identificador);
    }
}
