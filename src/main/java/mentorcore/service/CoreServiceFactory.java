/*
 * Supplies the program's core services as shared objects through static getters. Eleven of them
 * are built eagerly while this class initializes and are handed out directly as their own types.
 * Every other getter passes a fully qualified class name to named, which loads and constructs that
 * class by reflection on the first request and caches the result in a concurrent map, so later
 * calls with the same name return the same object. When the named class cannot be found, a
 * placeholder is cached instead, and its execute throws ExceptionService naming the service and
 * the requested method. No call order is required; any getter may be called first.
 */
package mentorcore.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;


import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.ServiceNCM;
import mentorcore.service.impl.arquivamentodocumentos.ServiceArquivamentoDoc;
import mentorcore.service.impl.listagensFinanceiro.ServiceListagensFinanceiro;
import mentorcore.service.impl.opcoesrelatorio.ServiceOpcoesRelatorio;
import mentorcore.service.impl.relacionamentopessoa.ServiceRelacionamentoPessoa;
import mentorcore.service.impl.report.CoreReportService;
import mentorcore.service.impl.rotaclientepedido.ServiceRotaClientePedido;
import mentorcore.service.impl.situacaodocumento.ServiceSituacaoDocumento;
import mentorcore.service.impl.titulo.ServiceTitulo;
import mentorcore.service.impl.validacaosistema.ServiceValidacaoSistema;
import mentorcore.service.impl.vendas.ServiceTabelaPrecoBase;

/**
 * Hands out the core services, one instance each.
 */
public class CoreServiceFactory {

    /**
     * Each eager instance is constructed once, during initialization of CoreServiceFactory. If one
     * of these constructors throws, class initialization fails with ExceptionInInitializerError.
     * Every later use of the class, including the lazily named getters, then fails with
     * NoClassDefFoundError.
     */
    private static final ServiceOpcoesRelatorio serviceOpcoesRelatorio = new ServiceOpcoesRelatorio();
    private static final ServiceValidacaoSistema serviceValidacaoSistema = new ServiceValidacaoSistema();
    private static final CoreReportService coreReportService = new CoreReportService();
    private static final ServiceArquivamentoDoc serviceArquivamentoDoc = new ServiceArquivamentoDoc();
    private static final ServiceListagensFinanceiro serviceListagensFinanceiro = new ServiceListagensFinanceiro();
    private static final ServiceNCM serviceNCM = new ServiceNCM();
    private static final ServiceRelacionamentoPessoa serviceRelacionamentoPessoa = new ServiceRelacionamentoPessoa();
    private static final ServiceRotaClientePedido serviceRotaClientePedido = new ServiceRotaClientePedido();
    private static final ServiceTabelaPrecoBase serviceTabelaPrecoBase = new ServiceTabelaPrecoBase();
    private static final ServiceSituacaoDocumento serviceSituacaoDocumento = new ServiceSituacaoDocumento();
    private static final ServiceTitulo serviceTitulo = new ServiceTitulo();
    /**
     * Cache behind named. Keys are the exact strings the getters pass, and values are either the
     * reflectively created service or a NamedService placeholder.
     * ConcurrentHashMap.computeIfAbsent runs its mapping function at most once per key, even with
     * concurrent callers. Nothing here removes entries, so a placeholder cached for an absent
     * class stays for as long as this class is loaded.
     */
    private static final Map<String, CoreService> namedServices = new ConcurrentHashMap<>();

    /**
     * Returns the eagerly built instance, so every caller shares one object and the call is only a
     * field read.
     */
    public static ServiceOpcoesRelatorio getServiceOpcoesRelatorio() {
        return serviceOpcoesRelatorio;
    }

    /**
     * Typed as the concrete class, so callers can use its own methods directly. The lazily named
     * getters return only CoreService.
     */
    public static ServiceValidacaoSistema getServiceValidacaoSistema() {
        return serviceValidacaoSistema;
    }

