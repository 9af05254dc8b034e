/*
 * Maps one CONSTANTS_CALC_FRETE row as a JPA entity that holds a described value belonging to a
 * CalculoFrete. The value is kept as text of up to 100 characters, so callers convert it
 * themselves if they need another type. Equality and hashing rest on the generated id, and the
 * description serves as the display text.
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
@Table(name = "CONSTANTS_CALC_FRETE")
public class ConstantsCalcFrete implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONSTANTS_CALC_FRETE")
    @SequenceGenerator(name = "GEN_CONSTANTS_CALC_FRETE", sequenceName = "GEN_CONSTANTS_CALC_FRETE", allocationSize = 1)
    @Column(name = "ID_CONSTANTS_CALC_FRETE")
    private Long identificador;

    /**
     * The column is 250 characters wide. Nothing in this class checks the length before flush.
     */
    @Column(length = 250)
    private String descricao;

    @Column(length = 100)
    private String valor;

    /**
     * Lazy link to the CalculoFrete. This side holds the ID_CALCULO_FRETE foreign key, and no
     * cascade is declared, so that row must already be persistent at flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CALCULO_FRETE")
    private CalculoFrete calculoFrete;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public CalculoFrete getCalculoFrete() {
        return calculoFrete;
    }

    public void setCalculoFrete(CalculoFrete calculoFrete) {
        this.calculoFrete = calculoFrete;
    }

    /**
     * Matches the same instance or the same non-null id. An unsaved constant equals only itself,
     * even when another has the same descricao and valor.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstantsCalcFrete) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConstantsCalcFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao as it is, so the result is null, not a string, when no description is set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
