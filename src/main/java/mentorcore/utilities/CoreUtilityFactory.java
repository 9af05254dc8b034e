package mentorcore.utilities;

import mentorcore.utilities.impl.agenciavalores.UtilityImpChequeAgenciaValores;
import mentorcore.utilities.impl.boleto.UtilityBoleto;
import mentorcore.utilities.impl.centrocusto.UtilityCentroCusto;
import mentorcore.utilities.impl.file.UtilityFile;
import mentorcore.utilities.impl.jasperreports.UtilityJasperReports;
import mentorcore.utilities.impl.json.UtilityJson;
import mentorcore.utilities.impl.lancamentosgerenciais.UtilityLancamentosGerenciais;
import mentorcore.utilities.impl.locacao.UtilityLocacao;
import mentorcore.utilities.impl.lotefabricacao.UtilityLoteFabricacao;
import mentorcore.utilities.impl.movimentofinanceiro.UtilityMovimentoFinanceiro;
import mentorcore.utilities.impl.nfe.UtilityNFe;
import mentorcore.utilities.impl.objectbeans.UtilityObjectBeans;
import mentorcore.utilities.impl.pedido.UtilityPedido;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;
import mentorcore.utilities.impl.requisicao.UtilityRequisicao;
import mentorcore.utilities.impl.security.UtilitySecurity;
import mentorcore.utilities.impl.titulos.UtilityTitulos;

/**
 * Hands out the core utilities, one instance each.
 */
public class CoreUtilityFactory {

    private static final UtilitySecurity utilitySecurity = new UtilitySecurity();
    private static final UtilityFile utilityFile = new UtilityFile();
    private static final UtilityJasperReports utilityJasperReports = new UtilityJasperReports();
    private static final UtilityJson utilityJson = new UtilityJson();
    private static final UtilityObjectBeans utilityObjectBeans = new UtilityObjectBeans();
    private static final UtilityBoleto utilityBoleto = new UtilityBoleto();
    private static final UtilityCentroCusto utilityCentroCusto = new UtilityCentroCusto();
    private static final UtilityImpChequeAgenciaValores utilityImpChequeAgenciaValores = new UtilityImpChequeAgenciaValores();
    private static final UtilityLocacao utilityLocacao = new UtilityLocacao();
    private static final UtilityLoteFabricacao utilityLoteFabricacao = new UtilityLoteFabricacao();
    private static final UtilityNFe utilityNFe = new UtilityNFe();
    private static final UtilityPedido utilityPedido = new UtilityPedido();
    private static final UtilityPlanoConta utilityPlanoConta = new UtilityPlanoConta();
    private static final UtilityRequisicao utilityRequisicao = new UtilityRequisicao();
    private static final UtilityTitulos utilityTitulos = new UtilityTitulos();
    private static final UtilityMovimentoFinanceiro utilityMovimentoFinanceiro = new UtilityMovimentoFinanceiro();
    private static final UtilityLancamentosGerenciais utilityLancamentosGerenciais = new UtilityLancamentosGerenciais();

    public static UtilitySecurity getUtilitySecurity() {
        return utilitySecurity;
    }

    public static UtilityFile getUtilityFile() {
        return utilityFile;
    }

    public static UtilityJasperReports getUtilityJasperReports() {
        return utilityJasperReports;
    }

    public static UtilityJson getUtilityJson() {
        return utilityJson;
    }

    public static UtilityObjectBeans getUtilityObjectBeans() {
        return utilityObjectBeans;
    }

    public static UtilityBoleto getUtilityBoleto() {
        return utilityBoleto;
    }

    public static UtilityCentroCusto getUtilityCentroCusto() {
        return utilityCentroCusto;
    }

    public static UtilityImpChequeAgenciaValores getUtilityImpChequeAgenciaValores() {
        return utilityImpChequeAgenciaValores;
    }

    public static UtilityLocacao getUtilityLocacao() {
        return utilityLocacao;
    }

    public static UtilityLoteFabricacao getUtilityLoteFabricacao() {
        return utilityLoteFabricacao;
    }

    public static UtilityNFe getUtilityNFe() {
        return utilityNFe;
    }

    public static UtilityPedido getUtilityPedido() {
        return utilityPedido;
    }

    public static UtilityPlanoConta getUtilityPlanoConta() {
        return utilityPlanoConta;
    }

    public static UtilityRequisicao getUtilityRequisicao() {
        return utilityRequisicao;
    }

    public static UtilityTitulos getUtilityTitulos() {
        return utilityTitulos;
    }

    private static final mentorcore.utilities.impl.nfse.UtilityRpsNFSe utilityRpsNFSe = new mentorcore.utilities.impl.nfse.UtilityRpsNFSe();

    public static mentorcore.utilities.impl.nfse.UtilityRpsNFSe getUtilityRpsNFSe() {
        return utilityRpsNFSe;
    }

    public static UtilityMovimentoFinanceiro getUtilityMovimentoFinanceiro() {
        return utilityMovimentoFinanceiro;
    }

    public static UtilityLancamentosGerenciais getUtilityLancamentosGerenciais() {
        return utilityLancamentosGerenciais;
    }

    private static final mentorcore.utilities.impl.manifestocte.UtilityManifestoCte utilityManifestoCte = new mentorcore.utilities.impl.manifestocte.UtilityManifestoCte();

    public static mentorcore.utilities.impl.manifestocte.UtilityManifestoCte getUtilityManifestoCte() {
        return utilityManifestoCte;
    }
}