    /**
     * The service of the class of that name when the program has it (a name with a package),
     * created once; otherwise a service whose execute reports that it lacks the method.
     */
    private static CoreService named(String name) {
        // The lambda runs only when name has no entry yet, and its return value is stored and
        // returned. If the lambda throws, nothing is stored and the exception reaches the caller,
        // so the next call with the same name tries again.
        return namedServices.computeIfAbsent(name, n -> {
            // A dot selects the reflective lookup of a package-qualified class; a dotless name
            // skips reflection. Every getter in this class passes a dotted name.
            if (n.contains(".")) {
                try {
                    // Class.forName loads and initializes the class through this class's loader.
                    // getDeclaredConstructor() requires a no-argument constructor, and newInstance
                    // fails with IllegalAccessException if that constructor is not accessible from
                    // here. If the loaded class is not a CoreService, the cast throws
                    // ClassCastException. That exception is not caught below, so it propagates and
                    // nothing is cached.
                    return (CoreService) Class.forName(n).getDeclaredConstructor().newInstance();
                } catch (ClassNotFoundException ex) {
                    // Example: for "mentorcore.service.impl.cnab.ServiceCnab", lastIndexOf('.')
                    // finds the last dot, and adding one starts the substring just after it,
                    // giving "ServiceCnab". The placeholder is cached, so an absent class is
                    // searched for only once.
                    return new NamedService(n.substring(n.lastIndexOf('.') + 1));
                } catch (ReflectiveOperationException | LinkageError ex) {
                    // This catch must come after the ClassNotFoundException one, because that
                    // exception is itself a ReflectiveOperationException and Java rejects a
                    // subclass catch placed after its superclass. It covers a missing no-arg
                    // constructor, an abstract class, an inaccessible or throwing constructor, and
                    // link or static-initializer failures. The original exception is kept as the
                    // cause, and because the lambda throws, no entry is cached.
                    throw new IllegalStateException("Serviço " + n + " não pôde ser criado.", ex);
                }
            }
            // No lookup is attempted here; the whole name, unchanged, becomes the placeholder's
            // name.
            return new NamedService(n);
        });
    }

    /**
     * Placeholder for a service whose class is absent. It holds only a display name and answers
     * every execute with an exception. A missing service therefore shows up as the checked
     * ExceptionService that execute declares, at call time, rather than as a null or a loading
     * error when the getter runs.
     */
    private static final class NamedService extends CoreService {

        /**
         * Short class name, for example "ServiceCnab", used in the error message and returned by
         * getNomeServico.
         */
        private final String name;

        NamedService(String name) {
            this.name = name;
        }

        /**
         * Never returns; the generic T only matches the overridden signature, and context is
         * ignored. Example: on the ServiceCnab placeholder, execute(ctx, "gerar") throws an
         * ExceptionService whose message names both ServiceCnab and gerar.
         */
        @Override
        public <T> T execute(CoreRequestContext context, String method) throws ExceptionService {
            throw new ExceptionService("Serviço " + name + " indisponível: o método " + method + " não foi encontrado.");
        }

        /**
         * Returns the name given at construction rather than a fixed label, so each placeholder
         * identifies which service is absent.
         */
        @Override
        protected String getNomeServico() {
            return name;
        }
    }

    /**
     * Like the other eager services, this instance exists as soon as the class is initialized,
     * whether or not this getter is ever called.
     */
    public static CoreReportService getCoreReportService() {
        return coreReportService;
    }

    public static ServiceArquivamentoDoc getServiceArquivamentoDoc() {
        return serviceArquivamentoDoc;
    }

    public static CoreService getServiceColeta() {
        // This name starts with "mentor." rather than "mentorcore."; named handles both the same
        // way. If no class of exactly this name can be loaded, the cached placeholder is named
        // "ServiceColeta".
        return named("mentor.service.impl.coleta.ServiceColeta");
    }

    public static CoreService getServiceCupomFiscal() {
        // Also under the "mentor." prefix. Its placeholder name would be "ServiceCupomFiscal",
        // taken from after the last dot.
        return named("mentor.service.impl.cupomfiscal.ServiceCupomFiscal");
    }

    /**
     * The first call pays for class loading and construction, and later calls are a single map
     * lookup that returns the same object. Any state this service keeps is therefore shared by
     * every caller.
     */
    public static CoreService getServiceLancamento() {
        return named("mentorcore.service.impl.lancamento.ServiceLancamento");
    }

    public static ServiceListagensFinanceiro getServiceListagensFinanceiro() {
        return serviceListagensFinanceiro;
    }

    /**
     * Declared as CoreService, so without a cast callers reach this service through execute with a
     * method name, not through typed methods.
     */
    public static CoreService getServiceMovimentoBancario() {
        return named("mentorcore.service.impl.movimentobancario.ServiceMovimentoBancario");
    }

