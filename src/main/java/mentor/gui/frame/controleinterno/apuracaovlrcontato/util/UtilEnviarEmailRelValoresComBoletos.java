/*
 * Emails one client's value-calculation statement together with its service invoices and payment
 * slips, using a given mail server and message template. sendEmail builds the message the same way
 * as the statement-only sender. getAnexos gathers the statement PDF, a PDF for each issued monthly
 * or sale NFSe, and one slip PDF per title of the item, in that order. Each attachment is written
 * to a temporary file, and any failure while building them aborts the whole email before it is
 * sent.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.util;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.boleto.UtilityBoleto;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public class UtilEnviarEmailRelValoresComBoletos {

    private static final TLogger logger = TLogger.get(UtilEnviarEmailRelValoresComBoletos.class);

    /**
     * Attachments are built before the recipients are resolved; an error in any report, invoice or
     * slip means nothing is sent.
     */
    public void sendEmail(ItemGrupoApuracaoVlrContSistemas i, String tituloEmail, ServidorEmail servEmail, ModeloEmail modEmail, String emailCopia) throws ExceptionService, Exception {
        Email e = new Email(false);
        e.setAssunto(tituloEmail);
        e.setCorpoMensagem(new String(modEmail.getModelo()));
        e.setRemetente(servEmail.getEmail());
        e.setServidor(new Email.ServidorEmail(servEmail.getServidor(), servEmail.getServidorImap(), servEmail.getServidorPop(), servEmail.getEmail(), servEmail.getSenha(), servEmail.getPortaEmail(), servEmail.getNaoAutenticarEmail(), servEmail.getLogin(), servEmail.getServerProperties(), servEmail.getGerarArquivoExtensaoEml(), servEmail.getDebugServer()));
        e.addAnexos(getAnexos(i));
        e.setDestinatariosStr(getDestinatarios(i.getClienteFinancContSistemas()));
        // A blank or all-space copy address is skipped.
        if (emailCopia != null && emailCopia.trim().length() > 0) {
            e.addDestinatarios(new String[]{emailCopia});
        }
        ToolSendEmail.sendEmailWithException(e);
    }

    /**
     * Keeps only addresses whose active flag is 1; the set removes addresses shared by several
     * financial contacts.
     */
    private HashSet<String> getDestinatarios(ClienteFinancContSistemas clienteFinancContSistemas) {
        HashSet destinatarios = new HashSet<>();
        for (Pessoa p : clienteFinancContSistemas.getClienteContSistemas().getResponsaveisFinanceiros()) {
            for (EmailPessoa e : p.getComplemento().getEmails()) {
                if (e.getAtivo() == 1) {
                    destinatarios.add(e.getEmail());
                }
            }
        }
        return destinatarios;
    }

    /**
     * Attachment order is statement, then invoices (monthly before sale), then one slip per title
     * in the order of getTitulos.
     */
    private List getAnexos(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService {
        List ret = new ArrayList();
        //RelApurValores
        ret.add(getRelApurValores(i));
        //Notas de Servico
        ret.addAll(getNotas(i));
        //Boletos
        ret.addAll(getBoletos(i));
        return ret;
    }

    /**
     * Renders the statement into a temporary PDF; any exception is logged and replaced by an
     * ExceptionService with a fixed message.
     */
    private Object getRelApurValores(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService {
        try {
            HashMap params = new HashMap<>();
            params.put("ID_APURACAO_VALORES", i.getIdentificador());
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("path", CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "controleinterno" + File.separator + "apuracaovalores" + File.separator + "INDIVIDUAL_APURACAO_VALORES.jasper");
            cq.setAttribute("parametros", params);
            // putAll overwrites on equal keys, so a default named ID_APURACAO_VALORES would win
            // over the item identifier put above.
            params.putAll(RelatorioService.getDefaultParams(params));
            JasperPrint jp = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(cq, "getJasperPrintHibernate");
            File f = File.createTempFile("Extrato Servicos", ".pdf");
            DataOutputBI out = new DataOutputBI(jp);
            CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, f);
            return f;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os anexos.");
        }
    }

    /**
     * Produces one temporary PDF per title; for example, an item with three titles yields three
     * slip files.
     */
    private Collection getBoletos(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService {
        try {
            List boletos = new ArrayList();
            for (Titulo t : i.getTitulos()) {
                BusinessIntelligence bi = t.getCarteiraCobranca().getBiVincCartCobEnvioMassa();
                // This exception is thrown inside the try, so the catch below logs it and rethrows
                // it with its message appended to the generic slip error.
                if (bi == null) {
                    throw new ExceptionService("A Carteira de Cobrança " + t.getCarteiraCobranca().toString() + " não possui BI de Envio Boleto em Massa vinculado. Favor informar!");
                }
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("usuario", StaticObjects.getUsuario());
                r.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                // The slip passed on is the title's active BoletoTitulo, and its number type comes
                // from that title's CNAB configuration.
                BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(t);
                r.setAttribute("tipoNumero", boleto.getTitulo().getConfiguracaoCnab().getTipoNumeroTitulo());
                // Each service call gets a single-slip list, which keeps one slip per file.
                r.setAttribute("boletos", Arrays.asList(boleto));
                File f = File.createTempFile("Boleto", ".pdf");
                List<DataOutputBI> data = (List) CoreServiceFactory.getServiceBoletoTitulo().execute(r, "gerarBoletoTitulo");
                // Every output returned for this title is exported into the same file f.
                for (DataOutputBI out : data) {
                    CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, f);
                }
                boletos.add(f);
            }
            return boletos;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os boletos.\n" + ex.getMessage());
        }
    }

    private List getNotas(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService {
        List ret = new LinkedList();
        // An invoice is attached only when the RPS exists and its NFSe number is above zero; a
        // number of 0 or null means no PDF.
        if ((i.getRpsMensal() != null) && (i.getRpsMensal().getNumeroNFse() != null) && (i.getRpsMensal().getNumeroNFse() > 0)) {
            ret.add(getPDFNFSE(i.getRpsMensal()));
        }
        if ((i.getRpsVenda() != null) && (i.getRpsVenda().getNumeroNFse() != null) && (i.getRpsVenda().getNumeroNFse() > 0)) {
            ret.add(getPDFNFSE(i.getRpsVenda()));
        }
        return ret;
    }

    /**
     * A missing NFSe BI raises ExceptionService, which the multi-catch below does not list, so it
     * reaches the caller unchanged; BI, report and file errors are wrapped together with their
     * cause.
     */
    private File getPDFNFSE(Rps rps) throws ExceptionService {
        try {
            BusinessIntelligence bi = StaticObjects.getOpcoesFaturamentoNFSE().getBiNFSe();
            if (bi == null) {
                throw new ExceptionService("Informe o BI em Opções de faturamento NFSe.");
            }
            CompBIDefaultParams comp = Context.get(CompBIDefaultParams.class);
            // Fills the BI's default parameter values from this RPS before the report is
            // generated.
            comp.buildDefValuesParams(bi, StaticObjects.getRepoObjects(rps), rps);
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("businessIntelligence", bi);
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            cq.setAttribute("usuario", StaticObjects.getUsuario());
            // Generates the invoice in preview format for the desktop system type, using the
            // repository objects for this RPS.
            DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(rps));
            File dir = CoreUtilityFactory.getUtilityFile().getFileTMPDir();
            // The file name is built from the NFSe number and the refined unit description, for
            // example nfse_123_<description>.pdf in the temp directory, so a later invoice with
            // the same number and unit writes to the same path.
            File path = new File(dir.getAbsolutePath() + File.separator + "nfse_" + rps.getNumeroNFse() + "_" + ToolString.refina(rps.getUnidadeTomPrestRPS().getDescricao()) + ".pdf");
            // Writes the generated print to the chosen path using export option 0.
            RelatorioService.saveExport(path, 0, out.getJasperPrint());
            return path;
        } catch (ExceptionBuildBI | JRException | IOException ex) {
            throw new ExceptionService("Erro ao gerar o BI.\n" + ex.getMessage(), ex);
        }
    }
}
