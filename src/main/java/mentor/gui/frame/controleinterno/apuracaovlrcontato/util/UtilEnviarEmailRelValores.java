/*
 * Emails one client's value-calculation statement as a PDF attachment, using a given mail server
 * and message template. sendEmail first fills in subject, body, sender and server, then renders
 * the attachment through getAnexos and only then collects the recipients through getDestinatarios.
 * The recipients are the active addresses of the client's financial contacts, plus an optional
 * copy address. A failure while rendering the report is logged and turned into an ExceptionService
 * before anything is sent.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.util;

import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

import net.sf.jasperreports.engine.JasperPrint;

public class UtilEnviarEmailRelValores {

    /**
     * Logs the underlying exception in getAnexos before it is replaced with a generic message.
     */
    private static final TLogger logger = TLogger.get(UtilEnviarEmailRelValores.class);

    /**
     * The attachment is rendered before the recipients are gathered, so a report failure stops the
     * call before any mail goes out.
     */
    public void sendEmail(ItemGrupoApuracaoVlrContSistemas i, String tituloEmail, ServidorEmail servEmail, ModeloEmail modEmail, String emailCopia) throws ExceptionService, ExceptionEmail {
        Email e = new Email(false);
        e.setAssunto(tituloEmail);
        e.setCorpoMensagem(new String(modEmail.getModelo()));
        e.setRemetente(servEmail.getEmail());
        // Every connection setting, including login, password and extra server properties, is
        // copied from the ServidorEmail record into the mail tool's own server object.
        e.setServidor(new Email.ServidorEmail(servEmail.getServidor(), servEmail.getServidorImap(), servEmail.getServidorPop(), servEmail.getEmail(), servEmail.getSenha(), servEmail.getPortaEmail(), servEmail.getNaoAutenticarEmail(), servEmail.getLogin(), servEmail.getServerProperties(), servEmail.getGerarArquivoExtensaoEml(), servEmail.getDebugServer()));
        e.addAnexos(getAnexos(i));
        e.setDestinatariosStr(getDestinatarios(i.getClienteFinancContSistemas()));
        // The copy address is added only when it has non-whitespace content; an all-space string
        // is ignored.
        if (emailCopia != null && emailCopia.trim().length() > 0) {
            e.addDestinatarios(new String[]{emailCopia});
        }
        ToolSendEmail.sendEmailWithException(e);
    }

    /**
     * Only addresses whose active flag equals exactly 1 are used; the HashSet drops an address
     * shared by two contacts, and the result has no set order.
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
     * Returns a list with exactly one temporary PDF; any exception during rendering is logged and
     * rethrown as ExceptionService with a fixed message.
     */
    private List getAnexos(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService {
        try {
            HashMap params = new HashMap<>();
            params.put("ID_APURACAO_VALORES", i.getIdentificador());
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("path", CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "controleinterno" + File.separator + "apuracaovalores" + File.separator + "INDIVIDUAL_APURACAO_VALORES.jasper");
            cq.setAttribute("parametros", params);
            // The defaults are merged after the identifier is set; HashMap.putAll overwrites, so a
            // default with the key ID_APURACAO_VALORES would replace the identifier.
            params.putAll(RelatorioService.getDefaultParams(params));
            JasperPrint jp = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(cq, "getJasperPrintHibernate");
            // createTempFile places random characters between the prefix and ".pdf", so repeated
            // sends do not collide on the file name.
            File f = File.createTempFile("Extrato Servicos", ".pdf");
            DataOutputBI out = new DataOutputBI(jp);
            CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, f);
            List ret = new ArrayList();
            ret.add(f);
            return ret;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os anexos.");
        }
    }
}
