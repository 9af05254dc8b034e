/*
 * Holds one collective agreement setup. It has ano, a periodoInicial to periodoFinal range,
 * dataLiberacao and dataPagamento, and flags and amounts for vale alimentacao and cesta basica. It
 * links to Empresa, a ticket supplier, calculation types and a salary complement. It owns five
 * child lists (events, functions, salary update items, salaries and unions), each mapped by a
 * back-reference field on the child, cascaded and with orphan removal, so the children hold the
 * foreign keys. To-one references are lazy, a @Version timestamp protects updates, and equality,
 * hashing and toString use the id and descricao.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CADASTRO_CONVENCAO_COLETIVA")
public class CadastroConvencaoColetiva implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence call per inserted agreement, with no cached block of
     * ids.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADASTRO_CONVENCAO_COLETIVA")
    @SequenceGenerator(name = "GEN_CADASTRO_CONVENCAO_COLETIVA", sequenceName = "GEN_CADASTRO_CONVENCAO_COLETIVA", allocationSize = 1)
    @Column(name = "ID_CADASTRO_CONVENCAO_COLETIVA")
    private Long identificador;

    private Integer ano;

    /**
     * The column name is CALCULAR_PROPO_ADMISSAO rather than one derived from the field name, so
     * native SQL must use that spelling.
     */
    @Column(name = "CALCULAR_PROPO_ADMISSAO")
    private Short calcularProporcionalidadeAdmissao;

    @Column(length = 100)
    private String clausulaAcordoCompHoras;

    @Column(length = 100)
    private String clausulaCestaBasica;

    /**
     * Lazy reference on ID_COMPLEMENTO_SALARIO; it loads only when accessed inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPLEMENTO_SALARIO")
    private CalculoComplementoSalario complementoSalario;

    private Short comporFolhaDec;

    /**
     * Stored in COMPU_JORNADA_REDUZIDA_NOTURNA, a shortened name that differs from the field name.
     */
    @Column(name = "COMPU_JORNADA_REDUZIDA_NOTURNA")
    private Short computarJornadaReduzidaNoturna;

    /**
     * Written and compared by the provider on each update. A stale copy fails with an
     * optimistic-lock error instead of overwriting newer changes.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * dataLiberacao and dataPagamento keep only the day, while dataCadastro above keeps the time
     * as well.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacao;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    @Column(length = 250)
    private String descricao;

    private Double diasApuracaoVale;

    private Short efetuarPagamentoCestaFerias;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * mappedBy = "convencaoColetiva" makes EventoConvencaoColetiva own the foreign key. An event
     * added here also needs its convencaoColetiva set to this entity, or it is saved without the
     * link.
     */
    @OneToMany(mappedBy = "convencaoColetiva", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EventoConvencaoColetiva> eventosConvencao = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR_TICKET")
    private FornecedoraTicketAlimentacao fornecedorTicket;

    /**
     * The back-reference on FuncaoConvColetiva is named cadastroConvencao, unlike the other lists.
     * The same rule applies: set it when adding a function.
     */
    @OneToMany(mappedBy = "cadastroConvencao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FuncaoConvColetiva> funcoesConvencao = new ArrayList<>();

    private Short gerarComplementoSalarial;

    private Short indenizarAvisoTrabalhado;

    /**
     * Cascade ALL with orphanRemoval: removing an item from this list deletes its row at flush,
     * and deleting the agreement deletes every item.
     */
    @OneToMany(mappedBy = "convencaoColetiva", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemConvColetivaAtSalarial> itensAtualizacao = new ArrayList<>();

    /**
     * No range is enforced in this class; any value, including a negative one or null, is stored
     * as given.
     */
    private Integer minimoDiasCesta;

    private Double minimoHorasVA;

    private Short naoPagarCestaComFalta;

    private Double percDescontoVA;

    /**
     * periodoFinal and periodoInicial are independent columns. Nothing in this class keeps
     * periodoInicial on or before periodoFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoFinal;

    @Temporal(TemporalType.DATE)
    private Date periodoInicial;

    private Short respeitarLimiteFuncao;

    /**
     * salarios and sindicatoConvencao are both mapped by a child field named convencao. That
     * field, not this list, writes the foreign key.
     */
    @OneToMany(mappedBy = "convencao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ColaboradorSalario> salarios = new ArrayList<>();

    @OneToMany(mappedBy = "convencao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SindicatoConvecaoColetiva> sindicatoConvencao = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO")
    private TipoCalculo tipoCalculo;

    private Short tipoDescontoValor;

    /**
     * tpEvento and tpIndenizacaoAviso both reference TipoCalculoEvento through different columns,
     * ID_TP_EVENTO and ID_TP_INDENIZACAO_AVISO, so they can point at different rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_EVENTO")
    private TipoCalculoEvento tpEvento;

    /**
     * The fully qualified type is the same TipoCalculoEvento class used by tpEvento.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_INDENIZACAO_AVISO")
    private com.touchcomp.basementor.model.vo.TipoCalculoEvento tpIndenizacaoAviso;

    /**
     * valorCestaBasica, valorDescontoVale and valorValeAlimentacao are stored as given; no derived
     * total is kept in step with them here.
     */
    private Double valorCestaBasica;

    private Double valorDescontoVale;

    private Double valorValeAlimentacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public Short getCalcularProporcionalidadeAdmissao() {
        return calcularProporcionalidadeAdmissao;
    }

    public void setCalcularProporcionalidadeAdmissao(Short calcularProporcionalidadeAdmissao) {
        this.calcularProporcionalidadeAdmissao = calcularProporcionalidadeAdmissao;
    }

    public String getClausulaAcordoCompHoras() {
        return clausulaAcordoCompHoras;
    }

    public void setClausulaAcordoCompHoras(String clausulaAcordoCompHoras) {
        this.clausulaAcordoCompHoras = clausulaAcordoCompHoras;
    }

    public String getClausulaCestaBasica() {
        return clausulaCestaBasica;
    }

    public void setClausulaCestaBasica(String clausulaCestaBasica) {
        this.clausulaCestaBasica = clausulaCestaBasica;
    }

    public CalculoComplementoSalario getComplementoSalario() {
        return complementoSalario;
    }

    public void setComplementoSalario(CalculoComplementoSalario complementoSalario) {
        this.complementoSalario = complementoSalario;
    }

    public Short getComporFolhaDec() {
        return comporFolhaDec;
    }

    public void setComporFolhaDec(Short comporFolhaDec) {
        this.comporFolhaDec = comporFolhaDec;
    }

    public Short getComputarJornadaReduzidaNoturna() {
        return computarJornadaReduzidaNoturna;
    }

    public void setComputarJornadaReduzidaNoturna(Short computarJornadaReduzidaNoturna) {
        this.computarJornadaReduzidaNoturna = computarJornadaReduzidaNoturna;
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

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getDiasApuracaoVale() {
        return diasApuracaoVale;
    }

    public void setDiasApuracaoVale(Double diasApuracaoVale) {
        this.diasApuracaoVale = diasApuracaoVale;
    }

    public Short getEfetuarPagamentoCestaFerias() {
        return efetuarPagamentoCestaFerias;
    }

    public void setEfetuarPagamentoCestaFerias(Short efetuarPagamentoCestaFerias) {
        this.efetuarPagamentoCestaFerias = efetuarPagamentoCestaFerias;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live list, not a copy, so items added through it are the ones cascade persists.
     */
    public List<EventoConvencaoColetiva> getEventosConvencao() {
        return eventosConvencao;
    }

    /**
     * On a managed entity, clear and refill the list from the getter instead of passing a new
     * list, because orphan removal tracks the loaded collection.
     */
    public void setEventosConvencao(List<EventoConvencaoColetiva> eventosConvencao) {
        this.eventosConvencao = eventosConvencao;
    }

    public FornecedoraTicketAlimentacao getFornecedorTicket() {
        return fornecedorTicket;
    }

    public void setFornecedorTicket(FornecedoraTicketAlimentacao fornecedorTicket) {
        this.fornecedorTicket = fornecedorTicket;
    }

    public List<FuncaoConvColetiva> getFuncoesConvencao() {
        return funcoesConvencao;
    }

    public void setFuncoesConvencao(List<FuncaoConvColetiva> funcoesConvencao) {
        this.funcoesConvencao = funcoesConvencao;
    }

    public Short getGerarComplementoSalarial() {
        return gerarComplementoSalarial;
    }

    public void setGerarComplementoSalarial(Short gerarComplementoSalarial) {
        this.gerarComplementoSalarial = gerarComplementoSalarial;
    }

    public Short getIndenizarAvisoTrabalhado() {
        return indenizarAvisoTrabalhado;
    }

    public void setIndenizarAvisoTrabalhado(Short indenizarAvisoTrabalhado) {
        this.indenizarAvisoTrabalhado = indenizarAvisoTrabalhado;
    }

    public List<ItemConvColetivaAtSalarial> getItensAtualizacao() {
        return itensAtualizacao;
    }

    public void setItensAtualizacao(List<ItemConvColetivaAtSalarial> itensAtualizacao) {
        this.itensAtualizacao = itensAtualizacao;
    }

    public Integer getMinimoDiasCesta() {
        return minimoDiasCesta;
    }

    public void setMinimoDiasCesta(Integer minimoDiasCesta) {
        this.minimoDiasCesta = minimoDiasCesta;
    }

    public Double getMinimoHorasVA() {
        return minimoHorasVA;
    }

    public void setMinimoHorasVA(Double minimoHorasVA) {
        this.minimoHorasVA = minimoHorasVA;
    }

    public Short getNaoPagarCestaComFalta() {
        return naoPagarCestaComFalta;
    }

    public void setNaoPagarCestaComFalta(Short naoPagarCestaComFalta) {
        this.naoPagarCestaComFalta = naoPagarCestaComFalta;
    }

    public Double getPercDescontoVA() {
        return percDescontoVA;
    }

    public void setPercDescontoVA(Double percDescontoVA) {
        this.percDescontoVA = percDescontoVA;
    }

    public Date getPeriodoFinal() {
        return periodoFinal;
    }

    public void setPeriodoFinal(Date periodoFinal) {
        this.periodoFinal = periodoFinal;
    }

    public Date getPeriodoInicial() {
        return periodoInicial;
    }

    public void setPeriodoInicial(Date periodoInicial) {
        this.periodoInicial = periodoInicial;
    }

    public Short getRespeitarLimiteFuncao() {
        return respeitarLimiteFuncao;
    }

    public void setRespeitarLimiteFuncao(Short respeitarLimiteFuncao) {
        this.respeitarLimiteFuncao = respeitarLimiteFuncao;
    }

    public List<ColaboradorSalario> getSalarios() {
        return salarios;
    }

    /**
     * Same rule as the other child lists: pass a new list only to a new entity, and let each
     * ColaboradorSalario carry its convencao reference.
     */
    public void setSalarios(List<ColaboradorSalario> salarios) {
        this.salarios = salarios;
    }

    public List<SindicatoConvecaoColetiva> getSindicatoConvencao() {
        return sindicatoConvencao;
    }

    public void setSindicatoConvencao(List<SindicatoConvecaoColetiva> sindicatoConvencao) {
        this.sindicatoConvencao = sindicatoConvencao;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Short getTipoDescontoValor() {
        return tipoDescontoValor;
    }

    public void setTipoDescontoValor(Short tipoDescontoValor) {
        this.tipoDescontoValor = tipoDescontoValor;
    }

    public TipoCalculoEvento getTpEvento() {
        return tpEvento;
    }

    public void setTpEvento(TipoCalculoEvento tpEvento) {
        this.tpEvento = tpEvento;
    }

    public com.touchcomp.basementor.model.vo.TipoCalculoEvento getTpIndenizacaoAviso() {
        return tpIndenizacaoAviso;
    }

    public void setTpIndenizacaoAviso(com.touchcomp.basementor.model.vo.TipoCalculoEvento tpIndenizacaoAviso) {
        this.tpIndenizacaoAviso = tpIndenizacaoAviso;
    }

    public Double getValorCestaBasica() {
        return valorCestaBasica;
    }

    public void setValorCestaBasica(Double valorCestaBasica) {
        this.valorCestaBasica = valorCestaBasica;
    }

    public Double getValorDescontoVale() {
        return valorDescontoVale;
    }

    public void setValorDescontoVale(Double valorDescontoVale) {
        this.valorDescontoVale = valorDescontoVale;
    }

    public Double getValorValeAlimentacao() {
        return valorValeAlimentacao;
    }

    public void setValorValeAlimentacao(Double valorValeAlimentacao) {
        this.valorValeAlimentacao = valorValeAlimentacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id never matches, so two unsaved agreements with the same descricao and ano are
        // different.
        if (!(obj instanceof CadastroConvencaoColetiva) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroConvencaoColetiva) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before an id is assigned, then the id's Long hash, so the value changes when the
        // agreement is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which is null until it is set.
        return descricao;
    }
}
