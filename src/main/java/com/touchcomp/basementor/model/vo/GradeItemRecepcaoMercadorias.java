/*
 * Maps one GRADE_ITEM_RECEPCAO_MERCA row holding two quantities, quantidade and quantidadeForn,
 * and a lazy link to a GradeItemOrdemCompra. The link is a plain foreign key that
 * GradeItemOrdemCompra's own reference back does not mirror. Identity follows identificador only.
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
@Table(name = "GRADE_ITEM_RECEPCAO_MERCA")
public class GradeItemRecepcaoMercadorias implements InterfaceVO, Serializable {

    /**
     * Sequence with allocationSize 1; the id is null until insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_ITEM_RECEPCAO_MERCA")
    @SequenceGenerator(name = "GEN_GRADE_ITEM_RECEPCAO_MERCA", sequenceName = "GEN_GRADE_ITEM_RECEPCAO_MERCA", allocationSize = 1)
    @Column(name = "ID_GRADE_ITEM_RECEPCAO_MERCA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_ORDEM_COMPRA")
    private GradeItemOrdemCompra gradeItemOrdemCompra;

    private Double quantidade;

    /**
     * Kept separately from quantidade; this class never compares or derives one from the other.
     */
    private Double quantidadeForn;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeItemOrdemCompra getGradeItemOrdemCompra() {
        return gradeItemOrdemCompra;
    }

    public void setGradeItemOrdemCompra(GradeItemOrdemCompra gradeItemOrdemCompra) {
        this.gradeItemOrdemCompra = gradeItemOrdemCompra;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeForn() {
        return quantidadeForn;
    }

    public void setQuantidadeForn(Double quantidadeForn) {
        this.quantidadeForn = quantidadeForn;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null id: only the same reference is equal.
        if (!(obj instanceof GradeItemRecepcaoMercadorias) || identificador == null) {
            return false;
        }
        // Compares through the getter, so ids 12 and 12 give true even if the other object is a
        // lazy proxy.
        return identificador.equals(((GradeItemRecepcaoMercadorias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
