/*
 * Maps table ITEM_CONT_ENTRE_PEDID_COMER, one delivery line that ties an ItemPedidoComercio to a
 * ControleEntregaPedidoComercio and records a delivered quantity and a stock balance. Both
 * references are lazy foreign keys. The sequence-generated id alone drives equality, hash and text
 * form.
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
@Table(name = "ITEM_CONT_ENTRE_PEDID_COMER")
public class ItemControleEntregaPedidoComercio implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws each new id straight from GEN_ITEM_CONT_ENTRE_PEDID_COMER, one value
     * per insert. The field remains null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONT_ENTRE_PEDID_COMER")
    @SequenceGenerator(name = "GEN_ITEM_CONT_ENTRE_PEDID_COMER", sequenceName = "GEN_ITEM_CONT_ENTRE_PEDID_COMER", allocationSize = 1)
    @Column(name = "ID_ITEM_CONT_ENTRE_PEDID_COMER")
    private Long identificador;

    /**
     * LAZY lets the provider postpone loading the ItemPedidoComercio until first access within an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PEDIDO_COMERCIO")
    private ItemPedidoComercio itemPedidoComercio;

    /**
     * Both numeric fields are boxed Doubles, so null is a possible stored value. Their column
     * names follow the JPA default from the field names.
     */
    private Double quantidadeEntregue;

    private Double saldoEstoqueItem;

    /**
     * The parent delivery control is referenced through column ID_CONTR_ENTREGA_PEDIDO_COMER and
     * is loaded lazily like the order item.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTR_ENTREGA_PEDIDO_COMER")
    private ControleEntregaPedidoComercio controleEntregaPedidoComercio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemPedidoComercio getItemPedidoComercio() {
        return itemPedidoComercio;
    }

    public void setItemPedidoComercio(ItemPedidoComercio itemPedidoComercio) {
        this.itemPedidoComercio = itemPedidoComercio;
    }

    public Double getQuantidadeEntregue() {
        return quantidadeEntregue;
    }

    public void setQuantidadeEntregue(Double quantidadeEntregue) {
        this.quantidadeEntregue = quantidadeEntregue;
    }

    public Double getSaldoEstoqueItem() {
        return saldoEstoqueItem;
    }

    public void setSaldoEstoqueItem(Double saldoEstoqueItem) {
        this.saldoEstoqueItem = saldoEstoqueItem;
    }

    public ControleEntregaPedidoComercio getControleEntregaPedidoComercio() {
        return controleEntregaPedidoComercio;
    }

    public void setControleEntregaPedidoComercio(ControleEntregaPedidoComercio controleEntregaPedidoComercio) {
        this.controleEntregaPedidoComercio = controleEntregaPedidoComercio;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal even when unsaved. Otherwise both ids must be non-null and
        // match, so lines with id 9 on both sides are equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemControleEntregaPedidoComercio) || identificador == null) {
            return false;
        }
        // Going through getIdentificador lets a lazy proxy, which instanceof accepts, give its id.
        return identificador.equals(((ItemControleEntregaPedidoComercio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until persist and the id afterwards, for example "9".
        return String.valueOf(identificador);
    }
}
