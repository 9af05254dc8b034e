/*
 * Turns an authorized CT-e XML (CteProc) into an unsaved Cte. It resolves or creates the people,
 * transport units and sender/receiver pair the XML names, then fills tax values, the fiscal book
 * and the accounting batch. criarCtePorImportacaoCteXml skips a CTe already stored for the
 * company's series and number, takes the spreadsheet row with the same access key, and calls
 * criarCte, whose steps run in a fixed order because later ones read fields earlier ones set.
 * Global billing options in StaticObjects decide whether missing records may be created or
 * updated. salvarCteAutorizado persists the built CTes with their XML, and verificarCteCancelados
 * applies cancellation events.
 */
package mentor.service.impl.importarcte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.CTeAutDownloadXML;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.CTeOutros;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteCarga;
import com.touchcomp.basementor.model.vo.CteInfCarga;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.DocAntTransporteCTe;
import com.touchcomp.basementor.model.vo.EmissorDocAntCTe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ItemCteDocAnt;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFatTranspAutDownXML;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.SeguroCTeCliente;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cfop.ServiceCfopImpl;
import com.touchcomp.basementorservice.service.impl.unidadefatcliente.ServiceUnidadeFatClienteImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceCliente;
import com.touchcomp.basementorservice.service.interfaces.ServiceConjuntoTransportador;
import com.touchcomp.basementorservice.service.interfaces.ServiceCte;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLCTe;

