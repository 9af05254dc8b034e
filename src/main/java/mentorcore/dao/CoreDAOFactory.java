/*
 * Hands out the data access object of each entity from one shared factory. Most getters pass an
 * entity's simple name to dao, which resolves the model class through CoreBaseDAO.voClass and asks
 * getDAO; getDAO keeps in daos one anonymous CoreBaseDAO per class. Getters returning a DAO class
 * of their own keep one instance per DAO class in special, and four getters hand on whatever
 * DAOFactory returns. Both maps fill lazily through computeIfAbsent and are never emptied, so
 * repeated or concurrent calls for one key get one object, and getters naming the same entity
 * share it.
 */
package mentorcore.dao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mentor.dao.DAOFactory;
import mentor.dao.impl.DAOConsumoAtivo;
import mentor.dao.impl.DAOFechamentoOrdemServicoCore;
import mentor.dao.impl.DAOParamContabilizacaoFolha;
import mentor.dao.impl.NotaFiscalTerceirosDAO;
import mentorcore.dao.impl.DAOArquivoRetornoCnab;
import mentorcore.dao.impl.DAOBem;
import mentorcore.dao.impl.DAOBoletoTitulo;
import mentorcore.dao.impl.DAOFornecedor;
import mentorcore.dao.impl.DAOGeracaoReciboRPA;
import mentorcore.dao.impl.DAOGrupoApuracaoLocacao;
import mentorcore.dao.impl.DAOGrupoCompensacaoTerceiros;
import mentorcore.dao.impl.DAOPedido;
import mentorcore.dao.impl.DAOPeriodoProducao;
import mentorcore.dao.impl.DAOPessoa;
import mentorcore.dao.impl.DAOPlanoConta;
import mentorcore.dao.impl.DAORemetenteDestinatarioFrete;
import mentorcore.dao.impl.DAORepresentante;
import mentorcore.dao.impl.DAOSaldoConta;
import mentorcore.dao.impl.DAOSaldoEstProprio;
import mentorcore.dao.impl.DAOTabelaCalculoFrete;
import mentorcore.dao.impl.DAOTipoMedidaCargaCte;
import mentorcore.dao.impl.DAOTransportador;
import mentorcore.dao.impl.DAOUnidadeFatTransporte;

/**
 * Hands out the DAO of each entity; one instance per entity class.
 */
public class CoreDAOFactory {

    /**
     * Built once when the class is initialized, so every getInstance caller, on any thread, shares
     * this factory and the DAO caches held in its two maps.
     */
    private static final CoreDAOFactory instance = new CoreDAOFactory();

    /**
     * Keyed by entity class; it holds only the generic DAOs made in getDAO, never the DAO classes
     * kept in special, and no entry is ever removed, so it grows to the number of distinct classes
     * asked for.
     */
    private final Map<Class, CoreBaseDAO> daos = new ConcurrentHashMap<>();

    /**
     * DAOs with their own queries, by DAO class.
     */
    private final Map<Class, CoreBaseDAO> special = new ConcurrentHashMap<>();

    public static CoreDAOFactory getInstance() {
        return instance;
    }

    /**
     * The DAO of any entity class.
     */
    public CoreBaseDAO getDAO(Class voClass) {
        // On a ConcurrentHashMap the creation function runs at most once per key, so two threads
        // asking for the same class at once both receive the single DAO it made. Example:
        // getDAO(Empresa.class) followed by getDAOEmpresa() returns one object. Reusing a DAO
        // across sessions works because CoreBaseDAO reads its session from CoreBdUtil on each
        // operation and stores none.
        return daos.computeIfAbsent(voClass, c -> new CoreBaseDAO() {
            @Override
            public Class getVOClass() {
                // The captured c is the map key, so every query the inherited CoreBaseDAO methods
                // build, such as findAll ordered by identificador or findByPrimaryKey, runs
                // against exactly the class asked for. A filter on a path a.b is joined once as
                // alias al0_ and tested as al0_.b.
                return c;
            }
        });
    }

    /**
     * The DAO of the entity of that simple name (its class is looked up when first asked for).
     */
    private CoreBaseDAO dao(String entityName) {
        // Class.forName runs on every call, before the cache is consulted, so the cache only saves
        // creating the DAO. A name with no class in com.touchcomp.basementor.model.vo throws
        // IllegalStateException each time and leaves daos unchanged. Example: dao("Cidade") loads
        // com.touchcomp.basementor.model.vo.Cidade.
        return getDAO(CoreBaseDAO.voClass(entityName));
    }

    public CoreBaseDAO getDAOEmpresa() {
        // The six getters that pass a class literal fail at compile time if their class goes away,
        // where the name-based getters below fail only when called.
        return getDAO(Empresa.class);
    }

    public CoreBaseDAO getDAONodo() {
        return getDAO(Nodo.class);
    }

    public CoreBaseDAO getDAONodoGrupo() {
        return getDAO(NodoGrupo.class);
    }

    public CoreBaseDAO getDAOSerialSistema() {
        return getDAO(SerialSistema.class);
    }

    public CoreBaseDAO getDAOTipoCaracteristicaProduto() {
        return getDAO(TipoCaracteristicaProduto.class);
    }

    public CoreBaseDAO getDAOUsuario() {
        return getDAO(Usuario.class);
    }

    public CoreBaseDAO getDAOAdicionaisContratoLocacao() {
        // From here most getters follow one pattern: the string must match a model class's simple
        // name exactly, including case, because voClass appends it to the package name unchanged.
        return dao("AdicionaisContratoLocacao");
    }

    public CoreBaseDAO getDAOAdvertenciaColaborador() {
        return dao("AdvertenciaColaborador");
    }

    public CoreBaseDAO getDAOAfastamentoColaborador() {
        return dao("AfastamentoColaborador");
    }

    public CoreBaseDAO getDAOAgenciaValores() {
        return dao("AgenciaValores");
    }

    public CoreBaseDAO getDAOAgrupamentoCentroCusto() {
        return dao("AgrupamentoCentroCusto");
    }

    public CoreBaseDAO getDAOAidf() {
        return dao("Aidf");
    }

    /**
     * The lookup uses only the string, and the string spells the entity differently from the
     * getter's name, so renaming the getter leaves the loaded class untouched, and a search by the
     * getter's spelling will not find the entity.
     */
    public CoreBaseDAO getDAOAjusteContribuicaoPrevidenciariaPisCofins() {
        return dao("AjusteContribuicaoPrevidenciaPisCofins");
    }

    public CoreBaseDAO getDAOAliquotaSt() {
        return dao("AliquotaSt");
    }

    public CoreBaseDAO getDAOAnaliseCustoProd() {
        return dao("AnaliseCustoProd");
    }

    public CoreBaseDAO getDAOAnalisePrVendaProdTab() {
        return dao("AnalisePrVendaProdTab");
    }

    /**
     * Each Apuracao getter in this run resolves its own class and keeps its own entry in daos, so
     * asking for one never loads the others.
     */
    public CoreBaseDAO getDAOApuracaoCofinsM600() {
        return dao("ApuracaoCofinsM600");
    }

    public CoreBaseDAO getDAOApuracaoCofinsM800() {
        return dao("ApuracaoCofinsM800");
    }

    public CoreBaseDAO getDAOApuracaoComissaoCupomFiscal() {
        return dao("ApuracaoComissaoCupomFiscal");
    }

    /**
     * The getter shortens the entity's name; the full simple name in the string is what voClass
     * loads, so changing the getter's name does not change the DAO it returns.
     */
    public CoreBaseDAO getDAOApuracaoComissaoRep() {
        return dao("ApuracaoComissaoRepresentante");
    }

    public CoreBaseDAO getDAOApuracaoCustoProvisao() {
        return dao("ApuracaoCustoProvisao");
    }

    public CoreBaseDAO getDAOApuracaoFolhaCompPosterior() {
        return dao("ApuracaoFolhaCompPosterior");
    }

    public CoreBaseDAO getDAOApuracaoIRPJPresumido() {
        return dao("ApuracaoIRPJPresumido");
    }

    public CoreBaseDAO getDAOApuracaoIRPJReal() {
        return dao("ApuracaoIRPJReal");
    }

    public CoreBaseDAO getDAOApuracaoLocacaoContrato() {
        return dao("ApuracaoLocacaoContrato");
    }

    public CoreBaseDAO getDAOApuracaoPisM105() {
        return dao("ApuracaoPisM105");
    }

    public CoreBaseDAO getDAOApuracaoPisM210() {
        return dao("ApuracaoPisM210");
    }

    public CoreBaseDAO getDAOApuracaoPisM350() {
        return dao("ApuracaoPisM350");
    }

    public CoreBaseDAO getDAOApuracaoPisM400() {
        return dao("ApuracaoPisM400");
    }

    public CoreBaseDAO getDAOApuracaoPontoFolhaPagamento() {
        return dao("ApuracaoPontoFolhaPagamento");
    }

    public CoreBaseDAO getDAOApuracaoReinf() {
        return dao("ApuracaoReinf");
    }

    public CoreBaseDAO getDAOArquivamentoDoc() {
        return dao("ArquivamentoDoc");
    }

    public CoreBaseDAO getDAOArquivamentoDocItens() {
        return dao("ArquivamentoDocItens");
    }

    public CoreBaseDAO getDAOArquivoNIS() {
        return dao("ArquivoNIS");
    }

    public CoreBaseDAO getDAOArquivoRais() {
        return dao("ArquivoRais");
    }

    /**
     * The cast holds because the key and the constructed class are the same type; pairing a key
     * with another DAO's constructor would raise ClassCastException here. Being in special, this
     * object is not the one getDAO would make for the entity it serves.
     */
    public DAOArquivoRetornoCnab getDAOArquivoRetornoCnab() {
        return (DAOArquivoRetornoCnab) special.computeIfAbsent(DAOArquivoRetornoCnab.class, c -> new DAOArquivoRetornoCnab());
    }

    public CoreBaseDAO getDAOArquivoSerasa() {
        return dao("ArquivoSerasa");
    }

    public CoreBaseDAO getDAOAtivoTipoPontoControle() {
        return dao("AtivoTipoPontoControle");
    }

    public CoreBaseDAO getDAOAtualizacaoValoresVT() {
        return dao("AtualizacaoValoresVT");
    }

    public CoreBaseDAO getDAOAvaliadorExpTabExp() {
        return dao("AvaliadorExpTabExp");
    }

    public CoreBaseDAO getDAOAvaliadorExpressoes() {
        return dao("AvaliadorExpressoes");
    }

    /**
     * Only the string is passed to voClass, so a model class must exist under that exact spelling;
     * the getter's own spelling plays no part in the lookup.
     */
    public CoreBaseDAO getDAOBaixaChequeteTerceiros() {
        return dao("BaixaChequeTerceiros");
    }

    /**
     * The entity's simple name is abbreviated here; a class named after the getter's longer
     * spelling would not be found by this call.
     */
    public CoreBaseDAO getDAOBaixaMateriaisPedidoComercio() {
        return dao("BaixaMateriaisPedCom");
    }

    public CoreBaseDAO getDAOBandeiraCartaoNFe() {
        return dao("BandeiraCartaoNFe");
    }

    public CoreBaseDAO getDAOBandeiraTEF() {
        return dao("BandeiraTEF");
    }

    /**
     * Stored in special, so DAOBem is a CoreBaseDAO subclass, and it is built with its no-argument
     * constructor on the first call only.
     */
    public DAOBem getDAOBem() {
        return (DAOBem) special.computeIfAbsent(DAOBem.class, c -> new DAOBem());
    }

    public CoreBaseDAO getDAOBemTipoDepreciacao() {
        return dao("BemTipoDepreciacao");
    }

