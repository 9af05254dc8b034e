/*
 * Maps a PRODUTO_KIT_EXPEDICAO row: a quantity of one product tied to a second product through
 * ID_PRODUTO_KIT. Both product links are lazy references to the same Produto entity, held in
 * different columns. Identity rests on the generated id.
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
@Table(name = "PRODUTO_KIT_EXPEDICAO")
public class ProdutoKitExpedicao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTO_KIT_EXPEDICAO")
    @SequenceGenerator(name = "GEN_PRODUTO_KIT_EXPEDICAO", sequenceName = "GEN_PRODUTO_KIT_EXPEDICAO", allocationSize = 1)
    @Column(name = "ID_PRODUTO_KIT_EXPEDICAO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * This points at Produto like the field above but through its own column. The two may name
     * different products or the same one, and nothing in this class stops a row from linking a
     * product to itself.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO_KIT")
    private Produto produtoKit;

    /**
     * A Double with no unit or range checked here; null is allowed.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Produto getProdutoKit() {
        return produtoKit;
    }

    public void setProdutoKit(Produto produtoKit) {
        this.produtoKit = produtoKit;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved rows are unequal even with identical products and quantity, because their
        // ids are null.
        if (!(obj instanceof ProdutoKitExpedicao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdutoKitExpedicao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for unsaved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
