/*
 * Keeps one lazily built instance of each local service class and hands it out through static
 * getters, while a second group of getters passes the call on to CoreServiceFactory and returns
 * what it gives. Every local getter passes its class literal to the private get, which looks the
 * class up in the shared services map and, on the first request, builds the object through its
 * no-argument constructor. Instances then stay for as long as this class is loaded and are shared
 * by every caller and thread. Several getters name the same class, so they return the very same
 * object.
 */
package mentor.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mentor.service.impl.AberturaPeriodoService;
import mentor.service.impl.AdiantamentoViagemService;
import mentor.service.impl.AgenciaValoresService;
import mentor.service.impl.AtualizacaoSalarialService;
import mentor.service.impl.BaixaTituloService;
import mentor.service.impl.BloqueioContabilService;
import mentor.service.impl.CentroCustoService;
import mentor.service.impl.ClienteService;
import mentor.service.impl.ColaboradorService;
import mentor.service.impl.ComunicadoProducaoService;
import mentor.service.impl.ConjuntoTransportadorService;
import mentor.service.impl.ControleEntregaService;
import mentor.service.impl.EspecieService;
import mentor.service.impl.EstNotaService;
import mentor.service.impl.EventoOSProdSobEncService;
import mentor.service.impl.EventoService;
import mentor.service.impl.ExpedicaoService;
import mentor.service.impl.FinanceiroService;
import mentor.service.impl.FornecedorService;
import mentor.service.impl.GradeItemComunicadoProducaoService;
import mentor.service.impl.ItemDiasGozoFeriasService;
import mentor.service.impl.ItemProdNFCteService;
import mentor.service.impl.LivroFiscalService;
import mentor.service.impl.LocalizacaoProdExpService;
import mentor.service.impl.LoteContabilService;
import mentor.service.impl.ManifestoCteService;
import mentor.service.impl.ModeloReciboService;
import mentor.service.impl.ModuloSistemaService;
import mentor.service.impl.MovimentoBancarioService;
import mentor.service.impl.MovimentoFolhaService;
import mentor.service.impl.NaturezaOperacaoService;
import mentor.service.impl.OutroCredorService;
import mentor.service.impl.OutroDevedorService;
import mentor.service.impl.PedidoService;
import mentor.service.impl.PerguntasRespostasService;
import mentor.service.impl.PesquisaCboService;
import mentor.service.impl.PessoaService;
import mentor.service.impl.PlanejTempoTrabalhoService;
import mentor.service.impl.PlanoContaGerencialService;
import mentor.service.impl.PrevVendasProdutoService;
import mentor.service.impl.ProdutoService;
import mentor.service.impl.RoteiroProducaoService;
import mentor.service.impl.SaldoContaAnoService;
import mentor.service.impl.ServiceAno13Salario;
import mentor.service.impl.ServiceCadastroReducaoSuspensaoContrato;
import mentor.service.impl.ServiceCalculoInssEmpresa;
import mentor.service.impl.ServiceChequeTerceiros;
import mentor.service.impl.ServiceFechamentoPeriodo;
import mentor.service.impl.ServiceGeracaoTitulo;
import mentor.service.impl.ServiceGradeFormulaProduto;
import mentor.service.impl.ServiceGradeItemCupomFiscal;
import mentor.service.impl.ServiceGradeItemImpSaldo;
import mentor.service.impl.ServiceHorarioTrabalho;
import mentor.service.impl.ServiceIntegracaoImpostoFolha;
import mentor.service.impl.ServicePeriodoEmissaoCTe;
import mentor.service.impl.ServicePrevisaoRescisao;
import mentor.service.impl.ServiceRecisaoNova;
import mentor.service.impl.ServiceSituacaoItemPedido;
import mentor.service.impl.ServiceTabelaDescontoFinanc;
import mentor.service.impl.ServiceTabelaIRRFPlr;
import mentor.service.impl.ServiceUnidadeFaturamentoFornecedor;
import mentor.service.impl.ServiceUsuario;
import mentor.service.impl.TabelaINSSService;
import mentor.service.impl.TabelaIRRFService;
import mentor.service.impl.TipoCalculoService;
import mentor.service.impl.TituloService;
import mentor.service.impl.TransportadorService;
import mentor.service.impl.TributacaoItemService;
import mentor.service.impl.VersaoNFeService;
import mentor.service.impl.VersaoSistemaService;
import mentor.service.impl.acuracidadeestoque.ServiceAcuracidadeEstoque;
import mentor.service.impl.aidf.ServiceAidf;
import mentor.service.impl.atualizaprecosremdest.ServiceAtualizaPrecosRemDest;
import mentor.service.impl.atualizavaloresentradaest.ServiceAtualizaValoresEntradaEst;
import mentor.service.impl.autorizacaoconsumoativo.ServiceAutorizacaoConsumoAtivo;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;
import mentor.service.impl.borderochequesterceiros.ServiceBorderoChequesTerceiros;
import mentor.service.impl.coleta.ServiceColeta;
import mentor.service.impl.confconexaocteuf.ConfConexaoCTeUFService;
import mentor.service.impl.confconexaognreuf.ServiceConfConexaoGnreUF;
import mentor.service.impl.confconexaonfeuf.ConfConexaoNFeUFService;
import mentor.service.impl.consumo.ConsumoService;
import mentor.service.impl.controleentregapedidocomercio.ServiceControleEntregaPedidoComercio;
import mentor.service.impl.cotacaovendas.ServiceCotacaoVendas;
import mentor.service.impl.cronogramaproducao.ServiceCronogramaProducao;
import mentor.service.impl.delecaocte.ServiceDelecaoCte;
import mentor.service.impl.embalagemproducaoos.ServiceEmbalagemProducaoOS;
import mentor.service.impl.equipamento.EquipamentoService;
import mentor.service.impl.eventooslinhaprod.ServiceEventoOSLinhaProd;
import mentor.service.impl.incidenciaicms.ServiceIncidenciaIcms;
import mentor.service.impl.lancamento.ServiceLancamento;
import mentor.service.impl.menu.MenuService;
import mentor.service.impl.modelofiscalcte.ServiceModeloFiscalCte;
import mentor.service.impl.modelorps.ServiceModeloRPS;
import mentor.service.impl.ordemcompra.OrdemCompraService;
import mentor.service.impl.ordemservicoprodlinhaprod.ServiceOrdemServicoProdLinhaProd;
import mentor.service.impl.paramctbfolhapagamento.ServiceParametrizacaoCtbFolhaPagamento;
import mentor.service.impl.pedido.GradeItemPedidoService;
import mentor.service.impl.periodoproducao.ServicePeriodoProducao;
import mentor.service.impl.reducaoz.ServiceReducaoZ;
import mentor.service.impl.remetentedestinatariofrete.ServiceRemetenteDestinatarioFrete;
import mentor.service.impl.requisicao.ServiceRequisicao;
import mentor.service.impl.trocasubcomponenteativo.ServiceTrocaSubComponenteAtivo;
import mentor.service.impl.viradatrocamedidor.ServiceViradaTrocaMedidor;