    /**
     * Getter and entity differ in spelling; if the model class is renamed, only this string has to
     * follow, or each call throws IllegalStateException.
     */
    public CoreBaseDAO getDAOBeneficioPensaoAlimenticia() {
        return dao("BeneficiarioPensaoAlimenticia");
    }

    public CoreBaseDAO getDAOBicoBombaCombustivel() {
        return dao("BicoBombaCombustivel");
    }

    /**
     * A second call returns the instance made by the first. If the constructor throws,
     * computeIfAbsent records nothing, so the next call tries again.
     */
    public DAOBoletoTitulo getDAOBoletoTitulo() {
        return (DAOBoletoTitulo) special.computeIfAbsent(DAOBoletoTitulo.class, c -> new DAOBoletoTitulo());
    }

    public CoreBaseDAO getDAOBorderoChequesTerceiros() {
        return dao("BorderoChequesTerceiros");
    }

    public CoreBaseDAO getDAOBorderoTitulos() {
        return dao("BorderoTitulos");
    }

    public CoreBaseDAO getDAOBuscaCurriculo() {
        return dao("BuscaCurriculo");
    }

    public CoreBaseDAO getDAOBusinessIntelligence() {
        return dao("BusinessIntelligence");
    }

    public CoreBaseDAO getDAOCNAE() {
        return dao("CNAE");
    }

    public CoreBaseDAO getDAOCadastroArmario() {
        return dao("CadastroArmario");
    }

    public CoreBaseDAO getDAOCadastroBeneficioRefeicaoCesta() {
        return dao("CadastroBeneficioRefeicaoCesta");
    }

    public CoreBaseDAO getDAOCadastroConvencaoColetiva() {
        return dao("CadastroConvencaoColetiva");
    }

    /**
     * The string's first word is plural where the getter's is singular; the lookup follows the
     * string exactly.
     */
    public CoreBaseDAO getDAOCadastroEstabilidadeColaboradores() {
        return dao("CadastroEstabilidadesColaboradores");
    }

    public CoreBaseDAO getDAOCadastroExameColaborador() {
        return dao("CadastroExameColaborador");
    }

    public CoreBaseDAO getDAOCadastroLinhaLeite() {
        return dao("CadastroLinhaLeite");
    }

    public CoreBaseDAO getDAOCadastroLinhaTransporte() {
        return dao("CadastroLinhaTransporte");
    }

    public CoreBaseDAO getDAOCadastroMultiplosVinculos() {
        return dao("CadastroMultiplosVinculos");
    }

    public CoreBaseDAO getDAOCadastroNacionalObra() {
        return dao("CadastroNacionalObra");
    }

    public CoreBaseDAO getDAOCadastroPlanoSaude() {
        return dao("CadastroPlanoSaude");
    }

    public CoreBaseDAO getDAOCadastroProcessoFgts() {
        return dao("CadastroProcessoFgts");
    }

    public CoreBaseDAO getDAOCaixaFiscal() {
        return dao("CaixaFiscal");
    }

    public CoreBaseDAO getDAOCalculoComplementoSalario() {
        return dao("CalculoComplementoSalario");
    }

    public CoreBaseDAO getDAOCampanhaVendas() {
        return dao("CampanhaVendas");
    }

    public CoreBaseDAO getDAOCancAntecTitulos() {
        return dao("CancAntecTitulos");
    }

    public CoreBaseDAO getDAOCaracteristicaFuncao() {
        return dao("CaracteristicaFuncao");
    }

    public CoreBaseDAO getDAOCarteiraCobranca() {
        return dao("CarteiraCobranca");
    }

    public CoreBaseDAO getDAOCartoesConsumo() {
        return dao("CartoesConsumo");
    }

    public CoreBaseDAO getDAOCategoriaPessoa() {
        return dao("CategoriaPessoa");
    }

    /**
     * Class.forName is case-sensitive, so the string's casing, not the getter's, must match the
     * model class.
     */
    public CoreBaseDAO getDAOCategoriaSEFIP() {
        return dao("CategoriaSefip");
    }

    public CoreBaseDAO getDAOCentroCusto() {
        return dao("CentroCusto");
    }

    public CoreBaseDAO getDAOCentroEstoque() {
        return dao("CentroEstoque");
    }

    public CoreBaseDAO getDAOCentroResultadoContFin() {
        return dao("CentroResultadoContFin");
    }

    public CoreBaseDAO getDAOCest() {
        return dao("Cest");
    }

    public CoreBaseDAO getDAOCfop() {
        return dao("Cfop");
    }

    public CoreBaseDAO getDAOCheckInOutVisita() {
        return dao("CheckInOutVisita");
    }

    public CoreBaseDAO getDAOCheckList() {
        return dao("CheckList");
    }

    public CoreBaseDAO getDAOCheckListOpcao() {
        return dao("CheckListOpcao");
    }

    public CoreBaseDAO getDAOChequeTerceiros() {
        return dao("ChequeTerceiros");
    }

    /**
     * findByCriteriaUniqueResult on this DAO limits the query to one row, so several matches yield
     * one of them, not an error, and with no ordering set which one is not fixed.
     */
    public CoreBaseDAO getDAOCidade() {
        return dao("Cidade");
    }

    /**
     * Classificacao getters in this run each load their class on demand; none is loaded until its
     * getter is first called.
     */
    public CoreBaseDAO getDAOClassificacaoAnaliseEstoque() {
        return dao("ClassificacaoAnaliseEstoque");
    }

    public CoreBaseDAO getDAOClassificacaoAtestado() {
        return dao("ClassificacaoAtestado");
    }

    public CoreBaseDAO getDAOClassificacaoCentroCusto() {
        return dao("ClassificacaoCentroCusto");
    }

    public CoreBaseDAO getDAOClassificacaoColaborador() {
        return dao("ClassificacaoColaborador");
    }

    public CoreBaseDAO getDAOClassificacaoEvtOsPCP() {
        return dao("ClassificacaoEvtOsPCP");
    }

    public CoreBaseDAO getDAOClassificacaoFornecedor() {
        return dao("ClassificacaoFornecedor");
    }

    public CoreBaseDAO getDAOClassificacaoIndustria() {
        return dao("ClassificacaoIndustria");
    }

    public CoreBaseDAO getDAOClassificacaoMarketing() {
        return dao("ClassificacaoMarketing");
    }

    public CoreBaseDAO getDAOClassificacaoNecessidadeCompra() {
        return dao("ClassificacaoNecessidadeCompra");
    }

    public CoreBaseDAO getDAOClassificacaoOrdemCompra() {
        return dao("ClassificacaoOrdemCompra");
    }

    public CoreBaseDAO getDAOClassificacaoRepresentantes() {
        return dao("ClassificacaoRepresentantes");
    }

    public CoreBaseDAO getDAOClassificacaoRotinaPeriodica() {
        return dao("ClassificacaoRotinaPeriodica");
    }

    /**
     * findByPrimaryKey on this DAO returns null for a null id without querying; any other id goes
     * to Session.get for this entity class.
     */
    public CoreBaseDAO getDAOCliente() {
        return dao("Cliente");
    }

    public CoreBaseDAO getDAOClienteFinancContSistemas() {
        return dao("ClienteFinancContSistemas");
    }

    public CoreBaseDAO getDAOClienteFinanceiroSocioAutorizado() {
        return dao("ClienteFinanceiroSocioAutorizado");
    }

    public CoreBaseDAO getDAOCodigoBarrasEmbProducao() {
        return dao("CodigoBarrasEmbProducao");
    }

    public CoreBaseDAO getDAOCodigoContribuicaoSocialPisCofins() {
        return dao("CodigoContribuicaoSocialPisCofins");
    }

    public CoreBaseDAO getDAOCodigoRecolhimentoGps() {
        return dao("CodigoRecolhimentoGps");
    }

    /**
     * Saving through this DAO returns either the argument or, when another copy of the same record
     * is already in the session, the merged session copy, so callers must keep the returned
     * object.
     */
    public CoreBaseDAO getDAOColaborador() {
        return dao("Colaborador");
    }

    public CoreBaseDAO getDAOColaboradorDadosFerias() {
        return dao("ColaboradorDadosFerias");
    }

    public CoreBaseDAO getDAOColaboradorSalario() {
        return dao("ColaboradorSalario");
    }

    public CoreBaseDAO getDAOComponenteFrete() {
        return dao("ComponenteFrete");
    }

    /**
     * The string is what names the entity, and it differs from the getter's spelling in its second
     * word; code that builds the name from the getter would not reach this class.
     */
    public CoreBaseDAO getDAOComunicacaoAcidenteTrabalho() {
        return dao("ComunicaoAcidenteTrabalho");
    }

    public CoreBaseDAO getDAOCondicaoUsoEvtCTe() {
        return dao("CondicaoUsoEvtCTe");
    }

    public CoreBaseDAO getDAOCondicoesPagamento() {
        return dao("CondicoesPagamento");
    }

    public CoreBaseDAO getDAOConfModeloFichaTecnicaProduto() {
        return dao("ConfModeloFichaTecnicaProduto");
    }

    public CoreBaseDAO getDAOConfPlanilhaExcelCotCompra() {
        return dao("ConfPlanilhaExcelCotCompra");
    }

    public CoreBaseDAO getDAOConfPlanilhaExcelEventos() {
        return dao("ConfPlanilhaExcelEventos");
    }

    public CoreBaseDAO getDAOConferenciaNFTerceiros() {
        return dao("ConferenciaNFTerceiros");
    }

    public CoreBaseDAO getDAOConferenciaPedido() {
        return dao("ConferenciaPedido");
    }

    public CoreBaseDAO getDAOConfiGerarLoteAutoProd() {
        return dao("ConfiGerarLoteAutoProd");
    }

    public CoreBaseDAO getDAOConfigArquivosFiscais() {
        return dao("ConfigArquivosFiscais");
    }

    public CoreBaseDAO getDAOConfigServicosTerceiros() {
        return dao("ConfigServicosTerceiros");
    }

    public CoreBaseDAO getDAOConfigValPedidos() {
        return dao("ConfigValPedidos");
    }

    public CoreBaseDAO getDAOConfiguracaoLiberacaoOrdemCompra() {
        return dao("ConfiguracaoLiberacaoOrdemCompra");
    }

    public CoreBaseDAO getDAOConfiguracoesEventosHomolognet() {
        return dao("ConfiguracoesEventosHomolognet");
    }

    public CoreBaseDAO getDAOConjuntoTransportador() {
        return dao("ConjuntoTransportador");
    }

    public CoreBaseDAO getDAOConsultaNFeDest() {
        return dao("ConsultaNFeDest");
    }

    public CoreBaseDAO getDAOConsultaNFeDestNFeAut() {
        return dao("ConsultaNFeDestNFeAut");
    }

    /**
     * Kept in neither map here; DAOFactory alone decides whether repeated calls share one object.
     */
    public DAOConsumoAtivo getDAOConsumoAtivo() {
        return DAOFactory.getInstance().getDAOConsumoAtivo();
    }

    public CoreBaseDAO getDAOContaValores() {
        return dao("ContaValores");
    }

    public CoreBaseDAO getDAOContasPisCofinsSpedCont() {
        return dao("ContasPisCofinsSpedCont");
    }

    public CoreBaseDAO getDAOContratoLocacaoBem() {
        return dao("ContratoLocacaoBem");
    }

    public CoreBaseDAO getDAOControleArmarioColaborador() {
        return dao("ControleArmarioColaborador");
    }

    public CoreBaseDAO getDAOControleBancoHorasFolha() {
        return dao("ControleBancoHorasFolha");
    }

