/*
 * Maps ITEM_RECEPCAO_MERCADORIAS as a JPA entity that links one ItemOrdemCompra to a list of
 * GradeItemRecepcaoMercadorias children. The children's life cycle is bound to this item through
 * cascading and orphan removal. Identity follows the sequence-generated identificador.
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
@Table(name = "ITEM_RECEPCAO_MERCADORIAS")
public class ItemRecepcaoMercadorias implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_RECEPCAO_MERCADORIAS")
    @SequenceGenerator(name = "GEN_ITEM_RECEPCAO_MERCADORIAS", sequenceName = "GEN_ITEM_RECEPCAO_MERCADORIAS", allocationSize = 1)
    @Column(name = "ID_ITEM_RECEPCAO_MERCADORIAS")
    private Long identificador;

    /**
     * One-to-many with the foreign key ID_ITEM_RECEPCAO_MERCADORIAS in the child table.
     * CascadeType.ALL saves and deletes the children with this item, and orphanRemoval deletes a
     * child row once it leaves the list. The list starts as an empty ArrayList, so a new item can
     * be filled without a null check.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_RECEPCAO_MERCADORIAS")
    private List<GradeItemRecepcaoMercadorias> gradeItemRecMercadorias = new ArrayList<>();

    /**
     * Lazy ItemOrdemCompra in ID_ITEM_ORDEM_COMPRA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_ORDEM_COMPRA")
    private ItemOrdemCompra itemOrdemCompra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the mapped list itself, so adding or removing through it changes what is persisted.
     */
    public List<GradeItemRecepcaoMercadorias> getGradeItemRecMercadorias() {
        return gradeItemRecMercadorias;
    }

    /**
     * Replaces the list reference; passing null makes the getter return null.
     */
    public void setGradeItemRecMercadorias(List<GradeItemRecepcaoMercadorias> gradeItemRecMercadorias) {
        this.gradeItemRecMercadorias = gradeItemRecMercadorias;
    }

    public ItemOrdemCompra getItemOrdemCompra() {
        return itemOrdemCompra;
    }

    public void setItemOrdemCompra(ItemOrdemCompra itemOrdemCompra) {
        this.itemOrdemCompra = itemOrdemCompra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemRecepcaoMercadorias) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemRecepcaoMercadorias) obj).getIdentificador());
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
