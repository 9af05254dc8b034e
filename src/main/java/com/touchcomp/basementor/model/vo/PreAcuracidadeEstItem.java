/*
 * JPA entity for the PRE_ACURACIDADE_EST_ITEM table: one measured line with three dimensions, a
 * quantity and a reference quantity, optionally tied to a GradeCor and a LoteFabricacao. The class
 * only stores values and computes no figure from the others. Identity follows the sequence key.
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
@Table(name = "PRE_ACURACIDADE_EST_ITEM")
public class PreAcuracidadeEstItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_ACURACIDADE_EST_ITEM")
    @SequenceGenerator(name = "GEN_PRE_ACURACIDADE_EST_ITEM", sequenceName = "GEN_PRE_ACURACIDADE_EST_ITEM", allocationSize = 1)
    @Column(name = "ID_PRE_ACURACIDADE_EST_ITEM")
    private Long identificador;

    /**
     * Boxed Double, so an unset dimension is null rather than 0. Unboxing it for arithmetic, such
     * as multiplying altura, comprimento and largura, throws NullPointerException unless null is
     * handled first.
     */
    private Double altura;

    private Double comprimento;

    /**
     * Lazy many-to-one: the grid color is fetched on first access, and the same holds for
     * loteFabricacao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    private Double largura;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    /**
     * Held beside quantidadeRef with no relation enforced here. For example, quantidade 8.0 and
     * quantidadeRef 10.0 are both saved as given, and any difference is left to callers.
     */
    private Double quantidade;

    private Double quantidadeRef;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeRef() {
        return quantidadeRef;
    }

    public void setQuantidadeRef(Double quantidadeRef) {
        this.quantidadeRef = quantidadeRef;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An item without an id matches nothing but itself.
        if (!(obj instanceof PreAcuracidadeEstItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreAcuracidadeEstItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before save, so the hash of a new item changes when the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
