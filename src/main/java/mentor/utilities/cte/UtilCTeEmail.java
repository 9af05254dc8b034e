/*
 * Emails a CT-e to its taker. enviarEmail first collects the recipients through getDestinatarios,
 * then requires the mail server from the transport options. For a cancellation it builds a notice
 * with no attachment; otherwise getXml writes the CT-e XML to a temporary file that is attached.
 * It sends through ToolSendEmail and deletes the temporary file after the attempt, whether it
 * succeeded or failed, rethrowing mail errors as ExceptionService.
 */
package mentor.utilities.cte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.OpcoesRelacTransporte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;

import mentor.service.impl.ctesefaz.UtilSefazCte;

import mentorcore.exceptions.ExceptionService;

public class UtilCTeEmail {

    private static final TLogger logger = TLogger.get(UtilCTeEmail.class);

    /**
     * Sends the CT-e's XML (or the notice of its cancellation) to the active addresses of the
     * taker flagged to receive CT-e data. A CT-e whose taker has no such address is not sent.
     */
    public void enviarEmail(Cte cte, EvtCTeCancelamento cancelamento, OpcoesRelacTransporte opcoes) throws ExceptionService {
        HashSet<String> destinatarios = getDestinatarios(cte);
        // Recipients are checked before the server, so a CT-e with no flagged address returns
        // quietly even when no mail server is configured.
        if (destinatarios.isEmpty()) {
            return;
        }
        ServidorEmail servEmail = opcoes != null ? opcoes.getServidorEmail() : null;
        if (servEmail == null) {
            throw new ExceptionService("Informe o servidor de e-mail nas opções de relacionamento de transporte.");
        }
        // Declared before the try so the finally block can delete it; it stays null on the
        // cancellation path.
        File xml = null;
        Email e = new Email(false);
        if (cancelamento != null) {
            e.setAssunto("Cancelamento do CT-e " + cte.getNumero() + " - " + cte.getEmpresa().getPessoa().getNome());
            e.setCorpoMensagem("O CT-e número " + cte.getNumero() + " série " + cte.getSerie() + ", chave " + cte.getChaveCte()
                    + ", foi cancelado.\nJustificativa: " + cancelamento.getJustificativaEvento());
        } else {
            e.setAssunto("CT-e " + cte.getNumero() + " - " + cte.getEmpresa().getPessoa().getNome());
            e.setCorpoMensagem("Segue em anexo o XML do CT-e número " + cte.getNumero() + " série " + cte.getSerie() + ", chave " + cte.getChaveCte() + ".");
            xml = getXml(cte);
            e.addAnexos(Collections.singletonList(xml));
        }
        e.setRemetente(servEmail.getEmail());
        // The stored server settings are copied field by field into the mail tool's own server
        // type.
        e.setServidor(new Email.ServidorEmail(servEmail.getServidor(), servEmail.getServidorImap(), servEmail.getServidorPop(), servEmail.getEmail(), servEmail.getSenha(), servEmail.getPortaEmail(), servEmail.getNaoAutenticarEmail(), servEmail.getLogin(), servEmail.getServerProperties(), servEmail.getGerarArquivoExtensaoEml(), servEmail.getDebugServer()));
        // The addresses come from a HashSet, so an address present on two active, flagged records
        // is sent only once.
        e.setDestinatariosStr(destinatarios);
        try {
            ToolSendEmail.sendEmailWithException(e);
        } catch (ExceptionEmail ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao enviar o e-mail do CT-e: " + ex.getMessage());
        } finally {
            // Runs in finally, so the temporary XML is removed both after a successful send and
            // after an ExceptionEmail.
            if (xml != null) {
                xml.delete();
            }
        }
    }

    private HashSet<String> getDestinatarios(Cte cte) {
        HashSet<String> destinatarios = new HashSet<>();
        // With no taker the set is empty, which makes enviarEmail return without sending.
        if (cte.getClienteTomador() == null) {
            return destinatarios;
        }
        Pessoa p = cte.getClienteTomador().getPessoa();
        if (p != null && p.getComplemento() != null && p.getComplemento().getEmails() != null) {
            for (EmailPessoa e : p.getComplemento().getEmails()) {
                // Comparing Short.valueOf(1) against the flags treats a null flag as unset without
                // unboxing, and both ativo and enviarDadosCte must equal 1.
                if (Short.valueOf((short) 1).equals(e.getAtivo()) && Short.valueOf((short) 1).equals(e.getEnviarDadosCte())) {
                    destinatarios.add(e.getEmail());
                }
            }
        }
        return destinatarios;
    }

    private File getXml(Cte cte) throws ExceptionService {
        try {
            // createTempFile adds a unique part to the name, so two sends of the same CT-e key get
            // separate files.
            File f = File.createTempFile("CTe" + cte.getChaveCte(), ".xml");
            // The generated XML string is written as UTF-8 bytes.
            Files.write(f.toPath(), UtilSefazCte.getInstance().gerarArquivoCteSemValidadeV300(cte).getBytes(StandardCharsets.UTF_8));
            return f;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar o XML do CT-e: " + ex.getMessage());
        }
    }
}
