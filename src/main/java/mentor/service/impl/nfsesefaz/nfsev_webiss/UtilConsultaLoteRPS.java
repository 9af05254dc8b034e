/*
 * Asks the NFS-e web service for the outcome of an RPS batch that was already sent, and writes the
 * answer back into the batch. consultaEnvioLoteRPS builds the request from the batch's send
 * protocol and the provider's CPF/CNPJ and municipal registration, and sends it through
 * NFSeConsultaLote. It then turns any return messages into text on the envelope and hands the
 * envelope to updateRPS. updateRPS parses the raw response XML again and matches each returned
 * NFS-e to an RPS of the batch by number, series and type. For each match it copies the NFS-e
 * data, stores the NFS-e XML and saves the RPS, then saves the batch. The batch moves between
 * these steps as the envelope's auxiliary object, and updateRPS replaces it with the saved batch.
 */
package mentor.service.impl.nfsesefaz.nfsev_webiss;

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
import mentorcore.tools.DateUtil;

import nfse.exception.NFseException;
import nfse.nfsev_webiss.model.ConsultarLoteRpsEnvio;
import nfse.nfsev_webiss.model.ListaMensagemRetorno;
import nfse.nfsev_webiss.model.TcCpfCnpj;
import nfse.nfsev_webiss.model.TcIdentificacaoPrestador;
import nfse.nfsev_webiss.model.TcMensagemRetorno;
import nfse.nfsev_webiss.service.NFSeConsultaLote;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Holds no instance state; the only field is the static logger.
 */
class UtilConsultaLoteRPS  {

    private static final TLogger logger = TLogger.get(UtilConsultaLoteRPS.class);

