/*
 * Maps ESTOQUE_TERCEIROS_MAE, a row that can point to a GradeItemNotaFiscalPropria and to a
 * GradeItemNotaTerceiros. Both links are lazy and have no cascade. EstoqueTerceiros holds this row
 * through a cascading one-to-one, so the row's lifecycle follows that owner. Equality rests on the
 * sequence id.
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
@Table(name = "ESTOQUE_TERCEIROS_MAE")
public class EstoqueTerceirosMae implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESTOQUE_TERCEIROS_MAE")
    @SequenceGenerator(name = "GEN_ESTOQUE_TERCEIROS_MAE", sequenceName = "GEN_ESTOQUE_TERCEIROS_MAE", allocationSize = 1)
    @Column(name = "ID_ESTOQUE_TERCEIROS_MAE")
    private Long identificador;

    /**
     * Both links are nullable foreign keys, and nothing here requires either one to be set. Any
     * target that is set must already be saved, because there is no cascade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_NOTA_PROPRIA")
    private GradeItemNotaFiscalPropria gradeItemNotaPropria;

    /**
     * Loaded on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_NOTA_TERCEIROS")
    private GradeItemNotaTerceiros gradeItemNotaTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeItemNotaFiscalPropria getGradeItemNotaPropria() {
        return gradeItemNotaPropria;
    }

    public void setGradeItemNotaPropria(GradeItemNotaFiscalPropria gradeItemNotaPropria) {
        this.gradeItemNotaPropria = gradeItemNotaPropria;
    }

    public GradeItemNotaTerceiros getGradeItemNotaTerceiros() {
        return gradeItemNotaTerceiros;
    }

    public void setGradeItemNotaTerceiros(GradeItemNotaTerceiros gradeItemNotaTerceiros) {
        this.gradeItemNotaTerceiros = gradeItemNotaTerceiros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also rejects null, so equals(null) is false.
        if (!(obj instanceof EstoqueTerceirosMae) || identificador == null) {
            return false;
        }
        return identificador.equals(((EstoqueTerceirosMae) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for an unsaved row and changes after the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
