/*
 * JPA entity that ties one record to a wide set of optional sources through lazy many-to-one
 * links, such as AdmissaoPreLiminar, AfastamentoColaborador, ComunicaoAcidenteTrabalho,
 * FeriasColaborador, Recisao and ExclusaoEventos, along with links to Empresa, EmpresaRh,
 * Colaborador and Usuario. Beside those links it keeps two date-only validity fields, a
 * registration timestamp, several free text fields and three Short values. Nothing here requires
 * any link to be filled, and every link column is nullable by default. Equality and hashing use
 * only the sequence-generated id, and toString prints it.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "ESOC_PRE_EVENTO")
public class EsocPreEvento implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means every insert reads the GEN_ESOC_PRE_EVENTO sequence once and uses
     * that value as the id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_PRE_EVENTO")
    @SequenceGenerator(name = "GEN_ESOC_PRE_EVENTO", sequenceName = "GEN_ESOC_PRE_EVENTO", allocationSize = 1)
    @Column(name = "ID_ESOC_PRE_EVENTO")
    private Long identificador;

    /**
     * Each many-to-one link below is lazy and optional by default. Its column may stay null, and
     * the target row is loaded only when the getter's result is first used inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ADMISSAO_PRE_LIMINAR")
    private AdmissaoPreLiminar admissaoPreLiminar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AFASTAMENTO_COLABORADOR")
    private AfastamentoColaborador afastamentoColaborador;

    /**
     * The field is named cat but holds a ComunicaoAcidenteTrabalho, and ID_CAT is its foreign key
     * column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CAT")
    private ComunicaoAcidenteTrabalho cat;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES")
    private EsocCondicoesAmbientaisTrabalho condicoes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVOCACAO")
    private Convocacao convocacao;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set on this Date is
     * dropped when stored and does not come back on reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFimVal;

    /**
     * Uses the same date-only mapping as dataFimVal. Nothing in this class checks that this start
     * date comes before the end date.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicioVal;

    private Short desativarEnvio;

    /**
     * Holds up to 250 characters in generated schemas, while the other free text fields here use
     * 100.
     */
    @Column(length = 250)
    private String descricaoEntidade;

    /**
     * No cascade is declared on this or any other link here. A referenced entity must therefore
     * already be saved or managed when this record is flushed, since only its id is written to the
     * foreign key column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMISSAO_AVISO")
    private EmissaoAviso emissaoAviso;

    /**
     * There are two separate company links: empresa on ID_EMPRESA and empresaRH on ID_EMPRESA_RH.
     * Each is set and read independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA_RH")
    private EmpresaRh empresaRH;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_CADASTRO_REINTEGRACAO")
    private EsocCadastroReintegracao2298 esocCadastroReintegracao;

    /**
     * Setting this writes only ID_ESOC_EVENTO, and no collection on EsocEvento is kept in step
     * from this side.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_EVENTO")
    private EsocEvento esocEvento;

    /**
     * Stored as text of up to 100 characters rather than as a link to another entity, unlike most
     * fields here.
     */
    @Column(length = 100)
    private String esocFechamentoFolha;

    @Column(length = 100)
    private String esocPagamentoContigencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_S1200")
    private EsocS1010 esocS1200;

    /**
     * The fully qualified type names the same EsocS1010 class as the simple name on the field
     * above, since both resolve in this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_S1210")
    private com.touchcomp.basementor.model.vo.EsocS1010 esocS1210;

    @Column(length = 100)
    private String estabelecimento;

    /**
     * eventoPosterior, eventoProdRestritaProducao, fechamentoEventos and reaberturaEventos are
     * plain strings as well, and the class stores them as given without parsing or validation.
     */
    @Column(length = 100)
    private String eventoPosterior;

    @Column(length = 100)
    private String eventoProdRestritaProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EXAME_TOXICOLOGICO")
    private ExameToxicologico exameToxicologico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EXCLUSAO_EVENTOS")
    private ExclusaoEventos exclusaoEventos;

    @Column(length = 100)
    private String fechamentoEventos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FERIAS_COLABORADOR")
    private FeriasColaborador feriasColaborador;

    /**
     * Another nullable Short mapped by field name, and this class puts no range on it.
     */
    private Short formaGeracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    /**
     * Paired with descricaoEntidade: this field holds up to 100 characters and that one up to 250.
     */
    @Column(length = 100)
    private String identificacaoEntidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INFO_HORARIO")
    private InfoHorarioTrabalho infoHorario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANCAMENTO_ATESTADO")
    private LancamentoAtestado lancamentoAtestado;

    /**
     * The column is ID_LOTACAO_TRBUTARIA, spelled as in the field and type names, and queries and
     * schema scripts must use this exact name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTACAO_TRBUTARIA")
    private LotacaoTrbutaria lotacaoTrbutaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MONITORAMENTO")
    private Monitoramento monitoramento;

    @Column(length = 100)
    private String reaberturaEventos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RECISAO")
    private Recisao recisao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUSPENSAO_FERIAS")
    private SuspensaoFerias suspensaoFerias;

    /**
     * tabelaProcesso is text here, while tabelaProcessoOrigem below is a separate link to
     * EsocTabelaProcessoOrigem, and each is stored on its own.
     */
    @Column(length = 100)
    private String tabelaProcesso;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TERMINO_TSV")
    private TerminoTrabalhadorSemVinculo terminoTsv;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO")
    private TipoCalculo tipoCalculo;

    /**
     * This is a Short, not a link. The separate many-to-one tipoEventoEsocial below is stored
     * independently of it.
     */
    private Short tipoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO_ESOCIAL")
    private TipoEventoEsocial tipoEventoEsocial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSFERENCIA_COLABORADOR")
    private TransferenciaColaborador transferenciaColaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    /**
     * TIMESTAMP keeps both date and time, unlike the two validity dates. This class never fills
     * the field on its own, so the caller sets it before saving.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PROCESSO_ORIGEM")
    private EsocTabelaProcessoOrigem tabelaProcessoOrigem;

    /**
     * A second user link on its own column, separate from usuario on ID_USUARIO. The fully
     * qualified type is the same Usuario class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_DESATIVAR_ENVIO")
    private com.touchcomp.basementor.model.vo.Usuario usuarioDesativarEnvio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AdmissaoPreLiminar getAdmissaoPreLiminar() {
        return admissaoPreLiminar;
    }

    public void setAdmissaoPreLiminar(AdmissaoPreLiminar admissaoPreLiminar) {
        this.admissaoPreLiminar = admissaoPreLiminar;
    }

    public AfastamentoColaborador getAfastamentoColaborador() {
        return afastamentoColaborador;
    }

    public void setAfastamentoColaborador(AfastamentoColaborador afastamentoColaborador) {
        this.afastamentoColaborador = afastamentoColaborador;
    }

    public ComunicaoAcidenteTrabalho getCat() {
        return cat;
    }

    public void setCat(ComunicaoAcidenteTrabalho cat) {
        this.cat = cat;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public EsocCondicoesAmbientaisTrabalho getCondicoes() {
        return condicoes;
    }

    public void setCondicoes(EsocCondicoesAmbientaisTrabalho condicoes) {
        this.condicoes = condicoes;
    }

    public Convocacao getConvocacao() {
        return convocacao;
    }

    public void setConvocacao(Convocacao convocacao) {
        this.convocacao = convocacao;
    }

    /**
     * Returns the stored Date itself, so changes the caller makes to it change this entity's
     * value.
     */
    public Date getDataFimVal() {
        return dataFimVal;
    }

    /**
     * Stores the caller's Date object itself, so changing that object afterwards also changes this
     * field.
     */
    public void setDataFimVal(Date dataFimVal) {
        this.dataFimVal = dataFimVal;
    }

    public Date getDataInicioVal() {
        return dataInicioVal;
    }

    public void setDataInicioVal(Date dataInicioVal) {
        this.dataInicioVal = dataInicioVal;
    }

    /**
     * Returns the wrapper, which may be null, and unboxing it into a short without a check throws
     * NullPointerException.
     */
    public Short getDesativarEnvio() {
        return desativarEnvio;
    }

    public void setDesativarEnvio(Short desativarEnvio) {
        this.desativarEnvio = desativarEnvio;
    }

    public String getDescricaoEntidade() {
        return descricaoEntidade;
    }

    public void setDescricaoEntidade(String descricaoEntidade) {
        this.descricaoEntidade = descricaoEntidade;
    }

    public EmissaoAviso getEmissaoAviso() {
        return emissaoAviso;
    }

    public void setEmissaoAviso(EmissaoAviso emissaoAviso) {
        this.emissaoAviso = emissaoAviso;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EmpresaRh getEmpresaRH() {
        return empresaRH;
    }

    /**
     * The getter and setter spell the property empresaRH with a capital RH, and property-based
     * lookups must use that exact spelling.
     */
    public void setEmpresaRH(EmpresaRh empresaRH) {
        this.empresaRH = empresaRH;
    }

    public EsocCadastroReintegracao2298 getEsocCadastroReintegracao() {
        return esocCadastroReintegracao;
    }

    public void setEsocCadastroReintegracao(EsocCadastroReintegracao2298 esocCadastroReintegracao) {
        this.esocCadastroReintegracao = esocCadastroReintegracao;
    }

    public EsocEvento getEsocEvento() {
        return esocEvento;
    }

    public void setEsocEvento(EsocEvento esocEvento) {
        this.esocEvento = esocEvento;
    }

    public String getEsocFechamentoFolha() {
        return esocFechamentoFolha;
    }

    public void setEsocFechamentoFolha(String esocFechamentoFolha) {
        this.esocFechamentoFolha = esocFechamentoFolha;
    }

    public String getEsocPagamentoContigencia() {
        return esocPagamentoContigencia;
    }

    public void setEsocPagamentoContigencia(String esocPagamentoContigencia) {
        this.esocPagamentoContigencia = esocPagamentoContigencia;
    }

    public EsocS1010 getEsocS1200() {
        return esocS1200;
    }

    public void setEsocS1200(EsocS1010 esocS1200) {
        this.esocS1200 = esocS1200;
    }

    public com.touchcomp.basementor.model.vo.EsocS1010 getEsocS1210() {
        return esocS1210;
    }

    public void setEsocS1210(com.touchcomp.basementor.model.vo.EsocS1010 esocS1210) {
        this.esocS1210 = esocS1210;
    }

    public String getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(String estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    public String getEventoPosterior() {
        return eventoPosterior;
    }

    public void setEventoPosterior(String eventoPosterior) {
        this.eventoPosterior = eventoPosterior;
    }

    public String getEventoProdRestritaProducao() {
        return eventoProdRestritaProducao;
    }

    public void setEventoProdRestritaProducao(String eventoProdRestritaProducao) {
        this.eventoProdRestritaProducao = eventoProdRestritaProducao;
    }

    public ExameToxicologico getExameToxicologico() {
        return exameToxicologico;
    }

    public void setExameToxicologico(ExameToxicologico exameToxicologico) {
        this.exameToxicologico = exameToxicologico;
    }

    public ExclusaoEventos getExclusaoEventos() {
        return exclusaoEventos;
    }

    public void setExclusaoEventos(ExclusaoEventos exclusaoEventos) {
        this.exclusaoEventos = exclusaoEventos;
    }

    public String getFechamentoEventos() {
        return fechamentoEventos;
    }

    public void setFechamentoEventos(String fechamentoEventos) {
        this.fechamentoEventos = fechamentoEventos;
    }

    public FeriasColaborador getFeriasColaborador() {
        return feriasColaborador;
    }

    public void setFeriasColaborador(FeriasColaborador feriasColaborador) {
        this.feriasColaborador = feriasColaborador;
    }

    public Short getFormaGeracao() {
        return formaGeracao;
    }

    /**
     * Accepts any Short, including null and negative values, with no range check.
     */
    public void setFormaGeracao(Short formaGeracao) {
        this.formaGeracao = formaGeracao;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public String getIdentificacaoEntidade() {
        return identificacaoEntidade;
    }

    public void setIdentificacaoEntidade(String identificacaoEntidade) {
        this.identificacaoEntidade = identificacaoEntidade;
    }

    public InfoHorarioTrabalho getInfoHorario() {
        return infoHorario;
    }

    public void setInfoHorario(InfoHorarioTrabalho infoHorario) {
        this.infoHorario = infoHorario;
    }

    public LancamentoAtestado getLancamentoAtestado() {
        return lancamentoAtestado;
    }

    public void setLancamentoAtestado(LancamentoAtestado lancamentoAtestado) {
        this.lancamentoAtestado = lancamentoAtestado;
    }

    public LotacaoTrbutaria getLotacaoTrbutaria() {
        return lotacaoTrbutaria;
    }

    /**
     * The property accessors keep the lotacaoTrbutaria spelling of the field.
     */
    public void setLotacaoTrbutaria(LotacaoTrbutaria lotacaoTrbutaria) {
        this.lotacaoTrbutaria = lotacaoTrbutaria;
    }

    public Monitoramento getMonitoramento() {
        return monitoramento;
    }

    public void setMonitoramento(Monitoramento monitoramento) {
        this.monitoramento = monitoramento;
    }

    public String getReaberturaEventos() {
        return reaberturaEventos;
    }

    public void setReaberturaEventos(String reaberturaEventos) {
        this.reaberturaEventos = reaberturaEventos;
    }

    public Recisao getRecisao() {
        return recisao;
    }

    public void setRecisao(Recisao recisao) {
        this.recisao = recisao;
    }

    public SuspensaoFerias getSuspensaoFerias() {
        return suspensaoFerias;
    }

    public void setSuspensaoFerias(SuspensaoFerias suspensaoFerias) {
        this.suspensaoFerias = suspensaoFerias;
    }

    public String getTabelaProcesso() {
        return tabelaProcesso;
    }

    public void setTabelaProcesso(String tabelaProcesso) {
        this.tabelaProcesso = tabelaProcesso;
    }

    public TerminoTrabalhadorSemVinculo getTerminoTsv() {
        return terminoTsv;
    }

    public void setTerminoTsv(TerminoTrabalhadorSemVinculo terminoTsv) {
        this.terminoTsv = terminoTsv;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    /**
     * Writes only the Short column and leaves tipoEventoEsocial unchanged.
     */
    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public TipoEventoEsocial getTipoEventoEsocial() {
        return tipoEventoEsocial;
    }

    public void setTipoEventoEsocial(TipoEventoEsocial tipoEventoEsocial) {
        this.tipoEventoEsocial = tipoEventoEsocial;
    }

    public TransferenciaColaborador getTransferenciaColaborador() {
        return transferenciaColaborador;
    }

    public void setTransferenciaColaborador(TransferenciaColaborador transferenciaColaborador) {
        this.transferenciaColaborador = transferenciaColaborador;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    /**
     * Sets only usuario, and usuarioDesativarEnvio is a separate link that keeps its value.
     */
    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    /**
     * Shares the Date the same way as the validity dates do: the object passed in is kept, not
     * copied.
     */
    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public EsocTabelaProcessoOrigem getTabelaProcessoOrigem() {
        return tabelaProcessoOrigem;
    }

    public void setTabelaProcessoOrigem(EsocTabelaProcessoOrigem tabelaProcessoOrigem) {
        this.tabelaProcessoOrigem = tabelaProcessoOrigem;
    }

    public com.touchcomp.basementor.model.vo.Usuario getUsuarioDesativarEnvio() {
        return usuarioDesativarEnvio;
    }

    public void setUsuarioDesativarEnvio(com.touchcomp.basementor.model.vo.Usuario usuarioDesativarEnvio) {
        this.usuarioDesativarEnvio = usuarioDesativarEnvio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null id is never equal to another object. A lazy proxy of a
        // saved EsocPreEvento passes instanceof and is compared through its getter.
        if (!(obj instanceof EsocPreEvento) || identificador == null) {
            return false;
        }
        // Long.equals compares values, so ids held in distinct Long objects, say both 5000, still
        // match.
        return identificador.equals(((EsocPreEvento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for every unsaved instance, and the hash changes once the id is assigned.
        // Instances should therefore not sit in hash-based collections across their first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or "null" before saving. None of the linked entities are touched, so
        // no lazy loading happens here.
        return String.valueOf(identificador);
    }
}
