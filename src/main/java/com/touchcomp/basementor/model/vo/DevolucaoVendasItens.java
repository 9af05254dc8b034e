/*
 * Maps one row of DEVOLUCAO_VENDAS_ITENS. The row holds a quantity to give back and ties it to its
 * parent DevolucaoVendas and to the item records it comes from: own or third-party note items,
 * consumer-note items, order items and their grid entries. Every link is a lazy many-to-one, so a
 * linked object is loaded only when first used inside an open persistence context. Identity rests
 * only on the generated key, and equals, hashCode and toString all use it.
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
@Table(name = "DEVOLUCAO_VENDAS_ITENS")
public class DevolucaoVendasItens implements InterfaceVO, Serializable {

    /**
     * The key comes from the GEN_DEVOLUCAO_VENDAS_ITENS sequence, one value per insert
     * (allocationSize 1), so it stays null until the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DEVOLUCAO_VENDAS_ITENS")
    @SequenceGenerator(name = "GEN_DEVOLUCAO_VENDAS_ITENS", sequenceName = "GEN_DEVOLUCAO_VENDAS_ITENS", allocationSize = 1)
    @Column(name = "ID_DEVOLUCAO_VENDAS_ITENS")
    private Long identificador;

    /**
     * Owning side of the link to the parent return, so the ID_DEVOLUCAO_VENDAS column is written
     * from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DEVOLUCAO_VENDAS")
    private DevolucaoVendas devolucaoVendas;

    /**
     * None of the source links is marked optional=false, so at the mapping level any of them, this
     * grid entry included, may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_NOTA_PROPRIA")
    private GradeItemNotaFiscalPropria gradeItemNotaPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_NOTA_TERCEIROS")
    private GradeItemNotaTerceiros gradeItemNotaTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_PEDIDO")
    private GradeItemPedido gradeItemPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NFCE")
    private NFCeItem itemNFCe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_PROPRIA")
    private ItemNotaFiscalPropria itemNotaPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_TERCEIROS")
    private ItemNotaTerceiros itemNotaTerceiros;

    private Double qtdeDevolver;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public DevolucaoVendas getDevolucaoVendas() {
        return devolucaoVendas;
    }

    public void setDevolucaoVendas(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
    }

    public GradeItemNotaFiscalPropria getGradeItemNotaPropria() {
        return gradeItemNotaPropria;
    }

    public void setGradeItemNotaPropria(GradeItemNotaFiscalPropria gradeItemNotaPropria) {
        this.gradeItemNotaPropria = gradeItemNotaPropria;
    }

    public GradeItemNotaTerceiros getGradeItemNotaTerceiros() {
        return gradeItemNotaTerceiros;
    }

    public void setGradeItemNotaTerceiros(GradeItemNotaTerceiros gradeItemNotaTerceiros) {
        this.gradeItemNotaTerceiros = gradeItemNotaTerceiros;
    }

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public NFCeItem getItemNFCe() {
        return itemNFCe;
    }

    public void setItemNFCe(NFCeItem itemNFCe) {
        this.itemNFCe = itemNFCe;
    }

    public ItemNotaFiscalPropria getItemNotaPropria() {
        return itemNotaPropria;
    }

    public void setItemNotaPropria(ItemNotaFiscalPropria itemNotaPropria) {
        this.itemNotaPropria = itemNotaPropria;
    }

    public ItemNotaTerceiros getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }

    public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
    }

    public Double getQtdeDevolver() {
        return qtdeDevolver;
    }

    public void setQtdeDevolver(Double qtdeDevolver) {
        this.qtdeDevolver = qtdeDevolver;
    }

    /**
     * An unsaved instance (null key) equals only itself. A saved one matches any
     * DevolucaoVendasItens, subclasses included, that has the same key, read through the getter so
     * that a lazy proxy on the other side still yields its id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevolucaoVendasItens) || identificador == null) {
            return false;
        }
        return identificador.equals(((DevolucaoVendasItens) obj).getIdentificador());
    }

    /**
     * Gives 0 while the key is null and the key's hash once it is set, so the hash changes when
     * the row is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or "null" before the row is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Mapped like the other source links, lazily through ID_ITEM_PEDIDO_COMERCIO, even though it
     * is declared after the methods.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PEDIDO_COMERCIO")
    private ItemPedidoComercio itemPedidoComercio;

    public ItemPedidoComercio getItemPedidoComercio() {
        return itemPedidoComercio;
    }

    public void setItemPedidoComercio(ItemPedidoComercio itemPedidoComercio) {
        this.itemPedidoComercio = itemPedidoComercio;
    }
}
