/*
 * Queries the NFS-e web service for an RPS batch by its submission protocol. It turns the reply
 * into readable text and writes each returned note back onto the batch's RPS. consultaEnvioLoteRPS
 * builds the request through getConsultaEnvioLoteRPSEnvio and getPrestador and sends it with
 * NFSeConsultaLote. It then hands the envelope to updateRPS, which re-parses the raw XML reply
 * with JDOM, matches each CompNfse to an RPS by number and series, stores the note XML via
 * saveXMLNFse, saves each matched RPS and finally the batch. The batch travels in the envelope's
 * auxiliar field: it is set before the call, read back by updateRPS and replaced there by the
 * saved batch.
 */
package mentor.service.impl.nfsesefaz.nfsev_fisslex;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFseRPS;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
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
import nfse.nfsev_fisslex.model.ConsultarLoteRpsEnvio;
import nfse.nfsev_fisslex.model.ListaMensagemRetorno;
import nfse.nfsev_fisslex.model.TcCompNfse;
import nfse.nfsev_fisslex.model.TcCpfCnpj;
import nfse.nfsev_fisslex.model.TcIdentificacaoPrestador;
import nfse.nfsev_fisslex.model.TcMensagemRetorno;
import nfse.nfsev_fisslex.service.NFSeConsultaLote;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilConsultaLoteRPSFissLex {

    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilConsultaLoteRPSFissLex.class);

    /**
     * Every failure is logged and rethrown as ExceptionNFSE, with the message prefix chosen by
     * exception type. An empty RPS list makes get(0) throw IndexOutOfBoundsException, which the
     * last handler turns into an ExceptionNFSE.
     */
    public NFSeConsultaLote.EncapsuledMessageRec consultaEnvioLoteRPS(LoteRps lote) throws ExceptionNFSE {
        try {
            // No request is sent when the first RPS has no web-service endpoint; the caller gets
            // null instead of an envelope.
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }

            // The first RPS's URL serves the whole batch; the other RPS's endpoints are not read.
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            ConsultarLoteRpsEnvio e = getConsultaEnvioLoteRPSEnvio(lote);

            NFSeConsultaLote n = new NFSeConsultaLote();
            NFSeConsultaLote.EncapsuledMessageRec env = n.prepareMessage(e, url);
            // The batch rides in the envelope so updateRPS can read it back after the call.
            env.setAuxiliar(lote);

            n.consultaLote(env);

            // Each return message adds a block of three lines (code, message, correction) followed
            // by a blank line, so two messages give two such blocks before any consulted-note
            // lines.
            ListaMensagemRetorno l = env.getToReceive().getListaMensagemRetorno();
            String aux = "";

            if (l != null) {
                for (TcMensagemRetorno ts : l.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + "\n";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correçao: " + ts.getCorrecao() + "\n\n";
                }
            }

            // One line per returned note gives the RPS number and the NFS-e number separated by a
            // slash; for example RPS 10 issued as note 55 gives "Consultado RPS/Nota: 10/55".
            if (env != null && env.getToReceive().getListaNfse() != null && env.getToReceive().getListaNfse().getCompNfse() != null && env.getToReceive().getListaNfse().getCompNfse().size() > 0) {
                for (TcCompNfse nf : env.getToReceive().getListaNfse().getCompNfse()) {
                    aux += "Consultado RPS/Nota: " + String.valueOf(nf.getNfse().getInfNfse().getIdentificacaoRps().getNumero()) + "/" + String.valueOf(nf.getNfse().getInfNfse().getNumero()) + "\n";
                }
            }
            env.setMsgProcesada(aux);
            // Runs after the message text is built; anything thrown there ends the method, so no
            // envelope is returned in that case.
            updateRPS(env);
            
            return env;
        } catch (RemoteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n" + ex.getMessage());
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
     * The request carries only the provider's identification and the protocol the batch received
     * when it was sent.
     */
    private ConsultarLoteRpsEnvio getConsultaEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        ConsultarLoteRpsEnvio e = new ConsultarLoteRpsEnvio();
        e.setPrestador(getPrestador(lote));
        e.setProtocolo(lote.getProtocoloEnvio());
        return e;
    }

    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Both values pass through ClearUtil.refinaAll before going into the request; a missing
     * company, person or complement throws NullPointerException.
     */
    private TcIdentificacaoPrestador getPrestador(LoteRps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Re-parses the raw XML reply instead of using the unmarshalled object. Only JDOM and I/O
     * failures become a plain Exception with a fixed message; every other failure propagates
     * unchanged.
     */
    private void updateRPS(NFSeConsultaLote.EncapsuledMessageRec env) throws Exception, ExceptionService, ExceptionNFSE {
        LoteRps l = (LoteRps) env.getAuxiliar();
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // the response comes from outside: external entities and DTDs are not loaded
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

        try {

            String aux = ToolString.substituiCaractereEspecial(env.getXmlReceive());
            // Parsed through a reader, so no charset conversion takes place.
            doc = builder.build(new StringReader(aux));
            Element e = doc.detachRootElement();

            // A CompNfse missing Nfse, InfNfse, IdentificacaoRps, Numero or CodigoVerificacao
            // throws NullPointerException, which leaves this method uncaught.
            List<Element> compNfse = e.getChildren("CompNfse");
            if (compNfse != null) {
                for (Element elemento : compNfse) {
                    Element nfse = elemento.getChild("Nfse");
                    Element cancNfse = elemento.getChild("NfseCancelamento");
                    Element infNfse = nfse.getChild("InfNfse");
                    Element identificacaoRps = infNfse.getChild("IdentificacaoRps");
                    Element numeroNFSe = infNfse.getChild("Numero");
                    Element codigoVerificacao = infNfse.getChild("CodigoVerificacao");
                    String numero = identificacaoRps.getChildText("Numero");
                    String serie = identificacaoRps.getChildText("Serie");
                    String tipo = identificacaoRps.getChildText("Tipo");
                    // The batch's RPS are copied and the RPS matched in this CompNfse is replaced
                    // in the copy; the batch's list is replaced by it after each CompNfse.
                    List lista = new ArrayList(l.getRps());
                    for (Rps r : l.getRps()) {
                        // The Long is unboxed for the comparison with a primitive long, so the
                        // numbers are compared by value. A Numero text that is not a whole number
                        // throws NumberFormatException, which leaves this method and ends as
                        // ExceptionNFSE in consultaEnvioLoteRPS. The series match ignores case,
                        // and the Tipo read above plays no part.
                        if ((Long.valueOf(numero) == r.getNumero().longValue()) && (serie.equalsIgnoreCase(r.getSerie()))) {
                            // Only the Nfse element is stored as XML, without its CompNfse or any
                            // cancellation sibling.
                            nfse = nfse.detach();
                            r.setNumeroNFse(new Long(numeroNFSe.getText()));
                            r.setCodigoVerificacao(codigoVerificacao.getText());
                            // A NfseCancelamento sibling in the same CompNfse marks the RPS as
                            // cancelled; without one, the status is left as it was.
                            if (cancNfse != null) {
                                r.setStatus(EnumConstStatusRPS.RPS_CANCELADO.getValue());
                            }
                            saveXMLNFse(r, nfse);
                            // indexOf on the batch's current list gives the same position in the
                            // copy, so the RPS returned by salvarIntegrarRPS replaces the original
                            // in place. The break stops at the first match, so duplicate
                            // number/series pairs update only the first RPS.
                            lista.set(l.getRps().indexOf(r),
                                    ServiceFactory.getServiceNFSE().execute(
                                            CoreRequestContext.newInstance().setAttribute("vo", r),
                                            "salvarIntegrarRPS"));
                            break;
                        }
                    }
                    // The next CompNfse then iterates over a list that already holds the saved RPS
                    // objects; when nothing matched, the list is replaced by an equal copy.
                    l.setRps(lista);
                }
            } else {
                // This path joins the Mensagem and Correcao text of every return message and
                // throws it as one ExceptionNFSE, so the batch is not saved.
                Element listaMensagemRetorno = e.getChild("ListaMensagemRetorno");
                if (listaMensagemRetorno != null) {
                    List<Element> mensagemRetorno = listaMensagemRetorno.getChildren("MensagemRetorno");
                    String exception = "";
                    for (Element element : mensagemRetorno) {
                        Element mensagem = element.getChild("Mensagem");
                        Element correcao = element.getChild("Correcao");
                        exception += "Erro: " + mensagem.getText() + "\n" + "Correcao: " + correcao.getText() + "\n\n\n\n";
                    }
                    throw new ExceptionNFSE(exception);
                }
            }
        } catch (JDOMException | IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        }
        // Reached only when nothing above threw. The saved batch replaces the input batch in the
        // envelope that consultaEnvioLoteRPS returns.
        env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), l));
    }

    /**
     * Serialises the element with XMLOutputter's default format and writes the text into the
     * XMLNfseRPS record obtained for the RPS identifier, then saves that record through the same
     * service.
     */
    private void saveXMLNFse(Rps r, Element found) throws Exception {
        ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
        StringWriter s = new StringWriter();
        XMLOutputter xout = new XMLOutputter();
        xout.output(found, s);
        XMLNfseRPS x = service.getOrCreateXMLNfseRPS(r.getIdentificador());
        x.setConteudoXML(s.toString());
        service.saveOrUpdate(x);
    }

    /**
     * Chooses by trimmed length: 11 characters set the CPF and any other length sets the CNPJ. The
     * value is stored untrimmed, so " 12345678901 " becomes a CPF with its spaces kept, and null
     * throws NullPointerException.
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
}
