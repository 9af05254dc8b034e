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

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FORMAS_PAG_CUPOM_FISCAL")
    @SequenceGenerator(name = "GEN_FORMAS_PAG_CUPOM_FISCAL", sequenceName = "GEN_FORMAS_PAG_CUPOM_FISCAL", allocationSize = 1)
    @Column(name = "ID_FORMAS_PAG_CUPOM_FISCAL")
    private Long identificador;

    private Short ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @Column(length = 100)
    private String codigoAuxiliar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Short dataFixa;

    @Column(length = 100)
    private String deducaoTaxa;

    @Column(length = 250)
    private String descricao;

    private Double diaFechamento;

    private Double diaFixo;

    private Double diaPagamento;

    private Double diaVariavel;

    private Integer diasDeslocamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 100)
    private String excluiDomingo;

    @Column(length = 100)
    private String excluiFeriado;

    @Column(length = 100)
    private String excluiSabado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_FORMA_PAGAM_CP_FISCAL")
    private GrupoFormaPagamentoCPFiscal grupoFormaPagamentoCPFiscal;

    private Integer nrParcelas;

    private Double nrViasCupTEF;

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

    private Double tipoCredito;

    private Double tipoDebito;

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

    public String getCodigoAuxiliar() {
        return codigoAuxiliar;
    }

    public void setCodigoAuxiliar(String codigoAuxiliar) {
        this.codigoAuxiliar = codigoAuxiliar;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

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

    public String getDeducaoTaxa() {
        return deducaoTaxa;
    }

    public void setDeducaoTaxa(String deducaoTaxa) {
        this.deducaoTaxa = deducaoTaxa;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getDiaFechamento() {
        return diaFechamento;
    }

    public void setDiaFechamento(Double diaFechamento) {
        this.diaFechamento = diaFechamento;
    }

    public Double getDiaFixo() {
        return diaFixo;
    }

    public void setDiaFixo(Double diaFixo) {
        this.diaFixo = diaFixo;
    }

    public Double getDiaPagamento() {
        return diaPagamento;
    }

    public void setDiaPagamento(Double diaPagamento) {
        this.diaPagamento = diaPagamento;
    }

    public Double getDiaVariavel() {
        return diaVariavel;
    }

    public void setDiaVariavel(Double diaVariavel) {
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

    public String getExcluiDomingo() {
        return excluiDomingo;
    }

    public void setExcluiDomingo(String excluiDomingo) {
        this.excluiDomingo = excluiDomingo;
    }

    public String getExcluiFeriado() {
        return excluiFeriado;
    }

    public void setExcluiFeriado(String excluiFeriado) {
        this.excluiFeriado = excluiFeriado;
    }

    public String getExcluiSabado() {
        return excluiSabado;
    }

    public void setExcluiSabado(String excluiSabado) {
        this.excluiSabado = excluiSabado;
    }

    public GrupoFormaPagamentoCPFiscal getGrupoFormaPagamentoCPFiscal() {
        return grupoFormaPagamentoCPFiscal;
    }

    public void setGrupoFormaPagamentoCPFiscal(GrupoFormaPagamentoCPFiscal grupoFormaPagamentoCPFiscal) {
        this.grupoFormaPagamentoCPFiscal = grupoFormaPagamentoCPFiscal;
    }

    public Integer getNrParcelas() {
        return nrParcelas;
    }

    public void setNrParcelas(Integer nrParcelas) {
        this.nrParcelas = nrParcelas;
    }

    public Double getNrViasCupTEF() {
        return nrViasCupTEF;
    }

    public void setNrViasCupTEF(Double nrViasCupTEF) {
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

    public Double getTipoCredito() {
        return tipoCredito;
    }

    public void setTipoCredito(Double tipoCredito) {
        this.tipoCredito = tipoCredito;
    }

    public Double getTipoDebito() {
        return tipoDebito;
    }

    public void setTipoDebito(Double tipoDebito) {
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
        if (!(obj instanceof FormasPagCupomFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((FormasPagCupomFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
