/*
 * Maps a subproject of a Projeto with start and end dates, a description, an index and a
 * percentage, and owns its list of SubprojetoTarefas. Tasks cascade with the subproject and are
 * deleted when removed from the list; each task's subprojeto reference is what stores the link.
 * Equality and hashing depend only on the generated identifier.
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
@Table(name = "SUBPROJETO")
public class Subprojeto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SUBPROJETO")
    @SequenceGenerator(name = "GEN_SUBPROJETO", sequenceName = "GEN_SUBPROJETO", allocationSize = 1)
    @Column(name = "ID_SUBPROJETO")
    private Long identificador;

    /**
     * Both dates are DATE columns that keep only the day. Nothing here checks that dataFinal is
     * not before dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Column(length = 250)
    private String descricao;

    /**
     * A nullable Integer index. This class does not enforce any ordering of subprojects within a
     * project.
     */
    private Integer indice;

    /**
     * A nullable Double; the class neither computes it nor bounds its range.
     */
    private Double percentualSubprojeto;

    /**
     * Removing a task here deletes it and, through the task's own cascades, its responsaveis, its
     * tempos and its stat row.
     */
    @OneToMany(mappedBy = "subprojeto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SubprojetoTarefas> subprojetoTarefas = new ArrayList<>();

    /**
     * A lazy link to the parent project, read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROJETO")
    private Projeto projeto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public Double getPercentualSubprojeto() {
        return percentualSubprojeto;
    }

    public void setPercentualSubprojeto(Double percentualSubprojeto) {
        this.percentualSubprojeto = percentualSubprojeto;
    }

    public List<SubprojetoTarefas> getSubprojetoTarefas() {
        return subprojetoTarefas;
    }

    public void setSubprojetoTarefas(List<SubprojetoTarefas> subprojetoTarefas) {
        this.subprojetoTarefas = subprojetoTarefas;
    }

    public Projeto getProjeto() {
        return projeto;
    }

    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved subprojects equal only themselves.
        if (!(obj instanceof Subprojeto) || identificador == null) {
            return false;
        }
        return identificador.equals(((Subprojeto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the subproject is unsaved, then the identifier's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which may be null.
        return descricao;
    }
}
