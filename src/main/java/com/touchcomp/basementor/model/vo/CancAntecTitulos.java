/*
 * Maps the CANC_ANTEC_TITULOS table to an entity that ties a person, a company, a user, a payment
 * condition and two account plans to two child lists: early title write-offs and titles. Both
 * lists are owned from the child side through a cancAntecTitulos field, so a link is stored only
 * when each child points back here. Cascade ALL on both lists means persisting or deleting this
 * record does the same to the children it holds. Equality and hashing use only the generated id.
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
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name = "CANC_ANTEC_TITULOS")
public class CancAntecTitulos implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, so the id stays null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CANC_ANTEC_TITULOS")
    @SequenceGenerator(name = "GEN_CANC_ANTEC_TITULOS", sequenceName = "GEN_CANC_ANTEC_TITULOS", allocationSize = 1)
    @Column(name = "ID_CANC_ANTEC_TITULOS")
    private Long identificador;

    /**
     * orphanRemoval deletes a write-off row as soon as it is removed from this list.
     */
    @OneToMany(mappedBy = "cancAntecTitulos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<BaixaTituloAntecipado> baixaTituloAntCanc = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICAO_PAGAMENTO")
    private CondicoesPagamento condicaoPagamento;

    /**
     * Optimistic-lock version set by the provider on each update. An update carrying an older
     * timestamp fails instead of overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the calendar day, so any time set on this Date is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataDevolucao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lob maps the note to a large-object column, so it has no length cap like the 100-character
     * parcelas.
     */
    @Lob
    private String observacao;

    /**
     * A Short code whose values are not defined in this class.
     */
    private Short pagRec;

    /**
     * Free text limited to 100 characters by the schema. Nothing here parses or validates it.
     */
    @Column(length = 100)
    private String parcelas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Lazy, like every other reference here, so it is fetched on first access inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEST")
    private PlanoConta planoContaDest;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER")
    private PlanoContaGerencial planoContaGer;

    /**
     * Unlike the write-off list, there is no orphanRemoval. Removing a title from this list leaves
     * its row and its cancAntecTitulos link unchanged, but cascade ALL still deletes every listed
     * title when this record is deleted.
     */
    @javax.persistence.OneToMany(mappedBy = "cancAntecTitulos", cascade = javax.persistence.CascadeType.ALL)
    private List<Titulo> titulosDevolver = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<BaixaTituloAntecipado> getBaixaTituloAntCanc() {
        return baixaTituloAntCanc;
    }

    public void setBaixaTituloAntCanc(List<BaixaTituloAntecipado> baixaTituloAntCanc) {
        this.baixaTituloAntCanc = baixaTituloAntCanc;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicaoPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicaoPagamento = condicaoPagamento;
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

    public Date getDataDevolucao() {
        return dataDevolucao;
    }

    public void setDataDevolucao(Date dataDevolucao) {
        this.dataDevolucao = dataDevolucao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoContaDest() {
        return planoContaDest;
    }

    public void setPlanoContaDest(PlanoConta planoContaDest) {
        this.planoContaDest = planoContaDest;
    }

    public PlanoContaGerencial getPlanoContaGer() {
        return planoContaGer;
    }

    public void setPlanoContaGer(PlanoContaGerencial planoContaGer) {
        this.planoContaGer = planoContaGer;
    }

    public List<Titulo> getTitulosDevolver() {
        return titulosDevolver;
    }

    public void setTitulosDevolver(List<Titulo> titulosDevolver) {
        this.titulosDevolver = titulosDevolver;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * True for the same object, or when this non-null id equals the other's id, read through its
     * getter. Two unsaved instances never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancAntecTitulos) || identificador == null) {
            return false;
        }
        return identificador.equals(((CancAntecTitulos) obj).getIdentificador());
    }

    /**
     * 0 while the id is null, so the hash changes once the record is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before it is assigned.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
