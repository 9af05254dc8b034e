/*
 * Maps table PROJETO as a JPA aggregate: one row with dates, texts, a Short flag and lazy
 * many-to-one links. It owns three child lists of LogStatusProjeto, ProjetoParticipante and
 * Subprojeto rows through CascadeType.ALL and orphan removal. Each list is mapped by a projeto
 * field on the child, so that field, not the list, writes the foreign key, and callers must set
 * both sides. Saving or deleting a Projeto carries through to all three lists. A version timestamp
 * guards concurrent updates, and equality rests on the sequence-assigned id.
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
import javax.persistence.Version;

@Entity
@Table(name = "PROJETO")
public class Projeto implements InterfaceVO, Serializable {

    /**
     * Taken from sequence GEN_PROJETO, one value per insert since allocationSize is 1; null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROJETO")
    @SequenceGenerator(name = "GEN_PROJETO", sequenceName = "GEN_PROJETO", allocationSize = 1)
    @Column(name = "ID_PROJETO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PROJETO")
    private ClassificacaoProjeto classificacaoProjeto;

    /**
     * Each update writes a new value. An update carrying a stale value fails with an
     * OptimisticLockException, which matters when a detached Projeto is merged back.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day, while the three DATE fields below keep only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * dataDesistencia, desistenciaProjeto, motivoDesistencia and obsDesistencia are separate
     * columns, and nothing in this class keeps them consistent with each other.
     */
    @Temporal(TemporalType.DATE)
    private Date dataDesistencia;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Column(length = 250)
    private String descricao;

    private Short desistenciaProjeto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Mapped by LogStatusProjeto.projeto, so an entry added without that field set gets no foreign
     * key. Removing an entry deletes its row, and deleting the Projeto deletes every entry.
     */
    @OneToMany(mappedBy = "projeto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LogStatusProjeto> logsProjeto = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOTIVO_DESISTENCIA")
    private MotivoDesistencia motivoDesistencia;

    @Lob
    private String obsDesistencia;

    @Lob
    private String observacao;

    /**
     * Mapped by ProjetoParticipante.projeto, and only that field writes ID_PROJETO, so set it on
     * each participant added here. Orphan removal deletes a participant dropped from the list.
     */
    @OneToMany(mappedBy = "projeto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProjetoParticipante> participantesProjeto = new ArrayList<>();

    /**
     * Stored as set; nothing here computes it from the participants or subprojects.
     */
    private Double percentualTotal;

    /**
     * pessoa and pessoaResponsavel are two independent foreign keys, ID_PESSOA and
     * ID_PESSOA_RESPONSAVEL, to the same Pessoa type, and they may point at the same row or at
     * different ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_RESPONSAVEL")
    private com.touchcomp.basementor.model.vo.Pessoa pessoaResponsavel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_STATUS_PROJETO")
    private StatusProjeto statusProjeto;

    /**
     * Same ownership rules as the other two lists, through Subprojeto.projeto.
     */
    @OneToMany(mappedBy = "projeto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Subprojeto> subprojetos = new ArrayList<>();

    /**
     * Many-to-one without cascade, so the Usuario must already exist. Nothing here sets it
     * automatically on update.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_ULT_ALTERACAO")
    private Usuario usuarioUltAlteracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoProjeto getClassificacaoProjeto() {
        return classificacaoProjeto;
    }

    public void setClassificacaoProjeto(ClassificacaoProjeto classificacaoProjeto) {
        this.classificacaoProjeto = classificacaoProjeto;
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

    public Date getDataDesistencia() {
        return dataDesistencia;
    }

    public void setDataDesistencia(Date dataDesistencia) {
        this.dataDesistencia = dataDesistencia;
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

    public Short getDesistenciaProjeto() {
        return desistenciaProjeto;
    }

    public void setDesistenciaProjeto(Short desistenciaProjeto) {
        this.desistenciaProjeto = desistenciaProjeto;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<LogStatusProjeto> getLogsProjeto() {
        return logsProjeto;
    }

    public void setLogsProjeto(List<LogStatusProjeto> logsProjeto) {
        this.logsProjeto = logsProjeto;
    }

    public MotivoDesistencia getMotivoDesistencia() {
        return motivoDesistencia;
    }

    public void setMotivoDesistencia(MotivoDesistencia motivoDesistencia) {
        this.motivoDesistencia = motivoDesistencia;
    }

    public String getObsDesistencia() {
        return obsDesistencia;
    }

    public void setObsDesistencia(String obsDesistencia) {
        this.obsDesistencia = obsDesistencia;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Returns the live list, so edits through it reach the database on flush, including deletions
     * through orphan removal.
     */
    public List<ProjetoParticipante> getParticipantesProjeto() {
        return participantesProjeto;
    }

    public void setParticipantesProjeto(List<ProjetoParticipante> participantesProjeto) {
        this.participantesProjeto = participantesProjeto;
    }

    public Double getPercentualTotal() {
        return percentualTotal;
    }

    public void setPercentualTotal(Double percentualTotal) {
        this.percentualTotal = percentualTotal;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getPessoaResponsavel() {
        return pessoaResponsavel;
    }

    public void setPessoaResponsavel(com.touchcomp.basementor.model.vo.Pessoa pessoaResponsavel) {
        this.pessoaResponsavel = pessoaResponsavel;
    }

    public StatusProjeto getStatusProjeto() {
        return statusProjeto;
    }

    public void setStatusProjeto(StatusProjeto statusProjeto) {
        this.statusProjeto = statusProjeto;
    }

    public List<Subprojeto> getSubprojetos() {
        return subprojetos;
    }

    public void setSubprojetos(List<Subprojeto> subprojetos) {
        this.subprojetos = subprojetos;
    }

    public Usuario getUsuarioUltAlteracao() {
        return usuarioUltAlteracao;
    }

    public void setUsuarioUltAlteracao(Usuario usuarioUltAlteracao) {
        this.usuarioUltAlteracao = usuarioUltAlteracao;
    }

    /**
     * Matches on a non-null identifier only; a new Projeto equals nothing but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Projeto) || identificador == null) {
            return false;
        }
        return identificador.equals(((Projeto) obj).getIdentificador());
    }

    /**
     * 0 while unsaved, so the hash changes once the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao, which may be null.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
