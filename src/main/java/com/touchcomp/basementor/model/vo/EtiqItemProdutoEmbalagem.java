/*
 * Maps ETIQ_ITEM_PRODUTO_EMBALAGEM: a quantity tied to an ItemProdutoEmbalagem, an
 * ItemPlanejamentoProdLinProd and an ItemEmbalagemProducaoOS, plus a vOClass text. All three links
 * are lazy many-to-one references without cascade, so this row never saves or deletes their
 * targets. Identity and display use only the sequence id.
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
@Table(name = "ETIQ_ITEM_PRODUTO_EMBALAGEM")
public class EtiqItemProdutoEmbalagem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ETIQ_ITEM_PRODUTO_EMBALAGEM")
    @SequenceGenerator(name = "GEN_ETIQ_ITEM_PRODUTO_EMBALAGEM", sequenceName = "GEN_ETIQ_ITEM_PRODUTO_EMBALAGEM", allocationSize = 1)
    @Column(name = "ID_ETIQ_ITEM_PRODUTO_EMBALAGEM")
    private Long identificador;

    /**
     * Foreign key column ID_ITEM_PLANE_PROD_LIN_PROD. The column name differs from the field name,
     * so native SQL must use the column name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PLANE_PROD_LIN_PROD")
    private ItemPlanejamentoProdLinProd itemPlanejamentoProdLinProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PRODUTO_EMBALAGEM")
    private ItemProdutoEmbalagem itemProdutoEmbalagem;

    /**
     * A Double wrapper, so the value can be null. Callers that unbox it must check for null first.
     */
    private Double quantidade;

    /**
     * The field vOClass is exposed as the property VOClass through getVOClass and setVOClass,
     * following the JavaBeans rule for names that start with two capitals. This matters for code
     * that binds properties by name.
     */
    @Column(length = 100)
    private String vOClass;

    /**
     * Mapped to ID_ITEM_EMBALAGEM_PRODUCAO_OS. Like the other two links it is set independently of
     * them, so any combination of the three may be present.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_EMBALAGEM_PRODUCAO_OS")
    private ItemEmbalagemProducaoOS itemEmbalagemProducaoOS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemPlanejamentoProdLinProd getItemPlanejamentoProdLinProd() {
        return itemPlanejamentoProdLinProd;
    }

    public void setItemPlanejamentoProdLinProd(ItemPlanejamentoProdLinProd itemPlanejamentoProdLinProd) {
        this.itemPlanejamentoProdLinProd = itemPlanejamentoProdLinProd;
    }

    public ItemProdutoEmbalagem getItemProdutoEmbalagem() {
        return itemProdutoEmbalagem;
    }

    public void setItemProdutoEmbalagem(ItemProdutoEmbalagem itemProdutoEmbalagem) {
        this.itemProdutoEmbalagem = itemProdutoEmbalagem;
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

    public ItemEmbalagemProducaoOS getItemEmbalagemProducaoOS() {
        return itemEmbalagemProducaoOS;
    }

    public void setItemEmbalagemProducaoOS(ItemEmbalagemProducaoOS itemEmbalagemProducaoOS) {
        this.itemEmbalagemProducaoOS = itemEmbalagemProducaoOS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved row equals only itself.
        if (!(obj instanceof EtiqItemProdutoEmbalagem) || identificador == null) {
            return false;
        }
        return identificador.equals(((EtiqItemProdutoEmbalagem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before saving.
        return String.valueOf(identificador);
    }
}
