/*
 * Maps one commission calculation for a representative over a date period in
 * APURACAO_COMISSAO_REPRE. The header links to a company, a representative, an account plan, a
 * single debit posting and three separately stored Titulo references. It also owns four child
 * lists whose rows point back through their apuracaoComissaoRepresentante field. Persist, merge
 * and remove cascade from this header to every list. The Short options and Double totals are
 * stored exactly as given, and no method here computes them.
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
@Table(name = "APURACAO_COMISSAO_REPRE")
public class ApuracaoComissaoRepresentante implements InterfaceVO, Serializable {

    /**
     * Each new header draws one value from GEN_APURACAO_COMISSAO_REPRE. That id is the only input
     * to equals, hashCode and toString.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_COMISSAO_REPRE")
    @SequenceGenerator(name = "GEN_APURACAO_COMISSAO_REPRE", sequenceName = "GEN_APURACAO_COMISSAO_REPRE", allocationSize = 1)
    @Column(name = "ID_APURACAO_COMISSAO_REPRE")
    private Long identificador;

    /**
     * Child rows own the ID_APURACAO_COMISSAO_REPRE foreign key, as
     * ApuracaoComissaoRepresentanteBaixasPag shows, so each child needs its back-reference set to
     * this header. Removing a child from the list deletes it.
     */
    @OneToMany(mappedBy = "apuracaoComissaoRepresentante", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoComissaoRepresentanteBaixasPag> baixasPagamento = new ArrayList<>();

    /**
     * This option is held as a Short, not a boolean, and the class places no limit on which values
     * it may take.
     */
    private Short consMovManualEstornoPeriodo;

    /**
     * This is the creation moment with time of day. The DATE fields below keep only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * DATE precision means any time of day set on this value is dropped when it is saved.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLancamentoDebito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Like the other Short options, these three are persisted as given. Nothing in this class ties
     * them to the Titulo references below, which are mapped on their own.
     */
    private Short gerarTituloAntecipado;

    private Short gerarTituloIndenizatorio;

    private Short gerarTituloIrrf;

    /**
     * This single LancamentoComissaoRepresentante is stored in this table's ID_LANCAMENTO_DEBITO
     * column. It is a separate mapping from the lancamentosComissaoRepresentante list, whose link
     * is kept on the child side, so setting one does not change the other's column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANCAMENTO_DEBITO")
    private LancamentoComissaoRepresentante lancamentoDebito;

    /**
     * This inverse list of postings uses cascade ALL, so saving or deleting the header also saves
     * or deletes the postings it holds.
     */
    @OneToMany(mappedBy = "apuracaoComissaoRepresentante", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LancamentoComissaoRepresentante> lancamentosComissaoRepresentante = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_TITULO_ANTEC")
    private PlanoConta planoContaTituloAntecipado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    /**
     * There are three references to the Titulo type, each through its own column. The fully
     * qualified name on the last two resolves to the same class as the simple name here, because
     * both live in this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO_GERADO")
    private Titulo tituloGerado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO_INDENIZATORIO")
    private com.touchcomp.basementor.model.vo.Titulo tituloIndenizatorio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO_IRRF")
    private com.touchcomp.basementor.model.vo.Titulo tituloIrrf;

    @OneToMany(mappedBy = "apuracaoComissaoRepresentante", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoComissaoRepresentanteTitulosFat> titulosFaturamento = new ArrayList<>();

    private Short titulosPercComissaoZerados;

    @OneToMany(mappedBy = "apuracaoComissaoRepresentante", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoComissaoRepresentanteTitulosVenc> titulosVencimento = new ArrayList<>();

    /**
     * valorCredito, valorDebito and valorLiquido are independent columns, and no code here
     * computes the net value from the other two. For example, after credit is set to 500.0 and
     * debit to 120.0, getValorLiquido still returns its earlier value (null on a new instance)
     * until setValorLiquido is called.
     */
    private Double valorCredito;

    private Double valorDebito;

    private Double valorLiquido;

    /**
     * These per-basis commission amounts use wrapper types, so each starts as null on a new
     * instance rather than 0.0. Adding them with unboxing throws a NullPointerException unless
     * null is handled first.
     */
    private Double vrComissaoFaturamento;

    private Double vrComissaoPagamento;

    private Double vrComissaoVencimento;

    private Double vrComissaoVendaNFCe;

    private Double vrComissaoVendaNFCeNFe;

    /**
     * These three Doubles are stored apart from the vrComissao fields above. The class neither
     * fills nor checks one set from the other.
     */
    private Double comissaoFaturamento;

    private Double comissaoPagamento;

    private Double comissaoVencimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * The getter returns the live list held by the field, so adding to it changes what the header
     * cascades on the next flush.
     */
    public List<ApuracaoComissaoRepresentanteBaixasPag> getBaixasPagamento() {
        return baixasPagamento;
    }

    public void setBaixasPagamento(List<ApuracaoComissaoRepresentanteBaixasPag> baixasPagamento) {
        this.baixasPagamento = baixasPagamento;
    }

    public Short getConsMovManualEstornoPeriodo() {
        return consMovManualEstornoPeriodo;
    }

    public void setConsMovManualEstornoPeriodo(Short consMovManualEstornoPeriodo) {
        this.consMovManualEstornoPeriodo = consMovManualEstornoPeriodo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataLancamentoDebito() {
        return dataLancamentoDebito;
    }

    public void setDataLancamentoDebito(Date dataLancamentoDebito) {
        this.dataLancamentoDebito = dataLancamentoDebito;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarTituloAntecipado() {
        return gerarTituloAntecipado;
    }

    public void setGerarTituloAntecipado(Short gerarTituloAntecipado) {
        this.gerarTituloAntecipado = gerarTituloAntecipado;
    }

    public Short getGerarTituloIndenizatorio() {
        return gerarTituloIndenizatorio;
    }

    public void setGerarTituloIndenizatorio(Short gerarTituloIndenizatorio) {
        this.gerarTituloIndenizatorio = gerarTituloIndenizatorio;
    }

    public Short getGerarTituloIrrf() {
        return gerarTituloIrrf;
    }

    public void setGerarTituloIrrf(Short gerarTituloIrrf) {
        this.gerarTituloIrrf = gerarTituloIrrf;
    }

    public LancamentoComissaoRepresentante getLancamentoDebito() {
        return lancamentoDebito;
    }

    public void setLancamentoDebito(LancamentoComissaoRepresentante lancamentoDebito) {
        this.lancamentoDebito = lancamentoDebito;
    }

    public List<LancamentoComissaoRepresentante> getLancamentosComissaoRepresentante() {
        return lancamentosComissaoRepresentante;
    }

    public void setLancamentosComissaoRepresentante(List<LancamentoComissaoRepresentante> lancamentosComissaoRepresentante) {
        this.lancamentosComissaoRepresentante = lancamentosComissaoRepresentante;
    }

    public PlanoConta getPlanoContaTituloAntecipado() {
        return planoContaTituloAntecipado;
    }

    public void setPlanoContaTituloAntecipado(PlanoConta planoContaTituloAntecipado) {
        this.planoContaTituloAntecipado = planoContaTituloAntecipado;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    /**
     * This returns the reference stored in ID_TITULO_GERADO. With LAZY fetch it may be an
     * uninitialized proxy until one of its properties is read.
     */
    public Titulo getTituloGerado() {
        return tituloGerado;
    }

    public void setTituloGerado(Titulo tituloGerado) {
        this.tituloGerado = tituloGerado;
    }

    public com.touchcomp.basementor.model.vo.Titulo getTituloIndenizatorio() {
        return tituloIndenizatorio;
    }

    public void setTituloIndenizatorio(com.touchcomp.basementor.model.vo.Titulo tituloIndenizatorio) {
        this.tituloIndenizatorio = tituloIndenizatorio;
    }

    public com.touchcomp.basementor.model.vo.Titulo getTituloIrrf() {
        return tituloIrrf;
    }

    public void setTituloIrrf(com.touchcomp.basementor.model.vo.Titulo tituloIrrf) {
        this.tituloIrrf = tituloIrrf;
    }

    public List<ApuracaoComissaoRepresentanteTitulosFat> getTitulosFaturamento() {
        return titulosFaturamento;
    }

    public void setTitulosFaturamento(List<ApuracaoComissaoRepresentanteTitulosFat> titulosFaturamento) {
        this.titulosFaturamento = titulosFaturamento;
    }

    public Short getTitulosPercComissaoZerados() {
        return titulosPercComissaoZerados;
    }

    public void setTitulosPercComissaoZerados(Short titulosPercComissaoZerados) {
        this.titulosPercComissaoZerados = titulosPercComissaoZerados;
    }

    public List<ApuracaoComissaoRepresentanteTitulosVenc> getTitulosVencimento() {
        return titulosVencimento;
    }

    public void setTitulosVencimento(List<ApuracaoComissaoRepresentanteTitulosVenc> titulosVencimento) {
        this.titulosVencimento = titulosVencimento;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getValorDebito() {
        return valorDebito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }

    public Double getValorLiquido() {
        return valorLiquido;
    }

    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    public Double getVrComissaoFaturamento() {
        return vrComissaoFaturamento;
    }

    public void setVrComissaoFaturamento(Double vrComissaoFaturamento) {
        this.vrComissaoFaturamento = vrComissaoFaturamento;
    }

    public Double getVrComissaoPagamento() {
        return vrComissaoPagamento;
    }

    public void setVrComissaoPagamento(Double vrComissaoPagamento) {
        this.vrComissaoPagamento = vrComissaoPagamento;
    }

    public Double getVrComissaoVencimento() {
        return vrComissaoVencimento;
    }

    public void setVrComissaoVencimento(Double vrComissaoVencimento) {
        this.vrComissaoVencimento = vrComissaoVencimento;
    }

    public Double getVrComissaoVendaNFCe() {
        return vrComissaoVendaNFCe;
    }

    public void setVrComissaoVendaNFCe(Double vrComissaoVendaNFCe) {
        this.vrComissaoVendaNFCe = vrComissaoVendaNFCe;
    }

    public Double getVrComissaoVendaNFCeNFe() {
        return vrComissaoVendaNFCeNFe;
    }

    public void setVrComissaoVendaNFCeNFe(Double vrComissaoVendaNFCeNFe) {
        this.vrComissaoVendaNFCeNFe = vrComissaoVendaNFCeNFe;
    }

    public Double getComissaoFaturamento() {
        return comissaoFaturamento;
    }

    public void setComissaoFaturamento(Double comissaoFaturamento) {
        this.comissaoFaturamento = comissaoFaturamento;
    }

    public Double getComissaoPagamento() {
        return comissaoPagamento;
    }

    public void setComissaoPagamento(Double comissaoPagamento) {
        this.comissaoPagamento = comissaoPagamento;
    }

    public Double getComissaoVencimento() {
        return comissaoVencimento;
    }

    public void setComissaoVencimento(Double comissaoVencimento) {
        this.comissaoVencimento = comissaoVencimento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this return false for every other object, so a new header is equal only
        // to itself.
        if (!(obj instanceof ApuracaoComissaoRepresentante) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoComissaoRepresentante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