import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentor.service.impl.DuplicataTransporteService;
import mentor.service.impl.ItemCupomFiscalService;
import mentor.service.impl.ServiceBaixaBem;
import mentor.service.impl.integracaomovimentobancario.ServiceIntegracaoMovimentoBancario;
import mentor.service.impl.calcpremioprodtransp.ServiceCalcPremioProdTransp;
import mentor.service.impl.ServiceLancamentoExcelFolha;
import mentor.service.impl.ServiceNotaContratoLocacao;
import mentor.service.impl.ChequeService;
import mentor.service.impl.ServiceDiagnosticoOS;
import mentor.service.impl.ServiceRelatoriosPedido;
import mentor.service.impl.ServiceRelatoriosContabilidade;
import mentor.service.impl.ServiceRelatoriosFinanceiro;
import mentor.service.impl.TicketFiscalService;
import mentor.service.impl.ServiceCelulaProdutiva;
import mentorcore.service.impl.opcoesrelatorio.ServiceOpcoesRelatorio;
import mentor.service.impl.FuncaoService;
import mentor.service.impl.RelPessoaContatoService;
import mentor.service.impl.RepresentanteService;
import mentor.service.impl.ScriptVersoesService;
import mentor.service.impl.ServiceExclusaoLancamentoFolha;
import mentor.service.impl.bem.ServiceBem;
import mentor.service.impl.controlevaletransportes.ServiceControleValeTransportes;
import mentor.service.impl.correcaoapontamentos.ServiceCorrecaoApontamentos;
import mentor.service.impl.estoque.EstoqueService;
import mentor.service.impl.exportacaodadosexcel.ServiceExportacaoDadosExcel;
import mentor.service.impl.formulacaofases.ServiceFormulacaoFases;
import mentor.service.impl.ordemservicoprodsobenc.OrdemServicoProdSobEncService;
import mentor.service.impl.dirf.ServiceDirf;
import mentor.service.impl.rais.ServiceRais;
import mentor.service.impl.PeriodoAqFeriasColabService;
import mentor.service.impl.ServiceAlocadorTomadorServico;
import mentor.service.impl.ServiceApuracaoProvisaoCusto;
import mentor.service.impl.ServiceIntegracaoMovimentoFolha;
import mentor.service.impl.ServicePrevisaoFerias;
import mentor.service.impl.apuracaovalorescontsistemas.ServiceApuracaoValoresContSistemas;
import mentor.service.impl.calculoferias.ServiceCalculoFerias;
import mentor.service.impl.geracaoreciborps.ServiceGeracaoReciboRPA;
import mentor.service.impl.integracaoprovisaodec.ServiceIntegracaoProvisaoDec;
import mentor.service.impl.pagtotranspagregadoservice.PagtoTranspAgregadoService;
import mentor.service.impl.recisao.ServiceRecisao;
import mentor.service.impl.spedfcont.GeracaoArquivoSpedFcontService;
import mentor.service.impl.ServiceSintegra;
import mentor.service.impl.ServiceSped;
import mentor.service.impl.ServiceSefazManifestoCte;
import mentor.service.impl.SaldoEstoqueService;
import mentor.service.impl.ServiceAnaliseEstoqueGradeCor;
import mentor.service.impl.ServiceConferenciaNFTerceiros;
import mentor.service.impl.ServiceGeracaoDAPI;
import mentor.service.impl.apuracaolocacao.ServiceApuracaoLocacao;
import mentor.service.impl.cte.CteService;
import mentor.service.impl.cupomfiscal.ServiceCupomFiscal;
import mentor.service.impl.fechamentoordemservico.ServiceFechamentoOrdemServico;
import mentor.service.impl.geracaodiariascte.ServiceGeracaoDiariasCte;
import mentor.service.impl.geracaofaturamento.ServiceGeracaoFaturamento;
import mentor.service.impl.importarcte.ServiceImportarCte;
import mentor.service.impl.nfse.ServiceNFSE;
import mentor.service.impl.notafiscalpropria.ServiceNotaFiscalPropria;
import mentor.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceiros;
import mentor.service.impl.recepcaomercadorias.RecepcaoMercadoriasService;
import mentor.service.impl.FaturamentoNFeService;

