/*
 * Queries the NFS-e web service for one RPS and, on a situation-1 answer, copies the returned note
 * data into that RPS and saves it. consultaRpsRPSIpm builds the query from the RPS series and
 * number, sends it with NFSeConsulta and hands the response to updateDadosLoteRPS. It then
 * composes the message stored in the envelope. Any failure is logged and rethrown as
 * ExceptionNFSE.
 */
package mentor.service.impl.nfsesefaz.nfsev_imp;

import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFseRPS;

import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import nfse.nfsev_ipm.model.consulta_rps;
import nfse.nfsev_ipm.model.mensagem;
import nfse.nfsev_ipm.service.NFSeConsulta;

public class UtilConsultaRpsRPSIpm {

    private static final TLogger logger = TLogger.get(UtilConsultaLoteRPSIpm.class);

    /**
     * Returns null when the RPS has no web service endpoint. Otherwise the envelope carries the
     * response, the message and, after a successful save, the saved RPS as its auxiliary object.
     */
    public NFSeConsulta.EncapsuledMessageRec consultaRpsRPSIpm(Rps rps) throws ExceptionNFSE {
        EnderecoWebServNFSe enderecoWebServNFSe;
        consulta_rps c;
        NFSeConsulta n;
        NFSeConsulta.EncapsuledMessageRec env;
        String aux;
        try {
            if (rps.getEnderecoWebServ() == null) {
                return null;
            }
            enderecoWebServNFSe = rps.getEnderecoWebServ();
            c = this.criarConsultaRps(rps, enderecoWebServNFSe);
            n = new NFSeConsulta();
            env = n.prepareMessage(c, enderecoWebServNFSe.getUrlWebService());
            // Set before sending so the envelope still refers to the RPS when the answer is not
            // situation 1.
            env.setAuxiliar(rps);
            n.recepcaoLote(env, enderecoWebServNFSe.getUrlWebService(), enderecoWebServNFSe.getLogin(), enderecoWebServNFSe.getSenha(), enderecoWebServNFSe.getCodigoAuxCidade());
            this.updateDadosLoteRPS(env, rps);

            aux = "";
            if (env.getToReceive() != null) {
                if (env.getToReceive().getCod_verificador_autenticidade() != null && env.getToReceive().getMensagem() != null) {
                    // Situation code 1 means the RPS was saved; without a code the messages are
                    // reported.
                    if (env.getToReceive().getSituacao_codigo_nfse() != null
                            && ToolMethods.isEquals(new Short(env.getToReceive().getSituacao_codigo_nfse()), (short) 1)) {
                        //Salvou, 
                    } else {
                        for (mensagem m : env.getToReceive().getMensagem()) {
                            // Codes shorter than 8 characters throw. With 'ABCDE123xyz' the line
                            // reads 'Código: ABCDE: Mensagem: xyz', dropping characters 5 to 7.
                            aux += "Código: " + m.getCodigo().substring(0, 5) + ": ";
                            aux += "Mensagem: " + m.getCodigo().substring(8) + "\n";
                        }
                    }
                }
            }
            // Blank text, as on success or an empty response, is replaced by the generic success
            // message.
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
     * Runs only when verification code, messages and situation code 1 are all present. numero_nfse
     * must be numeric or the parse throws and the query fails.
     */
    private void updateDadosLoteRPS(NFSeConsulta.EncapsuledMessageRec env, Rps r) throws ExceptionService, Exception {
        if (env.getToReceive() != null && env.getToReceive().getCod_verificador_autenticidade() != null
                && env.getToReceive().getMensagem() != null
                && env.getToReceive().getSituacao_codigo_nfse() != null
                && ToolMethods.isEquals(new Short(env.getToReceive().getSituacao_codigo_nfse()), (short) 1)) {
            r.setNumeroNFse(new Long(env.getToReceive().getNumero_nfse()));
            r.setCodigoVerificacao(env.getToReceive().getCod_verificador_autenticidade());
            r.setCodigoControle(env.getToReceive().getSituacao_codigo_nfse());
            // The competence date comes from data_nfse parsed with the dd/MM/yyyy pattern.
            r.setCompetencia(ToolDate.strToDate(env.getToReceive().getData_nfse(), "dd/MM/yyyy"));
            r.setStatus((short) 1);
            if (ToolMethods.isEquals(new Short(env.getToReceive().getSituacao_codigo_nfse()), (short) 2)) {
                r.setStatus((short) 2);
            }
            // The received XML is stored under the RPS identifier before the RPS itself is saved
            // through salvarIntegrarRPS, and the saved result replaces the envelope's auxiliary
            // object.
            this.saveXMLNFse(r, env.getXmlReceive());
            Service serviceNFSE = ServiceFactory.getServiceNFSE();
            CoreRequestContext.newInstance();
            env.setAuxiliar(serviceNFSE.execute(CoreRequestContext.newInstance().setAttribute("vo", r), "salvarIntegrarRPS"));
        }
    }

    /**
     * Overwrites the XML content of the record returned by getOrCreateXMLNfseRPS for this RPS and
     * saves it with saveOrUpdate.
     */
    private void saveXMLNFse(Rps r, String xml) throws Exception {
        ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
        XMLNfseRPS x = service.getOrCreateXMLNfseRPS(r.getIdentificador());
        x.setConteudoXML(xml);
        service.saveOrUpdate(x);
    }

    /**
     * The city code comes from the endpoint, while the series and number from the RPS identify the
     * record being queried.
     */
    private consulta_rps criarConsultaRps(Rps rps, EnderecoWebServNFSe enderecoWebServ) {
        consulta_rps c = new consulta_rps();
        c.setCidade(enderecoWebServ.getCodigoAuxCidade());
        c.setSerie_rps(rps.getSerie());
        c.setNumero_rps(rps.getNumero());
        return c;
    }
}
