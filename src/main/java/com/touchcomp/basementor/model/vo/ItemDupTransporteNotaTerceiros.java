/*
 * Maps one row of table ITEM_DUP_TRANS_NOTA_TERCE as a JPA entity linking a lazily loaded
 * NotaFiscalTerceiros to two Double values, percFrete and valorRateio. The id is taken from the
 * GEN_ITEM_DUP_TRANS_NOTA_TERCE sequence on persist. equals, hashCode and toString use only that
 * id, so unsaved instances are told apart by reference alone.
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
@Table(name = "ITEM_DUP_TRANS_NOTA_TERCE")
public class ItemDupTransporteNotaTerceiros implements InterfaceVO, Serializable {

    /**
     * Each insert draws exactly one sequence value because allocationSize is 1; identificador is
     * null on a new object until the provider fills it in during persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_DUP_TRANS_NOTA_TERCE")
    @SequenceGenerator(name = "GEN_ITEM_DUP_TRANS_NOTA_TERCE", sequenceName = "GEN_ITEM_DUP_TRANS_NOTA_TERCE", allocationSize = 1)
    @Column(name = "ID_ITEM_DUP_TRANS_NOTA_TERCE")
    private Long identificador;

    /**
     * The association is lazy, so notaFiscalTerceiros can be an uninitialised proxy whose data
     * loads on first use and needs an open session then.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    private Double percFrete;

    private Double valorRateio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Double getValorRateio() {
        return valorRateio;
    }

    public void setValorRateio(Double valorRateio) {
        this.valorRateio = valorRateio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemDupTransporteNotaTerceiros) || identificador == null) {
            return false;
        }
        // The other side's id is read through its getter rather than its field, which matters when
        // obj is a lazy proxy whose own fields are not populated; ids 12 and 12 match, while 12
        // and null do not.
        return identificador.equals(((ItemDupTransporteNotaTerceiros) obj).getIdentificador());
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
