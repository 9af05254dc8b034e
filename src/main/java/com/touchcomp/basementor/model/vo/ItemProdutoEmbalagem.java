/*
 * Maps ITEM_PRODUTO_EMBALAGEM as a JPA entity recording a quantidade of one GradeCor within one
 * ProdutoEmbalagem, plus a free-text vOClass. Both references load lazily, and identity follows
 * the sequence-generated identificador.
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
@Table(name = "ITEM_PRODUTO_EMBALAGEM")
public class ItemProdutoEmbalagem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PRODUTO_EMBALAGEM")
    @SequenceGenerator(name = "GEN_ITEM_PRODUTO_EMBALAGEM", sequenceName = "GEN_ITEM_PRODUTO_EMBALAGEM", allocationSize = 1)
    @Column(name = "ID_ITEM_PRODUTO_EMBALAGEM")
    private Long identificador;

    /**
     * Lazy GradeCor in column ID_GRADE_COR, fetched on first navigation.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Lazy ProdutoEmbalagem in ID_PRODUTO_EMBALAGEM. Many items may share one ProdutoEmbalagem.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO_EMBALAGEM")
    private ProdutoEmbalagem produtoEmbalagem;

    /**
     * Starts at 0.0, so a new instance reports zero rather than null until set. Because the
     * mapping uses field access, a row loaded with a null column still overwrites this with null.
     */
    private Double quantidade = 0.0;

    /**
     * Up to 100 characters in the generated schema. The accessors are named getVOClass and
     * setVOClass, while the field is vOClass.
     */
    @Column(length = 100)
    private String vOClass;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ProdutoEmbalagem getProdutoEmbalagem() {
        return produtoEmbalagem;
    }

    public void setProdutoEmbalagem(ProdutoEmbalagem produtoEmbalagem) {
        this.produtoEmbalagem = produtoEmbalagem;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item, whose id is null, matches only itself, whatever its quantidade or
        // references.
        if (!(obj instanceof ItemProdutoEmbalagem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemProdutoEmbalagem) obj).getIdentificador());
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
