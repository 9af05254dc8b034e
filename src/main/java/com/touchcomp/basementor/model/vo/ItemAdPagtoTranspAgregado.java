/*
 * Maps ITEM_AD_PAGTO_TRANSP_AGREG as a JPA entity that pairs one ItemAdTransportadorAgregado with
 * one PagtoTranspAgregado and holds nothing else beyond its key. It owns the foreign key that
 * ItemAdTransportadorAgregado maps back with mappedBy, so the association is written to the
 * database only from this side.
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
@Table(name = "ITEM_AD_PAGTO_TRANSP_AGREG")
public class ItemAdPagtoTranspAgregado implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 has each insert draw a single value from GEN_ITEM_AD_PAGTO_TRANSP_AGREG.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_AD_PAGTO_TRANSP_AGREG")
    @SequenceGenerator(name = "GEN_ITEM_AD_PAGTO_TRANSP_AGREG", sequenceName = "GEN_ITEM_AD_PAGTO_TRANSP_AGREG", allocationSize = 1)
    @Column(name = "ID_ITEM_AD_PAGTO_TRANSP_AGREG")
    private Long identificador;

    /**
     * Owning side: ID_ITEM_AD_TRANSP_AGREGADO is written from this field, while
     * ItemAdTransportadorAgregado.itemAdPagtoTranspAgregado is only read by JPA, so both are set
     * in memory to keep one session's view consistent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_AD_TRANSP_AGREGADO")
    private ItemAdTransportadorAgregado itemAdTranspAgregado;

    /**
     * Lazy, so the PagtoTranspAgregado is loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PAGTO_TRANSP_AGREGADO")
    private PagtoTranspAgregado pagtoTranspAgregado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemAdTransportadorAgregado getItemAdTranspAgregado() {
        return itemAdTranspAgregado;
    }

    public void setItemAdTranspAgregado(ItemAdTransportadorAgregado itemAdTranspAgregado) {
        this.itemAdTranspAgregado = itemAdTranspAgregado;
    }

    public PagtoTranspAgregado getPagtoTranspAgregado() {
        return pagtoTranspAgregado;
    }

    public void setPagtoTranspAgregado(PagtoTranspAgregado pagtoTranspAgregado) {
        this.pagtoTranspAgregado = pagtoTranspAgregado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null identificador this returns false against any other instance.
        if (!(obj instanceof ItemAdPagtoTranspAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemAdPagtoTranspAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved link.
        return String.valueOf(identificador);
    }
}
