/*
 * Persisted entry that links one ItemPlanejamentoProdLinProd to an OrdemServicoProdLinhaProd, with
 * a GradeFormulaProduto, a RoteiroProducao, a start date, a quantity and a free-text note. The
 * parent item holds these entries in its itemPlanProducaoOS list via mappedBy on
 * itemPlanejamentoProducao, so this class owns that join. The entry also points straight at a
 * PlanejamentoProdLinhaProd through its own column. Nothing here keeps that header in step with
 * the one held by the item, so callers set both. Equality and hashing use only identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_PLAN_PRODU_OS_LIN_PROD")
public class ItemPlanProducaoOSLinProd implements InterfaceVO, Serializable {

    /**
     * Ids come one at a time from the named sequence, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PLAN_PRODU_OS_LIN_PROD")
    @SequenceGenerator(name = "GEN_ITEM_PLAN_PRODU_OS_LIN_PROD", sequenceName = "GEN_ITEM_PLAN_PRODU_OS_LIN_PROD", allocationSize = 1)
    @Column(name = "ID_ITEM_PLAN_PRODU_OS_LIN_PROD")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the calendar day. Any time of day in the Date passed in is not
     * kept on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicioProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * Owning side of ItemPlanejamentoProdLinProd.itemPlanProducaoOS. This field, not membership in
     * that list, fills ID_ITEM_PLANEJAMENTO_PRODUCAO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PLANEJAMENTO_PRODUCAO")
    private ItemPlanejamentoProdLinProd itemPlanejamentoProducao;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_SERVICO_PROD_LIN_PROD")
    private OrdemServicoProdLinhaProd ordemServicoProdLinProd;

    /**
     * This header link is stored independently of the item's own planejamentoProdLinProd.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANEJAMENTO_PROD_LIN_PROD")
    private PlanejamentoProdLinhaProd planejamentoProdLinProd;

    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTEIRO_PRODUCAO")
    private RoteiroProducao roteiroProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataInicioProd() {
        return dataInicioProd;
    }

    public void setDataInicioProd(Date dataInicioProd) {
        this.dataInicioProd = dataInicioProd;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public ItemPlanejamentoProdLinProd getItemPlanejamentoProducao() {
        return itemPlanejamentoProducao;
    }

    public void setItemPlanejamentoProducao(ItemPlanejamentoProdLinProd itemPlanejamentoProducao) {
        this.itemPlanejamentoProducao = itemPlanejamentoProducao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public OrdemServicoProdLinhaProd getOrdemServicoProdLinProd() {
        return ordemServicoProdLinProd;
    }

    public void setOrdemServicoProdLinProd(OrdemServicoProdLinhaProd ordemServicoProdLinProd) {
        this.ordemServicoProdLinProd = ordemServicoProdLinProd;
    }

    public PlanejamentoProdLinhaProd getPlanejamentoProdLinProd() {
        return planejamentoProdLinProd;
    }

    public void setPlanejamentoProdLinProd(PlanejamentoProdLinhaProd planejamentoProdLinProd) {
        this.planejamentoProdLinProd = planejamentoProdLinProd;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only a saved row with a non-null identificador can equal another instance. Two unsaved
        // entries are never equal, even when every other field matches.
        if (!(obj instanceof ItemPlanProducaoOSLinProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPlanProducaoOSLinProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, or "null" for an entry not yet persisted.
        return String.valueOf(identificador);
    }
}
