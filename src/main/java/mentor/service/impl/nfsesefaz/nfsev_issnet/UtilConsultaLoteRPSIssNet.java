/*
 * Queries an ISSnet NFSe web service about an RPS lote that was already sent, using the protocol
 * the lote received on submission, and then applies the returned notes to the lote's RPS.
 * consultaEnvioLoteRPS builds the request from the lote's company and protocol, sends it through
 * NFSeConsultaLote and turns the unmarshalled reply into a readable message. updateRPS then parses
 * the raw reply XML again with JDOM, matches each returned note to an RPS, stores the note XML and
 * saves both the RPS and the lote. The lote moves between the two steps as the envelope's auxiliar
 * object, and after the call that object is the saved lote.
 */
package mentor.service.impl.nfsesefaz.nfsev_issnet;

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
import nfse.nfsev_issnet.model.MensagemRetorno;
import nfse.nfsev_issnet.model.TcCompNfse;
import nfse.nfsev_issnet.model.TcCpfCnpj;
import nfse.nfsev_issnet.model.TcIdentificacaoPrestador;
import nfse.nfsev_issnet.model.consultarloterpsenvio.ConsultarLoteRpsEnvio;
import nfse.nfsev_issnet.model.consultarloterpsresposta.ConsultarLoteRpsResposta;
import nfse.nfsev_issnet.service.NFSeConsultaLote;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilConsultaLoteRPSIssNet {

    private final short SIM = 1;
    private final short NAO = 2;

    private static TLogger logger = TLogger.get(UtilConsultaLoteRPSIssNet.class);

    /**
     * Returns null without contacting the service when the first RPS has no web service address.
     * The first RPS supplies the URL for the whole lote, so an empty RPS list fails at get(0),
     * reaches the final catch and becomes an ExceptionNFSE. Every failure is logged and rethrown
     * as ExceptionNFSE with a Portuguese prefix chosen by exception type.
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

            // The lote is attached before sending so that updateRPS can get it back from the
            // envelope afterwards.
            env.setAuxiliar(lote);
            n.recepcaoLote(env);

            ConsultarLoteRpsResposta.ListaMensagemRetorno listaMensagem = env.getToReceive().getListaMensagemRetorno();
            String aux = "";

            // Each return message adds its code and text. When the message names an RPS, its
            // number and series are added too, followed by blank lines.
            if (listaMensagem != null) {
                for (MensagemRetorno ts : listaMensagem.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + "\n";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    if (ts.getIdentificacaoRps() != null) {
                        aux += "Nr Rps:" + ts.getIdentificacaoRps().getNumero().toString() + "  Serie: " + ts.getIdentificacaoRps().getSerie() + "\n\n\n";
                    }
                }
            }
            if (env != null) {
                // Writes one line per returned note, pairing the RPS number with the note number.
                // For example, RPS 15 issued as note 230 gives "Consultado RPS/Nota: 15/230".
                if (env.getToReceive().getListaNfse() != null && env.getToReceive().getListaNfse().getCompNfse() != null && env.getToReceive().getListaNfse().getCompNfse().size() > 0) {
                    for (TcCompNfse nf : env.getToReceive().getListaNfse().getCompNfse()) {
                        aux += "Consultado RPS/Nota: " + nf.getNfse().getInfNfse().getIdentificacaoRps().getNumero() + "/" + nf.getNfse().getInfNfse().getNumero() + "\n";
                    }
                }
            }
            env.setMsgProcesada(aux);

            // Saving works from the raw reply XML, not from the unmarshalled objects read above.
            // It runs only after the text is built, and if it throws, the caller gets an
            // ExceptionNFSE instead of env.
            updateRPS(env);
            return env;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao salvar a NFSE.\n" + ex.getMessage());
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
            throw new ExceptionNFSE("Erro ao salvar o arquivo NFSE.\n" + ex.getMessage());
        }
    }

    /**
     * The request carries only the provider identification and the protocol stored on the lote; no
     * RPS numbers are sent.
     */
    private ConsultarLoteRpsEnvio getConsultaEnvioLoteRPSEnvio(LoteRps lote) throws javax.xml.datatype.DatatypeConfigurationException, ExceptionNFSE {
        ConsultarLoteRpsEnvio e = new ConsultarLoteRpsEnvio();
        e.setPrestador(this.getPrestador(lote));
        e.setProtocolo(lote.getProtocoloEnvio());

        return e;
    }

    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * The company's CNPJ field and its municipal registration both go through clearString first.
     * getCpfCnpj then uses the length to decide whether the value is sent as CPF or as CNPJ.
     */
    private TcIdentificacaoPrestador getPrestador(LoteRps l) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCpfCnpj(getCpfCnpj(clearString(l.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(l.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Walks the reply's ListaNfse. For each CompNfse it finds the lote RPS with the same number,
     * series and type code and copies the note number, issue date and verification code onto it.
     * It marks the RPS cancelled when an NfseCancelamento sibling exists, stores the Nfse XML and
     * saves the RPS through salvarIntegrarRPS. Without ListaNfse, any ListaMensagemRetorno becomes
     * an ExceptionNFSE; with neither list, no RPS is changed. The lote is saved last, and the
     * saved instance replaces the envelope's auxiliar.
     */
    private void updateRPS(NFSeConsultaLote.EncapsuledMessageRec env) throws Exception, ExceptionService, ExceptionNFSE {
        LoteRps l = (LoteRps) env.getAuxiliar();
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // External general and parameter entities and external DTDs are switched off, and entities
        // are not expanded, so parsing uses only the reply's own text.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        builder.setExpandEntities(false);

        // Working copy of the RPS list, so saved results can replace entries by index while
        // l.getRps() is being iterated.
        List lista = new ArrayList(l.getRps());

        Namespace namespace = Namespace.getNamespace("http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_lote_rps_resposta.xsd");
        try {
            String aux = ToolString.substituiCaractereEspecial(env.getXmlReceive());
            // Parsed through a reader, so no charset conversion takes place.
            doc = builder.build(new StringReader(aux));
            Element e = doc.detachRootElement();

            // NFSe elements and the message branch below are both read in the response
            // namespace.
            Element listaNfse = e.getChild("ListaNfse", namespace);
            if (listaNfse != null) {
                List<Element> compNfse = listaNfse.getChildren("CompNfse", namespace);

                for (Element el : compNfse) {

                    Element nfse = el.getChild("Nfse", namespace);
                    Element cancNfse = el.getChild("NfseCancelamento", namespace);

                    Element infNfse = nfse.getChild("InfNfse", namespace);
                    Element identificacaoRps = infNfse.getChild("IdentificacaoRps", namespace);
                    Element numeroNFSe = infNfse.getChild("Numero", namespace);
                    Element dataEmissaoNFSe = infNfse.getChild("DataEmissao", namespace);
                    Element codigoVerificacao = infNfse.getChild("CodigoVerificacao", namespace);

                    String numero = identificacaoRps.getChildText("Numero", namespace);
                    String serie = identificacaoRps.getChildText("Serie", namespace);
                    String tipo = identificacaoRps.getChildText("Tipo", namespace);

                    for (Rps r : l.getRps()) {
                        // The number is compared as a value, so "0015" in the reply matches RPS
                        // 15; series and type code are compared ignoring case. A non-numeric
                        // Numero throws NumberFormatException, which the caller reports as a
                        // generic save error.
                        if (Long.valueOf(numero).longValue() == r.getNumero().longValue() && serie.equalsIgnoreCase(r.getSerie()) && tipo.equalsIgnoreCase(r.getTipoRps().getCodigo())) {

                            // Detached so that the stored XML is the Nfse element alone, without
                            // its CompNfse wrapper or the cancellation data.
                            nfse = nfse.detach();
                            r.setNumeroNFse(new Long(numeroNFSe.getText()));
                            r.setCompetencia(getFormatDate(dataEmissaoNFSe.getText()));
                            r.setCodigoVerificacao(codigoVerificacao.getText());
                            if (cancNfse != null) {
                                r.setStatus(EnumConstStatusRPS.RPS_CANCELADO.getValue());
                            }

                            saveXMLNFse(r, nfse);
                            // indexOf finds r in the copy by equals. The break means each returned
                            // note updates at most one RPS.
                            lista.set(lista.indexOf(r), ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", r), "salvarIntegrarRPS"));
                            break;
                        }
                    }
                }

                // Matched RPS are replaced by their saved versions; RPS with no matching note in the
                // reply stay in the lote.
                l.setRps(lista);
            } else {

                Element listaMensagemRetorno = e.getChild("ListaMensagemRetorno", namespace);
                if (listaMensagemRetorno != null) {
                    List<Element> mensagemRetorno = listaMensagemRetorno.getChildren("MensagemRetorno", namespace);

                    String exception = "";
                    for (Element element : mensagemRetorno) {
                        Element mensagem = element.getChild("Mensagem", namespace);
                        Element correcao = element.getChild("Correcao", namespace);

                        // Each message becomes "Erro:" plus its text, with "Correcao:" added only
                        // when the reply has one, and blank lines between messages. All messages
                        // go into a single exception.
                        exception += "Erro: " + mensagem.getText() + ((correcao != null) ? "\nCorrecao: " + correcao.getText() : "") + "\n\n\n\n";
                    }

                    throw new ExceptionNFSE(exception);

                }
            }
        } catch (JDOMException ex) {
            // Parse failures are rethrown as a plain Exception, which consultaEnvioLoteRPS turns
            // into "Erro ao salvar o arquivo NFSE.\nErro ao salvar o XML.".
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        }
        // Reached only when no error-message exception was thrown. The caller reads the saved
        // lote, not the original one, from env.getAuxiliar().
        env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), l));
    }

    /**
     * Serialises the element to a string and sets it as the content of the XML record found or
     * created for the RPS identifier, then saves that record.
     */
    private void saveXMLNFse(Rps rps, Element found) throws Exception {
        ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);

        StringWriter s = new StringWriter();

        XMLOutputter xout = new XMLOutputter();
        xout.output(found, s);

        XMLNfseRPS x = service.getOrCreateXMLNfseRPS(rps.getIdentificador());
        x.setConteudoXML(s.toString());
        service.saveOrUpdate(x);
    }

    /**
     * The length is tested on the trimmed value, but the untrimmed value is stored. An
     * 11-character value is set as CPF; anything else, such as a 14-digit number, is set as CNPJ.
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
     * Turns the reply's date-time text into a Date by replacing every "T" with a space and parsing
     * with the pattern shown. Null text gives null.
     */
    private Date getFormatDate(String text) {
        if (text != null) {
            String data = text.replaceAll("T", " ");
            Date date = DateUtil.strToDate(data, "yyyy-MM-dd HH:mm:ss");
            return date;
        } else {
            return null;
        }
    }
}
