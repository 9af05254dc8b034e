/*
 * Maps one GRADE_ITEM_ORDEM_COMPRA row: a quantity for a GradeCor within an ItemOrdemCompra, plus
 * a lazy link to a GradeItemRecepcaoMercadorias. That link and the reverse link held by
 * GradeItemRecepcaoMercadorias are separate foreign keys, neither mapped by the other, so both
 * sides must be set to connect the two in both directions. Equality and hash follow identificador
 * only.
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
@Table(name = "GRADE_ITEM_ORDEM_COMPRA")
public class GradeItemOrdemCompra implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert; the id is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_ITEM_ORDEM_COMPRA")
    @SequenceGenerator(name = "GEN_GRADE_ITEM_ORDEM_COMPRA", sequenceName = "GEN_GRADE_ITEM_ORDEM_COMPRA", allocationSize = 1)
    @Column(name = "ID_GRADE_ITEM_ORDEM_COMPRA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_ORDEM_COMPRA")
    private ItemOrdemCompra itemOrdemCompra;

    private Double quantidade;

    /**
     * Own column ID_GRADE_ITEM_RECEPCAO_MERCA; setting it does not update the reception row's
     * ID_GRADE_ITEM_ORDEM_COMPRA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_RECEPCAO_MERCA")
    private GradeItemRecepcaoMercadorias gradeItemRecepcaoMercadorias;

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

    public ItemOrdemCompra getItemOrdemCompra() {
        return itemOrdemCompra;
    }

    public void setItemOrdemCompra(ItemOrdemCompra itemOrdemCompra) {
        this.itemOrdemCompra = itemOrdemCompra;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public GradeItemRecepcaoMercadorias getGradeItemRecepcaoMercadorias() {
        return gradeItemRecepcaoMercadorias;
    }

    public void setGradeItemRecepcaoMercadorias(GradeItemRecepcaoMercadorias gradeItemRecepcaoMercadorias) {
        this.gradeItemRecepcaoMercadorias = gradeItemRecepcaoMercadorias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id only the same reference is equal.
        if (!(obj instanceof GradeItemOrdemCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((GradeItemOrdemCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id, so the hash moves when the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Text form is just the id.
        return String.valueOf(identificador);
    }
}
