/*
 * Maps BAIXA_BEM, which ties a Bem to an ItemNotaFiscalPropria and records percentualBaixa and
 * valorTotalDepreciacao for them. Both links are lazy many-to-one references whose foreign keys
 * live in this table. Nothing here computes or checks the two numbers. Equality and hashing use
 * the generated id.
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
@Table(name = "BAIXA_BEM")
public class BaixaBem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BAIXA_BEM")
    @SequenceGenerator(name = "GEN_BAIXA_BEM", sequenceName = "GEN_BAIXA_BEM", allocationSize = 1)
    @Column(name = "ID_BAIXA_BEM")
    private Long identificador;

    /**
     * Fetched on first access, so reading it after the session closes may fail to load.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BEM")
    private Bem bem;

    /**
     * Also lazy. It and bem are set independently, and either may be null in the mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_FISCAL_PROPRIA")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    /**
     * No range is enforced here; any Double or null is accepted and stored.
     */
    private Double percentualBaixa;

    private Double valorTotalDepreciacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public ItemNotaFiscalPropria getItemNotaFiscalPropria() {
        return itemNotaFiscalPropria;
    }

    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
    }

    public Double getPercentualBaixa() {
        return percentualBaixa;
    }

    public void setPercentualBaixa(Double percentualBaixa) {
        this.percentualBaixa = percentualBaixa;
    }

    public Double getValorTotalDepreciacao() {
        return valorTotalDepreciacao;
    }

    public void setValorTotalDepreciacao(Double valorTotalDepreciacao) {
        this.valorTotalDepreciacao = valorTotalDepreciacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances compare equal only to themselves.
        if (!(obj instanceof BaixaBem) || identificador == null) {
            return false;
        }
        return identificador.equals(((BaixaBem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or the text "null" before the first save.
        return String.valueOf(identificador);
    }
}
