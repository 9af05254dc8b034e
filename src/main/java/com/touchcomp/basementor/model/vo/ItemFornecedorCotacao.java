/*
 * Maps ITEM_FORNECEDOR_COTACAO rows, each tying a Produto to a FornecedorCotacao with two text
 * columns, aquisicaoPreferencial and justficativaPreferencial. Both references are lazy
 * many-to-one links written from these fields. Nothing here links the two texts to each other, and
 * equality and hashing use the generated id.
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
@Table(name = "ITEM_FORNECEDOR_COTACAO")
public class ItemFornecedorCotacao implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1, so each row takes one value from GEN_ITEM_FORNECEDOR_COTACAO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_FORNECEDOR_COTACAO")
    @SequenceGenerator(name = "GEN_ITEM_FORNECEDOR_COTACAO", sequenceName = "GEN_ITEM_FORNECEDOR_COTACAO", allocationSize = 1)
    @Column(name = "ID_ITEM_FORNECEDOR_COTACAO")
    private Long identificador;

    /**
     * A String column of up to 100 characters in the generated schema; its content is not
     * restricted here.
     */
    @Column(length = 100)
    private String aquisicaoPreferencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR_COTACAO")
    private FornecedorCotacao fornecedorCotacao;

    /**
     * With no name given, the column name comes from the field name justficativaPreferencial.
     * Renaming the field therefore changes the mapped column unless an explicit name is added.
     */
    @Column(length = 100)
    private String justficativaPreferencial;

    /**
     * ID_PRODUTO is filled from this field when the row is saved; a null product leaves it NULL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAquisicaoPreferencial() {
        return aquisicaoPreferencial;
    }

    public void setAquisicaoPreferencial(String aquisicaoPreferencial) {
        this.aquisicaoPreferencial = aquisicaoPreferencial;
    }

    public FornecedorCotacao getFornecedorCotacao() {
        return fornecedorCotacao;
    }

    public void setFornecedorCotacao(FornecedorCotacao fornecedorCotacao) {
        this.fornecedorCotacao = fornecedorCotacao;
    }

    public String getJustficativaPreferencial() {
        return justficativaPreferencial;
    }

    public void setJustficativaPreferencial(String justficativaPreferencial) {
        this.justficativaPreferencial = justficativaPreferencial;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Items without an id are never equal to another instance.
        if (!(obj instanceof ItemFornecedorCotacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemFornecedorCotacao) obj).getIdentificador());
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
