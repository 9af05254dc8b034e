/*
 * Maps one row of GRADE_ALTER_ESTOQUE_PROPRIO, which joins a GradeItemNotaFiscalPropria to an
 * AlteracaoEstoqueProprio by two lazy foreign keys. Only the first link cascades Hibernate's save
 * and update, so saving this row also saves or updates that grade item, while the
 * AlteracaoEstoqueProprio must already be stored. Identity rests on the generated id alone.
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
@Table(name = "GRADE_ALTER_ESTOQUE_PROPRIO")
public class GradeAlteracaoEstoqueProprio implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_ALTER_ESTOQUE_PROPRIO")
    @SequenceGenerator(name = "GEN_GRADE_ALTER_ESTOQUE_PROPRIO", sequenceName = "GEN_GRADE_ALTER_ESTOQUE_PROPRIO", allocationSize = 1)
    @Column(name = "ID_GRADE_ALTER_ESTOQUE_PROPRIO")
    private Long identificador;

    /**
     * The Hibernate SAVE_UPDATE cascade carries save and update from this row to the referenced
     * grade item, so a new grade item need not be saved separately first.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_GRADE_ITEM_NOTA_PROPRIA")
    private GradeItemNotaFiscalPropria gradeItemNotaPropria;

    /**
     * This link has no cascade, so the AlteracaoEstoqueProprio must be persistent before this row
     * is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ALTERACAO_ESTOQUE_PROPRIO")
    private AlteracaoEstoqueProprio alteracaoEstoqueProprio;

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

    public AlteracaoEstoqueProprio getAlteracaoEstoqueProprio() {
        return alteracaoEstoqueProprio;
    }

    public void setAlteracaoEstoqueProprio(AlteracaoEstoqueProprio alteracaoEstoqueProprio) {
        this.alteracaoEstoqueProprio = alteracaoEstoqueProprio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows equal only themselves; a saved row matches any instance, proxy included,
        // with the same id.
        if (!(obj instanceof GradeAlteracaoEstoqueProprio) || identificador == null) {
            return false;
        }
        return identificador.equals(((GradeAlteracaoEstoqueProprio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before the id is assigned, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text null before persisting.
        return String.valueOf(identificador);
    }
}
