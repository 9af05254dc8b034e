/*
 * Asks the NFS-e web service for the note issued for one RPS, identified by number, series and
 * type, and records that note on the RPS. consultaRPS builds the request, sends it via
 * NFSeConsultaRPS and composes the message text. Only when the response carries CompNfse does it
 * call updateRPS. updateRPS reads the raw response XML, takes the first note's number, stores its
 * XML, and saves the RPS through the NFS-e service. The RPS passes between the two steps as the
 * exchange's auxiliary value.
 */
package mentor.service.impl.nfsesefaz.nfsev_ginfes;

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
import nfse.nfsev_ginfes.model.ConsultarNfseRpsEnvio;
import nfse.nfsev_ginfes.model.ListaMensagemRetorno;
import nfse.nfsev_ginfes.model.TcIdentificacaoPrestador;
import nfse.nfsev_ginfes.model.TcIdentificacaoRps;
import nfse.nfsev_ginfes.model.TcMensagemRetorno;
import nfse.nfsev_ginfes.service.NFSeConsultaRPS;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilConsultaRPSGinfes {

    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilConsultaRPSGinfes.class);

    /**
     * Returns null when the RPS has no web address, but only after Service.initialize has been
     * called on that address. Every failure is rethrown as ExceptionNFSE.
     */
    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPS(Rps r) throws ExceptionNFSE {
        try {
            Service.initialize(BaseDAO.GENERIC_DAO, r.getEnderecoWebServ(), 1);
            if (r.getEnderecoWebServ() == null) {
                return null;
            }
            String url = r.getEnderecoWebServ().getUrlWebService();
            ConsultarNfseRpsEnvio e = getConsultarNfseRpsEnvio(r);
            NFSeConsultaRPS n = new NFSeConsultaRPS();
            NFSeConsultaRPS.EncapsuledMessageRec env = n.prepareMessage(e, url);
            env.setAuxiliar(r);
            n.consultaRPSNFSe(env);
            // The RPS is set again after the call so that updateRPS reads this RPS from the
            // auxiliary value.
            env.setAuxiliar(r);
            // getToReceive() is not null-checked here. A missing response throws
            // NullPointerException, which the last catch reports as "Erro ao salvar a NFSE.".
            ListaMensagemRetorno l1 = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            if (l1 != null) {
                for (TcMensagemRetorno ts : l1.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            }
            // Because of trim(), text made only of whitespace also counts as empty and is replaced
            // by the success text.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }
            env.setMsgProcesada(aux);
            // The message text set above is kept even when a note is found and saved.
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
     * The type code is parsed as an Integer and narrowed to a byte. A non-numeric code throws
     * NumberFormatException, and values above 127 wrap around.
     */
    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The RPS number must still be all digits after cleaning, or BigInteger throws
        // NumberFormatException.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    private ConsultarNfseRpsEnvio getConsultarNfseRpsEnvio(Rps r) throws DatatypeConfigurationException, ExceptionNFSE {
        ConsultarNfseRpsEnvio e = new ConsultarNfseRpsEnvio();
        e.setPrestador(getPrestador(r));
        e.setIdentificacaoRps(getIdentificacaoRPS(r));
        // The Id is "Rps", then the series passed to completaZerosEsquerda with 5, then the
        // cleaned number with 15, then the type code.
        e.setId("Rps" + ContatoFormatUtil.completaZerosEsquerda(r.getSerie(), 5) + ContatoFormatUtil.completaZerosEsquerda(clearString(r.getNumero().toString()), 15) + r.getTipoRps().getCodigo());
        return e;
    }

    /**
     * Despite the parameter name, this cleans RPS numbers as well as provider identifiers through
     * ClearUtil.refinaAll.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Stores the first returned note on the RPS, then saves the RPS through the service and puts
     * the result back as the auxiliary value.
     */
    private void updateRPS(NFSeConsultaRPS.EncapsuledMessageRec env) throws Exception, ExceptionService {
        Rps rps = (Rps) env.getAuxiliar();
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // the response comes from a remote server: external entities are not resolved
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        try {
            String aux = ToolString.clearStringXml(env.getXmlReceive());
            doc = builder.build(new StringReader(aux));
            Element e = doc.detachRootElement();
            // Lookups here pass no namespace, so JDOM matches only elements in no namespace. A
            // namespaced CompNfse is skipped, and the RPS is then saved with no new note number.
            List<Element> compNfse = e.getChildren("CompNfse");
            // The break makes only the first CompNfse count; any further notes in the response are
            // ignored.
            for (Iterator iterator = compNfse.iterator(); iterator.hasNext();) {
                Element el = (Element) iterator.next();
                Element nfse1 = el.getChild("Nfse");
                Element infNfse = nfse1.getChild("InfNfse");
                Element numeroNFSe = infNfse.getChild("Numero");
                // Detaching the Nfse lets it be serialised alone, without its CompNfse wrapper.
                nfse1 = nfse1.detach();
                rps.setNumeroNFse(new Long(numeroNFSe.getText()));
                saveXMLNFse(rps, nfse1);
                break;
            }
        } catch (JDOMException | IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        }
        // The RPS is saved even when no CompNfse element was parsed, and the service's result
        // replaces the auxiliary value for the caller.
        env.setAuxiliar(
                ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", rps), "salvarIntegrarRPS"));
    }

    /**
     * Serialises the detached Nfse element into the XML record fetched or created for the RPS
     * identifier, overwriting its earlier content.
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

}
