/*
 * Maps the PREV_VENDAS_UF table as a JPA entity. Each row is a described header that owns a list
 * of ItemPrevVendasUf rows and points lazily to one PrevVendasProduto and one Empresa. Children
 * are inserted, updated and deleted along with the header through cascading and orphan removal,
 * and the foreign key column sits on the child side. Equality and hashing rest only on the
 * sequence-generated identifier, so an unsaved instance equals nothing but itself.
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
@Table(name = "PREV_VENDAS_UF")
public class PrevVendasUf implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes each insert draw exactly one value from GEN_PREV_VENDAS_UF, so no
     * block of keys is cached locally.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PREV_VENDAS_UF")
    @SequenceGenerator(name = "GEN_PREV_VENDAS_UF", sequenceName = "GEN_PREV_VENDAS_UF", allocationSize = 1)
    @Column(name = "ID_PREV_VENDAS_UF")
    private Long identificador;

    /**
     * Optimistic-lock version. The provider checks and refreshes this timestamp on each update, so
     * saving a stale copy fails instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * mappedBy means ItemPrevVendasUf.prevVendasUf owns the join column. Each child needs that
     * field set to this header, or the link is not written. A child removed from this list is
     * deleted.
     */
    @OneToMany(mappedBy = "prevVendasUf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPrevVendasUf> itemPrevVendasUf = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PREV_VENDAS_PRODUTO")
    private PrevVendasProduto prevVendasProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public List<ItemPrevVendasUf> getItemPrevVendasUf() {
        return itemPrevVendasUf;
    }

    /**
     * Stores the given reference as is, so the caller's list becomes the one tracked for cascade
     * and orphan removal.
     */
    public void setItemPrevVendasUf(List<ItemPrevVendasUf> itemPrevVendasUf) {
        this.itemPrevVendasUf = itemPrevVendasUf;
    }

    public PrevVendasProduto getPrevVendasProduto() {
        return prevVendasProduto;
    }

    public void setPrevVendasProduto(PrevVendasProduto prevVendasProduto) {
        this.prevVendasProduto = prevVendasProduto;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier yields false even against another unsaved instance, because only a
        // persisted key can show that two objects are the same row.
        if (!(obj instanceof PrevVendasUf) || identificador == null) {
            return false;
        }
        return identificador.equals(((PrevVendasUf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the identifier is null, so the hash changes once the key
        // is assigned. This matters for instances held in hashed collections across a save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null, not the text "null", when descricao is unset.
        return descricao;
    }
}
