/*
 * Maps the CHECK_LIST_OPCAO table, an option record with a description, Short-coded flags (ativo,
 * gerarCRM, obrigarFoto, obrigarObservacao) and lazy links to a ClassificacaoMarketing,
 * PrioridadeMarketing, ProcedenciaSolicitacao, SetorUsuario and Usuario. It has no collections and
 * no cascade, so each linked entity is saved on its own. A timestamp version column guards
 * concurrent updates, the sequence-generated id decides equality and hashing, and toString shows
 * the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "CHECK_LIST_OPCAO")
public class CheckListOpcao implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert; the id is null until the first persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CHECK_LIST_OPCAO")
    @SequenceGenerator(name = "GEN_CHECK_LIST_OPCAO", sequenceName = "GEN_CHECK_LIST_OPCAO", allocationSize = 1)
    @Column(name = "ID_CHECK_LIST_OPCAO")
    private Long identificador;

    /**
     * The Short flags here accept null and any value; no range is checked in this class.
     */
    private Short ativo;

    /**
     * Each ManyToOne here is lazy and declares no cascade, so a referenced object must already be
     * persisted before this option is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_MARKETING")
    private ClassificacaoMarketing classificacaoMarketing;

    /**
     * The provider checks and advances this timestamp on every update, so a write from a copy
     * loaded before a concurrent change fails instead of overwriting it.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Description allows 300 characters, more than the 250 used by the other descricao columns in
     * these classes.
     */
    @Column(length = 300)
    private String descricao;

    private Short gerarCRM;

    private Short obrigarFoto;

    private Short obrigarObservacao;

    /**
     * Observation is a large object with no declared length, separate from the 300-character
     * description shown by toString.
     */
    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRIORIDADE_MARKETING")
    private PrioridadeMarketing prioridadeMarketing;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCEDENCIA_SOLICITACAO")
    private ProcedenciaSolicitacao procedenciaSolicitacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SETOR_USUARIO")
    private SetorUsuario setorUsuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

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

    public ClassificacaoMarketing getClassificacaoMarketing() {
        return classificacaoMarketing;
    }

    public void setClassificacaoMarketing(ClassificacaoMarketing classificacaoMarketing) {
        this.classificacaoMarketing = classificacaoMarketing;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getGerarCRM() {
        return gerarCRM;
    }

    public void setGerarCRM(Short gerarCRM) {
        this.gerarCRM = gerarCRM;
    }

    public Short getObrigarFoto() {
        return obrigarFoto;
    }

    public void setObrigarFoto(Short obrigarFoto) {
        this.obrigarFoto = obrigarFoto;
    }

    public Short getObrigarObservacao() {
        return obrigarObservacao;
    }

    public void setObrigarObservacao(Short obrigarObservacao) {
        this.obrigarObservacao = obrigarObservacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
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

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the option unequal to every other instance; only the same reference
        // matches.
        if (!(obj instanceof CheckListOpcao) || identificador == null) {
            return false;
        }
        return identificador.equals(((CheckListOpcao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before the id is assigned; changes once the sequence value is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which can be null.
        return descricao;
    }
}
