/*
 * Wraps a single lazy reference to a Nodo under its own sequence-generated id in
 * BUSINESS_INTELLIGENCE_NODO. Rows are owned by a parameter block, which stores its id in each row
 * and deletes rows dropped from its node list. Operations on this row are not cascaded to the
 * referenced Nodo.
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
@Table(name = "BUSINESS_INTELLIGENCE_NODO")
public class BusinessIntelligenceNodo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BUSINESS_INTELLIGENCE_NODO")
    @SequenceGenerator(name = "GEN_BUSINESS_INTELLIGENCE_NODO", sequenceName = "GEN_BUSINESS_INTELLIGENCE_NODO", allocationSize = 1)
    @Column(name = "ID_BUSINESS_INTELLIGENCE_NODO")
    private Long identificador;

    /**
     * Lazy, so the Nodo is fetched only on first access, which requires an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparison is by id alone, so two wrappers of the same Nodo that have different ids are
        // not equal.
        if (!(obj instanceof BusinessIntelligenceNodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((BusinessIntelligenceNodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, giving "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
