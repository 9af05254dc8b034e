/*
 * Persists one adjustment amount tied to an AjusteApuracaoIcmsDifal as a row of
 * ITE_DOC_AJUS_APUR_ICMS_DIFA. The row may also point to an ItemNotaFiscalPropria, an
 * ItemNotaTerceiros, both or neither. All links are lazy, and identity, hash and text form use
 * only the generated key.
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
@Table(name = "ITE_DOC_AJUS_APUR_ICMS_DIFA")
public class ItemDocAjusteApuracaoIcmsDifal implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_ITE_DOC_AJUS_APUR_ICMS_DIFA with allocationSize 1 gives one id per insert, and
     * the key is null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_DOC_AJUS_APUR_ICMS_DIFA")
    @SequenceGenerator(name = "GEN_ITE_DOC_AJUS_APUR_ICMS_DIFA", sequenceName = "GEN_ITE_DOC_AJUS_APUR_ICMS_DIFA", allocationSize = 1)
    @Column(name = "ID_ITE_DOC_AJUS_APUR_ICMS_DIFA")
    private Long identificador;

    /**
     * The two note-item links are independent nullable columns, and the class does not require
     * exactly one of them to be set, so callers decide which side applies.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_PROPRIA")
    private ItemNotaFiscalPropria itemNotaPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_TERCEIROS")
    private ItemNotaTerceiros itemNotaTerceiros;

    /**
     * This is a nullable Double, stored as given and not derived from the linked note items.
     */
    private Double valorAjuste;

    /**
     * The field is named ajusteApuracaoIcms although its type is AjusteApuracaoIcmsDifal. JPQL
     * paths use the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AJUSTE_APURACAO_ICMS")
    private AjusteApuracaoIcmsDifal ajusteApuracaoIcms;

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

    public AjusteApuracaoIcmsDifal getAjusteApuracaoIcms() {
        return ajusteApuracaoIcms;
    }

    public void setAjusteApuracaoIcms(AjusteApuracaoIcmsDifal ajusteApuracaoIcms) {
        this.ajusteApuracaoIcms = ajusteApuracaoIcms;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key only the same instance is equal, so unsaved items never match each
        // other.
        if (!(obj instanceof ItemDocAjusteApuracaoIcmsDifal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemDocAjusteApuracaoIcmsDifal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the key as text, or "null" for an unsaved item.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
