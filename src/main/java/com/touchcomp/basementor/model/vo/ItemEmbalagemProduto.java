/*
 * Maps one row of ITEM_EMBALAGEM_PRODUTO as a JPA entity that places an Embalagem inside an
 * EmbalagemProduto with a Short indice, a Double quantity and a Double percentualMajoracao. The
 * two entity links are lazily loaded many-to-one associations with separate join columns. The id
 * is generated from its own sequence on persist and alone decides equality, hash and text form.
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
@Table(name = "ITEM_EMBALAGEM_PRODUTO")
public class ItemEmbalagemProduto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_EMBALAGEM_PRODUTO")
    @SequenceGenerator(name = "GEN_ITEM_EMBALAGEM_PRODUTO", sequenceName = "GEN_ITEM_EMBALAGEM_PRODUTO", allocationSize = 1)
    @Column(name = "ID_ITEM_EMBALAGEM_PRODUTO")
    private Long identificador;

    /**
     * Joins on ID_EMBALAGEM, while embalagemProduto below uses ID_EMBALAGEM_PRODUTO; the two links
     * are independent columns and both load lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM")
    private Embalagem embalagem;

    /**
     * As a Short, indice holds values from -32768 to 32767, and a larger int must be cast down,
     * wrapping around rather than failing; being boxed, it may also be null.
     */
    private Short indice;

    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM_PRODUTO")
    private EmbalagemProduto embalagemProduto;

    /**
     * Like quantidade, this is a boxed Double with default column naming, so unset rows yield null
     * rather than 0.0.
     */
    private Double percentualMajoracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public EmbalagemProduto getEmbalagemProduto() {
        return embalagemProduto;
    }

    public void setEmbalagemProduto(EmbalagemProduto embalagemProduto) {
        this.embalagemProduto = embalagemProduto;
    }

    public Double getPercentualMajoracao() {
        return percentualMajoracao;
    }

    public void setPercentualMajoracao(Double percentualMajoracao) {
        this.percentualMajoracao = percentualMajoracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance is equal to nothing but itself. Two rows both with id 4 are equal
        // even if their indice values differ, for example 1 and 2.
        if (!(obj instanceof ItemEmbalagemProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemEmbalagemProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, so the hash of an instance changes once it has been persisted
        // and given an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The result is only the id as text, or "null" before the entity has been saved.
        return String.valueOf(identificador);
    }
}
