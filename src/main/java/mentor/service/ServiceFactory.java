package mentor.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mentor.service.impl.AgenciaValoresService;
import mentor.service.impl.AtualizacaoSalarialService;
import mentor.service.impl.BloqueioContabilService;
import mentor.service.impl.ClienteService;
import mentor.service.impl.EventoService;
import mentor.service.impl.FornecedorService;
import mentor.service.impl.ItemDiasGozoFeriasService;
import mentor.service.impl.LoteContabilService;
import mentor.service.impl.ManifestoCteService;
import mentor.service.impl.ModeloReciboService;
import mentor.service.impl.ModuloSistemaService;
import mentor.service.impl.NaturezaOperacaoService;
import mentor.service.impl.OutroCredorService;
import mentor.service.impl.OutroDevedorService;
import mentor.service.impl.PerguntasRespostasService;
import mentor.service.impl.PesquisaCboService;
import mentor.service.impl.PessoaService;
import mentor.service.impl.PlanejTempoTrabalhoService;
import mentor.service.impl.PlanoContaGerencialService;
import mentor.service.impl.PrevVendasProdutoService;
import mentor.service.impl.RoteiroProducaoService;
import mentor.service.impl.SaldoContaAnoService;
import mentor.service.impl.ServiceAno13Salario;
import mentor.service.impl.ServiceHorarioTrabalho;
import mentor.service.impl.ServiceIntegracaoImpostoFolha;
import mentor.service.impl.ServicePrevisaoRescisao;
import mentor.service.impl.TituloService;
import mentor.service.impl.TransportadorService;
import mentor.service.impl.acuracidadeestoque.ServiceAcuracidadeEstoque;
import mentor.service.impl.aidf.ServiceAidf;
import mentor.service.impl.atualizaprecosremdest.ServiceAtualizaPrecosRemDest;
import mentor.service.impl.atualizavaloresentradaest.ServiceAtualizaValoresEntradaEst;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;
import mentor.service.impl.coleta.ServiceColeta;
import mentor.service.impl.confconexaocteuf.ConfConexaoCTeUFService;
import mentor.service.impl.confconexaognreuf.ServiceConfConexaoGnreUF;
import mentor.service.impl.controleentregapedidocomercio.ServiceControleEntregaPedidoComercio;
import mentor.service.impl.cronogramaproducao.ServiceCronogramaProducao;
import mentor.service.impl.delecaocte.ServiceDelecaoCte;
import mentor.service.impl.embalagemproducaoos.ServiceEmbalagemProducaoOS;
import mentor.service.impl.incidenciaicms.ServiceIncidenciaIcms;
import mentor.service.impl.modelofiscalcte.ServiceModeloFiscalCte;
import mentor.service.impl.modelorps.ServiceModeloRPS;
import mentor.service.impl.requisicao.ServiceRequisicao;

import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.opcoesrelatorio.ServiceOpcoesRelatorio;

/**
 * Hands out the services of the program, one instance each, made on first use; the services of
 * the core come from CoreServiceFactory.
 */
public class ServiceFactory {

    private static final Map<Class, Object> services = new ConcurrentHashMap<>();

    private static <T> T get(Class<T> serviceClass) {
        return (T) services.computeIfAbsent(serviceClass, c -> {
            try {
                return c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("Serviço " + c.getSimpleName() + " não pôde ser criado.", ex);
            }
        });
    }

    public static ServiceOpcoesRelatorio getServiceOpcoesRelatorio() {
        return CoreServiceFactory.getServiceOpcoesRelatorio();
    }

    public static AgenciaValoresService getAgenciaValoresService() {
        return get(AgenciaValoresService.class);
    }

    public static AtualizacaoSalarialService getAtualizacaoSalarialService() {
        return get(AtualizacaoSalarialService.class);
    }

    public static BloqueioContabilService getBloqueioContabilService() {
        return get(BloqueioContabilService.class);
    }