/**
 * Hands out the services of the program, one instance each, made on first use; the services of
 * the core come from CoreServiceFactory.
 */
public class ServiceFactory {

    /**
     * Maps each service class to its one instance and is shared by all local getters. Each value
     * is an instance of its key, because only get writes here and it builds the value from the key
     * itself. ConcurrentHashMap lets the getters be called from any thread without further
     * locking. Nothing in this class removes entries, so a service, once built, is reused for the
     * life of the class.
     */
    private static final Map<Class, Object> services = new ConcurrentHashMap<>();

    /**
     * Returns the cached instance for serviceClass and creates it only when the map has none yet.
     * The unchecked cast to T holds because the stored value was made from that same class. For
     * example, the first getAberturaPeriodoService() call builds an AberturaPeriodoService and
     * stores it, and every later call returns that object unchanged.
     */
    private static <T> T get(Class<T> serviceClass) {
        // computeIfAbsent runs the lambda under the map's lock for that key, so two threads asking
        // for the same class at once get one construction and the same result. Because the lambda
        // runs inside the map update, a service constructor must not call back into a getter that
        // uses get. ConcurrentHashMap does not allow the mapping function to change other
        // mappings, and such a call can throw IllegalStateException or block.
        return (T) services.computeIfAbsent(serviceClass, c -> {
            try {
                // getDeclaredConstructor() finds the parameterless constructor whatever its
                // visibility. A class without one raises NoSuchMethodException, and a constructor
                // that cannot be accessed makes newInstance raise IllegalAccessException. An
                // exception thrown by the constructor body arrives wrapped in
                // InvocationTargetException, and all three are ReflectiveOperationException.
                return c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                // Each reflective failure becomes an unchecked IllegalStateException that names
                // the simple class name and keeps the original exception as its cause. Because the
                // lambda throws, computeIfAbsent stores no mapping, so the next request for that
                // class tries construction again instead of returning a broken instance.
                throw new IllegalStateException("Serviço " + c.getSimpleName() + " não pôde ser criado.", ex);
            }
        });
    }

    /**
     * Delegates to CoreServiceFactory and stores nothing in services. It keeps the specific
     * ServiceOpcoesRelatorio type, whereas the other delegating getters below return the plain
     * CoreService type.
     */
    public static ServiceOpcoesRelatorio getServiceOpcoesRelatorio() {
        return CoreServiceFactory.getServiceOpcoesRelatorio();
    }

    /**
     * Nothing is built when ServiceFactory loads. The first call to a getter pays for
     * construction, so an error in a service constructor shows up at that call and not at startup.
     */
    public static AberturaPeriodoService getAberturaPeriodoService() {
        return get(AberturaPeriodoService.class);
    }

    public static AdiantamentoViagemService getAdiantamentoViagemService() {
        return get(AdiantamentoViagemService.class);
    }

    public static AgenciaValoresService getAgenciaValoresService() {
        return get(AgenciaValoresService.class);
    }

    public static AtualizacaoSalarialService getAtualizacaoSalarialService() {
        return get(AtualizacaoSalarialService.class);
    }

    /**
     * BaixaTituloService here and the ServiceBaixaTitulo of getServiceBaixaTitulo are different
     * classes. They are therefore two separate map entries and two separate instances.
     */
    public static BaixaTituloService getBaixaTituloService() {
        return get(BaixaTituloService.class);
    }

    public static BloqueioContabilService getBloqueioContabilService() {
        return get(BloqueioContabilService.class);
    }

