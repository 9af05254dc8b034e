/*
 * Maps one ITEM_AP_IPI_DOC row as a JPA entity that holds a valorAjuste with three lazy links: an
 * ItemNotaFiscalPropria, an ItemNotaTerceiros and an AjusteApuracaoIpi. Its layout matches
 * ItemAPIcmsDoc, except that the ID_ITEM_NOTA_PROPRIA column here joins to ItemNotaFiscalPropria
 * and not to ItemNotaPropriaIS, and the AjusteApuracaoIpi link is added. Accessors only store and
 * return fields, and identity rests on the sequence-assigned identificador.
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
@Table(name = "ITEM_AP_IPI_DOC")
public class ItemAPIpiDoc implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert takes one value from GEN_ITEM_AP_IPI_DOC.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_AP_IPI_DOC")
    @SequenceGenerator(name = "GEN_ITEM_AP_IPI_DOC", sequenceName = "GEN_ITEM_AP_IPI_DOC", allocationSize = 1)
    @Column(name = "ID_ITEM_AP_IPI_DOC")
    private Long identificador;

    /**
     * The mapped type decides which table ID_ITEM_NOTA_PROPRIA points to, so changing the class
     * here changes the join target.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_PROPRIA")
    private ItemNotaFiscalPropria itemNotaPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_TERCEIROS")
    private ItemNotaTerceiros itemNotaTerceiros;

    /**
     * As a Double, the adjustment value carries binary rounding, so totals of it may show tiny
     * decimal differences.
     */
    private Double valorAjuste;

    /**
     * Loaded lazily like the item links, so the AjusteApuracaoIpi is read from the database only
     * when first touched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AJUSTE_APURACAO_IPI")
    private AjusteApuracaoIpi ajusteApuracaoIpi;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Double getValorAjuste() {
        return valorAjuste;
    }

    public void setValorAjuste(Double valorAjuste) {
        this.valorAjuste = valorAjuste;
    }

    public AjusteApuracaoIpi getAjusteApuracaoIpi() {
        return ajusteApuracaoIpi;
    }

    public void setAjusteApuracaoIpi(AjusteApuracaoIpi ajusteApuracaoIpi) {
        this.ajusteApuracaoIpi = ajusteApuracaoIpi;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance whose identificador is still null is equal only to itself.
        if (!(obj instanceof ItemAPIpiDoc) || identificador == null) {
            return false;
        }
        // Reading the key via the getter lets a lazy proxy of this class compare by its key.
        return identificador.equals(((ItemAPIpiDoc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before persistence and changes when the id arrives.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" when no identificador is set.
        return String.valueOf(identificador);
    }
}
