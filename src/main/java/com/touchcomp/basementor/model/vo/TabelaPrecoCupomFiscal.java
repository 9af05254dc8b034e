/*
 * Maps a price table in TABELA_PRECO_CUPOM_FISCAL. The table holds a descricao, an Empresa,
 * percentualDescontoAtacado and percentualLucro, and four child lists: convenios, formasPagamento,
 * kitsProdutos and produtos. Every list cascades all operations and removes orphans, so saving or
 * deleting the table saves or deletes its children, and dropping an element from a list deletes
 * that row at flush. Each child type keeps the foreign key in its own back-reference field, which
 * must be set for the link to be stored.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "TABELA_PRECO_CUPOM_FISCAL")
public class TabelaPrecoCupomFiscal implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_TABELA_PRECO_CUPOM_FISCAL, with allocationSize 1 so no
     * values are pre-allocated.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECO_CUPOM_FISCAL")
    @SequenceGenerator(name = "GEN_TABELA_PRECO_CUPOM_FISCAL", sequenceName = "GEN_TABELA_PRECO_CUPOM_FISCAL", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECO_CUPOM_FISCAL")
    private Long identificador;

    /**
     * The list is declared raw, so targetEntity is what tells the provider its elements are
     * TabelaPrecoCupomFiscalConvenio. mappedBy points at their tabPrecoCupomFiscal field.
     * getConvenios returns the list raw, and callers cast each element.
     */
    @OneToMany(mappedBy = "tabPrecoCupomFiscal", targetEntity = TabelaPrecoCupomFiscalConvenio.class, cascade = CascadeType.ALL, orphanRemoval = true)
    private List convenios = new ArrayList<>();

    /**
     * Version timestamp for optimistic locking. An update whose value no longer matches the stored
     * one fails rather than overwriting a concurrent change.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with full date and time, unlike a DATE-only column.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * mappedBy names tabPrecoCupomFiscal on TabelaPrecoCupomFiscalFormasPag, the field that writes
     * ID_TAB_PRECO_CUPOM_FISCAL. Adding an element here alone does not link it.
     */
    @OneToMany(mappedBy = "tabPrecoCupomFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TabelaPrecoCupomFiscalFormasPag> formasPagamento = new ArrayList<>();

    /**
     * Unlike the other three lists, this one maps by a field named tabelaPrecoCupomFiscal, so
     * TabelaPrecoCupomKit must declare exactly that name for the mapping to resolve.
     */
    @OneToMany(mappedBy = "tabelaPrecoCupomFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TabelaPrecoCupomKit> kitsProdutos = new ArrayList<>();

    /**
     * Neither percentage has an initialiser, so both are null until set.
     */
    private Double percentualDescontoAtacado;

    private Double percentualLucro;

    /**
     * Elements link through TabelaPrecoCupomFiscalProduto.tabPrecoCupomFiscal, and orphanRemoval
     * deletes a product row once it leaves this list.
     */
    @OneToMany(mappedBy = "tabPrecoCupomFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TabelaPrecoCupomFiscalProduto> produtos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List getConvenios() {
        return convenios;
    }

    public void setConvenios(List convenios) {
        this.convenios = convenios;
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

    public List<TabelaPrecoCupomFiscalFormasPag> getFormasPagamento() {
        return formasPagamento;
    }

    public void setFormasPagamento(List<TabelaPrecoCupomFiscalFormasPag> formasPagamento) {
        this.formasPagamento = formasPagamento;
    }

    public List<TabelaPrecoCupomKit> getKitsProdutos() {
        return kitsProdutos;
    }

    public void setKitsProdutos(List<TabelaPrecoCupomKit> kitsProdutos) {
        this.kitsProdutos = kitsProdutos;
    }

    public Double getPercentualDescontoAtacado() {
        return percentualDescontoAtacado;
    }

    public void setPercentualDescontoAtacado(Double percentualDescontoAtacado) {
        this.percentualDescontoAtacado = percentualDescontoAtacado;
    }

    public Double getPercentualLucro() {
        return percentualLucro;
    }

    public void setPercentualLucro(Double percentualLucro) {
        this.percentualLucro = percentualLucro;
    }

    public List<TabelaPrecoCupomFiscalProduto> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<TabelaPrecoCupomFiscalProduto> produtos) {
        this.produtos = produtos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances lacking an identificador are equal only to themselves. Saved instances compare
        // by id alone.
        if (!(obj instanceof TabelaPrecoCupomFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoCupomFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the first insert, then the Long hash of the id, for example 7 for id 7.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which is null if unset.
        return descricao;
    }
}
