/*
 * Asks the NFS-e web service for the NFS-e issued for one RPS and stores the result on that RPS.
 * consultaRPS identifies the RPS to the service by its number, series and type, together with the
 * provider. It sends the request through NFSeConsultaRPS, gathers return messages into text on the
 * envelope, and calls updateRPS only when the bound response holds a CompNfse. updateRPS parses
 * the raw response XML again and copies onto the RPS the NFS-e number, the verification and
 * control codes, the emission date and the cancellation state. It then stores the NFS-e XML, saves
 * the RPS through the NFS-e service and leaves the saved object on the envelope.
 */
package mentor.service.impl.nfsesefaz.nfsev_webiss;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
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

import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import nfse.exception.NFseException;
import nfse.nfsev_webiss.model.ConsultarNfseRpsEnvio;
import nfse.nfsev_webiss.model.ListaMensagemRetorno;
import nfse.nfsev_webiss.model.TcCpfCnpj;
import nfse.nfsev_webiss.model.TcIdentificacaoPrestador;
import nfse.nfsev_webiss.model.TcIdentificacaoRps;
import nfse.nfsev_webiss.model.TcMensagemRetorno;
import nfse.nfsev_webiss.service.NFSeConsultaRPS;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Holds no state apart from the static logger and works on a single RPS.
 */
class UtilConsultaRPS {

    private static final TLogger logger = TLogger.get(UtilConsultaRPS.class);

    /**
     * Returns null without a request when the RPS has no web service address. Every return message
     * is listed, including entries whose fields are all null. A missing response body fails at
     * getToReceive and ends as the generic ExceptionNFSE. Each caught exception is logged and
     * rethrown as ExceptionNFSE.
     */
    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPS(Rps r) throws ExceptionNFSE {
        try {
            if (r.getEnderecoWebServ() == null) {
                return null;
            }
            String url = r.getEnderecoWebServ().getUrlWebService();

            ConsultarNfseRpsEnvio e = getConsultarNfseRpsEnvio(r);

            NFSeConsultaRPS n = new NFSeConsultaRPS();
            NFSeConsultaRPS.EncapsuledMessageRec env = n.prepareMessage(e, url);
            env.setAuxiliar(r);

            n.consultaRPSNFSe(env);

            env.setAuxiliar(r);

            ListaMensagemRetorno l1 = env.getToReceive().getListaMensagemRetorno();

            String aux = "";

            if (l1 != null) {
                for (TcMensagemRetorno ts : l1.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += (ts.getCorrecao() != null) ? "Correção: " + ts.getCorrecao() + "\n" : "";
                }
            }

            // Text that is only whitespace also counts as empty here.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }

            env.setMsgProcesada(aux);

            // Without a bound CompNfse the RPS is neither updated nor saved, and the envelope
            // keeps the original RPS.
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

    /**
     * Every lookup below uses the fixed xmldsig namespace set in the try block. If the root's
     * CompNfse children are in any other namespace they are not found, the loop body never runs,
     * and the RPS is still saved unchanged through salvarIntegrarRPS.
     */
    private void updateRPS(NFSeConsultaRPS.EncapsuledMessageRec env) throws Exception, ExceptionService {
        Rps rps = (Rps) env.getAuxiliar();
        Document doc = null;

        SAXBuilder builder = new SAXBuilder();
        // the response is parsed without resolving external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        try {
            Namespace namespace = Namespace.getNamespace("http://www.w3.org/2000/09/xmldsig#");
            String aux = ToolString.clearStringXml(env.getXmlReceive());
            doc = builder.build(new StringReader(aux));
            Element e = doc.detachRootElement();
            List<Element> compNfse = e.getChildren("CompNfse", namespace);
            Element nfse1 = null;
            Element infNfse = null;
            Element numeroNFSe = null;
            Element codigoVerificacao = null;
            Element codigoControle = null;
            Element dataEmissaoNFSe = null;
            Element cancNfse = null;

            // only the first CompNfse is processed
            for (Iterator i = compNfse.iterator(); i.hasNext();) {
                Element el = (Element) i.next();

                nfse1 = el.getChild("Nfse", namespace);

                cancNfse = el.getChild("NfseCancelamento", namespace);

                // Nfse and InfNfse must exist, and so must Numero, CodigoVerificacao,
                // CodigoControle and DataEmissao. A missing one throws a NullPointerException that
                // this method does not catch, so the RPS is not saved.
                infNfse = nfse1.getChild("InfNfse", namespace);

                numeroNFSe = infNfse.getChild("Numero", namespace);
                codigoVerificacao = infNfse.getChild("CodigoVerificacao", namespace);
                codigoControle = infNfse.getChild("CodigoControle", namespace);
                dataEmissaoNFSe = infNfse.getChild("DataEmissao", namespace);

                nfse1 = nfse1.detach();
                String nr = numeroNFSe.getText();
                // Every "T" is removed before parsing to Long, so "12T34" becomes 1234. Any other
                // non-digit throws NumberFormatException.
                nr = nr.replace("T", "");
                rps.setNumeroNFse(new Long(nr));
                rps.setCodigoVerificacao(codigoVerificacao.getText());
                rps.setCodigoControle(codigoControle.getText());
                rps.setCompetencia(getFormatDate(dataEmissaoNFSe.getText()));
                // A present NfseCancelamento marks the RPS as cancelled; otherwise the status is
                // left as it is.
                if (cancNfse != null) {
                    rps.setStatus(EnumConstStatusRPS.RPS_CANCELADO.getValue());
                }

                saveXMLNFse(rps, nfse1);
                break;
            }
        } catch (JDOMException | IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        }
        // This runs after the parse block whether or not a CompNfse was processed. The object
        // returned by salvarIntegrarRPS replaces the RPS as the envelope's auxiliary object.
        Service serviceNFSE = ServiceFactory.getServiceNFSE();
        CoreRequestContext.newInstance();
        env.setAuxiliar(serviceNFSE.execute(CoreRequestContext.newInstance().setAttribute("vo", rps), "salvarIntegrarRPS"));
    }

    /**
     * The element is serialized in XMLOutputter's default format into the record found or created
     * for the RPS identifier, replacing earlier content.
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

    private ConsultarNfseRpsEnvio getConsultarNfseRpsEnvio(Rps r) throws DatatypeConfigurationException, ExceptionNFSE {
        ConsultarNfseRpsEnvio e = new ConsultarNfseRpsEnvio();
        e.setPrestador(getPrestador(r));
        e.setIdentificacaoRps(getIdentificacaoRPS(r));
        return e;
    }

    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * The number is cleaned with refinaAll before being parsed as a BigInteger. The type code
     * string is parsed as an int and narrowed to a byte, so "1" becomes 1, while 128 would wrap to
     * -128.
     */
    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * A value that is 11 characters long after trimming is sent as a CPF and anything else as a
     * CNPJ; a null value fails at trim.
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

    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Each "T" becomes a space so that a value shaped like yyyy-MM-ddTHH:mm:ss fits the pattern;
     * null text gives null.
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
