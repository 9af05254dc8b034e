/*
 * Stores ITEM_REMESSA_CNAB_PAGAMENTO rows, each holding one ItemBorderoPagamento under a
 * sequence-generated id. No reference to a remessa is mapped in this class. Equals, hashCode and
 * toString use the id only.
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
@Table(name = "ITEM_REMESSA_CNAB_PAGAMENTO")
public class ItemRemessaCnabPagamento implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence call per insert; the value is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REMESSA_CNAB_PAGAMENTO")
    @SequenceGenerator(name = "GEN_ITEM_REMESSA_CNAB_PAGAMENTO", sequenceName = "GEN_ITEM_REMESSA_CNAB_PAGAMENTO", allocationSize = 1)
    @Column(name = "ID_ITEM_REMESSA_CNAB_PAGAMENTO")
    private Long identificador;

    /**
     * Lazy and without cascade, so a new ItemBorderoPagamento must be persisted or managed before
     * this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_BORDERO")
    private ItemBorderoPagamento itemBordero;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemBorderoPagamento getItemBordero() {
        return itemBordero;
    }

    public void setItemBordero(ItemBorderoPagamento itemBordero) {
        this.itemBordero = itemBordero;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for null, for other classes and for any unsaved row other than this one.
        if (!(obj instanceof ItemRemessaCnabPagamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemRemessaCnabPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while unsaved and changes once the id is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
