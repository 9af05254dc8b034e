/*
 * Stores one row of planning settings, linked to a company through ID_EMPRESA and optionally to a
 * BusinessIntelligence record and a default TipoProducaoSped. The class has no logic beyond plain
 * getters and setters. Nothing is checked on the way in or out, so any field may be null,
 * including the company. Identity rests only on the sequence-generated id, which stays null until
 * the row is first persisted; equals and hashCode read nothing else.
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

/**
 * Production planning options of a company.
 */
@Entity
@Table(name = "OPCOES_PCP")
public class OpcoesPCP implements InterfaceVO, Serializable {

    /**
     * Ids come from the database sequence GEN_OPCOES_PCP. With allocationSize 1, each new row
     * takes the sequence's next value directly, and no block of ids is held in memory between
     * inserts.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_PCP")
    @SequenceGenerator(name = "GEN_OPCOES_PCP", sequenceName = "GEN_OPCOES_PCP", allocationSize = 1)
    @Column(name = "ID_OPCOES_PCP")
    private Long identificador;

    /**
     * Lazily loaded: the company is fetched from the database only when first accessed. Reading it
     * after the persistence context has closed may therefore not work, depending on the provider.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Integer bloquearAptContQuaLP;

    /**
     * Lazily loaded like the company, and null whenever ID_BUSINESS_INTELLIGENCE is empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSINESS_INTELLIGENCE")
    private BusinessIntelligence businessIntelligence;

    private Short editarQtdApontAposSalvo;

    /**
     * The column name is set explicitly and differs from the field name, so native SQL must use
     * FILTR_ROTEIRO_PRODU_POR_EMPRESA.
     */
    @Column(name = "FILTR_ROTEIRO_PRODU_POR_EMPRESA", length = 100)
    private Short filtrarRoteiroProducaoPorEmpresa;

    /**
     * Kept as free text in its own explicitly named column. Nothing in this class parses or
     * validates it, so callers receive exactly what was stored.
     */
    @Column(name = "FORMULA_CALCULO_PREVI_CONSUMO", length = 100)
    private String formulaCalculoPrevisaoConsumo;

    private Integer naoAtDtPorDtSubOSSobEnc;

    /**
     * Typed as String, unlike most settings here, which are Short or Integer. Code that reads it
     * must compare it as text, not as a number.
     */
    @Column(length = 100)
    private String naoGerarSubOS;

    @Column(length = 100)
    private Short naoSugerirLoteEvtLinhaProd;

    @Column(length = 100)
    private Short naoVizualizarGrade;

    @Column(length = 100)
    private Short naoVizualizarInfLote;

    @Column(length = 100)
    private Short naoVizualizarProduto;

    private Integer obrigarInformarColEvtProd;

    private Short tipoAnalNecCompraLP;

    private Short tipoAnalNecCompraSE;

    private Short tipoPesquisaEmbOS;

    /**
     * Lazily loaded, and null when ID_TIPO_PRODUCAO_SPED_PADRAO is empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PRODUCAO_SPED_PADRAO")
    private TipoProducaoSped tipoProducaoSpedPadrao;

    private Short usarFormulacaoLivreSE;

    /**
     * The column name is set explicitly and does not follow from the field name. Keep the field,
     * its two accessors and this name in step when renaming any of them.
     */
    @Column(name = "UTLIZAR_COLAB_EMPRESAS_DIFER")
    private Short utlizarColaboradorEmpresasDiferentes;

    /**
     * Another String-typed setting, mapped by field name, so it is compared as text like
     * naoGerarSubOS.
     */
    @Column(length = 100)
    private String fecharOSAutomaticamente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getBloquearAptContQuaLP() {
        return bloquearAptContQuaLP;
    }

