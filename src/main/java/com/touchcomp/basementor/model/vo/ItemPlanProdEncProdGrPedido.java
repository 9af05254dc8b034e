/*
 * Persisted row that ties one GradeItemPedido to an ItemPlanejamentoProdSobEnc, together with a
 * quantity. The parent ItemPlanejamentoProdSobEnc lists these rows in its gradeItemPedido
 * collection through mappedBy on itemPlanejamentoProdEncProd. That makes this class the owner of
 * the foreign key, so that field must be set for the link to be stored. Identity rests on the
 * generated identificador alone.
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
@Table(name = "ITE_PLA_PRO_ENC_PRO_GR_PEDI")
public class ItemPlanProdEncProdGrPedido implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from the database sequence. With allocationSize 1 no block of
     * ids is reserved in memory, so every new row asks the sequence once.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_PLA_PRO_ENC_PRO_GR_PEDI")
    @SequenceGenerator(name = "GEN_ITE_PLA_PRO_ENC_PRO_GR_PEDI", sequenceName = "GEN_ITE_PLA_PRO_ENC_PRO_GR_PEDI", allocationSize = 1)
    @Column(name = "ID_ITE_PLA_PRO_ENC_PRO_GR_PEDI")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_PEDIDO")
    private GradeItemPedido gradeItemPedido;

    private Double quantidade;

    /**
     * Owning side of the parent's gradeItemPedido list. Adding this object to that list without
     * also setting this field leaves ID_ITEM_PLANE_PROD_ENC_PROD empty when the row is inserted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PLANE_PROD_ENC_PROD")
    private ItemPlanejamentoProdSobEnc itemPlanejamentoProdEncProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public ItemPlanejamentoProdSobEnc getItemPlanejamentoProdEncProd() {
        return itemPlanejamentoProdEncProd;
    }

    public void setItemPlanejamentoProdEncProd(ItemPlanejamentoProdSobEnc itemPlanejamentoProdEncProd) {
        this.itemPlanejamentoProdEncProd = itemPlanejamentoProdEncProd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance, whose identificador is null, equals only itself. The hashCode below
        // gives 0 for every such instance.
        if (!(obj instanceof ItemPlanProdEncProdGrPedido) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPlanProdEncProdGrPedido) obj).getIdentificador());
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
