/*
 * Maps table PRODUTOS_SIMILARES_ITENS as a JPA entity that links one Produto to one
 * ProdutosSimilares, with a Short indice and an observacao of up to 250 characters. The
 * produtosSimilares field owns the foreign key behind ProdutosSimilares.produtosSimilaresItens.
 * Equality follows the sequence-assigned identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "PRODUTOS_SIMILARES_ITENS")
public class ProdutosSimilaresItens implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTOS_SIMILARES_ITENS")
    @SequenceGenerator(name = "GEN_PRODUTOS_SIMILARES_ITENS", sequenceName = "GEN_PRODUTOS_SIMILARES_ITENS", allocationSize = 1)
    @Column(name = "ID_PRODUTOS_SIMILARES_ITENS")
    private Long identificador;

    /**
     * Stored as given. Nothing here keeps it unique or contiguous within the parent, and the
     * parent's list order is not tied to it.
     */
    private Short indice;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * Must point at the parent whose list holds this item. Removing the item from that list
     * deletes its row through orphan removal.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTOS_SIMILARES")
    private ProdutosSimilares produtosSimilares;

    /**
     * Length 250 sets the column size when the schema is generated from this mapping.
     */
    @Column(length = 250)
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public ProdutosSimilares getProdutosSimilares() {
        return produtosSimilares;
    }

    public void setProdutosSimilares(ProdutosSimilares produtosSimilares) {
        this.produtosSimilares = produtosSimilares;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * A null identifier means the instance is equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProdutosSimilaresItens) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdutosSimilaresItens) obj).getIdentificador());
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
