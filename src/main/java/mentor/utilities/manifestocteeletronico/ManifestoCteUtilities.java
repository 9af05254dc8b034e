/*
 * Gets or creates the stored XML record of a manifest entity and renders its JasperReports print,
 * which is either exported or saved as a PDF in the temp directory. Both print paths go through
 * getJasperPrintManifesto. It picks a portrait or landscape template from the print format and
 * feeds the report an XML stream. That stream is the stored XML for a final print, or a document
 * freshly built and marshalled from the entity for a preview. Service beans are looked up on every
 * call, so the logger is the only state held. Failures surface as ExceptionService, or as dialogs
 * in findCreateXMLManifestoCte and imprimirDamdfe.
 */
package mentor.utilities.manifestocteeletronico;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.manifestocteeletronico.ServiceManifestoCteEletronicoXMLImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLManifestoCTe;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TMDFe;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.manifestoCteSefaz.UtilSefazManifestoCteLote;

import mentorcore.exceptions.ExceptionService;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import utilities.MarshallerUtil;

public class ManifestoCteUtilities {

	private static TLogger logger = TLogger.get(ManifestoCteUtilities.class);
	
    /**
     * Asks the service to get or create the record for the manifest's identifier. Any failure is
     * logged, shown in an error dialog and turned into null, so callers must check for null before
     * use.
     */
    public static XMLManifestoCte findCreateXMLManifestoCte(ManifestoCteEletronico manifesto) {
        try {
            ServiceXMLManifestoCTe service = ConfApplicationContext.getBean(ServiceXMLManifestoCTe.class);
            return service.getOrCreateXMLManifestoCte(manifesto.getIdentificador());
        } 
        catch (Exception ex) {
        	logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
            return null;
        }
    }

    /**
     * Unlike the lookup above, failures are not caught here and reach the caller unchanged.
     */
    public static void saveOrUpdateXMLManifesto(XMLManifestoCte x) throws Exception {
        ServiceXMLManifestoCTe service = ConfApplicationContext.getBean(ServiceXMLManifestoCTe.class);
        service.saveOrUpdate(x);
    }

