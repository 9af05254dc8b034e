/*
 * JPA entity for the GERACAO_TITULOS table. It holds the parameters of a title-generation record:
 * company, person or group, classification, accounts, cost center, document type, payment means,
 * dates, amounts, rates, installment count and spacing, and Short-coded options. It owns two child
 * collections, Titulo rows and LancamentoEventoCooperado rows, which are cascaded and
 * orphan-removed with it. A version timestamp rejects stale saves. equals and hashCode use the
 * sequence id, while toString returns the description.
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
@Table(name = "GERACAO_TITULOS")
public class GeracaoTitulos implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one sequence value per insert; the id is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GERACAO_TITULOS")
    @SequenceGenerator(name = "GEN_GERACAO_TITULOS", sequenceName = "GEN_GERACAO_TITULOS", allocationSize = 1)
    @Column(name = "ID_GERACAO_TITULOS")
    private Long identificador;

    /**
     * The Short codes in this class are stored as given and never checked against a range.
     */
    private Short antecipado;

    /**
     * All many-to-one references here are lazy and uncascaded. Each stores only the id of a row
     * that must already exist, and reading one needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PESSOA")
    private ClassificacaoClientes classificacaoPessoa;

    /**
     * JPA sets this value on every update. A save from an older copy fails instead of overwriting
     * newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Only dataCadastro keeps the time of day. The four DATE fields below store the day alone, so
     * a value set at 18:00 reads back as midnight.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataCompetencia;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataLimiteDesconto;

    @Temporal(TemporalType.DATE)
    private Date dataVencimentoInicial;

    /**
     * These are boxed Doubles that may be null; unboxing a null throws NullPointerException. No
     * amount is derived from another here.
     */
    private Double desconto;

    /**
     * length 250 sizes the column in generated schemas; the setter does not check the length.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * diasEntreParcelas and nrParcelas are stored as given. Nothing here rejects null, zero or
     * negative values.
     */
    private Integer diasEntreParcelas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_COOPERADO")
    private EventoCooperado eventoCooperado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PESSOAS")
    private GrupoPessoas grupoPessoas;

    private Double jurosEmbutidos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANC_CONT_ADIC_DOC_FINANC")
    private LancContAdicDocFinanceiro lancContAdicDocFinanc;

    /**
     * mappedBy names the child field geracaoTitulo, singular, while the Titulo list below uses
     * geracaoTitulos. Each must match its child class's field exactly. Children are cascaded with
     * this entity and deleted when removed from the list.
     */
    @OneToMany(mappedBy = "geracaoTitulo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LancamentoEventoCooperado> lancamentosEventos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO")
    private MeioPagamento meioPagamento;

    private Integer nrParcelas;

    @Lob
    private String observacao;

    /**
     * pagRec is a Short code stored without validation.
     */
    private Short pagRec;

    private Double percentualJuros;

    private Double percentualMulta;

    /**
     * The Pessoa is lazy and only its id goes to ID_PESSOA; grupoPessoas and classificacaoPessoa
     * are independent references.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC")
    private TipoDoc tipoDoc;

    /**
     * The three tipo codes are plain Shorts; the class does not tie them to other fields.
     */
    private Short tipoGeracao;

    private Short tipoPesquisa;

    private Short tipoTitulo;

    /**
     * Each Titulo's geracaoTitulos field owns the foreign key and must point back here. Removing a
     * Titulo from the list deletes that row at flush, and deleting this entity deletes all its
     * titles.
     */
    @OneToMany(mappedBy = "geracaoTitulos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Titulo> titulos = new ArrayList<>();

    private Double valorTitulo;

    /**
     * variarDtCompVenc is stored as a Short code with no validation.
     */
    private Short variarDtCompVenc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAntecipado() {
        return antecipado;
    }

    public void setAntecipado(Short antecipado) {
        this.antecipado = antecipado;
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

    public ClassificacaoClientes getClassificacaoPessoa() {
        return classificacaoPessoa;
    }

    public void setClassificacaoPessoa(ClassificacaoClientes classificacaoPessoa) {
        this.classificacaoPessoa = classificacaoPessoa;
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

    public Date getDataLimiteDesconto() {
        return dataLimiteDesconto;
    }

    public void setDataLimiteDesconto(Date dataLimiteDesconto) {
        this.dataLimiteDesconto = dataLimiteDesconto;
    }

    public Date getDataVencimentoInicial() {
        return dataVencimentoInicial;
    }

    public void setDataVencimentoInicial(Date dataVencimentoInicial) {
        this.dataVencimentoInicial = dataVencimentoInicial;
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

    public EventoCooperado getEventoCooperado() {
        return eventoCooperado;
    }

    public void setEventoCooperado(EventoCooperado eventoCooperado) {
        this.eventoCooperado = eventoCooperado;
    }

    public GrupoPessoas getGrupoPessoas() {
        return grupoPessoas;
    }

    public void setGrupoPessoas(GrupoPessoas grupoPessoas) {
        this.grupoPessoas = grupoPessoas;
    }

    public Double getJurosEmbutidos() {
        return jurosEmbutidos;
    }

    public void setJurosEmbutidos(Double jurosEmbutidos) {
        this.jurosEmbutidos = jurosEmbutidos;
    }

    public LancContAdicDocFinanceiro getLancContAdicDocFinanc() {
        return lancContAdicDocFinanc;
    }

    public void setLancContAdicDocFinanc(LancContAdicDocFinanceiro lancContAdicDocFinanc) {
        this.lancContAdicDocFinanc = lancContAdicDocFinanc;
    }

    /**
     * Returns the live child list; edits through it are what cascade and orphan removal see.
     */
    public List<LancamentoEventoCooperado> getLancamentosEventos() {
        return lancamentosEventos;
    }

    public void setLancamentosEventos(List<LancamentoEventoCooperado> lancamentosEventos) {
        this.lancamentosEventos = lancamentosEventos;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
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

    public Double getPercentualJuros() {
        return percentualJuros;
    }

    public void setPercentualJuros(Double percentualJuros) {
        this.percentualJuros = percentualJuros;
    }

    public Double getPercentualMulta() {
        return percentualMulta;
    }

    public void setPercentualMulta(Double percentualMulta) {
        this.percentualMulta = percentualMulta;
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

    public Short getTipoPesquisa() {
        return tipoPesquisa;
    }

    public void setTipoPesquisa(Short tipoPesquisa) {
        this.tipoPesquisa = tipoPesquisa;
    }

    public Short getTipoTitulo() {
        return tipoTitulo;
    }

    public void setTipoTitulo(Short tipoTitulo) {
        this.tipoTitulo = tipoTitulo;
    }

    /**
     * Returns the managed list itself, so adding a Titulo here and setting its back reference is
     * enough for it to be persisted with this entity.
     */
    public List<Titulo> getTitulos() {
        return titulos;
    }

    /**
     * Replaces the list reference; titles in the old list are no longer reached from this entity.
     */
    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getValorTitulo() {
        return valorTitulo;
    }

    public void setValorTitulo(Double valorTitulo) {
        this.valorTitulo = valorTitulo;
    }

    public Short getVariarDtCompVenc() {
        return variarDtCompVenc;
    }

    public void setVariarDtCompVenc(Short variarDtCompVenc) {
        this.variarDtCompVenc = variarDtCompVenc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, equality is by reference only. Otherwise ids are compared, read through
        // the other object's getter so that proxy subclasses work.
        if (!(obj instanceof GeracaoTitulos) || identificador == null) {
            return false;
        }
        return identificador.equals(((GeracaoTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before persist and changes once the id exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao directly, not through String.valueOf. An unset description therefore
        // yields a null reference rather than the text "null".
        return descricao;
    }
}