    public CoreBaseDAO getDAOControleCompraTicket() {
        return dao("ControleCompraTicket");
    }

    public CoreBaseDAO getDAOControleDeslocamentoVeicular() {
        return dao("ControleDeslocamentoVeicular");
    }

    public CoreBaseDAO getDAOControleEntrega() {
        return dao("ControleEntrega");
    }

    public CoreBaseDAO getDAOControleEntregaEquipamento() {
        return dao("ControleEntregaEquipamento");
    }

    public CoreBaseDAO getDAOControleEntregaNotaPropria() {
        return dao("ControleEntregaNotaPropria");
    }

    /**
     * Singular in the getter, plural in the string; voClass goes by the plural form.
     */
    public CoreBaseDAO getDAOControleExamesPeriodico() {
        return dao("ControleExamesPeriodicos");
    }

    public CoreBaseDAO getDAOControleParcelamentoFgts() {
        return dao("ControleParcelamentoFgts");
    }

    public CoreBaseDAO getDAOConvenioPlanoSaude() {
        return dao("ConvenioPlanoSaude");
    }

    public CoreBaseDAO getDAOConversorExpressoesDinamico() {
        return dao("ConversorExpressoesDinamico");
    }

    public CoreBaseDAO getDAOCooperado() {
        return dao("Cooperado");
    }

    public CoreBaseDAO getDAOCotacaoCompra() {
        return dao("CotacaoCompra");
    }

    public CoreBaseDAO getDAOCotacaoMoeda() {
        return dao("CotacaoMoeda");
    }

    /**
     * findByCriteria on this DAO with option 10 and the value abc matches abc anywhere in the
     * property, case-insensitively, since getExpression checks that option before the
     * EnumConstantsCriteria lookup.
     */
    public CoreBaseDAO getDAOCte() {
        return dao("Cte");
    }

    public CoreBaseDAO getDAODadosFiscaisUF() {
        return dao("DadosFiscaisUF");
    }

    public CoreBaseDAO getDAODapiRegimeRecolhimento() {
        return dao("DapiRegimeRecolhimento");
    }

    public CoreBaseDAO getDAODeParaFornecedor() {
        return dao("DeParaFornecedor");
    }

    public CoreBaseDAO getDAODepartamentoColaborador() {
        return dao("DepartamentoColaborador");
    }

    public CoreBaseDAO getDAODependentePlanoSaude() {
        return dao("DependentePlanoSaude");
    }

    /**
     * The string's spelling of the last word differs from the getter's; only the string reaches
     * Class.forName.
     */
    public CoreBaseDAO getDAODescricaoAtividadesColaboradoes() {
        return dao("DescricaoAtividadesColaboradores");
    }

    public CoreBaseDAO getDAODevolucaoVendas() {
        return dao("DevolucaoVendas");
    }

    public CoreBaseDAO getDAODiaRevisao() {
        return dao("DiaRevisao");
    }

    public CoreBaseDAO getDAODocRelFieldsType() {
        return dao("DocRelFieldsType");
    }

    public CoreBaseDAO getDAODocRelGroupFieldsType() {
        return dao("DocRelGroupFieldsType");
    }

    /**
     * lock on this DAO attaches a record read in another session to the current one, with the lock
     * mode given, and does not read it again.
     */
    public CoreBaseDAO getDAODocRelatorios() {
        return dao("DocRelatorios");
    }

    public CoreBaseDAO getDAOEmbalagemProduto() {
        return dao("EmbalagemProduto");
    }

    public CoreBaseDAO getDAOEquipamento() {
        return dao("Equipamento");
    }

    public CoreBaseDAO getDAOErroAverbacaoCte() {
        return dao("ErroAverbacaoCte");
    }

    /**
     * Each Esoc getter in this run resolves its own class; a missing one fails only when that
     * getter is called, not when the factory starts.
     */
    public CoreBaseDAO getDAOEsocAgenteCausadorCAT() {
        return dao("EsocAgenteCausadorCAT");
    }

    public CoreBaseDAO getDAOEsocAgenteCausadorSitGeradoraCAT() {
        return dao("EsocAgenteCausadorSitGeradoraCAT");
    }

    public CoreBaseDAO getDAOEsocAtividadesPerigosasInsalubresEspeciais() {
        return dao("EsocAtividadesPerigosasInsalubresEspeciais");
    }

    public CoreBaseDAO getDAOEsocCadastroMedicoResponsavel() {
        return dao("EsocCadastroMedicoResponsavel");
    }

    public CoreBaseDAO getDAOEsocCadastroReintegracao2298() {
        return dao("EsocCadastroReintegracao2298");
    }

    public CoreBaseDAO getDAOEsocCategoriaTrabalhador() {
        return dao("EsocCategoriaTrabalhador");
    }

    public CoreBaseDAO getDAOEsocCondAmbTrabAtivid() {
        return dao("EsocCondAmbTrabAtivid");
    }

    public CoreBaseDAO getDAOEsocContSindical() {
        return dao("EsocContSindical");
    }

    public CoreBaseDAO getDAOEsocDoseUnidadeMedida() {
        return dao("EsocDoseUnidadeMedida");
    }

    public CoreBaseDAO getDAOEsocExtensaoDecisaoRubrica() {
        return dao("EsocExtensaoDecisaoRubrica");
    }

    public CoreBaseDAO getDAOEsocFatoresRiscosMeioAmbTrab() {
        return dao("EsocFatoresRiscosMeioAmbTrab");
    }

    public CoreBaseDAO getDAOEsocIndicativoContPrevidenciario() {
        return dao("EsocIndicativoContPrevidenciario");
    }

    public CoreBaseDAO getDAOEsocLocalAcidente() {
        return dao("EsocLocalAcidente");
    }

    public CoreBaseDAO getDAOEsocMotivoDesligamentoTSV() {
        return dao("EsocMotivoDesligamentoTSV");
    }

    public CoreBaseDAO getDAOEsocOrgaoClasse() {
        return dao("EsocOrgaoClasse");
    }

    public CoreBaseDAO getDAOEsocParteAtingidaCAT() {
        return dao("EsocParteAtingidaCAT");
    }

    public CoreBaseDAO getDAOEsocPreEvento() {
        return dao("EsocPreEvento");
    }

    public CoreBaseDAO getDAOEsocProcedimentosDiagnosticos() {
        return dao("EsocProcedimentosDiagnosticos");
    }

    public CoreBaseDAO getDAOEsocRegimeJornadaTrab() {
        return dao("EsocRegimeJornadaTrab");
    }

    public CoreBaseDAO getDAOEsocRespTreinamento() {
        return dao("EsocRespTreinamento");
    }

    public CoreBaseDAO getDAOEsocSituacaoGeradoraAcidente() {
        return dao("EsocSituacaoGeradoraAcidente");
    }

    public CoreBaseDAO getDAOEsocTabelaProcessoOrigem() {
        return dao("EsocTabelaProcessoOrigem");
    }

    public CoreBaseDAO getDAOEsocTipoAcidenteTrabalho() {
        return dao("EsocTipoAcidenteTrabalho");
    }

    public CoreBaseDAO getDAOEsocTipoAcordoConvencao() {
        return dao("EsocTipoAcordoConvencao");
    }

    public CoreBaseDAO getDAOEsocTipoAvaliacaoFatorRisco() {
        return dao("EsocTipoAvaliacaoFatorRisco");
    }

    public CoreBaseDAO getDAOEsocTipoDependente() {
        return dao("EsocTipoDependente");
    }

    public CoreBaseDAO getDAOEsocTipoReintegracao() {
        return dao("EsocTipoReintegracao");
    }

    public CoreBaseDAO getDAOEsocTreinamentosCapacitacoes() {
        return dao("EsocTreinamentosCapacitacoes");
    }

    public CoreBaseDAO getDAOEsocTreinamentosCapacitacoesColaboradores() {
        return dao("EsocTreinamentosCapacitacoesColaboradores");
    }

    public CoreBaseDAO getDAOEspecie() {
        return dao("Especie");
    }

    public CoreBaseDAO getDAOEtiqItemProdutoEmbalagem() {
        return dao("EtiqItemProdutoEmbalagem");
    }

    /**
     * findAll on this DAO sorts ascending by identificador, so the entity needs a property of that
     * name; other orderings go through findAll(String).
     */
    public CoreBaseDAO getDAOEvento() {
        return dao("Evento");
    }

    public CoreBaseDAO getDAOEventoCTe() {
        return dao("EventoCTe");
    }

    public CoreBaseDAO getDAOEventoCooperado() {
        return dao("EventoCooperado");
    }

    public CoreBaseDAO getDAOEventoOSProdLinMult() {
        return dao("EventoOSProdLinMult");
    }

    public CoreBaseDAO getDAOEvtCTeCancelamento() {
        return dao("EvtCTeCancelamento");
    }

    public CoreBaseDAO getDAOEvtCTeCartaCorrecao() {
        return dao("EvtCTeCartaCorrecao");
    }

    public CoreBaseDAO getDAOExamePeriodo() {
        return dao("ExamePeriodo");
    }

    public CoreBaseDAO getDAOExclusaoLancamentoFolha() {
        return dao("ExclusaoLancamentoFolha");
    }

    public CoreBaseDAO getDAOExportacaoArquivoConveniosFolha() {
        return dao("ExportacaoArquivoConveniosFolha");
    }

    public CoreBaseDAO getDAOFabricante() {
        return dao("Fabricante");
    }

    public CoreBaseDAO getDAOFaseComercial() {
        return dao("FaseComercial");
    }

    /**
     * findByFilters on this DAO also sorts by identificador, after adding each filter or filter
     * group as a restriction; a null filter list returns every record.
     */
    public CoreBaseDAO getDAOFechamentoBeneficioVA() {
        return dao("FechamentoBeneficioVA");
    }

    public CoreBaseDAO getDAOFechamentoBeneficioVT() {
        return dao("FechamentoBeneficioVT");
    }

    public CoreBaseDAO getDAOFechamentoColaboradorVT() {
        return dao("FechamentoColaboradorVT");
    }

    /**
     * Kept in neither map here; the object comes from DAOFactory, which alone decides whether it
     * is shared.
     */
    public DAOFechamentoOrdemServicoCore getDAOFechamentoOrdemServicoCore() {
        return DAOFactory.getInstance().getDAOFechamentoOrdemServicoCore();
    }

    public CoreBaseDAO getDAOFechamentoPlanoSaude() {
        return dao("FechamentoPlanoSaude");
    }

    public CoreBaseDAO getDAOFechamentoPontoFolha() {
        return dao("FechamentoPontoFolha");
    }

    public CoreBaseDAO getDAOFechamentoVAColaborador() {
        return dao("FechamentoVAColaborador");
    }

    public CoreBaseDAO getDAOFeriasColaborador() {
        return dao("FeriasColaborador");
    }

    public CoreBaseDAO getDAOFichaTecnicaLoteFabricacao() {
        return dao("FichaTecnicaLoteFabricacao");
    }

    public CoreBaseDAO getDAOFinalidadeTransferenciaCnab() {
        return dao("FinalidadeTransferenciaCnab");
    }

    public CoreBaseDAO getDAOFolhaComplementarPeriodo() {
        return dao("FolhaComplementarPeriodo");
    }

    public CoreBaseDAO getDAOFormaPagamento() {
        return dao("FormaPagamento");
    }

    public CoreBaseDAO getDAOFormasPagCupomFiscal() {
        return dao("FormasPagCupomFiscal");
    }

    /**
     * Held in special under its own DAO class, so getDAO for its entity class would return a
     * different, generic object.
     */
    public DAOFornecedor getDAOFornecedor() {
        return (DAOFornecedor) special.computeIfAbsent(DAOFornecedor.class, c -> new DAOFornecedor());
    }

