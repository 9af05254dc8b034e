/*
 * Persisted entry that links one ItemPlanejamentoProdSobEnc to an OrdemServicoProdSobEnc, with a
 * FormulacaoFases, a RoteiroProducao, start and end dates and a quantity. The parent item keeps
 * these entries in its itemPlanProducaoOS list through mappedBy on itemPlanejamentoProducao, so
 * this class owns that join column. Equality and hashing depend only on identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_PLAN_PRODU_OS_SOB_ENC")
public class ItemPlanProducaoOSSobEnc implements InterfaceVO, Serializable {

    /**
     * The sequence is read once per insert, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PLAN_PRODU_OS_SOB_ENC")
    @SequenceGenerator(name = "GEN_ITEM_PLAN_PRODU_OS_SOB_ENC", sequenceName = "GEN_ITEM_PLAN_PRODU_OS_SOB_ENC", allocationSize = 1)
    @Column(name = "ID_ITEM_PLAN_PRODU_OS_SOB_ENC")
    private Long identificador;

    /**
     * Both dates use TemporalType.DATE and keep only the day. Nothing in this class compares
     * dataFinalProd with dataInicioProd.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalProd;

    @Temporal(TemporalType.DATE)
    private Date dataInicioProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMULACAO_FASES")
    private FormulacaoFases formulacaoFases;

    /**
     * Owning side of ItemPlanejamentoProdSobEnc.itemPlanProducaoOS. ID_ITEM_PLANEJAMENTO_PRODUCAO
     * is written from this field, so adding the entry to that list alone does not link it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PLANEJAMENTO_PRODUCAO")
    private ItemPlanejamentoProdSobEnc itemPlanejamentoProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_SERVICO_PROD_SOB_ENC")
    private OrdemServicoProdSobEnc ordemServicoProdSobEnc;

    /**
     * Unannotated, so it maps to a column named after the field and may be null.
     */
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

    public Date getDataFinalProd() {
        return dataFinalProd;
    }

    public void setDataFinalProd(Date dataFinalProd) {
        this.dataFinalProd = dataFinalProd;
    }

    public Date getDataInicioProd() {
        return dataInicioProd;
    }

    public void setDataInicioProd(Date dataInicioProd) {
        this.dataInicioProd = dataInicioProd;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    public ItemPlanejamentoProdSobEnc getItemPlanejamentoProducao() {
        return itemPlanejamentoProducao;
    }

    public void setItemPlanejamentoProducao(ItemPlanejamentoProdSobEnc itemPlanejamentoProducao) {
        this.itemPlanejamentoProducao = itemPlanejamentoProducao;
    }

    public OrdemServicoProdSobEnc getOrdemServicoProdSobEnc() {
        return ordemServicoProdSobEnc;
    }

    public void setOrdemServicoProdSobEnc(OrdemServicoProdSobEnc ordemServicoProdSobEnc) {
        this.ordemServicoProdSobEnc = ordemServicoProdSobEnc;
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
        // A null identificador makes this instance unequal to all others. An unsaved entry
        // therefore matches only itself, and hashCode returns 0 for it.
        if (!(obj instanceof ItemPlanProducaoOSSobEnc) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPlanProducaoOSSobEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" when the entry has not been saved.
        return String.valueOf(identificador);
    }
}
