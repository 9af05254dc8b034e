/*
 * Maps a task under a Subprojeto with a description, a node id, an index, an execution place and a
 * free-text note. It also has three dependent parts: responsible entries, execution times and one
 * status row. All three cascade every operation from the task. The two lists also delete rows
 * removed from them, while the status row is referenced by this table's own foreign key column.
 * Equality and hashing use only the generated identifier, which is also the task's text form.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "SUBPROJETO_TAREFAS")
public class SubprojetoTarefas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SUBPROJETO_TAREFAS")
    @SequenceGenerator(name = "GEN_SUBPROJETO_TAREFAS", sequenceName = "GEN_SUBPROJETO_TAREFAS", allocationSize = 1)
    @Column(name = "ID_SUBPROJETO_TAREFAS")
    private Long identificador;

    @Column(length = 250)
    private String descricaoTarefa;

    /**
     * A plain Long with no mapping to another entity, so the provider does not check that it
     * refers to anything.
     */
    private Long idNodo;

    private Integer indice;

    @Column(length = 100)
    private String localExecucao;

    /**
     * Stored as a LOB, so the note has no length limit set here.
     */
    @Lob
    private String observacao;

    /**
     * Children link back through their subprojetoTarefas field. That side owns the foreign key, so
     * adding a child to this list alone does not store the link.
     */
    @OneToMany(mappedBy = "subprojetoTarefas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SubprojetoTarefasResp> responsaveis = new ArrayList<>();

    /**
     * This side owns the join column, so setting the field links the status. Cascade ALL saves and
     * deletes the status with the task. There is no orphanRemoval, so replacing or clearing the
     * field leaves the previous status row in place.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_SUBPROJETO_TAREFAS_STAT")
    private SubprojetoTarefasStat subprojetoTarefasStat;

    /**
     * Removing a time entry from this list deletes its row at flush.
     */
    @OneToMany(mappedBy = "subprojetoTarefas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SubprojetoTarefasTempo> temposExecucao = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBPROJETO")
    private Subprojeto subprojeto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricaoTarefa() {
        return descricaoTarefa;
    }

    public void setDescricaoTarefa(String descricaoTarefa) {
        this.descricaoTarefa = descricaoTarefa;
    }

    public Long getIdNodo() {
        return idNodo;
    }

    public void setIdNodo(Long idNodo) {
        this.idNodo = idNodo;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public String getLocalExecucao() {
        return localExecucao;
    }

    public void setLocalExecucao(String localExecucao) {
        this.localExecucao = localExecucao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<SubprojetoTarefasResp> getResponsaveis() {
        return responsaveis;
    }

    public void setResponsaveis(List<SubprojetoTarefasResp> responsaveis) {
        this.responsaveis = responsaveis;
    }

    public SubprojetoTarefasStat getSubprojetoTarefasStat() {
        return subprojetoTarefasStat;
    }

    public void setSubprojetoTarefasStat(SubprojetoTarefasStat subprojetoTarefasStat) {
        this.subprojetoTarefasStat = subprojetoTarefasStat;
    }

    public List<SubprojetoTarefasTempo> getTemposExecucao() {
        return temposExecucao;
    }

    public void setTemposExecucao(List<SubprojetoTarefasTempo> temposExecucao) {
        this.temposExecucao = temposExecucao;
    }

    public Subprojeto getSubprojeto() {
        return subprojeto;
    }

    public void setSubprojeto(Subprojeto subprojeto) {
        this.subprojeto = subprojeto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved tasks equal only themselves; saved ones compare by identifier alone.
        if (!(obj instanceof SubprojetoTarefas) || identificador == null) {
            return false;
        }
        return identificador.equals(((SubprojetoTarefas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the task is saved and then follows the identifier.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the identifier as text, or "null" before the task is saved.
        return String.valueOf(identificador);
    }
}
