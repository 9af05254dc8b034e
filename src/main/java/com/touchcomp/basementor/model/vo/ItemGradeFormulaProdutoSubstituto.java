/*
 * Maps one substitute row of ITEM_GRAD_FORMU_PRODU_SUBST: a reference code, a lazy GradeCor link
 * and a Double indice, keyed by a sequence-assigned id. Its link to the parent is the
 * ID_ITEM_GRADE_FORMULA_PRODUTO column, written through the owning list in
 * ItemGradeFormulaProduto, so this class has no field pointing back to its parent.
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
@Table(name = "ITEM_GRAD_FORMU_PRODU_SUBST")
public class ItemGradeFormulaProdutoSubstituto implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence call per insert; identificador is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_GRAD_FORMU_PRODU_SUBST")
    @SequenceGenerator(name = "GEN_ITEM_GRAD_FORMU_PRODU_SUBST", sequenceName = "GEN_ITEM_GRAD_FORMU_PRODU_SUBST", allocationSize = 1)
    @Column(name = "ID_ITEM_GRAD_FORMU_PRODU_SUBST")
    private Long identificador;

    @Column(length = 100)
    private String codReferencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Declared as Double, unlike the Short indice in ItemGradeFormulaProduto, so values do not
     * move between the two without conversion.
     */
    private Double indice;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodReferencia() {
        return codReferencia;
    }

    public void setCodReferencia(String codReferencia) {
        this.codReferencia = codReferencia;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getIndice() {
        return indice;
    }

    public void setIndice(Double indice) {
        this.indice = indice;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id equals nothing but the same instance; otherwise the ids decide, so id 7 equals
        // any other loaded copy with id 7.
        if (!(obj instanceof ItemGradeFormulaProdutoSubstituto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemGradeFormulaProdutoSubstituto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, the id's hash once persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
