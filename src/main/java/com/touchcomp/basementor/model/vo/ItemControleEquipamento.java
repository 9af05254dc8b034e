/*
 * Maps table ITEM_CONTROLE_EQUIPAMENTO, one equipment line inside a ControleEntregaEquipamento.
 * The line records quantity, expiry date, a free-text note, and lazy links to stock centre, colour
 * grade, manufacturing lot, requisition nature and item. Through itemAnterior it can also point to
 * another row of this same table, which lets lines form a chain back to an earlier line. Equality,
 * hash and text rest on the sequence id only.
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
@Table(name = "ITEM_CONTROLE_EQUIPAMENTO")
public class ItemControleEquipamento implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes every insert fetch one new value from GEN_ITEM_CONTROLE_EQUIPAMENTO.
     * The id is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONTROLE_EQUIPAMENTO")
    @SequenceGenerator(name = "GEN_ITEM_CONTROLE_EQUIPAMENTO", sequenceName = "GEN_ITEM_CONTROLE_EQUIPAMENTO", allocationSize = 1)
    @Column(name = "ID_ITEM_CONTROLE_EQUIPAMENTO")
    private Long identificador;

    /**
     * All many-to-one links here are LAZY, so the provider may fetch each related row only when
     * its getter is first called inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day set on the Date is not
     * kept in the column.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_EQUIPAMENTO")
    private ItemEquipamento itemEquipamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_REQUISICAO")
    private NaturezaRequisicao naturezaRequisicao;

    @Lob
    private String observacao;

    /**
     * A boxed Double, so a line can be saved with no quantity (null) instead of zero.
     */
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTROLE_ENTREGA_EQUIPAMENTO")
    private ControleEntregaEquipamento controleEntregaEquipamento;

    /**
     * This self-reference points to another ItemControleEquipamento. Following getItemAnterior
     * repeatedly walks the chain one lazy load per step and ends at a line whose itemAnterior is
     * null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_ANTERIOR")
    private ItemControleEquipamento itemAnterior;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemEquipamento getItemEquipamento() {
        return itemEquipamento;
    }

    public void setItemEquipamento(ItemEquipamento itemEquipamento) {
        this.itemEquipamento = itemEquipamento;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public ControleEntregaEquipamento getControleEntregaEquipamento() {
        return controleEntregaEquipamento;
    }

    public void setControleEntregaEquipamento(ControleEntregaEquipamento controleEntregaEquipamento) {
        this.controleEntregaEquipamento = controleEntregaEquipamento;
    }

    public ItemControleEquipamento getItemAnterior() {
        return itemAnterior;
    }

    public void setItemAnterior(ItemControleEquipamento itemAnterior) {
        this.itemAnterior = itemAnterior;
    }

    @Override
    public boolean equals(Object obj) {
        // An identical reference is equal. Otherwise an unsaved line equals nothing, and two lines
        // with id 40 are equal whatever they point to.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemControleEquipamento) || identificador == null) {
            return false;
        }
        // Reads the other id via the getter, so a lazy proxy, such as one reached through
        // itemAnterior, reports its id correctly.
        return identificador.equals(((ItemControleEquipamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id and the Long's hash once one is assigned, so the hash changes at
        // persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
