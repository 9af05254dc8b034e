/*
 * Queries the status of an RPS batch that was already sent, using its protocol, and writes the
 * data of any returned NFS-e onto the matching RPS records. consultaEnvioLoteRPS builds a
 * ConsultarLoteRpsEnvio from the company's identity and the batch protocol. It sends the request
 * through NFSeConsultaLote to the first RPS's web service URL and gathers the returned messages
 * into one text. The batch travels inside the message envelope as its auxiliar value, so updateRPS
 * can read it back after the call; once updateRPS runs, that value becomes the saved batch. Each
 * library failure is logged and rethrown as an ExceptionNFSE with a readable message.
 */
package mentor.service.impl.nfsesefaz.nfsev_issnet204;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.jaxb.ToolJaxb;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFseRPS;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_issnet204.model.ConsultarLoteRpsEnvio;
import nfse.nfsev_issnet204.model.ListaMensagemRetorno;
import nfse.nfsev_issnet204.model.ListaMensagemRetornoLote;
import nfse.nfsev_issnet204.model.TcCompNfse;
import nfse.nfsev_issnet204.model.TcCpfCnpj;
import nfse.nfsev_issnet204.model.TcIdentificacaoPessoaEmpresa;
import nfse.nfsev_issnet204.model.TcMensagemRetorno;
import nfse.nfsev_issnet204.model.TcMensagemRetornoLote;
import nfse.nfsev_issnet204.service.NFSeConsultaLote;

import org.jdom2.Namespace;

public class UtilConsultaLoteRPSIssNet204 {

    private final static TLogger logger = TLogger.get(UtilConsultaLoteRPSIssNet204.class);

    Namespace namespace = Namespace.getNamespace("http://www.abrasf.org.br/nfse.xsd");

