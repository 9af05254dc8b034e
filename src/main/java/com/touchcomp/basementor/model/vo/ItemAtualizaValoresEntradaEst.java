/*
 * Persists one line of a stock-entry value update in ITEM_ATUAL_VALOR_ENTRA_EST: a GradeCor and
 * the cost value set for it, tied to the parent AtualizaValoresEntradaEst. The item holds data
 * only and applies no cost by itself. Equality and hashing use the generated key.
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
@Table(name = "ITEM_ATUAL_VALOR_ENTRA_EST")
public class ItemAtualizaValoresEntradaEst implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_ITEM_ATUAL_VALOR_ENTRA_EST.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_ATUAL_VALOR_ENTRA_EST")
    @SequenceGenerator(name = "GEN_ITEM_ATUAL_VALOR_ENTRA_EST", sequenceName = "GEN_ITEM_ATUAL_VALOR_ENTRA_EST", allocationSize = 1)
    @Column(name = "ID_ITEM_ATUAL_VALOR_ENTRA_EST")
    private Long identificador;

    /**
     * The grade is read lazily, only when it is accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * The cost is nullable, and null means not set. Unboxing it without a check throws
     * NullPointerException.
     */
    private Double valorCusto;

    /**
     * Links the item to its parent update through ID_ATUALIZA_VALORES_ENTRADA_EST. The parent is
     * loaded lazily and is not cascaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATUALIZA_VALORES_ENTRADA_EST")
    private AtualizaValoresEntradaEst atualizaValoresEntradaEst;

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

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public AtualizaValoresEntradaEst getAtualizaValoresEntradaEst() {
        return atualizaValoresEntradaEst;
    }

    public void setAtualizaValoresEntradaEst(AtualizaValoresEntradaEst atualizaValoresEntradaEst) {
        this.atualizaValoresEntradaEst = atualizaValoresEntradaEst;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Items that are not yet saved equal only themselves.
        if (!(obj instanceof ItemAtualizaValoresEntradaEst) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemAtualizaValoresEntradaEst) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Key as text, or "null" if the item is unsaved.
        return String.valueOf(identificador);
    }
}
