/*
 * Maps one stored value of a freight formula variable: a calculation text, a condition text, a
 * description and a link to the owning VariavelFormulaCalcFrete. The owner link here is the owning
 * side of the relation, so this row's foreign key is what places it in the variable's
 * valoresVariavel list. Equality and hashing rely only on the generated identificador, and
 * toString returns the description.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "VALO_VARIA_FORMU_CALC_FRETE")
public class ValorVariavelFormulaCalcFrete implements InterfaceVO, Serializable {

    /**
     * The key comes from a database sequence with allocationSize 1, so each insert asks the
     * sequence for exactly one value rather than reserving a block. The field stays null until the
     * entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VALO_VARIA_FORMU_CALC_FRETE")
    @SequenceGenerator(name = "GEN_VALO_VARIA_FORMU_CALC_FRETE", sequenceName = "GEN_VALO_VARIA_FORMU_CALC_FRETE", allocationSize = 1)
    @Column(name = "ID_VALO_VARIA_FORMU_CALC_FRETE")
    private Long identificador;

    /**
     * calculo and condicaoAplicacao are large-object columns, so unlike descricao they declare no
     * 250-character length.
     */
    @Lob
    private String calculo;

    @Lob
    private String condicaoAplicacao;

    @Column(length = 250)
    private String descricao;

    /**
     * This field holds the foreign key. Adding this object to the variable's list without also
     * setting it here leaves ID_VARIAVEL_FORM_CALC_FRETE unset. Lazy fetch loads the variable only
     * when it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VARIAVEL_FORM_CALC_FRETE")
    private VariavelFormulaCalcFrete variavelFormCalcFrete;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCalculo() {
        return calculo;
    }

    public void setCalculo(String calculo) {
        this.calculo = calculo;
    }

    public String getCondicaoAplicacao() {
        return condicaoAplicacao;
    }

    public void setCondicaoAplicacao(String condicaoAplicacao) {
        this.condicaoAplicacao = condicaoAplicacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public VariavelFormulaCalcFrete getVariavelFormCalcFrete() {
        return variavelFormCalcFrete;
    }

    public void setVariavelFormCalcFrete(VariavelFormulaCalcFrete variavelFormCalcFrete) {
        this.variavelFormCalcFrete = variavelFormCalcFrete;
    }

    /**
     * Two instances are equal when they are the same object or share a non-null identificador. An
     * unsaved instance with a null id equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValorVariavelFormulaCalcFrete) || identificador == null) {
            return false;
        }
        return identificador.equals(((ValorVariavelFormulaCalcFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao as it stands, so a value with no description prints as null.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
