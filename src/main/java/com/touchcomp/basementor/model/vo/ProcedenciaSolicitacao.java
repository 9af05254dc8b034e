/*
 * Maps PROCEDENCIA_SOLICITACAO as a JPA entity. Each record carries a description, belongs to one
 * Empresa, and has lazy links to ClassificacaoMarketing and PrioridadeMarketing, two large text
 * fields, two Short options and two owned child lists.
 * ProcedenciaSolicitacaoClassificacaoMarketing and ProcedenciaSolicitacaoSetorUsuario rows both
 * point back through a field named procedenciaSolicitacao. Both lists cascade every operation and
 * delete entries removed from them. A unique constraint keeps descricao distinct per ID_EMPRESA,
 * dataAtualizacao serves as the optimistic-lock version, and equality rests on the sequence key.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * Uniqueness covers the pair, so the same descricao may repeat under different companies but not
 * within one. The database checks this on flush.
 */
@Entity
@Table(name = "PROCEDENCIA_SOLICITACAO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_PROCEDENCIA_SOLICITACAO", columnNames = {"descricao", "ID_EMPRESA"}))
public class ProcedenciaSolicitacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROCEDENCIA_SOLICITACAO")
    @SequenceGenerator(name = "GEN_PROCEDENCIA_SOLICITACAO", sequenceName = "GEN_PROCEDENCIA_SOLICITACAO", allocationSize = 1)
    @Column(name = "ID_PROCEDENCIA_SOLICITACAO")
    private Long identificador;

    // Nullable Short, like solucionarAtend, stored without validation.
    private Short assistenciaTecnica;

    // @Lob keeps the text as a large object with no length given, unlike descricao's 250.
    @Lob
    private String assuntoSugerido;

    // This single ClassificacaoMarketing link is mapped separately from the
    // procedenciaSolicitacaoClassificacaoMarketing list, and nothing in this class keeps the two
    // in step.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_MARKETING")
    private ClassificacaoMarketing classificacaoMarketing;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Lazy link through ID_PRIORIDADE_MARKETING to a PrioridadeMarketing row, which prints as its
    // description.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRIORIDADE_MARKETING")
    private PrioridadeMarketing prioridadeMarketing;

    // Each child must have procedenciaSolicitacao set to this instance for the join column to be
    // written. A child left out of this list after a flush is deleted.
    @OneToMany(mappedBy = "procedenciaSolicitacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProcedenciaSolicitacaoClassificacaoMarketing> procedenciaSolicitacaoClassificacaoMarketing = new ArrayList<>();

    // Same ownership rules as the list above, applied to ProcedenciaSolicitacaoSetorUsuario rows.
    @OneToMany(mappedBy = "procedenciaSolicitacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProcedenciaSolicitacaoSetorUsuario> procedenciaSolicitacaoSetorUsuario = new ArrayList<>();

    // Same large-object mapping as assuntoSugerido.
    @Lob
    private String solucaoSugerido;

    private Short solucionarAtend;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAssistenciaTecnica() {
        return assistenciaTecnica;
    }

    public void setAssistenciaTecnica(Short assistenciaTecnica) {
        this.assistenciaTecnica = assistenciaTecnica;
    }

    public String getAssuntoSugerido() {
        return assuntoSugerido;
    }

    public void setAssuntoSugerido(String assuntoSugerido) {
        this.assuntoSugerido = assuntoSugerido;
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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public PrioridadeMarketing getPrioridadeMarketing() {
        return prioridadeMarketing;
    }

    public void setPrioridadeMarketing(PrioridadeMarketing prioridadeMarketing) {
        this.prioridadeMarketing = prioridadeMarketing;
    }

    // Returns the managed list itself. Adding to it leads to an insert on flush through the
    // cascade, and removing from it deletes the child row.
    public List<ProcedenciaSolicitacaoClassificacaoMarketing> getProcedenciaSolicitacaoClassificacaoMarketing() {
        return procedenciaSolicitacaoClassificacaoMarketing;
    }

    // Stores the given reference without copying, so the caller's list becomes the tracked
    // collection.
    public void setProcedenciaSolicitacaoClassificacaoMarketing(List<ProcedenciaSolicitacaoClassificacaoMarketing> procedenciaSolicitacaoClassificacaoMarketing) {
        this.procedenciaSolicitacaoClassificacaoMarketing = procedenciaSolicitacaoClassificacaoMarketing;
    }

    public List<ProcedenciaSolicitacaoSetorUsuario> getProcedenciaSolicitacaoSetorUsuario() {
        return procedenciaSolicitacaoSetorUsuario;
    }

    public void setProcedenciaSolicitacaoSetorUsuario(List<ProcedenciaSolicitacaoSetorUsuario> procedenciaSolicitacaoSetorUsuario) {
        this.procedenciaSolicitacaoSetorUsuario = procedenciaSolicitacaoSetorUsuario;
    }

    public String getSolucaoSugerido() {
        return solucaoSugerido;
    }

    public void setSolucaoSugerido(String solucaoSugerido) {
        this.solucaoSugerido = solucaoSugerido;
    }

    public Short getSolucionarAtend() {
        return solucionarAtend;
    }

    public void setSolucionarAtend(Short solucionarAtend) {
        this.solucionarAtend = solucionarAtend;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances differ from every other object, so two new records with the same
        // descricao are unequal here and collide only at the unique constraint.
        if (!(obj instanceof ProcedenciaSolicitacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProcedenciaSolicitacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the key is assigned, then Long's hash of the key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the description, which may be null.
        return descricao;
    }
}