    public static ClienteService getClienteService() {
        return get(ClienteService.class);
    }

    public static ConfConexaoCTeUFService getConfConexaoCTeUFService() {
        return get(ConfConexaoCTeUFService.class);
    }

    public static EventoService getEventoService() {
        return get(EventoService.class);
    }

    public static FornecedorService getFornecedorService() {
        return get(FornecedorService.class);
    }

    public static ItemDiasGozoFeriasService getItemDiasGozoFeriasService() {
        return get(ItemDiasGozoFeriasService.class);
    }

    public static LoteContabilService getLoteContabilService() {
        return get(LoteContabilService.class);
    }

    public static ManifestoCteService getManifestoCteService() {
        return get(ManifestoCteService.class);
    }

    public static ModeloReciboService getModeloReciboService() {
        return get(ModeloReciboService.class);
    }

    public static ModuloSistemaService getModuloSistemaService() {
        return get(ModuloSistemaService.class);
    }

    public static NaturezaOperacaoService getNaturezaOperacaoService() {
        return get(NaturezaOperacaoService.class);
    }

    public static OutroCredorService getOutroCredorService() {
        return get(OutroCredorService.class);
    }

    public static OutroDevedorService getOutroDevedorService() {
        return get(OutroDevedorService.class);
    }

    public static PerguntasRespostasService getPerguntasRespostasService() {
        return get(PerguntasRespostasService.class);
    }

    public static PesquisaCboService getPesquisaCboService() {
        return get(PesquisaCboService.class);
    }

    public static PessoaService getPessoaService() {
        return get(PessoaService.class);
    }

    public static PlanejTempoTrabalhoService getPlanejTempoTrabalhoService() {
        return get(PlanejTempoTrabalhoService.class);
    }

    public static PlanoContaGerencialService getPlanoContaGerencialService() {
        return get(PlanoContaGerencialService.class);
    }

    public static PrevVendasProdutoService getPrevVendasProdutoService() {
        return get(PrevVendasProdutoService.class);
    }

    public static ServiceRequisicao getRequisicaoService() {
        return get(ServiceRequisicao.class);
    }

    public static RoteiroProducaoService getRoteiroProducaoService() {
        return get(RoteiroProducaoService.class);
    }

    public static SaldoContaAnoService getSaldoContaAnoService() {
        return get(SaldoContaAnoService.class);
    }

    public static ServiceAcuracidadeEstoque getServiceAcuracidadeEstoque() {
        return get(ServiceAcuracidadeEstoque.class);
    }

    public static CoreService getServiceAfastamentoColaborador() {
        return CoreServiceFactory.getServiceAfastamentoColaborador();
    }

    public static ServiceAidf getServiceAidf() {
        return get(ServiceAidf.class);
    }

    public static ServiceAno13Salario getServiceAno13Salario() {
        return get(ServiceAno13Salario.class);
    }

    public static CoreService getServiceApuracaoComissaoRep() {
        return CoreServiceFactory.getServiceApuracaoComissaoRep();
    }

    public static CoreService getServiceApuracaoVlrContSistemas() {
        return CoreServiceFactory.getServiceApuracaoVlrContSistemas();
    }

    public static ServiceAtualizaPrecosRemDest getServiceAtualizaPrecosRemDest() {
        return get(ServiceAtualizaPrecosRemDest.class);
    }

    public static ServiceAtualizaValoresEntradaEst getServiceAtualizaValoresEntradaEst() {
        return get(ServiceAtualizaValoresEntradaEst.class);
    }

    public static ServiceBaixaTitulo getServiceBaixaTitulo() {
        return get(ServiceBaixaTitulo.class);
    }

    public static CoreService getServiceBusinessIntelligence() {
        return CoreServiceFactory.getServiceBusinessIntelligence();
    }

    public static CoreService getServiceCalculoComplementoSalarioEsocial() {
        return CoreServiceFactory.getServiceCalculoComplementoSalarioEsocial();
    }

