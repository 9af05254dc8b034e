/*
 * Maps RELACIONAMENTO_PESSOA rows, each tied to a Pessoa. A row holds two day-only dates, a
 * descricao of up to 4000 characters, a marketing priority, a classification, a source, and three
 * Usuario references in separate columns. It also owns three child collections
 * (RelacionamentoPessoaLog, ItemInfAdicionalItemRelPes and RelacionamentoPessoaAgEmailLog
 * entries), whose lifecycle follows this entity through cascade and orphan removal. Each child
 * table holds the foreign key, so a child added to a list must also have its relacionamentoPessoa
 * field set to this instance. Equality and hashing rest on the sequence key only.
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
@Table(name = "RELACIONAMENTO_PESSOA")
public class RelacionamentoPessoa implements InterfaceVO, Serializable {

    /**
     * Reads one sequence value per insert, and the key is null until persist. Cascaded children
     * are saved in the same flush.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RELACIONAMENTO_PESSOA")
    @SequenceGenerator(name = "GEN_RELACIONAMENTO_PESSOA", sequenceName = "GEN_RELACIONAMENTO_PESSOA", allocationSize = 1)
    @Column(name = "ID_RELACIONAMENTO_PESSOA")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day, so a Date at 14:30 reads back at 00:00 of the
     * same day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataRelacionamento;

    /**
     * Uses the same day-only storage as dataRelacionamento.
     */
    @Temporal(TemporalType.DATE)
    private Date dataSolucao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRIORIDADE_MARKETING")
    private PrioridadeMarketing prioridadeMarketing;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCEDENCIA_SOLICITACAO")
    private ProcedenciaSolicitacao procedenciaSolicitacao;

    private Double solucionado;

    /**
     * There are three Usuario references on separate columns (ID_USUARIO, ID_USUARIO_AGENDAMENTO,
     * ID_USUARIO_SOLUCAO). They may point at the same user or at different users, and each loads
     * lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_AGENDAMENTO")
    private com.touchcomp.basementor.model.vo.Usuario usuarioAgendamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_SOLUCAO")
    private com.touchcomp.basementor.model.vo.Usuario usuarioSolucao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataRelacionamento() {
        return dataRelacionamento;
    }

    public void setDataRelacionamento(Date dataRelacionamento) {
        this.dataRelacionamento = dataRelacionamento;
    }

    public Date getDataSolucao() {
        return dataSolucao;
    }

    public void setDataSolucao(Date dataSolucao) {
        this.dataSolucao = dataSolucao;
    }

    public PrioridadeMarketing getPrioridadeMarketing() {
        return prioridadeMarketing;
    }

    public void setPrioridadeMarketing(PrioridadeMarketing prioridadeMarketing) {
        this.prioridadeMarketing = prioridadeMarketing;
    }

    public ProcedenciaSolicitacao getProcedenciaSolicitacao() {
        return procedenciaSolicitacao;
    }

    public void setProcedenciaSolicitacao(ProcedenciaSolicitacao procedenciaSolicitacao) {
        this.procedenciaSolicitacao = procedenciaSolicitacao;
    }

    public Double getSolucionado() {
        return solucionado;
    }

    public void setSolucionado(Double solucionado) {
        this.solucionado = solucionado;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public com.touchcomp.basementor.model.vo.Usuario getUsuarioAgendamento() {
        return usuarioAgendamento;
    }

    public void setUsuarioAgendamento(com.touchcomp.basementor.model.vo.Usuario usuarioAgendamento) {
        this.usuarioAgendamento = usuarioAgendamento;
    }

    public com.touchcomp.basementor.model.vo.Usuario getUsuarioSolucao() {
        return usuarioSolucao;
    }

    public void setUsuarioSolucao(com.touchcomp.basementor.model.vo.Usuario usuarioSolucao) {
        this.usuarioSolucao = usuarioSolucao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means unsaved, and such an instance equals only itself. Otherwise equality is
        // by key alone, ignoring dates and collections.
        if (!(obj instanceof RelacionamentoPessoa) || identificador == null) {
            return false;
        }
        return identificador.equals(((RelacionamentoPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the first save and the key's hash after it, so sets holding unsaved
        // instances must be rebuilt after persisting.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, for example "15", or "null" if unsaved.
        return String.valueOf(identificador);
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * The schema allows up to 4000 characters here.
     */
    @Column(length = 4000)
    private String descricao;

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_MARKETING")
    private ClassificacaoMarketing classificacaoMarketing;

    public ClassificacaoMarketing getClassificacaoMarketing() {
        return classificacaoMarketing;
    }

    public void setClassificacaoMarketing(ClassificacaoMarketing classificacaoMarketing) {
        this.classificacaoMarketing = classificacaoMarketing;
    }

    /**
     * This is the inverse side: the child's relacionamentoPessoa field owns the foreign key.
     * CascadeType.ALL persists, merges and removes the logs together with this entity.
     * orphanRemoval deletes a log row once it is taken out of this list.
     */
    @OneToMany(mappedBy = "relacionamentoPessoa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelacionamentoPessoaLog> relacionamentoPessoaLog = new ArrayList<>();

    /**
     * Follows the same cascade and orphan rules, so clearing this list deletes every
     * ItemInfAdicionalItemRelPes row on the next flush.
     */
    @OneToMany(mappedBy = "relacionamentoPessoa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemInfAdicionalItemRelPes> itensInfAdicional = new ArrayList<>();

    /**
     * Applies the same rules to the RelacionamentoPessoaAgEmailLog entries; each must point back
     * here through its relacionamentoPessoa field.
     */
    @OneToMany(mappedBy = "relacionamentoPessoa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelacionamentoPessoaAgEmailLog> agendaEmailLog = new ArrayList<>();

    public List<RelacionamentoPessoaLog> getRelacionamentoPessoaLog() {
        // Returns the live list, not a copy, so adding or removing through it changes what is
        // cascaded on the next flush.
        return relacionamentoPessoaLog;
    }

    public void setRelacionamentoPessoaLog(List<RelacionamentoPessoaLog> relacionamentoPessoaLog) {
        // Replaces the list reference. The field starts as an empty ArrayList, so the getter
        // returns null only if null is passed here.
        this.relacionamentoPessoaLog = relacionamentoPessoaLog;
    }

    public List<ItemInfAdicionalItemRelPes> getItensInfAdicional() {
        return itensInfAdicional;
    }

    public void setItensInfAdicional(List<ItemInfAdicionalItemRelPes> itensInfAdicional) {
        this.itensInfAdicional = itensInfAdicional;
    }

    public List<RelacionamentoPessoaAgEmailLog> getAgendaEmailLog() {
        return agendaEmailLog;
    }

    public void setAgendaEmailLog(List<RelacionamentoPessoaAgEmailLog> agendaEmailLog) {
        this.agendaEmailLog = agendaEmailLog;
    }
}