    public static CentroCustoService getCentroCustoService() {
        return get(CentroCustoService.class);
    }

    public static ClienteService getClienteService() {
        return get(ClienteService.class);
    }

    /**
     * The local ColaboradorService is cached here. getServiceColaborador instead returns whatever
     * CoreServiceFactory supplies, and the two are obtained independently of each other.
     */
    public static ColaboradorService getColaboradorService() {
        return get(ColaboradorService.class);
    }

    public static ComunicadoProducaoService getComunicadoProducaoService() {
        return get(ComunicadoProducaoService.class);
    }

    public static ConfConexaoCTeUFService getConfConexaoCTeUFService() {
        return get(ConfConexaoCTeUFService.class);
    }

    public static ConjuntoTransportadorService getConjuntoTransportadorService() {
        return get(ConjuntoTransportadorService.class);
    }

    /**
     * Worked failure case: if the ConsumoService constructor threw, this call would throw
     * IllegalStateException with an InvocationTargetException as its cause. The map would stay
     * without a ConsumoService entry, and the following call would try to build one again.
     */
    public static ConsumoService getConsumoService() {
        return get(ConsumoService.class);
    }

    public static ControleEntregaService getControleEntregaService() {
        return get(ControleEntregaService.class);
    }

    public static EquipamentoService getEquipamentoService() {
        return get(EquipamentoService.class);
    }

    public static EspecieService getEspecieService() {
        return get(EspecieService.class);
    }

    public static EstNotaService getEstNotaService() {
        return get(EstNotaService.class);
    }

    public static EventoOSProdSobEncService getEventoOSProdSobEncService() {
        return get(EventoOSProdSobEncService.class);
    }

    public static EventoService getEventoService() {
        return get(EventoService.class);
    }

    public static ExpedicaoService getExpedicaoService() {
        return get(ExpedicaoService.class);
    }

    public static FinanceiroService getFinanceiroService() {
        return get(FinanceiroService.class);
    }

    public static FornecedorService getFornecedorService() {
        return get(FornecedorService.class);
    }

    public static GradeItemComunicadoProducaoService getGradeItemComunicadoProducaoService() {
        return get(GradeItemComunicadoProducaoService.class);
    }

    public static GradeItemPedidoService getGradeItemPedidoService() {
        return get(GradeItemPedidoService.class);
    }

    public static ItemDiasGozoFeriasService getItemDiasGozoFeriasService() {
        return get(ItemDiasGozoFeriasService.class);
    }

    public static ItemProdNFCteService getItemProdNFCteService() {
        return get(ItemProdNFCteService.class);
    }

    /**
     * Keys on ServiceLancamento.class, the same key as getServiceLancamento. Both getters
     * therefore share one instance, and state held in it is visible through either name.
     */
    public static ServiceLancamento getLancamentoService() {
        return get(ServiceLancamento.class);
    }

    public static LivroFiscalService getLivroFiscalService() {
        return get(LivroFiscalService.class);
    }

    public static LocalizacaoProdExpService getLocalizacaoProdExpService() {
        return get(LocalizacaoProdExpService.class);
    }

    public static LoteContabilService getLoteContabilService() {
        return get(LoteContabilService.class);
    }

    public static ManifestoCteService getManifestoCteService() {
        return get(ManifestoCteService.class);
    }

    public static MenuService getMenuService() {
        return get(MenuService.class);
    }

    public static ModeloReciboService getModeloReciboService() {
        return get(ModeloReciboService.class);
    }

    public static ModuloSistemaService getModuloSistemaService() {
        return get(ModuloSistemaService.class);
    }

    public static MovimentoBancarioService getMovimentoBancarioService() {
        return get(MovimentoBancarioService.class);
    }

    public static MovimentoFolhaService getMovimentoFolhaService() {
        return get(MovimentoFolhaService.class);
    }

    public static NaturezaOperacaoService getNaturezaOperacaoService() {
        return get(NaturezaOperacaoService.class);
    }

    public static OrdemCompraService getOrdemCompraService() {
        return get(OrdemCompraService.class);
    }

    /**
     * The returned class is ServiceOrdemServicoProdLinhaProd even though the getter name orders
     * the words differently. Only the class literal decides which instance is returned.
     */
    public static ServiceOrdemServicoProdLinhaProd getOrdemServicoProdLinhaProdService() {
        return get(ServiceOrdemServicoProdLinhaProd.class);
    }

    public static OutroCredorService getOutroCredorService() {
        return get(OutroCredorService.class);
    }

    public static OutroDevedorService getOutroDevedorService() {
        return get(OutroDevedorService.class);
    }

