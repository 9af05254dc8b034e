/*
 * Maps TRIBUTACAO_ITEM_PRODUTO, the child rows of TributacaoItem, each of which attaches one
 * Produto, along with an Empresa, to a parent record. This side holds the ID_TRIBUTACAO_ITEM
 * foreign key, so the parent's collection is saved correctly only when each child's tributacaoItem
 * points at it. A Timestamp version column locks updates optimistically.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "TRIBUTACAO_ITEM_PRODUTO")
public class TributacaoItemProduto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRIBUTACAO_ITEM_PRODUTO")
    @SequenceGenerator(name = "GEN_TRIBUTACAO_ITEM_PRODUTO", sequenceName = "GEN_TRIBUTACAO_ITEM_PRODUTO", allocationSize = 1)
    @Column(name = "ID_TRIBUTACAO_ITEM_PRODUTO")
    private Long identificador;

    /**
     * Managed by the provider as the optimistic-lock version, and advanced on every update of this
     * row.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Carries its own Empresa, independent of the parent's; this class does not keep the two the
     * same.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * Owning side of TributacaoItem.tributacaoItemProduto: the parent's cascade and orphan removal
     * act on rows linked through this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRIBUTACAO_ITEM")
    private TributacaoItem tributacaoItem;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public TributacaoItem getTributacaoItem() {
        return tributacaoItem;
    }

    public void setTributacaoItem(TributacaoItem tributacaoItem) {
        this.tributacaoItem = tributacaoItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TributacaoItemProduto) || identificador == null) {
            return false;
        }
        // Equal only to another TributacaoItemProduto with the same non-null key. For example,
        // keys 7 and 7 match, but null and null do not unless both are the same object.
        return identificador.equals(((TributacaoItemProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
