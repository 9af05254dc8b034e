/*
 * Maps a COLABORADOR row: a sequence-keyed record that links one Pessoa and one Empresa to work
 * dates, pay values, journey figures and many reference tables, all loaded lazily. Five child
 * lists (eventos, historicoLotacaoTributaria, preEventosEsocial, recisoes, multiplosVinculos) use
 * cascade ALL with orphan removal, so saving, merging or deleting the collaborator carries through
 * to them. historicoHorario is mapped without cascade. Each child side holds the foreign key
 * through its own colaborador field, so callers must set that field as well as add to the list.
 * Equality and hashing rest on the identifier alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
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
@Table(name = "COLABORADOR")
public class Colaborador implements InterfaceVO, Serializable, InterfaceVOEsocial {

    /**
     * With allocationSize 1, each insert draws exactly one value from GEN_COLABORADOR, and no
     * block of ids is held in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COLABORADOR")
    @SequenceGenerator(name = "GEN_COLABORADOR", sequenceName = "GEN_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_COLABORADOR")
    private Long identificador;

    private Short ativo;

    @Column(length = 100)
    private String carteiraProfissional;

    /**
     * Every many-to-one reference in this class is LAZY. A getter may return an uninitialized
     * reference, and reading its data after the persistence context closes may fail, so load what
     * is needed while the context is open or fetch it in the query.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_SEFIP")
    private CategoriaSefip categoriaSefip;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_TRABALHADOR")
    private CategoriaTrabalhador categoriaTrabalhador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set on this Date is not
     * stored and is not returned.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAdmissao;

    /**
     * Nullable like the other dates. Nothing in this class checks that it falls after
     * dataAdmissao.
     */
    @Temporal(TemporalType.DATE)
    private Date dataDemissao;

    @Temporal(TemporalType.DATE)
    private Date dataFinalBeneficio;

    @Temporal(TemporalType.DATE)
    private Date dataInicioBeneficio;

    /**
     * Stored as text, not a number, and nothing here derives primeiraDataExperiencia or
     * segundaDataExperiencia from it. All three are set independently through their setters.
     */
    @Column(length = 100)
    private String diasExperiencia;

    /**
     * The journey figures live in four separate fields of different types: diasJornada,
     * horasTrabDia, jornadaSemanal and jornadaSemanalTrabalho. None is computed from another in
     * this class.
     */
    private Double diasJornada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_CATEGORIA_TRABALHADOR")
    private EsocCategoriaTrabalhador esocCategoriaTrabalhador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_INDICATIVO_INSS")
    private EsocIndicativoInss esocIndicativoInss;

    @Column(length = 100)
    private String estabelecimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESTADO_CIVIL")
    private EstadoCivil estadoCivil;

    /**
     * Owned children. A new EventoColaborador added here is persisted with the collaborator, and
     * one removed from the list is deleted at flush. The link is written only if the child's
     * colaborador field points back here, since that side owns the key.
     */
    @OneToMany(mappedBy = "colaborador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EventoColaborador> eventos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRAU_INSTRUCAO")
    private GrauInstrucao grauInstrucao;

    /**
     * No cascade and no orphan removal. Adding to or removing from this list alone writes nothing,
     * so entries are saved and deleted on their own.
     */
    @OneToMany(mappedBy = "colaborador")
    private List<HistoricoHorarioColaborador> historicoHorario = new ArrayList<>();

    /**
     * Same ownership as eventos. Dropping an entry from this list deletes its row, and deleting
     * the collaborator deletes them all.
     */
    @OneToMany(mappedBy = "colaborador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<HistoricoLotacaoTributaria> historicoLotacaoTributaria = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HORARIO_TRABALHO")
    private HorarioTrabalho horarioTrabalho;

    private Double horasTrabDia;

    private Integer jornadaSemanal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCAL_TRABALHO_COLAB_CIDADE")
    private LocalTrabalhoColaboradorCidade localTrabalhoColaboradorCidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTACAO_TRIBUTARIA")
    private EsocCadastroLotacaoTributaria lotacaoTributaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NACIONALIDADE")
    private Nacionalidade nacionalidade;

    /**
     * The column holds up to 250 characters. Every other text column here is sized at 100.
     */
    @Column(length = 250)
    private String nomeMae;

    /**
     * Kept as text, so leading zeros and punctuation are preserved as given. No format check is
     * done here.
     */
    @Column(length = 100)
    private String numeroPis;

    @Column(length = 100)
    private String numeroRegistro;

    private Short periodoPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Cascade ALL with orphan removal: these pre-events are saved, merged and deleted together
     * with the collaborator.
     */
    @OneToMany(mappedBy = "colaborador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EsocPreEvento> preEventosEsocial = new ArrayList<>();

    @Column(length = 100)
    private Short preencherCarteiraCpf;

    @Temporal(TemporalType.DATE)
    private Date primeiraDataExperiencia;

    private Double qtdadeValeTransportes;

    /**
     * Cascade ALL includes REMOVE, so deleting the collaborator also deletes every Recisao in this
     * list.
     */
    @OneToMany(mappedBy = "colaborador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Recisao> recisoes = new ArrayList<>();

    @Temporal(TemporalType.DATE)
    private Date segundaDataExperiencia;

    @Column(length = 100)
    private String serieCarteiraProfissional;

    @Column(length = 100)
    private Short sexo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SINDICATO")
    private Sindicato sindicato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_COLABORADOR")
    private TipoColaborador tipoColaborador;

    private Short tipoPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PAGAMENTO_FOLHA")
    private TipoPagamentoFolha tipoPagamentoFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_SALARIO")
    private TipoSalario tipoSalario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF_CARTEIRA_PROFISSIONAL")
    private UfCarteiraProfissional ufCarteiraProfissional;

    /**
     * Pay amounts are Double and may be null. No method here relates salarioPeriodo to
     * valorSalario.
     */
    private Double salarioPeriodo;

    private Double valorSalario;

    private Short alvaraJudicial;

    private Integer anoChegada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DEPARTAMENTO")
    private DepartamentoColaborador departamento;

    @Column(length = 100)
    private String jornadaSemanalTrabalho;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RACA_COR")
    private RacaCor racaCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ADMISSAO_RAIS")
    private TipoAdmissaoRais tipoAdmissaoRais;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DEFICIENCIA")
    private TipoDeficiencia tipoDeficiencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VINCULO_EMPREGATICIO")
    private VinculoEmpregaticio vinculoEmpregaticio;

    /**
     * Owned like the other cascaded lists: each CadastroMultiplosVinculos must point back through
     * its colaborador field, and entries removed here are deleted.
     */
    @OneToMany(mappedBy = "colaborador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CadastroMultiplosVinculos> multiplosVinculos = new ArrayList<>();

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

    public String getCarteiraProfissional() {
        return carteiraProfissional;
    }

    public void setCarteiraProfissional(String carteiraProfissional) {
        this.carteiraProfissional = carteiraProfissional;
    }

    public CategoriaSefip getCategoriaSefip() {
        return categoriaSefip;
    }

    public void setCategoriaSefip(CategoriaSefip categoriaSefip) {
        this.categoriaSefip = categoriaSefip;
    }

    public CategoriaTrabalhador getCategoriaTrabalhador() {
        return categoriaTrabalhador;
    }

    public void setCategoriaTrabalhador(CategoriaTrabalhador categoriaTrabalhador) {
        this.categoriaTrabalhador = categoriaTrabalhador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataAdmissao() {
        return dataAdmissao;
    }

    public void setDataAdmissao(Date dataAdmissao) {
        this.dataAdmissao = dataAdmissao;
    }

    public Date getDataDemissao() {
        return dataDemissao;
    }

    public void setDataDemissao(Date dataDemissao) {
        this.dataDemissao = dataDemissao;
    }

    public Date getDataFinalBeneficio() {
        return dataFinalBeneficio;
    }

    public void setDataFinalBeneficio(Date dataFinalBeneficio) {
        this.dataFinalBeneficio = dataFinalBeneficio;
    }

    public Date getDataInicioBeneficio() {
        return dataInicioBeneficio;
    }

    public void setDataInicioBeneficio(Date dataInicioBeneficio) {
        this.dataInicioBeneficio = dataInicioBeneficio;
    }

    public String getDiasExperiencia() {
        return diasExperiencia;
    }

    public void setDiasExperiencia(String diasExperiencia) {
        this.diasExperiencia = diasExperiencia;
    }

    public Double getDiasJornada() {
        return diasJornada;
    }

    public void setDiasJornada(Double diasJornada) {
        this.diasJornada = diasJornada;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EsocCategoriaTrabalhador getEsocCategoriaTrabalhador() {
        return esocCategoriaTrabalhador;
    }

    public void setEsocCategoriaTrabalhador(EsocCategoriaTrabalhador esocCategoriaTrabalhador) {
        this.esocCategoriaTrabalhador = esocCategoriaTrabalhador;
    }

    public EsocIndicativoInss getEsocIndicativoInss() {
        return esocIndicativoInss;
    }

    public void setEsocIndicativoInss(EsocIndicativoInss esocIndicativoInss) {
        this.esocIndicativoInss = esocIndicativoInss;
    }

    public String getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(String estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    public EstadoCivil getEstadoCivil() {
        return estadoCivil;
    }

    public void setEstadoCivil(EstadoCivil estadoCivil) {
        this.estadoCivil = estadoCivil;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are what gets cascaded on
     * save.
     */
    public List<EventoColaborador> getEventos() {
        return eventos;
    }

    public void setEventos(List<EventoColaborador> eventos) {
        this.eventos = eventos;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public GrauInstrucao getGrauInstrucao() {
        return grauInstrucao;
    }

    public void setGrauInstrucao(GrauInstrucao grauInstrucao) {
        this.grauInstrucao = grauInstrucao;
    }

    /**
     * Raw List type: elements come back as Object and need a cast to HistoricoHorarioColaborador,
     * and the setter accepts any List.
     */
    public List getHistoricoHorario() {
        return historicoHorario;
    }

    public void setHistoricoHorario(List historicoHorario) {
        this.historicoHorario = historicoHorario;
    }

    public List<HistoricoLotacaoTributaria> getHistoricoLotacaoTributaria() {
        return historicoLotacaoTributaria;
    }

    public void setHistoricoLotacaoTributaria(List<HistoricoLotacaoTributaria> historicoLotacaoTributaria) {
        this.historicoLotacaoTributaria = historicoLotacaoTributaria;
    }

    public HorarioTrabalho getHorarioTrabalho() {
        return horarioTrabalho;
    }

    public void setHorarioTrabalho(HorarioTrabalho horarioTrabalho) {
        this.horarioTrabalho = horarioTrabalho;
    }

    public Double getHorasTrabDia() {
        return horasTrabDia;
    }

    public void setHorasTrabDia(Double horasTrabDia) {
        this.horasTrabDia = horasTrabDia;
    }

    public Integer getJornadaSemanal() {
        return jornadaSemanal;
    }

    public void setJornadaSemanal(Integer jornadaSemanal) {
        this.jornadaSemanal = jornadaSemanal;
    }

    public LocalTrabalhoColaboradorCidade getLocalTrabalhoColaboradorCidade() {
        return localTrabalhoColaboradorCidade;
    }

    public void setLocalTrabalhoColaboradorCidade(LocalTrabalhoColaboradorCidade localTrabalhoColaboradorCidade) {
        this.localTrabalhoColaboradorCidade = localTrabalhoColaboradorCidade;
    }

    public EsocCadastroLotacaoTributaria getLotacaoTributaria() {
        return lotacaoTributaria;
    }

    public void setLotacaoTributaria(EsocCadastroLotacaoTributaria lotacaoTributaria) {
        this.lotacaoTributaria = lotacaoTributaria;
    }

    public Nacionalidade getNacionalidade() {
        return nacionalidade;
    }

    public void setNacionalidade(Nacionalidade nacionalidade) {
        this.nacionalidade = nacionalidade;
    }

    public String getNomeMae() {
        return nomeMae;
    }

    public void setNomeMae(String nomeMae) {
        this.nomeMae = nomeMae;
    }

    public String getNumeroPis() {
        return numeroPis;
    }

    public void setNumeroPis(String numeroPis) {
        this.numeroPis = numeroPis;
    }

    public String getNumeroRegistro() {
        return numeroRegistro;
    }

    public void setNumeroRegistro(String numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }

    public Short getPeriodoPagamento() {
        return periodoPagamento;
    }

    public void setPeriodoPagamento(Short periodoPagamento) {
        this.periodoPagamento = periodoPagamento;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Returns the live list itself. Removing an element from it is enough to delete that pre-event
     * at flush.
     */
    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Short getPreencherCarteiraCpf() {
        return preencherCarteiraCpf;
    }

    public void setPreencherCarteiraCpf(Short preencherCarteiraCpf) {
        this.preencherCarteiraCpf = preencherCarteiraCpf;
    }

    public Date getPrimeiraDataExperiencia() {
        return primeiraDataExperiencia;
    }

    public void setPrimeiraDataExperiencia(Date primeiraDataExperiencia) {
        this.primeiraDataExperiencia = primeiraDataExperiencia;
    }

    public Double getQtdadeValeTransportes() {
        return qtdadeValeTransportes;
    }

    public void setQtdadeValeTransportes(Double qtdadeValeTransportes) {
        this.qtdadeValeTransportes = qtdadeValeTransportes;
    }

    /**
     * Returns the field directly, so a caller that clears this list causes every Recisao row to be
     * deleted when the context flushes.
     */
    public List<Recisao> getRecisoes() {
        return recisoes;
    }

    public void setRecisoes(List<Recisao> recisoes) {
        this.recisoes = recisoes;
    }

    public Date getSegundaDataExperiencia() {
        return segundaDataExperiencia;
    }

    public void setSegundaDataExperiencia(Date segundaDataExperiencia) {
        this.segundaDataExperiencia = segundaDataExperiencia;
    }

    public String getSerieCarteiraProfissional() {
        return serieCarteiraProfissional;
    }

    public void setSerieCarteiraProfissional(String serieCarteiraProfissional) {
        this.serieCarteiraProfissional = serieCarteiraProfissional;
    }

    public Short getSexo() {
        return sexo;
    }

    public void setSexo(Short sexo) {
        this.sexo = sexo;
    }

    public Sindicato getSindicato() {
        return sindicato;
    }

    public void setSindicato(Sindicato sindicato) {
        this.sindicato = sindicato;
    }

    public TipoColaborador getTipoColaborador() {
        return tipoColaborador;
    }

    public void setTipoColaborador(TipoColaborador tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
    }

    public Short getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(Short tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    public TipoPagamentoFolha getTipoPagamentoFolha() {
        return tipoPagamentoFolha;
    }

    public void setTipoPagamentoFolha(TipoPagamentoFolha tipoPagamentoFolha) {
        this.tipoPagamentoFolha = tipoPagamentoFolha;
    }

    public TipoSalario getTipoSalario() {
        return tipoSalario;
    }

    public void setTipoSalario(TipoSalario tipoSalario) {
        this.tipoSalario = tipoSalario;
    }

    public UfCarteiraProfissional getUfCarteiraProfissional() {
        return ufCarteiraProfissional;
    }

    public void setUfCarteiraProfissional(UfCarteiraProfissional ufCarteiraProfissional) {
        this.ufCarteiraProfissional = ufCarteiraProfissional;
    }

    public Double getSalarioPeriodo() {
        return salarioPeriodo;
    }

    public void setSalarioPeriodo(Double salarioPeriodo) {
        this.salarioPeriodo = salarioPeriodo;
    }

    public Double getValorSalario() {
        return valorSalario;
    }

    public void setValorSalario(Double valorSalario) {
        this.valorSalario = valorSalario;
    }

    public Short getAlvaraJudicial() {
        return alvaraJudicial;
    }

    public void setAlvaraJudicial(Short alvaraJudicial) {
        this.alvaraJudicial = alvaraJudicial;
    }

    public Integer getAnoChegada() {
        return anoChegada;
    }

    public void setAnoChegada(Integer anoChegada) {
        this.anoChegada = anoChegada;
    }

    public DepartamentoColaborador getDepartamento() {
        return departamento;
    }

    public void setDepartamento(DepartamentoColaborador departamento) {
        this.departamento = departamento;
    }

    public String getJornadaSemanalTrabalho() {
        return jornadaSemanalTrabalho;
    }

    public void setJornadaSemanalTrabalho(String jornadaSemanalTrabalho) {
        this.jornadaSemanalTrabalho = jornadaSemanalTrabalho;
    }

    public RacaCor getRacaCor() {
        return racaCor;
    }

    public void setRacaCor(RacaCor racaCor) {
        this.racaCor = racaCor;
    }

    public TipoAdmissaoRais getTipoAdmissaoRais() {
        return tipoAdmissaoRais;
    }

    public void setTipoAdmissaoRais(TipoAdmissaoRais tipoAdmissaoRais) {
        this.tipoAdmissaoRais = tipoAdmissaoRais;
    }

    public TipoDeficiencia getTipoDeficiencia() {
        return tipoDeficiencia;
    }

    public void setTipoDeficiencia(TipoDeficiencia tipoDeficiencia) {
        this.tipoDeficiencia = tipoDeficiencia;
    }

    public VinculoEmpregaticio getVinculoEmpregaticio() {
        return vinculoEmpregaticio;
    }

    public void setVinculoEmpregaticio(VinculoEmpregaticio vinculoEmpregaticio) {
        this.vinculoEmpregaticio = vinculoEmpregaticio;
    }

    public List<CadastroMultiplosVinculos> getMultiplosVinculos() {
        return multiplosVinculos;
    }

    public void setMultiplosVinculos(List<CadastroMultiplosVinculos> multiplosVinculos) {
        this.multiplosVinculos = multiplosVinculos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id on this side gives false unless obj is this same reference. instanceof lets
        // subclasses, such as a lazy-loading proxy, pass, and the other id is read through its
        // getter rather than its field.
        if (!(obj instanceof Colaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((Colaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id, so every unsaved collaborator hashes to 0.
        // Once an id is assigned, the hash becomes that Long's hash.
        return Objects.hashCode(identificador);
    }

    /**
     * The collaborator's name: the finders and the first commit's tables and messages show a
     * collaborator by its text.
     */
    @Override
    public String toString() {
        // Falls back to the identifier text, which is "null" while unsaved, when no Pessoa is
        // linked. Reading the name goes through the lazy pessoa reference.
        return pessoa != null ? pessoa.getNome() : String.valueOf(identificador);
    }
}
