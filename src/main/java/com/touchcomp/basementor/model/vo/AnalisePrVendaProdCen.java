/*
 * Holds one scenario of a price analysis. It has lazy links to an AnalisePrVendaProdTab and an
 * AvaliadorExpressoes, plus a descricao, a Double resultado and three Short codes. The class only
 * stores these values: resultado is written by callers, and nothing here evaluates the linked
 * expressions. Identity is the sequence id.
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
@Table(name = "ANALISE_PR_VENDA_PROD_CEN")
public class AnalisePrVendaProdCen implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALISE_PR_VENDA_PROD_CEN")
    @SequenceGenerator(name = "GEN_ANALISE_PR_VENDA_PROD_CEN", sequenceName = "GEN_ANALISE_PR_VENDA_PROD_CEN", allocationSize = 1)
    @Column(name = "ID_ANALISE_PR_VENDA_PROD_CEN")
    private Long identificador;

    /**
     * Many scenarios can point at the same table. AnalisePrVendaProdTab in this package maps no
     * collection back to scenarios, so the link exists only on this side, in
     * ID_ANALISE_PR_VENDA_PROD_TAB.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ANALISE_PR_VENDA_PROD_TAB")
    private AnalisePrVendaProdTab analisePrVendaProdTab;

    /**
     * The evaluator is loaded lazily through ID_AVALIADOR_EXPRESSOES and needs an open persistence
     * context to initialize.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AVALIADOR_EXPRESSOES")
    private AvaliadorExpressoes avaliadorExpressoes;

    /**
     * These are wrapper Shorts with no default, so cenarioEscolhido, informarManual and
     * tipoAnalise are null until set, and readers must allow for that.
     */
    private Short cenarioEscolhido;

    @Column(length = 250)
    private String descricao;

    private Short informarManual;

    /**
     * Stays null until a caller stores a result; no method here computes it.
     */
    private Double resultado;

    private Short tipoAnalise;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AnalisePrVendaProdTab getAnalisePrVendaProdTab() {
        return analisePrVendaProdTab;
    }

    public void setAnalisePrVendaProdTab(AnalisePrVendaProdTab analisePrVendaProdTab) {
        this.analisePrVendaProdTab = analisePrVendaProdTab;
    }

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    public Short getCenarioEscolhido() {
        return cenarioEscolhido;
    }

    public void setCenarioEscolhido(Short cenarioEscolhido) {
        this.cenarioEscolhido = cenarioEscolhido;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getInformarManual() {
        return informarManual;
    }

    public void setInformarManual(Short informarManual) {
        this.informarManual = informarManual;
    }

    public Double getResultado() {
        return resultado;
    }

    public void setResultado(Double resultado) {
        this.resultado = resultado;
    }

    public Short getTipoAnalise() {
        return tipoAnalise;
    }

    public void setTipoAnalise(Short tipoAnalise) {
        this.tipoAnalise = tipoAnalise;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes the result false for anything but the same reference, so
        // unsaved scenarios never match each other.
        if (!(obj instanceof AnalisePrVendaProdCen) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnalisePrVendaProdCen) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before persist and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description has been set.
        return descricao;
    }
}
