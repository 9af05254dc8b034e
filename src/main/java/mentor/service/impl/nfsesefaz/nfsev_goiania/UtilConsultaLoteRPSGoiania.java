/*
 * Queries the Goiânia NFSe web service for the status of an already sent RPS batch by its protocol
 * number and writes the results back. consultaEnvioLoteRPS builds the request from the batch's
 * provider data and sends it through NFSeConsultaLote. It turns the returned codes, messages and
 * note numbers into a readable text, then calls updateRPS. updateRPS parses the raw response XML
 * again and matches each returned note to an RPS of the batch by number, series and type. It
 * stores each matched note's XML, saves the RPS and finally the batch, which travels between these
 * steps as the envelope's auxiliary object.
 */
package mentor.service.impl.nfsesefaz.nfsev_goiania;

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
import nfse.nfsev_goiania.model.ConsultarLoteRpsEnvio;
import nfse.nfsev_goiania.model.ListaMensagemRetorno;
import nfse.nfsev_goiania.model.TcCompNfse;
import nfse.nfsev_goiania.model.TcCpfCnpj;
import nfse.nfsev_goiania.model.TcIdentificacaoPrestador;
import nfse.nfsev_goiania.model.TcMensagemRetorno;
import nfse.nfsev_goiania.service.NFSeConsultaLote;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Metodos para o WebService da NFSe de Goiânia
 * 
 *
 */
