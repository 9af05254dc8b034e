/*
 * Maps the CANCELAMENTO_CTE table to an entity that links one cancellation record, identified by a
 * generated id, to a Cte through the lazy ID_CTE foreign key.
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
@Table(name = "CANCELAMENTO_CTE")
public class CancelamentoCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CANCELAMENTO_CTE")
    @SequenceGenerator(name = "GEN_CANCELAMENTO_CTE", sequenceName = "GEN_CANCELAMENTO_CTE", allocationSize = 1)
    @Column(name = "ID_CANCELAMENTO_CTE")
    private Long identificador;

    /**
     * Many-to-one, so several cancellation rows may reference the same Cte. It is loaded lazily on
     * first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    /**
     * Equal only to itself or to another instance with the same non-null id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelamentoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((CancelamentoCte) obj).getIdentificador());
    }

    /**
     * 0 until the id is assigned, then the id's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives "null" for an unsaved entity.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
