/*
 * Persists a goal row in META_CONTROLE_GERENCIAL, keyed by sequence GEN_META_CONTROLE_GERENCIAL
 * and linked lazily to an IndiceGerencial through ID_INDICE_GERENCIAL. Equality, hashing and
 * toString depend on the key alone.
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
@Table(name = "META_CONTROLE_GERENCIAL")
public class MetaControleGerencial implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert asks the sequence for the next value, so keys are handed
     * out one at a time.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_META_CONTROLE_GERENCIAL")
    @SequenceGenerator(name = "GEN_META_CONTROLE_GERENCIAL", sequenceName = "GEN_META_CONTROLE_GERENCIAL", allocationSize = 1)
    @Column(name = "ID_META_CONTROLE_GERENCIAL")
    private Long identificador;

    /**
     * The management index the goal is set for: the screens list an index's goals by it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INDICE_GERENCIAL")
    private IndiceGerencial indiceGerencial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the lazily loaded IndiceGerencial. Reading its fields outside an open persistence
     * context may fail.
     */
    public IndiceGerencial getIndiceGerencial() {
        return indiceGerencial;
    }

    public void setIndiceGerencial(IndiceGerencial indiceGerencial) {
        this.indiceGerencial = indiceGerencial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A goal with a null key is unsaved and equals only itself. Saved goals with the same key,
        // such as two loads of key 5, are equal.
        if (!(obj instanceof MetaControleGerencial) || identificador == null) {
            return false;
        }
        return identificador.equals(((MetaControleGerencial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