    public static ServiceNCM getServiceNCM() {
        return serviceNCM;
    }

    public static ServiceRelacionamentoPessoa getServiceRelacionamentoPessoa() {
        return serviceRelacionamentoPessoa;
    }

    public static ServiceRotaClientePedido getServiceRotaClientePedido() {
        return serviceRotaClientePedido;
    }

    public static ServiceTabelaPrecoBase getServiceTabelaPrecoBase() {
        return serviceTabelaPrecoBase;
    }

    public static ServiceTitulo getServiceTitulo() {
        return serviceTitulo;
    }

    /**
     * This class name begins with CoreService rather than Service. named needs only the dot and
     * the exact string, so the prefix makes no difference.
     */
    public static CoreService getCoreServiceFechamentoPontoFolha() {
        return named("mentorcore.service.impl.rh.fechamentoponto.CoreServiceFechamentoPontoFolha");
    }

    /**
     * If this class is absent, the substring after the last dot gives the placeholder name
     * "CoreServicePrevisaoRecisao".
     */
    public static CoreService getCoreServicePrevisaoRecisao() {
        return named("mentorcore.service.impl.rh.previsao.CoreServicePrevisaoRecisao");
    }

    public static CoreService getServiceAberturaPeriodo() {
        return named("mentorcore.service.impl.rh.aberturaperiodo.ServiceAberturaPeriodo");
    }

    public static CoreService getServiceAdvertenciaColaborador() {
        return named("mentorcore.service.impl.rh.advertencia.ServiceAdvertenciaColaborador");
    }

    public static CoreService getServiceAfastamentoColaborador() {
        return named("mentorcore.service.impl.rh.afastamento.ServiceAfastamentoColaborador");
    }

    public static CoreService getServiceApuracaoComissaoCupomFiscal() {
        return named("mentorcore.service.impl.cupomfiscal.ServiceApuracaoComissaoCupomFiscal");
    }

    public static CoreService getServiceApuracaoComissaoRep() {
        return named("mentorcore.service.impl.financeiro.ServiceApuracaoComissaoRep");
    }

    public static CoreService getServiceApuracaoCustoMensal() {
        return named("mentorcore.service.impl.rh.provisao.ServiceApuracaoCustoMensal");
    }

    public static CoreService getServiceApuracaoIcmsDifalOrigemDestino() {
        return named("mentorcore.service.impl.fiscal.ServiceApuracaoIcmsDifalOrigemDestino");
    }

    public static CoreService getServiceApuracaoPontoColaboradorFolha() {
        return named("mentorcore.service.impl.rh.apuracaoponto.ServiceApuracaoPontoColaboradorFolha");
    }

    public static CoreService getServiceApuracaoReinf() {
        return named("mentorcore.service.impl.tributos.ServiceApuracaoReinf");
    }

    public static CoreService getServiceApuracaoVlrContSistemas() {
        return named("mentorcore.service.impl.controleinterno.ServiceApuracaoVlrContSistemas");
    }

    public static CoreService getServiceArquivoNIS() {
        return named("mentorcore.service.impl.rh.geracaoarquivos.ServiceArquivoNIS");
    }

    public static CoreService getServiceArquivoSerasa() {
        return named("mentorcore.service.impl.financeiro.ServiceArquivoSerasa");
    }

    public static CoreService getServiceAtualizacaoCTPS() {
        return named("mentorcore.service.impl.rh.homolognet.ServiceAtualizacaoCTPS");
    }

    public static CoreService getServiceBoletoTitulo() {
        return named("mentorcore.service.impl.financeiro.ServiceBoletoTitulo");
    }

    public static CoreService getServiceBuscaCurriculo() {
        return named("mentorcore.service.impl.rh.recrutamento.ServiceBuscaCurriculo");
    }

    public static CoreService getServiceBusinessIntelligence() {
        return named("mentorcore.service.impl.businessintelligence.ServiceBusinessIntelligence");
    }

    public static CoreService getServiceCFOP() {
        return named("mentorcore.service.impl.transportador.ServiceCFOP");
    }

    public static CoreService getServiceCalculoComplementoSalarioEsocial() {
        return named("mentorcore.service.impl.rh.complementosalario.ServiceCalculoComplementoSalarioEsocial");
    }

    public static CoreService getServiceCartaCorrecaoEletronica() {
        return named("mentorcore.service.impl.fiscal.ServiceCartaCorrecaoEletronica");
    }

