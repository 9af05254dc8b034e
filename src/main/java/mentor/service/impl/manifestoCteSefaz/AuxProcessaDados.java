/*
 * Maps a Throwable from an MDF-e exchange to a ManifestoCteException for the user.
 * trataExcecoesNFe logs it, then tests it in a fixed order, first text matches through
 * ExceptionUtilities.findMessage and then instanceof checks, and throws at the first match.
 * Anything unmatched falls through to a generic message that carries the original text. The only
 * state is the static logger, so one instance can serve any caller.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementorlogger.TLogger;

import manifestocteeletronico.exception.ManifestoCteException;

import java.net.MalformedURLException;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.exception.ManifestoCteValidateException;

import mentorcore.exceptions.ExceptionCadastro;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

import nfe.exception.NFeValidateException;

/**
 * Turns a failure talking to the MDF-e service into a ManifestoCteException with a message the
 * user can act on; the counterpart of the CT-e one in mentor.service.impl.cte.
 */
public class AuxProcessaDados {

    /**
     * A single logger for the class, shared by every instance.
     */
    private static final TLogger logger = TLogger.get(AuxProcessaDados.class);

    /**
     * Always throws. Log the original first, then turn any failure into a ManifestoCteException with a
     * message the user can act on.
     */
    public void trataExcecoesNFe(Throwable e) throws ManifestoCteException {
        logger.error(e.getClass(), e);
        // Shared text for the four network-type matches (timeout, unknown host, handshake failure,
        // AxisFault), so those cases read the same to the user.
        String erroConexao = "Não foi possível estabelecer conexão com o servidor MDF-e. Verifique:\n\n"
                + "1 - Sua conexão com a internet;\n2 - Houve mudanças na configuração/estrutura da rede/internet, tais como proxy, firewall\n"
                + "3 - O serviço do MDF-e está disponível (cheque disponibilidade no site da sefaz).\n"
                + "4 - Reinicie seu computador e tente novamente. \n"
                + "Caso não haja os problemas acima, aguarde 10 minutos e tente novamente. "
                + "Se o problema persistir, refaça os passos anteriores. Posteriormente "
                + "entre em contato com o suporte.";
        // The text checks run before the type checks. An exception of a listed type whose text
        // also matches here, such as an NFeValidateException mentioning timeout, gets the
        // connection message instead of its own branch. Reordering the branches changes which
        // message the user sees.
        if (ExceptionUtilities.findMessage(e, "timeout")) {
            throw new ManifestoCteException(erroConexao);
        } else if (ExceptionUtilities.findMessage(e, "UnknownHostException")) {
            throw new ManifestoCteException(erroConexao);
        } else if (ExceptionUtilities.findMessage(e, "handshake_failure")) {
            throw new ManifestoCteException(erroConexao);
        } else if (ExceptionUtilities.findMessage(e, "AxisFault")) {
            throw new ManifestoCteException(erroConexao);
        } else if (ExceptionUtilities.findMessage(e, "Forbidden")) {
            // Forbidden is matched as text and gets a certificate message, not the network one.
            throw new ManifestoCteException("O seu certificado não oferece acesso ao serviço da Sefaz. "
                    + "Ele pode estar vencido, ou o bit de ativação ligado. "
                    + " Caso seja o bit de ativação, importe e exporte o certificado pelo internet explorer e adicione ao mentor novamente. ");
        } else if (ExceptionUtilities.findMessage(e, "CKR_PIN_LOCKED")) {
            // The PIN lock is matched by its token error text, whatever exception type carries it.
            throw new ManifestoCteException(
                    "Seu certificado está bloqueado por tentativas incorretas através da senha informada. \n"
                    + "1 - Desbloqueie seu token através do aplicativo do mesmo2 - Confirme a senha cadastrada no Mentor");
        } else if (ExceptionUtilities.findMessage(e, "PKCS11 not found")) {
            // A missing PKCS11 provider is reported as the certificate reader being disconnected
            // or misconfigured.
            throw new ManifestoCteException(
                    "Seu certificado(Token/leitora) não está conectado ou configurado incorretamente. \n"
                    + "1 - Conecte seu certificado"
                    + "2 - Se estiver conectado: desconecte, feche o Mentor, conecte, e abra o Mentor novamente."
                    + "3 - Verifique se houve instalação de novos drivers/programas e até outros certificados que possam entrar em conflito. Faça a restauração do sistema ou desinstale todos os aplicativos relacionados e instale somente o do certificado.");
        } else if (e instanceof NFeValidateException) {
            // The validator's own message is appended, so the user sees which part of the
            // structure failed.
            throw new ManifestoCteException("O registro enviado possui inconsistências em sua estrutura:\n"
                    + e.getMessage());
        } else if (e instanceof MalformedURLException) {
            // The original message is appended right after the support sentence, with no separator
            // between them.
            throw new ManifestoCteException("A URL de conexão com o webservice da sefaz é inválida:\n\n"
                    + " Entre em contato com suporte técnico."
                    + e.getMessage());
        } else if (e instanceof JAXBException) {
            throw new ManifestoCteException("A mensagem enviada ou recebida não está no padrão esperado pelo sistema:\n\n"
                    + " Entre em contato com suporte técnico."
                    + e.getMessage());
        } else if (e instanceof ExceptionService || e instanceof ExceptionService) {
            // Service-layer exceptions are reported as database save failures, with the original
            // message at the end.
            throw new ManifestoCteException("Erro ao salvar atualizar os registros no seu banco de dados:\n"
                    + "1 - Verifique se sua rede está funcionando;"
                    + "2 - Verifique se o servidor está ligado;\n"
                    + " Entre em contato com suporte técnico."
                    + e.getMessage());
        } else if (e instanceof ManifestoCteValidateException) {/*Usada para validar os dados gerados pelo manifestoCte service.*/

            // Validation and registration (ExceptionCadastro) failures already carry a message for
            // the user, so it is passed through unchanged.
            throw new ManifestoCteException(e.getMessage());
        } else if (e instanceof ExceptionCadastro) {
            throw new ManifestoCteException(e.getMessage());
        } else {
            // Fallback for anything unmatched; the original was logged above.
            throw new ManifestoCteException("Erro ainda não tratado. Entre em contato com o suporte tecnico: " + e.getMessage());
        }
    }

}
