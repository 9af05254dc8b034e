/*
 * Static helpers that sit between the user interface and the back-end services for fiscal notes.
 * They save goods receipts, build and export DANFE prints for own, third-party and NFC-e notes,
 * and load, save or delete stored note and event XML. Printing follows one path: the note becomes
 * XML text, control characters are stripped, and the text fills a Jasper template picked by
 * status, format or model code, which is then exported with the caller's option code. Receipt
 * saving runs the service first, then regenerates the linked requisition and updates purchase
 * needs, showing dialogs for failures in those later steps instead of throwing. The methods share
 * no state besides the logger and read session-wide settings from StaticObjects.
 */
package mentor.utilities.nota;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NFCeItem;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.requisicao.HelperRequisicao;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLEventoNFe;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoNFe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import cteapplication2.exception.CteException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.cte.UtilCte;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public class NotaUtilities {

    /**
     * Used by every method that catches an exception, logging it before it is rethrown as
     * ExceptionService or shown in a dialog.
     */
    private static TLogger logger = TLogger.get(NotaUtilities.class);

    /**
     * The request carries the receipt plus the session's financial and purchasing options, and
     * contabilizaRecepcao decides whether the accounting variant of the save runs. Errors from the
     * save itself propagate. Errors from the requisition and purchase-need steps are logged and
     * shown to the user, so the saved receipt is still returned.
     */
    public static RecepcaoMercadorias salvarRecepcaoMercadorias(RecepcaoMercadorias vo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("recepcao", vo);
        request.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        request.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());

        Requisicao r = null;
        // The note's requisition is detached before the service call, so the receipt is persisted
        // while the note holds no requisition.
        if (vo.getNotaFiscalTerceiros() != null) {
            r = vo.getNotaFiscalTerceiros().getRequisicao();
            vo.getNotaFiscalTerceiros().setRequisicao(null);
        }
        if (contabilizaRecepcao(vo)) {
            vo = (RecepcaoMercadorias) ServiceFactory.getRecepcaoMercadoriasService().execute(request, "salvarRecepcaoMercContabilidade");
        } else {
            vo = (RecepcaoMercadorias) ServiceFactory.getRecepcaoMercadoriasService().execute(request, "salvarRecepcaoMerc");
        }
        // From here on the note on the returned receipt is used, so the requisition is built from
        // the saved state.
        if (vo.getNotaFiscalTerceiros() != null) {
            // A new requisition is generated from the saved note and attached. If the helper
            // returns null, the link stays null and the save block below is skipped.
            Requisicao req = Context.get(HelperRequisicao.class).gerarRequisicaoNotaFiscalTerceiros(vo.getNotaFiscalTerceiros());
            vo.getNotaFiscalTerceiros().setRequisicao(req);

            r = vo.getNotaFiscalTerceiros().getRequisicao();
            try {
                if (r != null) {
                    // The link is set on both sides before saving. The instance returned by
                    // simpleSave then replaces it on the note, so the note points at the persisted
                    // requisition.
                    r.setNotaFiscalTerc(vo.getNotaFiscalTerceiros());
                    vo.getNotaFiscalTerceiros().setRequisicao(r); //preenchendo com os dados da requisicao gerada ao salvar a nota fiscal
                    r = (Requisicao) Service.simpleSave(DAOFactory.getInstance().getRequisicoesDAO(), r);
                    vo.getNotaFiscalTerceiros().setRequisicao(r);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Não foi possível gerar/salvar a Requisição automaticamente.");
            }
            // Runs only when a third-party note exists. It moves every purchase need behind the
            // receipt's orders to the situation configured for notes.
            try {
                setSituacaoNecessidadeCompras(vo, StaticObjects.getOpcoesCompraSuprimentos());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Não foi possível altear a situação das necessidades de compra automaticamente.");
            }
        }
        return vo;
    }

    /**
     * Builds the print with getJasperPrintNotaPropria and hands it to RelatorioService.export with
     * the caller's option code. The print is returned so the caller can reuse it without
     * rebuilding.
     */
    public static JasperPrint imprimirDanfeNotaPropria(NotaFiscalPropria nf, int op) throws ExceptionService {
        JasperPrint jp = getJasperPrintNotaPropria(nf);
        RelatorioService.export(op, jp);
        return jp;
    }

    /**
     * Follows the same path as imprimirDanfeNotaPropria, including template choice by status. It
     * returns nothing and replaces any ExceptionService with a fixed printing message.
     */
    public static void imprimirDanfeCanceladoNotaPropria(NotaFiscalPropria nf, int op) throws ExceptionService {
        try {
            JasperPrint jp = getJasperPrintNotaPropria(nf);
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao imprimir os DANFE's.");
        }
    }

    /**
     * Picks the template from status, emission type and print format, and passes contingency
     * protocol data as parameters. The template is filled from the note's XML, with
     * /nfeProc/NFe/infNFe as the record path. Jasper and file errors become ExceptionService, and
     * the file error keeps its message appended.
     */
    public static JasperPrint getJasperPrintNotaPropria(NotaFiscalPropria nf) throws ExceptionService {
        String fileName = "";
        // Status 100 or emission type code 2, 4 or 5 is tested first. A note with one of those
        // emission types therefore uses the normal template even when its status is 101.
        if ((nf.getStatus() == 100) || (nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == (short) 2) || (nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == (short) 5) || (nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == (short) 4)) {//Autorizadas ou em contingencia
            // Format 1 selects the RETRATO template; any other value selects PAISAGEM.
            if (nf.getFormatoImpressao() == 1) {
                fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";
            } else {
                fileName = "OUTROS_NFE_PAISAGEM_A4_XML.jasper";
            }
        } else if (nf.getStatus() == 101) {
            // Cancelled notes have only a RETRATO template, so any other format raises an error
            // before any XML is built.
            if (nf.getFormatoImpressao() == 1) {
                fileName = "OUTROS_NFE_CANCELADO_RETRATO_A4_XML.jasper";
            } else {
                throw new ExceptionService("Não há impressão disponível para DANFE cancelados em formato paisagem!");
            }
        }

        HashMap params = new HashMap();
        params.put("chaveAuxCont", nf.getChaveNFEAuxCont());
        if (nf.getDpecNFe() != null) {
            params.put("PROTOCOLO_DPEC", nf.getDpecNFe().getNrProtocolo());
            params.put("DATA_PROTOCOLO_DPEC", nf.getDpecNFe().getDataHoraProt());
            params.put("DPEC_EPEC", 0);
        }
        // When both a DPEC record and an EPEC event exist, this block runs second and overwrites
        // all three keys. The print then shows the EPEC protocol with DPEC_EPEC set to 1.
        if (nf.getEvtentoEpec() != null) {
            params.put("PROTOCOLO_DPEC", nf.getEvtentoEpec().getNrProtocolo());
            params.put("DATA_PROTOCOLO_DPEC", nf.getEvtentoEpec().getDataHoraProt());
            params.put("DPEC_EPEC", 1);
        }

        try {
            String nota = CoreUtilityFactory.getUtilityNFe().toXMLString(nf);
            // Control characters are removed before the bytes reach the XML parser inside the
            // report call.
            nota = NotaUtilities.analizarCaracterEspecial(nota);
            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName, params, new ByteArrayInputStream(nota.getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");
            return jp;
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's." + ex.getMessage());
        }
    }

    //remove caracteres de controle invalidos em XML
    private static String analizarCaracterEspecial(String str) {
        Pattern regPat = null;
        regPat = Pattern.compile("[\\x00-\\x08\\x0B-\\x0C\\x0E-\\x1F]+");
        Matcher matcher = regPat.matcher(str);
        return matcher.replaceAll("");
    }

    /**
     * Any ExceptionService from building the print is logged and rethrown with its message
     * appended. IO and Jasper failures get the bare message.
     */
    public static File getFileDanfeNotaPropriaPDF(NotaFiscalPropria nf) throws ExceptionService {
        try {
            JasperPrint jp = getJasperPrintNotaPropria(nf);
            // The PDF is written to a temporary file and then renamed to "NFe-<access key>.pdf" in
            // the same directory, replacing an earlier one. If the rename fails, the temporary
            // file is returned.
            File file = java.io.File.createTempFile("xmlNFe", ".pdf");
            file = RelatorioService.saveExport(file, 0, jp);
            // The target name uses the note's access key, so repeated calls for one note reuse the
            // same path in the temporary directory.
            File renamed = new File(file.getParent() + File.separator + "NFe-" + nf.getChaveNFE() + ".pdf");
            renamed.delete();
            // Which file comes back depends on renameTo, so callers must not assume the NFe- name.
            if (!file.renameTo(renamed)) {
                return file;
            }
            return renamed;
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's." + ex.getMessage());
        }

    }

    /**
     * Asks the service from getServiceSefazNFe to generate XML from the note plus session data:
     * company, user, group, billing and financial options, and certificate settings. The result is
     * exported at once with an empty parameter map. Any exception is wrapped with a line break and
     * its message.
     */
    public static void preVisualizarDanfeNotaPropria(NotaFiscalPropria nf, int op) throws ExceptionService {
        String fileName = "";
        // Unlike the final print, format 1 uses a preview template, while any other format reuses
        // the normal PAISAGEM template.
        if (nf.getFormatoImpressao() == 1) {
            fileName = "OUTROS_PRE_VISUALIZAR_NFE_RETRATO_A4_XML.jasper";
        } else {
            fileName = "OUTROS_NFE_PAISAGEM_A4_XML.jasper";
        }
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("notaFiscal", nf);
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            c.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
            c.setAttribute("versaoNFe", nf.getVersaoNfe());
            c.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            c.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
            c.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());

            // The key is set on the caller's note object, which keeps the text "null" after this
            // method returns.
            nf.setChaveNFE("null");
            StringBuilder sb = new StringBuilder(analizarCaracterEspecial((String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeNF")));

            // The generated XML is read from /NFe/infNFe, not from the /nfeProc/NFe/infNFe path
            // used when printing a stored note.
            RelatorioService.exportXMLSource(CoreReportUtil.getPathOutros() + fileName, new HashMap(), op, new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8)), "/NFe/infNFe");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao imprimir os DANFE's.\n" + ex.getMessage());
        }
    }

    /**
     * Looks the note's XML up by its identifier through the Spring-managed service. Any exception
     * is logged and shown in a dialog, and the method then returns null. Callers must therefore
     * treat null as "no XML available", whatever the cause.
     */
    public static XMLNfeTerceiros findXMLNfeTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        try {
            ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            return service.getXMlNfeTerceiros(notaFiscalTerceiros.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
        }
        return null;
    }

    /**
     * Uses the same error handling as findXMLNfeTerceiros, but asks the service to fetch or create
     * the record for the identifier.
     */
    public static XMLNfeTerceiros findOrCreateXMLNfeTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        try {
            ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            return service.getOrCreateXMLNFeTerceiros(notaFiscalTerceiros.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
        }
        return null;
    }

    /**
     * A null note is ignored. Otherwise the stored XML is deleted by note identifier, and any
     * service exception reaches the caller, unlike in the find methods.
     */
    public static void deleteXMLNfeTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) throws Exception {
        if (notaFiscalTerceiros != null) {
            ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            service.deleteXMlNfeTerceirosByIdNota(notaFiscalTerceiros.getIdentificador());
        }
    }

    /**
     * Looks up by identifier with the same log, dialog and null-return handling as the third-party
     * variant.
     */
    public static XMLNfePropria findXMLNfePropria(NotaFiscalPropria notaFiscalPropria) {
        try {
            ServiceXMLNFePropria service = ConfApplicationContext.getBean(ServiceXMLNFePropria.class);
            return service.getXMlNfePropria(notaFiscalPropria.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
        }
        return null;
    }

    /**
     * Looks up by the event's own identifier. Failures are logged, shown and turned into null.
     */
    public static XMLEventoNFe findXMLEventoNFe(EventoNFe eventoNFe) {
        try {
            ServiceXMLEventoNFe service = ConfApplicationContext.getBean(ServiceXMLEventoNFe.class);
            return service.get(eventoNFe.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml do evento");
        }
        return null;
    }

    /**
     * Get-or-create variant for events; failures follow the same log, dialog and null path.
     */
    public static XMLEventoNFe findOrCreateXMLEventoNFe(EventoNFe eventoNFe) {
        try {
            ServiceXMLEventoNFe service = ConfApplicationContext.getBean(ServiceXMLEventoNFe.class);
            return service.getOrCreateXMLEventoNFe(eventoNFe.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
        }
        return null;
    }

    /**
     * Null-safe like deleteXMLNfeTerceiros; errors from the service propagate.
     */
    public static void deleteXMLXMLNfePropria(NotaFiscalPropria notaFiscalPropria) throws Exception {
        if (notaFiscalPropria != null) {
            ServiceXMLNFePropria service = ConfApplicationContext.getBean(ServiceXMLNFePropria.class);
            service.deleteXMlNfePropriaByIdNota(notaFiscalPropria.getIdentificador());
        }
    }

    /**
     * Has no null check or wrapping, so whatever the service throws reaches the caller.
     */
    public static void saveOrUpdateXMLEventoNFe(XMLEventoNFe x) throws Exception {
        ServiceXMLEventoNFe service = ConfApplicationContext.getBean(ServiceXMLEventoNFe.class);
        service.saveOrUpdate(x);
    }

    public static void saveOrUpdateXMLNotaTerceiros(XMLNfeTerceiros x) throws Exception {
        ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        service.saveOrUpdate(x);
    }

    /**
     * Writes the note's XML into the directory named by the java.io.tmpdir system property; the
     * NFe utility chooses the file name.
     */
    public static File getNFeXMLFile(NotaFiscalPropria nf) throws ExceptionFileManipulation {
        return CoreUtilityFactory.getUtilityNFe().recordToFile(nf, System.getProperty("java.io.tmpdir"));
    }

    public static File getNFeXMLCancelamentoFile(NotaFiscalPropria nf) throws ExceptionFileManipulation {
        return CoreUtilityFactory.getUtilityNFe().recordToFileCancelamento(nf, System.getProperty("java.io.tmpdir"));
    }

    /**
     * Event counterpart, written to the same temporary directory as the note files.
     */
    public static File getNFeXMLEventoNFeFile(EventoNFe e) throws ExceptionFileManipulation {
        return CoreUtilityFactory.getUtilityNFe().recordToFileEventoNFe(e, System.getProperty("java.io.tmpdir"));
    }

    /**
     * Prints from the stored XML, not from the note entity. When no XML is found, the user sees a
     * dialog naming the note number and supplier, and nothing is thrown. Only Jasper errors are
     * wrapped here; ExceptionService and CteException pass through.
     */
    public static void imprimirDanfeNotaTerceiros(NotaFiscalTerceiros notaFiscalTerceiros, int op) throws ExceptionService, CteException {
        try {
            XMLNfeTerceiros nota = findXMLNfeTerceiros(notaFiscalTerceiros);
            if (nota != null) {
                printDanfeDacteInternal(nota, op, notaFiscalTerceiros);
            } else {
                DialogsHelper.showError("Nota nr: " + notaFiscalTerceiros.getNumeroNota() + " de " + notaFiscalTerceiros.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome() + " sem arquivo xml.");
            }
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        }
    }

    /**
     * Public alias that returns the PDF file from getFileDanfeNotaPropriaPDF.
     */
    public static File gerarDANFE(NotaFiscalPropria nf) throws ExceptionService {
        return getFileDanfeNotaPropriaPDF(nf);
    }

    /**
     * Wraps the file error so callers deal only with ExceptionService.
     */
    public static File gerarXML(NotaFiscalPropria nf) throws ExceptionService {
        try {
            return getNFeXMLFile(nf);
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar o xml.");
        }
    }

    /**
     * Chooses the renderer by the note's fiscal model code, compared ignoring case. A code other
     * than 55 or 57 prints nothing and reports nothing.
     */
    private static void printDanfeDacteInternal(XMLNfeTerceiros nota, int op, NotaFiscalTerceiros notaFiscalTerceiros) throws JRException, ExceptionService, CteException {
        JasperPrint jp = null;
        if (notaFiscalTerceiros.getModeloDocFiscal().getCodigo().equalsIgnoreCase("55")) {
            String fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";
            HashMap params = new HashMap();
            // Marks the run as a third-party print for the shared NF-e template.
            params.put("DANFE_TERCEIROS", true);

            String xml = nota.getConteudoXML();
            // Cleans the XML in two passes: invalid UTF-8 characters first, then the control
            // characters removed by analizarCaracterEspecial.
            xml = ToolString.clearInvalidUTF8Char(xml);
            xml = NotaUtilities.analizarCaracterEspecial(xml);
            jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName, params, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");
            RelatorioService.export(op, jp);
        } else if (notaFiscalTerceiros.getModeloDocFiscal().getCodigo().equalsIgnoreCase("57")) {
            // The raw XML content goes to UtilCte without the cleaning applied for model 55.
            jp = UtilCte.getJasperPrint((short) 1, null, (short) 1, nota.getConteudoXML());
            RelatorioService.export(op, jp);
        }

    }

    /**
     * Walks from receipt orders to quotation items to purchase needs, setting each need's
     * situation to the one configured for notes and saving it individually. Orders without a
     * quotation are skipped. A save failure stops the loop and propagates to
     * salvarRecepcaoMercadorias, which shows it in a dialog.
     */
    private static void setSituacaoNecessidadeCompras(RecepcaoMercadorias vo, OpcoesCompraSuprimentos op) throws ExceptionService {
        CotacaoCompra cotacao;
        for (Object o : vo.getOrdemCompra()) {
            OrdemCompra ordem = (OrdemCompra) o;
            cotacao = ordem.getCotacaoCompra();
            if (cotacao != null) {
                for (ItemCotacaoCompra i : cotacao.getItensCotacaoCompra()) {
                    for (NecessidadeCompra n : i.getNecessidadesCompra()) {
                        n.setSituacaoNecessidadeCompra(op.getSituacaoNecessidadeNotaFiscal());
                        Service.simpleSave(CoreDAOFactory.getInstance().getDAONecessidadeCompra(), n);
                    }
                }
            }
        }
    }

    /**
     * Returns true when the receipt belongs to the session's accounting company and the company's
     * getLancNotaTerceiros or getLancNotaPropria value for the note's kind is 0. The third-party
     * check runs first. A receipt whose third-party value is not 0 can still return true if it
     * also carries an own note whose value is 0. With no accounting company set, the result is
     * false.
     */
    private static boolean contabilizaRecepcao(RecepcaoMercadorias vo) {
        if (vo.getNotaFiscalTerceiros() != null && StaticObjects.getEmpresaContabil() != null && vo.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa()) && StaticObjects.getEmpresaContabil().getLancNotaTerceiros() == 0) {
            return true;
        } else if (vo.getNotaFiscalPropria() != null && StaticObjects.getEmpresaContabil() != null && vo.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa()) && StaticObjects.getEmpresaContabil().getLancNotaPropria() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds the print with getJasperPrintNFCe, exports it with the option code and returns it.
     */
    public static JasperPrint imprimirDanfeNFCe(NFCe nfce, int op) throws ExceptionService {
        JasperPrint jp = getJasperPrintNFCe(nfce);
        RelatorioService.export(op, jp);
        return jp;
    }

    /**
     * Only notes whose status EnumConstNFeStatus accepts as authorised or contingency can print.
     * Plate and km values from the items' getPreAbastecimento records are gathered into two
     * space-separated texts. These are passed together with the consult URL, QR code URL, protocol
     * and authorisation date, and the XML is read at /NFe/infNFe.
     */
    public static JasperPrint getJasperPrintNFCe(NFCe nf) throws ExceptionService {
        if (!EnumConstNFeStatus.isStatusAutorizadaOuContigencia(nf.getStatus())) {
            throw new ExceptionService("O Status da NFCe não é valido para impressão!");
        }

        String placa = "";
        String km = "";

        // Items without a getPreAbastecimento record add nothing, so with no such item both
        // parameters stay empty.
        for (NFCeItem item : nf.getItens()) {
            if (item.getPreAbastecimento() != null) {

                String tempPlaca = item.getPreAbastecimento().getPlaca();
                if (ToolMethods.isEquals(tempPlaca, null)) {
                    tempPlaca = "";
                }

                String tempKm = item.getPreAbastecimento().getKm();
                if (ToolMethods.isEquals(tempKm, null)) {
                    tempKm = "";
                }

                // A value already contained in the text is not added again. An empty value is
                // never added, because every string contains "". For example, plates "ABC1D23",
                // "ABC1D23", "XYZ9K87" give "ABC1D23 XYZ9K87 ", with a trailing space.
                if (!placa.contains(tempPlaca)) {
                    placa = placa + tempPlaca + " ";
                }
                if (!km.contains(tempKm)) {
                    km = km + tempKm + " ";
                }
            }
        }

        HashMap params = new HashMap();
        params.put("URL_CONSULTA", nf.getUrlConsulta());
        params.put("URL_QR_CODE", nf.getUrlQrCode());
        params.put("PROTOCOLO_AUTORIZACAO", nf.getNrProtocolo());
        params.put("DATA_AUTORIZACAO", nf.getDataAutorizacao());
        params.put("PLACA", placa);
        params.put("KM", km);

        try {
            String nota = CoreUtilityFactory.getUtilityNFe().toXMLStringNFe(nf);
            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathReports() + "/mercado/gestaofaturamento/faturamento/nfce/OUTROS_DANFE_NFCE_COMPLETO.jasper", params, new ByteArrayInputStream(nota.getBytes(StandardCharsets.UTF_8)), "/NFe/infNFe");
            return jp;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's\n: " + ex.getMessage());
        }
    }

}
