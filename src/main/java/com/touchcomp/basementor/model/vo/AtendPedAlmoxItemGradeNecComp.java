/*
 * Maps table ATE_PED_ALM_ITE_GRA_NEC_COM to a JPA entity whose only data besides its sequence id
 * is a lazy reference to one AtendPedidoAlmoxItemGrade, through column
 * ID_ATEND_PEDID_ALMOX_ITEM_GRADE. AtendPedidoAlmoxItemGrade holds no collection of these rows, so
 * the link can be followed only from this side. Equality, hashing and the text form all come from
 * the id alone.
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
@Table(name = "ATE_PED_ALM_ITE_GRA_NEC_COM")
public class AtendPedAlmoxItemGradeNecComp implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ATE_PED_ALM_ITE_GRA_NEC_COM")
    @SequenceGenerator(name = "GEN_ATE_PED_ALM_ITE_GRA_NEC_COM", sequenceName = "GEN_ATE_PED_ALM_ITE_GRA_NEC_COM", allocationSize = 1)
    @Column(name = "ID_ATE_PED_ALM_ITE_GRA_NEC_COM")
    private Long identificador;

    /**
     * Many rows here may point at the same AtendPedidoAlmoxItemGrade. Neither side declares a
     * cascade, so deleting that row is not carried over to them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATEND_PEDID_ALMOX_ITEM_GRADE")
    private AtendPedidoAlmoxItemGrade atendPedidoAlmoxItemGrade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtendPedidoAlmoxItemGrade getAtendPedidoAlmoxItemGrade() {
        return atendPedidoAlmoxItemGrade;
    }

    public void setAtendPedidoAlmoxItemGrade(AtendPedidoAlmoxItemGrade atendPedidoAlmoxItemGrade) {
        this.atendPedidoAlmoxItemGrade = atendPedidoAlmoxItemGrade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes every comparison with another object false.
        if (!(obj instanceof AtendPedAlmoxItemGradeNecComp) || identificador == null) {
            return false;
        }
        return identificador.equals(((AtendPedAlmoxItemGradeNecComp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