    public CoreBaseDAO getDAOFornecedoraImportacaoValeTransporte() {
        return dao("FornecedoraImportacaoValeTransporte");
    }

    public CoreBaseDAO getDAOFornecedoraTicketAlimentacao() {
        return dao("FornecedoraTicketAlimentacao");
    }

    public CoreBaseDAO getDAOFuncao() {
        return dao("Funcao");
    }

    public CoreBaseDAO getDAOFuncaoAssinanteSped() {
        return dao("FuncaoAssinanteSped");
    }

    public CoreBaseDAO getDAOFusoHorario() {
        return dao("FusoHorario");
    }

    public CoreBaseDAO getDAOGeracaoArquivoGps() {
        return dao("GeracaoArquivoGps");
    }

    public CoreBaseDAO getDAOGeracaoArquivoVA() {
        return dao("GeracaoArquivoVA");
    }

    public CoreBaseDAO getDAOGeracaoArquivoVT() {
        return dao("GeracaoArquivoVT");
    }

    public CoreBaseDAO getDAOGeracaoBoletoEnvioMassa() {
        return dao("GeracaoBoletoEnvioMassa");
    }

    public CoreBaseDAO getDAOGeracaoContaPessoa() {
        return dao("GeracaoContaPessoa");
    }

    public CoreBaseDAO getDAOGeracaoDapi() {
        return dao("GeracaoDapi");
    }

    public CoreBaseDAO getDAOGeracaoOutrosTitulosFolha() {
        return dao("GeracaoOutrosTitulosFolha");
    }

    /**
     * Same pattern as the other special DAOs: built once with new, then returned from special on
     * every later call.
     */
    public DAOGeracaoReciboRPA getDAOGeracaoReciboRPA() {
        return (DAOGeracaoReciboRPA) special.computeIfAbsent(DAOGeracaoReciboRPA.class, c -> new DAOGeracaoReciboRPA());
    }

    public CoreBaseDAO getDAOGeracaoTitulos() {
        return dao("GeracaoTitulos");
    }

    public CoreBaseDAO getDAOGerenciadoraTransporte() {
        return dao("GerenciadoraTransporte");
    }

    public CoreBaseDAO getDAOGestaoEmprestimo() {
        return dao("GestaoEmprestimo");
    }

    public CoreBaseDAO getDAOGradeCor() {
        return dao("GradeCor");
    }

    public CoreBaseDAO getDAOGradeFormulaProduto() {
        return dao("GradeFormulaProduto");
    }

    public CoreBaseDAO getDAOGrupo() {
        return dao("Grupo");
    }

    /**
     * The cast is only as sound as the pairing of key and constructor; both name the same class.
     */
    public DAOGrupoApuracaoLocacao getDAOGrupoApuracaoLocacao() {
        return (DAOGrupoApuracaoLocacao) special.computeIfAbsent(DAOGrupoApuracaoLocacao.class, c -> new DAOGrupoApuracaoLocacao());
    }

    public CoreBaseDAO getDAOGrupoApuracaoVlrContSistemas() {
        return dao("GrupoApuracaoVlrContSistemas");
    }

    /**
     * Grupo...Rel getters in this run each get their own generic DAO; none shares an entry,
     * because each string names a different class.
     */
    public CoreBaseDAO getDAOGrupoCFOPRel() {
        return dao("GrupoCFOPRel");
    }

    public CoreBaseDAO getDAOGrupoCaractFormulacao() {
        return dao("GrupoCaractFormulacao");
    }

    public CoreBaseDAO getDAOGrupoCarteiraCobrRel() {
        return dao("GrupoCarteiraCobrRel");
    }

    public CoreBaseDAO getDAOGrupoCentroCustoRel() {
        return dao("GrupoCentroCustoRel");
    }

    public CoreBaseDAO getDAOGrupoCentroEstoqueRel() {
        return dao("GrupoCentroEstoqueRel");
    }

    public CoreBaseDAO getDAOGrupoCidades() {
        return dao("GrupoCidades");
    }

    public CoreBaseDAO getDAOGrupoClassClientesRel() {
        return dao("GrupoClassClientesRel");
    }

    public CoreBaseDAO getDAOGrupoClassificacaoProdutosRel() {
        return dao("GrupoClassificacaoProdutosRel");
    }

    public CoreBaseDAO getDAOGrupoClientesRel() {
        return dao("GrupoClientesRel");
    }

    /**
     * Lazily built on the first call; until then no instance of this DAO class exists.
     */
    public DAOGrupoCompensacaoTerceiros getDAOGrupoCompensacaoTerceiros() {
        return (DAOGrupoCompensacaoTerceiros) special.computeIfAbsent(DAOGrupoCompensacaoTerceiros.class, c -> new DAOGrupoCompensacaoTerceiros());
    }

    public CoreBaseDAO getDAOGrupoCondicoesPagamentoRel() {
        return dao("GrupoCondicoesPagamentoRel");
    }

    public CoreBaseDAO getDAOGrupoContrLocacao() {
        return dao("GrupoContrLocacao");
    }

    public CoreBaseDAO getDAOGrupoEmpresa() {
        return dao("GrupoEmpresa");
    }

    public CoreBaseDAO getDAOGrupoEmpresasRel() {
        return dao("GrupoEmpresasRel");
    }

    public CoreBaseDAO getDAOGrupoEspecieRel() {
        return dao("GrupoEspecieRel");
    }

    public CoreBaseDAO getDAOGrupoFabricantesRel() {
        return dao("GrupoFabricantesRel");
    }

    public CoreBaseDAO getDAOGrupoFornecedoresRel() {
        return dao("GrupoFornecedoresRel");
    }

    public CoreBaseDAO getDAOGrupoFuncoesProdutivas() {
        return dao("GrupoFuncoesProdutivas");
    }

    public CoreBaseDAO getDAOGrupoIncidenciaIcmsRel() {
        return dao("GrupoIncidenciaIcmsRel");
    }

    public CoreBaseDAO getDAOGrupoLocalizacoesRel() {
        return dao("GrupoLocalizacoesRel");
    }

    public CoreBaseDAO getDAOGrupoLogTitulos() {
        return dao("GrupoLogTitulos");
    }

    public CoreBaseDAO getDAOGrupoNCMRel() {
        return dao("GrupoNCMRel");
    }

    /**
     * The string abbreviates the middle word the getter spells out; the abbreviated form is what
     * must match a model class.
     */
    public CoreBaseDAO getDAOGrupoNaturezasOperacaoRel() {
        return dao("GrupoNatOperacaoRel");
    }

    public CoreBaseDAO getDAOGrupoNecCompra() {
        return dao("GrupoNecCompra");
    }

    public CoreBaseDAO getDAOGrupoPessoasRel() {
        return dao("GrupoPessoasRel");
    }

    public CoreBaseDAO getDAOGrupoPlanoContaGerencialRel() {
        return dao("GrupoPlanoContaGerencialRel");
    }

    /**
     * The getter shortens the word the string spells in full; voClass loads the fully spelled
     * class.
     */
    public CoreBaseDAO getDAOGrupoProcSolicitacaoContRel() {
        return dao("GrupoProcSolicitacaoContatoRel");
    }

    public CoreBaseDAO getDAOGrupoProdutosRel() {
        return dao("GrupoProdutosRel");
    }

    public CoreBaseDAO getDAOGrupoRamoAtividadeRel() {
        return dao("GrupoRamoAtividadeRel");
    }

    public CoreBaseDAO getDAOGrupoRepresentantesRel() {
        return dao("GrupoRepresentantesRel");
    }

    public CoreBaseDAO getDAOGrupoServicoRPS() {
        return dao("GrupoServicoRPS");
    }

    public CoreBaseDAO getDAOGrupoSubespecieRel() {
        return dao("GrupoSubespecieRel");
    }

    public CoreBaseDAO getDAOGrupoTipoDocFinancRel() {
        return dao("GrupoTipoDocFinancRel");
    }

    public CoreBaseDAO getDAOGrupoTipoItemSpedRel() {
        return dao("GrupoTipoItemSpedRel");
    }

    public CoreBaseDAO getDAOGrupoUnidFederativaRel() {
        return dao("GrupoUnidFederativaRel");
    }

    public CoreBaseDAO getDAOGrupoUsuariosMobile() {
        return dao("GrupoUsuariosMobile");
    }

    public CoreBaseDAO getDAOHistoricoHorarioColaborador() {
        return dao("HistoricoHorarioColaborador");
    }

    public CoreBaseDAO getDAOHistoricoPadrao() {
        return dao("HistoricoPadrao");
    }

    public CoreBaseDAO getDAOHorarioTrabalho() {
        return dao("HorarioTrabalho");
    }

    public CoreBaseDAO getDAOImportacaoArquivoValeTransporte() {
        return dao("ImportacaoArquivoValeTransporte");
    }

    public CoreBaseDAO getDAOImpressoraFiscal() {
        return dao("ImpressoraFiscal");
    }

    public CoreBaseDAO getDAOIncidenciaIcms() {
        return dao("IncidenciaIcms");
    }

    public CoreBaseDAO getDAOIncidenciaPisCofins() {
        return dao("IncidenciaPisCofins");
    }

    public CoreBaseDAO getDAOIndicadorRecolhimentoFgts() {
        return dao("IndicadorRecolhimentoFgts");
    }

    public CoreBaseDAO getDAOInfAdicionalProduto() {
        return dao("InfAdicionalProduto");
    }

    public CoreBaseDAO getDAOIntegracaoAdiantamentoViagem() {
        return dao("IntegracaoAdiantamentoViagem");
    }

    public CoreBaseDAO getDAOIntegracaoComunicadoProducao() {
        return dao("IntegracaoComunicadoProducao");
    }

    /**
     * The string abbreviates a word the getter spells out; the lookup follows the string.
     */
    public CoreBaseDAO getDAOIntegracaoPontoEletronico() {
        return dao("IntegracaoPtEletronico");
    }

    public CoreBaseDAO getDAOIntervaloControleCont() {
        return dao("IntervaloControleCont");
    }

    public CoreBaseDAO getDAOIntervaloControleGer() {
        return dao("IntervaloControleGer");
    }

    public CoreBaseDAO getDAOIntervencaoBicoBombaCombustivel() {
        return dao("IntervencaoBicoBombaCombustivel");
    }

    public CoreBaseDAO getDAOItemAgrupamentoCentroCusto() {
        return dao("ItemAgrupamentoCentroCusto");
    }

    public CoreBaseDAO getDAOItemCiapDepreciacaoBaixaBem() {
        return dao("ItemCiapDepreciacaoBaixaBem");
    }

    public CoreBaseDAO getDAOItemLancGerencialFolha() {
        return dao("ItemLancGerencialFolha");
    }

    public CoreBaseDAO getDAOItemLeituraArquivoPonto() {
        return dao("ItemLeituraArquivoPonto");
    }

    /**
     * The string ends with a different word than the getter; the class loaded is the one the
     * string names.
     */
    public CoreBaseDAO getDAOItemManutencaoRotinasPeriodicas() {
        return dao("ItemManutencaoRotinasPessoas");
    }

    public CoreBaseDAO getDAOItemModeloFichaTecnica() {
        return dao("ItemModeloFichaTecnica");
    }

    /**
     * The string's middle words differ from the getter's; Class.forName receives the string
     * unchanged.
     */
    public CoreBaseDAO getDAOItemNotaPropria() {
        return dao("ItemNotaFiscalPropria");
    }

    public CoreBaseDAO getDAOItemProdutoEmbalagem() {
        return dao("ItemProdutoEmbalagem");
    }