    public void setBloquearAptContQuaLP(Integer bloquearAptContQuaLP) {
        this.bloquearAptContQuaLP = bloquearAptContQuaLP;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public Short getEditarQtdApontAposSalvo() {
        return editarQtdApontAposSalvo;
    }

    public void setEditarQtdApontAposSalvo(Short editarQtdApontAposSalvo) {
        this.editarQtdApontAposSalvo = editarQtdApontAposSalvo;
    }

    public Short getFiltrarRoteiroProducaoPorEmpresa() {
        return filtrarRoteiroProducaoPorEmpresa;
    }

    public void setFiltrarRoteiroProducaoPorEmpresa(Short filtrarRoteiroProducaoPorEmpresa) {
        this.filtrarRoteiroProducaoPorEmpresa = filtrarRoteiroProducaoPorEmpresa;
    }

    public String getFormulaCalculoPrevisaoConsumo() {
        return formulaCalculoPrevisaoConsumo;
    }

    public void setFormulaCalculoPrevisaoConsumo(String formulaCalculoPrevisaoConsumo) {
        this.formulaCalculoPrevisaoConsumo = formulaCalculoPrevisaoConsumo;
    }

    public Integer getNaoAtDtPorDtSubOSSobEnc() {
        return naoAtDtPorDtSubOSSobEnc;
    }

    public void setNaoAtDtPorDtSubOSSobEnc(Integer naoAtDtPorDtSubOSSobEnc) {
        this.naoAtDtPorDtSubOSSobEnc = naoAtDtPorDtSubOSSobEnc;
    }

    public String getNaoGerarSubOS() {
        return naoGerarSubOS;
    }

    public void setNaoGerarSubOS(String naoGerarSubOS) {
        this.naoGerarSubOS = naoGerarSubOS;
    }

    public Short getNaoSugerirLoteEvtLinhaProd() {
        return naoSugerirLoteEvtLinhaProd;
    }

    public void setNaoSugerirLoteEvtLinhaProd(Short naoSugerirLoteEvtLinhaProd) {
        this.naoSugerirLoteEvtLinhaProd = naoSugerirLoteEvtLinhaProd;
    }

    public Short getNaoVizualizarGrade() {
        return naoVizualizarGrade;
    }

    public void setNaoVizualizarGrade(Short naoVizualizarGrade) {
        this.naoVizualizarGrade = naoVizualizarGrade;
    }

    public Short getNaoVizualizarInfLote() {
        return naoVizualizarInfLote;
    }

    public void setNaoVizualizarInfLote(Short naoVizualizarInfLote) {
        this.naoVizualizarInfLote = naoVizualizarInfLote;
    }

    public Short getNaoVizualizarProduto() {
        return naoVizualizarProduto;
    }

    public void setNaoVizualizarProduto(Short naoVizualizarProduto) {
        this.naoVizualizarProduto = naoVizualizarProduto;
    }

    public Integer getObrigarInformarColEvtProd() {
        return obrigarInformarColEvtProd;
    }

    public void setObrigarInformarColEvtProd(Integer obrigarInformarColEvtProd) {
        this.obrigarInformarColEvtProd = obrigarInformarColEvtProd;
    }

    public Short getTipoAnalNecCompraLP() {
        return tipoAnalNecCompraLP;
    }

    public void setTipoAnalNecCompraLP(Short tipoAnalNecCompraLP) {
        this.tipoAnalNecCompraLP = tipoAnalNecCompraLP;
    }

    public Short getTipoAnalNecCompraSE() {
        return tipoAnalNecCompraSE;
    }

    public void setTipoAnalNecCompraSE(Short tipoAnalNecCompraSE) {
        this.tipoAnalNecCompraSE = tipoAnalNecCompraSE;
    }

    public Short getTipoPesquisaEmbOS() {
        return tipoPesquisaEmbOS;
    }

    public void setTipoPesquisaEmbOS(Short tipoPesquisaEmbOS) {
        this.tipoPesquisaEmbOS = tipoPesquisaEmbOS;
    }

    public TipoProducaoSped getTipoProducaoSpedPadrao() {
        return tipoProducaoSpedPadrao;
    }

    public void setTipoProducaoSpedPadrao(TipoProducaoSped tipoProducaoSpedPadrao) {
        this.tipoProducaoSpedPadrao = tipoProducaoSpedPadrao;
    }

    public Short getUsarFormulacaoLivreSE() {
        return usarFormulacaoLivreSE;
    }

    public void setUsarFormulacaoLivreSE(Short usarFormulacaoLivreSE) {
        this.usarFormulacaoLivreSE = usarFormulacaoLivreSE;
    }

    public Short getUtlizarColaboradorEmpresasDiferentes() {
        return utlizarColaboradorEmpresasDiferentes;
    }

    public void setUtlizarColaboradorEmpresasDiferentes(Short utlizarColaboradorEmpresasDiferentes) {
        this.utlizarColaboradorEmpresasDiferentes = utlizarColaboradorEmpresasDiferentes;
    }

    public String getFecharOSAutomaticamente() {
        return fecharOSAutomaticamente;
    }

    public void setFecharOSAutomaticamente(String fecharOSAutomaticamente) {
        this.fecharOSAutomaticamente = fecharOSAutomaticamente;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        // A same-instance match is checked first. It is the only path on which a record without an
        // id can be equal to anything.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects a null argument. The id check applies to this record's id only:
        // two fresh instances with null ids compare false here, even though both hash to 0.
        if (!(obj instanceof OpcoesPCP) || identificador == null) {
            return false;
        }
        // Compares Long values: ids 7 and 7 match. If the other record is still unsaved,
        // Long.equals(null) gives false.
        return identificador.equals(((OpcoesPCP) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id and the Long's hash once an id exists, so the
        // hash changes at persist. A record put into a HashSet before saving may not be found
        // there afterwards.
        return Objects.hashCode(identificador);
    }
}
