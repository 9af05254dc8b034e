/*
 * Queries a municipal NFS-e web service about an Rps and stores the issued note when the reply
 * contains one. consultaRPS builds the request through getConsultarNfseRpsEnvio, which joins the
 * issuer data from getPrestador and the number, series and type from getIdentificacaoRPS. It sends
 * the request through NFSeConsultaRPS and turns the return messages into one text on the envelope.
 * When the reply carries a CompNfse, updateRPS reads the raw reply XML, sets the note number on
 * the Rps, stores the Nfse element through saveXMLNFse and saves the Rps through the NFSE service.
 * The Rps moves between these steps as the envelope's auxiliary object.
 */
package mentor.service.impl.nfsesefaz.nfsev_notacarioca;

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

import nfse.exception.NFseException;
import nfse.nfsev_notacarioca.model.ConsultarNfseRpsEnvio;
import nfse.nfsev_notacarioca.model.ListaMensagemRetorno;
import nfse.nfsev_notacarioca.model.TcIdentificacaoPrestador;
import nfse.nfsev_notacarioca.model.TcIdentificacaoRps;
import nfse.nfsev_notacarioca.model.TcMensagemRetorno;
import nfse.nfsev_notacarioca.service.NFSeConsultaRPS;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilConsultaRPSNotaCarioca {

    private final short SIM = 1;
    private final short NAO = 2;

    private static TLogger logger = TLogger.get(UtilConsultaRPSNotaCarioca.class);

    /**
     * Returns null when the Rps has no web-service address, and otherwise returns the envelope.
     * Each failure is logged and rethrown as ExceptionNFSE, with a message picked by exception
     * type. The final catch also covers NumberFormatException or NullPointerException from
     * building the request and any failure inside updateRPS.
     */
    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPS(Rps r) throws ExceptionNFSE {
        try {
            Service.initialize(BaseDAO.GENERIC_DAO, r.getEnderecoWebServ(), 1);
            NFSeConsultaRPS.EncapsuledMessageRec env;
            // Service.initialize runs before this check, so it is called with the address even
            // when that address is null.
            if (r.getEnderecoWebServ() == null) {
                return null;
            }

            String url = r.getEnderecoWebServ().getUrlWebService();
            ConsultarNfseRpsEnvio envio = getConsultarNfseRpsEnvio(r);
            NFSeConsultaRPS consulta = new NFSeConsultaRPS();
            env = consulta.prepareMessage(envio, url);
            env.setAuxiliar(r);
            consulta.consultaRPSNFSe(env);
            // The auxiliary is set again after the call because updateRPS casts it back to Rps.
            env.setAuxiliar(r);
            ListaMensagemRetorno listaRetorno = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            if (listaRetorno != null) {
                // Each return message adds two lines: "Código: X: Mensagem: Y" and then "Correção:
                // Z". For example, two messages give four lines.
                for (TcMensagemRetorno ts : listaRetorno.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo()  + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            }
            // A null list, an empty list or only blank output all fall back to the fixed success
            // text.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }
            env.setMsgProcesada(aux);

            // Only a reply with a CompNfse leads to saving, and a reply that has only messages is
            // returned unchanged.
            if (env.getToReceive().getCompNfse() != null) {
                updateRPS(env);

            }
            return env;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao salvar a NFSE.\n" + ex.getMessage());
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
            throw new ExceptionNFSE("Erro ao salvar o arquivo NFSE.\n" + ex.getMessage());
        }
    }

    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps identificacao = new TcIdentificacaoRps();
        // After cleaning, the number must still parse as an integer, or BigInteger throws
        // NumberFormatException.
        identificacao.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        identificacao.setSerie(r.getSerie());
        // byteValue keeps only the low eight bits of the type code, so a code of 300 would be sent
        // as 44.
        identificacao.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return identificacao;
    }

    private ConsultarNfseRpsEnvio getConsultarNfseRpsEnvio(Rps r) throws DatatypeConfigurationException, ExceptionNFSE {
        ConsultarNfseRpsEnvio envio = new ConsultarNfseRpsEnvio();
        envio.setPrestador(getPrestador(r));
        envio.setIdentificacaoRps(getIdentificacaoRPS(r));
        return envio;
    }

    private String clearString(String value) {
        return ClearUtil.refinaAll(value);
    }

    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador prestador = new TcIdentificacaoPrestador();
        // The CNPJ and the municipal registration are both read through empresa, pessoa and
        // complemento, and a null at any link throws NullPointerException.
        prestador.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        prestador.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return prestador;
    }

    private void updateRPS(NFSeConsultaRPS.EncapsuledMessageRec env) throws Exception, ExceptionService {
        Rps rps = (Rps) env.getAuxiliar();
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // The response comes from an external server: do not resolve external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setExpandEntities(false);
        try {
            // The raw reply text is passed through ToolString.clearStringXml before parsing, not
            // the unmarshalled object.
            String aux = ToolString.clearStringXml(env.getXmlReceive());

            doc = builder.build(new StringReader(aux));
            Element root = doc.detachRootElement();

            // The break means only the first CompNfse is used. Its Numero text must parse as a
            // Long.
            List<Element> compNfse = root.getChildren("CompNfse");
            for (Iterator it = compNfse.iterator(); it.hasNext();) {
                Element compElement = (Element) it.next();
                Element nfseElement = compElement.getChild("Nfse");
                Element infNfse = nfseElement.getChild("InfNfse");
                Element numeroNFSe = infNfse.getChild("Numero");

                nfseElement = nfseElement.detach();
                rps.setNumeroNFse(new Long(numeroNFSe.getText()));
                saveXMLNFse(rps, nfseElement);
                break;
            }
        } catch (JDOMException | IOException ex) {
            logger.error(ex.getClass(), ex);
            // The original cause is only logged, and the exception thrown here carries a generic
            // message that consultaRPS wraps again.
            throw new Exception("Erro ao salvar o XML.");
        }
        // This runs even if the XML held no CompNfse element, and then the Rps is saved without a
        // new number. The auxiliary object is replaced by the service result, so it no longer
        // holds the Rps that was passed in.
        env.setAuxiliar(ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", rps), "salvarIntegrarRPS"));
    }

    private void saveXMLNFse(Rps r, Element nfse) throws Exception {
        ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
        StringWriter writer = new StringWriter();
        XMLOutputter xout = new XMLOutputter();
        xout.output(nfse, writer);
        // The record is looked up by the Rps identificador through getOrCreateXMLNfseRPS. Its
        // content is then set to the serialized Nfse element and saved.
        XMLNfseRPS xmlNfse = service.getOrCreateXMLNfseRPS(r.getIdentificador());
        xmlNfse.setConteudoXML(writer.toString());
        service.saveOrUpdate(xmlNfse);
    }

}
