/*
 * Maps ITEM_PREVISAO_FINAN_FERIAS rows to a JPA entity that stores, for one Colaborador under a
 * parent PrevisaoFinanceiraFerias, a salarioBase and nine vlr* amounts. Each amount is set from
 * outside; no total, percentage or relation between them is computed here. Adding a new component
 * therefore means adding a field, its accessors and a matching column in the table. Identity rests
 * only on the sequence-generated identificador.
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
@Table(name = "ITEM_PREVISAO_FINAN_FERIAS")
public class ItemPrevisaoFinanceiraFerias implements InterfaceVO, Serializable {

    /**
     * Taken from GEN_ITEM_PREVISAO_FINAN_FERIAS at persist time, one value per insert because
     * allocationSize is 1. It is null before the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PREVISAO_FINAN_FERIAS")
    @SequenceGenerator(name = "GEN_ITEM_PREVISAO_FINAN_FERIAS", sequenceName = "GEN_ITEM_PREVISAO_FINAN_FERIAS", allocationSize = 1)
    @Column(name = "ID_ITEM_PREVISAO_FINAN_FERIAS")
    private Long identificador;

    /**
     * The Colaborador loads lazily, when first accessed inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * This amount and the vlr* amounts below are Double wrappers with no default, mapped to
     * default-named columns. Any of them may be null, so summing salarioBase 2000.0 with a null
     * vlrFerias throws NullPointerException on unboxing unless nulls are replaced first.
     */
    private Double salarioBase;

    private Double vlrAposentadoria25;

    private Double vlrFerias;

    private Double vlrFerias13;

    private Double vlrFgts;

    private Double vlrInssEmpresa;

    private Double vlrInssTerceiros;

    private Double vlrMaiorRemuneracao;

    private Double vlrMedias;

    private Double vlrRat;

    /**
     * The parent is fetched lazily and may be a proxy until touched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PREVISAO_FINANCEIRA")
    private PrevisaoFinanceiraFerias previsaoFinanceira;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Double getSalarioBase() {
        return salarioBase;
    }

    public void setSalarioBase(Double salarioBase) {
        this.salarioBase = salarioBase;
    }

    public Double getVlrAposentadoria25() {
        return vlrAposentadoria25;
    }

    public void setVlrAposentadoria25(Double vlrAposentadoria25) {
        this.vlrAposentadoria25 = vlrAposentadoria25;
    }

    public Double getVlrFerias() {
        return vlrFerias;
    }

    public void setVlrFerias(Double vlrFerias) {
        this.vlrFerias = vlrFerias;
    }

    public Double getVlrFerias13() {
        return vlrFerias13;
    }

    public void setVlrFerias13(Double vlrFerias13) {
        this.vlrFerias13 = vlrFerias13;
    }

    public Double getVlrFgts() {
        return vlrFgts;
    }

    public void setVlrFgts(Double vlrFgts) {
        this.vlrFgts = vlrFgts;
    }

    public Double getVlrInssEmpresa() {
        return vlrInssEmpresa;
    }

    public void setVlrInssEmpresa(Double vlrInssEmpresa) {
        this.vlrInssEmpresa = vlrInssEmpresa;
    }

    public Double getVlrInssTerceiros() {
        return vlrInssTerceiros;
    }

    public void setVlrInssTerceiros(Double vlrInssTerceiros) {
        this.vlrInssTerceiros = vlrInssTerceiros;
    }

    public Double getVlrMaiorRemuneracao() {
        return vlrMaiorRemuneracao;
    }

    public void setVlrMaiorRemuneracao(Double vlrMaiorRemuneracao) {
        this.vlrMaiorRemuneracao = vlrMaiorRemuneracao;
    }

    public Double getVlrMedias() {
        return vlrMedias;
    }

    public void setVlrMedias(Double vlrMedias) {
        this.vlrMedias = vlrMedias;
    }

    public Double getVlrRat() {
        return vlrRat;
    }

    public void setVlrRat(Double vlrRat) {
        this.vlrRat = vlrRat;
    }

    public PrevisaoFinanceiraFerias getPrevisaoFinanceira() {
        return previsaoFinanceira;
    }

    public void setPrevisaoFinanceira(PrevisaoFinanceiraFerias previsaoFinanceira) {
        this.previsaoFinanceira = previsaoFinanceira;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPrevisaoFinanceiraFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPrevisaoFinanceiraFerias) obj).getIdentificador());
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
