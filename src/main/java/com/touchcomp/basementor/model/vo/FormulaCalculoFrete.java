/*
 * JPA entity for table FORMULA_CALCULO_FRETE that stores a calculation text and an
 * application-condition text as large objects. It is tied to a freight component and a freight
 * calculation table, and it owns a list of variable rows. Those children are saved and deleted
 * through this entity by cascade, and identity rests on the sequence key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "FORMULA_CALCULO_FRETE")
public class FormulaCalculoFrete implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FORMULA_CALCULO_FRETE")
    @SequenceGenerator(name = "GEN_FORMULA_CALCULO_FRETE", sequenceName = "GEN_FORMULA_CALCULO_FRETE", allocationSize = 1)
    @Column(name = "ID_FORMULA_CALCULO_FRETE")
    private Long identificador;

    @Lob
    private String calculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPONENTE_FRETE")
    private ComponenteFrete componenteFrete;

    @Lob
    private String condicaoAplicacao;

    @Column(length = 250)
    private String descricao;

    /**
     * mappedBy means each VariavelFormulaCalcFrete writes the join through its own
     * formulaCalculoFrete field, so a child added to this list must also point back here. With
     * cascade ALL and orphanRemoval, a child removed from the list is deleted when the context
     * flushes.
     */
    @OneToMany(mappedBy = "formulaCalculoFrete", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<VariavelFormulaCalcFrete> variavelFormulaCalcFrete = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_CALCULO_FRETE")
    private TabelaCalculoFrete tabelaCalculoFrete;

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

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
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

    public List<VariavelFormulaCalcFrete> getVariavelFormulaCalcFrete() {
        return variavelFormulaCalcFrete;
    }

    /**
     * Hibernate tracks the list instance it loaded. With orphanRemoval on, swapping in a new list
     * on a managed entity can be rejected at flush, and clearing and refilling the list from the
     * getter keeps the tracked instance.
     */
    public void setVariavelFormulaCalcFrete(List<VariavelFormulaCalcFrete> variavelFormulaCalcFrete) {
        this.variavelFormulaCalcFrete = variavelFormulaCalcFrete;
    }

    public TabelaCalculoFrete getTabelaCalculoFrete() {
        return tabelaCalculoFrete;
    }

    public void setTabelaCalculoFrete(TabelaCalculoFrete tabelaCalculoFrete) {
        this.tabelaCalculoFrete = tabelaCalculoFrete;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key returns false unless both references are the same object.
        if (!(obj instanceof FormulaCalculoFrete) || identificador == null) {
            return false;
        }
        return identificador.equals(((FormulaCalculoFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description directly, so the result is null when none is set.
        return descricao;
    }
}
