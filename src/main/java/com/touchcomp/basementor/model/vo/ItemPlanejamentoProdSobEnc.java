/*
 * Persisted planning item under a PlanejamentoProdSobEnc for one GradeCor. It carries a base
 * quantity, a production quantity, a text field of up to 100 characters and two child collections,
 * ItemPlanProdEncProdGrPedido and ItemPlanProducaoOSSobEnc. Both collections are inverse sides
 * with cascade ALL and orphan removal, so their children are saved and deleted with this item. A
 * child taken out of a list is deleted at flush, and each child's back-reference must be set for
 * its foreign key to be written. Identity is identificador alone.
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
@Table(name = "ITEM_PLANE_PROD_SOB_ENC")
public class ItemPlanejamentoProdSobEnc implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each new item fetch one id from the sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PLANE_PROD_SOB_ENC")
    @SequenceGenerator(name = "GEN_ITEM_PLANE_PROD_SOB_ENC", sequenceName = "GEN_ITEM_PLANE_PROD_SOB_ENC", allocationSize = 1)
    @Column(name = "ID_ITEM_PLANE_PROD_SOB_ENC")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Inverse of ItemPlanProdEncProdGrPedido.itemPlanejamentoProdEncProd, which fills
     * ID_ITEM_PLANE_PROD_ENC_PROD. Adding a row here alone leaves that column empty.
     */
    @OneToMany(mappedBy = "itemPlanejamentoProdEncProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPlanProdEncProdGrPedido> gradeItemPedido = new ArrayList<>();

    /**
     * Inverse of ItemPlanProducaoOSSobEnc.itemPlanejamentoProducao. The entry's own field must
     * reference this item.
     */
    @OneToMany(mappedBy = "itemPlanejamentoProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPlanProducaoOSSobEnc> itemPlanProducaoOS = new ArrayList<>();

    @Column(length = 100)
    private String planejamentoProdSobEncRel;

    /**
     * Both quantities are nullable and set independently. This class computes neither.
     */
    private Double quantidadeBasePedidos;

    private Double quantidadeProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANEJAMENTO_PROD_SOB_ENC")
    private PlanejamentoProdSobEnc planejamentoProdSobEnc;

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

    public List<ItemPlanProdEncProdGrPedido> getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(List<ItemPlanProdEncProdGrPedido> gradeItemPedido) {
        // Replaces the list object outright. The field starts as an empty ArrayList, so the getter
        // returns null only after null is passed here.
        this.gradeItemPedido = gradeItemPedido;
    }

    public List<ItemPlanProducaoOSSobEnc> getItemPlanProducaoOS() {
        return itemPlanProducaoOS;
    }

    public void setItemPlanProducaoOS(List<ItemPlanProducaoOSSobEnc> itemPlanProducaoOS) {
        this.itemPlanProducaoOS = itemPlanProducaoOS;
    }

    public String getPlanejamentoProdSobEncRel() {
        return planejamentoProdSobEncRel;
    }

    public void setPlanejamentoProdSobEncRel(String planejamentoProdSobEncRel) {
        this.planejamentoProdSobEncRel = planejamentoProdSobEncRel;
    }

    public Double getQuantidadeBasePedidos() {
        return quantidadeBasePedidos;
    }

    public void setQuantidadeBasePedidos(Double quantidadeBasePedidos) {
        this.quantidadeBasePedidos = quantidadeBasePedidos;
    }

    public Double getQuantidadeProducao() {
        return quantidadeProducao;
    }

    public void setQuantidadeProducao(Double quantidadeProducao) {
        this.quantidadeProducao = quantidadeProducao;
    }

    public PlanejamentoProdSobEnc getPlanejamentoProdSobEnc() {
        return planejamentoProdSobEnc;
    }

    public void setPlanejamentoProdSobEnc(PlanejamentoProdSobEnc planejamentoProdSobEnc) {
        this.planejamentoProdSobEnc = planejamentoProdSobEnc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null identificador the item equals only itself, and hashCode returns 0.
        if (!(obj instanceof ItemPlanejamentoProdSobEnc) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPlanejamentoProdSobEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Id as text, or "null" when not yet saved.
        return String.valueOf(identificador);
    }
}
