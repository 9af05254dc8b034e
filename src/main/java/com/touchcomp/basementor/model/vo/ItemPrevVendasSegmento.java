/*
 * Maps ITEM_PREV_VENDAS_SEGMENTO rows to a JPA entity that attaches a porcentagem and a
 * quantidadeTotal to a RamoAtividade under a parent PrevVendasSegmento. The class keeps values
 * only; any split or total across items is computed elsewhere, and nothing here limits the
 * numbers. equals, hashCode and toString follow the sequence-generated identificador alone.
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
@Table(name = "ITEM_PREV_VENDAS_SEGMENTO")
public class ItemPrevVendasSegmento implements InterfaceVO, Serializable {

    /**
     * Comes from GEN_ITEM_PREV_VENDAS_SEGMENTO at persist time, one value per insert
     * (allocationSize 1). It is null beforehand.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PREV_VENDAS_SEGMENTO")
    @SequenceGenerator(name = "GEN_ITEM_PREV_VENDAS_SEGMENTO", sequenceName = "GEN_ITEM_PREV_VENDAS_SEGMENTO", allocationSize = 1)
    @Column(name = "ID_ITEM_PREV_VENDAS_SEGMENTO")
    private Long identificador;

    /**
     * Starts null and maps by default naming. Unboxing a null value into arithmetic throws
     * NullPointerException.
     */
    private Double porcentagem;

    private Double quantidadeTotal;

    /**
     * The RamoAtividade loads lazily on first access, which requires an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RAMO_ATIVIDADE")
    private RamoAtividade ramoAtividade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PREV_VENDAS_SEGMENTO")
    private PrevVendasSegmento prevVendasSegmento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPorcentagem() {
        return porcentagem;
    }

    public void setPorcentagem(Double porcentagem) {
        this.porcentagem = porcentagem;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public RamoAtividade getRamoAtividade() {
        return ramoAtividade;
    }

    public void setRamoAtividade(RamoAtividade ramoAtividade) {
        this.ramoAtividade = ramoAtividade;
    }

    public PrevVendasSegmento getPrevVendasSegmento() {
        return prevVendasSegmento;
    }

    public void setPrevVendasSegmento(PrevVendasSegmento prevVendasSegmento) {
        this.prevVendasSegmento = prevVendasSegmento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPrevVendasSegmento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPrevVendasSegmento) obj).getIdentificador());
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