    /**
     * Returns null without contacting the server when the first RPS has no web service address;
     * that one address serves the whole batch. An empty RPS list fails at get(0) and reaches the
     * caller through the last catch as a save error.
     */
    public NFSeConsultaLote.EncapsuledMessageRec consultaEnvioLoteRPS(LoteRps lote) throws ExceptionNFSE {
        try {
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            String url  = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            ConsultarLoteRpsEnvio e = getConsultaEnvioLoteRPSEnvio(lote);
            NFSeConsultaLote n = new NFSeConsultaLote();
            NFSeConsultaLote.EncapsuledMessageRec env = n.prepareMessage(e, url);
            // Set before the call so that updateRPS can recover the batch from the envelope
            // afterwards.
            env.setAuxiliar(lote);
            n.consultarEnvioLote(env);
            ListaMensagemRetorno listaMensagemRetorno = env
                    .getToReceive()
                    .getConsultarLoteRpsResposta()
                    .getListaMensagemRetorno();
            ListaMensagemRetornoLote l2 = env
                    .getToReceive()
                    .getConsultarLoteRpsResposta()
                    .getListaMensagemRetornoLote();
            // Both message lists are flattened into one text. Each general message adds two lines
            // (code with message, then correction), and each batch message adds one line (code
            // with message). For example, two general messages and one batch message give five
            // lines.
            String aux = "";
            if (listaMensagemRetorno != null) {
                for (TcMensagemRetorno ts : listaMensagemRetorno.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            }
            if (l2 != null) {
                for (TcMensagemRetornoLote ts : l2.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                }
            }
            env.setMsgProcesada(aux);
            // NFS-e data is persisted only when the response carries a ListaNfse; an error-only
            // response leaves the RPS records untouched and returns just the message text.
            if (env.getToReceive().getConsultarLoteRpsResposta().getListaNfse() != null) {
                updateRPS(env);
            }
            return env;
        } catch (RemoteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n");
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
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
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao salvar a NFSE.\n" + ex.getMessage());
        }
    }

    /**
     * The request holds only the provider identity of the batch's company and the protocol stored
     * when the batch was sent.
     */
    private ConsultarLoteRpsEnvio getConsultaEnvioLoteRPSEnvio(LoteRps lote)
            throws DatatypeConfigurationException, ExceptionNFSE {
        ConsultarLoteRpsEnvio e = new ConsultarLoteRpsEnvio();
        e.setPrestador(getPrestador(lote));
        e.setProtocolo(lote.getProtocoloEnvio());
        return e;
    }

    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Both the CNPJ field and the municipal registration of the batch's company go through
     * ClearUtil.refinaAll before being placed in the request.
     */
    private TcIdentificacaoPessoaEmpresa getPrestador(LoteRps r) {
        TcIdentificacaoPessoaEmpresa t = new TcIdentificacaoPessoaEmpresa();
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Chooses CPF or CNPJ by length alone: exactly 11 characters after trim is sent as a CPF, and
     * any other length, such as a 14-digit value, as a CNPJ. A null input throws at trim.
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

    private void updateRPS(NFSeConsultaLote.EncapsuledMessageRec env)
            throws ExceptionService, ExceptionNFSE, Exception {
        LoteRps l = ((LoteRps) env.getAuxiliar());
        // Matched RPS are replaced by their saved versions; an RPS without a returned NFS-e stays
        // in the batch.
        List lista = new ArrayList<Rps>(l.getRps());
        // Every returned NFS-e is compared with every RPS of the batch on three keys: number (as a
        // long), series, and type (the numeric type turned into a String to match the RPS code).
        // The inner loop walks l.getRps(), not the copy, so replacing entries in the copy does not
        // disturb the iteration.
        for (TcCompNfse t : env.getToReceive().getConsultarLoteRpsResposta().getListaNfse()
                .getCompNfse()) {
            for (Rps r : l.getRps()) {
                if (ToolMethods.isEquals(r.getNumero(), t.getNfse()
                        .getInfNfse().getDeclaracaoPrestacaoServico()
                        .getInfDeclaracaoPrestacaoServico().getRps()
                        .getIdentificacaoRps().getNumero().longValue())
                        && ToolMethods.isEquals(r.getSerie(), t.getNfse()
                        .getInfNfse().getDeclaracaoPrestacaoServico()
                        .getInfDeclaracaoPrestacaoServico().getRps()
                        .getIdentificacaoRps().getSerie())
                        && ToolMethods.isEquals(r.getTipoRps().getCodigo(),
                        String.valueOf(t.getNfse().getInfNfse()
                        .getDeclaracaoPrestacaoServico()
                        .getInfDeclaracaoPrestacaoServico().getRps()
                        .getIdentificacaoRps().getTipo()))) {
                    // Number, verification code and competence are set before the service call so
                    // that the saved RPS carries them.
                    r.setNumeroNFse(t.getNfse().getInfNfse().getNumero().longValue());
                    r.setCodigoVerificacao(t.getNfse().getInfNfse().getCodigoVerificacao());
                    r.setCompetencia(getFormatDate(t.getNfse().getInfNfse().getDataEmissao().toString()));
                    saveXMLNFse(r, ToolJaxb.toXMl(t));
                    // The RPS returned by salvarIntegrarRPS takes r's slot in the copy; indexOf
                    // finds r because the copy was filled with the same RPS objects.
                    lista.set(lista.indexOf(r), ServiceFactory.getServiceNFSE()
                            .execute(CoreRequestContext.newInstance().setAttribute("vo", r), "salvarIntegrarRPS"));
                }
            }
        }
        // The batch receives the merged list and is saved. The saved batch then replaces the
        // original as the envelope's auxiliar value, and that is what the caller receives.
        l.setRps(lista);
        env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), l));
    }

    /**
     * Stores the serialized NFS-e XML in the record keyed by the RPS identifier, reusing the
     * existing record when there is one, so a repeated query overwrites the previous content.
     */
    private void saveXMLNFse(Rps r, String found)
            throws Exception {
        ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
        XMLNfseRPS x = service.getOrCreateXMLNfseRPS(r.getIdentificador());
        x.setConteudoXML(found);
        service.saveOrUpdate(x);

    }

    /**
     * Replaces every 'T' with a space and parses with the pattern yyyy-MM-dd HH:mm:ss, so text
     * shaped like YYYY-MM-DDThh:mm:ss becomes YYYY-MM-DD hh:mm:ss before parsing. Null input gives
     * null.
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
