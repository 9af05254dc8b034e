/*
 * Queries the municipal NFS-e web service for the status of one RPS, identified by its issuer and
 * its number, series and type, and turns the reply into a readable message for the user. When the
 * reply carries an issued note, the raw response XML is parsed again so that the Nfse element can
 * be stored as XML text. The note number, verification code, emission date and cancellation status
 * are copied onto the Rps, which is then saved through the NFS-e service. That result replaces the
 * Rps in the auxiliary slot of the returned envelope.
 */
package mentor.service.impl.nfsesefaz.nfsev_bhiss;

import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFseRPS;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;

import mentor.dao.BaseDAO;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import nfse.exception.NFseException;
import nfse.nfsev_bhiss.model2.ConsultarNfseRpsEnvio;
import nfse.nfsev_bhiss.model2.ListaMensagemRetorno;
import nfse.nfsev_bhiss.model2.TcCancelamentoNfse;
import nfse.nfsev_bhiss.model2.TcIdentificacaoPrestador;
import nfse.nfsev_bhiss.model2.TcIdentificacaoRps;
import nfse.nfsev_bhiss.model2.TcMensagemRetorno;
import nfse.nfsev_bhiss.service.NFSeConsultaRPS;
import nfse.nfsev_bhiss.service.NFSeConsultaRPS.EncapsuledMessageRec;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilConsultaRPSBHISS {

    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilConsultaRPSBHISS.class);
    Namespace namespace = Namespace.getNamespace("http://www.abrasf.org.br/nfse.xsd");

    /**
     * Every checked failure is logged and rethrown as ExceptionNFSE with a message for the user;
     * any other exception falls into the last branch.
     */
    public EncapsuledMessageRec consultaRPS(Rps r) throws ExceptionNFSE {
        try {
            Service.initialize(BaseDAO.GENERIC_DAO, r.getEnderecoWebServ(), 1);
            // With no web service address there is nothing to call, so null is returned; callers
            // must handle a null envelope.
            if (r.getEnderecoWebServ() == null) {
                return null;
            }

            String url = r.getEnderecoWebServ().getUrlWebService();

            ConsultarNfseRpsEnvio e = getConsultarNfseRpsEnvio(r);
            NFSeConsultaRPS n = new NFSeConsultaRPS();
            EncapsuledMessageRec env = n.prepareMessage(e, url);
            // updateRPS reads the Rps back from the auxiliary slot, so it must hold r once the
            // call below returns.
            env.setAuxiliar(r);
            n.consultaRPSNFSe(env);
            env.setAuxiliar(r);
            ListaMensagemRetorno l1 = env.getToReceive().getListaMensagemRetorno();
            // The cancellation is only looked for when the reply contains a CompNfse; otherwise it
            // stays null.
            TcCancelamentoNfse cancelamento = env.getToReceive().getCompNfse() != null
                    ? env.getToReceive().getCompNfse().getNfseCancelamento() : null;

            String sendToTheUsers = "";

            // A message list takes priority: each entry adds "Código: X: Mensagem: ...\nCorreção:
            // ...\n". Without a list, text is built only for a cancelled note, so a plain
            // successful reply leaves the message empty.
            if (l1 != null) {
                for (TcMensagemRetorno ts : l1.getMensagemRetorno()) {
                    sendToTheUsers = sendToTheUsers + "Código: " + ts.getCodigo() + ": ";
                    sendToTheUsers = sendToTheUsers + "Mensagem: " + ts.getMensagem() + "\n";
                    sendToTheUsers = sendToTheUsers + "Correção: " + ts.getCorrecao() + "\n";
                }
                // A list that is present but yields only blank text is treated as success.
                if (sendToTheUsers.trim().length() == 0) {
                    sendToTheUsers = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
                }
            } else {
                if (cancelamento != null) {
                    sendToTheUsers = sendToTheUsers + "NFS-e cancelada \n\n";
                    sendToTheUsers = sendToTheUsers + "ID do cancelamento: " + cancelamento.getConfirmacao().getId() + " \n ";
                    sendToTheUsers = sendToTheUsers + "Codigo do cancelamento: " + cancelamento.getConfirmacao().getPedido().getInfPedidoCancelamento().getCodigoCancelamento() + "\n";
                }
            }
            env.setMsgProcesada(sendToTheUsers);

            // Persistence depends only on a CompNfse being present, whether or not messages were
            // returned.
            if (env.getToReceive().getCompNfse() != null) {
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
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao salvar a NFSE.\n" + ex.getMessage());
        }
    }

    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The cleaned number must parse as an integer, or BigInteger throws NumberFormatException,
        // which reaches the generic handler in consultaRPS.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        // The type code is narrowed to a byte, so only codes from -128 to 127 keep their value;
        // code 1 is sent as 1.
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    private ConsultarNfseRpsEnvio getConsultarNfseRpsEnvio(Rps r) throws DatatypeConfigurationException, ExceptionNFSE {
        ConsultarNfseRpsEnvio e = new ConsultarNfseRpsEnvio();
        e.setPrestador(getPrestador(r));
        e.setIdentificacaoRps(getIdentificacaoRPS(r));
        return e;
    }

    /**
     * Applied alike to the RPS number, the CNPJ and the municipal registration, despite the
     * parameter name.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * The issuer is identified by the company's CNPJ and municipal registration, both passed
     * through clearString.
     */
    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Parses the raw response text rather than the unmarshalled object, so that the Nfse element
     * can be kept as XML.
     */
    private void updateRPS(EncapsuledMessageRec env) throws ExceptionService, Exception {
        Rps rps = (Rps) env.getAuxiliar();
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // the response comes from the network: no external entities or DTDs
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        TcCancelamentoNfse cancelamento = env.getToReceive().getCompNfse().getNfseCancelamento();
        try {
            String aux = ToolString.clearStringXml(env.getXmlReceive());
            doc = builder.build(new StringReader(aux));
            Element e = doc.detachRootElement();
            // Elements must be in the namespace field's namespace; otherwise the list is empty,
            // the Rps fields stay unchanged, and the Rps is still saved at the end.
            List<Element> compNfse = e.getChildren("CompNfse", namespace);
            Iterator<Element> iterator = compNfse.iterator();
            // only the first CompNfse is used
            if (iterator.hasNext()) {
                Element el = iterator.next();
                Element nfse = el.getChild("Nfse", namespace);
                // getChild returns null for a missing element, so a reply without InfNfse or any
                // of the three fields fails with a NullPointerException.
                Element infNfse = nfse.getChild("InfNfse", namespace);
                Element numeroNFSe = infNfse.getChild("Numero", namespace);
                Element codigoVerificacao = infNfse.getChild("CodigoVerificacao", namespace);
                Element dataEmissaoNFSe = infNfse.getChild("DataEmissao", namespace);

                // Detaching makes the Nfse element a standalone subtree for the serialization in
                // saveXMLNFse.
                nfse = nfse.detach();
                // The note number must be decimal digits, or the Long constructor throws
                // NumberFormatException.
                rps.setNumeroNFse(new Long(numeroNFSe.getText()));
                rps.setCodigoVerificacao(codigoVerificacao.getText());
                rps.setCompetencia(getFormatDate(dataEmissaoNFSe.getText()));
                if (cancelamento != null) {
                    // The status changes only when the reply includes a cancellation; otherwise
                    // the existing status is kept.
                    rps.setStatus((short) 2);
                }
                saveXMLNFse(rps, nfse);
            }
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao criar o XML.");
        }
        // Runs even when no CompNfse element was found, and the envelope's auxiliary slot then
        // holds the service's result instead of the Rps.
        env.setAuxiliar(ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", rps), "salvarIntegrarRPS"));
    }

    /**
     * Serializes the element with XMLOutputter's default format and stores the text in the XML
     * record that the service returns for the RPS identifier, so a later query replaces the stored
     * content.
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
     * Every "T" is replaced by a space, so "yyyy-MM-ddTHH:mm:ss" text becomes "yyyy-MM-dd
     * HH:mm:ss" and matches the pattern; null text gives a null date.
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
