/*
 * Queries the NFS-e web service configured on a batch for the batch's RPS. When the answer reports
 * situation 1, it writes the returned note data back into the batch's RPS records and the batch
 * itself. consultaLoteRPSIpm builds the query from the first RPS, sends it through NFSeConsulta
 * and passes the result to updateDadosLoteRPS for saving. It then builds the user message stored
 * in the returned envelope. Failures of any kind are logged and rethrown as ExceptionNFSE.
 */
package mentor.service.impl.nfsesefaz.nfsev_imp;

import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFseRPS;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import nfse.nfsev_ipm.model.consulta_rps;
import nfse.nfsev_ipm.model.mensagem;
import nfse.nfsev_ipm.service.NFSeConsulta;

public class UtilConsultaLoteRPSIpm {

    private static final TLogger logger = TLogger.get(UtilConsultaLoteRPSIpm.class);

    /**
     * Returns null when the batch has no web service endpoint. Otherwise it returns the envelope
     * with the response, the processed message and, on success, the saved batch as its auxiliary
     * object.
     */
    public NFSeConsulta.EncapsuledMessageRec consultaLoteRPSIpm(LoteRps lote) throws ExceptionNFSE {
        EnderecoWebServNFSe enderecoWebServNFSe;
        consulta_rps c;
        NFSeConsulta n;
        NFSeConsulta.EncapsuledMessageRec env;
        String aux;
        try {
            if (lote.getEnderecoWebNFse() == null) {
                return null;
            }
            enderecoWebServNFSe = lote.getEnderecoWebNFse();
            c = this.criarConsultaRps(lote, enderecoWebServNFSe);
            n = new NFSeConsulta();
            env = n.prepareMessage(c, enderecoWebServNFSe.getUrlWebService());
            // The batch rides along as the envelope's auxiliary object, and updateDadosLoteRPS
            // replaces it with the saved batch only on a situation-1 answer.
            env.setAuxiliar(lote);
            n.recepcaoLote(env, enderecoWebServNFSe.getUrlWebService(), enderecoWebServNFSe.getLogin(), enderecoWebServNFSe.getSenha(), enderecoWebServNFSe.getCodigoAuxCidade());
            // Saving runs before the message is built, so a failure while saving an RPS or the
            // batch ends in ExceptionNFSE and no message is returned.
            this.updateDadosLoteRPS(env, lote);

            aux = "";
            if (env.getToReceive() != null) {
                if (env.getToReceive().getCod_verificador_autenticidade() != null && env.getToReceive().getMensagem() != null) {
                    // Situation code 1 counts as saved and builds no text; without a code the
                    // messages are reported. A non-numeric code throws here.
                    if (env.getToReceive().getSituacao_codigo_nfse() != null
                            && ToolMethods.isEquals(new Short(env.getToReceive().getSituacao_codigo_nfse()), (short) 1)) {
                        //Salvou, 
                    } else {
                        for (mensagem m : env.getToReceive().getMensagem()) {
                            // Each code must hold at least 8 characters: the first 5 become the
                            // code and everything from index 8 the text. So 'ABCDE123xyz' gives
                            // 'Código: ABCDE: Mensagem: xyz' and drops characters 5 to 7, while a
                            // shorter code throws and ends in ExceptionNFSE.
                            aux += "Código: " + m.getCodigo().substring(0, 5) + ": ";
                            aux += "Mensagem: " + m.getCodigo().substring(8) + "\n";
                        }
                    }
                }
            }
            // An empty result, whether from success, no response or no messages, falls back to the
            // generic success text.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }
            env.setMsgProcesada(aux);
            return env;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao assinar. " + ex.getMessage());
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        }
    }

    /**
     * Acts only when the response has a verification code, messages and a situation code equal to
     * 1; otherwise the batch and its RPS stay untouched.
     */
    private void updateDadosLoteRPS(NFSeConsulta.EncapsuledMessageRec env, LoteRps lote) throws ExceptionService, Exception {
        if (env.getToReceive() != null && env.getToReceive().getCod_verificador_autenticidade() != null
                && env.getToReceive().getMensagem() != null
                && env.getToReceive().getSituacao_codigo_nfse() != null
                && ToolMethods.isEquals(new Short(env.getToReceive().getSituacao_codigo_nfse()), (short) 1)) {
            List<Rps> listRps = new ArrayList<>();
            for (Rps r : lote.getRps()) {
                // numero_nfse is parsed as a number, so a non-numeric value throws
                // NumberFormatException and the whole query fails.
                r.setNumeroNFse(new Long(env.getToReceive().getNumero_nfse()));
                r.setCodigoVerificacao(env.getToReceive().getCod_verificador_autenticidade());
                r.setCodigoControle(env.getToReceive().getSituacao_codigo_nfse());
                // The competence date comes from data_nfse parsed with the dd/MM/yyyy pattern.
                r.setCompetencia(ToolDate.strToDate(env.getToReceive().getData_nfse(), "dd/MM/yyyy"));
                r.setStatus((short) 1);
                if (ToolMethods.isEquals(new Short(env.getToReceive().getSituacao_codigo_nfse()), (short) 2)) {
                    r.setStatus((short) 2);
                }
                // The received XML is stored for this RPS before the RPS is saved through the
                // NFS-e service's salvarIntegrarRPS operation, whose result goes into the new
                // list.
                this.saveXMLNFse(r, env.getXmlReceive());
                Service serviceNFSE = ServiceFactory.getServiceNFSE();
                CoreRequestContext.newInstance();
                listRps.add((Rps) serviceNFSE.execute(CoreRequestContext.newInstance().setAttribute("vo", r), "salvarIntegrarRPS"));
            }
            // The batch's RPS list is replaced by the saved instances, then the verification code
            // becomes the send protocol before the batch itself is saved.
            lote.setRps(listRps);
            lote.setProtocoloEnvio(env.getToReceive().getCod_verificador_autenticidade());
            env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
        }
    }

    /**
     * Looks up the XML record for the RPS identifier via getOrCreateXMLNfseRPS, overwrites its
     * content with the received XML and saves it through saveOrUpdate.
     */
    private void saveXMLNFse(Rps r, String xml) throws Exception {
        ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
        XMLNfseRPS x = service.getOrCreateXMLNfseRPS(r.getIdentificador());
        x.setConteudoXML(xml);
        service.saveOrUpdate(x);
    }

    /**
     * Only the first RPS's series and number identify the query, so an empty RPS list throws
     * IndexOutOfBoundsException.
     */
    private consulta_rps criarConsultaRps(LoteRps lote, EnderecoWebServNFSe enderecoWebServ) {
        consulta_rps c = new consulta_rps();
        c.setCidade(enderecoWebServ.getCodigoAuxCidade());
        c.setSerie_rps(lote.getRps().get(0).getSerie());
        c.setNumero_rps(lote.getRps().get(0).getNumero());
        return c;
    }
}