    public static CoreService getServiceCentralCobranca() {
        return named("mentorcore.service.impl.financeiro.ServiceCentralCobranca");
    }

    public static CoreService getServiceCentroCusto() {
        return named("mentorcore.service.impl.centrocusto.ServiceCentroCusto");
    }

    public static CoreService getServiceCheckList() {
        return named("mentorcore.service.impl.checklist.ServiceCheckList");
    }

    public static CoreService getServiceCidade() {
        return named("mentorcore.service.impl.endereco.ServiceCidade");
    }

    public static CoreService getServiceCliente() {
        return named("mentorcore.service.impl.cliente.ServiceCliente");
    }

    /**
     * Loaded under its own key, separate from getServiceParametrizacaoCnab, even though both
     * classes share the cnab package. Each gets its own instance.
     */
    public static CoreService getServiceCnab() {
        return named("mentorcore.service.impl.cnab.ServiceCnab");
    }

    public static CoreService getServiceCodReceitaObrigacaoFiscal() {
        return named("mentorcore.service.impl.fiscal.ServiceCodReceitaObrigacaoFiscal");
    }

    /**
     * A present class whose constructor throws ends as IllegalStateException on this call and on
     * every retry. The cause is an InvocationTargetException carrying the constructor's error.
     */
    public static CoreService getServiceColaborador() {
        return named("mentorcore.service.impl.rh.colaborador.ServiceColaborador");
    }

    public static CoreService getServiceComplementoSalario() {
        return named("mentorcore.service.impl.rh.complementosalario.ServiceComplementoSalario");
    }

    public static CoreService getServiceConfConexaoManifestoCteUF() {
        return named("mentorcore.service.impl.transporte.ServiceConfConexaoManifestoCteUF");
    }

    public static CoreService getServiceConsultaNFeDest() {
        return named("mentorcore.service.impl.suprimentos.ServiceConsultaNFeDest");
    }

    public static CoreService getServiceContratoLocacao() {
        return named("mentorcore.service.impl.locacao.ServiceContratoLocacao");
    }

    public static CoreService getServiceControleBancoHoras() {
        return named("mentorcore.service.impl.rh.bancohoras.ServiceControleBancoHoras");
    }

    public static CoreService getServiceControleCaixaFiscal() {
        return named("mentorcore.service.impl.cupomfiscal.ServiceControleCaixaFiscal");
    }

    public static CoreService getServiceControleEntregaEquipamento() {
        return named("mentorcore.service.impl.rh.segurancatrabalho.ServiceControleEntregaEquipamento");
    }

    public static CoreService getServiceControleEntregaNotaPropria() {
        return named("mentorcore.service.impl.vendas.ServiceControleEntregaNotaPropria");
    }

    public static CoreService getServiceControleProcessoFgts() {
        return named("mentorcore.service.impl.rh.fgts.ServiceControleProcessoFgts");
    }

    public static CoreService getServiceConvencaoColetiva() {
        return named("mentorcore.service.impl.rh.convencaocoletiva.ServiceConvencaoColetiva");
    }

    public static CoreService getServiceCooperado() {
        return named("mentorcore.service.impl.cooperado.ServiceCooperado");
    }

    public static CoreService getServiceCotacaoCompra() {
        return named("mentorcore.service.impl.suprimentos.ServiceCotacaoCompra");
    }

    public static CoreService getServiceCriacaoHomolognet() {
        return named("mentorcore.service.impl.rh.homolognet.ServiceCriacaoHomolognet");
    }

    public static CoreService getServiceDadosFiscaisUF() {
        return named("mentorcore.service.impl.fiscal.ServiceDadosFiscaisUF");
    }

    public static CoreService getServiceDevolucaoPedComercio() {
        return named("mentorcore.service.impl.vendas.ServiceDevolucaoPedComercio");
    }

    public static CoreService getServiceDevolucaoVendas() {
        return named("mentorcore.service.impl.fiscal.ServiceDevolucaoVendas");
    }

    /**
     * A deeper package path does not change the placeholder name; only the segment after the last
     * dot is kept, here "ServiceESocialAux".
     */
    public static CoreService getServiceESocialAux() {
        return named("mentorcore.service.impl.esocial.auxiliar.ServiceESocialAux");
    }

    public static CoreService getServiceEndereco() {
        return named("mentorcore.service.impl.endereco.ServiceEndereco");
    }

