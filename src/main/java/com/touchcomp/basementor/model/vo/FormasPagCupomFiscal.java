/*
 * JPA entity for table FORMAS_PAG_CUPOM_FISCAL that gathers one payment option's settings. These
 * cover links to the company, person, collection portfolio, cost centre, payment terms, account
 * plans, payment type and grouping, plus day rules, weekday exclusions, percentages and counts.
 * Each link is loaded lazily, and an optimistic-lock version column guards concurrent edits.
 * Identity in equals and hashCode rests on the sequence key alone, and toString shows the
 * description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "FORMAS_PAG_CUPOM_FISCAL")
public class FormasPagCupomFiscal implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert pulls one value from GEN_FORMAS_PAG_CUPOM_FISCAL.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FORMAS_PAG_CUPOM_FISCAL")
    @SequenceGenerator(name = "GEN_FORMAS_PAG_CUPOM_FISCAL", sequenceName = "GEN_FORMAS_PAG_CUPOM_FISCAL", allocationSize = 1)
    @Column(name = "ID_FORMAS_PAG_CUPOM_FISCAL")
    private Long identificador;

    /**
     * The Short flags in this class (ativo, dataFixa, deducaoTaxa, the exclui* fields,
     * tipoCredito, tipoDebito) are nullable wrappers, and nothing here checks which values they
     * hold. Readers must handle null before unboxing.
     */
    private Short ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    private Long codigoAuxiliar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    /**
     * JPA treats this as the version attribute. The provider writes it on each update and compares
     * it with the stored value, and a mismatch aborts the update as an optimistic-lock failure.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.TIMESTAMP keeps both date and time of day in the column, not just the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Short dataFixa;

    private Short deducaoTaxa;

    /**
     * The column is declared with 250 characters, and this text is also what toString returns.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * The day fields are nullable Integers with no range check in this class, so any bounds on a
     * day value must be enforced by callers.
     */
    private Integer diaFechamento;

    private Integer diaFixo;

    private Integer diaPagamento;

    private Integer diaVariavel;

    private Integer diasDeslocamento;

    /**
     * The company link is one more lazy reference. It is never part of equals, so rows for
     * different companies compare only by their key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short excluiDomingo;

    private Short excluiFeriado;

    private Short excluiSabado;

    /**
     * The join column name is shortened to ID_GRUPO_FORMA_PAGAM_CP_FISCAL, so queries and DDL must
     * use this spelling rather than one built from the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_FORMA_PAGAM_CP_FISCAL")
    private GrupoFormaPagamentoCPFiscal grupoFormaPagamentoCPFiscal;

    /**
     * Both counts are Shorts, which caps them at 32767 and allows null.
     */
    private Short nrParcelas;

    private Short nrViasCupTEF;

    /**
     * The percentages and the card rate are stored as nullable Doubles, so arithmetic on them must
     * check for null before unboxing.
     */
    private Double percAcrescimo;

    private Double percDesconto;

    private Double percEncargosFinanceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    private Double taxaCartao;

    private Short tipoCredito;

    private Short tipoDebito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PAGAMENTO")
    private TipoPagamento tipoPagamento;

    @Column(length = 100)
    private String opcaoPadrao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Long getCodigoAuxiliar() {
        return codigoAuxiliar;
    }

    public void setCodigoAuxiliar(Long codigoAuxiliar) {
        this.codigoAuxiliar = codigoAuxiliar;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    /**
     * The value returned here is the one the provider compares on the next update.
     */
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Setting the version by hand changes the value compared at the next update, and a value that
     * differs from the row's causes that update to fail.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getDataFixa() {
        return dataFixa;
    }

    public void setDataFixa(Short dataFixa) {
        this.dataFixa = dataFixa;
    }

    public Short getDeducaoTaxa() {
        return deducaoTaxa;
    }

    public void setDeducaoTaxa(Short deducaoTaxa) {
        this.deducaoTaxa = deducaoTaxa;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getDiaFechamento() {
        return diaFechamento;
    }

    public void setDiaFechamento(Integer diaFechamento) {
        this.diaFechamento = diaFechamento;
    }

    public Integer getDiaFixo() {
        return diaFixo;
    }

    public void setDiaFixo(Integer diaFixo) {
        this.diaFixo = diaFixo;
    }

    public Integer getDiaPagamento() {
        return diaPagamento;
    }

    public void setDiaPagamento(Integer diaPagamento) {
        this.diaPagamento = diaPagamento;
    }

    public Integer getDiaVariavel() {
        return diaVariavel;
    }

    public void setDiaVariavel(Integer diaVariavel) {
        this.diaVariavel = diaVariavel;
    }

    public Integer getDiasDeslocamento() {
        return diasDeslocamento;
    }

    public void setDiasDeslocamento(Integer diasDeslocamento) {
        this.diasDeslocamento = diasDeslocamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getExcluiDomingo() {
        return excluiDomingo;
    }

    public void setExcluiDomingo(Short excluiDomingo) {
        this.excluiDomingo = excluiDomingo;
    }

    public Short getExcluiFeriado() {
        return excluiFeriado;
    }

    public void setExcluiFeriado(Short excluiFeriado) {
        this.excluiFeriado = excluiFeriado;
    }

    public Short getExcluiSabado() {
        return excluiSabado;
    }

    public void setExcluiSabado(Short excluiSabado) {
        this.excluiSabado = excluiSabado;
    }

    public GrupoFormaPagamentoCPFiscal getGrupoFormaPagamentoCPFiscal() {
        return grupoFormaPagamentoCPFiscal;
    }

    public void setGrupoFormaPagamentoCPFiscal(GrupoFormaPagamentoCPFiscal grupoFormaPagamentoCPFiscal) {
        this.grupoFormaPagamentoCPFiscal = grupoFormaPagamentoCPFiscal;
    }

    public Short getNrParcelas() {
        return nrParcelas;
    }

    public void setNrParcelas(Short nrParcelas) {
        this.nrParcelas = nrParcelas;
    }

    public Short getNrViasCupTEF() {
        return nrViasCupTEF;
    }

    public void setNrViasCupTEF(Short nrViasCupTEF) {
        this.nrViasCupTEF = nrViasCupTEF;
    }

    public Double getPercAcrescimo() {
        return percAcrescimo;
    }

    public void setPercAcrescimo(Double percAcrescimo) {
        this.percAcrescimo = percAcrescimo;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getPercEncargosFinanceiros() {
        return percEncargosFinanceiros;
    }

    public void setPercEncargosFinanceiros(Double percEncargosFinanceiros) {
        this.percEncargosFinanceiros = percEncargosFinanceiros;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Double getTaxaCartao() {
        return taxaCartao;
    }

    public void setTaxaCartao(Double taxaCartao) {
        this.taxaCartao = taxaCartao;
    }

    public Short getTipoCredito() {
        return tipoCredito;
    }

    public void setTipoCredito(Short tipoCredito) {
        this.tipoCredito = tipoCredito;
    }

    public Short getTipoDebito() {
        return tipoDebito;
    }

    public void setTipoDebito(Short tipoDebito) {
        this.tipoDebito = tipoDebito;
    }

    public TipoPagamento getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(TipoPagamento tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    public String getOpcaoPadrao() {
        return opcaoPadrao;
    }

    public void setOpcaoPadrao(String opcaoPadrao) {
        this.opcaoPadrao = opcaoPadrao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key returns false before any comparison, so two unsaved instances are never equal
        // unless they are the same object.
        if (!(obj instanceof FormasPagCupomFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((FormasPagCupomFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Each unsaved instance hashes to 0 because Objects.hashCode maps null to 0. The hash
        // changes once a key is assigned, which moves the object to a different bucket in any
        // hash-based set that already holds it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description itself, so the result is null when no description is set.
        return descricao;
    }
}
