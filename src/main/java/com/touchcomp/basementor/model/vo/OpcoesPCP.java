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

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_PCP")
    @SequenceGenerator(name = "GEN_OPCOES_PCP", sequenceName = "GEN_OPCOES_PCP", allocationSize = 1)
    @Column(name = "ID_OPCOES_PCP")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Integer bloquearAptContQuaLP;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSINESS_INTELLIGENCE")
    private BusinessIntelligence businessIntelligence;

    private Short editarQtdApontAposSalvo;

    @Column(name = "FILTR_ROTEIRO_PRODU_POR_EMPRESA", length = 100)
    private String filtrarRoteiroProducaoPorEmpresa;

    @Column(name = "FORMULA_CALCULO_PREVI_CONSUMO", length = 100)
    private String formulaCalculoPrevisaoConsumo;

    private Integer naoAtDtPorDtSubOSSobEnc;

    @Column(length = 100)
    private String naoGerarSubOS;

    @Column(length = 100)
    private String naoSugerirLoteEvtLinhaProd;

    @Column(length = 100)
    private String naoVizualizarGrade;

    @Column(length = 100)
    private String naoVizualizarInfLote;

    @Column(length = 100)
    private String naoVizualizarProduto;

    private Integer obrigarInformarColEvtProd;

    private Short tipoAnalNecCompraLP;

    private Short tipoAnalNecCompraSE;

    private Short tipoPesquisaEmbOS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PRODUCAO_SPED_PADRAO")
    private TipoProducaoSped tipoProducaoSpedPadrao;

    private Short usarFormulacaoLivreSE;

    @Column(name = "UTLIZAR_COLAB_EMPRESAS_DIFER")
    private Integer utlizarColaboradorEmpresasDiferentes;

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

    public String getFiltrarRoteiroProducaoPorEmpresa() {
        return filtrarRoteiroProducaoPorEmpresa;
    }

    public void setFiltrarRoteiroProducaoPorEmpresa(String filtrarRoteiroProducaoPorEmpresa) {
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

    public String getNaoSugerirLoteEvtLinhaProd() {
        return naoSugerirLoteEvtLinhaProd;
    }

    public void setNaoSugerirLoteEvtLinhaProd(String naoSugerirLoteEvtLinhaProd) {
        this.naoSugerirLoteEvtLinhaProd = naoSugerirLoteEvtLinhaProd;
    }

    public String getNaoVizualizarGrade() {
        return naoVizualizarGrade;
    }

    public void setNaoVizualizarGrade(String naoVizualizarGrade) {
        this.naoVizualizarGrade = naoVizualizarGrade;
    }

    public String getNaoVizualizarInfLote() {
        return naoVizualizarInfLote;
    }

    public void setNaoVizualizarInfLote(String naoVizualizarInfLote) {
        this.naoVizualizarInfLote = naoVizualizarInfLote;
    }

    public String getNaoVizualizarProduto() {
        return naoVizualizarProduto;
    }

    public void setNaoVizualizarProduto(String naoVizualizarProduto) {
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

    public Integer getUtlizarColaboradorEmpresasDiferentes() {
        return utlizarColaboradorEmpresasDiferentes;
    }

    public void setUtlizarColaboradorEmpresasDiferentes(Integer utlizarColaboradorEmpresasDiferentes) {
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
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesPCP) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesPCP) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }
}