    public static CoreService getServiceEsocTabelaProcessoOrigem() {
        return named("mentorcore.service.impl.esocial.tabelaprocesso.ServiceEsocTabelaProcessoOrigem");
    }

    public static CoreService getServiceEventoCancelamentoManifestoCte() {
        return named("mentorcore.service.impl.transportador.ServiceEventoCancelamentoManifestoCte");
    }

    public static CoreService getServiceExclusaoESocialAux() {
        return named("mentorcore.service.impl.esocial.exclusao.ServiceExclusaoESocialAux");
    }

    public static CoreService getServiceFechamentoBeneficioVA() {
        return named("mentorcore.service.impl.rh.beneficios.ServiceFechamentoBeneficioVA");
    }

    public static CoreService getServiceFechamentoBeneficioVT() {
        return named("mentorcore.service.impl.rh.beneficios.ServiceFechamentoBeneficioVT");
    }

    public static CoreService getServiceFechamentoPlanoSaude() {
        return named("mentorcore.service.impl.rh.beneficios.ServiceFechamentoPlanoSaude");
    }

    public static CoreService getServiceFeriado() {
        return named("mentorcore.service.impl.rh.feriado.ServiceFeriado");
    }

    public static CoreService getServiceFeriasColaborador() {
        return named("mentorcore.service.impl.rh.ferias.ServiceFeriasColaborador");
    }

    public static CoreService getServiceGeracaoArqIMASICCA() {
        return named("mentorcore.service.impl.agronegocio.ServiceGeracaoArqIMASICCA");
    }

    public static CoreService getServiceGeracaoArquivoGps() {
        return named("mentorcore.service.impl.rh.geracaoarquivos.ServiceGeracaoArquivoGps");
    }

    public static CoreService getServiceGeracaoArquivoPerdComp() {
        return named("mentorcore.service.impl.fiscal.ServiceGeracaoArquivoPerdComp");
    }

    public static CoreService getServiceGeracaoBoletoEnvioMassa() {
        return named("mentorcore.service.impl.financeiro.ServiceGeracaoBoletoEnvioMassa");
    }

    public static CoreService getServiceGeracaoCaged() {
        return named("mentorcore.service.impl.rh.geracaoarquivos.ServiceGeracaoCaged");
    }

    public static CoreService getServiceGeracaoOutrosTitulosFolha() {
        return named("mentorcore.service.impl.rh.integracoes.ServiceGeracaoOutrosTitulosFolha");
    }

    public static CoreService getServiceGradeCor() {
        return named("mentorcore.service.impl.gradecor.ServiceGradeCor");
    }

    public static CoreService getServiceGrupoCaractFormulacao() {
        return named("mentorcore.service.impl.formulacao.ServiceGrupoCaractFormulacao");
    }

    public static CoreService getServiceIndicadoresRh() {
        return named("mentorcore.service.impl.rh.relatorios.ServiceIndicadoresRh");
    }

    public static CoreService getServiceIntegracaoCartaoPonto() {
        return named("mentorcore.service.impl.rh.cartaoponto.ServiceIntegracaoCartaoPonto");
    }

    public static CoreService getServiceIntegracaoPontoFolha() {
        return named("mentorcore.service.impl.rh.aberturaperiodo.ServiceIntegracaoPontoFolha");
    }

    public static CoreService getServiceItemOrdemServico() {
        return named("mentorcore.service.impl.manutencequipamentos.ServiceItemOrdemServico");
    }

    public static CoreService getServiceLancamentoCtbGerencial() {
        return named("mentorcore.service.impl.contabilidadegerencial.ServiceLancamentoCtbGerencial");
    }

    public static CoreService getServiceLancamentoRubricaFolha() {
        return named("mentorcore.service.impl.rh.movimentofolha.ServiceLancamentoRubricaFolha");
    }

    public static CoreService getServiceLeadTimeFornecedor() {
        return named("mentorcore.service.impl.suprimentos.ServiceLeadTimeFornecedor");
    }

    public static CoreService getServiceListagemApuracaoComisRecibo() {
        return named("mentorcore.service.impl.financeiro.ServiceListagemApuracaoComisRecibo");
    }

    public static CoreService getServiceListagemAutorizacaoRetirada() {
        return named("mentorcore.service.impl.transportador.ServiceListagemAutorizacaoRetirada");
    }

