/*
 * Maps one LIVRO_FISCAL row as a JPA entity that holds a date, a Short cancel flag, a Short
 * entradaSaidaNaturezaOp code, many Double rate and amount fields, and lazy links to Cfop,
 * incidence, PlanoConta, Empresa, Cidade and UnidadeFederativa records. The class has no logic
 * beyond accessors: callers set every amount, including valorTotal, and the values are persisted
 * as given, with no sums or checks. Its ObservacaoLivroFiscal children travel with it through a
 * cascading one-to-many list, so saving or deleting a book also saves or deletes them. Equality,
 * hashing and toString all rest on the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LIVRO_FISCAL")
public class LivroFiscal implements InterfaceVO, Serializable {

    /**
     * The key comes one value per insert from GEN_LIVRO_FISCAL (allocationSize 1). It is null on a
     * new book until persist assigns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LIVRO_FISCAL")
    @SequenceGenerator(name = "GEN_LIVRO_FISCAL", sequenceName = "GEN_LIVRO_FISCAL", allocationSize = 1)
    @Column(name = "ID_LIVRO_FISCAL")
    private Long identificador;

    /**
     * Double fields with no columnDefinition use the provider's default column type for Double.
     * The ones marked NUMERIC(15,6) further down have fixed precision instead.
     */
    private Double aliquotaCofins;

    private Double aliquotaCofinsQtde;

    private Double aliquotaIcms;

    private Double aliquotaPis;

    private Double aliquotaPisQtde;

    /**
     * Every ManyToOne in this class is lazy. Only the foreign key is read with the book, and the
     * linked record loads on first access while a persistence context is still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CFOP")
    private Cfop cfop;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_ICMS")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_IPI")
    private IncidenciaIpi incidenciaIpi;

    /**
     * incidenciaPis and incidenciaCofins both refer to IncidenciaPisCofins but through separate
     * columns, ID_INCIDENCIA_PIS and ID_INCIDENCIA_COFINS. The two can therefore point to
     * different rows or be null independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS")
    private IncidenciaPisCofins incidenciaPis;

    /**
     * mappedBy puts the foreign key on ObservacaoLivroFiscal's livroFiscal field. A child added to
     * this list is linked in the database only if its own livroFiscal also points to this book.
     * cascade ALL carries persist, merge and remove from the book to its children, and
     * orphanRemoval deletes a child row once it is removed from the list. Starting with an empty
     * ArrayList keeps the getter from returning null on a new book.
     */
    @OneToMany(mappedBy = "livroFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ObservacaoLivroFiscal> obsLivroFiscal = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    private Double valorBCIcmsSt;

    private Double valorCofins;

    private Double valorContSocial;

    private Double valorDifAliquota;

    private Double valorFreteIcmsST;

    private Double valorFunrural;

    /**
     * When the schema is generated from this mapping, NUMERIC(15,6) gives 15 digits with 6 after
     * the point, leaving 9 before it. A value such as 1234.5678912 is kept as 1234.567891, and
     * magnitudes of 10^9 or more do not fit.
     */
    @Column(columnDefinition = "NUMERIC(15,6)")
    private Double valorIcms;

    @Column(columnDefinition = "NUMERIC(15,6)")
    private Double valorIcmsIsento;

    @Column(columnDefinition = "NUMERIC(15,6)")
    private Double valorIcmsOutros;

    @Column(columnDefinition = "NUMERIC(15,6)")
    private Double valorIcmsSemAprov;

    @Column(columnDefinition = "NUMERIC(15,6)")
    private Double valorIcmsSt;

    @Column(columnDefinition = "NUMERIC(15,6)")
    private Double valorIcmsTributado;

    private Double valorInss;

    private Double valorIpiComercio;

    private Double valorIpiIndustria;

    private Double valorIpiIsento;

    private Double valorIpiObservacao;

    private Double valorIpiOutros;

    private Double valorIpiTributado;

    private Double valorIrrf;

    private Double valorIss;

    private Double valorLei10833;

    private Double valorOutros;

    private Double valorPis;

    private Double valorSestSenat;

    /**
     * valorTotal uses the same NUMERIC(15,6) type as the ICMS amounts above. It is stored as set
     * and is not added up from the other values here.
     */
    @Column(columnDefinition = "NUMERIC(15,6)")
    private Double valorTotal;

    private Double vrBCCofins;

    private Double vrBCPis;

    private Double vrNaoTribIcms;

    private Double aliqutoaIcmsProduto;

    /**
     * cancelado and entradaSaidaNaturezaOp are nullable Short codes. This class places no limit on
     * which values they take.
     */
    private Short cancelado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CIDADE")
    private Cidade cidade;

    /**
     * TemporalType.DATE keeps only the calendar day, so a Date set at 14:30 reads back as midnight
     * of that day after a reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLivro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short entradaSaidaNaturezaOp;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_COFINS")
    private com.touchcomp.basementor.model.vo.IncidenciaPisCofins incidenciaCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF")
    private UnidadeFederativa uf;

    private Double valorIcmsDifal;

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

    public IncidenciaPisCofins getIncidenciaPis() {
        return incidenciaPis;
    }

    public void setIncidenciaPis(IncidenciaPisCofins incidenciaPis) {
        this.incidenciaPis = incidenciaPis;
    }

    /**
     * This returns the list object itself rather than a copy, so adds and removes made on it are
     * what the cascade and orphan removal act on at flush.
     */
    public List<ObservacaoLivroFiscal> getObsLivroFiscal() {
        return obsLivroFiscal;
    }

    public void setObsLivroFiscal(List<ObservacaoLivroFiscal> obsLivroFiscal) {
        this.obsLivroFiscal = obsLivroFiscal;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Double getValorBCIcmsSt() {
        return valorBCIcmsSt;
    }

    public void setValorBCIcmsSt(Double valorBCIcmsSt) {
        this.valorBCIcmsSt = valorBCIcmsSt;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorContSocial() {
        return valorContSocial;
    }

    public void setValorContSocial(Double valorContSocial) {
        this.valorContSocial = valorContSocial;
    }

    public Double getValorDifAliquota() {
        return valorDifAliquota;
    }

    public void setValorDifAliquota(Double valorDifAliquota) {
        this.valorDifAliquota = valorDifAliquota;
    }

    public Double getValorFreteIcmsST() {
        return valorFreteIcmsST;
    }

    public void setValorFreteIcmsST(Double valorFreteIcmsST) {
        this.valorFreteIcmsST = valorFreteIcmsST;
    }

    public Double getValorFunrural() {
        return valorFunrural;
    }

    public void setValorFunrural(Double valorFunrural) {
        this.valorFunrural = valorFunrural;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public Double getValorIcmsIsento() {
        return valorIcmsIsento;
    }

    public void setValorIcmsIsento(Double valorIcmsIsento) {
        this.valorIcmsIsento = valorIcmsIsento;
    }

    public Double getValorIcmsOutros() {
        return valorIcmsOutros;
    }

    public void setValorIcmsOutros(Double valorIcmsOutros) {
        this.valorIcmsOutros = valorIcmsOutros;
    }

    public Double getValorIcmsSemAprov() {
        return valorIcmsSemAprov;
    }

    public void setValorIcmsSemAprov(Double valorIcmsSemAprov) {
        this.valorIcmsSemAprov = valorIcmsSemAprov;
    }

    public Double getValorIcmsSt() {
        return valorIcmsSt;
    }

    public void setValorIcmsSt(Double valorIcmsSt) {
        this.valorIcmsSt = valorIcmsSt;
    }

    public Double getValorIcmsTributado() {
        return valorIcmsTributado;
    }

    public void setValorIcmsTributado(Double valorIcmsTributado) {
        this.valorIcmsTributado = valorIcmsTributado;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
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

    public Double getValorIpiIsento() {
        return valorIpiIsento;
    }

    public void setValorIpiIsento(Double valorIpiIsento) {
        this.valorIpiIsento = valorIpiIsento;
    }

    public Double getValorIpiObservacao() {
        return valorIpiObservacao;
    }

    public void setValorIpiObservacao(Double valorIpiObservacao) {
        this.valorIpiObservacao = valorIpiObservacao;
    }

    public Double getValorIpiOutros() {
        return valorIpiOutros;
    }

    public void setValorIpiOutros(Double valorIpiOutros) {
        this.valorIpiOutros = valorIpiOutros;
    }

    public Double getValorIpiTributado() {
        return valorIpiTributado;
    }

    public void setValorIpiTributado(Double valorIpiTributado) {
        this.valorIpiTributado = valorIpiTributado;
    }

    public Double getValorIrrf() {
        return valorIrrf;
    }

    public void setValorIrrf(Double valorIrrf) {
        this.valorIrrf = valorIrrf;
    }

    public Double getValorIss() {
        return valorIss;
    }

    public void setValorIss(Double valorIss) {
        this.valorIss = valorIss;
    }

    public Double getValorLei10833() {
        return valorLei10833;
    }

    public void setValorLei10833(Double valorLei10833) {
        this.valorLei10833 = valorLei10833;
    }

    public Double getValorOutros() {
        return valorOutros;
    }

    public void setValorOutros(Double valorOutros) {
        this.valorOutros = valorOutros;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorSestSenat() {
        return valorSestSenat;
    }

    public void setValorSestSenat(Double valorSestSenat) {
        this.valorSestSenat = valorSestSenat;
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

    public Double getVrBCPis() {
        return vrBCPis;
    }

    public void setVrBCPis(Double vrBCPis) {
        this.vrBCPis = vrBCPis;
    }

    public Double getVrNaoTribIcms() {
        return vrNaoTribIcms;
    }

    public void setVrNaoTribIcms(Double vrNaoTribIcms) {
        this.vrNaoTribIcms = vrNaoTribIcms;
    }

    public Double getAliqutoaIcmsProduto() {
        return aliqutoaIcmsProduto;
    }

    public void setAliqutoaIcmsProduto(Double aliqutoaIcmsProduto) {
        this.aliqutoaIcmsProduto = aliqutoaIcmsProduto;
    }

    public Short getCancelado() {
        return cancelado;
    }

    public void setCancelado(Short cancelado) {
        this.cancelado = cancelado;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public Date getDataLivro() {
        return dataLivro;
    }

    public void setDataLivro(Date dataLivro) {
        this.dataLivro = dataLivro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEntradaSaidaNaturezaOp() {
        return entradaSaidaNaturezaOp;
    }

    public void setEntradaSaidaNaturezaOp(Short entradaSaidaNaturezaOp) {
        this.entradaSaidaNaturezaOp = entradaSaidaNaturezaOp;
    }

    public com.touchcomp.basementor.model.vo.IncidenciaPisCofins getIncidenciaCofins() {
        return incidenciaCofins;
    }

    public void setIncidenciaCofins(com.touchcomp.basementor.model.vo.IncidenciaPisCofins incidenciaCofins) {
        this.incidenciaCofins = incidenciaCofins;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public Double getValorIcmsDifal() {
        return valorIcmsDifal;
    }

    public void setValorIcmsDifal(Double valorIcmsDifal) {
        this.valorIcmsDifal = valorIcmsDifal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes an unsaved book equal only to itself. A persisted one matches any
        // LivroFiscal, including a proxy subclass, whose getter returns the same key.
        if (!(obj instanceof LivroFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((LivroFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // This is 0 while the key is null and the key's hash once persist sets it. The value
        // therefore shifts at the moment the book is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on the Long key gives its digits, such as "42" for key 42, and the text
        // "null" for an unsaved book. This method therefore never returns null.
        return String.valueOf(identificador);
    }
}