    public CoreBaseDAO getDAOItemRemessaFolhaCnab() {
        return dao("ItemRemessaFolhaCnab");
    }

    public CoreBaseDAO getDAOItemServicoRPS() {
        return dao("ItemServicoRPS");
    }

    public CoreBaseDAO getDAOItemTipoAdvertencia() {
        return dao("ItemTipoAdvertencia");
    }

    public CoreBaseDAO getDAOKitProdutos() {
        return dao("KitProdutos");
    }

    public CoreBaseDAO getDAOLancContAdicDocFinanceiro() {
        return dao("LancContAdicDocFinanceiro");
    }

    public CoreBaseDAO getDAOLancamentoCentroCusto() {
        return dao("LancamentoCentroCusto");
    }

    public CoreBaseDAO getDAOLancamentoComissaoRepresentante() {
        return dao("LancamentoComissaoRepresentante");
    }

    public CoreBaseDAO getDAOLancamentoFreteOcorrencias() {
        return dao("LancamentoFreteOcorrencias");
    }

    public CoreBaseDAO getDAOLancamentoRubricaEmFolha() {
        return dao("LancamentoRubricaEmFolha");
    }

    public CoreBaseDAO getDAOLancamentoVerbasRescisorias() {
        return dao("LancamentoVerbasRescisorias");
    }

    public CoreBaseDAO getDAOLeadTimeFornProdutoInfFiscal() {
        return dao("LeadTimeFornProdutoInfFiscal");
    }

    public CoreBaseDAO getDAOLeituraArquivoPonto() {
        return dao("LeituraArquivoPonto");
    }

    /**
     * Liberacao getters in this run each keep their own DAO; deleting through one merges a record
     * the session does not hold before deleting it.
     */
    public CoreBaseDAO getDAOLiberacaoMTC() {
        return dao("LiberacaoMTC");
    }

    public CoreBaseDAO getDAOLiberacaoNFTerceiros() {
        return dao("LiberacaoNFTerceiros");
    }

    public CoreBaseDAO getDAOLiberacaoNFTerceirosFinanceiro() {
        return dao("LiberacaoNFTerceirosFinanceiro");
    }

    public CoreBaseDAO getDAOLiberacaoNFTerceirosFiscal() {
        return dao("LiberacaoNFTerceirosFiscal");
    }

    public CoreBaseDAO getDAOLiberacaoNFTerceirosQualidade() {
        return dao("LiberacaoNFTerceirosQualidade");
    }

    public CoreBaseDAO getDAOLiberacaoNecCompra() {
        return dao("LiberacaoNecCompra");
    }

    public CoreBaseDAO getDAOLiberacaoNecCompraItem() {
        return dao("LiberacaoNecCompraItem");
    }

    public CoreBaseDAO getDAOLiberacaoOrdemCompraItem() {
        return dao("LiberacaoOrdemCompraItem");
    }

    public CoreBaseDAO getDAOLiberacaoTitulos() {
        return dao("LiberacaoTitulos");
    }

    public CoreBaseDAO getDAOLicencaRemuneradaColaborador() {
        return dao("LicencaRemuneradaColaborador");
    }

    public CoreBaseDAO getDAOLinhaTransporteColaborador() {
        return dao("LinhaTransporteColaborador");
    }

    public CoreBaseDAO getDAOLocalTicketAtendTouch() {
        return dao("LocalTicketAtendTouch");
    }

    public CoreBaseDAO getDAOLocalTrabalhoColaborador() {
        return dao("LocalTrabalhoColaborador");
    }

    /**
     * Log getters in this run return generic DAOs whose delete reports true unless Hibernate
     * fails, when ExceptionDatabase is thrown instead.
     */
    public CoreBaseDAO getDAOLogBloqueioDesbFatCte() {
        return dao("LogBloqueioDesbFatCte");
    }

    public CoreBaseDAO getDAOLogCliente() {
        return dao("LogCliente");
    }

    public CoreBaseDAO getDAOLogCobrancaTitulos() {
        return dao("LogCobrancaTitulos");
    }

    public CoreBaseDAO getDAOLogCotacaoCompra() {
        return dao("LogCotacaoCompra");
    }

    public CoreBaseDAO getDAOLogExclusaoFechamentoPeriodo() {
        return dao("LogExclusaoFechamentoPeriodo");
    }

    public CoreBaseDAO getDAOLogLiberacaoNotaTerceiros() {
        return dao("LogLiberacaoNotaTerceiros");
    }

    public CoreBaseDAO getDAOLogTitulos() {
        return dao("LogTitulos");
    }

    public CoreBaseDAO getDAOLoteContabil() {
        return dao("LoteContabil");
    }

    public CoreBaseDAO getDAOLoteEventosCTe() {
        return dao("LoteEventosCTe");
    }

    public CoreBaseDAO getDAOLoteFabricacao() {
        return dao("LoteFabricacao");
    }

    public CoreBaseDAO getDAOLoteFaturamentoManifestoCte() {
        return dao("LoteFaturamentoManifestoCte");
    }

    /**
     * The getter's Core suffix is not part of the entity name; the string leaves it out.
     */
    public CoreBaseDAO getDAOManifestoCteEletronicoCore() {
        return dao("ManifestoCteEletronico");
    }

    public CoreBaseDAO getDAOManutencaoEventoColaborador() {
        return dao("ManutencaoEventoColaborador");
    }

    public CoreBaseDAO getDAOManutencaoMovFolhaFinalizado() {
        return dao("ManutencaoMovFolhaFinalizado");
    }

    public CoreBaseDAO getDAOManutencaoRotinasPeriodicasPessoas() {
        return dao("ManutencaoRotinasPeriodicasPessoas");
    }

    public CoreBaseDAO getDAOMedicaoTanqueCombustivel() {
        return dao("MedicaoTanqueCombustivel");
    }

    public CoreBaseDAO getDAOMeioPagamento() {
        return dao("MeioPagamento");
    }

    public CoreBaseDAO getDAOMensagensVersaoMentor() {
        return dao("MensagensVersaoMentor");
    }

    public CoreBaseDAO getDAOMetaControleGerencial() {
        return dao("MetaControleGerencial");
    }

    public CoreBaseDAO getDAOModalidadeGeracaoGps() {
        return dao("ModalidadeGeracaoGps");
    }

    public CoreBaseDAO getDAOModeloCheckList() {
        return dao("ModeloCheckList");
    }

    public CoreBaseDAO getDAOModeloDocFiscal() {
        return dao("ModeloDocFiscal");
    }

    public CoreBaseDAO getDAOModeloEmail() {
        return dao("ModeloEmail");
    }

    public CoreBaseDAO getDAOModeloFichaTecnicaContratoLocacao() {
        return dao("ModeloFichaTecnicaContratoLocacao");
    }

    public CoreBaseDAO getDAOModeloFiscalICMSST() {
        return dao("ModeloFiscalICMSST");
    }

    public CoreBaseDAO getDAOModeloFiscalIpi() {
        return dao("ModeloFiscalIpi");
    }

    public CoreBaseDAO getDAOModeloPneu() {
        return dao("ModeloPneu");
    }

    public CoreBaseDAO getDAOModoParcelamentoGps() {
        return dao("ModoParcelamentoGps");
    }

    public CoreBaseDAO getDAOMoeda() {
        return dao("Moeda");
    }

    public CoreBaseDAO getDAOMotivoAquisicaoPref() {
        return dao("MotivoAquisicaoPref");
    }

    public CoreBaseDAO getDAOMotivoDesoneracaoIcms() {
        return dao("MotivoDesoneracaoIcms");
    }

    public CoreBaseDAO getDAOMotorista() {
        return dao("Motorista");
    }

    public CoreBaseDAO getDAOMovPtoColaborador() {
        return dao("MovPtoColaborador");
    }

    /**
     * Movimento getters in this run resolve distinct classes; update on any of them merges the
     * record and returns the session copy.
     */
    public CoreBaseDAO getDAOMovimentoBancario() {
        return dao("MovimentoBancario");
    }

    public CoreBaseDAO getDAOMovimentoCentroCustoColaborador() {
        return dao("MovimentoCentroCustoColaborador");
    }

    public CoreBaseDAO getDAOMovimentoColaboradorCentroCusto() {
        return dao("MovimentoColaboradorCentroCusto");
    }

    public CoreBaseDAO getDAOMovimentoFolha() {
        return dao("MovimentoFolha");
    }

    public CoreBaseDAO getDAOMovimentoPneu() {
        return dao("MovimentoPneu");
    }

    public CoreBaseDAO getDAOMsgComandosNFCe() {
        return dao("MsgComandosNFCe");
    }

    public CoreBaseDAO getDAOMultiplosVinculosFolha() {
        return dao("MultiplosVinculosFolha");
    }

    /**
     * The casing of the string differs from the getter's; Class.forName goes by the string's
     * casing.
     */
    public CoreBaseDAO getDAONFceCaixa() {
        return dao("NFCeCaixa");
    }

    public CoreBaseDAO getDAONaturezaOperacaoManifestoCte() {
        return dao("NaturezaOperacaoManifestoCte");
    }

    public CoreBaseDAO getDAONaturezaOperacaoTicketFiscal() {
        return dao("NaturezaOperacaoTicketFiscal");
    }

    public CoreBaseDAO getDAONaturezaReceitaPisCofins() {
        return dao("NaturezaReceitaPisCofins");
    }

    public CoreBaseDAO getDAONaturezaRequisicao() {
        return dao("NaturezaRequisicao");
    }

    public CoreBaseDAO getDAONcm() {
        return dao("Ncm");
    }

    public CoreBaseDAO getDAONecessidadeCompra() {
        return dao("NecessidadeCompra");
    }

    public CoreBaseDAO getDAONodoMobile() {
        return dao("NodoMobile");
    }

    /**
     * The Core suffix belongs to the getter only; the class loaded has no such suffix.
     */
    public CoreBaseDAO getDAONotaContratoLocacaoCore() {
        return dao("NotaContratoLocacao");
    }

    /**
     * A filter on a path a.b.c through this DAO joins a as al0_, then al0_.b as al1_, and tests
     * al1_.c; a second filter on a.b.d in the same criteria reuses both joins.
     */
    public CoreBaseDAO getDAONotaFiscalPropria() {
        return dao("NotaFiscalPropria");
    }

    /**
     * Kept in neither map here; whatever DAOFactory returns is handed back unchanged.
     */
    public NotaFiscalTerceirosDAO getDAONotaFiscalTerceiros() {
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO();
    }

    public CoreBaseDAO getDAOObjectObsDinamica() {
        return dao("ObjectObsDinamica");
    }

    /**
     * The string abbreviates the entity name; a class named after the getter's longer form would
     * not be loaded.
     */
    public CoreBaseDAO getDAOObservacaoFaturamento() {
        return dao("ObsFaturamento");
    }

    public CoreBaseDAO getDAOObservacaoProcessoImportacao() {
        return dao("ObservacaoProcessoImportacao");
    }

    public CoreBaseDAO getDAOObservacaoTransportador() {
        return dao("ObservacaoTransportador");
    }

    /**
     * Opcoes getters in this run load their classes only on first use; a session with no call to
     * them never touches those classes.
     */
    public CoreBaseDAO getDAOOpcoesContabeis() {
        return dao("OpcoesContabeis");
    }

    /**
     * The string abbreviates a word that the getter spells in full; voClass needs the abbreviated
     * class name.
     */
    public CoreBaseDAO getDAOOpcoesContabeisTransp() {
        return dao("OpcoesContTransp");
    }

    public CoreBaseDAO getDAOOpcoesCtf() {
        return dao("OpcoesCtf");
    }