    public static CoreService getServiceListagemClientesSemGiro() {
        return named("mentorcore.service.impl.vendas.ServiceListagemClientesSemGiro");
    }

    public static CoreService getServiceListagemConferenciaEstoque() {
        return named("mentorcore.service.impl.estoque.ServiceListagemConferenciaEstoque");
    }

    public static CoreService getServiceListagemCtePorCidade() {
        return named("mentorcore.service.impl.transportador.ServiceListagemCtePorCidade");
    }

    public static CoreService getServiceListagemCtePorFatura() {
        return named("mentorcore.service.impl.transportador.ServiceListagemCtePorFatura");
    }

    public static CoreService getServiceListagemCtePorRepresentante() {
        return named("mentorcore.service.impl.transportador.ServiceListagemCtePorRepresentante");
    }

    public static CoreService getServiceListagemCtePorUf() {
        return named("mentorcore.service.impl.transportador.ServiceListagemCtePorUf");
    }

    public static CoreService getServiceListagemCteRemetenteDestinatario() {
        return named("mentorcore.service.impl.transportador.ServiceListagemCteRemetenteDestinatario");
    }

    public static CoreService getServiceListagemFuncoesEquipamentos() {
        return named("mentorcore.service.impl.rh.relatorios.ServiceListagemFuncoesEquipamentos");
    }

    public static CoreService getServiceListagemLotesProduto() {
        return named("mentorcore.service.impl.estoque.ServiceListagemLotesProduto");
    }

    public static CoreService getServiceListagemOrdemCompraProdutos() {
        return named("mentorcore.service.impl.suprimentos.ServiceListagemOrdemCompraProdutos");
    }

    public static CoreService getServiceListagemPendenciasProjeto() {
        return named("mentorcore.service.impl.gestaoprojetos.ServiceListagemPendenciasProjeto");
    }

    public static CoreService getServiceListagensContabilidadeGerencial() {
        return named("mentorcore.service.impl.contabilidade.ServiceListagensContabilidadeGerencial");
    }

    public static CoreService getServiceListagensEstoque() {
        return named("mentorcore.service.impl.estoque.ServiceListagensEstoque");
    }

    public static CoreService getServiceListagensFaturamento() {
        return named("mentorcore.service.impl.vendas.ServiceListagensFaturamento");
    }

    public static CoreService getServiceListagensFiscal() {
        return named("mentorcore.service.impl.fiscal.ServiceListagensFiscal");
    }

    public static CoreService getServiceListagensPatrimonio() {
        return named("mentorcore.service.impl.patrimonio.ServiceListagensPatrimonio");
    }

    public static CoreService getServiceListagensRH() {
        return named("mentorcore.service.impl.rh.relatorios.ServiceListagensRH");
    }

    public static CoreService getServiceLogExclusaoLote() {
        return named("mentorcore.service.impl.contabilidade.ServiceLogExclusaoLote");
    }

    public static CoreService getServiceManutencaoEventosColaborador() {
        return named("mentorcore.service.impl.rh.evento.ServiceManutencaoEventosColaborador");
    }

    public static CoreService getServiceManutencaoHorarioTrabalho() {
        return named("mentorcore.service.impl.rh.horariotrabalho.ServiceManutencaoHorarioTrabalho");
    }

    public static CoreService getServiceManutencaoRotinasPeriodicas() {
        return named("mentorcore.service.impl.rh.rotinasperiodicas.ServiceManutencaoRotinasPeriodicas");
    }

    public static CoreService getServiceMentorPlus() {
        return named("mentorcore.service.impl.mentorplus.ServiceMentorPlus");
    }

    public static CoreService getServiceMigracaoDados() {
        return named("mentorcore.service.impl.migracao.ServiceMigracaoDados");
    }

    public static CoreService getServiceMovimentoCentroCustoColaborador() {
        return named("mentorcore.service.impl.rh.centrocusto.ServiceMovimentoCentroCustoColaborador");
    }

    /**
     * Uses the same words as getServiceMovimentoCentroCustoColaborador in a different order. These
     * are different strings, so each maps to its own key and its own instance.
     */
    public static CoreService getServiceMovimentoColaboradorCentroCusto() {
        return named("mentorcore.service.impl.rh.centrocusto.ServiceMovimentoColaboradorCentroCusto");
    }

    public static CoreService getServiceMovimentoFolha() {
        return named("mentorcore.service.impl.rh.movimentofolha.ServiceMovimentoFolha");
    }

