/*
 * Maps a named variable of a FormulaCalculoFrete together with the list of
 * ValorVariavelFormulaCalcFrete values it owns. The value rows hold the foreign key, and the list
 * here is the inverse side that cascades every persistence operation to them. A lazy link points
 * up to the formula. Identity rests on the generated identificador, and toString gives the
 * description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "VARIAVEL_FORMULA_CALC_FRETE")
public class VariavelFormulaCalcFrete implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VARIAVEL_FORMULA_CALC_FRETE")
    @SequenceGenerator(name = "GEN_VARIAVEL_FORMULA_CALC_FRETE", sequenceName = "GEN_VARIAVEL_FORMULA_CALC_FRETE", allocationSize = 1)
    @Column(name = "ID_VARIAVEL_FORMULA_CALC_FRETE")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * mappedBy makes this list the inverse side: only each value's variavelFormCalcFrete decides
     * the stored link, so both sides must be set. CascadeType.ALL persists, merges and removes
     * values along with the variable, and orphanRemoval deletes a value once it is taken out of
     * the list. For a new instance the list starts empty rather than null.
     */
    @OneToMany(mappedBy = "variavelFormCalcFrete", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ValorVariavelFormulaCalcFrete> valoresVariavel = new ArrayList<>();

    /**
     * Lazy, so the formula is loaded on first access; many variables may share one formula.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMULA_CALCULO_FRETE")
    private FormulaCalculoFrete formulaCalculoFrete;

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

    public List<ValorVariavelFormulaCalcFrete> getValoresVariavel() {
        return valoresVariavel;
    }

    public void setValoresVariavel(List<ValorVariavelFormulaCalcFrete> valoresVariavel) {
        this.valoresVariavel = valoresVariavel;
    }

    public FormulaCalculoFrete getFormulaCalculoFrete() {
        return formulaCalculoFrete;
    }

    public void setFormulaCalculoFrete(FormulaCalculoFrete formulaCalculoFrete) {
        this.formulaCalculoFrete = formulaCalculoFrete;
    }

    /**
     * An unsaved variable with a null identificador equals only itself; the description and the
     * values are never compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VariavelFormulaCalcFrete) || identificador == null) {
            return false;
        }
        return identificador.equals(((VariavelFormulaCalcFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao directly, which is null when no description was set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
