/*
 * Maps one row of ITEM_COMP_FRETE_REM_DEST: a ComponenteFrete together with a list of
 * ValorTpConjTranspCompFrete rows that belong to it. The list is unidirectional, joined by a
 * column on the child table, and cascades every operation with orphan removal. Saving or deleting
 * this item therefore saves or deletes its values. Equality rests on the sequence-generated
 * identificador.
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
@Table(name = "ITEM_COMP_FRETE_REM_DEST")
public class ItemCompFreteRemDest implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one GEN_ITEM_COMP_FRETE_REM_DEST value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_COMP_FRETE_REM_DEST")
    @SequenceGenerator(name = "GEN_ITEM_COMP_FRETE_REM_DEST", sequenceName = "GEN_ITEM_COMP_FRETE_REM_DEST", allocationSize = 1)
    @Column(name = "ID_ITEM_COMP_FRETE_REM_DEST")
    private Long identificador;

    /**
     * Lazy and non-cascading, so the ComponenteFrete must already be managed when this item is
     * flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPONENTE_FRETE")
    private ComponenteFrete componenteFrete;

    /**
     * Without mappedBy, this side writes the ID_ITEM_COMP_FRETE_REM_DEST column on each child row,
     * so the children need no back-reference. Removing an element from the list deletes that child
     * row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_COMP_FRETE_REM_DEST")
    private List<ValorTpConjTranspCompFrete> valorItemCompFreteRemDest = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public List<ValorTpConjTranspCompFrete> getValorItemCompFreteRemDest() {
        return valorItemCompFreteRemDest;
    }

    public void setValorItemCompFreteRemDest(List<ValorTpConjTranspCompFrete> valorItemCompFreteRemDest) {
        this.valorItemCompFreteRemDest = valorItemCompFreteRemDest;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances compare equal only to themselves.
        if (!(obj instanceof ItemCompFreteRemDest) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCompFreteRemDest) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, then the hash of the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, as the text "null" before save.
        return String.valueOf(identificador);
    }
}
