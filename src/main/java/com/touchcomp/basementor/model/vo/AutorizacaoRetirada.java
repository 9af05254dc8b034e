/*
 * Maps one row of AUTORIZACAO_RETIRADA. Each row is a numbered, dated document belonging to a
 * company, and a unique constraint keeps numeroAR distinct within each company. It links lazily to
 * four UnidadeFatTransporte roles (consignatario, contratante, destinatario and remetente), each
 * through its own join column. It also links to a ConjuntoTransportador, two Pessoa references, a
 * Usuario and an operation type. Two child lists, baixaAutorizacaoRetirada and produtos, are owned
 * by each child's autorizacaoRetirada field and cascade fully with orphan removal. Identity is the
 * sequence id, and a version timestamp detects concurrent updates.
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
 * The pair numeroAR and ID_EMPRESA must be unique. Number 10 may appear once for company 1 and
 * once for company 2, but the database rejects a second 10 for company 1. The constraint is part
 * of the table definition and is not checked by this class.
 */
@Entity
@Table(name = "AUTORIZACAO_RETIRADA", uniqueConstraints = @UniqueConstraint(name = "UNQ1_AUTORIZACAO_RETIRADA", columnNames = {"numeroAR", "ID_EMPRESA"}))
public class AutorizacaoRetirada implements InterfaceVO, Serializable {

    // Field access applies because the id is annotated on the field, and one sequence value is
    // drawn per insert.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AUTORIZACAO_RETIRADA")
    @SequenceGenerator(name = "GEN_AUTORIZACAO_RETIRADA", sequenceName = "GEN_AUTORIZACAO_RETIRADA", allocationSize = 1)
    @Column(name = "ID_AUTORIZACAO_RETIRADA")
    private Long identificador;

    // The child's autorizacaoRetirada field owns this link. Setting that field on each child is
    // what fills the link column, and removing a child from the list deletes its row on flush.
    @OneToMany(mappedBy = "autorizacaoRetirada", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<BaixaAutorizacaoRetirada> baixaAutorizacaoRetirada = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
    private ConjuntoTransportador conjuntoTransportador;

    // The four UnidadeFatTransporte links use distinct columns, so the same unit may fill several
    // roles on one record.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONSIGNATARIO")
    private UnidadeFatTransporte consignatario;

    // The fully qualified name refers to the same class as the simple name used for consignatario,
    // since both are in this package.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRATANTE")
    private com.touchcomp.basementor.model.vo.UnidadeFatTransporte contratante;

    // Only the date is kept.
    @Temporal(TemporalType.DATE)
    private Date dataAR;

    // The provider updates this on every write, and a stale value makes the update fail with an
    // optimistic-lock error instead of silently overwriting.
    @Version
    private Timestamp dataAtualizacao;

    // Keeps date and time, unlike dataAR.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DESTINATARIO")
    private com.touchcomp.basementor.model.vo.UnidadeFatTransporte destinatario;

    // Nothing in this class checks for duplicates; the table's unique key rejects a repeated
    // number within the same company.
    private Long numeroAR;

    // Large-object text without a mapped length limit.
    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_LOCAL_RETIRADA")
    private Pessoa pessoaLocalRetirada;

    // Ownership works as for baixaAutorizacaoRetirada. Each AutorizacaoRetiradaProduto must
    // reference this record through its autorizacaoRetirada field for the link to be stored.
    @OneToMany(mappedBy = "autorizacaoRetirada", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AutorizacaoRetiradaProduto> produtos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REMETENTE")
    private com.touchcomp.basementor.model.vo.UnidadeFatTransporte remetente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SOLICITANTE")
    private com.touchcomp.basementor.model.vo.Pessoa solicitante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO_AR")
    private TipoOperacaoAutorizacaoRetirada tipoOperacaoAR;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    // Together with numeroAR, this column forms the unique key.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<BaixaAutorizacaoRetirada> getBaixaAutorizacaoRetirada() {
        return baixaAutorizacaoRetirada;
    }

    public void setBaixaAutorizacaoRetirada(List<BaixaAutorizacaoRetirada> baixaAutorizacaoRetirada) {
        this.baixaAutorizacaoRetirada = baixaAutorizacaoRetirada;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public UnidadeFatTransporte getConsignatario() {
        return consignatario;
    }

    public void setConsignatario(UnidadeFatTransporte consignatario) {
        this.consignatario = consignatario;
    }

    public com.touchcomp.basementor.model.vo.UnidadeFatTransporte getContratante() {
        return contratante;
    }

    public void setContratante(com.touchcomp.basementor.model.vo.UnidadeFatTransporte contratante) {
        this.contratante = contratante;
    }

    public Date getDataAR() {
        return dataAR;
    }

    public void setDataAR(Date dataAR) {
        this.dataAR = dataAR;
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

    public com.touchcomp.basementor.model.vo.UnidadeFatTransporte getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(com.touchcomp.basementor.model.vo.UnidadeFatTransporte destinatario) {
        this.destinatario = destinatario;
    }

    public Long getNumeroAR() {
        return numeroAR;
    }

    public void setNumeroAR(Long numeroAR) {
        this.numeroAR = numeroAR;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoaLocalRetirada() {
        return pessoaLocalRetirada;
    }

    public void setPessoaLocalRetirada(Pessoa pessoaLocalRetirada) {
        this.pessoaLocalRetirada = pessoaLocalRetirada;
    }

    public List<AutorizacaoRetiradaProduto> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<AutorizacaoRetiradaProduto> produtos) {
        this.produtos = produtos;
    }

    public com.touchcomp.basementor.model.vo.UnidadeFatTransporte getRemetente() {
        return remetente;
    }

    public void setRemetente(com.touchcomp.basementor.model.vo.UnidadeFatTransporte remetente) {
        this.remetente = remetente;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(com.touchcomp.basementor.model.vo.Pessoa solicitante) {
        this.solicitante = solicitante;
    }

    public TipoOperacaoAutorizacaoRetirada getTipoOperacaoAR() {
        return tipoOperacaoAR;
    }

    public void setTipoOperacaoAR(TipoOperacaoAutorizacaoRetirada tipoOperacaoAR) {
        this.tipoOperacaoAR = tipoOperacaoAR;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    // Uses the same id-only rule as the other entities: the same reference, or an equal non-null
    // id on an instance of this type or a subclass.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutorizacaoRetirada) || identificador == null) {
            return false;
        }
        return identificador.equals(((AutorizacaoRetirada) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Equal ids hash alike; an unsaved record hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before it is assigned.
        return String.valueOf(identificador);
    }
}
