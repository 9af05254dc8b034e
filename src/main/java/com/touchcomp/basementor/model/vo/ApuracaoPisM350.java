/*
 * Maps one ApuracaoPisM350 row as a standalone JPA entity with no associations. It holds an
 * aliquota and four Double amounts, each in a nullable column named by the provider's default
 * rule. Nothing is computed here: the class only stores what callers set. It identifies itself by
 * the sequence-generated identificador in equals, hashCode and toString.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "APURACAO_PIS_M350")
public class ApuracaoPisM350 implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, every insert takes the next value of GEN_APURACAO_PIS_M350 directly,
     * so no preallocated ids are left unused in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_PIS_M350")
    @SequenceGenerator(name = "GEN_APURACAO_PIS_M350", sequenceName = "GEN_APURACAO_PIS_M350", allocationSize = 1)
    @Column(name = "ID_APURACAO_PIS_M350")
    private Long identificador;

    /**
     * Unlike the amounts in ApuracaoPisM211, these wrappers have no initializer, so a new instance
     * holds null in every field until a setter runs.
     */
    private Double aliquotaPis;

    private Double valorBaseCalculo;

    private Double valorContribuicaoSocialFolha;

    private Double valorExclusaoBaseCalculo;

    private Double valorTotalFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Double getValorBaseCalculo() {
        return valorBaseCalculo;
    }

    public void setValorBaseCalculo(Double valorBaseCalculo) {
        this.valorBaseCalculo = valorBaseCalculo;
    }

    public Double getValorContribuicaoSocialFolha() {
        return valorContribuicaoSocialFolha;
    }

    public void setValorContribuicaoSocialFolha(Double valorContribuicaoSocialFolha) {
        this.valorContribuicaoSocialFolha = valorContribuicaoSocialFolha;
    }

    public Double getValorExclusaoBaseCalculo() {
        return valorExclusaoBaseCalculo;
    }

    public void setValorExclusaoBaseCalculo(Double valorExclusaoBaseCalculo) {
        this.valorExclusaoBaseCalculo = valorExclusaoBaseCalculo;
    }

    public Double getValorTotalFolha() {
        return valorTotalFolha;
    }

    public void setValorTotalFolha(Double valorTotalFolha) {
        this.valorTotalFolha = valorTotalFolha;
    }

    /**
     * Returns false for null, for any object that is not an ApuracaoPisM350, and for every
     * comparison made while this instance's own id is null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoPisM350) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoPisM350) obj).getIdentificador());
    }

    /**
     * Consistent with equals: a null id hashes to 0, otherwise the Long's own hash is used.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