    /**
     * op is forwarded unchanged to RelatorioService.export. Only ExceptionService is caught and
     * shown as an info dialog, while runtime exceptions propagate.
     */
    public static void imprimirDamdfe(ManifestoCteEletronico manifesto, final int op, final Boolean preVisualizacao) {
        try {
            JasperPrint jp = getJasperPrintManifesto(manifesto, preVisualizacao);
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            Logger.getLogger(ManifestoCteUtilities.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showInfo("Erro ao geraro DAMDFFe: " + ex.getMessage());
        }
    }

    /**
     * Always renders the final, non-preview print and saves it to java.io.tmpdir as the manifest
     * key followed by -damdfe.pdf. Each caught failure, including the ExceptionService from the
     * status check, is rewrapped with one generic message, so the original cause appears only in
     * the log.
     */
    public static File getFileDamdfe(ManifestoCteEletronico manifesto) throws ExceptionService {
        try {
            JasperPrint jp = getJasperPrintManifesto(manifesto, false);
            File f = new File(System.getProperty("java.io.tmpdir") + "/" + manifesto.getChaveManifestoCte() + "-damdfe.pdf");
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
     * preVisualizacao must be non-null because it is unboxed in the checks below.
     */
    private static JasperPrint getJasperPrintManifesto(ManifestoCteEletronico manifesto, final Boolean preVisualizacao) throws ExceptionService {
        String fileName = "";
        String defaultPath = System.getProperty("user.dir");
        // -- verificação de status
        if ((manifesto.getStatus() != 100) && (manifesto.getPeriodoemissaoManifestoCte().getTipoEmissaoManifestoCTe().getCodigo() != 2) && (!preVisualizacao)) {
            // Printing is refused unless the status is 100, the emission type code is 2, or this
            // is a preview. For example, status 101 with type 1 throws, while the same manifest in
            // preview passes. The emission type is read only when the status is not 100. This
            // throw happens before the try, so it reaches the caller unwrapped.
            throw new ExceptionService("Dados insuficientes para imprimir relatório!");
        }
        //-- verificar formato de impressão
        if (manifesto.getFormatoImpressao() == 1) {
            // Any format other than 1 or 2 leaves fileName empty, so the template path ends in
            // just .jasper, or _PRE_VISUALIZACAO.jasper in preview.
            fileName = "OUTROS_XML_MANIFESTO_RETRATO";
        } else if (manifesto.getFormatoImpressao() == 2) {
            fileName = "OUTROS_XML_MANIFESTO_PAISAGEM";
        }
        // URL_QR_CODE is always set, and DEFAULT_PATH is set in each branch to the template
        // directory, ending in a separator.
        HashMap params = new HashMap();
        try {
            JasperPrint jp;
            String path;
            
            path = "";
            params.put("URL_QR_CODE", manifesto.getQrCodMDFe());
            if (!preVisualizacao) {
                // The final print reads the stored XML, and its report records are taken from
                // /mdfeProc.
                String m = toXMLString(manifesto);
                // Example: a user.dir of /opt/app gives
                // /opt/app/reports/transportador/manifestocte/manifestocteeletronico/ on Unix.
                defaultPath += (File.separator + "reports" + File.separator + "transportador" + File.separator + "manifestocte" + File.separator + "manifestocteeletronico" + File.separator);
                path = defaultPath + fileName + ".jasper";
                params.put("DEFAULT_PATH", defaultPath);
                // The XML is encoded as UTF-8, so non-ASCII text does not depend on the JVM
                // encoding.
                jp = RelatorioService.getJasperPrintXMLSource(path, params, new ByteArrayInputStream(m.getBytes(StandardCharsets.UTF_8)), "/mdfeProc");
            } else {
                // The preview builds a TMDFe from the entity's current data, using the environment
                // type and manifest version from the global billing options, then marshals it. Its
                // report records are taken from /MDFe instead of /mdfeProc.
                TMDFe tmdfe = new UtilSefazManifestoCteLote(ManifestoCteConstTipoAmbiente.fromValue(StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoAmbiente().shortValue()),
                            StaticObjects.getOpcoesFaturamentoManifestoCte().getVersaoManifestoCte().getCodigo(), StaticObjects.getOpcoesFaturamentoManifestoCte()).getMdfe(manifesto, ManifestoCteConstTipoAmbiente.fromValue(StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoAmbiente()));
                String m = MarshallerUtil.mashall(tmdfe);
                // Example: format 2 in preview resolves to
                // OUTROS_XML_MANIFESTO_PAISAGEM_PRE_VISUALIZACAO.jasper.
                fileName += "_PRE_VISUALIZACAO";
                defaultPath += (File.separator + "reports" + File.separator + "transportador" + File.separator + "manifestocte" + File.separator + "manifestocteeletronico" + File.separator);
                path = defaultPath + fileName + ".jasper";
                params.put("DEFAULT_PATH", defaultPath);
                jp = RelatorioService.getJasperPrintXMLSource(path, params, new ByteArrayInputStream(m.getBytes(StandardCharsets.UTF_8)), "/MDFe");
            }

            return jp;
        } catch (JAXBException ex) {
        	// Every failure inside the try, checked or runtime, is logged and rewrapped as
        	// ExceptionService. Only report-filling errors get an extra prefix on the message.
        	logger.error(ex.getMessage(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ManifestoCteException ex) {
        	logger.error(ex.getMessage(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (JRException ex) {
        	logger.error(ex.getMessage(), ex);
            throw new ExceptionService("Erro ao preencher relatório." + ex.getMessage());
        } catch (Exception ex) {
        	logger.error(ex.getMessage(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Fetches the stored XML text for the manifest identifier from the XML service resolved
     * through Context.
     */
    private static String toXMLString(ManifestoCteEletronico manifesto) throws ExceptionIO, ExceptionInvalidData {
        return Context.get(ServiceManifestoCteEletronicoXMLImpl.class).getXMLStr(manifesto.getIdentificador());
    }

}