    public static CoreService getServiceMovimentoPneu() {
        return named("mentorcore.service.impl.manutencequipamentos.ServiceMovimentoPneu");
    }

    public static CoreService getServiceNFSe() {
        // Under the "mentor." prefix, with the class part spelled "ServiceNFSE". Class.forName
        // matches names exactly, including letter case, so only a class spelled this way is
        // loaded, and a placeholder would carry "ServiceNFSE".
        return named("mentor.service.impl.nfse.ServiceNFSE");
    }

    public static CoreService getServiceNecessidadeCompra() {
        return named("mentorcore.service.impl.suprimentos.ServiceNecessidadeCompra");
    }

    public static CoreService getServiceNotaFiscalTerceirosSemXML() {
        return named("mentorcore.service.impl.suprimentos.ServiceNotaFiscalTerceirosSemXML");
    }

    public static CoreService getServiceNotaTerceiros() {
        return named("mentorcore.service.impl.suprimentos.ServiceNotaTerceiros");
    }

    public static CoreService getServiceOrdemServico() {
        return named("mentorcore.service.impl.manutencequipamentos.ServiceOrdemServico");
    }

    public static CoreService getServicePagamentoCupom() {
        return named("mentorcore.service.impl.cupomfiscal.ServicePagamentoCupom");
    }

    /**
     * This package sits directly under rh. The lookup and the fallback name work the same way for
     * any depth, giving "ServicePagamentoDecTerceiroSalario" if absent.
     */
    public static CoreService getServicePagamentoDecTerceiroSalario() {
        return named("mentorcore.service.impl.rh.ServicePagamentoDecTerceiroSalario");
    }

    public static CoreService getServicePagtoTransportadorAgregado() {
        return named("mentorcore.service.impl.pagtotranspagregado.ServicePagtoTransportadorAgregado");
    }

    public static CoreService getServiceParametrizacaoFinanceiraFolha() {
        return named("mentorcore.service.impl.rh.movimentofolha.ServiceParametrizacaoFinanceiraFolha");
    }

    public static CoreService getServiceParcelamentoFgts() {
        return named("mentorcore.service.impl.rh.parcelamentofgts.ServiceParcelamentoFgts");
    }

    /**
     * Concurrent first calls for this key do not create two instances. computeIfAbsent makes other
     * callers on the same key wait for the one creation and then return its result.
     */
    public static CoreService getServicePedido() {
        return named("mentorcore.service.impl.vendas.ServicePedido");
    }

    public static CoreService getServicePedidoComercio() {
        return named("mentorcore.service.impl.vendas.ServicePedidoComercio");
    }

    public static CoreService getServicePeriodoEmissaoNFe() {
        return named("mentorcore.service.impl.suprimentos.ServicePeriodoEmissaoNFe");
    }

    public static CoreService getServicePlanoConta() {
        return named("mentorcore.service.impl.planoconta.ServicePlanoConta");
    }

    public static CoreService getServicePlanoManutencaoAtivo() {
        return named("mentorcore.service.impl.manutencaoativo.ServicePlanoManutencaoAtivo");
    }

    public static CoreService getServicePneu() {
        return named("mentorcore.service.impl.manutencequipamentos.ServicePneu");
    }

    public static CoreService getServicePreVendaCupomFiscal() {
        return named("mentorcore.service.impl.vendas.ServicePreVendaCupomFiscal");
    }

    public static CoreService getServicePreferenciaPesquisa() {
        return named("mentorcore.service.impl.businessintelligence.ServicePreferenciaPesquisa");
    }

    public static CoreService getServicePrevisaoFinanceiraFerias() {
        return named("mentorcore.service.impl.rh.ferias.ServicePrevisaoFinanceiraFerias");
    }

    public static CoreService getServicePrevisaoImpostosNCMNBM() {
        return named("mentorcore.service.impl.tributos.ServicePrevisaoImpostosNCMNBM");
    }

    public static CoreService getServiceProvisaoDecimoTerceiro() {
        return named("mentorcore.service.impl.rh.provisoes.ServiceProvisaoDecimoTerceiro");
    }

    public static CoreService getServiceProvisaoFerias() {
        return named("mentorcore.service.impl.rh.provisoes.ServiceProvisaoFerias");
    }

    public static CoreService getServiceQualificacaoCadastral() {
        return named("mentorcore.service.impl.rh.colaborador.ServiceQualificacaoCadastral");
    }