    public static CoreService getServiceColaborador() {
        return CoreServiceFactory.getServiceColaborador();
    }

    public static ServiceColeta getServiceColeta() {
        return get(ServiceColeta.class);
    }

    public static ServiceConfConexaoGnreUF getServiceConfConexaoGnreUF() {
        return get(ServiceConfConexaoGnreUF.class);
    }

    public static CoreService getServiceContratoLocacao() {
        return CoreServiceFactory.getServiceContratoLocacao();
    }

    public static CoreService getServiceControleCaixaFiscal() {
        return CoreServiceFactory.getServiceControleCaixaFiscal();
    }

    public static CoreService getServiceControleEntregaEquipamento() {
        return CoreServiceFactory.getServiceControleEntregaEquipamento();
    }

    public static ServiceControleEntregaPedidoComercio getServiceControleEntregaPedidoComercio() {
        return get(ServiceControleEntregaPedidoComercio.class);
    }

    public static ServiceCronogramaProducao getServiceCronogramaProducao() {
        return get(ServiceCronogramaProducao.class);
    }

    public static ServiceDelecaoCte getServiceDelecaoCte() {
        return get(ServiceDelecaoCte.class);
    }

    public static ServiceEmbalagemProducaoOS getServiceEmbalagemProducaoOS() {
        return get(ServiceEmbalagemProducaoOS.class);
    }

    public static CoreService getServiceEndereco() {
        return CoreServiceFactory.getServiceEndereco();
    }

    public static CoreService getServiceGeracaoCaged() {
        return CoreServiceFactory.getServiceGeracaoCaged();
    }

    public static CoreService getServiceGradeCor() {
        return CoreServiceFactory.getServiceGradeCor();
    }

    public static ServiceHorarioTrabalho getServiceHorarioTrabalho() {
        return get(ServiceHorarioTrabalho.class);
    }

    public static ServiceIncidenciaIcms getServiceIncidenciaIcms() {
        return get(ServiceIncidenciaIcms.class);
    }

    public static ServiceIntegracaoImpostoFolha getServiceIntegracaoImpostoFolha() {
        return get(ServiceIntegracaoImpostoFolha.class);
    }

    public static CoreService getServiceItemOrdemServico() {
        return CoreServiceFactory.getServiceItemOrdemServico();
    }

    public static CoreService getServiceLeadTimeFornecedor() {
        return CoreServiceFactory.getServiceLeadTimeFornecedor();
    }

    public static ServiceModeloFiscalCte getServiceModeloFiscalCte() {
        return get(ServiceModeloFiscalCte.class);
    }

    public static ServiceModeloRPS getServiceModeloRPS() {
        return get(ServiceModeloRPS.class);
    }

    public static CoreService getServiceNecessidadeCompra() {
        return CoreServiceFactory.getServiceNecessidadeCompra();
    }

    public static CoreService getServiceOrdemServico() {
        return CoreServiceFactory.getServiceOrdemServico();
    }

    public static CoreService getServicePedido() {
        return CoreServiceFactory.getServicePedido();
    }

    public static CoreService getServicePedidoComercio() {
        return CoreServiceFactory.getServicePedidoComercio();
    }

    public static CoreService getServicePlanoConta() {
        return CoreServiceFactory.getServicePlanoConta();
    }

    public static ServicePrevisaoRescisao getServicePrevisaoRescisao() {
        return get(ServicePrevisaoRescisao.class);
    }

    public static CoreService getServiceSefazNFe() {
        return CoreServiceFactory.getServiceSefazNFe();
    }

    public static CoreService getServiceTabelaPrecoCupomFiscalProduto() {
        return CoreServiceFactory.getServiceTabelaPrecoCupomFiscalProduto();
    }

    public static TituloService getServiceTitulo() {
        return get(TituloService.class);
    }

    public static TituloService getTituloService() {
        return get(TituloService.class);
    }

    public static TransportadorService getTransportadorService() {
        return get(TransportadorService.class);
    }

}
