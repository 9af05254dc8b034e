/*
 * JPA entity for one line of a warehouse stock entry: a product, its total quantity and a
 * warehouse address, tied to its parent entry and owning a list of grade rows. Identity rests on
 * the database id alone, so equals, hashCode and toString all read that one field. The other
 * fields are plain state moved in and out by the accessors.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "WMS_ENTRADA_ESTOQUE_ITEM")
public class WmsEntradaEstoqueItem implements InterfaceVO, Serializable {

    /**
     * Ids come from the GEN_WMS_ENTRADA_ESTOQUE_ITEM sequence, and allocationSize 1 makes each
     * insert draw exactly one value from it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_WMS_ENTRADA_ESTOQUE_ITEM")
    @SequenceGenerator(name = "GEN_WMS_ENTRADA_ESTOQUE_ITEM", sequenceName = "GEN_WMS_ENTRADA_ESTOQUE_ITEM", allocationSize = 1)
    @Column(name = "ID_WMS_ENTRADA_ESTOQUE_ITEM")
    private Long identificador;

    /**
     * The grade rows own the link through their wmsEntradaEstoqueItem field. Every persist, merge
     * or remove on this item cascades to them, and a row taken out of the list is deleted as an
     * orphan.
     */
    @OneToMany(mappedBy = "wmsEntradaEstoqueItem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<WmsEntradaEstoqueGrade> grades = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Double quantidadeTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_WMS_ENDERECO")
    private WmsEndereco wmsEndereco;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_WMS_ENTRADA_ESTOQUE")
    private WmsEntradaEstoque wmsEntradaEstoque;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the field itself, not a copy, so a caller that adds or removes rows changes what the
     * cascade and orphan removal act on.
     */
    public List getGrades() {
        return grades;
    }

    public void setGrades(List grades) {
        this.grades = grades;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public WmsEndereco getWmsEndereco() {
        return wmsEndereco;
    }

    public void setWmsEndereco(WmsEndereco wmsEndereco) {
        this.wmsEndereco = wmsEndereco;
    }

    public WmsEntradaEstoque getWmsEntradaEstoque() {
        return wmsEntradaEstoque;
    }

    public void setWmsEntradaEstoque(WmsEntradaEstoque wmsEntradaEstoque) {
        this.wmsEntradaEstoque = wmsEntradaEstoque;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved items (null id) are never equal unless they are the same object.
        if (!(obj instanceof WmsEntradaEstoqueItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((WmsEntradaEstoqueItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0 through Objects.hashCode, and the value changes once the sequence
        // assigns an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
