/*
 * JPA entity for the PRE_CADASTRO_COLABORADOR table, holding personal, document, job and benefit
 * fields of one person. It owns two child lists, bank data and dependents, plus an address, all
 * cascaded so that saving or deleting this record does the same to them. The many lookup links are
 * many-to-one and lazy. Choice fields are kept as Short values and amounts or counts as Double,
 * and no rule in this class ties one field to another. Equality and hashing use the sequence key,
 * and the display text is the name.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PRE_CADASTRO_COLABORADOR")
public class PreCadastroColaborador implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes one sequence value per insert, keeping ids in step with the
     * sequence's own numbering.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_CADASTRO_COLABORADOR")
    @SequenceGenerator(name = "GEN_PRE_CADASTRO_COLABORADOR", sequenceName = "GEN_PRE_CADASTRO_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_PRE_CADASTRO_COLABORADOR")
    private Long identificador;

    /**
     * Document numbers such as this one are kept as text, which preserves leading zeros and
     * punctuation that a numeric column would drop.
     */
    @Column(length = 100)
    private String carteiraProfissional;

    @Column(length = 100)
    private String categoriaCnh;

    /**
     * Phone numbers such as celular and telefoneContato are plain text of up to 100 characters
     * with no format check.
     */
    @Column(length = 100)
    private String celular;

    /**
     * The join column permits null, as do those of the other many-to-one links here, so every
     * lookup is optional in the mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_COLABORADOR")
    private ClassificacaoColaborador classificacaoColaborador;

    @Column(length = 100)
    private String cnh;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRATO_LOCACAO")
    private ContratoLocacao contratoLocacao;

    /**
     * Text of up to 100 characters; no digit count or check digit is validated in this class.
     */
    @Column(length = 100)
    private String cpf;

    /**
     * The spouse fields cpfConjugue, nomeConjugue and dataNascimentoConjugue are independent
     * columns. Nothing here requires them together or ties them to estadoCivil.
     */
    @Column(length = 100)
    private String cpfConjugue;

    /**
     * mappedBy leaves the foreign key on PreCadastroColaboradorDadosBanc, so each child's
     * preCadastroColaborador must point here for the link to be stored. Cascade ALL saves and
     * deletes children with this record, and orphanRemoval deletes a child that is taken out of
     * the list.
     */
    @OneToMany(mappedBy = "preCadastroColaborador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PreCadastroColaboradorDadosBanc> dadosBancarios = new ArrayList<>();

    @Temporal(TemporalType.DATE)
    private Date dataAdmissao;

    /**
     * Only dataCadastro is a TIMESTAMP; the other dates here are DATE columns that drop the time
     * of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataCarteiraProfissional;

    @Temporal(TemporalType.DATE)
    private Date dataExame;

    @Temporal(TemporalType.DATE)
    private Date dataNascimento;

    @Temporal(TemporalType.DATE)
    private Date dataNascimentoConjugue;

    @Temporal(TemporalType.DATE)
    private Date dataValidadeCnh;

    /**
     * Same ownership as dadosBancarios: the dependent holds the key, cascade ALL carries saves and
     * deletes, and removing an entry from the list deletes its row.
     */
    @OneToMany(mappedBy = "preCadastroColaborador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PreCadastroColaboradorDependente> dependentes = new ArrayList<>();

    /**
     * Stored as text, so a value like "90" is neither checked nor converted to a number here.
     */
    @Column(length = 100)
    private String diasExperiencia;

    /**
     * Set separately from possuiDoenca; nothing here keeps the two consistent.
     */
    @Column(length = 100)
    private String doenca;

    @Column(length = 250)
    private String email;

    /**
     * One-to-one with cascade ALL: the address is inserted, updated and deleted along with this
     * record, so deleting this record also deletes its Endereco row.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ENDERECO")
    private Endereco endereco;

    /**
     * Short used as a flag or code, with no allowed values checked here; the same goes for the
     * other Short fields below.
     */
    private Short ergonometria;

    /**
     * Lookup links like this one are lazy: the target loads on first access, which needs an open
     * persistence context at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESTADO_CIVIL")
    private EstadoCivil estadoCivil;

    @Column(length = 100)
    private String experiencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRAU_INSTRUCAO")
    private GrauInstrucao grauInstrucao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HORARIO_TRABALHO")
    private HorarioTrabalho horarioTrabalho;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCAL_TRABALHO")
    private LocalTrabalhoColaborador localTrabalho;

    @Column(length = 100)
    private String naturalidade;

    /**
     * Up to 250 characters. It is also the display text from toString, which returns null when
     * this is unset.
     */
    @Column(length = 250)
    private String nome;

    @Column(length = 250)
    private String nomeConjugue;

    @Column(length = 250)
    private String nomeMae;

    @Column(length = 250)
    private String nomePai;

    @Column(length = 100)
    private String numeroPis;

    @Column(length = 100)
    private String numeroRegistro;

    /**
     * Large object, so observations have no length limit in this mapping, unlike the sized text
     * columns.
     */
    @Lob
    private String observacao;

    @Column(length = 100)
    private String onibusUtilizado;

    @Column(length = 100)
    private String orgaoExpedidorRG;

    private Short possuiDoenca;

    /**
     * This flag, qtdadeValeTransporte and valorPassagem are stored independently; no total such as
     * quantity times fare is computed in this class.
     */
    private Short possuiValeTransporte;

    /**
     * Double, so fractional quantities are accepted; an unset value is null, not 0.
     */
    private Double qtdadeValeTransporte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RACA_COR")
    private RacaCor racaCor;

    private Short recebimentoSeguroDesemprego;

    @Column(length = 100)
    private String referencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REGIME_JORNADA")
    private EsocRegimeJornadaTrab regimeJornada;

    @Column(length = 100)
    private String rg;

    @Column(length = 100)
    private String serieCarteira;

    @Column(length = 100)
    private String telefoneContato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_COLABORADOR")
    private TipoColaborador tipoColaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DEFICIENCIA")
    private TipoDeficiencia tipoDeficiencia;

    private Short treinamentoLocal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF_CARTEIRA")
    private UnidadeFederativa ufCarteira;

    private Short valeAlimentacao;

    private Short valeRefeicao;

    /**
     * Stored as Double, so sums of fares can carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private Double valorPassagem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCarteiraProfissional() {
        return carteiraProfissional;
    }

    public void setCarteiraProfissional(String carteiraProfissional) {
        this.carteiraProfissional = carteiraProfissional;
    }

    public String getCategoriaCnh() {
        return categoriaCnh;
    }

    public void setCategoriaCnh(String categoriaCnh) {
        this.categoriaCnh = categoriaCnh;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public ClassificacaoColaborador getClassificacaoColaborador() {
        return classificacaoColaborador;
    }

    public void setClassificacaoColaborador(ClassificacaoColaborador classificacaoColaborador) {
        this.classificacaoColaborador = classificacaoColaborador;
    }

    public String getCnh() {
        return cnh;
    }

    public void setCnh(String cnh) {
        this.cnh = cnh;
    }

    public ContratoLocacao getContratoLocacao() {
        return contratoLocacao;
    }

    public void setContratoLocacao(ContratoLocacao contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getCpfConjugue() {
        return cpfConjugue;
    }

    public void setCpfConjugue(String cpfConjugue) {
        this.cpfConjugue = cpfConjugue;
    }

    /**
     * Returns the list held in the field, not a copy, so additions and removals made through it
     * are what cascade and orphan removal act on.
     */
    public List<PreCadastroColaboradorDadosBanc> getDadosBancarios() {
        return dadosBancarios;
    }

    /**
     * Takes the caller's list as it is. Each child in it must still point back here through its
     * own preCadastroColaborador for the link to persist.
     */
    public void setDadosBancarios(List<PreCadastroColaboradorDadosBanc> dadosBancarios) {
        this.dadosBancarios = dadosBancarios;
    }

    public Date getDataAdmissao() {
        return dataAdmissao;
    }

    public void setDataAdmissao(Date dataAdmissao) {
        this.dataAdmissao = dataAdmissao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataCarteiraProfissional() {
        return dataCarteiraProfissional;
    }

    public void setDataCarteiraProfissional(Date dataCarteiraProfissional) {
        this.dataCarteiraProfissional = dataCarteiraProfissional;
    }

    public Date getDataExame() {
        return dataExame;
    }

    public void setDataExame(Date dataExame) {
        this.dataExame = dataExame;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public Date getDataNascimentoConjugue() {
        return dataNascimentoConjugue;
    }

    public void setDataNascimentoConjugue(Date dataNascimentoConjugue) {
        this.dataNascimentoConjugue = dataNascimentoConjugue;
    }

    public Date getDataValidadeCnh() {
        return dataValidadeCnh;
    }

    public void setDataValidadeCnh(Date dataValidadeCnh) {
        this.dataValidadeCnh = dataValidadeCnh;
    }

    public List<PreCadastroColaboradorDependente> getDependentes() {
        return dependentes;
    }

    /**
     * Same as setDadosBancarios: the list is taken as it is, and each dependent must reference
     * this record itself.
     */
    public void setDependentes(List<PreCadastroColaboradorDependente> dependentes) {
        this.dependentes = dependentes;
    }

    public String getDiasExperiencia() {
        return diasExperiencia;
    }

    public void setDiasExperiencia(String diasExperiencia) {
        this.diasExperiencia = diasExperiencia;
    }

    public String getDoenca() {
        return doenca;
    }

    public void setDoenca(String doenca) {
        this.doenca = doenca;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    /**
     * Because of cascade ALL, an Endereco set here is saved with this record without a separate
     * save call.
     */
    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public Short getErgonometria() {
        return ergonometria;
    }

    public void setErgonometria(Short ergonometria) {
        this.ergonometria = ergonometria;
    }

    public EstadoCivil getEstadoCivil() {
        return estadoCivil;
    }

    public void setEstadoCivil(EstadoCivil estadoCivil) {
        this.estadoCivil = estadoCivil;
    }

    public String getExperiencia() {
        return experiencia;
    }

    public void setExperiencia(String experiencia) {
        this.experiencia = experiencia;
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

    public HorarioTrabalho getHorarioTrabalho() {
        return horarioTrabalho;
    }

    public void setHorarioTrabalho(HorarioTrabalho horarioTrabalho) {
        this.horarioTrabalho = horarioTrabalho;
    }

    public LocalTrabalhoColaborador getLocalTrabalho() {
        return localTrabalho;
    }

    public void setLocalTrabalho(LocalTrabalhoColaborador localTrabalho) {
        this.localTrabalho = localTrabalho;
    }

    public String getNaturalidade() {
        return naturalidade;
    }

    public void setNaturalidade(String naturalidade) {
        this.naturalidade = naturalidade;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeConjugue() {
        return nomeConjugue;
    }

    public void setNomeConjugue(String nomeConjugue) {
        this.nomeConjugue = nomeConjugue;
    }

    public String getNomeMae() {
        return nomeMae;
    }

    public void setNomeMae(String nomeMae) {
        this.nomeMae = nomeMae;
    }

    public String getNomePai() {
        return nomePai;
    }

    public void setNomePai(String nomePai) {
        this.nomePai = nomePai;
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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getOnibusUtilizado() {
        return onibusUtilizado;
    }

    public void setOnibusUtilizado(String onibusUtilizado) {
        this.onibusUtilizado = onibusUtilizado;
    }

    public String getOrgaoExpedidorRG() {
        return orgaoExpedidorRG;
    }

    public void setOrgaoExpedidorRG(String orgaoExpedidorRG) {
        this.orgaoExpedidorRG = orgaoExpedidorRG;
    }

    public Short getPossuiDoenca() {
        return possuiDoenca;
    }

    public void setPossuiDoenca(Short possuiDoenca) {
        this.possuiDoenca = possuiDoenca;
    }

    public Short getPossuiValeTransporte() {
        return possuiValeTransporte;
    }

    public void setPossuiValeTransporte(Short possuiValeTransporte) {
        this.possuiValeTransporte = possuiValeTransporte;
    }

    public Double getQtdadeValeTransporte() {
        return qtdadeValeTransporte;
    }

    public void setQtdadeValeTransporte(Double qtdadeValeTransporte) {
        this.qtdadeValeTransporte = qtdadeValeTransporte;
    }

    public RacaCor getRacaCor() {
        return racaCor;
    }

    public void setRacaCor(RacaCor racaCor) {
        this.racaCor = racaCor;
    }

    public Short getRecebimentoSeguroDesemprego() {
        return recebimentoSeguroDesemprego;
    }

    public void setRecebimentoSeguroDesemprego(Short recebimentoSeguroDesemprego) {
        this.recebimentoSeguroDesemprego = recebimentoSeguroDesemprego;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public EsocRegimeJornadaTrab getRegimeJornada() {
        return regimeJornada;
    }

    public void setRegimeJornada(EsocRegimeJornadaTrab regimeJornada) {
        this.regimeJornada = regimeJornada;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getSerieCarteira() {
        return serieCarteira;
    }

    public void setSerieCarteira(String serieCarteira) {
        this.serieCarteira = serieCarteira;
    }

    public String getTelefoneContato() {
        return telefoneContato;
    }

    public void setTelefoneContato(String telefoneContato) {
        this.telefoneContato = telefoneContato;
    }

    public TipoColaborador getTipoColaborador() {
        return tipoColaborador;
    }

    public void setTipoColaborador(TipoColaborador tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
    }

    public TipoDeficiencia getTipoDeficiencia() {
        return tipoDeficiencia;
    }

    public void setTipoDeficiencia(TipoDeficiencia tipoDeficiencia) {
        this.tipoDeficiencia = tipoDeficiencia;
    }

    public Short getTreinamentoLocal() {
        return treinamentoLocal;
    }

    public void setTreinamentoLocal(Short treinamentoLocal) {
        this.treinamentoLocal = treinamentoLocal;
    }

    public UnidadeFederativa getUfCarteira() {
        return ufCarteira;
    }

    public void setUfCarteira(UnidadeFederativa ufCarteira) {
        this.ufCarteira = ufCarteira;
    }

    public Short getValeAlimentacao() {
        return valeAlimentacao;
    }

    public void setValeAlimentacao(Short valeAlimentacao) {
        this.valeAlimentacao = valeAlimentacao;
    }

    public Short getValeRefeicao() {
        return valeRefeicao;
    }

    public void setValeRefeicao(Short valeRefeicao) {
        this.valeRefeicao = valeRefeicao;
    }

    public Double getValorPassagem() {
        return valorPassagem;
    }

    public void setValorPassagem(Double valorPassagem) {
        this.valorPassagem = valorPassagem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes every comparison except self-comparison false, so unsaved
        // pre-registrations stay distinct even when their fields match.
        if (!(obj instanceof PreCadastroColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreCadastroColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, and the hash changes at the first save, so keep new instances out
        // of hash-based sets until then.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return nome;
    }
}
