/*
 * Maps ITEM_SIMULACAO_COT_VENDAS as a JPA entity that hangs off a GradeItemCotVendas and owns a
 * list of ItemCelulaCotVendas. The list is a unidirectional one-to-many whose foreign key lives in
 * the child table. Cascade ALL and orphan removal make saving or deleting this row carry through
 * to its cells. Identity rests only on the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_SIMULACAO_COT_VENDAS")
public class ItemSimulacaoCotVendas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_SIMULACAO_COT_VENDAS")
    @SequenceGenerator(name = "GEN_ITEM_SIMULACAO_COT_VENDAS", sequenceName = "GEN_ITEM_SIMULACAO_COT_VENDAS", allocationSize = 1)
    @Column(name = "ID_ITEM_SIMULACAO_COT_VENDAS")
    private Long identificador;

    /**
     * Lazy many-to-one. The GradeItemCotVendas is read on first use of the returned object.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_COT_VENDAS")
    private GradeItemCotVendas gradeItemCotVendas;

    /**
     * No mappedBy, so the ID_ITEM_SIMULACAO_COT_VENDAS column in the child table holds the link.
     * With orphanRemoval, a cell removed from this list is deleted on flush rather than just
     * unlinked.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_SIMULACAO_COT_VENDAS")
    private List<ItemCelulaCotVendas> itemCelulaCotVendas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeItemCotVendas getGradeItemCotVendas() {
        return gradeItemCotVendas;
    }

    public void setGradeItemCotVendas(GradeItemCotVendas gradeItemCotVendas) {
        this.gradeItemCotVendas = gradeItemCotVendas;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes what gets
     * persisted.
     */
    public List<ItemCelulaCotVendas> getItemCelulaCotVendas() {
        return itemCelulaCotVendas;
    }

    public void setItemCelulaCotVendas(List<ItemCelulaCotVendas> itemCelulaCotVendas) {
        this.itemCelulaCotVendas = itemCelulaCotVendas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key returns false, so new simulation items with equal cells never match each
        // other.
        if (!(obj instanceof ItemSimulacaoCotVendas) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemSimulacaoCotVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
