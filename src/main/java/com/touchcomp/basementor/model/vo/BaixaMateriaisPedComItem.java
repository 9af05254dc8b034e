/*
 * Maps BAIXA_MATER_PED_COM_ITEM, one line of a BaixaMateriaisPedCom holding a quantity for a
 * GradeCor and a GradeFormulaProduto. This class owns the foreign key to its header: the header's
 * itens list is mapped by the baixaMateriaisPedCom field, so the link is written from here.
 * Equality and hashing use the generated id.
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
 * The table and sequence names are shorter than the class name, so SQL must use
 * BAIXA_MATER_PED_COM_ITEM.
 */
@Entity
@Table(name = "BAIXA_MATER_PED_COM_ITEM")
public class BaixaMateriaisPedComItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BAIXA_MATER_PED_COM_ITEM")
    @SequenceGenerator(name = "GEN_BAIXA_MATER_PED_COM_ITEM", sequenceName = "GEN_BAIXA_MATER_PED_COM_ITEM", allocationSize = 1)
    @Column(name = "ID_BAIXA_MATER_PED_COM_ITEM")
    private Long identificador;

    /**
     * Both grade references are lazy and optional in the mapping, so either may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * Must be set to the header whose itens list contains this line. Otherwise the cascade from
     * the header saves the row with no header link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BAIXA_MATERIAIS_PED_COM")
    private BaixaMateriaisPedCom baixaMateriaisPedCom;

    /** Quantity of the grade sold in the period (its items not cancelled). */
    @Column(name = "QUANTIDADE")
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public BaixaMateriaisPedCom getBaixaMateriaisPedCom() {
        return baixaMateriaisPedCom;
    }

    public void setBaixaMateriaisPedCom(BaixaMateriaisPedCom baixaMateriaisPedCom) {
        this.baixaMateriaisPedCom = baixaMateriaisPedCom;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // While the id is null, only the same instance matches.
        if (!(obj instanceof BaixaMateriaisPedComItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((BaixaMateriaisPedComItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id rather than the quantity or the grades.
        return String.valueOf(identificador);
    }
}