    /**
     * PedidoService is local and cached in services. getServicePedido and getServicePedidoComercio
     * further down come from CoreServiceFactory instead.
     */
    public static PedidoService getPedidoService() {
        return get(PedidoService.class);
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

    /**
     * Shares ProdutoService.class as its key with getServiceProduto, so both return the same
     * object.
     */
    public static ProdutoService getProdutoService() {
        return get(ProdutoService.class);
    }

    public static ServiceRemetenteDestinatarioFrete getRemetenteDestinatarioFreteService() {
        return get(ServiceRemetenteDestinatarioFrete.class);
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

    /**
     * The event spreadsheets of a payroll period (the core's ServiceAberturaPeriodo).
     */
    public static CoreService getServiceAberturaPeriodo() {
        // The local getAberturaPeriodoService builds AberturaPeriodoService through get, while
        // this method delegates to CoreServiceFactory. The two come from separate sources and are
        // declared with different types.
        return CoreServiceFactory.getServiceAberturaPeriodo();
    }

    public static ServiceAcuracidadeEstoque getServiceAcuracidadeEstoque() {
        return get(ServiceAcuracidadeEstoque.class);
    }

    /**
     * Delegating getters like this one return only the general CoreService type, so callers reach
     * anything more specific through a cast. Nothing here is put into services, and what happens
     * on repeated calls depends on CoreServiceFactory.
     */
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

    /**
     * Differs from getServiceApuracaoValoresContSistemas further down, which builds the local
     * ServiceApuracaoValoresContSistemas through get. Picking one or the other changes both where
     * the object comes from and its declared type.
     */
    public static CoreService getServiceApuracaoVlrContSistemas() {
        return CoreServiceFactory.getServiceApuracaoVlrContSistemas();
    }

    public static ServiceAtualizaPrecosRemDest getServiceAtualizaPrecosRemDest() {
        return get(ServiceAtualizaPrecosRemDest.class);
    }

    public static ServiceAtualizaValoresEntradaEst getServiceAtualizaValoresEntradaEst() {
        return get(ServiceAtualizaValoresEntradaEst.class);
    }

    public static ServiceAutorizacaoConsumoAtivo getServiceAutorizacaoConsumoAtivo() {
        return get(ServiceAutorizacaoConsumoAtivo.class);
    }

    public static ServiceBaixaTitulo getServiceBaixaTitulo() {
        return get(ServiceBaixaTitulo.class);
    }

    public static ServiceBorderoChequesTerceiros getServiceBorderoChequesTerceiros() {
        return get(ServiceBorderoChequesTerceiros.class);
    }

    public static CoreService getServiceBusinessIntelligence() {
        return CoreServiceFactory.getServiceBusinessIntelligence();
    }

    public static ServiceCadastroReducaoSuspensaoContrato getServiceCadastroReducaoSuspensaoContrato() {
        return get(ServiceCadastroReducaoSuspensaoContrato.class);
    }

    public static CoreService getServiceCalculoComplementoSalarioEsocial() {
        return CoreServiceFactory.getServiceCalculoComplementoSalarioEsocial();
    }

    public static ServiceCalculoInssEmpresa getServiceCalculoInssEmpresa() {
        return get(ServiceCalculoInssEmpresa.class);
    }

    public static ServiceChequeTerceiros getServiceChequeTerceiros() {
        return get(ServiceChequeTerceiros.class);
    }

    /**
     * Delegates to CoreServiceFactory, unlike getColaboradorService, which returns the locally
     * cached ColaboradorService.
     */
    public static CoreService getServiceColaborador() {
        return CoreServiceFactory.getServiceColaborador();
    }

    public static ServiceColeta getServiceColeta() {
        return get(ServiceColeta.class);
    }

    public static ServiceConfConexaoGnreUF getServiceConfConexaoGnreUF() {
        return get(ServiceConfConexaoGnreUF.class);
    }

    /**
     * The getter name and the class name order their words differently. Only
     * ConfConexaoNFeUFService.class decides which entry is used.
     */
    public static ConfConexaoNFeUFService getServiceConfConexaoNFeUF() {
        return get(ConfConexaoNFeUFService.class);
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

    public static ServiceCotacaoVendas getServiceCotacaoVendas() {
        return get(ServiceCotacaoVendas.class);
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

    public static ServiceEventoOSLinhaProd getServiceEventoOSLinhaProd() {
        return get(ServiceEventoOSLinhaProd.class);
    }

    public static ServiceFechamentoPeriodo getServiceFechamentoPeriodo() {
        return get(ServiceFechamentoPeriodo.class);
    }

    public static CoreService getServiceGeracaoCaged() {
        return CoreServiceFactory.getServiceGeracaoCaged();
    }

    public static ServiceGeracaoTitulo getServiceGeracaoTitulo() {
        return get(ServiceGeracaoTitulo.class);
    }

    public static CoreService getServiceGradeCor() {
        return CoreServiceFactory.getServiceGradeCor();
    }

    public static ServiceGradeFormulaProduto getServiceGradeFormulaProduto() {
        return get(ServiceGradeFormulaProduto.class);
    }

    public static ServiceGradeItemCupomFiscal getServiceGradeItemCupomFiscal() {
        return get(ServiceGradeItemCupomFiscal.class);
    }

    public static ServiceGradeItemImpSaldo getServiceGradeItemImpSaldo() {
        return get(ServiceGradeItemImpSaldo.class);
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

    /**
     * Same key as getLancamentoService, so whichever of the two is called first creates the single
     * shared instance.
     */
    public static ServiceLancamento getServiceLancamento() {
        return get(ServiceLancamento.class);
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

    public static ServiceParametrizacaoCtbFolhaPagamento getServiceParametrizacaoCtbFolhaPagamento() {
        return get(ServiceParametrizacaoCtbFolhaPagamento.class);
    }

    /**
     * The core counterpart of getPedidoService. It returns a CoreService from CoreServiceFactory,
     * not the PedidoService kept in services.
     */
    public static CoreService getServicePedido() {
        return CoreServiceFactory.getServicePedido();
    }

    public static CoreService getServicePedidoComercio() {
        return CoreServiceFactory.getServicePedidoComercio();
    }

    public static ServicePeriodoEmissaoCTe getServicePeriodoEmissaoCTe() {
        return get(ServicePeriodoEmissaoCTe.class);
    }

    public static ServicePeriodoProducao getServicePeriodoProducao() {
        return get(ServicePeriodoProducao.class);
    }

    public static CoreService getServicePlanoConta() {
        return CoreServiceFactory.getServicePlanoConta();
    }

    public static ServicePrevisaoRescisao getServicePrevisaoRescisao() {
        return get(ServicePrevisaoRescisao.class);
    }

    /**
     * Shares its key with getProdutoService, so both names lead to the same ProdutoService.
     */
    public static ProdutoService getServiceProduto() {
        return get(ProdutoService.class);
    }

    public static ServiceRecisaoNova getServiceRecisaoNova() {
        return get(ServiceRecisaoNova.class);
    }

    public static ServiceReducaoZ getServiceReducaoZ() {
        return get(ServiceReducaoZ.class);
    }

    public static CoreService getServiceSefazNFe() {
        return CoreServiceFactory.getServiceSefazNFe();
    }

    public static ServiceSituacaoItemPedido getServiceSituacaoItemPedido() {
        return get(ServiceSituacaoItemPedido.class);
    }

    public static ServiceTabelaDescontoFinanc getServiceTabelaDescontoFinanc() {
        return get(ServiceTabelaDescontoFinanc.class);
    }

    public static ServiceTabelaIRRFPlr getServiceTabelaIRRFPlr() {
        return get(ServiceTabelaIRRFPlr.class);
    }

    public static CoreService getServiceTabelaPrecoCupomFiscalProduto() {
        return CoreServiceFactory.getServiceTabelaPrecoCupomFiscalProduto();
    }

    /**
     * Keys on TituloService.class, as getTituloService also does, so both return one shared
     * TituloService.
     */
    public static TituloService getServiceTitulo() {
        return get(TituloService.class);
    }

    public static ServiceTrocaSubComponenteAtivo getServiceTrocaSubComponenteAtivo() {
        return get(ServiceTrocaSubComponenteAtivo.class);
    }

    public static ServiceUnidadeFaturamentoFornecedor getServiceUnidadeFaturamentoFornecedor() {
        return get(ServiceUnidadeFaturamentoFornecedor.class);
    }

    public static ServiceUsuario getServiceUsuario() {
        return get(ServiceUsuario.class);
    }

    public static ServiceViradaTrocaMedidor getServiceViradaTrocaMedidor() {
        return get(ServiceViradaTrocaMedidor.class);
    }

    public static TabelaINSSService getTabelaINSSService() {
        return get(TabelaINSSService.class);
    }

    public static TabelaIRRFService getTabelaIRRFService() {
        return get(TabelaIRRFService.class);
    }

    public static TipoCalculoService getTipoCalculoService() {
        return get(TipoCalculoService.class);
    }

    /**
     * Returns the same instance as getServiceTitulo.
     */
    public static TituloService getTituloService() {
        return get(TituloService.class);
    }

    public static TransportadorService getTransportadorService() {
        return get(TransportadorService.class);
    }

    public static TributacaoItemService getTributacaoItemService() {
        return get(TributacaoItemService.class);
    }

    public static VersaoNFeService getVersaoNFeService() {
        return get(VersaoNFeService.class);
    }

    public static VersaoSistemaService getVersaoSistemaService() {
        return get(VersaoSistemaService.class);
    }

    public static DuplicataTransporteService getDuplicataTransporteService() {
        return get(DuplicataTransporteService.class);
    }

    public static ItemCupomFiscalService getItemCupomFiscalService() {
        return get(ItemCupomFiscalService.class);
    }

    public static ServiceBaixaBem getServiceBaixaBem() {
        return get(ServiceBaixaBem.class);
    }

    /**
     * The getter name differs from the class ServiceIntegracaoMovimentoBancario, so callers must
     * use this exact name to reach it.
     */
    public static ServiceIntegracaoMovimentoBancario getIntegrandoMovimentoBancarioService() {
        return get(ServiceIntegracaoMovimentoBancario.class);
    }

    /**
     * As with the previous getter, the name does not match the class ServiceCalcPremioProdTransp.
     * The class literal alone selects the instance.
     */
    public static ServiceCalcPremioProdTransp getServiceCalPremioProdTransp() {
        return get(ServiceCalcPremioProdTransp.class);
    }

    public static ServiceLancamentoExcelFolha getServiceLancamentoExcelFolha() {
        return get(ServiceLancamentoExcelFolha.class);
    }

    public static ServiceNotaContratoLocacao getServiceNotaContratoLocacao() {
        return get(ServiceNotaContratoLocacao.class);
    }

    public static ChequeService getChequeService() {
        return get(ChequeService.class);
    }

    /**
     * The class is written with its full package name because it is not among the imports. The
     * Class object used as the key is the same either way.
     */
    public static mentor.service.impl.grupocompensacao.ServiceGrupoCompensacao getServiceGrupoCompensacao() {
        return get(mentor.service.impl.grupocompensacao.ServiceGrupoCompensacao.class);
    }

    public static ServiceDiagnosticoOS getServiceDiagnosticoOS() {
        return get(ServiceDiagnosticoOS.class);
    }

    public static ServiceRelatoriosPedido getServiceRelatoriosPedido() {
        return get(ServiceRelatoriosPedido.class);
    }

    public static ServiceRelatoriosContabilidade getServiceRelatoriosContabilidade() {
        return get(ServiceRelatoriosContabilidade.class);
    }

    public static ServiceRelatoriosFinanceiro getServiceRelatoriosFinanceiro() {
        return get(ServiceRelatoriosFinanceiro.class);
    }

    public static TicketFiscalService getTicketFiscalService() {
        return get(TicketFiscalService.class);
    }

    public static ServiceCelulaProdutiva getServiceCelulaProdutiva() {
        return get(ServiceCelulaProdutiva.class);
    }

    public static EstoqueService getEstoqueService() {
        return get(EstoqueService.class);
    }

    public static FuncaoService getFuncaoService() {
        return get(FuncaoService.class);
    }

    public static OrdemServicoProdSobEncService getOrdemServicoProdSobEncService() {
        return get(OrdemServicoProdSobEncService.class);
    }

    /**
     * RelPessoaContatoService.class is also the key of getServiceRelPessoaContato, so both getters
     * hand out one instance.
     */
    public static RelPessoaContatoService getRelPessoaContatoService() {
        return get(RelPessoaContatoService.class);
    }

    public static RepresentanteService getRepresentanteService() {
        return get(RepresentanteService.class);
    }

    public static ScriptVersoesService getScriptVersoesService() {
        return get(ScriptVersoesService.class);
    }

    public static ServiceBem getServiceBem() {
        return get(ServiceBem.class);
    }

    public static ServiceControleValeTransportes getServiceControleValeTransportes() {
        return get(ServiceControleValeTransportes.class);
    }

    public static ServiceCorrecaoApontamentos getServiceCorrecaoApontamentos() {
        return get(ServiceCorrecaoApontamentos.class);
    }

    public static ServiceExclusaoLancamentoFolha getServiceExclusaoLancamentoFolha() {
        return get(ServiceExclusaoLancamentoFolha.class);
    }

    public static ServiceExportacaoDadosExcel getServiceExportacaoDadosExcel() {
        return get(ServiceExportacaoDadosExcel.class);
    }

    public static ServiceFormulacaoFases getServiceFormulacaoFases() {
        return get(ServiceFormulacaoFases.class);
    }

    public static ServiceRais getServiceRais() {
        return get(ServiceRais.class);
    }

    /**
     * Returns the same object as getRelPessoaContatoService.
     */
    public static RelPessoaContatoService getServiceRelPessoaContato() {
        return get(RelPessoaContatoService.class);
    }

    /**
     * Written with its full package name for lack of an import. It is cached like every other
     * local service.
     */
    public static mentor.service.impl.ServicePeriodoFerias getServicePeriodoFerias() {
        return get(mentor.service.impl.ServicePeriodoFerias.class);
    }

    public static GeracaoArquivoSpedFcontService getGeracaoArquivoSpedFcontService() {
        return get(GeracaoArquivoSpedFcontService.class);
    }

    public static PagtoTranspAgregadoService getPagtoTranspAgregadoService() {
        return get(PagtoTranspAgregadoService.class);
    }

    public static PeriodoAqFeriasColabService getPeriodoAqFeriasColabService() {
        return get(PeriodoAqFeriasColabService.class);
    }

    public static ServiceAlocadorTomadorServico getServiceAlocadorTomadorServico() {
        return get(ServiceAlocadorTomadorServico.class);
    }

    public static ServiceApuracaoProvisaoCusto getServiceApuracaoProvisaoCusto() {
        return get(ServiceApuracaoProvisaoCusto.class);
    }

    public static ServiceApuracaoValoresContSistemas getServiceApuracaoValoresContSistemas() {
        return get(ServiceApuracaoValoresContSistemas.class);
    }

    public static ServiceCalculoFerias getServiceCalculoFerias() {
        return get(ServiceCalculoFerias.class);
    }

    public static ServiceGeracaoReciboRPA getServiceGeracaoReciboRPA() {
        return get(ServiceGeracaoReciboRPA.class);
    }

    public static ServiceIntegracaoMovimentoFolha getServiceIntegracaoMovimentoFolha() {
        return get(ServiceIntegracaoMovimentoFolha.class);
    }

    public static ServiceIntegracaoProvisaoDec getServiceIntegracaoProvisaoDec() {
        return get(ServiceIntegracaoProvisaoDec.class);
    }

    public static ServicePrevisaoFerias getServicePrevisaoFerias() {
        return get(ServicePrevisaoFerias.class);
    }

    public static ServiceRecisao getServiceRecisao() {
        return get(ServiceRecisao.class);
    }

    /**
     * Unlike getServiceSefazNFe, which delegates to CoreServiceFactory, this service is built and
     * cached locally.
     */
    public static ServiceSefazManifestoCte getServiceSefazManifestoCte() {
        return get(ServiceSefazManifestoCte.class);
    }

    public static ServiceSintegra getServiceSintegra() {
        return get(ServiceSintegra.class);
    }

    public static ServiceSped getServiceSped() {
        return get(ServiceSped.class);
    }

    /**
     * Also named by its full package name rather than an import, and also obtained through get.
     */
    public static mentor.service.impl.ApuracaoIcmsService getApuracaoIcmsService() {
        return get(mentor.service.impl.ApuracaoIcmsService.class);
    }

    public static CteService getCteService() {
        return get(CteService.class);
    }

    /**
     * Keys on ServiceCupomFiscal.class, the same key as getServiceCupomFiscal, so both return one
     * instance.
     */
    public static ServiceCupomFiscal getCupomFiscalService() {
        return get(ServiceCupomFiscal.class);
    }


    public static ServiceNotaFiscalTerceiros getNotaFiscalTerceirosService() {
        return get(ServiceNotaFiscalTerceiros.class);
    }

    public static RecepcaoMercadoriasService getRecepcaoMercadoriasService() {
        return get(RecepcaoMercadoriasService.class);
    }

    public static SaldoEstoqueService getSaldoEstoqueService() {
        return get(SaldoEstoqueService.class);
    }

    public static ServiceAnaliseEstoqueGradeCor getServiceAnaliseEstoqueGradeCor() {
        return get(ServiceAnaliseEstoqueGradeCor.class);
    }

    public static ServiceApuracaoLocacao getServiceApuracaoLocacao() {
        return get(ServiceApuracaoLocacao.class);
    }

    public static ServiceConferenciaNFTerceiros getServiceConferenciaNFTerceiros() {
        return get(ServiceConferenciaNFTerceiros.class);
    }

    /**
     * Returns the same ServiceCupomFiscal as getCupomFiscalService, whichever of the two is called
     * first.
     */
    public static ServiceCupomFiscal getServiceCupomFiscal() {
        return get(ServiceCupomFiscal.class);
    }

    public static ServiceFechamentoOrdemServico getServiceFechamentoOrdemServico() {
        return get(ServiceFechamentoOrdemServico.class);
    }

    public static ServiceGeracaoDAPI getServiceGeracaoDAPI() {
        return get(ServiceGeracaoDAPI.class);
    }

    public static ServiceGeracaoDiariasCte getServiceGeracaoDiariasCte() {
        return get(ServiceGeracaoDiariasCte.class);
    }

    public static ServiceGeracaoFaturamento getServiceGeracaoFaturamento() {
        return get(ServiceGeracaoFaturamento.class);
    }

    public static ServiceImportarCte getServiceImportarCte() {
        return get(ServiceImportarCte.class);
    }

    public static ServiceNFSE getServiceNFSE() {
        return get(ServiceNFSE.class);
    }

    /**
     * ServiceNotaFiscalPropria and the ServiceNotaFiscalTerceiros of getNotaFiscalTerceirosService
     * are separate classes, so each has its own entry and instance.
     */
    public static ServiceNotaFiscalPropria getServiceNotaFiscalPropria() {
        return get(ServiceNotaFiscalPropria.class);
    }

    public static FaturamentoNFeService getFaturamentoNFeService() {
        return get(FaturamentoNFeService.class);
    }

    /**
     * Adding a local service takes an import of its class and one more getter that passes its
     * class literal to get. The class needs a no-argument constructor that get can call and that
     * does not itself reach back into get.
     */
    public static ServiceDirf getServiceDirf() {
        return get(ServiceDirf.class);
    }
}
