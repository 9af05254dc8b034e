/*
 * Queries a single RPS by its number, series and type, and when an NFS-e comes back records its
 * number, verification code, competence and XML on the RPS. consultaRPS builds a
 * ConsultarNfseRpsEnvio pedido from the company's identity and the RPS identification. It sends
 * the pedido through NFSeConsultaRPS to the RPS's web service URL and turns the response into a
 * message for the user. The RPS rides in the envelope as its auxiliar value; updateRPS reads it
 * from there and replaces it with the saved RPS. Library failures are logged and rethrown as
 * ExceptionNFSE.
 */
package mentor.service.impl.nfsesefaz.nfsev_issnet204;

import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.jaxb.ToolJaxb;
import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFseRPS;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Date;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_issnet204.model.ConsultarNfseRpsEnvio;
import nfse.nfsev_issnet204.model.ListaMensagemRetorno;
import nfse.nfsev_issnet204.model.TcCpfCnpj;
import nfse.nfsev_issnet204.model.TcIdentificacaoPessoaEmpresa;
import nfse.nfsev_issnet204.model.TcIdentificacaoRps;
import nfse.nfsev_issnet204.model.TcMensagemRetorno;
import nfse.nfsev_issnet204.service.NFSeConsultaRPS;

import org.jdom2.Namespace;

public class UtilConsultaRPSIssNet204 {

    private final static TLogger logger = TLogger.get(UtilConsultaRPSIssNet204.class);

    Namespace namespace = Namespace.getNamespace("http://www.abrasf.org.br/nfse.xsd");

    /**
     * Returns null without sending any request when the RPS has no web service address.
     */
    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPS(Rps r) throws ExceptionNFSE {
        try {
            if (r.getEnderecoWebServ() == null) {
                return null;
            }
            String url = r.getEnderecoWebServ().getUrlWebService();
            ConsultarNfseRpsEnvio e = getConsultarNfseRpsEnvio(r);
            NFSeConsultaRPS n = new NFSeConsultaRPS();
            NFSeConsultaRPS.EncapsuledMessageRec env = n.prepareMessage(e, url);
            env.setAuxiliar(r);
            n.consultaRPSNFSe(env);
            env.setAuxiliar(r);
            ListaMensagemRetorno listMensagemRetorno = env.getToReceive().getConsultarNfseRpsResposta().getListaMensagemRetorno();
            // The message depends on the response. If a message list is present, its entries are
            // listed with code, message and correction, and a list with no entries yields the
            // success note instead. With no message list, a cancelled NFS-e yields its
            // cancellation id and code. Otherwise the text stays empty.
            String sendToTheUsers = "";
            if (listMensagemRetorno != null) {
                for (TcMensagemRetorno ts : listMensagemRetorno.getMensagemRetorno()) {
                    sendToTheUsers += "Código: " + ts.getCodigo() + ": ";
                    sendToTheUsers += "Mensagem: " + ts.getMensagem() + "\n";
                    sendToTheUsers += "Correção: " + ts.getCorrecao() + "\n";
                }
                if (sendToTheUsers.trim().length() == 0) {
                    sendToTheUsers = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
                }
            } else if (env.getToReceive().getConsultarNfseRpsResposta().getCompNfse() != null && env.getToReceive().getConsultarNfseRpsResposta().getCompNfse().getNfseCancelamento() != null) {
                sendToTheUsers += "NFS-e cancelada \n\n";
                sendToTheUsers += "ID do cancelamento: " + env.getToReceive().getConsultarNfseRpsResposta().getCompNfse().getNfseCancelamento().getConfirmacao().getId() + " \n ";
                sendToTheUsers += "Codigo do cancelamento: " + env.getToReceive().getConsultarNfseRpsResposta().getCompNfse().getNfseCancelamento().getConfirmacao().getPedido().getInfPedidoCancelamento().getCodigoCancelamento() + "\n";
            }
            env.setMsgProcesada(sendToTheUsers);
            // The RPS is persisted whenever a CompNfse is present, including the cancelled case,
            // whatever message was built above.
            if (env.getToReceive().getConsultarNfseRpsResposta().getCompNfse() != null) {
                updateRPS(env);
            }
            return env;
        } catch (RemoteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n" + ex.getMessage());
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n");
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao tratar as mensagens com o servidor NFSe.\n" + ex.getMessage());
        } catch (NFseException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        } catch (DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        } catch (Exception ex) {
            // Also wraps failures raised in updateRPS and a NumberFormatException from parsing the
            // RPS number, all under the save-error prefix.
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao salvar a NFSE.\n" + ex.getMessage());
        }
    }

