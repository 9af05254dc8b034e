/*
 * Maps NOTA_FISCA_TERCE_FRETE_CTRC, a freight row for a third-party note that references an RPA
 * receipt generation, a transport duplicate item, an own note and a third-party CTRC note, each
 * lazily. It also carries four freight amounts. NotaFiscalTerceiros owns these rows through its
 * notaTerceirosFreteCtrc list, writing ID_NOTA_TERCEIROS from that side. This class has no field
 * for that column, so it cannot navigate back to the owning note. Identity is the generated id
 * alone.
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
@Table(name = "NOTA_FISCA_TERCE_FRETE_CTRC")
public class NotaFiscalTerceirosFreteCtrc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NOTA_FISCA_TERCE_FRETE_CTRC")
    @SequenceGenerator(name = "GEN_NOTA_FISCA_TERCE_FRETE_CTRC", sequenceName = "GEN_NOTA_FISCA_TERCE_FRETE_CTRC", allocationSize = 1)
    @Column(name = "ID_NOTA_FISCA_TERCE_FRETE_CTRC")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GERACAO_RECIBO_RPA")
    private GeracaoReciboRpa geracaoReciboRpa;

    /**
     * Joins on ID_ITEM_DUPLICADA. The field keeps that column's spelling, so getItemDuplicada is
     * the accessor name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_DUPLICADA")
    private ItemDuplicataTransporte itemDuplicada;

    /**
     * Links an own note through ID_NOTA_PROPRIA, independent of the third-party note referenced
     * below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_PROPRIA")
    private NotaFiscalPropria notaPropria;

    /**
     * ID_NOTA_TERCEIROS_CTRC is a different column from the ID_NOTA_TERCEIROS that the owning
     * note's list fills, so this field need not point at the note that owns the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_TERCEIROS_CTRC")
    private NotaFiscalTerceiros notaTerceirosCtrc;

    /**
     * Nullable Doubles with default column names. No method here computes available or used
     * amounts from cost or freight.
     */
    private Double valorCustoCtrc;

    private Double valorDisponivelCtrc;

    private Double valorFreteCtrc;

    private Double valorUtilizadoCtrc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GeracaoReciboRpa getGeracaoReciboRpa() {
        return geracaoReciboRpa;
    }

    public void setGeracaoReciboRpa(GeracaoReciboRpa geracaoReciboRpa) {
        this.geracaoReciboRpa = geracaoReciboRpa;
    }

    public ItemDuplicataTransporte getItemDuplicada() {
        return itemDuplicada;
    }

    public void setItemDuplicada(ItemDuplicataTransporte itemDuplicada) {
        this.itemDuplicada = itemDuplicada;
    }

    public NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public void setNotaPropria(NotaFiscalPropria notaPropria) {
        this.notaPropria = notaPropria;
    }

    public NotaFiscalTerceiros getNotaTerceirosCtrc() {
        return notaTerceirosCtrc;
    }

    public void setNotaTerceirosCtrc(NotaFiscalTerceiros notaTerceirosCtrc) {
        this.notaTerceirosCtrc = notaTerceirosCtrc;
    }

    public Double getValorCustoCtrc() {
        return valorCustoCtrc;
    }

    public void setValorCustoCtrc(Double valorCustoCtrc) {
        this.valorCustoCtrc = valorCustoCtrc;
    }

    public Double getValorDisponivelCtrc() {
        return valorDisponivelCtrc;
    }

    public void setValorDisponivelCtrc(Double valorDisponivelCtrc) {
        this.valorDisponivelCtrc = valorDisponivelCtrc;
    }

    public Double getValorFreteCtrc() {
        return valorFreteCtrc;
    }

    public void setValorFreteCtrc(Double valorFreteCtrc) {
        this.valorFreteCtrc = valorFreteCtrc;
    }

    public Double getValorUtilizadoCtrc() {
        return valorUtilizadoCtrc;
    }

    public void setValorUtilizadoCtrc(Double valorUtilizadoCtrc) {
        this.valorUtilizadoCtrc = valorUtilizadoCtrc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes every comparison with another object false, so unsaved rows never
        // collapse together in a Set.
        if (!(obj instanceof NotaFiscalTerceirosFreteCtrc) || identificador == null) {
            return false;
        }
        // Uses the other object's getter, which still works when that object is a subclass
        // overriding it.
        return identificador.equals(((NotaFiscalTerceirosFreteCtrc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 before the id is assigned, so the hash shifts after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives only the id, or the text "null" before persist.
        return String.valueOf(identificador);
    }
}
