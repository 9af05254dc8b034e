/*
 * Gathers CT-e helper routines used by the transport screens: finding or creating records,
 * choosing the fiscal state and city, building fiscal book entries, and loading and saving CT-e
 * and event XML through Spring-managed services. It also writes XML files to disk and builds DACTE
 * and third-party DANFE reports with JasperReports. Most helpers are static, but the file writers,
 * the fiscal state lookup and the ICMS incidence list are instance methods, so callers need an
 * instance for those. The event XML wrapper produced by toXMLStringEventoNFe is what both event
 * file writers save. Settings such as file naming, deletion on exit, environment and the logged
 * company come from StaticObjects.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.cte.sefaz.EnumConstCTeTipoEvento;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.ItemProdNFCTe;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cte.ServiceCteXMLImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.model.XMLEventoCTe;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.cte.auxiliar.ExportarXMLCTeFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.ctesefaz.UtilSefazCte;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Holds no fields besides the logger, so instances carry no state and can be created freely just
 * to reach the instance methods.
 */
public class UtilCte {

    /**
     * Log entries from this class are filed under the ExportarXMLCTeFrame logger name, not
     * UtilCte.
     */
    final private static TLogger logger = TLogger.get(ExportarXMLCTeFrame.class);

    /**
     * Looks up the product by person and product code, and saves a new one only when the lookup
     * returns null, so repeated calls with the same pair reuse one record.
     */
    public static ItemProdNFCTe findOrSaveItemProdNFCte(Pessoa pessoa, String codProduto, String nomeProduto, UnidadeMedida unidadeMedida) throws ExceptionService {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pessoa", pessoa);
            r.setAttribute("codProduto", codProduto);
            ItemProdNFCTe aux = (ItemProdNFCTe) ServiceFactory.getItemProdNFCteService().execute(r, "findProdNFCtePessoaProd");
            // A newly created item gets all four values before simpleSave, and the returned
            // instance is the saved one.
            if (aux == null) {
                aux = new ItemProdNFCTe();
                aux.setPessoa(pessoa);
                aux.setCodProduto(codProduto);
                aux.setNomeProduto(nomeProduto);
                aux.setUnidadeMedida(unidadeMedida);
                aux = (ItemProdNFCTe) Service.simpleSave(DAOFactory.getInstance().getItemProdNFCTeDAO(), aux);
            }
            // For an existing item that has no name or unit, the given values are filled in on the
            // returned object only; nothing here saves that change.
            if (aux.getNomeProduto() == null) {
                aux.setNomeProduto(nomeProduto);
            }
            if (aux.getUnidadeMedida() == null) {
                aux.setUnidadeMedida(unidadeMedida);
            }
            return aux;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar ou salvar os dados do Produto da Nota Fiscal.", ex);
        }
    }

    /**
     * nextInt(99999999 + 1) returns a value from 0 to 99999999 inclusive, so the result has at
     * most eight digits and may be smaller, for example 42.
     */
    public static int getNrAleatorio() {
        int number = 99999999;
        Random r = new Random();
        return r.nextInt(number + 1);
    }

    /**
     * Chooses the state from the sender, recipient and company addresses. Example: sender SP,
     * recipient SP, company SP gives the company's SP. Sender SP, recipient RJ, company SP gives
     * the sender's SP. Sender MG with company SP gives the recipient's state. A null rem gives the
     * company's state. A non-null rem needs both people to have an address, city and state, or the
     * chained getters throw.
     */
    public UnidadeFederativa getUnidadeFiscalCTe(RemetenteDestinatarioFrete rem, Empresa emp) throws ExceptionService {
        if ((rem != null) && ((rem.getPessoaRemetente().getEndereco().getCidade().getUf().equals(rem.getPessoaDestinatario().getEndereco().getCidade().getUf())))
                && ((rem.getPessoaRemetente().getEndereco().getCidade().getUf().equals(emp.getPessoa().getEndereco().getCidade().getUf())))) {
            return emp.getPessoa().getEndereco().getCidade().getUf();
        } else if ((rem != null) && (rem.getPessoaRemetente().getEndereco().getCidade().getUf().equals(emp.getPessoa().getEndereco().getCidade().getUf()))) {
            return rem.getPessoaRemetente().getEndereco().getCidade().getUf();
        } else if (rem != null) {
            return rem.getPessoaDestinatario().getEndereco().getCidade().getUf();
        } else {
            return emp.getPessoa().getEndereco().getCidade().getUf();
        }
    }

    public List getIncidenciasIcmsCTe() throws ExceptionService {
        return (List) ServiceFactory.getServiceIncidenciaIcms().execute(new CoreRequestContext(), "findIncidenciasIcmsCte");
    }

    /**
     * Reads the stored XML by the CT-e identifier and writes it under the directory in text. The
     * file is named by CT-e number when the export-by-number option equals SIM, otherwise by
     * access key, for example dir/1234.xml or dir/<chave>.xml.
     */
    public File gravarXMLCTeArquivo(Cte nf, String text) throws ExceptionFileManipulation {
        try {
            String xml = Context.get(ServiceCteXMLImpl.class).getXMLStr(nf.getIdentificador());
            String aux = "";
            if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamentoTransp().getExportarXmlCteNumeroCte(), EnumConstantsMentorSimNao.SIM.getValue())) {
                aux = (text + File.separator + nf.getNumero() + ".xml");
            } else {
                aux = (text + File.separator + nf.getChaveCte() + ".xml");
            }
            File f = new File(aux);
            // When the delete-XML option is 1, the file is registered for deletion when the JVM
            // exits, so it survives only for the current session.
            if (StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte().getExcluirXmlSistema() == 1) {
                f.deleteOnExit();
            }
            return CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), xml);
        } catch (ExceptionIO | ExceptionInvalidData e) {
            throw new ExceptionFileManipulation(e.getMessage(), e);
        }
    }

    /**
     * Writes the cancellation event as the procEventoCTe XML built by toXMLStringEventoNFe. It
     * uses the same number-or-key naming and delete-on-exit rule as gravarXMLCTeArquivo, with a
     * -cancCTe.xml suffix.
     */
    public File gravarXMLCTeCancelamentoArquivo(EvtCTeCancelamento eventoCancelamento, String text) throws ExceptionFileManipulation {
        String xml = this.toXMLStringEventoNFe(eventoCancelamento);
        String aux = "";
        if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamentoTransp().getExportarXmlCteNumeroCte(), EnumConstantsMentorSimNao.SIM.getValue())) {
            aux = (text + File.separator + eventoCancelamento.getCte().getNumero() + "-cancCTe.xml");
        } else {
            aux = (text + File.separator + eventoCancelamento.getCte().getChaveCte() + "-cancCTe.xml");
        }
        File f = new File(aux);
        if (StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte().getExcluirXmlSistema() == 1) {
            f.deleteOnExit();
        }
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), xml);
    }

    /**
     * Renders a DANFE for a third-party NF-e linked to a CT-e from its stored XML, and saves it as
     * a temporary PDF whose name starts with danfe_de_terceiros.
     */
    public File gerarDanfeXMlNFeCte(String chaveNfe) throws ExceptionService {
        String fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";
        HashMap params = new HashMap();
        params.put("DANFE_TERCEIROS", Boolean.TRUE);

        try {
            ServiceXMLNFeCTe service = ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
            XMLNFeCTe nota = service.getXMlNfeCTeChaveNFe(chaveNfe);
            // A key with no stored XML stops here with a message naming the key, before any report
            // work.
            if (nota == null) {
                throw new ExceptionService("Nota com a Chave: " + chaveNfe + " sem arquivo xml.");
            }
            // The XML is encoded as UTF-8 and the report iterates over /nfeProc/NFe/infNFe, so the
            // stored content must be a processed NF-e (nfeProc root).
            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName, params, new ByteArrayInputStream(nota.getConteudoXML().getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");
            File f = File.createTempFile("danfe_de_terceiros", ".pdf");
            return RelatorioService.saveExport(f, 0, jp);
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        }
    }

    /**
     * Builds a one-entry fiscal book list from the CT-e's tax values. It returns null, not an
     * empty list, when the fiscal model or freight operation type is missing. It also needs
     * getCteVlrImpostos() to be non-null.
     */
    public static List getLivroFiscaisResumo(Cte cte) throws ExceptionService {
        LivroFiscal vo = new LivroFiscal();

        if ((cte.getModeloFiscalCte() == null) || (cte.getTipoOperacaoFrete() == null)) {
            return null;
        }
        vo.setCfop(cte.getCfop());
        if ((cte.getTipoOperacaoFrete().getPlanoConta() != null)
                && (cte.getTipoOperacaoFrete().getPlanoConta() != null)) {
            vo.setPlanoConta(cte.getTipoOperacaoFrete().getPlanoConta());
        }
        if ((cte.getModeloFiscalCte() != null)
                && (cte.getModeloFiscalCte().getIncidenciaIcms() != null)) {
            vo.setIncidenciaIcms(cte.getModeloFiscalCte().getIncidenciaIcms());
        }
        // PIS and COFINS both take the model's single PIS/COFINS incidence.
        vo.setIncidenciaCofins(cte.getModeloFiscalCte().getIncidenciaPisCofins());

        vo.setIncidenciaPis(cte.getModeloFiscalCte().getIncidenciaPisCofins());
        // Runs a database query on every call to load the IPI incidence with code 52.
        vo.setIncidenciaIpi(findIncidenciaIpi());
        vo.setAliquotaIcms(cte.getCteVlrImpostos().getAliqIcms());
        // The product ICMS rate is a fixed 18.0, not read from the CT-e.
        vo.setAliqutoaIcmsProduto(18.0);
        vo.setValorIcmsTributado(cte.getCteVlrImpostos().getVrIcmsTributado());
        vo.setValorIcmsIsento(cte.getCteVlrImpostos().getVrIcmsIsento());
        vo.setValorIcmsOutros(cte.getCteVlrImpostos().getVrIcmsOutros());
        vo.setValorIcms(cte.getCteVlrImpostos().getVrIcms());
        // Fields that a freight service does not carry (ICMS ST, IPI, INSS, IRRF, ISS and others)
        // are set to explicit zeros rather than left null.
        vo.setValorIcmsSemAprov(0d);
        vo.setValorBCIcmsSt(0d);
        vo.setValorIcmsSt(0d);
        vo.setValorIpiTributado(0d);
        vo.setValorIpiTributado(0d);
        vo.setValorIpiIsento(0d);
        vo.setValorIpiOutros(cte.getCteVlrImpostos().getBaseCalcIcms());
        vo.setVrNaoTribIcms(cte.getCteVlrImpostos().getVrNaoTribIcms());
        vo.setValorIpiIndustria(0d);
        vo.setValorIpiComercio(0d);
        vo.setValorIpiObservacao(0d);
        vo.setValorInss(0d);
        vo.setValorIrrf(0d);
        vo.setValorIss(0d);
        vo.setValorLei10833(0d);
        vo.setValorOutros(0d);
        vo.setValorFunrural(0d);
        vo.setValorTotal(cte.getCteVlrImpostos().getVrPrestacao());
        vo.setVrBCCofins(cte.getCteVlrImpostos().getBaseCalcCofins());
        vo.setVrBCPis(cte.getCteVlrImpostos().getBaseCalcPis());
        vo.setValorPis(cte.getCteVlrImpostos().getVrPis());
        vo.setValorCofins(cte.getCteVlrImpostos().getVrCofins());
        vo.setValorContSocial(0d);
        vo.setDataLivro(cte.getDataEmissao());
        vo.setValorDifAliquota(0d);
        // The company comes from the logged-in session, while the city below is derived from
        // cte.getEmpresa().
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setUf(cte.getUnidadeFedFiscal());
        // The city follows the same sender, recipient and company rule as getUnidadeFiscalCTe,
        // returning a Cidade instead of a state.
        vo.setCidade(getCidadeCTe(cte.getRemetenteDestinatario(), cte.getEmpresa()));
        if ((cte.getModeloFiscalCte() != null)
                && (cte.getNaturezaOperacao() != null)) {
            vo.setEntradaSaidaNaturezaOp(cte.getNaturezaOperacao().getEntradaSaida());
        }
        // Entries are always created as not cancelled (0).
        vo.setCancelado((short) 0);

        List livros = new ArrayList();
        livros.add(vo);
        return livros;
    }

    /**
     * Expects exactly one IPI incidence with code 52 and returns whatever the unique-result search
     * yields.
     */
    private static IncidenciaIpi findIncidenciaIpi() throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOIncidenciaIpi().getVOClass());
        b.and().equal("codigo", "52");
        return (IncidenciaIpi) Service.executeSearchUniqueResult(b);
    }

    /**
     * Any failure is logged and shown in an error dialog, and null is returned, so callers must
     * handle null both for a missing XML and for an error.
     */
    public static XMLCTe findXMLCTe(Cte cte) {
        try {
            ServiceXMLCTe service = ConfApplicationContext.getBean(ServiceXMLCTe.class);
            return service.getXmlCTeIdCTe(cte.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml do CTe");
            return null;
        }
    }

    /**
     * Fetches an event XML by its id. Errors are handled as in findXMLCTe: logged, shown in a
     * dialog, and null returned.
     */
    public static XMLEventoCTe findXMLEventoCTe(Long id) {
        try {
            ServiceXMLEventoCTe service = ConfApplicationContext.getBean(ServiceXMLEventoCTe.class);
            return service.get(id);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml do CTe");
            return null;
        }
    }

    /**
     * Calls the same lookup as findXMLCTe, so it only reads and does not create a record.
     */
    public static XMLCTe findCreateXMLCTe(Cte cte) {
        try {
            ServiceXMLCTe service = ConfApplicationContext.getBean(ServiceXMLCTe.class);
            return service.getXmlCTeIdCTe(cte.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml do CTe");
            return null;
        }
    }

    /**
     * Unlike findXMLEventoCTe, asks the service to get or create the event XML for the id. Errors
     * give null after a dialog.
     */
    public static XMLEventoCTe findCreateXMLEventoCTe(Long id) {
        try {
            ServiceXMLEventoCTe service = ConfApplicationContext.getBean(ServiceXMLEventoCTe.class);
            return service.getOrCreateXMLEventoCTe(id);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml do CTe");
            return null;
        }
    }

    /**
     * A null CT-e is ignored; otherwise the stored XML is removed by the CT-e identifier.
     */
    public static void deleteXMLXMLCTe(Cte cte) throws Exception {
        if (cte != null) {
            ServiceXMLCTe service = ConfApplicationContext.getBean(ServiceXMLCTe.class);
            service.deleteXmlCTeByIDCte(cte.getIdentificador());
        }
    }

    public static void saveOrUpdateXMLCTe(XMLCTe x) throws Exception {
        ServiceXMLCTe service = ConfApplicationContext.getBean(ServiceXMLCTe.class);
        service.saveOrUpdate(x);
    }

    public static void saveOrUpdateXMLEventoCTe(XMLEventoCTe x) throws Exception {
        ServiceXMLEventoCTe service = ConfApplicationContext.getBean(ServiceXMLEventoCTe.class);
        service.saveOrUpdate(x);
    }

    /**
     * Renders the DACTE from the stored XML and writes it to the system temp directory as
     * <chave>-dacte.pdf. Two calls for the same key target the same path.
     */
    public static File getFileDacte(Cte nf) throws ExceptionService {
        try {
            JasperPrint jp = getJasperPrintConhecimentos(nf);
            File f = new File(System.getProperty("java.io.tmpdir") + "/" + nf.getChaveCte() + "-dacte.pdf");
            RelatorioService.saveExport(f, 0, jp);
            return f;
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao imprimir os DACTE's.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao imprimir os DACTE's.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao imprimir os DACTE's.");
        }
    }

    /**
     * Runs a search ordered by descending identificador and takes its single result as the latest
     * CT-e. Returns null when there are no CT-es.
     */
    public static UnidadeFatCliente getUltimoTomador() throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOCte().getVOClass());
        b.descend("identificador");
        Cte c = (Cte) Service.executeSearchUniqueResult(b);
        if (c != null) {
            return c.getClienteTomador();
        }
        return null;
    }

    /**
     * Uses the same latest-CT-e search as getUltimoTomador but returns the sender, so that CT-e
     * must have a non-null RemetenteDestinatarioFrete.
     */
    public static UnidadeFatTransporte getUltimoRemetente() throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOCte().getVOClass());
        b.descend("identificador");
        Cte c = (Cte) Service.executeSearchUniqueResult(b);
        if (c != null) {
            return c.getRemetenteDestinatario().getPessoaRemetente();
        }
        return null;
    }

    /**
     * Sets fileName to the CT-e report only when formatoImpressao is 1; otherwise it stays null
     * and is passed on as is.
     */
    public static JasperPrint getJasperPrint(short reimpresssao, Cte cte, short formatoImpressao, String xml) throws JRException, CteException {
        String fileName = null;
        HashMap params = new HashMap();
        params.put("REIMPRESSAO", reimpresssao);
        if (formatoImpressao == 1) {
            fileName = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "transportes" + File.separator + "gestaocte" + File.separator + "cte" + File.separator + "OUTROS_CTE_XML.jasper";
        }
        // The XML is encoded with the platform default charset and read from /cteProc/CTe, so it
        // must be the processed (authorized) CT-e document.
        return RelatorioService.getJasperPrintXMLSource(fileName, params, new ByteArrayInputStream(xml.getBytes()), "/cteProc/CTe");
    }

    /**
     * Picks the QR-code URL configured for the logged company's state whose emission type equals
     * the one in the CT-e's emission period. The first match wins. It appends the access key and
     * environment code as chCTe and tpAmb query parameters.
     */
    private static String getURL(Cte cte) throws CteException {
        List<ConfConexaoCTeUF> confConexaoCTeUf = UtilSefazCte.getConfConexaoCTe(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
        CteConstTipoAmbiente tmAmb = CteConstTipoAmbiente.fromValue(StaticObjects.getOpcoesFaturamentoTransp().getTipoAmbiente());
        TipoEmissaoCTe p = cte.getPeriodoEmissaoCte().getTipoEmissaoCTe();
        for (ConfConexaoCTeUF c : confConexaoCTeUf) {
            if (c.getTipoEmissaoCTe().equals(p)) {
                return c.getUrlQrCode() + "?chCTe=" + cte.getChaveCte() + "&tpAmb=" + tmAmb.shortValue().toString();
            }
        }
        // Reached only when no configuration row matches the emission type, including when the
        // list is empty.
        throw new CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");

    }

    /**
     * Prints with reprint flag 0 and the CT-e's own print format. Any exception is wrapped with
     * its message appended.
     */
    public static JasperPrint getJasperPrintConhecimentos(Cte nf) throws ExceptionService {
        try {
            String nota = Context.get(ServiceCteXMLImpl.class).getXMLStr(nf.getIdentificador());
            return getJasperPrint((short) 0, nf, nf.getCteInfo().getFormatoImpressao(), nota);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService("Erro ao exportar os DACTE's: " + ex.getMessage());
        }
    }

    /**
     * Builds a preview DACTE from XML generated on the spot rather than stored XML, with PREVIEW
     * set to 1 and the QR-code URL as report parameters.
     */
    public static JasperPrint getJasperPreviewPrintConhecimentos(Cte nf) throws ExceptionService, CteException {
        String fileName = null;
        if (nf.getCteInfo().getFormatoImpressao() == 1) {
            fileName = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "transportes" + File.separator + "gestaocte" + File.separator + "cte" + File.separator + "OUTROS_CTE_XML.jasper";
        }
        HashMap params = new HashMap();
        params.put("PREVIEW", (short) 1);
        if (nf != null) {
            // getURL can throw CteException here, which reaches the caller directly because it
            // happens before the try block.
            params.put("URL_QR_CODE", getURL(nf));
        }
        // A CT-e without a number is changed in place: check digit and number become 0 and the key
        // is given a fixed value. The caller's object keeps these values after the call.
        if (nf.getNumero() == null) {
            nf.setDigitoVerificador(0);
            nf.setNumero(0l);
            nf.setChaveCte("00000000000000000000000000000000000000000000");
        }
        try {
            String nota = UtilSefazCte.getInstance().gerarArquivoCteSemValidadeV300(nf);
            // The generated document has CTe as its root, so the preview reads /CTe instead of the
            // /cteProc/CTe path used for stored XML.
            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(fileName, params, new ByteArrayInputStream(nota.getBytes()), "/CTe");
            return jp;
        } catch (CteException ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService("Erro ao exportar os DACTE's");
        } catch (JRException ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService("Erro ao exportar os DACTE's");
        } catch (ExceptionCertificado ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService("Erro ao configurar certificado.\n" + ex.getMessage());
        }
    }

    /**
     * Finds CT-es that carry an invoice with the given number for the company. An empty or null
     * result shows an error dialog and is still returned as is.
     */
    @SuppressWarnings("unchecked")
    public static List getCtePorNumeroNota(Integer numeroNota, Empresa e) throws ExceptionService {
        HashMap h = new HashMap();
        h.put("numeroNota", numeroNota);
        h.put("empresa", e);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("numeroNota", numeroNota);
        r.setAttribute("empresa", e);
        List ctes = (List) ServiceFactory.getCteService().execute(r, "findCTePorNumeroNota");
        if ((ctes == null) || (ctes.isEmpty())) {
            DialogsHelper.showError("Nenhum Cte Posui Nota Fiscal com este Numero");
        }
        return ctes;
    }

    /**
     * Same decision rule as getUnidadeFiscalCTe, returning the chosen address's city. Example:
     * sender in SP, company in SP, recipient in RJ gives the sender's city.
     */
    private static Cidade getCidadeCTe(RemetenteDestinatarioFrete rem, Empresa emp) throws ExceptionService {
        if ((rem != null) && ((rem.getPessoaRemetente().getEndereco().getCidade().getUf().equals(rem.getPessoaDestinatario().getEndereco().getCidade().getUf())))
                && ((rem.getPessoaRemetente().getEndereco().getCidade().getUf().equals(emp.getPessoa().getEndereco().getCidade().getUf())))) {
            return emp.getPessoa().getEndereco().getCidade();
        } else if ((rem != null) && (rem.getPessoaRemetente().getEndereco().getCidade().getUf().equals(emp.getPessoa().getEndereco().getCidade().getUf()))) {
            return rem.getPessoaRemetente().getEndereco().getCidade();
        } else if (rem != null) {
            return rem.getPessoaDestinatario().getEndereco().getCidade();
        } else {
            return emp.getPessoa().getEndereco().getCidade();
        }
    }

    /**
     * Writes a correction letter or cancellation event as <event type
     * value>-<chave>-<sequence>-procEventoCTe.xml in diretorio, using the wrapper XML from
     * toXMLStringEventoNFe.
     */
    public File recordToFileEventoCTe(EventoCTe e, String diretorio) throws ExceptionFileManipulation {
        String xml = this.toXMLStringEventoNFe(e);
        String aux = "";
        if (e instanceof EvtCTeCartaCorrecao) {
            EvtCTeCartaCorrecao evt = (EvtCTeCartaCorrecao) e;
            aux = (diretorio + File.separator + EnumConstCTeTipoEvento.CARTA_CORRECAO.getValue() + "-" + evt.getCte().getChaveCte() + "-" + evt.getNumSeqEvento() + "-procEventoCTe.xml");
        } else if (e instanceof EvtCTeCancelamento) {
            EvtCTeCancelamento evt = (EvtCTeCancelamento) e;
            aux = (diretorio + File.separator + EnumConstCTeTipoEvento.CANCELAMENTO.getValue() + "-" + evt.getCte().getChaveCte() + "-" + evt.getNumSeqEvento() + "-procEventoCTe.xml");
        }
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(aux, xml);
    }

    /**
     * Combines the stored sent XML and the received response for an event into one procEventoCTe
     * element with versao 3.00 and the CT-e portal namespace, and returns it as a string.
     */
    public String toXMLStringEventoNFe(EventoCTe n) throws ExceptionFileManipulation {
        try {
            ServiceXMLEventoCTe service = ConfApplicationContext.getBean(ServiceXMLEventoCTe.class);
            SAXBuilder sb = new SAXBuilder();
            SAXBuilder sb1 = new SAXBuilder();
            // Rejects DOCTYPE declarations to avoid external entity resolution
            sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            sb1.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            XMLEventoCTe xml = service.get(n.getIdentificador());
            // An event with no stored XML record fails with its own message. The first catch below
            // rethrows it unchanged rather than wrapping it.
            if (xml == null) {
                throw new ExceptionFileManipulation("Evento sem arquivo xml.");
            }
            // Both contents are turned into bytes with the platform default charset before
            // parsing, and each needs a parseable single root element.
            Document docEnviado = sb.build(new ByteArrayInputStream(xml.getConteudoEnviado().getBytes()));
            Document docRecebido = sb1.build(new ByteArrayInputStream(xml.getConteudoRecebido().getBytes()));
            // Roots are detached from their documents because a JDOM element can have only one
            // parent. Adding them to procEventoCTe without detaching would throw.
            Element elemRecebido = docRecebido.detachRootElement();
            Element nfeProc = new Element("procEventoCTe");
            Attribute at = new Attribute("versao", "3.00");
            nfeProc.setAttribute(at);
            // The namespace is set only on the wrapper; the sent and received elements keep
            // whatever namespaces they were parsed with.
            nfeProc.setNamespace(Namespace.getNamespace("http://www.portalfiscal.inf.br/cte"));
            Element root = docEnviado.detachRootElement();
            // The order is fixed: the sent event first, then the received response.
            nfeProc.addContent(root);
            nfeProc.addContent(elemRecebido);
            return new XMLOutputter().outputString(nfeProc);
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionFileManipulation("Erro ao exportar o arquivo." + ex.getMessage());
        }
    }

}