    public CoreBaseDAO getDAOOpcoesCupomFiscal() {
        return dao("OpcoesCupomFiscal");
    }

    public CoreBaseDAO getDAOOpcoesFaturamentoCliente() {
        return dao("OpcoesFaturamentoCliente");
    }

    public CoreBaseDAO getDAOOpcoesImpostos() {
        return dao("OpcoesImpostos");
    }

    public CoreBaseDAO getDAOOpcoesMobile() {
        return dao("OpcoesMobile");
    }

    public CoreBaseDAO getDAOOpcoesPatrimonio() {
        return dao("OpcoesPatrimonio");
    }

    public CoreBaseDAO getDAOOpcoesPesquisa() {
        return dao("OpcoesPesquisa");
    }

    public CoreBaseDAO getDAOOpcoesSincMobileItem() {
        return dao("OpcoesSincMobileItem");
    }

    public CoreBaseDAO getDAOOperacoesRegimeCaixaSpedPisCofins() {
        return dao("OperacoesRegimeCaixaSpedPisCofins");
    }

    public CoreBaseDAO getDAOOperadoraLinhaTransporte() {
        return dao("OperadoraLinhaTransporte");
    }

    /**
     * The Core suffix is dropped in the string, so this DAO serves the plain OrdemServico entity.
     */
    public CoreBaseDAO getDAOOrdemServicoCore() {
        return dao("OrdemServico");
    }

    public CoreBaseDAO getDAOOrigemCheckList() {
        return dao("OrigemCheckList");
    }

    public CoreBaseDAO getDAOOrigemProspeccaoPessoas() {
        return dao("OrigemProspeccaoPessoas");
    }

    public CoreBaseDAO getDAOPackingEmbalagemProducaoOS() {
        return dao("PackingEmbalagemProducaoOS");
    }

    /**
     * Param getters in this run each keep one generic DAO for the factory's lifetime.
     */
    public CoreBaseDAO getDAOParamCodAuxProduto() {
        return dao("ParamCodAuxProduto");
    }

    public CoreBaseDAO getDAOParamContabilNFCe() {
        return dao("ParamContabilNFCe");
    }

    public CoreBaseDAO getDAOParamCreditoLoja() {
        return dao("ParamCreditoLoja");
    }

    public CoreBaseDAO getDAOParamCtbModFiscalEmpresa() {
        return dao("ParamCtbModFiscalEmpresa");
    }

    public CoreBaseDAO getDAOParamCtbModFiscalModeloFiscal() {
        return dao("ParamCtbModFiscalModeloFiscal");
    }

    public CoreBaseDAO getDAOParamCtbModFiscalNatOperacao() {
        return dao("ParamCtbModFiscalNatOperacao");
    }

    public CoreBaseDAO getDAOParamCtbModFiscalSubEspecie() {
        return dao("ParamCtbModFiscalSubEspecie");
    }

    public CoreBaseDAO getDAOParamEventosRais() {
        return dao("ParamEventosRais");
    }

    public CoreBaseDAO getDAOParamHistoricoLancCtb() {
        return dao("ParamHistoricoLancCtb");
    }

    public CoreBaseDAO getDAOParamNomeclaturaProdutoXML() {
        return dao("ParamNomeclaturaProdutoXML");
    }

    public CoreBaseDAO getDAOParamReceitaPisCofins() {
        return dao("ParamReceitaPisCofins");
    }

    public CoreBaseDAO getDAOParametrizacaoAmbienteTrabalhoFuncaoAtivid() {
        return dao("ParametrizacaoAmbienteTrabalhoFuncaoAtivid");
    }

    public CoreBaseDAO getDAOParametrizacaoAmbienteTrabalhoFuncaoFatRisco() {
        return dao("ParametrizacaoAmbienteTrabalhoFuncaoFatRisco");
    }

    /**
     * Parametrizacao getters in this run resolve their classes separately; a missing one affects
     * only its own getter.
     */
    public CoreBaseDAO getDAOParametrizacaoCnab() {
        return dao("ParametrizacaoCnab");
    }

    public CoreBaseDAO getDAOParametrizacaoCtbModFiscal() {
        return dao("ParametrizacaoCtbModFiscal");
    }

    public CoreBaseDAO getDAOParametrizacaoCtbRequisicao() {
        return dao("ParametrizacaoCtbRequisicao");
    }

    public CoreBaseDAO getDAOParametrizacaoCtfPessoa() {
        return dao("ParametrizacaoCtfPessoa");
    }

    public CoreBaseDAO getDAOParametrizacaoEcf() {
        return dao("ParametrizacaoEcf");
    }

    public CoreBaseDAO getDAOParametrizacaoEventosExcel() {
        return dao("ParametrizacaoEventosExcel");
    }

    public CoreBaseDAO getDAOParametrizacaoFinanceiraFolha() {
        return dao("ParametrizacaoFinanceiraFolha");
    }

    public CoreBaseDAO getDAOParametrizacaoGuiaEventoFolha() {
        return dao("ParametrizacaoGuiaEventoFolha");
    }

    public CoreBaseDAO getDAOParametrizacaoMTC() {
        return dao("ParametrizacaoMTC");
    }

    public CoreBaseDAO getDAOParametrizacaoNaturezaRequisicaoCentroCusto() {
        return dao("ParametrizacaoNaturezaRequisicaoCentroCusto");
    }

    public CoreBaseDAO getDAOParametrizacaoNaturezaRequisicaoPessoa() {
        return dao("ParametrizacaoNaturezaRequisicaoPessoa");
    }

    /**
     * This special DAO is unrelated to the generic DAO of the next getter, which names a different
     * entity.
     */
    public DAOPedido getDAOPedido() {
        return (DAOPedido) special.computeIfAbsent(DAOPedido.class, c -> new DAOPedido());
    }

    public CoreBaseDAO getDAOPedidoComercio() {
        return dao("PedidoComercio");
    }

    public CoreBaseDAO getDAOPerfilIntegracaoPonto() {
        return dao("PerfilIntegracaoPonto");
    }

    public CoreBaseDAO getDAOPeriodicidade() {
        return dao("Periodicidade");
    }

    public CoreBaseDAO getDAOPeriodoEmissaoManifestoCte() {
        return dao("PeriodoEmissaoManifestoCte");
    }

    /**
     * Built with new inside computeIfAbsent, so at most one instance exists per factory.
     */
    public DAOPeriodoProducao getDAOPeriodoProducao() {
        return (DAOPeriodoProducao) special.computeIfAbsent(DAOPeriodoProducao.class, c -> new DAOPeriodoProducao());
    }

    /**
     * Held in special; getDAO for its entity class would give a separate generic DAO.
     */
    public DAOPessoa getDAOPessoa() {
        return (DAOPessoa) special.computeIfAbsent(DAOPessoa.class, c -> new DAOPessoa());
    }

    public CoreBaseDAO getDAOPessoaTransporte() {
        return dao("PessoaTransporte");
    }

    public CoreBaseDAO getDAOPlanejVendasProd() {
        return dao("PlanejVendasProd");
    }

    /**
     * Once built, returned on every later call without constructing again.
     */
    public DAOPlanoConta getDAOPlanoConta() {
        return (DAOPlanoConta) special.computeIfAbsent(DAOPlanoConta.class, c -> new DAOPlanoConta());
    }

    public CoreBaseDAO getDAOPlanoContaSpedFCont() {
        return dao("PlanoContaSpedFCont");
    }

    public CoreBaseDAO getDAOPlrParametrizacaoArea() {
        return dao("PlrParametrizacaoArea");
    }

    public CoreBaseDAO getDAOPneu() {
        return dao("Pneu");
    }

    public CoreBaseDAO getDAOPontoAnaliseLeite() {
        return dao("PontoAnaliseLeite");
    }

    public CoreBaseDAO getDAOPontoColaborador() {
        return dao("PontoColaborador");
    }

    public CoreBaseDAO getDAOPosicaoTipoVeiculo() {
        return dao("PosicaoTipoVeiculo");
    }

    public CoreBaseDAO getDAOPreCadastroColaborador() {
        return dao("PreCadastroColaborador");
    }

    public CoreBaseDAO getDAOPreCotacaoVendas() {
        return dao("PreCotacaoVendas");
    }

    public CoreBaseDAO getDAOPrevisaoFinanceiraFerias() {
        return dao("PrevisaoFinanceiraFerias");
    }

    public CoreBaseDAO getDAOPrevisaoImpostosNCMNBM() {
        return dao("PrevisaoImpostosNCMNBM");
    }

    public CoreBaseDAO getDAOProcedenciaSolicitacao() {
        return dao("ProcedenciaSolicitacao");
    }

    public CoreBaseDAO getDAOProcessoImportacao() {
        return dao("ProcessoImportacao");
    }

    public CoreBaseDAO getDAOProdLocCentroEstoque() {
        return dao("ProdLocCentroEstoque");
    }

    /**
     * Shares its entry in daos with getProdutoDAO, since both pass the same name, so either getter
     * returns the same object.
     */
    public CoreBaseDAO getDAOProduto() {
        return dao("Produto");
    }

    public CoreBaseDAO getDAOProdutoEmbalagem() {
        return dao("ProdutoEmbalagem");
    }

    public CoreBaseDAO getDAOProdutosSimilares() {
        return dao("ProdutosSimilares");
    }

    public CoreBaseDAO getDAOProdutosSimilaresItens() {
        return dao("ProdutosSimilaresItens");
    }

    public CoreBaseDAO getDAOProformeInvoice() {
        return dao("ProformeInvoice");
    }

    public CoreBaseDAO getDAOProgramacaoViagens() {
        return dao("ProgramacaoViagens");
    }

    public CoreBaseDAO getDAOProjeto() {
        return dao("Projeto");
    }

    public CoreBaseDAO getDAOProjetoPCP() {
        return dao("ProjetoPCP");
    }

    /**
     * The string abbreviates the entity name; that abbreviation is what must exist in the model
     * package.
     */
    public CoreBaseDAO getDAOProvisaoDecimoTerceiro() {
        return dao("ProvisaoDec");
    }

    public CoreBaseDAO getDAOProvisaoFerias() {
        return dao("ProvisaoFerias");
    }

    public CoreBaseDAO getDAOProvisaoJuros() {
        return dao("ProvisaoJuros");
    }

    public CoreBaseDAO getDAOQuadroVagas() {
        return dao("QuadroVagas");
    }

    public CoreBaseDAO getDAOQuitacaoUmTercoFerias() {
        return dao("QuitacaoUmTercoFerias");
    }

    public CoreBaseDAO getDAORecap() {
        return dao("Recap");
    }

    public CoreBaseDAO getDAOReceitaRegimeCaixaSpedPisCofins() {
        return dao("ReceitaRegimeCaixaSpedPisCofins");
    }

    public CoreBaseDAO getDAORecisaoComplementarPeriodo() {
        return dao("RecisaoComplementarPeriodo");
    }

    public CoreBaseDAO getDAORegiaoTabPrecoDinamica() {
        return dao("RegiaoTabPrecoDinamica");
    }

    /**
     * Reinf getters in this run load their classes separately; the first call of each pays the
     * reflection and DAO creation.
     */
    public CoreBaseDAO getDAOReinfAjusteContribPrev() {
        return dao("ReinfAjusteContribPrev");
    }

    public CoreBaseDAO getDAOReinfCodAtividadeEconomica() {
        return dao("ReinfCodAtividadeEconomica");
    }

    public CoreBaseDAO getDAOReinfIdentificacaoAmbiente() {
        return dao("ReinfIdentificacaoAmbiente");
    }

