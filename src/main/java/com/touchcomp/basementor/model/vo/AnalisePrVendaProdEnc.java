/*
 * Header of a price analysis for a production phase. It links to a FormulacaoFases and a
 * RoteiroProducao and holds gross and net weights, overall and for materials, five stored totals,
 * two Short flags, and a cascaded list of AnalisePrVendaProdCelEnc cell items. The totals are
 * plain columns: no method sums the cell items, so whoever edits the list also rewrites valorTotal
 * and its parts. Persisting or deleting the header carries its cell items with it.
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
@Table(name = "ANALISE_PR_VENDA_PROD_ENC")
public class AnalisePrVendaProdEnc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALISE_PR_VENDA_PROD_ENC")
    @SequenceGenerator(name = "GEN_ANALISE_PR_VENDA_PROD_ENC", sequenceName = "GEN_ANALISE_PR_VENDA_PROD_ENC", allocationSize = 1)
    @Column(name = "ID_ANALISE_PR_VENDA_PROD_ENC")
    private Long identificador;

    /**
     * This lazy many-to-one on ID_FORMULACAO_FASES loads on first access, inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMULACAO_FASES")
    private FormulacaoFases formulacaoFases;

    /**
     * informarPeso and informarValores are wrapper Shorts, null until set; this class does not
     * read them.
     */
    private Short informarPeso;

    private Short informarValores;

    /**
     * The items' analisePrVendaProdPCPEnc field owns the foreign key, so each item must point that
     * field back at this header or its link is not written. Cascade ALL saves and deletes items
     * together with the header. orphanRemoval deletes an item that is taken out of this list.
     */
    @OneToMany(mappedBy = "analisePrVendaProdPCPEnc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AnalisePrVendaProdCelEnc> itensCelulaAnalPreco = new ArrayList<>();

    /**
     * The four weights are independent columns; pesoBruto is not derived from pesoBrutoMateriais
     * or from the cell items here.
     */
    private Double pesoBruto;

    private Double pesoBrutoMateriais;

    private Double pesoLiquido;

    private Double pesoLiquidoMateriais;

    /**
     * This lazy link to the production route is stored in ID_ROTEIRO_PRODUCAO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTEIRO_PRODUCAO")
    private RoteiroProducao roteiroProducao;

    /**
     * The totals are stored as given. For example, setting valorTotalMat to 100.0 and
     * valorTotalOutros to 20.0 leaves valorTotal unchanged until it is set explicitly.
     */
    private Double valorTotal;

    private Double valorTotalCel;

    private Double valorTotalFunc;

    private Double valorTotalMat;

    private Double valorTotalOutros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    public Short getInformarPeso() {
        return informarPeso;
    }

    public void setInformarPeso(Short informarPeso) {
        this.informarPeso = informarPeso;
    }

    public Short getInformarValores() {
        return informarValores;
    }

    public void setInformarValores(Short informarValores) {
        this.informarValores = informarValores;
    }

    public List<AnalisePrVendaProdCelEnc> getItensCelulaAnalPreco() {
        return itensCelulaAnalPreco;
    }

    /**
     * Stores the given list reference without copying it. Each item in the list still needs its
     * back-reference set to this header.
     */
    public void setItensCelulaAnalPreco(List<AnalisePrVendaProdCelEnc> itensCelulaAnalPreco) {
        this.itensCelulaAnalPreco = itensCelulaAnalPreco;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoBrutoMateriais() {
        return pesoBrutoMateriais;
    }

    public void setPesoBrutoMateriais(Double pesoBrutoMateriais) {
        this.pesoBrutoMateriais = pesoBrutoMateriais;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public Double getPesoLiquidoMateriais() {
        return pesoLiquidoMateriais;
    }

    public void setPesoLiquidoMateriais(Double pesoLiquidoMateriais) {
        this.pesoLiquidoMateriais = pesoLiquidoMateriais;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalCel() {
        return valorTotalCel;
    }

    public void setValorTotalCel(Double valorTotalCel) {
        this.valorTotalCel = valorTotalCel;
    }

    public Double getValorTotalFunc() {
        return valorTotalFunc;
    }

    public void setValorTotalFunc(Double valorTotalFunc) {
        this.valorTotalFunc = valorTotalFunc;
    }

    public Double getValorTotalMat() {
        return valorTotalMat;
    }

    public void setValorTotalMat(Double valorTotalMat) {
        this.valorTotalMat = valorTotalMat;
    }

    public Double getValorTotalOutros() {
        return valorTotalOutros;
    }

    public void setValorTotalOutros(Double valorTotalOutros) {
        this.valorTotalOutros = valorTotalOutros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved header, with a null id, never equals another instance.
        if (!(obj instanceof AnalisePrVendaProdEnc) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnalisePrVendaProdEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the sequence assigns an id, so the hash changes on persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" before persist.
        return String.valueOf(identificador);
    }
}