    /**
     * The RPS number is turned into text, passed through ClearUtil.refinaAll and parsed as a
     * BigInteger, so a result that is not a plain integer throws NumberFormatException. The type
     * code is parsed as an int and narrowed to a byte: code "1" becomes 1, while a value above 127
     * would wrap.
     */
    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * The provider and the RPS identification both sit inside the Pedido, not directly on the
     * envelope object.
     */
    private ConsultarNfseRpsEnvio getConsultarNfseRpsEnvio(Rps r) throws DatatypeConfigurationException, ExceptionNFSE {
        ConsultarNfseRpsEnvio e = new ConsultarNfseRpsEnvio();
        ConsultarNfseRpsEnvio.Pedido p = new ConsultarNfseRpsEnvio.Pedido();
        e.setPedido(p);
        p.setPrestador(getPrestador(r));
        p.setIdentificacaoRps(getIdentificacaoRPS(r));
        return e;
    }

    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Identity comes from the RPS's company; both the CNPJ field and the municipal registration go
     * through ClearUtil.refinaAll first.
     */
    private TcIdentificacaoPessoaEmpresa getPrestador(Rps r) {
        TcIdentificacaoPessoaEmpresa t = new TcIdentificacaoPessoaEmpresa();
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Exactly 11 characters after trim is sent as a CPF, and any other length as a CNPJ; a null
     * value throws at trim.
     */
    private static TcCpfCnpj getCpfCnpj(String cpfCnpj) {
        TcCpfCnpj t = new TcCpfCnpj();
        if (cpfCnpj.trim().length() == 11) {
            t.setCpf(cpfCnpj);
        } else {
            t.setCnpj(cpfCnpj);
        }
        return t;
    }

    /**
     * Reads the Nfse inside the response's CompNfse and copies its number, verification code and
     * emission date onto the RPS before the save call, so the saved record carries them. If a
     * cancellation element is present, the status is set to 2 in the same pass.
     */
    private void updateRPS(NFSeConsultaRPS.EncapsuledMessageRec env) throws ExceptionService, Exception {
        Rps rps = ((Rps) env.getAuxiliar());
        rps.setNumeroNFse(env.getToReceive().getConsultarNfseRpsResposta().getCompNfse().getNfse()
                .getInfNfse().getNumero().longValue());
        rps.setCodigoVerificacao(env.getToReceive().getConsultarNfseRpsResposta().getCompNfse().getNfse()
                .getInfNfse().getCodigoVerificacao());
        rps.setCompetencia(getFormatDate(env.getToReceive().getConsultarNfseRpsResposta().getCompNfse().getNfse().getInfNfse().getDataEmissao().toString()));
        if (env.getToReceive().getConsultarNfseRpsResposta().getCompNfse().getNfseCancelamento() != null) {
            rps.setStatus((short) 2);
        }
        // The whole CompNfse, including any cancellation part, is serialized and stored before the
        // RPS itself is saved.
        saveXMLNFse(rps, ToolJaxb.toXMl(env.getToReceive().getConsultarNfseRpsResposta().getCompNfse()));
        // The saved RPS replaces the original as the envelope's auxiliar value, which is what
        // consultaRPS returns to its caller.
        env.setAuxiliar(ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", rps), "salvarIntegrarRPS"));
    }

    /**
     * Creates or reuses the XML record keyed by the RPS identifier and overwrites its content, so
     * a later query replaces the stored XML.
     */
    private void saveXMLNFse(Rps r, String found) throws Exception {
        ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
        XMLNfseRPS x = service.getOrCreateXMLNfseRPS(r.getIdentificador());
        x.setConteudoXML(found);
        service.saveOrUpdate(x);
    }

    /**
     * Replaces every 'T' with a space before parsing with yyyy-MM-dd HH:mm:ss, so text shaped like
     * YYYY-MM-DDThh:mm:ss is parsed as YYYY-MM-DD hh:mm:ss. Null input gives null.
     */
    private Date getFormatDate(String text) {
        if (text != null) {
            String data = text.replaceAll("T", " ");
            Date date = ToolDate.strToDate(data, "yyyy-MM-dd HH:mm:ss");
            return date;
        }
        return null;
    }
}