    public CoreBaseDAO getDAOReinfLoteEventos() {
        return dao("ReinfLoteEventos");
    }

    public CoreBaseDAO getDAOReinfNaturezaRendimento() {
        return dao("ReinfNaturezaRendimento");
    }

    public CoreBaseDAO getDAOReinfR2060Ajuste() {
        return dao("ReinfR2060Ajuste");
    }

    public CoreBaseDAO getDAOReinfR2060Item() {
        return dao("ReinfR2060Item");
    }

    public CoreBaseDAO getDAOReinfServicoConstrucaoCivil() {
        return dao("ReinfServicoConstrucaoCivil");
    }

    public CoreBaseDAO getDAOReinfTipoDeducao4010() {
        return dao("ReinfTipoDeducao4010");
    }

    public CoreBaseDAO getDAOReinfTipoServico() {
        return dao("ReinfTipoServico");
    }

    public CoreBaseDAO getDAORelacaoDependenciaPensao() {
        return dao("RelacaoDependenciaPensao");
    }

    public CoreBaseDAO getDAORemessaCnabCobranca() {
        return dao("RemessaCnabCobranca");
    }

    public CoreBaseDAO getDAORemessaCnabCustodiaCheque() {
        return dao("RemessaCnabCustodiaCheque");
    }

    /**
     * Cached in special under its DAO class; the cast matches the constructor paired with that
     * key.
     */
    public DAORemetenteDestinatarioFrete getDAORemetenteDestinatarioFrete() {
        return (DAORemetenteDestinatarioFrete) special.computeIfAbsent(DAORemetenteDestinatarioFrete.class, c -> new DAORemetenteDestinatarioFrete());
    }

    public CoreBaseDAO getDAORenegociacaoTitulos() {
        return dao("RenegociacaoTitulos");
    }

    /**
     * A single instance, built on first call and then reused.
     */
    public DAORepresentante getDAORepresentante() {
        return (DAORepresentante) special.computeIfAbsent(DAORepresentante.class, c -> new DAORepresentante());
    }

    /**
     * The string orders the words differently from the getter; only the string's order is looked
     * up.
     */
    public CoreBaseDAO getDAORepresentanteComissaoContrato() {
        return dao("RepresentanteContratoComissao");
    }

    public CoreBaseDAO getDAORetornoFolhaCnab() {
        return dao("RetornoFolhaCnab");
    }

    public CoreBaseDAO getDAORotaClientePedido() {
        return dao("RotaClientePedido");
    }

    public CoreBaseDAO getDAORotaClientes() {
        return dao("RotaClientes");
    }

    public CoreBaseDAO getDAORotinasCalculoPlr() {
        return dao("RotinasCalculoPlr");
    }

    /**
     * Lives in special, so it survives for the factory's lifetime once built.
     */
    public DAOSaldoConta getDAOSaldoConta() {
        return (DAOSaldoConta) special.computeIfAbsent(DAOSaldoConta.class, c -> new DAOSaldoConta());
    }

    /**
     * Secf getters in this run each resolve a separate model class on every call before the cache
     * is read.
     */
    public CoreBaseDAO getDAOSecfCnc() {
        return dao("SecfCnc");
    }

    public CoreBaseDAO getDAOSecfIdentDonDestDeducoesLucroReal() {
        return dao("SecfIdentDonDestDeducoesLucroReal");
    }

    public CoreBaseDAO getDAOSecfInfPeriodoAnterior() {
        return dao("SecfInfPeriodoAnterior");
    }

    public CoreBaseDAO getDAOSecfMoeda() {
        return dao("SecfMoeda");
    }

    public CoreBaseDAO getDAOSecfTabelaDinamica() {
        return dao("SecfTabelaDinamica");
    }

    public CoreBaseDAO getDAOSecfTipoDeducaoIncentivada() {
        return dao("SecfTipoDeducaoIncentivada");
    }

    public CoreBaseDAO getDAOSecfTipoDoacao() {
        return dao("SecfTipoDoacao");
    }

    public CoreBaseDAO getDAOServicoRPS() {
        return dao("ServicoRPS");
    }

    public CoreBaseDAO getDAOServidorAcessoRemoto() {
        return dao("ServidorAcessoRemoto");
    }

    public CoreBaseDAO getDAOServidorEmail() {
        return dao("ServidorEmail");
    }

    public CoreBaseDAO getDAOServidorFTP() {
        return dao("ServidorFTP");
    }

    public CoreBaseDAO getDAOSindicato() {
        return dao("Sindicato");
    }

    public CoreBaseDAO getDAOSituacaoCliente() {
        return dao("SituacaoCliente");
    }

    public CoreBaseDAO getDAOSituacaoCotacaoVendas() {
        return dao("SituacaoCotacaoVendas");
    }

    public CoreBaseDAO getDAOSituacaoItemPedido() {
        return dao("SituacaoItemPedido");
    }

    public CoreBaseDAO getDAOSpedContabilTipoDoc() {
        return dao("SpedContabilTipoDoc");
    }

    public CoreBaseDAO getDAOStatusExameColaborador() {
        return dao("StatusExameColaborador");
    }

    public CoreBaseDAO getDAOStatusFisicoImportacao() {
        return dao("StatusFisicoImportacao");
    }

    public CoreBaseDAO getDAOStatusIntegracaoPonto() {
        return dao("StatusIntegracaoPonto");
    }

    public CoreBaseDAO getDAOStatusOrdemCompra() {
        return dao("StatusOrdemCompra");
    }

    public CoreBaseDAO getDAOStatusRelPessoaContato() {
        return dao("StatusRelPessoaContato");
    }

    public CoreBaseDAO getDAOSubApuracaoICMS() {
        return dao("SubApuracaoICMS");
    }

    public CoreBaseDAO getDAOSubEspecie() {
        return dao("SubEspecie");
    }

    /**
     * The string ends in a plural form the getter does not use; voClass loads that plural class.
     */
    public CoreBaseDAO getDAOSubLocalizacaoProduto() {
        return dao("SubLocalizacaoProdutos");
    }

    public CoreBaseDAO getDAOSubdivisaoOSProdLinhaProd() {
        return dao("SubdivisaoOSProdLinhaProd");
    }

    public CoreBaseDAO getDAOSubprojetoTarefasStat() {
        return dao("SubprojetoTarefasStat");
    }

    public CoreBaseDAO getDAOSuspensaoFerias() {
        return dao("SuspensaoFerias");
    }

    /**
     * Tabela getters in this run each keep their own cached DAO; none shares an entry with
     * another.
     */
    public CoreBaseDAO getDAOTabelaAtualizacaoPlanoSaude() {
        return dao("TabelaAtualizacaoPlanoSaude");
    }

    /**
     * Built lazily in special; until the first call, no instance exists.
     */
    public DAOTabelaCalculoFrete getDAOTabelaCalculoFrete() {
        return (DAOTabelaCalculoFrete) special.computeIfAbsent(DAOTabelaCalculoFrete.class, c -> new DAOTabelaCalculoFrete());
    }

    /**
     * The string abbreviates words of the getter's name differently; the lookup uses the string's
     * form.
     */
    public CoreBaseDAO getDAOTabelaDescFinanceiroProd() {
        return dao("TabelaDescFinancProduto");
    }

    public CoreBaseDAO getDAOTabelaDescontoHomolognet() {
        return dao("TabelaDescontoHomolognet");
    }

    public CoreBaseDAO getDAOTabelaIRRFPlr() {
        return dao("TabelaIRRFPlr");
    }

    public CoreBaseDAO getDAOTabelaJurosCooperado() {
        return dao("TabelaJurosCooperado");
    }

    public CoreBaseDAO getDAOTabelaPrecoBase() {
        return dao("TabelaPrecoBase");
    }

    public CoreBaseDAO getDAOTabelaPrecoCodigo() {
        return dao("TabelaPrecoCodigo");
    }

    public CoreBaseDAO getDAOTabelaPrecoPromoCupom() {
        return dao("TabelaPrecoPromoCupom");
    }

    /**
     * The getter's spelling of the last word differs from the string's; the class loaded is the
     * one the string names.
     */
    public CoreBaseDAO getDAOTabelaPrecosFinamica() {
        return dao("TabelaPrecosDinamica");
    }

    /**
     * Same spelling difference as the previous getter; this string names the related Cond entity.
     */
    public CoreBaseDAO getDAOTabelaPrecosFinamicaCond() {
        return dao("TabelaPrecosDinamicaCond");
    }

    public CoreBaseDAO getDAOTabelaProcessosEsoc() {
        return dao("TabelaProcessosEsoc");
    }

    /**
     * Plural in the getter, singular in the string; the singular class is loaded.
     */
    public CoreBaseDAO getDAOTabelaRubricasHomolognet() {
        return dao("TabelaRubricaHomolognet");
    }

    public CoreBaseDAO getDAOTabelaValoresPlanoSaude() {
        return dao("TabelaValoresPlanoSaude");
    }

    public CoreBaseDAO getDAOTagCartCorrecaoPai() {
        return dao("TagCartCorrecaoPai");
    }

    public CoreBaseDAO getDAOTanqueCombustivel() {
        return dao("TanqueCombustivel");
    }

    public CoreBaseDAO getDAOTerminoTrabalhadorSemVinculo() {
        return dao("TerminoTrabalhadorSemVinculo");
    }

    public CoreBaseDAO getDAOTicketFiscalTerceiros() {
        return dao("TicketFiscalTerceiros");
    }

    /**
     * Tipo getters in this run resolve classes whose names all start with Tipo; each fails on its
     * own if its class is missing.
     */
    public CoreBaseDAO getDAOTipoAjusteICMSDocFiscal() {
        return dao("TipoAjusteICMSDocFiscal");
    }

    public CoreBaseDAO getDAOTipoAlteracaoMovimentoFolha() {
        return dao("TipoAlteracaoMovimentoFolha");
    }

    public CoreBaseDAO getDAOTipoAlteracaoSalarial() {
        return dao("TipoAlteracaoSalarial");
    }

    public CoreBaseDAO getDAOTipoAlteracaoTitulo() {
        return dao("TipoAlteracaoTitulo");
    }

    public CoreBaseDAO getDAOTipoApontamentoKM() {
        return dao("TipoApontamentoKM");
    }

    public CoreBaseDAO getDAOTipoAposentadoriaEspecial() {
        return dao("TipoAposentadoriaEspecial");
    }

    public CoreBaseDAO getDAOTipoCalculoEvento() {
        return dao("TipoCalculoEvento");
    }

    public CoreBaseDAO getDAOTipoCarga() {
        return dao("TipoCarga");
    }

    public CoreBaseDAO getDAOTipoCarroceriaVeiculo() {
        return dao("TipoCarroceriaVeiculo");
    }

    public CoreBaseDAO getDAOTipoCheckInOutVisita() {
        return dao("TipoCheckInOutVisita");
    }

    public CoreBaseDAO getDAOTipoCnab() {
        return dao("TipoCnab");
    }

    public CoreBaseDAO getDAOTipoCompensacaoChTerceiros() {
        return dao("TipoCompensacaoChTerceiros");
    }

    public CoreBaseDAO getDAOTipoControle() {
        return dao("TipoControle");
    }

    public CoreBaseDAO getDAOTipoCooperado() {
        return dao("TipoCooperado");
    }

    public CoreBaseDAO getDAOTipoDependente() {
        return dao("TipoDependente");
    }

    public CoreBaseDAO getDAOTipoDoc() {
        return dao("TipoDoc");
    }

    public CoreBaseDAO getDAOTipoEmissaoManifestoCte() {
        return dao("TipoEmissaoManifestoCte");
    }