import cteapplication2.exception.CteException;
import cteapplication2.versao300.model.CteProc;
import cteapplication2.versao300.model.ProcEventoCTe;
import cteapplication2.versao300.model.TCTe;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCalcImpostosCTe;
import mentor.service.impl.cte.UtilCte;
import mentor.service.impl.modelofiscalcte.UtilModeloFiscalCte;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.lancamento.UtilLancamentoCte;
import mentorcore.tools.DateUtil;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilCriarCtePorImportacaoCteXml {

    private static final TLogger logger = TLogger.get(UtilCriarCtePorImportacaoCteXml.class);
    /**
     * The service beans are fetched from the application context once, when the instance is built,
     * so an instance can only be created after that context is up. serviceCte does the duplicate
     * check and the lookups by access key used by both the import and the cancellation path.
     */
    private final ServiceCte serviceCte = ConfApplicationContext.getBean(ServiceCte.class);
    private final ServiceCliente serviceCliente = ConfApplicationContext.getBean(ServiceCliente.class);
    private ServiceXMLCTe serviceXMLCTe = ConfApplicationContext.getBean(ServiceXMLCTe.class);
    private final ServiceConjuntoTransportador serviceConjuntoTransportador = Context.get(ServiceConjuntoTransportador.class);
    /**
     * The CT-e portal namespace; salvarXML needs it to find the CTe, protCTe and infProt children,
     * because getChild without the namespace would not match elements declared in it.
     */
    Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");

    /**
     * Returns null in two cases: a CTe with the same series and number already exists for the
     * company, or criarCte failed and has already shown the error to the user. When no spreadsheet
     * row carries this CTe's key, hPlanilha is null. criarCte then uses the tipoOperacao argument
     * and skips the vehicle-set lookup by plate.
     */
    Cte criarCtePorImportacaoCteXml(Short calcularImpostos, TipoOperacao tipoOperacao, FormaPagtoCte formaPagamento,
            List<HashMap> dadosPlanilha, CteProc cteProc, Empresa empresa, OpcoesFaturamentoTransp opcoesFaturamentoTransp) {
        if (verificarExisteCte(cteProc, empresa)) {
            HashMap hPlanilha = pesquisarPlanilhaDados(dadosPlanilha, cteProc);
            return criarCte(cteProc, hPlanilha, opcoesFaturamentoTransp, empresa, calcularImpostos, tipoOperacao, formaPagamento);
        } else {
            return null;
        }
    }

    /**
     * Returns true when no CTe with this series and number exists for the company, meaning the
     * import may go on. nCT is parsed with Long.valueOf, so a non-numeric number throws
     * NumberFormatException to the caller instead of being reported in a dialog.
     */
    private boolean verificarExisteCte(CteProc cteProc, Empresa empresa) {
        String serie = cteProc.getCTe().getInfCte().getIde().getSerie();
        Long numero = Long.valueOf(cteProc.getCTe().getInfCte().getIde().getNCT());
        Cte c = serviceCte.pesquisarCteNumeroSerieEmpresa(serie, numero, empresa);
        return (c == null);
    }

    /**
     * Linear scan over the spreadsheet rows: the first row whose CHAVE value equals the CTe key is
     * returned, and null comes back for an empty list or no match. The key is the infCte Id
     * without its first three characters, so a 47-character Id yields the 44-character access key
     * compared here.
     */
    private HashMap pesquisarPlanilhaDados(List<HashMap> listPlanilha, CteProc cteProc) {
        for (HashMap h : listPlanilha) {
            String chave = cteProc.getCTe().getInfCte().getId().substring(3);
            if ((chave.equals(h.get("CHAVE")))) {
                return h;
            }
        }
        return null;
    }

    /**
     * Assembles the whole Cte in memory and does not save the Cte itself, though helpers it calls
     * may save people, transport records, units and sender/receiver pairs along the way. Every
     * exception is logged with its class, shown in an error dialog, and turned into a null result
     * instead of propagating.
     */
    private Cte criarCte(CteProc cteProc, HashMap hPlanilha, OpcoesFaturamentoTransp opcoesFaturamentoTransp, Empresa empresa,
            Short calcularImpostos, TipoOperacao tipoOperacao, FormaPagtoCte formaPagamento) {
        try {
            Cte cte = new Cte();
            // The tax holder is linked in both directions before any step runs, because
            // dadosGeraisCompleto and the ICMS branch below write straight into
            // cte.getCteVlrImpostos().
            CteVlrImpostos cVlr = new CteVlrImpostos();
            cVlr.setCte(cte);
            cte.setCteVlrImpostos(cVlr);
            cte.setGerarManifestoAut(EnumConstantsMentorSimNao.NAO.value);

            //define o tipo de tributacao inicial
            if (cteProc.getCTe().getInfCte().getImp().getICMS().getICMSSN() != null) {
                // A Simples Nacional ICMS group in the XML gives tipo de tributação 0; any other
                // ICMS group gives 1.
                cte.getCteVlrImpostos().setTipoTributacao((short) 0);
            } else {
                cte.getCteVlrImpostos().setTipoTributacao((short) 1);
            }
            /*
             * dados gerais
             */
            Short tipoCte = Short.valueOf(cteProc.getCTe().getInfCte().getIde().getTpCTe());
            // tpCTe 0 is treated as normal and 1 as complementary. dadosGeraisCompleto must run
            // first, because it sets the tomador, sender/receiver pair, company, modelo fiscal and
            // emission date that every later step reads.
            dadosGeraisCompleto(cte, cteProc, hPlanilha, opcoesFaturamentoTransp, empresa, tipoOperacao, formaPagamento, tipoCte);
            /*
             * info faturamento
             */
            infoFaturamento(cte, cteProc);
            /*
             * dados gerais basicos - expedidor e recebedor
             */
            dadosGeraisBasico(cte, cteProc);
            /*
             * modal rodoviario
             */
            if (hPlanilha != null) {
                // The vehicle set is looked up by the spreadsheet's PLACA on the emission date set
                // above. Without a spreadsheet row the CTe gets no conjunto transportador, which
                // also removes the aggregated carrier from the XML download list and leaves prior
                // transport documents without a vehicle set.
                dadosModalRodoviario(cte, (String) hPlanilha.get("PLACA"));
            }
            /*
             * componente frete
             */
            List<ItemCte> componente = setComponentesFrete(cte, cteProc.getCTe().getInfCte());
            // This list is later copied item by item into every prior transport document, so it
            // has to be built before dadosDocumentosAnteriores.
            cte.setItemCte(componente);
            /*
             * carga nota cte
             */

            if (tipoCte.equals((short) 0)) {// normal
                // Cargo, documents and prior documents are read only for normal CTes. A
                // complementary CTe keeps no CteInfCarga, so its insurance value later falls back
                // to 0.
                setCargaNotaCTe(cteProc.getCTe().getInfCte(), cte);
                /*
                 * documentos
                 */
                dadosDocumentos(cte, cteProc.getCTe().getInfCte());
                /*
                 * documentos anteriores
                 */
                dadosDocumentosAnteriores(cte, cteProc.getCTe().getInfCte(), componente);
            }

            // data prev viagem
            cte.setDataPrevViagem(getDataEmissao(cteProc.getCTe()));

            // cidade inicio
            if (cte.getUnidadeFatTransporteExpedidor() != null) {
                // The start city prefers the expedidor unit's address and otherwise takes the
                // remetente's; the end city below does the same with recebedor and destinatário.
                // Both depend on getRemetenteDestinatario having produced a pair whose units carry
                // addresses with cities.
                cte.setCidadeInicio(cte.getUnidadeFatTransporteExpedidor().getEndereco().getCidade());
            } else {
                // Without an expedidor the start city comes from the remetente unit of the
                // sender/receiver pair.
                cte.setCidadeInicio(cte.getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCidade());
            }

            // cidade fim
            if (cte.getUnidadeFatTransporteRecebedor() != null) {
                cte.setCidadeFim(cte.getUnidadeFatTransporteRecebedor().getEndereco().getCidade());
            } else {
                cte.setCidadeFim(cte.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade());
            }

            //impostos
            if (calcularImpostos.equals((short) 0)) {
                // calcularImpostos 0 means the XML values are kept. The ICMS group present decides
                // the incidência and overwrites the rates and values dadosGeraisCompleto copied
                // from the modelo fiscal, and only the first non-null group in this chain is used.
                // The incidência code is the int 0 concatenated with the CST string, so CST "00"
                // searches code "000" and CST "90" searches "090".
                if (cteProc.getCTe().getInfCte().getImp().getICMS().getICMS00() != null) {
                    cte.getCteVlrImpostos().setIncidenciaIcms((IncidenciaIcms) Service.simpleFindByCriteriaUniqueResult(
                            CoreDAOFactory.getInstance().getDAOIncidenciaIcms(), "codigo", 0
                            + cteProc.getCTe().getInfCte().getImp().getICMS().getICMS00().getCST(), 0));
                    cte.getCteVlrImpostos().setVrIcmsTributado(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS00().getVBC()));
                    cte.getCteVlrImpostos().setAliqIcms(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS00().getPICMS()));
                    cte.getCteVlrImpostos().setVrIcms(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS00().getVICMS()));
                } else if (cteProc.getCTe().getInfCte().getImp().getICMS().getICMS20() != null) {
                    cte.getCteVlrImpostos().setIncidenciaIcms((IncidenciaIcms) Service.simpleFindByCriteriaUniqueResult(
                            CoreDAOFactory.getInstance().getDAOIncidenciaIcms(), "codigo", 0
                            + cteProc.getCTe().getInfCte().getImp().getICMS().getICMS20().getCST(), 0));
                    // For CST 20 the base reduction percentage also comes from the XML, and vBC is
                    // stored as the taxed ICMS amount.
                    cte.getCteVlrImpostos().setPercRedBaseCalcIcms(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS20().getPRedBC()));
                    cte.getCteVlrImpostos().setVrIcmsTributado(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS20().getVBC()));
                    cte.getCteVlrImpostos().setAliqIcms(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS20().getPICMS()));
                    cte.getCteVlrImpostos().setVrIcms(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS20().getVICMS()));
                } else if (cteProc.getCTe().getInfCte().getImp().getICMS().getICMS45() != null) {
                    // Groups 45 and SN carry only the CST here, so the rates and values set from
                    // the modelo fiscal in dadosGeraisCompleto remain in place.
                    cte.getCteVlrImpostos().setIncidenciaIcms((IncidenciaIcms) Service.simpleFindByCriteriaUniqueResult(
                            CoreDAOFactory.getInstance().getDAOIncidenciaIcms(), "codigo", 0
                            + cteProc.getCTe().getInfCte().getImp().getICMS().getICMS45().getCST(), 0));
                } else if (cteProc.getCTe().getInfCte().getImp().getICMS().getICMS60() != null) {
                    cte.getCteVlrImpostos().setIncidenciaIcms((IncidenciaIcms) Service.simpleFindByCriteriaUniqueResult(
                            CoreDAOFactory.getInstance().getDAOIncidenciaIcms(), "codigo", 0
                            + cteProc.getCTe().getInfCte().getImp().getICMS().getICMS60().getCST(), 0));
                    // ICMS 60 stores the retained substitution base, rate and value in the same
                    // ordinary ICMS fields that the other groups use.
                    cte.getCteVlrImpostos().setVrIcmsTributado(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS60().getVBCSTRet()));
                    cte.getCteVlrImpostos().setAliqIcms(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS60().getPICMSSTRet()));
                    cte.getCteVlrImpostos().setVrIcms(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS60().getVICMSSTRet()));
                } else if (cteProc.getCTe().getInfCte().getImp().getICMS().getICMS90() != null) {
                    cte.getCteVlrImpostos().setIncidenciaIcms((IncidenciaIcms) Service.simpleFindByCriteriaUniqueResult(
                            CoreDAOFactory.getInstance().getDAOIncidenciaIcms(), "codigo", 0
                            + cteProc.getCTe().getInfCte().getImp().getICMS().getICMS90().getCST(), 0));
                    cte.getCteVlrImpostos().setPercRedBaseCalcIcms(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS90().getPRedBC()));
                    // For CST 90 the base goes to vrIcmsOutros instead of vrIcmsTributado, and the
                    // reduction percentage is taken from the XML.
                    cte.getCteVlrImpostos().setVrIcmsOutros(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS90().getVBC()));
                    cte.getCteVlrImpostos().setAliqIcms(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS90().getPICMS()));
                    cte.getCteVlrImpostos().setVrIcms(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMS90().getVICMS()));
                } else if (cteProc.getCTe().getInfCte().getImp().getICMS().getICMSOutraUF() != null) {
                    cte.getCteVlrImpostos().setIncidenciaIcms((IncidenciaIcms) Service.simpleFindByCriteriaUniqueResult(
                            CoreDAOFactory.getInstance().getDAOIncidenciaIcms(), "codigo", 0
                            + cteProc.getCTe().getInfCte().getImp().getICMS().getICMSOutraUF().getCST(), 0));
                    // ICMS owed to another state fills its own set of fields and leaves the
                    // ordinary ICMS fields as set from the modelo fiscal.
                    cte.getCteVlrImpostos().setPercRedBaseCalcIcmsOutraUf(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMSOutraUF().getPRedBCOutraUF()));
                    cte.getCteVlrImpostos().setVrIcmsOutraUf(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMSOutraUF().getVBCOutraUF()));
                    cte.getCteVlrImpostos().setAliqIcmsOutraUf(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMSOutraUF().getPICMSOutraUF()));
                    cte.getCteVlrImpostos().setVrIcmsOutraUf(Double.valueOf(cteProc.getCTe().getInfCte().getImp().getICMS().getICMSOutraUF().getVICMSOutraUF()));
                } else if (cteProc.getCTe().getInfCte().getImp().getICMS().getICMSSN() != null) {
                    cte.getCteVlrImpostos().setIncidenciaIcms((IncidenciaIcms) Service.simpleFindByCriteriaUniqueResult(
                            CoreDAOFactory.getInstance().getDAOIncidenciaIcms(), "codigo", 0
                            + cteProc.getCTe().getInfCte().getImp().getICMS().getICMSSN().getCST(), 0));
                }
            }
            //obs gerais
            cte.setObservacaoGeral(cteProc.getCTe().getInfCte().getCompl().getXObs());
            // xml auto cte
            cte.setCteDownloadXML(getCteDownloadXML(cte));
            //cte seguro
            cte.setCteSeguro(getCteSeguro(cte));
            //cfop
            cte.setCfop(cte.getModeloFiscalCte().getCfop());
            //unidade fiscal
            cte.setUnidadeFedFiscal(new UtilCte().getUnidadeFiscalCTe(cte.getRemetenteDestinatario(), cte.getEmpresa()));
            //livros fiscais
            cte.setLivrosFiscais(getLivroFiscaisResumo(cte));
            cte.setStatusStratum((short) 0);
            cte.setEnviarCteStratum((short) 0);
            // calcularImpostos 1 recomputes every tax through UtilCalcImpostosCTe from the values
            // already on the Cte. Any other value, including 0 where the XML ICMS was kept,
            // recalculates only PIS and COFINS.
            if (calcularImpostos.equals((short) 1)) {
                new UtilCalcImpostosCTe().calcularValoresImpostos(cte);
            } else {
                new UtilCalcImpostosCTe().calcularValorPisCofins(cte);
            }

            // The accounting batch is generated last, once the tax values are final. It is stored
            // on the Cte so verificarCteCancelados can later detach and delete it.
            cte.setLoteContabilFat(new UtilLancamentoCte().gerarLancamentos(cte));

            return cte;
        } catch (ModeloFiscalCteNotFoundException ex) {
            // The three handlers behave identically: log with the exception class, show the
            // message to the user, then fall through to return null.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionDatabase | CteException | ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    /**
     * Fills identity, parties, fiscal model, numbering, dates, CTe type and default tax settings.
     * It throws ExceptionService when the company has no natureza de operação for CTe. When
     * several exist, the first is used only to search the modelos fiscais, and the chosen modelo's
     * own natureza then replaces it.
     */
    private void dadosGeraisCompleto(Cte cte, CteProc cteProc, HashMap hPlanilha, OpcoesFaturamentoTransp opcoesFaturamentoTransp,
            Empresa empresa, TipoOperacao tipoOperacao, FormaPagtoCte formaPagamento, Short tipoCte)
            throws ExceptionService, ModeloFiscalCteNotFoundException,
            ExceptionDatabase, ExceptionCalculoPisCofins, Exception {

        //tipo operacao
        cte.setTipoOperacaoCte(opcoesFaturamentoTransp.getTipoOperacaoCteImpCTe());

        // cliente
        cte.setClienteTomador(getClienteTomador(cteProc));

        // remetente destinatario
        cte.setRemetenteDestinatario(getRemetenteDestinatario(cteProc, cte));

        // representante
        cte.setRepresentante(cte.getClienteTomador().getCliente().getFaturamento().getRepresentante());

        //empresa
        cte.setEmpresa(empresa);

        List nat = NaturezaOperacaoUtilities.procurarNatOpCte(empresa);
        if (nat == null || nat.isEmpty()) {
            throw new ExceptionService("Primeiro cadastre as naturezas de opera\u00e7\u00e3o para o Cte.");
        }

        // nat. operacao
        cte.setNaturezaOperacao((NaturezaOperacao) nat.get(0));

        // The first modelo fiscal returned drives the modal, natureza, document model, tax
        // incidences and rates, and later the CFOP set in criarCte.
        List modelos = UtilModeloFiscalCte.buscarModelosFiscaisCte(cte.getNaturezaOperacao(), cte.getRemetenteDestinatario(), cte.getUnidadeFatTransporteExpedidor(),
                cte.getUnidadeFatTransporteRecebedor(), cte.getClienteTomador(), cte.getTipoOperacaoCte(), empresa);

        //modelo fiscal
        cte.setModeloFiscalCte((ModeloFiscalCte) modelos.get(0));

        //modal
        cte.setModalCte(cte.getModeloFiscalCte().getTipoModal());
        //natureza
        cte.setNaturezaOperacao(cte.getModeloFiscalCte().getNaturezaOperacao());
        //serie e numero
        cte.setSerie(cteProc.getCTe().getInfCte().getIde().getSerie());
        // nCT is stored both as numero and numeroInformado; the access key and the check digit are
        // likewise written twice, to the main and the Inf fields.
        cte.setNumero(Long.valueOf(cteProc.getCTe().getInfCte().getIde().getNCT()));
        cte.setNumeroInformado(Long.valueOf(cteProc.getCTe().getInfCte().getIde().getNCT()));
        //chave
        cte.setChaveCte(cteProc.getCTe().getInfCte().getId().substring(3));
        cte.setChaveCteInf(cteProc.getCTe().getInfCte().getId().substring(3));
        //codigo verificador
        cte.setDigitoVerificador(Integer.valueOf(cteProc.getCTe().getInfCte().getIde().getCDV()));
        cte.setDigitoVerificadorInf(Integer.valueOf(cteProc.getCTe().getInfCte().getIde().getCDV()));
        //codigo chave de acesso
        cte.setCodChaveAcesso(Integer.valueOf(cteProc.getCTe().getInfCte().getIde().getCCT()));
        //modelo documento fiscal
        cte.setModeloDocFiscal(cte.getModeloFiscalCte().getNaturezaOperacao().getModeloDocFiscal());
        //forma pagamento
        cte.setFormaPagtoCte(formaPagamento);
        // The formaPagamento argument is only a default; a payment form configured on the resolved
        // sender/receiver pair overrides it.
        if (cte.getRemetenteDestinatario().getFormaPagtoCte() != null) {
            cte.setFormaPagtoCte(cte.getRemetenteDestinatario().getFormaPagtoCte());
        }
        // data emissao
        cte.setDataEmissao(getDataEmissao(cteProc.getCTe()));
        // data prev entrega
        cte.setDataPrevEntrega(new Date());
        // data cadastro
        cte.setDataCadastro(new Date());
        // hora saida
        cte.setHoraSaida(getDataEmissao(cteProc.getCTe()));
        //cte comp
        if (tipoCte.equals((short) 1)) {
            // For a complementary CTe, the complemented CTe is looked up by the access key in
            // infCteComp, limited to the same company.
            cte.setTipoCte(findTipoCteComplemento());
            cte.setCteComplementar(serviceCte.pesquisarCteChaveAcessoEmpresa(cteProc.getCTe().getInfCte().getInfCteComp().getChCTe(), empresa));
        } else {
            cte.setTipoCte(findTipoCteNormal());
        }

        //valores gerais
        cte.getCteVlrImpostos().setVrPrestacao(Double.valueOf(cteProc.getCTe().getInfCte().getVPrest().getVTPrest()));
        // The total and receivable values are parsed from the vPrest text with Double.valueOf; for
        // example vTPrest "1250.50" becomes 1250.5.
        cte.getCteVlrImpostos().setVrReceber(Double.valueOf(cteProc.getCTe().getInfCte().getVPrest().getVRec()));
        // incidencia imposto
        cte.getCteVlrImpostos().setIncidenciaIcms(cte.getModeloFiscalCte().getIncidenciaIcms());
        cte.getCteVlrImpostos().setIncidenciaCofins(cte.getModeloFiscalCte().getIncidenciaPisCofins());
        cte.getCteVlrImpostos().setIncidenciaPis(cte.getModeloFiscalCte().getIncidenciaPisCofins());
        // percentual imposto
        cte.getCteVlrImpostos().setAliqCofins(cte.getModeloFiscalCte().getAliquotaCofins());
        cte.getCteVlrImpostos().setAliqPis(cte.getModeloFiscalCte().getAliquotaPis());
        cte.getCteVlrImpostos().setPercRedBaseCalcIcms(cte.getModeloFiscalCte().getReducaoBaseCalcIcms());
        // calcIcmsOutraUf 1 puts the modelo's ICMS rate into the other-state rate field; any other
        // value puts it into the ordinary ICMS rate.
        if (cte.getModeloFiscalCte().getCalcIcmsOutraUf().shortValue() == 1) {
            cte.getCteVlrImpostos().setAliqIcmsOutraUf(cte.getModeloFiscalCte().getAliquotaIcms());
        } else {
            cte.getCteVlrImpostos().setAliqIcms(cte.getModeloFiscalCte().getAliquotaIcms());
        }

        // tipo operacao plano de contas
        if (hPlanilha != null) {
            // With a spreadsheet row, TIPO_OPERACAO must hold a Long primary key of a
            // TipoOperacao; without one, the tipoOperacao argument is used.
            cte.setTipoOperacaoFrete((TipoOperacao) Service.simpleFindByPrimaryKey(
                    CoreDAOFactory.getInstance().getDAOTipoOperacao(), (Long) hPlanilha.get("TIPO_OPERACAO")));
        } else {
            cte.setTipoOperacaoFrete(tipoOperacao);
        }

        // Every imported CTe gets the same fixed indicators (retira 1, lotação 0), the document
        // situation with code "00", and forma de emissão 1.
        cte.setIndicadorRetira((short) 1);
        cte.setIndicadorLotacao((short) 0);
        cte.setSituacaoDocumento(getSituacaoDocumentoRegular());

        // versao
        cte.setVersaoCte(opcoesFaturamentoTransp.getVersaoCTe());

        // periodo
        cte.setPeriodoEmissaoCte((PeriodoEmissaoCTe) ServiceFactory.getServicePeriodoEmissaoCTe().execute(
                new CoreRequestContext().setAttribute("empresa", empresa), "findPeriodoEmissaoCTeAtivo"));
        // forma emissao
        cte.setTipoInfCte((short) 1);
    }

    private TipoCTE findTipoCteNormal() {
        return DAOFactory.getInstance().getTipoCteDAO().findTipoCteNormal();
    }

    private SituacaoDocumento getSituacaoDocumentoRegular() throws ExceptionDatabase {
        return (SituacaoDocumento) DAOFactory.getInstance().getDAOSituacaoDocumento().findByCriteriaUniqueResult("codigo", "00", 0);
    }

    /**
     * Copies the authorization protocol's status, protocol number and reason into a new CTeInfo.
     * The print format defaults to 1 and is replaced by the configured tipoImpressao when both the
     * options and that field are non-null.
     */
    private void infoFaturamento(Cte cte, CteProc cteProc) {
        short i = 1;
        // tipo de impressao das opcoes de faturamento
        if (StaticObjects.getOpcoesFaturamentoTransp() != null && StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao() != null) {
            i = StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao();
        }
        CTeInfo inf = new CTeInfo();
        inf.setFormatoImpressao(i);
        inf.setStatus(Short.valueOf(cteProc.getProtCTe().getInfProt().getCStat()));
        inf.setNumProtocolo(cteProc.getProtCTe().getInfProt().getNProt());
        inf.setMotivo(cteProc.getProtCTe().getInfProt().getXMotivo());
        cte.setCteInfo(inf);
    }

    /**
     * busca a data de emissao do cte
     *
     * @param inf TCTe do cte q ta importando
     * @return Data de emissao
     */
    private Date getDataEmissao(TCTe inf) {
        try {
            // dhEmi is in the ISO form yyyy-MM-ddTHH:mm:ss followed by a UTC offset. Characters
            // 0-9 give the date and 11-18 the time, so the T and the offset are dropped and the
            // time is taken as written. Any failure, including a null or short dhEmi, is logged
            // and the current time is returned.
            return DateUtil.strToDate(inf.getInfCte().getIde().getDhEmi().substring(0, 10) + " " + inf.getInfCte().getIde().getDhEmi().substring(11, 19), "yyyy-MM-dd HH:mm:ss");
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
            return new Date();
        }
    }

    /**
     * Must run after dadosGeraisCompleto and before the start and end cities are chosen. Either
     * unit stays null when its group is absent from the XML or no unit can be found or created.
     */
    private void dadosGeraisBasico(Cte cte, CteProc cteProc) throws ExceptionService {
        cte.setUnidadeFatTransporteExpedidor(getExpedidor(cteProc.getCTe().getInfCte()));
        cte.setUnidadeFatTransporteRecebedor(getRecebedor(cteProc.getCTe().getInfCte()));
    }

    /**
     * Resolves the expedidor to a transport unit through its CNPJ. The Pessoa and PessoaTransporte
     * are created when missing; unlike getRecebedor, this does not first check an option. Then an
     * active unit matching IE and CEP is searched. If none matches and criarAtualizarExpedidor is
     * 1, a unit is added, the transport record saved, and the search repeated. Otherwise null.
     */
    private UnidadeFatTransporte getExpedidor(TCTe.InfCte infCte) throws ExceptionService {
        if (infCte.getExped() != null) {
            // The expedidor unit is built from the exped group's data.
            TCTe.InfCte.Exped e = infCte.getExped();


            // Recebe mentodos de buscar pessoa transporte
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cnpj", e.getCNPJ());

            // pesquisa expedidor
            Pessoa pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorCnpjAtivo");
            PessoaTransporte pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorCnpj");

            // Cria / atualiza pessoa / pessoa transporte
            pessoaTransporte = criarAtualizarPessoaPessoaTranspExpRec(pessoa, pessoaTransporte, e.getIE(), e.getFone(),
                    e.getEnderExped().getNro(), e.getEnderExped().getXLgr(), e.getEnderExped().getXBairro(), e.getXNome(),
                    e.getEnderExped().getXCpl(), e.getCNPJ(), e.getCPF(), e.getEnderExped().getCEP(), e.getEnderExped().getCMun());

            if (pessoaTransporte != null) {
                UnidadeFatTransporte unid = verificarUnidadeFatUnidade(pessoaTransporte, e.getIE(), e.getEnderExped().getCEP());
                // With criarAtualizarExpedidor off, a missing unit is not added, and the method
                // returns null even though person records may just have been created.
                if (unid == null && StaticObjects.getOpcoesFaturamentoTransp().getCriarAtualizarExpedidor().equals((short) 1)) {
                    pessoaTransporte.getUnidadeFatTransporte().add(
                            criarUnidadeFatTransporteExpRec(e.getIE(), e.getFone(), e.getEnderExped().getNro(), e.getEnderExped().getXLgr(),
                            e.getEnderExped().getXBairro(), e.getXNome(), e.getEnderExped().getXCpl(), e.getCNPJ(), e.getCPF(), e.getEnderExped().getCEP(),
                            e.getEnderExped().getCMun(), pessoaTransporte));
                    // The save returns a possibly different instance, so the unit is searched
                    // again in that copy and the one handed back belongs to the saved record.
                    pessoaTransporte = (PessoaTransporte) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), pessoaTransporte);
                    unid = verificarUnidadeFatUnidade(pessoaTransporte, e.getIE(), e.getEnderExped().getCEP());
                }
                if (unid != null) {
                    return unid;
                }
            }
        }
        return null;
    }

    /**
     * Fills in whichever of the two records is missing and returns the transport record, either
     * new and saved or as found. Existing records are not updated here. A newly created
     * PessoaTransporte links to the found Pessoa or to the one just saved.
     */
    private PessoaTransporte criarAtualizarPessoaPessoaTranspExpRec(Pessoa pessoa, PessoaTransporte pessoaTransporte, String ie,
            String fone, String nro, String xLgr, String xBairro, String xNome, String xCpl, String cnpj, String cpf, String cep, String cMun)
            throws ExceptionService {

        if (pessoa == null) {
            pessoa = criarPessoaExpRec(ie, fone, nro, xLgr, xBairro, xNome, xCpl, cnpj, cpf, cep, cMun);
        }

        if (pessoaTransporte == null) {
            pessoaTransporte = criarPessoaTransporteExpRec(ie, fone, nro, xLgr, xBairro, xNome, xCpl, cnpj, cpf, cep, cMun, pessoa);
        }

        return pessoaTransporte;
    }

    /**
     * Creates and saves a transport record for the logged company holding exactly one unit built
     * from the XML party data. The unit points back to this record before the save.
     */
    private PessoaTransporte criarPessoaTransporteExpRec(String ie, String fone, String nro, String xLgr, String xBairro,
            String xNome, String xCpl, String cnpj, String cpf, String cep, String cMun, Pessoa pessoa) throws ExceptionService {

        PessoaTransporte p = new PessoaTransporte();
        p.setDataCadastro(new Date());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setPessoa(pessoa);
        p.setUnidadeFatTransporte(new ArrayList<>());
        p.getUnidadeFatTransporte().add(criarUnidadeFatTransporteExpRec(ie, fone, nro, xLgr, xBairro, xNome, xCpl, cnpj, cpf, cep, cMun, p));
        return (PessoaTransporte) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), p);
    }

    /**
     * Builds an unsaved unit whose description is the party name. The address step throws
     * ExceptionService when the municipality code has no matching Cidade.
     */
    private UnidadeFatTransporte criarUnidadeFatTransporteExpRec(String ie, String fone, String nro, String xLgr, String xBairro, String xNome,
            String xCpl, String cnpj, String cpf, String cep, String cMun, PessoaTransporte p) throws ExceptionService {

        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setDescricao(xNome);
        u.setEndereco(getEnderecoExpRec(u.getEndereco(), cep, nro, xLgr, xBairro, xCpl, cMun));
        u.setInscricaoEstadual(ie);
        u.setFone(fone);
        u.setPessoaTransporte(p);
        return u;
    }

    /**
     * Creates and saves an active Pessoa named after the XML party. A fresh Pessoa's complemento
     * and endereco are passed to helpers that create them when null.
     */
    private Pessoa criarPessoaExpRec(String ie, String fone, String nro, String xLgr, String xBairro, String xNome,
            String xCpl, String cnpj, String cpf, String cep, String cMun) throws ExceptionService {
        Pessoa p = new Pessoa();

        p.setAtivo((short) 1);

        p.setComplemento(getComplementoExpRec(p.getComplemento(), cnpj, ie, fone, p.getAtivo()));

        p.setEndereco(getEnderecoExpRec(p.getEndereco(), cep, nro, xLgr, xBairro, xCpl, cMun));

        p.setDataCadastro(new Date());

        p.setNome(xNome);

        return (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), p);
    }

    /**
     * Fills the given complemento, or a new one when null; the tipo pessoa follows the CNPJ length
     * rule in getPessoaFisicaJuridicaExpRec.
     */
    private Complemento getComplementoExpRec(Complemento c, String cnpj, String inscEst, String fone, Short ativo) {

        if (c == null) {
            c = new Complemento();
        }

        c.setAtivo(ativo);
        c.setCnpj(cnpj);
        c.setTipoPessoa(getPessoaFisicaJuridicaExpRec(cnpj));
        c.setInscEst(inscEst);
        c.setFone1(fone);

        return c;
    }

    /**
     * Exactly 14 characters after trimming means legal entity; anything else, including an
     * 11-digit CPF or null, means individual. For example "12345678000199" gives JURIDICA and
     * "12345678901" gives FISICA.
     */
    private Short getPessoaFisicaJuridicaExpRec(String cnpj) {
        if (cnpj != null && cnpj.trim().length() == 14) {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        } else {
            return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
        }
    }

    /**
     * Resolves the city by IBGE municipality code before touching the address, so an unknown code
     * throws ExceptionService and leaves the passed address unchanged. A null CEP keeps whatever
     * CEP the address already had.
     */
    private Endereco getEnderecoExpRec(Endereco e, String cep, String nr, String logradouro, String bairro, String comp, String codIBGe)
            throws ExceptionService {

        if (e == null) {
            e = new Endereco();
        }

        CoreRequestContext c = CoreRequestContext.newInstance();
        c.setAttribute("codIBGE", codIBGe);
        Cidade l = (Cidade) ServiceFactory.getServiceEndereco().execute(c, "findCidadeCodIbge");
        if (l != null) {
            e.setCidade(l);
            e.setLogradouro(logradouro);
            e.setBairro(bairro);
            if (cep != null) {
                e.setCep(cep);
            }
            e.setNumero(nr);
            // Numbers the helper reports as longer than 10 characters are cut to their first 10;
            // for example "1234567890AB" becomes "1234567890".
            if (ToolMethods.isStrWithDataLengthG(nr, 10)) {
                e.setNumero(nr.substring(0, 10));
            }
            e.setComplemento(comp);
            return e;
        }
        throw new ExceptionService("Nao foi encontrado cidade com o Codigo IBGE: " + codIBGe);

    }

    /**
     * Returns the first active unit whose IE matches ignoring case and whose CEP matches exactly,
     * or null when none does.
     */
    private UnidadeFatTransporte verificarUnidadeFatUnidade(PessoaTransporte pessoaTransporte, String ie, String cep) {

        for (UnidadeFatTransporte u : pessoaTransporte.getUnidadeFatTransporte()) {
            if (u.getInscricaoEstadual().equalsIgnoreCase(ie) && u.getEndereco().getCep().equals(cep)
                    && u.getAtivo() != null && u.getAtivo().shortValue() == 1) {
                return u;
            }
        }

        return null;
    }

    /**
     * Same flow as getExpedidor for the receb group, except that creating missing Pessoa and
     * PessoaTransporte records also depends on criarAtualizarRecebedor being 1. With that option
     * off, only the units of an already existing transport record are searched.
     */
    private UnidadeFatTransporte getRecebedor(TCTe.InfCte infCte) throws ExceptionService {
        if (infCte.getReceb() != null) {
            TCTe.InfCte.Receb e = infCte.getReceb();

            // Recebe mentodos de buscar pessoa transporte
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cnpj", e.getCNPJ());

            // pesquisa recebedor
            Pessoa pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorCnpjAtivo");
            PessoaTransporte pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorCnpj");

            // Cria / atualiza pessoa / pessoa transporte

            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarAtualizarRecebedor().equals((short) 1)) {
                pessoaTransporte = criarAtualizarPessoaPessoaTranspExpRec(pessoa, pessoaTransporte, e.getIE(), e.getFone(),
                        e.getEnderReceb().getNro(), e.getEnderReceb().getXLgr(), e.getEnderReceb().getXBairro(), e.getXNome(),
                        e.getEnderReceb().getXCpl(), e.getCNPJ(), e.getCPF(), e.getEnderReceb().getCEP(), e.getEnderReceb().getCMun());
            }

            if (pessoaTransporte != null) {
                UnidadeFatTransporte unid = verificarUnidadeFatUnidade(pessoaTransporte, e.getIE(), e.getEnderReceb().getCEP());
                // Repeats the add-save-search sequence of getExpedidor, so the returned unit comes
                // from the saved transport record.
                if (unid == null && StaticObjects.getOpcoesFaturamentoTransp().getCriarAtualizarRecebedor().equals((short) 1)) {
                    pessoaTransporte.getUnidadeFatTransporte().add(
                            criarUnidadeFatTransporteExpRec(e.getIE(), e.getFone(), e.getEnderReceb().getNro(), e.getEnderReceb().getXLgr(), e.getEnderReceb().getXBairro(), e.getXNome(), e.getEnderReceb().getXCpl(),
                            e.getCNPJ(), e.getCPF(), e.getEnderReceb().getCEP(), e.getEnderReceb().getCMun(), pessoaTransporte));
                    pessoaTransporte = (PessoaTransporte) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), pessoaTransporte);
                    unid = verificarUnidadeFatUnidade(pessoaTransporte, e.getIE(), e.getEnderReceb().getCEP());
                }

                if (unid != null) {
                    return unid;
                }
            }
        }
        return null;
    }

    /**
     * Sets the vehicle set and its aggregated carrier only when one is found for the plate on the
     * CTe's emission date; otherwise both stay unset.
     */
    private void dadosModalRodoviario(Cte cte, String placa) {
        // conj transp
        ConjuntoTransportador c = serviceConjuntoTransportador.getConjuntoTranspPorPlaca(cte.getDataEmissao(), placa);
        if (c != null) {
            cte.setConjuntoTransportador(c);
            cte.setTransportadorAgregado(c.getTransportadorAgregado());
        }
    }

    /**
     * Every component is mapped to the ComponenteFrete with primary key 1 and marked as manually
     * informed. For example, components of 100.00 and 20.00 give two items of 100.0 and 20.0; with
     * no components and vTPrest 120.00, a single item of 120.0 is created.
     */
    private List<ItemCte> setComponentesFrete(Cte cte, TCTe.InfCte infCte) throws ExceptionService {
        List<ItemCte> componente = new ArrayList<>();
        if (ToolMethods.isWithData(infCte.getVPrest().getComp())) {
            for (TCTe.InfCte.VPrest.Comp c : infCte.getVPrest().getComp()) {
                ItemCte i = new ItemCte();
                i.setCte(cte);
                i.setComponenteFrete((ComponenteFrete) Service.simpleFindByPrimaryKey(
                        CoreDAOFactory.getInstance().getDAOComponenteFrete(), Long.valueOf("1")));
                i.setInformarManualmente((short) 1);
                i.setValor(Double.valueOf(c.getVComp()));
                componente.add(i);
            }
        } else {
            ItemCte i = new ItemCte();
            i.setCte(cte);
            i.setComponenteFrete((ComponenteFrete) Service.simpleFindByPrimaryKey(
                    CoreDAOFactory.getInstance().getDAOComponenteFrete(), Long.valueOf("1")));
            i.setInformarManualmente((short) 1);
            i.setValor(Double.valueOf(infCte.getVPrest().getVTPrest()));
            componente.add(i);
        }

        return componente;
    }

    /**
     * Creates the cargo info from infCarga: predominant product, other characteristics and
     * merchandise value added to the new entity's starting value. The total quantity adds qtd,
     * which is 0. Each infQ becomes a CteCarga, and its unit code must exist in
     * TipoMedidaCargaCte, otherwise ExceptionService stops the import.
     */
    private void setCargaNotaCTe(TCTe.InfCte infCte, Cte cte) throws ExceptionService {
        List<CteCarga> dados = new ArrayList<>();
        CteInfCarga c = new CteInfCarga();
        cte.setCteInfCarga(c);
        // prod preditominante
        c.setProdutoPredominante(getProdutoPred(infCte.getInfCTeNorm().getInfCarga().getProPred()));
        // outrascaracteristicas
        c.setOutrasCaracteristicas(infCte.getInfCTeNorm().getInfCarga().getXOutCat());
        // valortotal
        c.setValorTotalMercadorias(cte.getCteInfCarga().getValorTotalMercadorias() + new Double(infCte.getInfCTeNorm().getInfCarga().getVCarga()));
        Double qtd = 0d;
        // quantidadetotal
        c.setQtdTotalMercadorias(cte.getCteInfCarga().getQtdTotalMercadorias() + qtd);
        // cte
        c.setCte(cte);
        TCTe.InfCte.InfCTeNorm.InfCarga carga = infCte.getInfCTeNorm().getInfCarga();
        for (TCTe.InfCte.InfCTeNorm.InfCarga.InfQ d : carga.getInfQ()) {
            CteCarga cc = new CteCarga();
            cc.setQuantidade(new Double(d.getQCarga()));
            // The unit is matched by the infQ cUnid code through findTipoMedidaPorCodigo; a null
            // result aborts right below.
            cc.setTipoMedidaCargaCte(findMedidaCargaCte(d.getCUnid()));
            if (cc.getTipoMedidaCargaCte() == null) {
                throw new ExceptionService("Nenhum Tipo de Medida de carga com codigo " + d.getCUnid());
            }
            cc.setCteInfCarga(cte.getCteInfCarga());
            dados.add(cc);
        }

        for (CteCarga toAdd : dados) {
            CteCarga found = getCteCarga(toAdd, cte.getCteInfCarga().getCteCarga());
            found.setQuantidade(found.getQuantidade() + toAdd.getQuantidade());
        }
    }

    /**
     * verifica o produto predominante no sistema
     *
     * @param proPred produto predominante contido no xml
     * @return produto predominante do xml caso seja encontrado
     * @throws ExceptionService caso o produto predominante nao seja encontrado
     */
    private ProdutoPredominanteCte getProdutoPred(String proPred) throws ExceptionService {
        try {
            // Search order: each space-separated word against chavesDePara, stopping at the first
            // word with hits; then the whole upper-cased text against descricao; then, if
            // criarProdPredCteAuto is 1, a new unsaved active product with that description;
            // otherwise ExceptionService. For example, "ADUBO ORGANICO" tries "ADUBO", then
            // "ORGANICO", then the full text.
            proPred = proPred.toUpperCase();
            String[] st = proPred.split(" ");
            List res = null;
            for (String s : st) {
                res = (List) DAOFactory.getInstance().getDAOProdutoPredominante().findByCriteria("chavesDePara", s, 10);
                if (res != null && res.size() > 0) {
                    break;
                }
            }
            if (res != null && !res.isEmpty()) {
                return (ProdutoPredominanteCte) res.get(0);
            }

            res = (List) DAOFactory.getInstance().getDAOProdutoPredominante().findByCriteria("descricao", proPred, 0);
            if (res != null && !res.isEmpty()) {
                return (ProdutoPredominanteCte) res.get(0);
            } else {
                if (StaticObjects.getOpcoesFaturamentoTransp().getCriarProdPredCteAuto() != null
                        && StaticObjects.getOpcoesFaturamentoTransp().getCriarProdPredCteAuto().shortValue() == 1
                        && proPred != null) {
                    ProdutoPredominanteCte p = new ProdutoPredominanteCte();
                    p.setDescricao(proPred.toUpperCase());
                    p.setAtivo((short) 1);
                    return p;
                } else {
                    throw new ExceptionService("Produto predominante n\u00e3o encontrado para a sequencia " + proPred);
                }
            }

        } catch (ExceptionDatabase ex) {
            // Database errors are logged and rethrown as ExceptionService, so callers deal with a
            // single exception type.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto predominante n\u00e3o encontrado para a sequencia " + proPred);
        }
    }

    private TipoMedidaCargaCte findMedidaCargaCte(String cUnid) {
        return CoreDAOFactory.getInstance().getDAOTipoMedidaCargaCte().findTipoMedidaPorCodigo(cUnid);
    }

    private CteCarga getCteCarga(CteCarga carga, List<CteCarga> itens) {
        CteCarga found = null;
        for (CteCarga cteCarga : itens) {
            if (cteCarga.getTipoMedidaCargaCte().equals(carga.getTipoMedidaCargaCte())) {
                return cteCarga;
            }
        }

        found = new CteCarga();
        found.setTipoMedidaCargaCte(carga.getTipoMedidaCargaCte());
        found.setQuantidade(0d);
        itens.add(carga);
        return found;
    }

    /**
     * Turns the XML's infDoc into CTe document entities appended to the lists already on the Cte;
     * a missing infDoc leaves all three input lists empty. Cargo totals are computed once and
     * reused. The single product line (ItemProdNFCTeInf) goes only on the first document
     * processed, in the order other documents, NF-e, then paper NF.
     */
    private void dadosDocumentos(Cte c, TCTe.InfCte infCte)
            throws ExceptionService {

        List<TCTe.InfCte.InfCTeNorm.InfDoc.InfNF> infNF = new ArrayList<>();
        List<TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe> infNFe = new ArrayList<>();
        List<TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros> infOutros = new ArrayList<>();

        if (infCte.getInfCTeNorm().getInfDoc() != null) {
            // 0 - normal
            infNF = (infCte.getInfCTeNorm().getInfDoc()).getInfNF();
            infNFe = (infCte.getInfCTeNorm().getInfDoc()).getInfNFe();
            infOutros = (infCte.getInfCTeNorm().getInfDoc()).getInfOutros();
        }

        List dadosNF = c.getCteNf();
        List dadosNFe = c.getCteNfe();
        List dadosOutros = c.getCteOutros();

        String prod = null;
        Double vlrCarga = 0d,
                qtdTotalItens = 0d,
                qtdTotalVolumes = 0d,
                pesoTotal = 0d;

        // totais da carga por tipo de medida
        if (infCte.getInfCTeNorm() != null && infCte.getInfCTeNorm().getInfCarga().getVCarga() != null
                && infCte.getInfCTeNorm().getInfCarga().getInfQ() != null
                && infCte.getInfCTeNorm().getInfCarga().getInfQ().size() > 0) {
            // Totals are computed only when the normal group has a cargo value and at least one
            // infQ; otherwise value and quantities stay 0 and the product text stays null.
            prod = infCte.getInfCTeNorm().getInfCarga().getProPred();
            vlrCarga = new Double(infCte.getInfCTeNorm().getInfCarga().getVCarga());
            qtdTotalItens = 0d;
            qtdTotalVolumes = 0d;
            pesoTotal = 0d;
            for (TCTe.InfCte.InfCTeNorm.InfCarga.InfQ i : infCte.getInfCTeNorm().getInfCarga().getInfQ()) {
                TipoMedidaCargaCte t = findMedidaCargaCte(i.getCUnid());
                // Each infQ quantity is summed by its unit's variacaoDocCte: 1 items, 2 volumes, 3
                // weight, any other value items. For example, 1500 in a weight unit and 10 in a
                // volume unit give pesoTotal 1500, volumes 10 and items 0.
                if (t.getVariacaoDocCte().equals((short) 1)) { // item
                    qtdTotalItens = qtdTotalItens + new Double(i.getQCarga());
                } else if (t.getVariacaoDocCte().equals((short) 2)) { // volume
                    qtdTotalVolumes = qtdTotalVolumes + new Double(i.getQCarga());
                } else if (t.getVariacaoDocCte().equals((short) 3)) { // peso
                    pesoTotal = pesoTotal + new Double(i.getQCarga());
                } else {
                    qtdTotalItens = qtdTotalItens + new Double(i.getQCarga());
                }
            }
        }

        boolean flag = false;
        for (TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros i : infOutros) {
            CTeOutros cf = new CTeOutros();
            // Other documents take their date from the first 10 characters of dEmi, have weight
            // and quantity totals of 0, and use vDocFisc as their value.
            cf.setDataEmissao(DateUtil.strToDate(i.getDEmi().substring(0, 10), "yyyy-MM-dd"));
            cf.setDescricaoOutros(i.getDescOutros());
            cf.setItemProdNFCteInf(new ArrayList());
            cf.setNumeroDocumento(i.getNDoc());
            cf.setPesoTotalNf(0d);
            cf.setQtdTotalNF(0d);
            cf.setQtdTotalVolumesNf(0d);
            cf.setTipoDoc(null);
            cf.setValorDocumento(new Double(i.getVDocFisc()));
            cf.setCte(c);
            // flag ensures one product line for the whole CTe. It carries the item quantity and
            // the cargo value, linked to a product item found or saved for the tomador's person
            // and the predominant product text.
            if (!flag) {
                ItemProdNFCTeInf aux = new ItemProdNFCTeInf();
                aux.setQuantidadeTotal(qtdTotalItens);
                aux.setValorTotal(vlrCarga);
                aux.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(c.getClienteTomador().getCliente().getPessoa(), prod, null, null));
                cf.getItemProdNFCteInf().add(aux);
                flag = true;
            }
            dadosOutros.add(cf);
        }

        for (TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe i : infNFe) {
            CTeNFe cf = new CTeNFe();
            String chave = i.getChave();
            // Date, series and number are read from the NF-e access key layout: positions 2-3
            // year, 4-5 month, 22-24 series, 25-33 number. anoMes is month then year, so "01" +
            // anoMes parsed as ddMMyy gives the first day of the emission month, for example year
            // digits YY and month MM give "01MMYY".
            String anoMes = chave.substring(4, 6) + chave.substring(2, 4);
            String serieNF = chave.substring(22, 25);
            String numeroNF = chave.substring(25, 34);
            // Parsing the series text as an Integer drops leading zeros, so "001" becomes 1.
            cf.setSerie(new Integer(serieNF));
            cf.setNrNota(new Integer(numeroNF));
            cf.setDataEmissao(DateUtil.strToDate("01" + anoMes, "ddMMyy"));
            cf.setChaveNFe(i.getChave());
            // Every NF-e receives the same totals and cargo value computed above, not per-note
            // figures.
            cf.setQtdTotalNF(qtdTotalItens);
            cf.setQtdTotalVolumesNf(qtdTotalVolumes);
            cf.setPesoTotalNf(pesoTotal);
            cf.setValorDocumento(vlrCarga);
            cf.setCte(c);

            if (!flag) {
                ItemProdNFCTeInf aux = new ItemProdNFCTeInf();
                aux.setQuantidadeTotal(qtdTotalItens);
                aux.setValorTotal(vlrCarga);
                aux.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(c.getClienteTomador().getCliente().getPessoa(), prod, null, null));
                cf.getItemProdNFCteInf().add(aux);
                flag = true;
            }
            dadosNFe.add(cf);
        }

        for (TCTe.InfCte.InfCTeNorm.InfDoc.InfNF i : infNF) {
            CteNf cf = new CteNf();
            // Paper notes need a known CFOP, and an unknown code aborts with ExceptionService; the
            // document model is looked up by the XML mod code.
            cf.setCfop(findCfopPorCodigo(i.getNCFOP()));
            cf.setCte(c);
            cf.setDataEmissao(DateUtil.strToDate(i.getDEmi().substring(0, 10), "yyyy-MM-dd"));
            cf.setItemProdNFCteInf(new ArrayList());
            cf.setModeloDocFiscal((ModeloDocFiscal) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo", i.getMod(), 0));
            cf.setNrPedido(i.getNPed());
            cf.setNrRomaneio(i.getNRoma());
            cf.setNumero(new Long(i.getNDoc()));
            cf.setPeso(new Double(i.getNPeso()));
            // The declared weight doubles as the note's total weight, while quantity and volume
            // totals stay 0 for paper notes.
            cf.setPesoTotalNf(cf.getPeso());
            cf.setPinSuframa(i.getPIN());
            cf.setQtdTotalNF(0d);
            cf.setQtdTotalVolumesNf(0d);
            cf.setSerie(i.getSerie());
            cf.setVrBcIcms(new Double(i.getVBC()));
            cf.setVrBcIcmsSt(new Double(i.getVBCST()));
            cf.setVrIcms(new Double(i.getVICMS()));
            cf.setVrIcmsSt(new Double(i.getVST()));
            cf.setVrProdutos(new Double(i.getVProd()));
            cf.setVrTotal(new Double(i.getVNF()));

            if (!flag) {
                ItemProdNFCTeInf aux = new ItemProdNFCTeInf();
                aux.setQuantidadeTotal(qtdTotalItens);
                aux.setValorTotal(vlrCarga);
                aux.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(c.getClienteTomador().getCliente().getPessoa(), prod, null, null));
                cf.getItemProdNFCteInf().add(aux);
                flag = true;
            }
            dadosNF.add(cf);
        }

        c.setCteNf(dadosNF);
        c.setCteNfe(dadosNFe);
        c.setCteOutros(dadosOutros);
    }

    /**
     * vincula os documentos anteriores informados no xml a esse cte
     *
     * @param cte o cte sendo gerado sem os documentos
     * @param infCte xml do cte
     * @param componente cada componente em um item cte faturamento
     * @throws CteException
     */
    private void dadosDocumentosAnteriores(Cte cte, TCTe.InfCte infCte, List<ItemCte> componente) throws CteException {
        // Returns early when there is no normal-CTe group or no docAnt. Each emitter is linked to
        // the active Pessoa with its CNPJ. Each prior CTe key becomes a DocAntTransporteCTe
        // holding the CTe's vehicle set and a copy of every freight component; for example, 2
        // components and 3 keys under one emitter give 3 documents with 2 items each.
        if (infCte.getInfCTeNorm() == null || infCte.getInfCTeNorm().getDocAnt() == null) {
            return;
        }
        List list = new ArrayList();
        for (TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt e : infCte.getInfCTeNorm().getDocAnt().getEmiDocAnt()) {
            EmissorDocAntCTe emi = new EmissorDocAntCTe();
            emi.setCte(cte);
            // Emitters are only matched to an existing active person by CNPJ; no person record is
            // created on this path.
            emi.setPessoa(DAOFactory.getInstance().getPessoaDAO().findPessoaCnpjAtiva(e.getCNPJ()));
            emi.setDocAnteriorCTRC(new ArrayList());
            List listdoc = new ArrayList();
            for (TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt i : e.getIdDocAnt()) {
                for (TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle ie : i.getIdDocAntEle()) {
                    DocAntTransporteCTe d = new DocAntTransporteCTe();
                    d.setEmissorDocAntCTe(emi);
                    d.setChaveCTe(ie.getChCTe());
                    d.setConjuntoTransportador(cte.getConjuntoTransportador());
                    // usando componentes vPrest
                    for (ItemCte ic : componente) {
                        ItemCteDocAnt item = new ItemCteDocAnt();
                        item.setComponenteFrete(ic.getComponenteFrete());
                        item.setValor(ic.getValor());
                        item.setDocAntTransporteCTe(d);
                        d.getItemCteDocAnt().add(item);
                    }
                    listdoc.add(d);
                }
            }
            emi.setDocAnteriorCTe(listdoc);
            list.add(emi);
            // The same list object is set on every pass, so after the loop the Cte holds every
            // emitter.
            cte.setEmissorDocAntCTe(list);
        }
    }

    /**
     * A null lookup result is turned into ExceptionCFOPNotFound, logged, and rethrown as
     * ExceptionService with the original as its cause.
     */
    private Cfop findCfopPorCodigo(String ncfop) throws ExceptionService {
        try {
            Cfop cf = Context.get(ServiceCfopImpl.class).findByCodigo(ncfop);
            if (cf == null) {
                throw new ExceptionCFOPNotFound("Nenhum CFOP encontrado com o c\u00f3digo " + ncfop);
            }
            return cf;
        } catch (ExceptionCFOPNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * retorna o cliente tomador do cte caso encontrado
     *
     * @param cteProc CTE sendo importado
     * @return UnidadeFatCliente do tomador
     * @throws ExceptionService caso nao encontrado
     */
    private UnidadeFatCliente getClienteTomador(CteProc cteProc) throws ExceptionService {
        // The tomador comes from toma4 when present, else from toma3's code: 0 remetente, 1
        // expedidor, 2 recebedor, 3 destinatário. A code outside these leaves CNPJ, IE and CEP as
        // empty strings for the search. The unit is found by CNPJ, IE and CEP, and a miss throws
        // ExceptionService naming the CNPJ.
        String cnpj = "";
        String cep = "";
        String ie = "";
        //cnpj
        if (cteProc.getCTe().getInfCte().getIde().getToma4() != null) {
            cnpj = ((cteProc.getCTe()).getInfCte()).getIde().getToma4().getCNPJ();
            ie = ((cteProc.getCTe()).getInfCte()).getIde().getToma4().getIE();
            cep = ((cteProc.getCTe()).getInfCte()).getIde().getToma4().getEnderToma().getCEP();
        } else {
            if ((cteProc.getCTe().getInfCte().getIde().getToma3().getToma()).equals("0")) { // remetente
                cnpj = ((cteProc.getCTe()).getInfCte()).getRem().getCNPJ();
                ie = ((cteProc.getCTe()).getInfCte()).getRem().getIE();
                cep = ((cteProc.getCTe()).getInfCte()).getRem().getEnderReme().getCEP();
            } else if ((cteProc.getCTe().getInfCte().getIde().getToma3().getToma()).equals("1")) { // expedidor
                cnpj = ((cteProc.getCTe()).getInfCte()).getExped().getCNPJ();
                ie = ((cteProc.getCTe()).getInfCte()).getExped().getIE();
                cep = ((cteProc.getCTe()).getInfCte()).getExped().getEnderExped().getCEP();
            } else if ((cteProc.getCTe().getInfCte().getIde().getToma3().getToma()).equals("2")) { // recebedor
                cnpj = ((cteProc.getCTe()).getInfCte()).getReceb().getCNPJ();
                ie = ((cteProc.getCTe()).getInfCte()).getReceb().getIE();
                cep = ((cteProc.getCTe()).getInfCte()).getReceb().getEnderReceb().getCEP();
            } else if ((cteProc.getCTe().getInfCte().getIde().getToma3().getToma()).equals("3")) {// destinatário
                cnpj = ((cteProc.getCTe()).getInfCte()).getDest().getCNPJ();
                ie = ((cteProc.getCTe()).getInfCte()).getDest().getIE();
                cep = ((cteProc.getCTe()).getInfCte()).getDest().getEnderDest().getCEP();
            }
        }

        ServiceUnidadeFatClienteImpl service = Context.get(ServiceUnidadeFatClienteImpl.class);
        UnidadeFatCliente unid = service.getUnidFatTomadorTransp(cnpj, ie, cep);
        if (unid != null) {
            return unid;
        }
        throw new ExceptionService("Cliente tomador n\u00e3o encontrado: " + cnpj);
    }

    /**
     * First looks for a stored pair by the remetente's and destinatário's CNPJ, IE and CEP, adding
     * the tomador's CNPJ and IE when usarTomadorRemetenteDestinatario is 1; a hit is returned as
     * is. Otherwise both parties are resolved or created and the pair searched again or created.
     * The tomador stays null unless that option is 1, and the pair search reads
     * cte.getClienteTomador, so it must follow getClienteTomador.
     */
    private RemetenteDestinatarioFrete getRemetenteDestinatario(CteProc cteProc, Cte cte)
            throws ExceptionService, Exception {
        // getando dados remetente destinatario
        RemetenteDestinatarioFrete remDest = null;
        // remetente
        String inscEstRem = null;
        String cnpjRemetente = null;
        String cepRemetente = null;
        // destinatario
        String cnpjDestinatario = null;
        String inscEstDest = null;
        String cepDestinatario = null;
        String idEstrangeiroDest = null;

        // The remetente is identified by CNPJ only, together with its IE and CEP.
        cnpjRemetente = cteProc.getCTe().getInfCte().getRem().getCNPJ();
        inscEstRem = cteProc.getCTe().getInfCte().getRem().getIE();
        cepRemetente = cteProc.getCTe().getInfCte().getRem().getEnderReme().getCEP();

        // A destinatário without a CNPJ is identified by its CPF, carried in the same variable.
        if (cteProc.getCTe().getInfCte().getDest().getCNPJ() != null) {
            cnpjDestinatario = cteProc.getCTe().getInfCte().getDest().getCNPJ();
        } else {
            cnpjDestinatario = cteProc.getCTe().getInfCte().getDest().getCPF();
        }
        inscEstDest = cteProc.getCTe().getInfCte().getDest().getIE();
        cepDestinatario = cteProc.getCTe().getInfCte().getDest().getEnderDest().getCEP();

        // pesquisa remendest
        UnidadeFatCliente tomador = null;
        if (StaticObjects.getOpcoesFaturamentoTransp().getUsarTomadorRemetenteDestinatario().shortValue() == 1) {
            tomador = cte.getClienteTomador();
            String cnpjTomador = tomador.getCliente().getPessoa().getComplemento().getCnpj();
            String inscEst = tomador.getPessoa().getComplemento().getInscEst();
            remDest = findRemDestBD(cnpjRemetente, inscEstRem, cepRemetente, cnpjDestinatario,
                    inscEstDest, cepDestinatario, cnpjTomador, inscEst, idEstrangeiroDest);
        } else {
            remDest = findRemDestBD(cnpjRemetente, inscEstRem, cepRemetente, cnpjDestinatario,
                    inscEstDest, cepDestinatario, null, null, idEstrangeiroDest);
        }

        if (remDest != null) {
            return remDest;
        }

        // remetente
        UnidadeFatTransporte remetente = null;

        if (remetente == null) {
            // The remetente goes through insertUpdatePessoaRemetenteDestinatario, which may create
            // and save Pessoa, PessoaTransporte and unit records depending on the options.
            remetente = insertUpdatePessoaRemetenteDestinatario(cteProc, cnpjRemetente, inscEstRem, cepRemetente, true, null);
        }

        // destinatario
        UnidadeFatTransporte destinatario = null;
        // pesquisa destinatario
        if (StaticObjects.getOpcoesFaturamentoTransp() != null && StaticObjects.getOpcoesFaturamentoTransp().getEscolherUnidadeFaturamentoDest() != null && (StaticObjects.getOpcoesFaturamentoTransp().getEscolherUnidadeFaturamentoDest()).shortValue() == 1) {
            // When escolherUnidadeFaturamentoDest is 1, escolherUnidade runs first; it returns
            // null, so the destinatário is still resolved by the call below.
            destinatario = escolherUnidade(cteProc, cnpjDestinatario, inscEstDest, false, idEstrangeiroDest);
        }

        // The destinatário then follows the same create-or-update path as the remetente, with
        // isRem false.
        if (destinatario == null) {
            destinatario = insertUpdatePessoaRemetenteDestinatario(cteProc, cnpjDestinatario, inscEstDest, cepDestinatario, false, idEstrangeiroDest);
        }

        // cria / adiciona remetente destinatario
        remDest = criarAtualizarRemetenteDestinatario(remDest, remetente, destinatario, tomador);
        return remDest;
    }

    /**
     * Packs every search key into one request for findRemetenteDestinatarioPorCnpjIE. cnpjTomador
     * and inscEstTom are null when the tomador is not part of the match.
     */
    private RemetenteDestinatarioFrete findRemDestBD(String cnpjRemetente, String inscEstRem,
            String cepRemetente, String cnpjDestinatario, String inscEstDest,
            String cepDestinatario, String cnpjTomador, String inscEstTom,
            String idEstrangeiroDest) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("cnpjDestinatario", cnpjDestinatario);
        request.setAttribute("cnpjRemetente", cnpjRemetente);
        request.setAttribute("cnpjTomador", cnpjTomador);
        request.setAttribute("ieDestinatario", inscEstDest);
        request.setAttribute("ieRemetente", inscEstRem);
        request.setAttribute("ieTomador", inscEstTom);
        request.setAttribute("cepRemetente", cepRemetente);
        request.setAttribute("cepDestinatario", cepDestinatario);
        request.setAttribute("idEstrangeiroDest", idEstrangeiroDest);
        return (RemetenteDestinatarioFrete) ServiceFactory.getRemetenteDestinatarioFreteService().execute(request, "findRemetenteDestinatarioPorCnpjIE");
    }

    /**
     * Splits the authorized cteProc XML into the CTe element and the protocol's infProt, and
     * stores them as the XML content and the approval content of the XMLCTe linked to this CTe's
     * id. The Cte must already be saved so getIdentificador has a value for the lookup.
     */
    private void salvarXML(Cte c, String xml) throws Exception {

        SAXBuilder sb = new SAXBuilder();
        // nao aceita DOCTYPE (entidades externas)
        sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document d = null;
        d = sb.build(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        Element inf = d.detachRootElement();
        Element infCTE =  inf.getChild("CTe", n);
        Element infProt = inf.getChild("protCTe", n).getChild("infProt", n);
        StringWriter s = new StringWriter();
        StringWriter s2 = new StringWriter();
        XMLOutputter xout = new XMLOutputter();
        // Detaching the CTe element before output lets XMLOutputter write it as a standalone
        // element.
        xout.output(infCTE.detach(), s);
        XMLOutputter xout2 = new XMLOutputter();
        xout2.output(infProt, s2);

        // buscando xml atualmente no banco do cte
        XMLCTe xt = serviceXMLCTe.getXmlCTeIdCTe(c.getIdentificador());
        xt.setIdCTe(c.getIdentificador());
        xt.setConteudoXML(ToolString.clearSpecialCharacXML(s.toString()));
        // The approval XML is prefixed with an explicit UTF-8 declaration, while the CTe content
        // goes through clearSpecialCharacXML before it is stored.
        xt.setConteudoAprovacao("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + s2.toString());
        xt = serviceXMLCTe.saveOrUpdate(xt);
    }

    /**
     * verifica se o CTe que está querendo importar está cancelado, caso esteja
     * faz o cancelamento do mesmo.
     *
     * @param listXmlCanceladosCartaCorrecao lista de eventos dentro do xml
     * @param empresa empresa logada
     */
    List<Cte> verificarCteCancelados(List<ProcEventoCTe> listXmlCanceladosCartaCorrecao, Empresa empresa) throws ExceptionDatabase, ExceptionService {
        List<Cte> listCte = new ArrayList<>();
        List<LoteContabil> listLote = new ArrayList();
        // For each event whose key matches a CTe of this company, the code sets status 101 with
        // the event's reason and protocol and marks every fiscal book cancelled. It switches the
        // situation to the one getSituacaoDoc gives for 101 (code "02") and detaches the
        // accounting batch. Events without a matching CTe are skipped.
        for (ProcEventoCTe p : listXmlCanceladosCartaCorrecao) {
            Cte c = serviceCte.pesquisarCteChaveAcessoEmpresa(p.getRetEventoCTe().getInfEvento().getChCTe(), empresa);
            if (c != null) {
                c.getCteInfo().setMotivo(p.getRetEventoCTe().getInfEvento().getXMotivo());
                c.getCteInfo().setStatus(new Short("101"));
                c.getCteInfo().setNumProtocoloCancelamento(p.getRetEventoCTe().getInfEvento().getNProt());
                for (Object o : c.getLivrosFiscais()) {
                    LivroFiscal i = (LivroFiscal) o;
                    i.setCancelado((short) 1);
                }
                SituacaoDocumento doc = getSituacaoDoc(c.getCteInfo().getStatus());
                c.setSituacaoDocumento(doc);
                listLote.add(c.getLoteContabilFat());
                c.setLoteContabilFat(null);
                listCte.add(c);
            }
        }
        // Every CTe is saved without its batch before any batch is deleted, so no saved CTe still
        // points to a batch being removed; the saved instances are returned.
        listCte = CoreDAOFactory.getInstance().getDAOCte().saveOrUpdateCollection(listCte);
        //apaga lote e os lancamento
        for (LoteContabil l : listLote) {
            CoreDAOFactory.getInstance().getDAOLoteContabil().delete(l);
        }
        return listCte;
    }

    /**
     * Only status 101 maps to a situation, the one with code "02"; any other status yields null.
     */
    private SituacaoDocumento getSituacaoDoc(Short status) throws ExceptionService {
        if (status.shortValue() == 101) {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("codigo", "02");
            return CoreServiceFactory.getServiceSituacaoDocumento().getSituacaoDocumento(cq);
        }
        return null;
    }

    /**
     * Looks up the person and transport record by passport when one is given, else by CNPJ,
     * creates or updates the person from the rem or dest group, and saves it. It then links a
     * transport record and builds a destinatário unit on it in memory. The transport record is not
     * saved here, and the result is null.
     */
    private UnidadeFatTransporte escolherUnidade(CteProc cteProc, String cnpj, String cep, boolean isRem, String idEstrangeiroDest)
            throws ExceptionService, Exception {
        // Recebe mentodos de buscar pessoa transporte
        CoreRequestContext r = new CoreRequestContext();
        Pessoa pessoa = null;
        PessoaTransporte pessoaTransporte = null;
        if (idEstrangeiroDest != null) {
            r.setAttribute("passaporte", idEstrangeiroDest);
            pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorPassaporteAtivo");
            pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorPassaporte");
        } else {
            r.setAttribute("cnpj", cnpj);
            // pesquisa pessoa
            pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorCnpjAtivo");
            pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorCnpj");
        }

        if (isRem) {
            pessoa = criarAtualizarPessoaRemetente(pessoa, cteProc);
        } else {
            pessoa = criarAtualizarPessoaDestinatario(pessoa, cteProc);
        }

        // salva a pessoa antes de associar a pessoa transporte
        pessoa = (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), pessoa);

        // cria pessoatransp
        pessoaTransporte = criarAtualizarPessoaTransporte(pessoaTransporte, pessoa);

        // cria unidade fat transp
        criarAtualizaUnidadeFatTranspDestinatario(cteProc, pessoaTransporte);

        return null;
    }

    /**
     * Reads the rem group of the XML and delegates to criarPessoa without a passport.
     */
    private Pessoa criarAtualizarPessoaRemetente(Pessoa base, CteProc cteProc) throws Exception {
        TCTe.InfCte i = cteProc.getCTe().getInfCte();
        String inscEst = i.getRem().getIE();
        String fone = i.getRem().getFone();
        String nr = i.getRem().getEnderReme().getNro();
        String logradouro = i.getRem().getEnderReme().getXLgr();
        String bairro = i.getRem().getEnderReme().getXBairro();
        String nome = i.getRem().getXNome();
        String comp = i.getRem().getEnderReme().getXCpl();
        String cnpj = i.getRem().getCNPJ();
        String cep = i.getRem().getEnderReme().getCEP();
        String codIBGE = i.getRem().getEnderReme().getCMun();

        return criarPessoa(base, inscEst, fone, nr, logradouro, bairro, nome, comp, cnpj, cep, codIBGE, null);
    }

    /**
     * Reads the dest group, taking the CPF when there is no CNPJ; passaporte stays null.
     */
    private Pessoa criarAtualizarPessoaDestinatario(Pessoa base, CteProc cteProc) throws Exception {

        String passaporte = null;

        TCTe.InfCte i = cteProc.getCTe().getInfCte();
        String inscEst = i.getDest().getIE();
        String fone = i.getDest().getFone();
        String nr = i.getDest().getEnderDest().getNro();
        String logradouro = i.getDest().getEnderDest().getXLgr();
        String bairro = i.getDest().getEnderDest().getXBairro();
        String nome = i.getDest().getXNome();
        String comp = i.getDest().getEnderDest().getXCpl();
        String cnpj;

        if (i.getDest().getCNPJ() != null) {
            cnpj = i.getDest().getCNPJ();
        } else {
            cnpj = i.getDest().getCPF();
        }

        String cep = i.getDest().getEnderDest().getCEP();
        String codIBGE = i.getDest().getEnderDest().getCMun();

        return criarPessoa(base, inscEst, fone, nr, logradouro, bairro, nome, comp, cnpj, cep, codIBGE, passaporte);
    }

    /**
     * A missing person is created only when criarPessoaImpCte is 1; otherwise ExceptionService
     * names the party. An existing person is overwritten with XML data only when
     * atualizarDadosPessoaPessoaTransp is 1, while a new one is always filled. Filling also resets
     * ativo to 1 and dataCadastro to now. Nothing is saved here.
     */
    private Pessoa criarPessoa(Pessoa p, String inscEst, String fone, String nr, String logradouro, String bairro,
            String nome, String comp, String cnpj, String cep, String codIBGE, String passaporte) throws Exception {

        Boolean newPessoa = false;
        if (p == null) {
            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaImpCte() != null
                    && StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaImpCte().shortValue() == 1) {
                p = new Pessoa();
                newPessoa = true;
            } else {
                throw new ExceptionService("Pessoa n\u00e3o encontrada.\n" + nome + " - " + cnpj);
            }
        }

        if (StaticObjects.getOpcoesFaturamentoTransp().getAtualizarDadosPessoaPessoaTransp().shortValue() == 1
                || newPessoa) {
            p.setAtivo((short) 1);
            p.setComplemento(getComplemento(p.getComplemento(), cnpj, inscEst, fone, passaporte, p.getAtivo()));
            p.setEndereco(getEndereco(p.getEndereco(), cep, nr, logradouro, bairro, comp, codIBGE));
            p.setDataCadastro(new Date());
            p.setNome(nome);
        }

        return p;
    }

    /**
     * Same as getComplementoExpRec but also writes the passport, so passing null clears any stored
     * passport.
     */
    private Complemento getComplemento(Complemento c, String cnpj, String inscEst, String fone, String passaporte, Short ativo) {

        if (c == null) {
            c = new Complemento();
        }

        c.setAtivo(ativo);
        c.setCnpj(cnpj);
        c.setTipoPessoa(getPessoaFisicaJuridica(cnpj));
        c.setInscEst(inscEst);
        c.setFone1(fone);
        c.setPassaporte(passaporte);

        return c;
    }

    /**
     * Same rules as getEnderecoExpRec: an unknown IBGE code throws before any field changes, a
     * null CEP keeps the old one, and numbers over 10 characters are cut to 10.
     */
    private Endereco getEndereco(Endereco e, String cep, String nr, String logradouro, String bairro, String comp, String codIBGe) throws Exception {
        if (e == null) {
            e = new Endereco();
        }

        CoreRequestContext c = CoreRequestContext.newInstance();
        c.setAttribute("codIBGE", codIBGe);
        Cidade l = (Cidade) ServiceFactory.getServiceEndereco().execute(c, "findCidadeCodIbge");
        if (l != null) {
            e.setCidade(l);
            e.setLogradouro(logradouro);
            e.setBairro(bairro);
            if (cep != null) {
                e.setCep(cep);
            }
            e.setNumero(nr);
            if (ToolMethods.isStrWithDataLengthG(nr, 10)) {
                e.setNumero(nr.substring(0, 10));
            }
            e.setComplemento(comp);
            return e;
        }
        throw new ExceptionService("Nao foi encontrado cidade com o Codigo IBGE: " + codIBGe);
    }

    private Short getPessoaFisicaJuridica(String cnpj) {
        if (cnpj != null && cnpj.trim().length() == 14) {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        }
        return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
    }

    /**
     * A missing transport record is created for the logged company with an empty unit list only
     * when criarPessoaTranspImpCte is 1; otherwise ExceptionService is thrown. Found or new, it is
     * linked to the given person, which is why callers save the person first.
     */
    private PessoaTransporte criarAtualizarPessoaTransporte(PessoaTransporte p, Pessoa pessoa) throws ExceptionService {

        if (p == null) {
            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaTranspImpCte() != null
                    && StaticObjects.getOpcoesFaturamentoTransp().getCriarPessoaTranspImpCte().shortValue() == 1) {
                p = new PessoaTransporte();
                p.setDataCadastro(new Date());
                p.setEmpresa(StaticObjects.getLogedEmpresa());
                p.setUnidadeFatTransporte(new ArrayList<>());
            } else {
                throw new ExceptionService("Pessoa Transporte n\u00e3o encontrada.\n" + pessoa.getNome() + " - " + pessoa.getComplemento().getCnpj());
            }
        }

        p.setPessoa(pessoa);

        return p;
    }

    /**
     * Looks for an active unit with the XML CEP; when the unit has an IE, that IE must also match
     * ignoring case. The found unit, or a new one, then goes through
     * criarUnidadeFatTransporteAdicional. A new unit is attached to the transport record unless
     * the list already contains it.
     */
    private UnidadeFatTransporte criarAtualizaUnidadeFatTranspDestinatario(CteProc cteProc, PessoaTransporte pessoaTransporte) throws Exception {
        TCTe.InfCte i = cteProc.getCTe().getInfCte();
        String inscEst = i.getDest().getIE();
        String fone = i.getDest().getFone();
        String cep = i.getDest().getEnderDest().getCEP();
        String nr = i.getDest().getEnderDest().getNro();
        String logradouro = i.getDest().getEnderDest().getXLgr();
        String bairro = i.getDest().getEnderDest().getXBairro();
        String nome = i.getDest().getXNome();
        String comp = i.getDest().getEnderDest().getXCpl();
        String codIBGE = i.getDest().getEnderDest().getCMun();

        UnidadeFatTransporte unid = null;
        boolean achou = false;
        for (UnidadeFatTransporte u : pessoaTransporte.getUnidadeFatTransporte()) {
            if (ToolMethods.isStrWithData(u.getInscricaoEstadual())) {
                if (u.getInscricaoEstadual().equalsIgnoreCase(inscEst) && u.getAtivo() != null && u.getAtivo().shortValue() == 1) {
                    if (u.getEndereco().getCep().equals(cep)) {
                        unid = u;
                        achou = true;
                        break;
                    }
                }
            } else {
                if (u.getAtivo() != null && u.getAtivo().shortValue() == 1 && u.getEndereco().getCep().equals(cep)) {
                    unid = u;
                    achou = true;
                    break;
                }
            }
        }

        unid = criarUnidadeFatTransporteAdicional(unid, nome, bairro, nr, logradouro, cep, comp, fone, inscEst, codIBGE);

        if (!achou) {
            unid.setPessoaTransporte(pessoaTransporte);
            if (!pessoaTransporte.getUnidadeFatTransporte().contains(unid)) {
                pessoaTransporte.getUnidadeFatTransporte().add(unid);
            }
        }

        return unid;
    }

    /**
     * A missing unit is created only when criarUnidFatPesTranspImpCte is 1, else ExceptionService
     * with the description and CEP. Description, address, IE and phone are written when the unit
     * is new or atualizarDadosPessoaPessoaTransp is 1.
     */
    private UnidadeFatTransporte criarUnidadeFatTransporteAdicional(UnidadeFatTransporte unid, String descricao, String bairro, String numero, String logradouro, String cep, String comp, String fone, String ie, String codIBGE) throws Exception {
        Boolean newUnidade = false;
        if (unid == null) {
            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarUnidFatPesTranspImpCte() != null
                    && StaticObjects.getOpcoesFaturamentoTransp().getCriarUnidFatPesTranspImpCte().shortValue() == 1) {
                unid = new UnidadeFatTransporte();
                newUnidade = true;
            } else {
                throw new ExceptionService("Unidade Fat. n\u00e3o encontrada.\n" + descricao + " - " + " - Cep: " + cep);
            }
        }

        if (StaticObjects.getOpcoesFaturamentoTransp().getAtualizarDadosPessoaPessoaTransp().shortValue() == 1
                || newUnidade) {
            unid.setDescricao(descricao);
            unid.setEndereco(getEndereco(unid.getEndereco(), cep, numero, logradouro, bairro, comp, codIBGE));
            unid.setInscricaoEstadual(ie);
            unid.setFone(fone);
        }

        return unid;
    }

    /**
     * Resolves one party to a saved transport unit. It finds the person and transport record,
     * creates or updates the person from the XML and saves it, then attaches the transport record.
     * It creates or updates the matching unit, saves the transport record, and picks a unit from
     * the saved copy. ExceptionService with the CTe key is thrown when no unit qualifies.
     */
    private UnidadeFatTransporte insertUpdatePessoaRemetenteDestinatario(CteProc cteProc, String cnpj, String inscEst, String cep, boolean isRem, String idEstrangeiroDest) throws ExceptionService, Exception {

        // Recebe mentodos de buscar pessoa transporte
        CoreRequestContext r = new CoreRequestContext();

        Pessoa pessoa = null;
        PessoaTransporte pessoaTransporte = null;

        // A foreign id switches both lookups to the passport finders; otherwise the CNPJ, or a
        // destinatário's CPF, is used.
        if (idEstrangeiroDest != null) {
            r.setAttribute("passaporte", idEstrangeiroDest);
            pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorPassaporteAtivo");
            pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorPassaporte");
        } else {
            r.setAttribute("cnpj", cnpj);
            // pesquisa pessoa
            pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorCnpjAtivo");
            pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorCnpj");
        }

        // The person is filled from the rem or dest XML group according to isRem, and the unit
        // step below follows the same choice.
        if (isRem) {
            pessoa = criarAtualizarPessoaRemetente(pessoa, cteProc);
        } else {
            pessoa = criarAtualizarPessoaDestinatario(pessoa, cteProc);
        }

        // salva a pessoa antes de associar a pessoa transporte
        pessoa = (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), pessoa);

        // cria pessoatransp
        pessoaTransporte = criarAtualizarPessoaTransporte(pessoaTransporte, pessoa);

        if (isRem) {
            criarAtualizaUnidadeFatTranspRemetente(cteProc, pessoaTransporte);
        } else {
            criarAtualizaUnidadeFatTranspDestinatario(cteProc, pessoaTransporte);
        }

        // acessa a pessoa antes de salvar
        pessoaTransporte.getPessoa().getDataAtualizacao();

        // The unit is searched in the copy returned by the save rather than in the in-memory
        // record, so the caller gets the instance that came back from persistence.
        pessoaTransporte = (PessoaTransporte) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), pessoaTransporte);

        // A person with a non-empty passport takes the first active unit. Otherwise the unit must
        // be active with a matching CEP and, when it has an IE, a matching IE ignoring case.
        for (UnidadeFatTransporte u : pessoaTransporte.getUnidadeFatTransporte()) {
            if (pessoaTransporte.getPessoa().getComplemento().getPassaporte() != null && pessoaTransporte.getPessoa().getComplemento().getPassaporte().length() > 0
                    && u.getAtivo() != null && u.getAtivo().shortValue() == 1) {
                return u;
            }
            if (ToolMethods.isStrWithData(u.getInscricaoEstadual())) {
                if (u.getInscricaoEstadual().equalsIgnoreCase(inscEst) && u.getEndereco().getCep().equals(cep) && u.getAtivo() != null && u.getAtivo().shortValue() == 1) {
                    return u;
                }
            } else {
                if (u.getEndereco().getCep().equals(cep) && u.getAtivo() != null && u.getAtivo().shortValue() == 1) {
                    return u;
                }
            }
        }

        throw new ExceptionService("Erro ao processar o remetente/destinatario " + cteProc.getCTe().getInfCte().getId().substring(3));

    }

    /**
     * Same as the destinatário version, applied to the rem group. It also creates the unit list
     * when the transport record has none and adds a new unit without checking whether the list
     * already contains it.
     */
    private UnidadeFatTransporte criarAtualizaUnidadeFatTranspRemetente(CteProc cteProc, PessoaTransporte pessoaTransporte) throws Exception {

        TCTe.InfCte i = cteProc.getCTe().getInfCte();
        String inscEst = i.getRem().getIE();
        String fone = i.getRem().getFone();
        String cep = i.getRem().getEnderReme().getCEP();
        String nr = i.getRem().getEnderReme().getNro();
        String logradouro = i.getRem().getEnderReme().getXLgr();
        String bairro = i.getRem().getEnderReme().getXBairro();
        String nome = i.getRem().getXNome();
        String comp = i.getRem().getEnderReme().getXCpl();
        String codIBGE = i.getRem().getEnderReme().getCMun();

        UnidadeFatTransporte unid = null;
        boolean achou = false;
        if (pessoaTransporte.getUnidadeFatTransporte() != null) {
            for (UnidadeFatTransporte u : pessoaTransporte.getUnidadeFatTransporte()) {
                if (ToolMethods.isStrWithData(u.getInscricaoEstadual())) {
                    if (u.getInscricaoEstadual().equalsIgnoreCase(inscEst) && u.getEndereco().getCep().equals(cep)
                            && u.getAtivo() != null && u.getAtivo().shortValue() == 1) {
                        unid = u;
                        achou = true;
                        break;
                    }
                } else {
                    if (u.getEndereco().getCep().equals(cep) && u.getAtivo() != null && u.getAtivo().shortValue() == 1) {
                        unid = u;
                        achou = true;
                        break;
                    }
                }
            }
        } else {
            pessoaTransporte.setUnidadeFatTransporte(new ArrayList<>());
        }

        unid = criarUnidadeFatTransporteAdicional(unid, nome, bairro, nr, logradouro, cep, comp, fone, inscEst, codIBGE);

        if (!achou) {
            unid.setPessoaTransporte(pessoaTransporte);
            pessoaTransporte.getUnidadeFatTransporte().add(unid);
        }

        return unid;
    }

    /**
     * cria ou somente retorna remetente destinatario do banco
     *
     * @param remDest
     * @param remetente
     * @param destinatario
     * @param tomador
     * @return
     * @throws ExceptionService
     */
    private RemetenteDestinatarioFrete criarAtualizarRemetenteDestinatario(RemetenteDestinatarioFrete remDest, UnidadeFatTransporte remetente, UnidadeFatTransporte destinatario, UnidadeFatCliente tomador)
            throws ExceptionService {
        // A new pair gets the logged company, today's date, ativo 1 and the configured categoria.
        // In every case the parties and tomador are set and the auxiliary descriptions disabled. A
        // stored pair with the same destinatário, remetente and tomador is then returned instead
        // of saving, so repeated imports reuse one pair.
        if (remDest == null) {
            remDest = new RemetenteDestinatarioFrete();
            remDest.setEmpresa(StaticObjects.getLogedEmpresa());
            remDest.setDataCadastro(new Date());
            remDest.setAtivo((short) 1);
            remDest.setCategoriaPessoa(StaticObjects.getOpcoesFaturamentoTransp().getCategoriaPessoa());
        }
        remDest.setPessoaDestinatario(destinatario);
        remDest.setPessoaRemetente(remetente);
        remDest.setTomador(tomador);
        remDest.setUsarDescrAuxRem((short) 0);
        remDest.setUsarDescrAuxDest((short) 0);

        BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORemetenteDestinatarioFrete().getVOClass());
        b.and().equal("pessoaDestinatario", destinatario);
        b.and().equal("pessoaRemetente", remetente);
        b.and().equal("tomador", tomador);
        List result = Service.executeSearch(b);
        if (result != null && !result.isEmpty()) {
            return (RemetenteDestinatarioFrete) result.get(0);
        }
        return (RemetenteDestinatarioFrete) Service.simpleSave(
                CoreDAOFactory.getInstance().getDAORemetenteDestinatarioFrete(), remDest);
    }

    /**
     * Builds a single fiscal book entry from values already on the Cte, or returns null when the
     * modelo fiscal or tipoOperacaoFrete is missing. It must run after the CFOP, unidade fiscal
     * and tax values are set because it copies them at call time. ICMS-ST, most IPI fields and the
     * other taxes are fixed at 0.
     */
    public static List getLivroFiscaisResumo(Cte cte) throws ExceptionService {
        LivroFiscal vo = new LivroFiscal();
        // modelo fiscal e tipo operacao obrigatorios
        if (cte.getModeloFiscalCte() == null
                || cte.getTipoOperacaoFrete() == null) {
            return null;
        }
        vo.setCfop(cte.getCfop());
        // plano conta
        if (cte.getTipoOperacaoFrete().getPlanoConta() != null && cte.getTipoOperacaoFrete().getPlanoConta() != null) {
            vo.setPlanoConta(cte.getTipoOperacaoFrete().getPlanoConta());
        }
        // incidencia
        vo.setIncidenciaIcms(cte.getCteVlrImpostos().getIncidenciaIcms());
        vo.setIncidenciaCofins(cte.getCteVlrImpostos().getIncidenciaCofins());
        vo.setIncidenciaPis(cte.getCteVlrImpostos().getIncidenciaPis());
        vo.setIncidenciaIpi(findIncidenciaIpi());

        // aliquota icms
        vo.setAliquotaIcms(cte.getCteVlrImpostos().getAliqIcms());

        vo.setAliqutoaIcmsProduto(18d);

        // tributados
        vo.setValorIcmsTributado(cte.getCteVlrImpostos().getVrIcmsTributado());
        vo.setValorIcmsIsento(cte.getCteVlrImpostos().getVrIcmsIsento());
        // outros
        vo.setValorIcmsOutros(cte.getCteVlrImpostos().getVrIcmsOutros());
        vo.setValorIcms(cte.getCteVlrImpostos().getVrIcms());
        vo.setValorIcmsSemAprov(0.0);
        // icmsst
        vo.setValorBCIcmsSt(0.0);
        vo.setValorIcmsSt(0.0);
        // ipi
        vo.setValorIpiTributado(0.0);
        vo.setValorIpiTributado(0.0);
        vo.setValorIpiIsento(0.0);
        vo.setValorIpiOutros(cte.getCteVlrImpostos().getBaseCalcIcms());
        vo.setValorIpiIndustria(0.0);
        vo.setValorIpiComercio(0.0);
        vo.setValorIpiObservacao(0.0);
        // outros impostos
        vo.setValorInss(0.0);
        vo.setValorIrrf(0.0);
        vo.setValorIss(0.0);
        vo.setValorLei10833(0.0);
        vo.setValorOutros(0.0);
        vo.setValorFunrural(0.0);
        // Total value, PIS base and COFINS base all equal vrPrestacao; for a vTPrest of 1250.50
        // each is 1250.5.
        vo.setValorTotal(cte.getCteVlrImpostos().getVrPrestacao());
        // outros 2
        vo.setVrBCCofins(cte.getCteVlrImpostos().getVrPrestacao());
        vo.setVrBCPis(cte.getCteVlrImpostos().getVrPrestacao());
        // vlrs
        vo.setValorPis(cte.getCteVlrImpostos().getVrPis());
        vo.setValorCofins(cte.getCteVlrImpostos().getVrCofins());
        vo.setValorContSocial(0.0);
        // extras
        vo.setDataLivro(cte.getDataEmissao());
        vo.setValorDifAliquota(0.0);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setUf(cte.getUnidadeFedFiscal());
        // The book's city comes from getCidadeCTe's state comparison between remetente,
        // destinatário and the company.
        vo.setCidade(getCidadeCTe(cte.getRemetenteDestinatario(), cte.getEmpresa()));
        if (cte.getModeloFiscalCte() != null && cte.getNaturezaOperacao() != null) {
            // The entry/exit flag comes from the CTe's natureza, which by now is the modelo
            // fiscal's natureza.
            vo.setEntradaSaidaNaturezaOp(cte.getNaturezaOperacao().getEntradaSaida());
        }

        vo.setCancelado((short) 0);
        List livros = new ArrayList<>();
        livros.add(vo);
        return livros;
    }

    /**
     * Searches the single incidência IPI with code "52" on every call.
     */
    private static IncidenciaIpi findIncidenciaIpi() throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOIncidenciaIpi().getVOClass());
        b.and().equal("codigo", "52");
        return (IncidenciaIpi) Service.executeSearchUniqueResult(b);
    }

    /**
     * Picks the city by state: all three in the same state gives the company's city; remetente in
     * the company's state gives the remetente's city; any other case gives the destinatário's; no
     * pair gives the company's. For example, remetente SP, destinatário RJ and company SP return
     * the remetente's city.
     */
    private static Cidade getCidadeCTe(RemetenteDestinatarioFrete rem,
            Empresa emp) throws ExceptionService {
        // remetente, destinatario e empresa na mesma UF
        if (rem != null
                && rem.getPessoaRemetente().getEndereco().getCidade().getUf()
                .equals(rem.getPessoaDestinatario().getEndereco().getCidade().getUf())
                && rem.getPessoaRemetente().getEndereco().getCidade().getUf()
                .equals(emp.getPessoa().getEndereco().getCidade().getUf())) {
            return emp.getPessoa().getEndereco().getCidade();
        }

        if (rem != null
                && rem.getPessoaRemetente().getEndereco().getCidade().getUf()
                .equals(emp.getPessoa().getEndereco().getCidade().getUf())) {
            return rem.getPessoaRemetente().getEndereco().getCidade();
        }

        // caso contrario
        if (rem != null) {
            return rem.getPessoaDestinatario().getEndereco().getCidade();
        }
        return emp.getPessoa().getEndereco().getCidade();
    }

    private TipoCTE findTipoCteComplemento() {
        return DAOFactory.getInstance().getTipoCteDAO().findTipoCteComplemento();
    }

    /**
     * Each map must hold CTE and XML_AUTORIZADO. The Cte is saved first so salvarXML has its
     * identifier, and the saved instance replaces the old one under CTE for the caller. An
     * exception stops the loop with the earlier entries already saved.
     */
    List<HashMap> salvarCteAutorizado(List<HashMap> listCte) throws ExceptionDatabase, Exception {

        for (HashMap h : listCte) {
            Cte c = (Cte) h.get("CTE");
            String xml = (String) h.get("XML_AUTORIZADO");
            c = (Cte) CoreDAOFactory.getInstance().getDAOCte().saveOrUpdate(c);
            h.put("CTE", c);
            salvarXML(c, xml);
        }
        return listCte;
    }

    /**
     * Adds one entry per configured CNPJ/CPF, plus the aggregated carrier's refined CNPJ when
     * infCnpjTranspAgregDownXml is 1 and a vehicle set was found, so dadosModalRodoviario must run
     * before this.
     */
    private List<CTeAutDownloadXML> getCteDownloadXML(Cte cte) {
        List<CTeAutDownloadXML> ret = new ArrayList<>();
        List<OpcoesFatTranspAutDownXML> op = StaticObjects.getOpcoesFaturamentoTransp().getOpcoesFatDownloadXMLCTe();
        for (OpcoesFatTranspAutDownXML opcoesFatMDFeAutDownXML : op) {
            CTeAutDownloadXML c = new CTeAutDownloadXML();
            c.setCnpjCPF(opcoesFatMDFeAutDownXML.getCnpjCPF());
            c.setCte(cte);
            ret.add(c);
        }

        if (StaticObjects.getOpcoesFaturamentoTransp().getInfCnpjTranspAgregDownXml().equals((short) 1)
                && cte.getConjuntoTransportador() != null) {
            CTeAutDownloadXML c = new CTeAutDownloadXML();
            c.setCnpjCPF(ToolString.refina(cte.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getComplemento().getCnpj()));
            c.setCte(cte);
            ret.add(c);
        }

        return ret;
    }

    /**
     * Adds at most one insurance entry, copied from the tomador client's insurance settings when
     * they exist. Its value is the total merchandise value, or 0 when the Cte has no cargo info,
     * as with complementary CTes.
     */
    private List<CteSeguro> getCteSeguro(Cte cte) throws ExceptionService {
        List<CteSeguro> seguros = new ArrayList<>();
        SeguroCTeCliente s = (SeguroCTeCliente) CoreServiceFactory.getServiceSeguroCTeCliente().execute(
                new CoreRequestContext().setAttribute("cliente", cte.getClienteTomador().getCliente()), "pesquisarSeguroCteClientePorCliente");
        if (s != null) {
            CteSeguro c = new CteSeguro();
            c.setCte(cte);
            c.setNumeroApolice(s.getNumeroApolice());
            c.setNumeroAverbacao(s.getNumeroAverbacao());
            c.setConcatenarNumeroCteAverb(s.getConcatenarNumeroCteAverb());
            c.setSeguradora(s.getSeguradora());
            c.setRespSeguro(s.getResponsavelSeguro());
            c.setValor(cte.getCteInfCarga() != null ? cte.getCteInfCarga().getValorTotalMercadorias().doubleValue() : 0d);
            seguros.add(c);
        }

        return seguros;

    }
}
