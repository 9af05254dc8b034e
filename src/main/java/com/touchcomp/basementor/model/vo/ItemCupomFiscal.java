/*
 * Persists one line of a CupomFiscal as a row of ITEM_CUPOM_FISCAL. It holds the product,
 * quantity, totals, CFOP and representative, along with separate bases, rates and amounts for
 * ICMS, PIS, COFINS and ISS. Every figure is a plain stored field, and no method computes one from
 * another, so callers keep bases, rates, tax amounts and totals consistent. Associations are lazy
 * many-to-one links, and identity depends only on the generated key.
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
@Table(name = "ITEM_CUPOM_FISCAL")
public class ItemCupomFiscal implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_ITEM_CUPOM_FISCAL with allocationSize 1 yields one id per insert, and the key
     * is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CUPOM_FISCAL")
    @SequenceGenerator(name = "GEN_ITEM_CUPOM_FISCAL", sequenceName = "GEN_ITEM_CUPOM_FISCAL", allocationSize = 1)
    @Column(name = "ID_ITEM_CUPOM_FISCAL")
    private Long identificador;

    /**
     * This is a nullable Short. This class gives its values no meaning and applies no filter on
     * it, so any exclusion by it must happen in queries.
     */
    private Short cancelado;

    /**
     * This is the owning link to the parent coupon via ID_CUPOM_FISCAL, fetched lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CUPOM_FISCAL")
    private CupomFiscal cupomFiscal;

    /**
     * No uniqueness per coupon is declared on this line number, so the mapping does not stop
     * duplicates.
     */
    private Integer nrItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * The Double quantity and amounts in this class are nullable, so null differs from zero.
     * Unboxing a null one in arithmetic throws NullPointerException.
     */
    private Double quantidadeTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    private Double valorTotal;

    /**
     * Rates, bases and tax amounts are stored independently. For example, vrICMS is not recomputed
     * from bcICMS and aliquotaICMS, so changing a base leaves the stored amount as it was.
     */
    private Double aliqCofins;

    private Double aliqPis;

    private Double aliquotaICMS;

    private Double bcCofins;

    private Double bcICMS;

    /**
     * The entity keeps this base, but it has no matching rate or amount field.
     */
    private Double bcISS;

    private Double bcPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CFOP")
    private Cfop cfop;

    /**
     * Annotations sit on fields, so JPA uses field access, and JPQL must name this property
     * incidPisCofins.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_ICMS")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_IPI")
    private IncidenciaIpi incidenciaIpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_TRIBU_ITEM_CP_FISCAL")
    private TipoTributacaoItemCPFiscal tipoTributacaoItemCPFiscal;

    /**
     * valorFinal and valorTotal are separate stored values, and the entity does not derive one
     * from the other.
     */
    private Double valorFinal;

    private Double vrCofins;

    private Double vrICMS;

    private Double vrPis;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCancelado() {
        return cancelado;
    }

    public void setCancelado(Short cancelado) {
        this.cancelado = cancelado;
    }

    public CupomFiscal getCupomFiscal() {
        return cupomFiscal;
    }

    public void setCupomFiscal(CupomFiscal cupomFiscal) {
        this.cupomFiscal = cupomFiscal;
    }

    public Integer getNrItem() {
        return nrItem;
    }

    public void setNrItem(Integer nrItem) {
        this.nrItem = nrItem;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getAliqCofins() {
        return aliqCofins;
    }

    public void setAliqCofins(Double aliqCofins) {
        this.aliqCofins = aliqCofins;
    }

    public Double getAliqPis() {
        return aliqPis;
    }

    public void setAliqPis(Double aliqPis) {
        this.aliqPis = aliqPis;
    }

    public Double getAliquotaICMS() {
        return aliquotaICMS;
    }

    public void setAliquotaICMS(Double aliquotaICMS) {
        this.aliquotaICMS = aliquotaICMS;
    }

    public Double getBcCofins() {
        return bcCofins;
    }

    public void setBcCofins(Double bcCofins) {
        this.bcCofins = bcCofins;
    }

    public Double getBcICMS() {
        return bcICMS;
    }

    public void setBcICMS(Double bcICMS) {
        this.bcICMS = bcICMS;
    }

    public Double getBcISS() {
        return bcISS;
    }

    public void setBcISS(Double bcISS) {
        this.bcISS = bcISS;
    }

    public Double getBcPis() {
        return bcPis;
    }

    public void setBcPis(Double bcPis) {
        this.bcPis = bcPis;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public IncidenciaPisCofins getIncidPisCofins() {
        return incidPisCofins;
    }

    public void setIncidPisCofins(IncidenciaPisCofins incidPisCofins) {
        this.incidPisCofins = incidPisCofins;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public TipoTributacaoItemCPFiscal getTipoTributacaoItemCPFiscal() {
        return tipoTributacaoItemCPFiscal;
    }

    public void setTipoTributacaoItemCPFiscal(TipoTributacaoItemCPFiscal tipoTributacaoItemCPFiscal) {
        this.tipoTributacaoItemCPFiscal = tipoTributacaoItemCPFiscal;
    }

    public Double getValorFinal() {
        return valorFinal;
    }

    public void setValorFinal(Double valorFinal) {
        this.valorFinal = valorFinal;
    }

    public Double getVrCofins() {
        return vrCofins;
    }

    public void setVrCofins(Double vrCofins) {
        this.vrCofins = vrCofins;
    }

    public Double getVrICMS() {
        return vrICMS;
    }

    public void setVrICMS(Double vrICMS) {
        this.vrICMS = vrICMS;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to itself or to an ItemCupomFiscal with the same non-null key. Unsaved lines
        // are never equal to each other.
        if (!(obj instanceof ItemCupomFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCupomFiscal) obj).getIdentificador());
    }

    /**
     * Returns 0 for a null key, then the key's hash, so the hash shifts once the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
