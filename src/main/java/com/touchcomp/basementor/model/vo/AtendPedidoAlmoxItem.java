/*
 * Maps table ATEND_PEDIDO_ALMOX_ITEM to a JPA entity that joins one AtendPedidoAlmox to one
 * ItemPedidoAlmoxarifado, each through a lazy foreign key. It sits between AtendPedidoAlmox and
 * AtendPedidoAlmoxItemGrade, whose rows point back here. Neither neighbour holds a collection of
 * it, so navigation runs from child to parent.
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
@Table(name = "ATEND_PEDIDO_ALMOX_ITEM")
public class AtendPedidoAlmoxItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ATEND_PEDIDO_ALMOX_ITEM")
    @SequenceGenerator(name = "GEN_ATEND_PEDIDO_ALMOX_ITEM", sequenceName = "GEN_ATEND_PEDIDO_ALMOX_ITEM", allocationSize = 1)
    @Column(name = "ID_ATEND_PEDIDO_ALMOX_ITEM")
    private Long identificador;

    /**
     * No cascade is set, so the AtendPedidoAlmox must already be persisted before this row is
     * saved, and deleting it is not carried to its items.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATEND_PEDIDO_ALMOX")
    private AtendPedidoAlmox atendPedidoAlmox;

    /**
     * Lazy reference through ID_ITEM_PEDIDO_ALMOXARIFADO, so loading an item does not load the
     * ItemPedidoAlmoxarifado.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PEDIDO_ALMOXARIFADO")
    private ItemPedidoAlmoxarifado itemPedidoAlmoxarifado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtendPedidoAlmox getAtendPedidoAlmox() {
        return atendPedidoAlmox;
    }

    public void setAtendPedidoAlmox(AtendPedidoAlmox atendPedidoAlmox) {
        this.atendPedidoAlmox = atendPedidoAlmox;
    }

    public ItemPedidoAlmoxarifado getItemPedidoAlmoxarifado() {
        return itemPedidoAlmoxarifado;
    }

    public void setItemPedidoAlmoxarifado(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        this.itemPedidoAlmoxarifado = itemPedidoAlmoxarifado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtendPedidoAlmoxItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((AtendPedidoAlmoxItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the first save and the id's hash after it, so the value changes when
        // the row is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