    public CoreBaseDAO getDAOTipoEquipamento() {
        return dao("TipoEquipamento");
    }

    public CoreBaseDAO getDAOTipoEstabilidade() {
        return dao("TipoEstabilidade");
    }

    public CoreBaseDAO getDAOTipoEventoAdmissao() {
        return dao("TipoEventoAdmissao");
    }

    public CoreBaseDAO getDAOTipoEventoEsocial() {
        return dao("TipoEventoEsocial");
    }

    public CoreBaseDAO getDAOTipoEventoReinf() {
        return dao("TipoEventoReinf");
    }

    public CoreBaseDAO getDAOTipoHoraRelTouch() {
        return dao("TipoHoraRelTouch");
    }

    public CoreBaseDAO getDAOTipoItemContratoLocacao() {
        return dao("TipoItemContratoLocacao");
    }

    public CoreBaseDAO getDAOTipoItemModeloFichaTecnica() {
        return dao("TipoItemModeloFichaTecnica");
    }

    /**
     * Special DAO; built once and cast back to its own type on each call.
     */
    public DAOTipoMedidaCargaCte getDAOTipoMedidaCargaCte() {
        return (DAOTipoMedidaCargaCte) special.computeIfAbsent(DAOTipoMedidaCargaCte.class, c -> new DAOTipoMedidaCargaCte());
    }

    public CoreBaseDAO getDAOTipoMovimentoPneu() {
        return dao("TipoMovimentoPneu");
    }

    public CoreBaseDAO getDAOTipoOcorrenciaLancamentoFrete() {
        return dao("TipoOcorrenciaLancamentoFrete");
    }

    public CoreBaseDAO getDAOTipoOcorrenciaPonto() {
        return dao("TipoOcorrenciaPonto");
    }

    public CoreBaseDAO getDAOTipoOperacao() {
        return dao("TipoOperacao");
    }

    /**
     * The string swaps the order of the last words relative to the getter; only the string's order
     * is looked up.
     */
    public CoreBaseDAO getDAOTipoOperacaoRetiradaAutorizacao() {
        return dao("TipoOperacaoAutorizacaoRetirada");
    }

    public CoreBaseDAO getDAOTipoPagamentoFolha() {
        return dao("TipoPagamentoFolha");
    }

    public CoreBaseDAO getDAOTipoPagamentoNFe() {
        return dao("TipoPagamentoNFe");
    }

    public CoreBaseDAO getDAOTipoPagamentoPensao() {
        return dao("TipoPagamentoPensao");
    }

    public CoreBaseDAO getDAOTipoParentescoColaborador() {
        return dao("TipoParentescoColaborador");
    }

    public CoreBaseDAO getDAOTipoPesquisa() {
        return dao("TipoPesquisa");
    }

    public CoreBaseDAO getDAOTipoPlanoSaude() {
        return dao("TipoPlanoSaude");
    }

    public CoreBaseDAO getDAOTipoProspeccaoVenda() {
        return dao("TipoProspeccaoVenda");
    }

    public CoreBaseDAO getDAOTipoPunicaoAdvertencia() {
        return dao("TipoPunicaoAdvertencia");
    }

    public CoreBaseDAO getDAOTipoRecolhimentoPrevidencia() {
        return dao("TipoRecolhimentoPrevidencia");
    }

    public CoreBaseDAO getDAOTipoRemessaCnab() {
        return dao("TipoRemessaCnab");
    }

    public CoreBaseDAO getDAOTipoRodadoVeiculo() {
        return dao("TipoRodadoVeiculo");
    }

    public CoreBaseDAO getDAOTipoServicoCnabPagamento() {
        return dao("TipoServicoCnabPagamento");
    }

    public CoreBaseDAO getDAOTipoTransportadorMDFe() {
        return dao("TipoTransportadorMDFe");
    }

    public CoreBaseDAO getDAOTipoValorCalculoCiap() {
        return dao("TipoValorCalculoCiap");
    }

    public CoreBaseDAO getDAOTipoValoresTitulos() {
        return dao("TipoValoresTitulos");
    }

    public CoreBaseDAO getDAOTipoVariavelCodAuxProduto() {
        return dao("TipoVariavelCodAuxProduto");
    }

    public CoreBaseDAO getDAOTipoVeiculo() {
        return dao("TipoVeiculo");
    }

    public CoreBaseDAO getDAOTipoVeiculoCte() {
        return dao("TipoVeiculoCte");
    }

    public CoreBaseDAO getDAOTiposDefeitos() {
        return dao("TiposDefeitos");
    }

    /**
     * Through this DAO, getExpression turns a null value that falls to the default case into an
     * is-null test, not a comparison with null.
     */
    public CoreBaseDAO getDAOTitulo() {
        return dao("Titulo");
    }

    public CoreBaseDAO getDAOTituloArquivoSerasa() {
        return dao("TituloArquivoSerasa");
    }

    public CoreBaseDAO getDAOTomadorPrestadorRps() {
        return dao("TomadorPrestadorRps");
    }

    public CoreBaseDAO getDAOTopicoAjuda() {
        return dao("TopicoAjuda");
    }

    public CoreBaseDAO getDAOTransfEstoqueOSEnc() {
        return dao("TransfEstoqueOSEnc");
    }

    public CoreBaseDAO getDAOTransfEstoqueOSLin() {
        return dao("TransfEstoqueOSLin");
    }

    /**
     * Used by TransportadorUtilities for both the finder and the id lookup. The instance lives in
     * special, so it is a DAOTransportador, not the generic DAO getDAO(Transportador.class) would
     * create.
     */
    public DAOTransportador getDAOTransportador() {
        return (DAOTransportador) special.computeIfAbsent(DAOTransportador.class, c -> new DAOTransportador());
    }

    public CoreBaseDAO getDAOTransportadorAgregado() {
        return dao("TransportadorAgregado");
    }

    public CoreBaseDAO getDAOTutoriaisDicas() {
        return dao("TutoriaisDicas");
    }

    public CoreBaseDAO getDAOUnidadeFatCliente() {
        return dao("UnidadeFatCliente");
    }

    /**
     * Asks for the same class as getDAOUnidadeFaturamentoFornecedor, so both getters return one
     * shared DAO.
     */
    public CoreBaseDAO getDAOUnidadeFatFornecedor() {
        return dao("UnidadeFatFornecedor");
    }

    /**
     * Used by TransportadorUtilities.findUnidadeFatTransportador for the finder and the id lookup;
     * built once in special.
     */
    public DAOUnidadeFatTransporte getDAOUnidadeFatTransporte() {
        return (DAOUnidadeFatTransporte) special.computeIfAbsent(DAOUnidadeFatTransporte.class, c -> new DAOUnidadeFatTransporte());
    }

    /**
     * Shares its daos entry with getDAOUnidadeFatFornecedor, as both pass the same name.
     */
    public CoreBaseDAO getDAOUnidadeFaturamentoFornecedor() {
        return dao("UnidadeFatFornecedor");
    }

    public CoreBaseDAO getDAOUnidadeFederativa() {
        return dao("UnidadeFederativa");
    }

    public CoreBaseDAO getDAOUnidadeMedidaFCI() {
        return dao("UnidadeMedidaFCI");
    }

    public CoreBaseDAO getDAOVeiculo() {
        return dao("Veiculo");
    }

    public CoreBaseDAO getDAOVerbasRescisorias() {
        return dao("VerbasRescisorias");
    }

    public CoreBaseDAO getDAOVersaoServidorNFSe() {
        return dao("VersaoServidorNFSe");
    }

    public CoreBaseDAO getDAOViaTransporteDetImportacaoItem() {
        return dao("ViaTransporteDetImportacaoItem");
    }

    /**
     * The string is capitalized where the getter is not; Class.forName needs the capitalized name.
     */
    public CoreBaseDAO getDAOcbo() {
        return dao("Cbo");
    }

    public CoreBaseDAO getDAOConfiguracaoCnab() {
        return dao("ConfiguracaoCnab");
    }

    public CoreBaseDAO getDAOLancamentoFluxoCaixa() {
        return dao("LancamentoFluxoCaixa");
    }

    public CoreBaseDAO getOpcoesFinanceirasDAO() {
        return dao("OpcoesFinanceiras");
    }

    public CoreBaseDAO getPeriodoEmissaoCTeDAO() {
        return dao("PeriodoEmissaoCTe");
    }

    /**
     * Same name as getDAOProduto, so both getters return the single cached DAO.
     */
    public CoreBaseDAO getProdutoDAO() {
        return dao("Produto");
    }

    public CoreBaseDAO getRelacionamentoPessoaDAO() {
        return dao("RelacionamentoPessoa");
    }

    public CoreBaseDAO getDAOAverbacaoCte() {
        return dao("AverbacaoCte");
    }

    public CoreBaseDAO getDAODocRelVariablesCalculation() {
        return dao("DocRelVariablesCalculation");
    }

    public CoreBaseDAO getDAODocRelVariablesReset() {
        return dao("DocRelVariablesReset");
    }

    /**
     * The entity named in the string has different words from the getter; only the string decides
     * the class.
     */
    public CoreBaseDAO getDAOEmpresaContabilidadeDifal() {
        return dao("OpcoesContabeisDifal");
    }

    /**
     * The string's middle words differ from the getter's; the lookup follows the string.
     */
    public CoreBaseDAO getDAOEsocCadastroTipoLotacao() {
        return dao("EsocCadastroLotacaoTributaria");
    }

    public CoreBaseDAO getDAOInfAdicionalPesImg() {
        return dao("InfAdicionalPesImg");
    }

    public CoreBaseDAO getDAOInfAdicionalProdImg() {
        return dao("InfAdicionalProdImg");
    }

    public CoreBaseDAO getDAOLogEmail() {
        return dao("LogEmail");
    }

    /**
     * Kept in neither map here; DAOFactory decides whether the object is shared.
     */
    public DAOParamContabilizacaoFolha getDAOParamContabilizacaoFolha() {
        return DAOFactory.getInstance().getDAOParamContabilizacaoFolha();
    }

    /**
     * The getter's last words and the string's differ; the class loaded is the one the string
     * names.
     */
    public CoreBaseDAO getDAORateioValoresPlanoSaude() {
        return dao("RateioValoresDirf");
    }

    /**
     * Special DAO; the first call constructs it and later calls reuse it.
     */
    public DAOSaldoEstProprio getDAOSaldoEstProprio() {
        return (DAOSaldoEstProprio) special.computeIfAbsent(DAOSaldoEstProprio.class, c -> new DAOSaldoEstProprio());
    }

    public CoreBaseDAO getDAOTipoPerguntaPesquisa() {
        return dao("TipoPerguntaPesquisa");
    }

    public CoreBaseDAO getDAOTipoViaVeiculo() {
        return dao("TipoViaVeiculo");
    }

    public CoreBaseDAO getDAOEndereco() {
        return dao("Endereco");
    }

    public CoreBaseDAO getDAOConsultaNFeDestNFeCanc() {
        return dao("ConsultaNFeDestNFeCanc");
    }

    public CoreBaseDAO getDAOConsultaNFeDestNFeEventos() {
        return dao("ConsultaNFeDestNFeEventos");
    }

    public CoreBaseDAO getDAOConsultaNFeDestTransportes() {
        return dao("ConsultaNFeDestTransportes");
    }

    public CoreBaseDAO getDAOModeloFiscalICMSSTItem() {
        return dao("ModeloFiscalICMSSTItem");
    }

    /**
     * Like the other name-based getters, this one adds its entry to daos on first success and
     * keeps it for the life of the factory.
     */
    public CoreBaseDAO getDAOArquivoDirf() {
        return dao("ArquivoDirf");
    }
}
