/*
 * Queries the NFS-e web service for the status of an RPS batch that was already sent, using the
 * batch's protocol, and applies the reply to the batch and its RPS. consultaEnvioLoteRPS builds
 * the request, sends it to the address of the batch's first RPS, and turns the returned messages
 * and note numbers into readable text. It then calls updateRPS. updateRPS parses the raw reply XML
 * again, fills note data into the matching RPS, saves the RPS and the note XML, and then saves the
 * batch. The batch travels between the two methods in the envelope's auxiliar slot.
 */
package mentor.service.impl.nfsesefaz.nfsev_efns;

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
import nfse.nfsev_enfs.model.ConsultarLoteRpsEnvio;
import nfse.nfsev_enfs.model.ListaMensagemRetorno;
import nfse.nfsev_enfs.model.TcCompNfse;
import nfse.nfsev_enfs.model.TcCpfCnpj;
import nfse.nfsev_enfs.model.TcIdentificacaoPrestador;
import nfse.nfsev_enfs.model.TcMensagemRetorno;
import nfse.nfsev_enfs.service.NFSeConsultaLote;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilConsultaLoteRPSFissLex {

    private final short SIM = 1;
    private final short NAO = 2;

    private static TLogger logger = TLogger.get(UtilConsultaLoteRPSFissLex.class);

    /**
     * Returns null when the first RPS has no web service address. An empty RPS list makes get(0)
     * throw inside the try, so the caller gets the generic "Erro ao salvar a NFSE." ExceptionNFSE.
     */
    public NFSeConsultaLote.EncapsuledMessageRec consultaEnvioLoteRPS(LoteRps lote) throws ExceptionNFSE {
        try {
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();

            ConsultarLoteRpsEnvio e = getConsultaEnvioLoteRPSEnvio(lote);

            NFSeConsultaLote n = new NFSeConsultaLote();

            NFSeConsultaLote.EncapsuledMessageRec env = n.prepareMessage(e, url);

            // updateRPS reads the batch back from this slot, so it must be set before updateRPS
            // runs.
            env.setAuxiliar(lote);

            n.recepcaoLote(env);

            ListaMensagemRetorno l = env.getToReceive().getListaMensagemRetorno();

            // Each return message adds a code line, a message line, a correction line and a blank
            // line, so two messages give eight lines of text.
            String aux = "";

            if (l != null) {
                for (TcMensagemRetorno ts : l.getMensagemRetorno()) {
                    aux = aux + "Código: " + ts.getCodigo() + "\n";
                    aux = aux + "Mensagem: " + ts.getMensagem() + "\n";
                    aux = aux + "Correçao: " + ts.getCorrecao() + "\n\n";
                }
            }

            if ((env != null) && (env.getToReceive().getListaNfse() != null) && (env.getToReceive().getListaNfse().getCompNfse() != null)
                    && (env.getToReceive().getListaNfse().getCompNfse().size() > 0)) {
                // Each returned note adds one line with the RPS number and the note number. For
                // example, RPS 15 that became note 230 gives "Consultado RPS/Nota: 15/230".
                for (TcCompNfse nf : env.getToReceive().getListaNfse().getCompNfse()) {
                    aux = aux + "Consultado RPS/Nota: " + String.valueOf(nf.getNfse().getInfNfse().getIdentificacaoRps().getNumero()) + "/" + String.valueOf(nf.getNfse().getInfNfse().getNumero()) + "\n";
                }
            }

            env.setMsgProcesada(aux);

            // updateRPS works on the raw reply string, not on the unmarshalled object. An
            // ExceptionNFSE it throws for an error list is caught by the final catch and rethrown
            // with the "Erro ao salvar a NFSE." prefix.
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
     * The request carries only the provider identification and the protocol stored on the batch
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
     * CNPJ and municipal registration come from the batch company's person complement, each passed
     * through ClearUtil.refinaAll.
     */
    private TcIdentificacaoPrestador getPrestador(LoteRps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * For each CompNfse in ListaNfse, finds the batch RPS with the same number, series and type.
     * It stores the note number and verification code, marks the RPS cancelled when
     * NfseCancelamento is present, saves the note XML, and saves the RPS through
     * salvarIntegrarRPS. Without ListaNfse, an error list turns into an ExceptionNFSE.
     */
    private void updateRPS(NFSeConsultaLote.EncapsuledMessageRec env) throws Exception, ExceptionService, ExceptionNFSE {
        LoteRps l = (LoteRps) env.getAuxiliar();
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // External general and parameter entities are switched off, so entity references in the
        // reply are not resolved from outside sources.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Element listaMensagemRetorno;
        Namespace namespace = Namespace.getNamespace("http://www.fisslex.com.br/arquivos/nfse.xsd");

        try {
            String aux = ToolString.substituiCaractereEspecial(env.getXmlReceive());
            // Parsed through a reader, so no charset conversion takes place.
            doc = builder.build(new StringReader(aux));
            Element e = doc.detachRootElement();

            Element listaNfse = e.getChild("ListaNfse", namespace);
            if (listaNfse != null) {//A função RecepcionarLoteRPS foi processada com sucesso
                List<Element> compNfse = listaNfse.getChildren("CompNfse", namespace);
                for (Element el : compNfse) {
                    Element nfse = el.getChild("Nfse", namespace);
                    Element cancNfse = el.getChild("NfseCancelamento", namespace);
                    Element infNfse = nfse.getChild("InfNfse", namespace);
                    Element identificacaoRps = infNfse.getChild("IdentificacaoRps", namespace);
                    Element numeroNFSe = infNfse.getChild("Numero", namespace);
                    Element codigoVerificacao = infNfse.getChild("CodigoVerificacao", namespace);
                    // Numero is later read with Long.valueOf, so non-numeric text throws
                    // NumberFormatException, which the caller wraps.
                    String numero = identificacaoRps.getChildText("Numero", namespace);
                    String serie = identificacaoRps.getChildText("Serie", namespace);
                    String tipo = identificacaoRps.getChildText("Tipo", namespace);

                    // The batch list is copied and the matched RPS is swapped for its saved
                    // instance, so RPS without a note in this CompNfse stay in the batch.
                    List lista = new ArrayList(l.getRps());
                    for (Rps r : l.getRps()) {
                        // Localiza o RPS do lote pelo numero, serie e tipo informados na NFSe
                        if ((Long.valueOf(numero).longValue() == r.getNumero().longValue()) && (serie.equalsIgnoreCase(r.getSerie())) && (tipo.equalsIgnoreCase(r.getTipoRps().getCodigo()))) {
                            // Detached so that saveXMLNFse can serialize the Nfse element on its
                            // own.
                            nfse = nfse.detach();

                            r.setNumeroNFse(new Long(numeroNFSe.getText()));
                            r.setCodigoVerificacao(codigoVerificacao.getText());
                            // The status is changed only when a cancellation element exists;
                            // otherwise the status the RPS already has is kept.
                            if (cancNfse != null) {
                                r.setStatus(EnumConstStatusRPS.RPS_CANCELADO.getValue());
                            }
                            saveXMLNFse(r, nfse);

                            // indexOf locates the matched RPS in the copy, and the instance
                            // returned by salvarIntegrarRPS replaces it there. The break means
                            // each CompNfse updates at most one RPS.
                            lista.set(lista.indexOf(r), ServiceFactory.getServiceNFSE().execute(
                                    CoreRequestContext.newInstance().setAttribute("vo", r),
                                    "salvarIntegrarRPS"));
                            break;
                        }
                    }
                    // The batch gets the updated list after every CompNfse, so the next iteration
                    // copies it and matches against the instances already saved.
                    l.setRps(lista);
                }
            } else {
                // Looked up with the namespace first and then unqualified, so the error list is
                // found in either form of the response.
                listaMensagemRetorno = e.getChild("ListaMensagemRetorno", namespace);
                if (listaMensagemRetorno == null) {
                    listaMensagemRetorno = e.getChild("ListaMensagemRetorno");
                }
                if (listaMensagemRetorno != null) {
                    List<Element> mensagemRetorno = listaMensagemRetorno.getChildren("MensagemRetorno", listaMensagemRetorno.getNamespace());
                    String exception = "";
                    for (Element element : mensagemRetorno) {
                        Element mensagem = element.getChild("Mensagem", listaMensagemRetorno.getNamespace());
                        Element correcao = element.getChild("Correcao", listaMensagemRetorno.getNamespace());
                        // Each message adds "Erro:", its text, the correction text (empty when
                        // Correcao is missing) and three blank lines.
                        exception += "Erro: " + mensagem.getText() + "\nCorrecao: " + (correcao != null ? correcao.getText() : "") + "\n\n\n\n";
                    }
                    // Thrown only after all messages are gathered. Because of this throw, the
                    // batch save at the end of the method is skipped.
                    throw new ExceptionNFSE(exception);
                }
            }
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        }

        // Reached after the notes are processed, or when the reply has neither list. The saved
        // batch replaces the one in the auxiliar slot.
        env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), l));
    }

    /**
     * Serializes the element with the default XMLOutputter format and fetches or creates the XML
     * record keyed by the RPS identifier. It overwrites the stored content, so a repeated query
     * replaces the earlier XML.
     */
    private void saveXMLNFse(Rps r, Element xml) throws Exception {
        ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
        StringWriter s = new StringWriter();
        XMLOutputter xout = new XMLOutputter();
        xout.output(xml, s);
        XMLNfseRPS x = service.getOrCreateXMLNfseRPS(r.getIdentificador());
        x.setConteudoXML(s.toString());
        service.saveOrUpdate(x);
    }

    /**
     * A value of 11 characters after trimming is set as CPF, and anything else as CNPJ. For
     * example, "12345678901" becomes a CPF, while a 14-digit value becomes a CNPJ. The untrimmed
     * string is stored, and a null argument throws at trim.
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