    public static CoreService getServiceQualificacaoCadastralCEF() {
        return named("mentorcore.service.impl.rh.colaborador.ServiceQualificacaoCadastralCEF");
    }

    public static CoreService getServiceQuitacaoUmTercoFerias() {
        return named("mentorcore.service.impl.rh.ferias.ServiceQuitacaoUmTercoFerias");
    }

    public static CoreService getServiceRecepcaoMercadorias() {
        return named("mentorcore.service.impl.suprimentos.ServiceRecepcaoMercadorias");
    }

    public static CoreService getServiceRecisaoComplementar() {
        return named("mentorcore.service.impl.rh.recisao.ServiceRecisaoComplementar");
    }

    public static CoreService getServiceReintegracao() {
        return named("mentorcore.service.impl.rh.recisao.ServiceReintegracao");
    }

    public static CoreService getServiceRelPessoaContato() {
        return named("mentorcore.service.impl.relpessoacontato.ServiceRelPessoaContato");
    }

    public static CoreService getServiceSaldoEstProprio() {
        return named("mentorcore.service.impl.saldoestoque.ServiceSaldoEstProprio");
    }

    public static CoreService getServiceSaneamentoColaboradorEsocial() {
        return named("mentorcore.service.impl.esocial.colaborador.ServiceSaneamentoColaboradorEsocial");
    }

    public static CoreService getServiceSaneamentoEsocial() {
        return named("mentorcore.service.impl.esocial.saneamento.ServiceSaneamentoEsocial");
    }

    public static CoreService getServiceSefazNFe() {
        return named("mentorcore.service.impl.nfe.ServiceSefazNFe");
    }

    public static CoreService getServiceSeguroCTeCliente() {
        return named("mentorcore.service.impl.transporte.ServiceSeguroCTeCliente");
    }

    public static CoreService getServiceSelector() {
        return named("mentorcore.service.impl.selector.ServiceSelector");
    }

    /**
     * One of the eager instances. It needs no reflection and cannot yield a placeholder.
     */
    public static ServiceSituacaoDocumento getServiceSituacaoDocumento() {
        return serviceSituacaoDocumento;
    }

    public static CoreService getServiceSubstituicaoTitulos() {
        return named("mentorcore.service.impl.financeiro.ServiceSubstituicaoTitulos");
    }

    public static CoreService getServiceSuspensaoFerias() {
        return named("mentorcore.service.impl.rh.ferias.ServiceSuspensaoFerias");
    }

    public static CoreService getServiceTabelaPrecoCupomFiscalProduto() {
        return named("mentorcore.service.impl.vendas.ServiceTabelaPrecoCupomFiscalProduto");
    }

    public static CoreService getServiceTerminoContratoTSV() {
        return named("mentorcore.service.impl.rh.recisao.ServiceTerminoContratoTSV");
    }

    public static CoreService getServiceTitulosFornecedorLiquidados() {
        return named("mentorcore.service.impl.financeiro.ServiceTitulosFornecedorLiquidados");
    }

    public static CoreService getServiceTransfCentroEstoque() {
        return named("mentorcore.service.impl.estoque.ServiceTransfCentroEstoque");
    }

    public static CoreService getServiceTransferenciaColaboradorCentroCusto() {
        return named("mentorcore.service.impl.rh.centrocusto.ServiceTransferenciaColaboradorCentroCusto");
    }

    public static CoreService getServiceUF() {
        return named("mentorcore.service.impl.endereco.ServiceUF");
    }

    public static CoreService getServiceVerbasRescisorias() {
        return named("mentorcore.service.impl.rh.recisao.ServiceVerbasRescisorias");
    }

    /**
     * A present class is instantiated once with its no-argument constructor on the first call to
     * this getter, and that object is kept for all later calls.
     */
    public static CoreService getServiceParametrizacaoCnab() {
        return named("mentorcore.service.impl.cnab.ServiceParametrizacaoCnab");
    }

    /**
     * If this class's static initializer fails, the first call gets an ExceptionInInitializerError
     * and later calls get a NoClassDefFoundError. Both are LinkageErrors, so each is wrapped in
     * IllegalStateException, and since nothing is cached, the failure repeats on every call.
     */
    public static CoreService getServicePlanejamentoVendasProdItens() {
        return named("mentorcore.service.impl.manufatura.ServicePlanejamentoVendasProdItens");
    }
}
