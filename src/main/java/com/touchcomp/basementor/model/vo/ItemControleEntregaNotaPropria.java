/*
 * Maps table ITEM_CONTR_ENTRE_NOTA_PROPR, one delivery record that stores a timestamp, a delivered
 * quantity and a stock balance. Through separate lazy foreign keys it can point to an
 * ItemNotaFiscalPropria, an ItemPedido and an NFCeItem. The shown code neither requires nor checks
 * any of those links, and any of them may be null. Identity, hash and text depend solely on the
 * sequence-assigned id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_CONTR_ENTRE_NOTA_PROPR")
public class ItemControleEntregaNotaPropria implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert read one value from GEN_ITEM_CONTR_ENTRE_NOTA_PROPR, with
     * no cached block. The id is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONTR_ENTRE_NOTA_PROPR")
    @SequenceGenerator(name = "GEN_ITEM_CONTR_ENTRE_NOTA_PROPR", sequenceName = "GEN_ITEM_CONTR_ENTRE_NOTA_PROPR", allocationSize = 1)
    @Column(name = "ID_ITEM_CONTR_ENTRE_NOTA_PROPR")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraEntrega;

    /**
     * The three item links are independent lazy many-to-one columns. The provider may load each
     * one only when its getter is first called while the entity is still attached.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_FISCAL_PROPRIA")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PEDIDO")
    private ItemPedido itemPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NFCE_ITEM")
    private NFCeItem nfceItem;

    /**
     * The boxed Double can hold null, meaning no quantity was recorded, which a primitive zero
     * could not express. The column name again comes from the field name.
     */
    private Double quantidadeEntregue;

    /**
     * Holds a stock balance as a nullable Double. Nothing in this class derives it from
     * quantidadeEntregue, so it is whatever the caller sets.
     */
    private Double saldoEstoqueItem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataHoraEntrega() {
        return dataHoraEntrega;
    }

    public void setDataHoraEntrega(Date dataHoraEntrega) {
        this.dataHoraEntrega = dataHoraEntrega;
    }

    public ItemNotaFiscalPropria getItemNotaFiscalPropria() {
        return itemNotaFiscalPropria;
    }

    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public NFCeItem getNfceItem() {
        return nfceItem;
    }

    public void setNfceItem(NFCeItem nfceItem) {
        this.nfceItem = nfceItem;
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

    @Override
    public boolean equals(Object obj) {
        // An identical reference is always equal. An unsaved instance equals no other object. Two
        // saved records with id 25 are equal even if their quantities differ.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemControleEntregaNotaPropria) || identificador == null) {
            return false;
        }
        // The other id is read through its getter so that a proxy subclass reports its loaded id.
        return identificador.equals(((ItemControleEntregaNotaPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The value is 0 while the id is null and the Long's hash afterwards, so it changes on
        // persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
