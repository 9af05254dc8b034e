/*
 * Maps a row of MODELO_FISCAL_NCM that pairs a Short ativo flag with one lazily loaded Ncm. A
 * sequence-generated identifier also drives equality, hashing and the string form.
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

/**
 * An NCM the fiscal model applies to, active or not.
 */
@Entity
@Table(name = "MODELO_FISCAL_NCM")
public class ModeloFiscalNcm implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_FISCAL_NCM")
    @SequenceGenerator(name = "GEN_MODELO_FISCAL_NCM", sequenceName = "GEN_MODELO_FISCAL_NCM", allocationSize = 1)
    @Column(name = "ID_MODELO_FISCAL_NCM")
    private Long identificador;

    /**
     * A wrapper type, so it is null when never set and stored as SQL NULL.
     */
    private Short ativo;

    /**
     * Holds the ID_NCM foreign key. The Ncm itself is loaded only on first access, inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM")
    private Ncm ncm;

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

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With no identifier yet, the instance equals only itself, even if another instance points
        // at the same Ncm.
        if (!(obj instanceof ModeloFiscalNcm) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloFiscalNcm) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved, then follows the identifier.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier, or "null" before the entity is saved.
        return String.valueOf(identificador);
    }
}
