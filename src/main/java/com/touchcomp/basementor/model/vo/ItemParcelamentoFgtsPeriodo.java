/*
 * Persistent row of ITEM_PARCE_FGTS_PERIODO recording an FGTS base and value for one day-precision
 * period under a parent ItemParcelamentoFgts. The parent reference is read-only, because the
 * parent's itens list writes the foreign key. A period is therefore attached only when it is added
 * to that list. Identity is the sequence-assigned id.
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
@Table(name = "ITEM_PARCE_FGTS_PERIODO")
public class ItemParcelamentoFgtsPeriodo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PARCE_FGTS_PERIODO")
    @SequenceGenerator(name = "GEN_ITEM_PARCE_FGTS_PERIODO", sequenceName = "GEN_ITEM_PARCE_FGTS_PERIODO", allocationSize = 1)
    @Column(name = "ID_ITEM_PARCE_FGTS_PERIODO")
    private Long identificador;

    private Double baseFgts;

    /**
     * Day-only column: the time part of the Date is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    private Double valorFgts;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PARCELAMENTO_FGTS", insertable = false, updatable = false)
    private ItemParcelamentoFgts itemParcelamentoFgts;

    public ItemParcelamentoFgtsPeriodo() {
    }

    /**
     * Sets the parent reference in memory only; the instance must also be added to
     * itemParcelamentoFgts.getItens() for the link to be stored. Note that valorFgts comes before
     * baseFgts in the parameter list.
     */
    public ItemParcelamentoFgtsPeriodo(ItemParcelamentoFgts itemParcelamentoFgts, Double valorFgts, Double baseFgts, Date periodo) {
        this.itemParcelamentoFgts = itemParcelamentoFgts;
        this.valorFgts = valorFgts;
        this.baseFgts = baseFgts;
        this.periodo = periodo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getBaseFgts() {
        return baseFgts;
    }

    public void setBaseFgts(Double baseFgts) {
        this.baseFgts = baseFgts;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Double getValorFgts() {
        return valorFgts;
    }

    public void setValorFgts(Double valorFgts) {
        this.valorFgts = valorFgts;
    }

    public ItemParcelamentoFgts getItemParcelamentoFgts() {
        return itemParcelamentoFgts;
    }

    public void setItemParcelamentoFgts(ItemParcelamentoFgts itemParcelamentoFgts) {
        this.itemParcelamentoFgts = itemParcelamentoFgts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A new period (null id) equals only itself, so contains() on the parent's list finds an
        // unsaved period only through the same instance.
        if (!(obj instanceof ItemParcelamentoFgtsPeriodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemParcelamentoFgtsPeriodo) obj).getIdentificador());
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
