/*
 * Persists one stock-accuracy line in ITEM_APURACIDADE_ESTOQUE. For a GradeCor, a manufacturing
 * lot and a requisition nature, it records the initial and final quantity, the initial and final
 * average price, and an accuracy figure. Every number is stored as set, and the class derives none
 * of them, not even the accuracy value, from the quantities. Identity relies only on the generated
 * key.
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
@Table(name = "ITEM_APURACIDADE_ESTOQUE")
public class ItemApuracidadeEstoque implements InterfaceVO, Serializable {

    /**
     * This key uses a dedicated sequence, and each insert asks it for exactly one value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_APURACIDADE_ESTOQUE")
    @SequenceGenerator(name = "GEN_ITEM_APURACIDADE_ESTOQUE", sequenceName = "GEN_ITEM_APURACIDADE_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_ITEM_APURACIDADE_ESTOQUE")
    private Long identificador;

    /**
     * The accuracy result is a nullable Double that is only stored here, never calculated.
     */
    private Double apuracidadeItem;

    /**
     * The grade, lot and nature are three lazy references, each read through its own join column
     * on first access. Loading many items therefore does not load their grades, lots or natures.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_REQUISICAO")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * Average price and quantity each come as an initial/final pair, and all four values are
     * nullable and independent.
     */
    private Double precoMedioFinal;

    private Double precoMedioInicial;

    private Double quantidadeFinal;

    private Double quantidadeInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getApuracidadeItem() {
        return apuracidadeItem;
    }

    public void setApuracidadeItem(Double apuracidadeItem) {
        this.apuracidadeItem = apuracidadeItem;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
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

    public Double getPrecoMedioFinal() {
        return precoMedioFinal;
    }

    public void setPrecoMedioFinal(Double precoMedioFinal) {
        this.precoMedioFinal = precoMedioFinal;
    }

    public Double getPrecoMedioInicial() {
        return precoMedioInicial;
    }

    public void setPrecoMedioInicial(Double precoMedioInicial) {
        this.precoMedioInicial = precoMedioInicial;
    }

    public Double getQuantidadeFinal() {
        return quantidadeFinal;
    }

    public void setQuantidadeFinal(Double quantidadeFinal) {
        this.quantidadeFinal = quantidadeFinal;
    }

    public Double getQuantidadeInicial() {
        return quantidadeInicial;
    }

    public void setQuantidadeInicial(Double quantidadeInicial) {
        this.quantidadeInicial = quantidadeInicial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes equality fall back to identity.
        if (!(obj instanceof ItemApuracidadeEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemApuracidadeEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the item is unsaved, then becomes the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Key as text, or "null" before the insert.
        return String.valueOf(identificador);
    }
}