    /**
     * Returns null without contacting the service when the first RPS of the batch has no web
     * service address. That first RPS's URL is used for the whole batch. An empty RPS list fails
     * at get(0) and ends as the generic ExceptionNFSE from the last catch. Each caught exception
     * is logged and rethrown as ExceptionNFSE.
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

            // The batch rides on the envelope so that updateRPS can recover it after the call.
            env.setAuxiliar(lote);

            n.consultarEnvioLote(env);

            // A missing response body is treated like an empty message list.
            ListaMensagemRetorno l1 = (env.getToReceive() != null) ? env.getToReceive().getListaMensagemRetorno() : null;

            String aux = "";

            if (l1 != null) {

                for (TcMensagemRetorno ts : l1.getMensagemRetorno()) {
                    // An entry whose code, message and correction are all null is skipped, so an
                    // all-empty entry does not replace the success text. Example: an entry with
                    // code E10, message X and no correction adds "Código: E10: Mensagem: X" and a
                    // newline.
                    if (ts.getCodigo() == null && ts.getMensagem() == null && ts.getCorrecao() == null) {
                        continue;
                    }

                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += (ts.getCorrecao() != null) ? "Correção: " + ts.getCorrecao() + "\n" : "";
                }
            }

            // When no usable message was collected, a fixed success text is stored instead.
            if (aux.isEmpty()) {
                aux = "Processo realizado com sucesso. Entre no site da Prefeitura para realizar a impressão do RPS!";
            }

            env.setMsgProcesada(aux);

            // updateRPS runs even when messages were collected; it works from the raw XML, not
            // from the bound response object.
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
     * The query identifies the batch only by its send protocol together with the provider.
     */
    private ConsultarLoteRpsEnvio getConsultaEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        ConsultarLoteRpsEnvio e = new ConsultarLoteRpsEnvio();
        e.setPrestador(getPrestador(lote));
        e.setProtocolo(lote.getProtocoloEnvio());
        return e;
    }

    /**
     * Both provider values come from the company's person complement and pass through
     * ClearUtil.refinaAll first.
     */
    private TcIdentificacaoPrestador getPrestador(LoteRps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * A value that is 11 characters long after trimming is sent as a CPF and anything else as a
     * CNPJ; for example, a cleaned 14-digit value goes to setCnpj. A null value fails at trim.
     */
    private TcCpfCnpj getCpfCnpj(String cpfCnpj) {
        TcCpfCnpj t = new TcCpfCnpj();
        if (cpfCnpj.trim().length() == 11) {
            t.setCpf(cpfCnpj);
        } else {
            t.setCnpj(cpfCnpj);
        }
        return t;
    }

    private String clearString(String texto) {
        return ClearUtil.refinaAll(texto);
    }

    /**
     * Special characters in the raw response are replaced before parsing. If ListaNfse is present,
     * matched RPS are saved one by one. If it is absent and ListaMensagemRetorno exists, the
     * messages become an ExceptionNFSE and nothing is saved. If both are absent, the batch is
     * saved unchanged. Parse and IO errors become a plain Exception.
     */
    private void updateRPS(NFSeConsultaLote.EncapsuledMessageRec env) throws ExceptionService, ExceptionNFSE, Exception {
        LoteRps l = (LoteRps) env.getAuxiliar();
        Document doc = null;

        SAXBuilder builder = new SAXBuilder();
        // the response is parsed without resolving external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // This is only a starting value; after parsing it is replaced by the root element's
        // namespace.
        Namespace namespace = Namespace.getNamespace("http://www.w3.org/2000/09/xmldsig#");
        try {
            String aux = ToolString.substituiCaractereEspecial(env.getXmlReceive());
            // Parsed through a reader, so no charset conversion takes place.
            doc = builder.build(new StringReader(aux));
            Element e = doc.detachRootElement();
            namespace = e.getNamespace();
            // Elements are looked up in the namespace of the response's root element. A response
            // whose elements sit in another namespace finds no ListaNfse and takes the else branch.
            Element listaNfse = e.getChild("ListaNfse", namespace);
            if (listaNfse != null) {
                List<Element> compNfse = listaNfse.getChildren("CompNfse", namespace);
                Element nfse1 = null;
                Element cancNfse = null;
                Element infNfse = null;
                Element identificacaoRps = null;
                Element numeroNFSe = null;
                Element codigoVerificacao = null;
                Element codigoControle = null;
                Element dataEmissaoNFSe = null;

                // The list is copied so that set() can swap in saved objects while l.getRps() is
                // being iterated below.
                List lista = new ArrayList(l.getRps());
                for (Element el : compNfse) {
                    nfse1 = el.getChild("Nfse", namespace);

                    cancNfse = el.getChild("NfseCancelamento", namespace);

                    // Each CompNfse must contain Nfse, InfNfse and the full
                    // DeclaracaoPrestacaoServico path down to IdentificacaoRps. A missing level
                    // throws a NullPointerException that is not caught here, so it aborts the
                    // whole update before the batch is saved.
                    infNfse = nfse1.getChild("InfNfse", namespace);
                    identificacaoRps = infNfse.getChild("DeclaracaoPrestacaoServico", namespace).getChild("InfDeclaracaoPrestacaoServico", namespace).getChild("Rps", namespace).getChild("IdentificacaoRps", namespace);

                    numeroNFSe = infNfse.getChild("Numero", namespace);
                    codigoVerificacao = infNfse.getChild("CodigoVerificacao", namespace);
                    codigoControle = infNfse.getChild("CodigoControle", namespace);
                    dataEmissaoNFSe = infNfse.getChild("DataEmissao", namespace);

                    String numero = identificacaoRps.getChildText("Numero", namespace);
                    String serie = identificacaoRps.getChildText("Serie", namespace);
                    String tipo = identificacaoRps.getChildText("Tipo", namespace);
                    for (Rps r : l.getRps()) {
                        // The numbers are compared as longs, so "007" matches 7, while series and
                        // type are compared ignoring case. A non-numeric Numero throws
                        // NumberFormatException. The break stops at the first RPS that matches.
                        if (Long.valueOf(numero).longValue() == r.getNumero().longValue()
                                && serie.equalsIgnoreCase(r.getSerie())
                                && tipo.equalsIgnoreCase(r.getTipoRps().getCodigo())) {
                            // From here nfse1 refers to the detached Nfse element, which becomes
                            // the stored XML.
                            nfse1 = nfse1.detach();
                            String nr = numeroNFSe.getText();
                            // Every "T" is removed before parsing to Long, so "12T34" becomes
                            // 1234.
                            nr = nr.replace("T", "");
                            r.setNumeroNFse(new Long(nr));
                            r.setCodigoVerificacao(codigoVerificacao.getText());
                            r.setCodigoControle(codigoControle.getText());
                            r.setCompetencia(getFormatDate(dataEmissaoNFSe.getText()));

                            // A present NfseCancelamento marks the RPS as cancelled; if it is
                            // absent, the current status is left as it is.
                            if (cancNfse != null) {
                                r.setStatus(EnumConstStatusRPS.RPS_CANCELADO.getValue());
                            }

                            saveXMLNFse(r, nfse1);

                            Service serviceNFSE = ServiceFactory.getServiceNFSE();
                            CoreRequestContext.newInstance();
                            // The object returned by salvarIntegrarRPS replaces r at r's index in
                            // the copy. indexOf finds that index through Rps equals.
                            lista.set(lista.indexOf(r), serviceNFSE.execute(CoreRequestContext.newInstance().setAttribute("vo", r), "salvarIntegrarRPS"));
                            break;
                        }
                    }
                }
                // Matched RPS are replaced by their saved versions; RPS that matched no returned
                // NFS-e stay in the batch.
                l.setRps(lista);
            } else {
                // Messages are looked up here with no namespace. Each MensagemRetorno needs a
                // Mensagem child or getText fails; Correcao is optional.
                Element listaMensagemRetorno = e.getChild("ListaMensagemRetorno");
                if (listaMensagemRetorno != null) {
                    List<Element> mensagemRetorno = listaMensagemRetorno.getChildren("MensagemRetorno");
                    String exception = "";
                    for (Element element : mensagemRetorno) {
                        Element mensagem = element.getChild("Mensagem");
                        Element correcao = element.getChild("Correcao");
                        exception += "Erro: " + mensagem.getText() + ((correcao != null) ? "\nCorrecao: " + correcao.getText() : "") + "\n\n\n\n";
                    }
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
        // This line is reached only if nothing above threw. The saved batch replaces the original
        // as the envelope's auxiliary object, which the caller then returns.
        env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), l));
    }

    /**
     * The element is serialized in XMLOutputter's default format and written into the XML record
     * found or created for the RPS identifier, replacing any earlier content.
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
     * Each "T" becomes a space so that a value shaped like yyyy-MM-ddTHH:mm:ss fits the parse
     * pattern; null text gives null.
     */
    private Date getFormatDate(String text) {
        if (text != null) {
            String data = text.replaceAll("T", " ");
            Date date = DateUtil.strToDate(data, "yyyy-MM-dd HH:mm:ss");
            return date;
        }
        return null;
    }
}