class UtilConsultaLoteRPSGoiania {

    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilConsultaLoteRPSGoiania.class);

    /**
     * Returns null without calling the service when the first RPS has no web service address. An
     * empty RPS list fails on that same lookup and surfaces as the generic 'Erro ao salvar a
     * NFSE.' error. Every failure is logged and rethrown as ExceptionNFSE, with a message chosen
     * by the exception type.
     */
    public NFSeConsultaLote.EncapsuledMessageRec consultaEnvioLoteRPS(LoteRps lote)
            throws ExceptionNFSE {
        try {
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            // The endpoint of the first RPS is used for the whole batch.
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            ConsultarLoteRpsEnvio e = getConsultaEnvioLoteRPSEnvio(lote);
            NFSeConsultaLote consulta = new NFSeConsultaLote();
            NFSeConsultaLote.EncapsuledMessageRec env = consulta.prepareMessage(e, url);
            // updateRPS reads the batch back from this field and later replaces it with the saved
            // batch.
            env.setAuxiliar(lote);
            consulta.recepcaoLote(env);
            ListaMensagemRetorno listaRetorno = env.getToReceive().getListaMensagemRetorno();
            // Collects one Código/Mensagem pair per returned message, then one 'Consultado
            // RPS/Nota' line per returned note; two messages and one note give five lines.
            String aux = "";
            if (listaRetorno != null) {
                for (TcMensagemRetorno ts : listaRetorno.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + "\n";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                }
            }

            if ((env != null) && (env.getToReceive().getListaNfse() != null)
                    && (env.getToReceive().getListaNfse().getCompNfse() != null)
                    && (env.getToReceive().getListaNfse().getCompNfse().size() > 0)) {
                for (TcCompNfse nf : env.getToReceive().getListaNfse().getCompNfse()) {
                    aux += "Consultado RPS/Nota: " + nf.getNfse().getInfNfse().getNumero() + "\n";
                }
            }
            env.setMsgProcesada(aux);
            // Runs even when only error messages came back, because updateRPS decides from the raw
            // XML whether notes or messages were returned.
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
            throw new ExceptionNFSE(
                    "Erro ao tratar as mensagens com o servidor NFSe.\n" + ex.getMessage());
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
     * The query carries only the provider identification and the protocol received when the batch
     * was sent; no individual RPS is listed.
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
     * Both the CNPJ and the municipal registration pass through ClearUtil.refinaAll before they
     * are sent.
     */
    private TcIdentificacaoPrestador getPrestador(LoteRps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(
                clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * When the response has neither ListaNfse nor ListaMensagemRetorno, no RPS is changed, but the
     * batch is still saved at the end.
     */
    private void updateRPS(NFSeConsultaLote.EncapsuledMessageRec env)
            throws ExceptionService, ExceptionNFSE, Exception {
        LoteRps lote = (LoteRps) env.getAuxiliar();
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // These three features stop the parser from reading external entities or an external DTD,
        // so only the received text is parsed.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

        Namespace namespace = Namespace.getNamespace(
                "http://nfse.goiania.go.gov.br/xsd/nfse_gyn_v02.xsd");

        try {
            String aux = ToolString.substituiCaractereEspecial(env.getXmlReceive());
            // Parsed through a reader, so no charset conversion takes place.
            doc = builder.build(new StringReader(aux));
            Element e = doc.detachRootElement();

            Element listaNfse = e.getChild("ListaNfse", namespace);

            if (listaNfse != null) {
                List<Element> compNfse = listaNfse.getChildren("CompNfse", namespace);
                // Copy of the batch's RPS in which each saved RPS replaces its original.
                List lista = new ArrayList(lote.getRps());
                for (Element el : compNfse) {
                    Element nfse = el.getChild("Nfse", namespace);
                    Element cancNfse = el.getChild("NfseCancelamento", namespace);
                    // Nfse, InfNfse and IdentificacaoRps are read without null checks; a missing
                    // one throws NullPointerException, which ends in the generic handler of
                    // consultaEnvioLoteRPS.
                    Element infNfse = nfse.getChild("InfNfse", namespace);
                    Element identificacaoRps = infNfse.getChild("IdentificacaoRps", namespace);
                    Element numeroNFSe = infNfse.getChild("Numero", namespace);
                    Element codigoVerificacao = infNfse.getChild("CodigoVerificacao", namespace);

                    String numero = identificacaoRps.getChildText("Numero", namespace);
                    String serie = identificacaoRps.getChildText("Serie", namespace);
                    String tipo = identificacaoRps.getChildText("Tipo", namespace);

                    // A note matches when the numbers are equal as longs and series and type code
                    // are equal ignoring case. For example, Numero '0015', Serie 'a', Tipo '1'
                    // matches an RPS with number 15, series 'A' and type code '1'. A non-numeric
                    // Numero throws NumberFormatException, and only the first matching RPS is
                    // updated.
                    for (Rps r : lote.getRps()) {
                        if ((Long.valueOf(numero).longValue() == r.getNumero().longValue())
                                && (serie.equalsIgnoreCase(r.getSerie()))
                                && (tipo.equalsIgnoreCase(r.getTipoRps().getCodigo()))) {
                            nfse = nfse.detach();
                            r.setNumeroNFse(new Long(numeroNFSe.getText()));
                            r.setCodigoVerificacao(codigoVerificacao.getText());
                            // A present NfseCancelamento marks the RPS as cancelled; otherwise its
                            // status stays as it was.
                            if (cancNfse != null) {
                                r.setStatus(EnumConstStatusRPS.RPS_CANCELADO.getValue());
                            }
                            saveXMLNFse(r, nfse);
                            // The saved RPS goes into the copy at the original's position. With
                            // RPS [A, B, C] and a note only for B, the batch ends as [A, saved B,
                            // C]. Writing into the copy leaves the list being iterated unchanged.
                            lista.set(lote.getRps().indexOf(r), ServiceFactory
                                    .getServiceNFSE()
                                    .execute(
                                            CoreRequestContext.newInstance().setAttribute("vo", r),
                                            "salvarIntegrarRPS"));
                            break;
                        }
                    }
                }
                lote.setRps(lista);

            } else {

                // Here the elements are looked up without the namespace used for ListaNfse. Each
                // message adds its Mensagem text and, if present, its Correcao. The exception
                // skips the final batch save.
                Element listaMensagemRetorno = e.getChild("ListaMensagemRetorno");
                if (listaMensagemRetorno != null) {
                    List<Element> mensagemRetorno = listaMensagemRetorno.getChildren(
                            "MensagemRetorno");
                    String exception = "";
                    Element mensagem, correcao;
                    for (Element element : mensagemRetorno) {
                        mensagem = element.getChild("Mensagem");
                        correcao = element.getChild("Correcao");

                        // Mensagem is required; Correcao is optional.
                        exception += "Erro: " + mensagem.getText() + "\n" +
                                "Correcao: " + (correcao != null ? correcao.getText() : "")
                                + "\n\n\n\n";
                    }
                    throw new ExceptionNFSE(exception);
                }

            }
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            // The original parse or read message is kept only in the log.
            throw new Exception("Erro ao salvar o XML.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        }
        // The saved batch replaces the one in the envelope, so callers obtain it through
        // getAuxiliar.
        env.setAuxiliar(
                Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
    }

    /**
     * Serializes the detached Nfse element and stores it in the XML record tied to the RPS
     * identifier, creating that record when it does not exist yet.
     */
    private void saveXMLNFse(Rps r, Element found) throws Exception {
        ServiceXMLNFseRPS service = ConfApplicationContext
                .getBean(ServiceXMLNFseRPS.class);
        StringWriter s = new StringWriter();
        XMLOutputter xout = new XMLOutputter();
        xout.output(found, s);
        XMLNfseRPS x = service.getOrCreateXMLNfseRPS(r.getIdentificador());
        x.setConteudoXML(s.toString());
        service.saveOrUpdate(x);
    }

    /**
     * Only the trimmed length decides: 11 characters go into the CPF field, anything else, such as
     * a 14-digit CNPJ, into the CNPJ field. The untrimmed value is what gets stored.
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
