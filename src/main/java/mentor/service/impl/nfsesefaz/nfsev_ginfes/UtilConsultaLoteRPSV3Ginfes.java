/*
 * Queries the NFS-e web service for the result of an RPS batch sent earlier, and writes the
 * outcome back to the batch. consultaEnvioLoteRPSV3 builds the request from the batch's provider
 * data and send protocol, sends it through NFSeConsultaLote, turns any returned messages into
 * readable text, and then hands the exchange to updateRPS. updateRPS parses the raw response XML
 * and matches each returned NFS-e to an RPS of the batch by number, series and type. It stores the
 * NFS-e number, verification code, issue date and XML, then saves the batch. The batch travels
 * between these steps as the exchange's auxiliary value.
 */
package mentor.service.impl.nfsesefaz.nfsev_ginfes;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFseRPS;

import contatocore.util.ContatoFormatUtil;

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
import nfse.nfsev_ginfes.model.ConsultarLoteRpsEnvio;
import nfse.nfsev_ginfes.model.ListaMensagemRetorno;
import nfse.nfsev_ginfes.model.TcIdentificacaoPrestador;
import nfse.nfsev_ginfes.model.TcMensagemRetorno;
import nfse.nfsev_ginfes.service.NFSeConsultaLote;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilConsultaLoteRPSV3Ginfes {

    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilConsultaLoteRPSGinfes.class);

    /**
     * Returns null without contacting the server when the batch has no web address. Otherwise the
     * returned exchange carries the message text and, after updateRPS, the saved batch as its
     * auxiliary value.
     */
    public NFSeConsultaLote.EncapsuledMessageRecV3 consultaEnvioLoteRPSV3(LoteRps lote) throws ExceptionNFSE {
        try {
            if (lote.getEnderecoWebNFse() == null) {
                return null;
            }
            String url = lote.getEnderecoWebNFse().getUrlWebService();
            ConsultarLoteRpsEnvio e = getConsultaEnvioLoteRPSEnvio(lote);
            NFSeConsultaLote n = new NFSeConsultaLote();
            NFSeConsultaLote.EncapsuledMessageRecV3 env = n.prepareMessageV3(e, url);
            // The batch must be attached before the call because updateRPS reads it back from the
            // exchange instead of taking it as a parameter.
            env.setAuxiliar(lote);
            n.consultaLoteV3(env);
            // With no response object, l1 stays null, so the success text below is used.
            ListaMensagemRetorno l1 = env.getToReceive() != null ? env.getToReceive().getListaMensagemRetorno() : null;
            String aux = "";
            if (l1 != null) {
                // Each message adds three parts: code A1, message "X" and correction null give
                // "Código: A1: Mensagem: X\nCorreção: null\n".
                for (TcMensagemRetorno ts : l1.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            }
            if (aux.isEmpty()) {
                aux = "Processo realizado com sucesso. Entre no site da Prefeitura para realizar a impressão do RPS!";
            }
            env.setMsgProcesada(aux);
            // updateRPS runs even when messages were returned. An ExceptionNFSE it throws is not
            // matched by the specific catches and reaches the last one, so its text ends up after
            // "Erro ao salvar a NFSE.\n".
            updateRPS(env);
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
     * The Id is "Lote", then the cleaned CNPJ, then the cleaned municipal registration, then the
     * cleaned batch identifier passed to completaZerosEsquerda with length 12.
     */
    private ConsultarLoteRpsEnvio getConsultaEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        ConsultarLoteRpsEnvio e = new ConsultarLoteRpsEnvio();
        e.setPrestador(getPrestador(lote));
        e.setProtocolo(lote.getProtocoloEnvio());        
        e.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()) + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()) + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));
        return e;
    }

    /**
     * Despite the parameter name, this cleans every identifier here, including municipal
     * registration and batch identifier, through ClearUtil.refinaAll.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * The provider comes from the batch's company; a null anywhere in empresa, pessoa or
     * complemento throws NullPointerException.
     */
    private TcIdentificacaoPrestador getPrestador(LoteRps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Either rewrites the batch's RPS list from ListaNfse and saves the batch, or throws the
     * response's error messages. If the response has neither list, nothing is saved and the method
     * returns quietly.
     */
    private void updateRPS(NFSeConsultaLote.EncapsuledMessageRecV3 env) throws Exception, ExceptionService, ExceptionNFSE {
        LoteRps l = (LoteRps) env.getAuxiliar();
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // the response comes from a remote server: external entities are not resolved
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // The list is raw because it mixes the objects returned by the service call with unchanged
        // Rps objects.
        List lista = new ArrayList<Rps>();
        List<Rps> encontrados = new ArrayList<Rps>();
        try {
            String aux = ToolString.clearStringXml(env.getXmlReceive());
            doc = builder.build(new StringReader(aux));
            Element e = doc.detachRootElement();
            // Every element is looked up in the namespace of the response's root element, so a
            // response whose elements use another namespace matches nothing.
            Namespace nam = e.getNamespace();
            Element listaNfse = e.getChild("ListaNfse", nam);
            if (listaNfse != null) {
                List<Element> compNfse = listaNfse.getChildren("CompNfse", nam);
                for (Element el : compNfse) {
                    Element nfse1 = el.getChild("Nfse", nam);
                    Element infNfse = nfse1.getChild("InfNfse", nam);
                    Element identificacaoRps = infNfse.getChild("IdentificacaoRps", nam);
                    Element numeroNFSe = infNfse.getChild("Numero", nam);
                    Element dataEmissaoNFSe = infNfse.getChild("DataEmissao", nam);
                    Element codigoVerificacao = infNfse.getChild("CodigoVerificacao", nam);
                    // Numero, Serie and Tipo must all be present. A missing Numero makes
                    // Long.valueOf throw NumberFormatException, and a missing Serie or Tipo throws
                    // NullPointerException.
                    String numero = identificacaoRps.getChildText("Numero", nam);
                    String serie = identificacaoRps.getChildText("Serie", nam);
                    String tipo = identificacaoRps.getChildText("Tipo", nam);
                    for (Rps r : l.getRps()) {
                        // The right side is a primitive long, so the Long is unboxed and compared
                        // by value. A returned "0012" therefore matches RPS number 12.
                        if (Long.valueOf(numero) == (long) r.getNumero()
                                && serie.equalsIgnoreCase(r.getSerie())
                                && tipo.equalsIgnoreCase(r.getTipoRps().getCodigo())) {
                            // Detaching takes Nfse out of the parsed tree so that saveXMLNFse can
                            // serialise it on its own.
                            nfse1 = nfse1.detach();
                            r.setNumeroNFse(new Long(numeroNFSe.getText()));
                            r.setCodigoVerificacao(codigoVerificacao.getText());
                            r.setCompetencia(getFormatDate(dataEmissaoNFSe.getText()));
                            saveXMLNFse(r, nfse1);
                            // Matched RPS records are replaced in the batch's list by the objects
                            // that this service call returns; RPS records without a matching
                            // NFS-e are kept as they are.
                            lista.add(ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", r), "salvarIntegrarRPS"));
                            encontrados.add(r);
                            // One NFS-e updates at most the first matching RPS; later RPS with the
                            // same key are left for the unmatched pass.
                            break;
                        }
                    }
                }
                // The resulting list holds the matched RPS first, in response order, followed by
                // the unmatched ones in the batch's original order.
                for (Rps r : l.getRps()) {
                    if (!encontrados.contains(r)) {
                        lista.add(r);
                    }
                }
                l.setRps(lista);
                // The persisted batch replaces the auxiliary value, so the caller sees the saved
                // object.
                env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), l));
            } else {
                Element listaMensagemRetorno = e.getChild("ListaMensagemRetorno", nam);
                if (listaMensagemRetorno != null) {
                    List<Element> mensagemRetorno = listaMensagemRetorno.getChildren("MensagemRetorno", nam);
                    String exception = "";
                    for (Element element : mensagemRetorno) {
                        Element mensagem = element.getChild("Mensagem", nam);
                        Element correcao = element.getChild("Correcao", nam);
                        // Throws NullPointerException if a message lacks Mensagem; Correcao is optional.
                        exception += "Erro: " + mensagem.getText() + "\nCorrecao: " + (correcao != null ? correcao.getText() : "") + "\n\n\n\n";
                    }
                    // This is thrown even when the list has no MensagemRetorno children, in which
                    // case the message is empty.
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
    }

    /**
     * Serialises the detached Nfse element and writes it into the XML record fetched or created
     * for the RPS identifier, replacing any earlier content.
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
     * Each "T" becomes a space, so a value shaped yyyy-MM-ddTHH:mm:ss fits the parse pattern; a
     * null text gives a null date.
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
