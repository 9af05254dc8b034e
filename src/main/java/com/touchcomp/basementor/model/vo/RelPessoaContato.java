/*
 * Maps REL_PESSOA_CONTATO to a JPA entity for one contact entry: text fields, dates, lazy links to
 * customer, users, versions, priority and source records, and several child lists it owns. Every
 * child list uses cascade ALL with orphan removal. Persisting, merging or removing this entity
 * does the same to its children, and taking a child out of a list deletes its row. The
 * relPessoaPrincipal and relacionamentosVinculados pair links entries of this same class as a
 * principal with its linked entries. Equality, hashing and toString depend only on the generated
 * identificador.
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
@Table(name = "REL_PESSOA_CONTATO")
public class RelPessoaContato implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REL_PESSOA_CONTATO")
    @SequenceGenerator(name = "GEN_REL_PESSOA_CONTATO", sequenceName = "GEN_REL_PESSOA_CONTATO", allocationSize = 1)
    @Column(name = "ID_REL_PESSOA_CONTATO")
    private Long identificador;

    /**
     * Owned from RelPessoaContatoLog.relPessoaContato, which writes the ID_REL_PESSOA_CONTATO key;
     * a log added here without that back-reference is not stored against this row.
     */
    @OneToMany(mappedBy = "relPessoaContato", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelPessoaContatoLog> agendamentos = new ArrayList<>();

    /**
     * length only declares the column size; nothing in this class checks text against it.
     */
    @Column(length = 100)
    private String assunto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS")
    private ClienteContSistemas clienteContSistemas;

    /**
     * The three DATE fields keep only the calendar day; any time set on the Date is dropped when
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalizacao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevFinalizacao;

    @Temporal(TemporalType.DATE)
    private Date dataRelacionamento;

    @Column(length = 250)
    private String descricaoTecnica;

    @Column(length = 250)
    private String emails;

    /**
     * Stored as an Integer flag with no values enforced here; the log entries use Short for their
     * own finalizado.
     */
    private Integer finalizado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    /**
     * A boxed Long with no generator, so it stays null unless a caller sets it.
     */
    private Long nrProtocolo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRIORIDADE_ATENDIMENTO")
    private PrioridadeMarketing prioridadeAtendimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCE_SOLICITACAO_CONTATO")
    private ProcedenciaSolicitacaoContato procedenciaSolicitacaoContato;

    @OneToMany(mappedBy = "relPessoaContato", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelPessoaContatoSubProjetoTarefas> relPessoaContatoSubProjetoTarefas = new ArrayList<>();

    /**
     * Self-reference: an entry can point to a principal entry of the same class through
     * ID_REL_PESSOA_PRINCIPAL, and a null value leaves the entry without a principal.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REL_PESSOA_PRINCIPAL")
    private RelPessoaContato relPessoaPrincipal;

    /**
     * Inverse of relPessoaPrincipal. Because of cascade ALL and orphan removal, deleting a
     * principal also deletes every entry linked to it, and removing an entry from this list
     * deletes it rather than just unlinking it.
     */
    @OneToMany(mappedBy = "relPessoaPrincipal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelPessoaContato> relacionamentosVinculados = new ArrayList<>();

    @Column(length = 100)
    private String solucao;

    /**
     * Unlike the other lists, the owning field in RelPessoaContatoTreinamento is named relPessoa,
     * and mappedBy must keep matching that name.
     */
    @OneToMany(mappedBy = "relPessoa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelPessoaContatoTreinamento> treinamentos = new ArrayList<>();

    /**
     * usuario and usuarioResponsavel both reference Usuario through separate columns, ID_USUARIO
     * and ID_USUARIO_RESPONSAVEL, so the two can differ.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_CLI_CONT_SISTEMAS")
    private UsuarioClienteContSistemas usuarioCliContSistemas;

    @Column(length = 100)
    private String vOClass;

    @Column(length = 100)
    private String vendasVinculadas;

    /**
     * versaoAtual and versaoSerDisponibilizada both point to VersaoMentor through distinct
     * columns.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_ATUAL")
    private VersaoMentor versaoAtual;

    /**
     * Unlike the other dates, dataCadastro is a TIMESTAMP and keeps the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_BD_VERSAO")
    private TipoBDVersao tipoBdVersao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_RESPONSAVEL")
    private com.touchcomp.basementor.model.vo.Usuario usuarioResponsavel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_SER_DISPONIBILIZADA")
    private com.touchcomp.basementor.model.vo.VersaoMentor versaoSerDisponibilizada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_MARKETING")
    private ClassificacaoMarketing classificacaoMarketing;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCEDENCIA_SOLICITACAO")
    private ProcedenciaSolicitacao procedenciaSolicitacao;

    @OneToMany(mappedBy = "relPessoaContato", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LogRelPessoaContato> logsStatus = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<RelPessoaContatoLog> getAgendamentos() {
        return agendamentos;
    }

    /**
     * Does not touch each log's relPessoaContato; set that on each log as well for the link to be
     * stored.
     */
    public void setAgendamentos(List<RelPessoaContatoLog> agendamentos) {
        this.agendamentos = agendamentos;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    /**
     * Returns the stored Date object itself, so changing it alters this entity's value; the other
     * date getters behave the same way.
     */
    public Date getDataFinalizacao() {
        return dataFinalizacao;
    }

    public void setDataFinalizacao(Date dataFinalizacao) {
        this.dataFinalizacao = dataFinalizacao;
    }

    public Date getDataPrevFinalizacao() {
        return dataPrevFinalizacao;
    }

    public void setDataPrevFinalizacao(Date dataPrevFinalizacao) {
        this.dataPrevFinalizacao = dataPrevFinalizacao;
    }

    public Date getDataRelacionamento() {
        return dataRelacionamento;
    }

    public void setDataRelacionamento(Date dataRelacionamento) {
        this.dataRelacionamento = dataRelacionamento;
    }

    public String getDescricaoTecnica() {
        return descricaoTecnica;
    }

    public void setDescricaoTecnica(String descricaoTecnica) {
        this.descricaoTecnica = descricaoTecnica;
    }

    public String getEmails() {
        return emails;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }

    public Integer getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(Integer finalizado) {
        this.finalizado = finalizado;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public Long getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(Long nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public PrioridadeMarketing getPrioridadeAtendimento() {
        return prioridadeAtendimento;
    }

    public void setPrioridadeAtendimento(PrioridadeMarketing prioridadeAtendimento) {
        this.prioridadeAtendimento = prioridadeAtendimento;
    }

    public ProcedenciaSolicitacaoContato getProcedenciaSolicitacaoContato() {
        return procedenciaSolicitacaoContato;
    }

    public void setProcedenciaSolicitacaoContato(ProcedenciaSolicitacaoContato procedenciaSolicitacaoContato) {
        this.procedenciaSolicitacaoContato = procedenciaSolicitacaoContato;
    }

    public List<RelPessoaContatoSubProjetoTarefas> getRelPessoaContatoSubProjetoTarefas() {
        return relPessoaContatoSubProjetoTarefas;
    }

    public void setRelPessoaContatoSubProjetoTarefas(List<RelPessoaContatoSubProjetoTarefas> relPessoaContatoSubProjetoTarefas) {
        this.relPessoaContatoSubProjetoTarefas = relPessoaContatoSubProjetoTarefas;
    }

    public RelPessoaContato getRelPessoaPrincipal() {
        return relPessoaPrincipal;
    }

    public void setRelPessoaPrincipal(RelPessoaContato relPessoaPrincipal) {
        this.relPessoaPrincipal = relPessoaPrincipal;
    }

    public List<RelPessoaContato> getRelacionamentosVinculados() {
        return relacionamentosVinculados;
    }

    /**
     * Setting this list does not set relPessoaPrincipal on its entries, so that back-reference
     * must be set on each one for the link to be stored.
     */
    public void setRelacionamentosVinculados(List<RelPessoaContato> relacionamentosVinculados) {
        this.relacionamentosVinculados = relacionamentosVinculados;
    }

    public String getSolucao() {
        return solucao;
    }

    public void setSolucao(String solucao) {
        this.solucao = solucao;
    }

    public List<RelPessoaContatoTreinamento> getTreinamentos() {
        return treinamentos;
    }

    public void setTreinamentos(List<RelPessoaContatoTreinamento> treinamentos) {
        this.treinamentos = treinamentos;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public UsuarioClienteContSistemas getUsuarioCliContSistemas() {
        return usuarioCliContSistemas;
    }

    public void setUsuarioCliContSistemas(UsuarioClienteContSistemas usuarioCliContSistemas) {
        this.usuarioCliContSistemas = usuarioCliContSistemas;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public String getVendasVinculadas() {
        return vendasVinculadas;
    }

    public void setVendasVinculadas(String vendasVinculadas) {
        this.vendasVinculadas = vendasVinculadas;
    }

    public VersaoMentor getVersaoAtual() {
        return versaoAtual;
    }

    public void setVersaoAtual(VersaoMentor versaoAtual) {
        this.versaoAtual = versaoAtual;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public TipoBDVersao getTipoBdVersao() {
        return tipoBdVersao;
    }

    public void setTipoBdVersao(TipoBDVersao tipoBdVersao) {
        this.tipoBdVersao = tipoBdVersao;
    }

    public com.touchcomp.basementor.model.vo.Usuario getUsuarioResponsavel() {
        return usuarioResponsavel;
    }

    public void setUsuarioResponsavel(com.touchcomp.basementor.model.vo.Usuario usuarioResponsavel) {
        this.usuarioResponsavel = usuarioResponsavel;
    }

    public com.touchcomp.basementor.model.vo.VersaoMentor getVersaoSerDisponibilizada() {
        return versaoSerDisponibilizada;
    }

    public void setVersaoSerDisponibilizada(com.touchcomp.basementor.model.vo.VersaoMentor versaoSerDisponibilizada) {
        this.versaoSerDisponibilizada = versaoSerDisponibilizada;
    }

    public ClassificacaoMarketing getClassificacaoMarketing() {
        return classificacaoMarketing;
    }

    public void setClassificacaoMarketing(ClassificacaoMarketing classificacaoMarketing) {
        this.classificacaoMarketing = classificacaoMarketing;
    }

    public ProcedenciaSolicitacao getProcedenciaSolicitacao() {
        return procedenciaSolicitacao;
    }

    public void setProcedenciaSolicitacao(ProcedenciaSolicitacao procedenciaSolicitacao) {
        this.procedenciaSolicitacao = procedenciaSolicitacao;
    }

    public List<LogRelPessoaContato> getLogsStatus() {
        return logsStatus;
    }

    public void setLogsStatus(List<LogRelPessoaContato> logsStatus) {
        this.logsStatus = logsStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An entry without identificador equals only itself, so unsaved entries never match each
        // other.
        if (!(obj instanceof RelPessoaContato) || identificador == null) {
            return false;
        }
        return identificador.equals(((RelPessoaContato) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the id is null and the id's own hash afterwards. Store entries in
     * hash-based collections only after saving, since the hash changes when the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Renders just the id, or the text null for an unsaved entry.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Mapped like the other lazy references; its place after the methods makes no difference to
     * the mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CHECK_LIST")
    private CheckList checkList;

    public CheckList getCheckList() {
        return checkList;
    }

    public void setCheckList(CheckList checkList) {
        this.checkList = checkList;
    }

    /**
     * These three lists are owned by the relPessoaContato field of RelPessoaContatoResp,
     * RelPessoaContatoTempo and RelPessoaContatoPrev; Resp and Prev map it to
     * ID_REL_PESSOA_CONTATO. Each child must reference this entry to be stored against it.
     */
    @OneToMany(mappedBy = "relPessoaContato", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelPessoaContatoResp> responsaveis = new ArrayList<>();

    @OneToMany(mappedBy = "relPessoaContato", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelPessoaContatoTempo> tempos = new ArrayList<>();

    @OneToMany(mappedBy = "relPessoaContato", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelPessoaContatoPrev> previsoes = new ArrayList<>();

    /**
     * Getters hand back the live list, so adding or removing through them changes what is
     * persisted on the next flush.
     */
    public List<RelPessoaContatoResp> getResponsaveis() {
        return responsaveis;
    }

    public void setResponsaveis(List<RelPessoaContatoResp> responsaveis) {
        this.responsaveis = responsaveis;
    }

    public List<RelPessoaContatoTempo> getTempos() {
        return tempos;
    }

    public void setTempos(List<RelPessoaContatoTempo> tempos) {
        this.tempos = tempos;
    }

    public List<RelPessoaContatoPrev> getPrevisoes() {
        return previsoes;
    }

    public void setPrevisoes(List<RelPessoaContatoPrev> previsoes) {
        this.previsoes = previsoes;
    }
}
