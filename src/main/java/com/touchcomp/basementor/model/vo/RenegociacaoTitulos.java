/*
 * Maps one row of RENEGOCIACAO_TITULOS, which holds dates, an installment count and spacing,
 * discount, interest and fine amounts both plain and embedded, accounting links (credit and debit
 * PlanoConta, LoteContabil, HistoricoPadrao, GrupoDeBaixa), and the list of Titulo rows
 * titulosGerados. Those Titulo rows are saved and deleted with this one, and each writes the link
 * through its renegociacaoTitulos field. A @Version timestamp guards concurrent updates. Equality
 * and hashing use the id, but toString returns descricao.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "RENEGOCIACAO_TITULOS")
public class RenegociacaoTitulos implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws exactly one value from GEN_RENEGOCIACAO_TITULOS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RENEGOCIACAO_TITULOS")
    @SequenceGenerator(name = "GEN_RENEGOCIACAO_TITULOS", sequenceName = "GEN_RENEGOCIACAO_TITULOS", allocationSize = 1)
    @Column(name = "ID_RENEGOCIACAO_TITULOS")
    private Long identificador;

    /**
     * The row stores only ID_CARTEIRA_COBRANCA, and the CarteiraCobranca may be fetched only on
     * first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    /**
     * The provider updates this on each write and rejects an update whose stored value differs
     * from the one read. This keeps two sessions from silently overwriting each other's changes to
     * the same row.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.DATE keeps only the calendar date. For example, a value set at 14:30 reads back
     * with no time part after a reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBaixaTitulo;

    /**
     * Unlike the DATE fields around it, this one is a TIMESTAMP and keeps the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataCompetencia;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataVencInicial;

    /**
     * The amounts here are binary Doubles. Adding 0.1 and 0.2 gives 0.30000000000000004, so
     * compare sums with rounding.
     */
    private Double desconto;

    /**
     * Declared 250 characters long. This value is also what toString returns.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * This is a nullable Integer. Nothing in this class relates it to nrParcelas or to the dates
     * of titulosGerados.
     */
    private Integer diasEntreParcelas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short gerarLancamentoAdicional;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA")
    private GrupoDeBaixa grupoDeBaixa;

    @Lob
    private String historico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_PADRAO")
    private HistoricoPadrao historicoPadrao;

    private Double juros;

    /**
     * This amount is stored independently of percentualJurosEmb, and this class never derives one
     * from the other.
     */
    private Double jurosEmbutidos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE")
    private LoteContabil lote;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO")
    private MeioPagamento meioPagamento;

    private Double multa;

    private Double multaEmbutida;

    /**
     * This class does not check the count against the size of titulosGerados.
     */
    private Integer nrParcelas;

    @Lob
    private String observacao;

    /**
     * This is a nullable Short. Any meaning of its values is not defined in this class.
     */
    private Short pagRec;

    private Double percentualJurosEmb;

    private Double percentualMultaEmb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CREDITO")
    private PlanoConta planoContaCredito;

    /**
     * This field has the same PlanoConta type as planoContaCredito, written with its full package
     * name. Each of the two has its own join column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEBITO")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaDebito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC")
    private TipoDoc tipoDoc;

    private Short tipoGeracao;

    /**
     * This is the inverse side, owned by each Titulo's renegociacaoTitulos field. A Titulo added
     * here without that field set gets no link column. One removed from the list is deleted
     * through orphanRemoval.
     */
    @OneToMany(mappedBy = "renegociacaoTitulos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Titulo> titulosGerados = new ArrayList<>();

    private Double valorAdicional;

    /**
     * This is stored alongside desconto as a separate column, with no computation between them in
     * this class.
     */
    private Double valorDescontosEmbutido;

    /**
     * Two nullable Short flags follow, this one and gerarDataFixa. Null is distinct from any
     * value, and neither is interpreted in this class.
     */
    private Short variarDtCompVenc;

    private Short gerarDataFixa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataBaixaTitulo() {
        return dataBaixaTitulo;
    }

    public void setDataBaixaTitulo(Date dataBaixaTitulo) {
        this.dataBaixaTitulo = dataBaixaTitulo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataVencInicial() {
        return dataVencInicial;
    }

    public void setDataVencInicial(Date dataVencInicial) {
        this.dataVencInicial = dataVencInicial;
    }

    public Double getDesconto() {
        return desconto;
    }

    public void setDesconto(Double desconto) {
        this.desconto = desconto;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getDiasEntreParcelas() {
        return diasEntreParcelas;
    }

    public void setDiasEntreParcelas(Integer diasEntreParcelas) {
        this.diasEntreParcelas = diasEntreParcelas;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarLancamentoAdicional() {
        return gerarLancamentoAdicional;
    }

    public void setGerarLancamentoAdicional(Short gerarLancamentoAdicional) {
        this.gerarLancamentoAdicional = gerarLancamentoAdicional;
    }

    public GrupoDeBaixa getGrupoDeBaixa() {
        return grupoDeBaixa;
    }

    public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
        this.grupoDeBaixa = grupoDeBaixa;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public Double getJuros() {
        return juros;
    }

    public void setJuros(Double juros) {
        this.juros = juros;
    }

    public Double getJurosEmbutidos() {
        return jurosEmbutidos;
    }

    public void setJurosEmbutidos(Double jurosEmbutidos) {
        this.jurosEmbutidos = jurosEmbutidos;
    }

    public LoteContabil getLote() {
        return lote;
    }

    public void setLote(LoteContabil lote) {
        this.lote = lote;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Double getMulta() {
        return multa;
    }

    public void setMulta(Double multa) {
        this.multa = multa;
    }

    public Double getMultaEmbutida() {
        return multaEmbutida;
    }

    public void setMultaEmbutida(Double multaEmbutida) {
        this.multaEmbutida = multaEmbutida;
    }

    public Integer getNrParcelas() {
        return nrParcelas;
    }

    public void setNrParcelas(Integer nrParcelas) {
        this.nrParcelas = nrParcelas;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public Double getPercentualJurosEmb() {
        return percentualJurosEmb;
    }

    public void setPercentualJurosEmb(Double percentualJurosEmb) {
        this.percentualJurosEmb = percentualJurosEmb;
    }

    public Double getPercentualMultaEmb() {
        return percentualMultaEmb;
    }

    public void setPercentualMultaEmb(Double percentualMultaEmb) {
        this.percentualMultaEmb = percentualMultaEmb;
    }

    public PlanoConta getPlanoContaCredito() {
        return planoContaCredito;
    }

    public void setPlanoContaCredito(PlanoConta planoContaCredito) {
        this.planoContaCredito = planoContaCredito;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaDebito() {
        return planoContaDebito;
    }

    public void setPlanoContaDebito(com.touchcomp.basementor.model.vo.PlanoConta planoContaDebito) {
        this.planoContaDebito = planoContaDebito;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public Short getTipoGeracao() {
        return tipoGeracao;
    }

    public void setTipoGeracao(Short tipoGeracao) {
        this.tipoGeracao = tipoGeracao;
    }

    public List<Titulo> getTitulosGerados() {
        return titulosGerados;
    }

    public void setTitulosGerados(List<Titulo> titulosGerados) {
        this.titulosGerados = titulosGerados;
    }

    public Double getValorAdicional() {
        return valorAdicional;
    }

    public void setValorAdicional(Double valorAdicional) {
        this.valorAdicional = valorAdicional;
    }

    public Double getValorDescontosEmbutido() {
        return valorDescontosEmbutido;
    }

    public void setValorDescontosEmbutido(Double valorDescontosEmbutido) {
        this.valorDescontosEmbutido = valorDescontosEmbutido;
    }

    public Short getVariarDtCompVenc() {
        return variarDtCompVenc;
    }

    public void setVariarDtCompVenc(Short variarDtCompVenc) {
        this.variarDtCompVenc = variarDtCompVenc;
    }

    public Short getGerarDataFixa() {
        return gerarDataFixa;
    }

    public void setGerarDataFixa(Short gerarDataFixa) {
        this.gerarDataFixa = gerarDataFixa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the instance equal only to itself. Otherwise it equals any
        // RenegociacaoTitulos with the same id, whatever their descricao.
        if (!(obj instanceof RenegociacaoTitulos) || identificador == null) {
            return false;
        }
        return identificador.equals(((RenegociacaoTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an id is assigned, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao rather than the id, so it yields null when descricao is unset, and two
        // rows with the same descricao print alike.
        return descricao;
    }
}
