/*
 * Persistent JPA entity for one row of ITEM_NOTA_LIVRO_FISCAL, storing rate, base and amount
 * figures named for ICMS, IPI, PIS, COFINS and other taxes, plus lazy links to a Cfop and a
 * MotivoDesoneracaoIcms. Each numeric value is kept exactly as a caller sets it: no method
 * computes a base, applies a rate or sums amounts, so keeping the figures consistent is the
 * caller's job. ItemNotaFiscalPropria reaches it through a cascading many-to-one, and this class
 * holds no link back. Identity is the sequence key, shared by equals, hashCode and toString.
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
@Table(name = "ITEM_NOTA_LIVRO_FISCAL")
public class ItemNotaLivroFiscal implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert draws one value from GEN_ITEM_NOTA_LIVRO_FISCAL.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_NOTA_LIVRO_FISCAL")
    @SequenceGenerator(name = "GEN_ITEM_NOTA_LIVRO_FISCAL", sequenceName = "GEN_ITEM_NOTA_LIVRO_FISCAL", allocationSize = 1)
    @Column(name = "ID_ITEM_NOTA_LIVRO_FISCAL")
    private Long identificador;

    /**
     * Every figure is a boxed Double: null means never set and stays distinct from 0.0, so code
     * that does arithmetic must handle null before unboxing or it gets a NullPointerException.
     * Each field maps to a column named after it by default.
     */
    private Double aliquotaCofins;

    /**
     * aliquotaCofinsQtde and aliquotaPisQtde are separate columns from aliquotaCofins and
     * aliquotaPis; nothing here ties them to each other.
     */
    private Double aliquotaCofinsQtde;

    private Double aliquotaIcms;

    /**
     * aliquotaIcmsST is kept apart from aliquotaIcms, and the class never falls back from one to
     * the other.
     */
    private Double aliquotaIcmsST;

    private Double aliquotaIpi;

    private Double aliquotaPis;

    private Double aliquotaPisQtde;

    /**
     * Lazy link to Cfop in ID_CFOP, loaded on first access within an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CFOP")
    private Cfop cfop;

    /**
     * descontoPadraoIcmsST and indiceAlteracaoIcmsST are plain stored numbers; no method applies
     * them to an ST base.
     */
    private Double descontoPadraoIcmsST;

    private Double indiceAlteracaoIcmsST;

    /**
     * A plain stored number; the base in vrBcCalculoIcms is not reduced by it here.
     */
    private Double percReducaoBCIcms;

    /**
     * valorTotal is stored, not summed from the amount fields below; raising vrIcms, for example,
     * leaves valorTotal unchanged.
     */
    private Double valorTotal;

    private Double vrBCCofins;

    /**
     * vrBCCustoICMSST and vrCustoICMSST form a separate base-and-amount pair from
     * vrBcCalculoIcmsSt and vrIcmsSt, each in its own column.
     */
    private Double vrBCCustoICMSST;

    private Double vrBCPis;

    /**
     * Base and amount fields are independent: setting vrBcCalculoIcms to 100.0 and aliquotaIcms to
     * 18.0 leaves vrIcms at whatever was last set, not 18.0.
     */
    private Double vrBcCalculoIcms;

    private Double vrBcCalculoIcmsSt;

    private Double vrCofins;

    private Double vrCofinsSt;

    private Double vrCustoICMSST;

    /**
     * Import-related amounts such as this one and vrImpostoImportacao are stored in this class;
     * the ItemNotaImportacao entity holds no amount fields.
     */
    private Double vrDespAduaneira;

    private Double vrDifAliquota;

    private Double vrFunrural;

    /**
     * vrIcms and the later valorIcms are distinct fields and columns; the class copies neither
     * into the other, so a reader must know which one a given flow fills.
     */
    private Double vrIcms;

    private Double vrIcmsDesonerado;

    /**
     * vrIcmsIsento, vrIcmsOutros and vrIcmsTributado likewise have counterparts valorIcmsIsento,
     * valorIcmsOutros and valorIcmsTributado further down, each in its own column.
     */
    private Double vrIcmsIsento;

    private Double vrIcmsOutros;

    /**
     * vrIcmsSemAprov has a separate counterpart, valorIcmsSemAproveitamento.
     */
    private Double vrIcmsSemAprov;

    private Double vrIcmsSt;

    private Double vrIcmsTributado;

    private Double vrImpostoImportacao;

    private Double vrInss;

    private Double vrIof;

    /**
     * vrIpiComercio, vrIpiIndustria and vrIpiObservacao each have a separate valor-prefixed
     * counterpart below; updating one member of a pair never changes the other.
     */
    private Double vrIpiComercio;

    private Double vrIpiIndustria;

    private Double vrIpiIsento;

    private Double vrIpiObservacao;

    private Double vrIpiOutros;

    private Double vrIpiTributado;

    private Double vrIrrf;

    private Double vrIss;

    /**
     * An ordinary nullable Double column like the others; the class attaches no rule to it.
     */
    private Double vrLei10833;

    private Double vrOutros;

    private Double vrPis;

    private Double vrPisSt;

    /**
     * aliquotaFCPSt, valorBCFCPSt and valorFCPSt are three unrelated columns here; no method
     * multiplies the base by the rate.
     */
    private Double aliquotaFCPSt;

    /**
     * aliquotaICMSSimples and valorICMSSimples sit apart from the other ICMS fields and are not
     * added into vrIcms or valorIcms.
     */
    private Double aliquotaICMSSimples;

    /**
     * Lazy link stored in ID_MOTIVO_DESONERACAO_ICMS; nothing here requires it to be set when
     * vrIcmsDesonerado is non-zero.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOTIVO_DESONERACAO_ICMS")
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;

    private Double valorBCFCPSt;

    private Double valorFCPSt;

    private Double valorICMSSimples;

    /**
     * Unlike its neighbours this field is a Short, not a Double amount, despite the valor prefix;
     * it is stored as given and is null when unset.
     */
    private Short valorStCustoCompTotNota;

    /**
     * vrBCICMSSTRet and vrICMSSTRet are stored side by side, with no derivation between them.
     */
    private Double vrBCICMSSTRet;

    private Double vrICMSSTRet;

    private Double vrIcmsSubstituto;

    private Double vrNaoTribICMS;

    /**
     * Start of the valor-prefixed fields that parallel earlier vr-prefixed ones, such as
     * valorIcmsIsento and vrIcmsIsento or valorIcmsSt and vrIcmsSt; both sets persist
     * independently.
     */
    private Double valorIcmsIsento;

    private Double valorIcmsTributado;

    private Double valorIcmsOutros;

    private Double valorIcms;

    private Double valorIcmsSemAproveitamento;

    /**
     * valorBCIcmsSt parallels vrBcCalculoIcmsSt, again in a separate column.
     */
    private Double valorBCIcmsSt;

    private Double valorIcmsSt;

    private Double valorIpiComercio;

    private Double valorIpiIndustria;

    private Double valorIpiObservacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaCofinsQtde() {
        return aliquotaCofinsQtde;
    }

    public void setAliquotaCofinsQtde(Double aliquotaCofinsQtde) {
        this.aliquotaCofinsQtde = aliquotaCofinsQtde;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getAliquotaIcmsST() {
        return aliquotaIcmsST;
    }

    public void setAliquotaIcmsST(Double aliquotaIcmsST) {
        this.aliquotaIcmsST = aliquotaIcmsST;
    }

    public Double getAliquotaIpi() {
        return aliquotaIpi;
    }

    public void setAliquotaIpi(Double aliquotaIpi) {
        this.aliquotaIpi = aliquotaIpi;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Double getAliquotaPisQtde() {
        return aliquotaPisQtde;
    }

    public void setAliquotaPisQtde(Double aliquotaPisQtde) {
        this.aliquotaPisQtde = aliquotaPisQtde;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public Double getDescontoPadraoIcmsST() {
        return descontoPadraoIcmsST;
    }

    public void setDescontoPadraoIcmsST(Double descontoPadraoIcmsST) {
        this.descontoPadraoIcmsST = descontoPadraoIcmsST;
    }

    public Double getIndiceAlteracaoIcmsST() {
        return indiceAlteracaoIcmsST;
    }

    public void setIndiceAlteracaoIcmsST(Double indiceAlteracaoIcmsST) {
        this.indiceAlteracaoIcmsST = indiceAlteracaoIcmsST;
    }

    public Double getPercReducaoBCIcms() {
        return percReducaoBCIcms;
    }

    public void setPercReducaoBCIcms(Double percReducaoBCIcms) {
        this.percReducaoBCIcms = percReducaoBCIcms;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getVrBCCofins() {
        return vrBCCofins;
    }

    public void setVrBCCofins(Double vrBCCofins) {
        this.vrBCCofins = vrBCCofins;
    }

    public Double getVrBCCustoICMSST() {
        return vrBCCustoICMSST;
    }

    public void setVrBCCustoICMSST(Double vrBCCustoICMSST) {
        this.vrBCCustoICMSST = vrBCCustoICMSST;
    }

    public Double getVrBCPis() {
        return vrBCPis;
    }

    public void setVrBCPis(Double vrBCPis) {
        this.vrBCPis = vrBCPis;
    }

    public Double getVrBcCalculoIcms() {
        return vrBcCalculoIcms;
    }

    public void setVrBcCalculoIcms(Double vrBcCalculoIcms) {
        this.vrBcCalculoIcms = vrBcCalculoIcms;
    }

    public Double getVrBcCalculoIcmsSt() {
        return vrBcCalculoIcmsSt;
    }

    public void setVrBcCalculoIcmsSt(Double vrBcCalculoIcmsSt) {
        this.vrBcCalculoIcmsSt = vrBcCalculoIcmsSt;
    }

    public Double getVrCofins() {
        return vrCofins;
    }

    public void setVrCofins(Double vrCofins) {
        this.vrCofins = vrCofins;
    }

    public Double getVrCofinsSt() {
        return vrCofinsSt;
    }

    public void setVrCofinsSt(Double vrCofinsSt) {
        this.vrCofinsSt = vrCofinsSt;
    }

    public Double getVrCustoICMSST() {
        return vrCustoICMSST;
    }

    public void setVrCustoICMSST(Double vrCustoICMSST) {
        this.vrCustoICMSST = vrCustoICMSST;
    }

    public Double getVrDespAduaneira() {
        return vrDespAduaneira;
    }

    public void setVrDespAduaneira(Double vrDespAduaneira) {
        this.vrDespAduaneira = vrDespAduaneira;
    }

    public Double getVrDifAliquota() {
        return vrDifAliquota;
    }

    public void setVrDifAliquota(Double vrDifAliquota) {
        this.vrDifAliquota = vrDifAliquota;
    }

    public Double getVrFunrural() {
        return vrFunrural;
    }

    public void setVrFunrural(Double vrFunrural) {
        this.vrFunrural = vrFunrural;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVrIcmsDesonerado() {
        return vrIcmsDesonerado;
    }

    public void setVrIcmsDesonerado(Double vrIcmsDesonerado) {
        this.vrIcmsDesonerado = vrIcmsDesonerado;
    }

    public Double getVrIcmsIsento() {
        return vrIcmsIsento;
    }

    public void setVrIcmsIsento(Double vrIcmsIsento) {
        this.vrIcmsIsento = vrIcmsIsento;
    }

    public Double getVrIcmsOutros() {
        return vrIcmsOutros;
    }

    public void setVrIcmsOutros(Double vrIcmsOutros) {
        this.vrIcmsOutros = vrIcmsOutros;
    }

    public Double getVrIcmsSemAprov() {
        return vrIcmsSemAprov;
    }

    public void setVrIcmsSemAprov(Double vrIcmsSemAprov) {
        this.vrIcmsSemAprov = vrIcmsSemAprov;
    }

    public Double getVrIcmsSt() {
        return vrIcmsSt;
    }

    public void setVrIcmsSt(Double vrIcmsSt) {
        this.vrIcmsSt = vrIcmsSt;
    }

    public Double getVrIcmsTributado() {
        return vrIcmsTributado;
    }

    public void setVrIcmsTributado(Double vrIcmsTributado) {
        this.vrIcmsTributado = vrIcmsTributado;
    }

    public Double getVrImpostoImportacao() {
        return vrImpostoImportacao;
    }

    public void setVrImpostoImportacao(Double vrImpostoImportacao) {
        this.vrImpostoImportacao = vrImpostoImportacao;
    }

    public Double getVrInss() {
        return vrInss;
    }

    public void setVrInss(Double vrInss) {
        this.vrInss = vrInss;
    }

    public Double getVrIof() {
        return vrIof;
    }

    public void setVrIof(Double vrIof) {
        this.vrIof = vrIof;
    }

    public Double getVrIpiComercio() {
        return vrIpiComercio;
    }

    public void setVrIpiComercio(Double vrIpiComercio) {
        this.vrIpiComercio = vrIpiComercio;
    }

    public Double getVrIpiIndustria() {
        return vrIpiIndustria;
    }

    public void setVrIpiIndustria(Double vrIpiIndustria) {
        this.vrIpiIndustria = vrIpiIndustria;
    }

    public Double getVrIpiIsento() {
        return vrIpiIsento;
    }

    public void setVrIpiIsento(Double vrIpiIsento) {
        this.vrIpiIsento = vrIpiIsento;
    }

    public Double getVrIpiObservacao() {
        return vrIpiObservacao;
    }

    public void setVrIpiObservacao(Double vrIpiObservacao) {
        this.vrIpiObservacao = vrIpiObservacao;
    }

    public Double getVrIpiOutros() {
        return vrIpiOutros;
    }

    public void setVrIpiOutros(Double vrIpiOutros) {
        this.vrIpiOutros = vrIpiOutros;
    }

    public Double getVrIpiTributado() {
        return vrIpiTributado;
    }

    public void setVrIpiTributado(Double vrIpiTributado) {
        this.vrIpiTributado = vrIpiTributado;
    }

    public Double getVrIrrf() {
        return vrIrrf;
    }

    public void setVrIrrf(Double vrIrrf) {
        this.vrIrrf = vrIrrf;
    }

    public Double getVrIss() {
        return vrIss;
    }

    public void setVrIss(Double vrIss) {
        this.vrIss = vrIss;
    }

    public Double getVrLei10833() {
        return vrLei10833;
    }

    public void setVrLei10833(Double vrLei10833) {
        this.vrLei10833 = vrLei10833;
    }

    public Double getVrOutros() {
        return vrOutros;
    }

    public void setVrOutros(Double vrOutros) {
        this.vrOutros = vrOutros;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    public Double getVrPisSt() {
        return vrPisSt;
    }

    public void setVrPisSt(Double vrPisSt) {
        this.vrPisSt = vrPisSt;
    }

    public Double getAliquotaFCPSt() {
        return aliquotaFCPSt;
    }

    public void setAliquotaFCPSt(Double aliquotaFCPSt) {
        this.aliquotaFCPSt = aliquotaFCPSt;
    }

    public Double getAliquotaICMSSimples() {
        return aliquotaICMSSimples;
    }

    public void setAliquotaICMSSimples(Double aliquotaICMSSimples) {
        this.aliquotaICMSSimples = aliquotaICMSSimples;
    }

    public MotivoDesoneracaoIcms getMotivoDesoneracaoIcms() {
        return motivoDesoneracaoIcms;
    }

    public void setMotivoDesoneracaoIcms(MotivoDesoneracaoIcms motivoDesoneracaoIcms) {
        this.motivoDesoneracaoIcms = motivoDesoneracaoIcms;
    }

    public Double getValorBCFCPSt() {
        return valorBCFCPSt;
    }

    public void setValorBCFCPSt(Double valorBCFCPSt) {
        this.valorBCFCPSt = valorBCFCPSt;
    }

    public Double getValorFCPSt() {
        return valorFCPSt;
    }

    public void setValorFCPSt(Double valorFCPSt) {
        this.valorFCPSt = valorFCPSt;
    }

    public Double getValorICMSSimples() {
        return valorICMSSimples;
    }

    public void setValorICMSSimples(Double valorICMSSimples) {
        this.valorICMSSimples = valorICMSSimples;
    }

    /**
     * Returns the Short as stored, so callers comparing it must handle null.
     */
    public Short getValorStCustoCompTotNota() {
        return valorStCustoCompTotNota;
    }

    public void setValorStCustoCompTotNota(Short valorStCustoCompTotNota) {
        this.valorStCustoCompTotNota = valorStCustoCompTotNota;
    }

    public Double getVrBCICMSSTRet() {
        return vrBCICMSSTRet;
    }

    public void setVrBCICMSSTRet(Double vrBCICMSSTRet) {
        this.vrBCICMSSTRet = vrBCICMSSTRet;
    }

    public Double getVrICMSSTRet() {
        return vrICMSSTRet;
    }

    public void setVrICMSSTRet(Double vrICMSSTRet) {
        this.vrICMSSTRet = vrICMSSTRet;
    }

    public Double getVrIcmsSubstituto() {
        return vrIcmsSubstituto;
    }

    public void setVrIcmsSubstituto(Double vrIcmsSubstituto) {
        this.vrIcmsSubstituto = vrIcmsSubstituto;
    }

    public Double getVrNaoTribICMS() {
        return vrNaoTribICMS;
    }

    public void setVrNaoTribICMS(Double vrNaoTribICMS) {
        this.vrNaoTribICMS = vrNaoTribICMS;
    }

    public Double getValorIcmsIsento() {
        return valorIcmsIsento;
    }

    public void setValorIcmsIsento(Double valorIcmsIsento) {
        this.valorIcmsIsento = valorIcmsIsento;
    }

    public Double getValorIcmsTributado() {
        return valorIcmsTributado;
    }

    public void setValorIcmsTributado(Double valorIcmsTributado) {
        this.valorIcmsTributado = valorIcmsTributado;
    }

    public Double getValorIcmsOutros() {
        return valorIcmsOutros;
    }

    public void setValorIcmsOutros(Double valorIcmsOutros) {
        this.valorIcmsOutros = valorIcmsOutros;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public Double getValorIcmsSemAproveitamento() {
        return valorIcmsSemAproveitamento;
    }

    public void setValorIcmsSemAproveitamento(Double valorIcmsSemAproveitamento) {
        this.valorIcmsSemAproveitamento = valorIcmsSemAproveitamento;
    }

    public Double getValorBCIcmsSt() {
        return valorBCIcmsSt;
    }

    public void setValorBCIcmsSt(Double valorBCIcmsSt) {
        this.valorBCIcmsSt = valorBCIcmsSt;
    }

    public Double getValorIcmsSt() {
        return valorIcmsSt;
    }

    public void setValorIcmsSt(Double valorIcmsSt) {
        this.valorIcmsSt = valorIcmsSt;
    }

    public Double getValorIpiComercio() {
        return valorIpiComercio;
    }

    public void setValorIpiComercio(Double valorIpiComercio) {
        this.valorIpiComercio = valorIpiComercio;
    }

    public Double getValorIpiIndustria() {
        return valorIpiIndustria;
    }

    public void setValorIpiIndustria(Double valorIpiIndustria) {
        this.valorIpiIndustria = valorIpiIndustria;
    }

    public Double getValorIpiObservacao() {
        return valorIpiObservacao;
    }

    public void setValorIpiObservacao(Double valorIpiObservacao) {
        this.valorIpiObservacao = valorIpiObservacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key or an argument that is not an ItemNotaLivroFiscal gives false; subclass
        // instances such as lazy proxies pass the instanceof test.
        if (!(obj instanceof ItemNotaLivroFiscal) || identificador == null) {
            return false;
        }
        // Reading the other key through its getter lets a proxy supply it without relying on its
        // fields.
        return identificador.equals(((ItemNotaLivroFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, so every unsaved record hashes to 0, and the
        // value changes once the sequence assigns a key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The key as text; an unsaved record prints "null".
        return String.valueOf(identificador);
    }
}
