/*
 * Queries the NFS-e web service for the note issued for a single RPS, which is identified by the
 * provider and by its number, series and type. consultaRPS builds and sends the request and turns
 * the returned messages into text, using a default text when there are none. When the reply
 * contains a CompNfse, it calls updateRPS. updateRPS parses the raw reply XML again, copies the
 * note number and verification code into the RPS, stores the note XML, and saves the RPS through
 * salvarIntegrarRPS. The RPS travels between the methods in the envelope's auxiliar slot.
 */
package mentor.service.impl.nfsesefaz.nfsev_efns;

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

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_enfs.model.ConsultarNfseRpsEnvio;
import nfse.nfsev_enfs.model.ListaMensagemRetorno;
import nfse.nfsev_enfs.model.TcCpfCnpj;
import nfse.nfsev_enfs.model.TcIdentificacaoPrestador;
import nfse.nfsev_enfs.model.TcIdentificacaoRps;
import nfse.nfsev_enfs.model.TcMensagemRetorno;
import nfse.nfsev_enfs.service.NFSeConsultaRPS;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilConsultaRPSEnfs {

    private final short SIM = 1;
    private final short NAO = 2;

    private static TLogger logger = TLogger.get(UtilConsultaRPSEnfs.class);

    /**
     * Returns null when the RPS has no web service address; every failure is logged and rethrown
     * as ExceptionNFSE.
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

            // Set again after the call, so that updateRPS reads this RPS from the slot whatever
            // the call left there.
            env.setAuxiliar(r);

            ListaMensagemRetorno l = env.getToReceive().getListaMensagemRetorno();

            String aux = "";

            if (l != null) {
                // Each message becomes "Código: X: Mensagem: Y" on one line, followed by a
                // correction line.
                for (TcMensagemRetorno ts : l.getMensagemRetorno()) {
                    aux = aux + "Código: " + ts.getCodigo() + ": ";
                    aux = aux + "Mensagem: " + ts.getMensagem() + "\n";
                    aux = aux + "Correção: " + ts.getCorrecao() + "\n";
                }
            }

            // When no message text came back, the user is told to print the RPS on the city hall
            // site instead.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }

            env.setMsgProcesada(aux);

            // The RPS is updated and saved only when the reply holds a CompNfse; otherwise it is
            // returned untouched.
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
        // The number is cleaned and converted to BigInteger, so any non-digit left after cleaning
        // throws NumberFormatException. The type code is parsed as an int and narrowed to a byte:
        // "1" gives 1, but 200 would give -56.
        t.setNumero(new BigInteger(this.clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    private ConsultarNfseRpsEnvio getConsultarNfseRpsEnvio(Rps r) throws DatatypeConfigurationException, ExceptionNFSE {
        ConsultarNfseRpsEnvio e = new ConsultarNfseRpsEnvio();
        e.setPrestador(getPrestador(r));
        e.setIdentificacaoRps(getIdentificacaoRPS(r));
        return e;
    }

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
     * Takes the first CompNfse directly under the reply root and copies its note number and
     * verification code into the RPS. It saves the detached Nfse element as the RPS XML, then
     * saves the RPS and puts the result in the auxiliar slot.
     */
    @SuppressWarnings({"unused", "unchecked"})
    private void updateRPS(NFSeConsultaRPS.EncapsuledMessageRec env) throws Exception, ExceptionService {
        Rps rps = (Rps) env.getAuxiliar();
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // External general and parameter entities are switched off, so entity references in the
        // reply are not resolved from outside sources.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        try {
            String aux = ToolString.clearStringXml(env.getXmlReceive());
            Namespace n = Namespace.getNamespace("http://www.fisslex.com.br/arquivos/nfse.xsd");

            doc = builder.build(new StringReader(aux));
            Element e = doc.detachRootElement();
            // getChildren looks only at the root's direct children in the provider namespace. A
            // reply that wraps CompNfse deeper, or uses no namespace, yields an empty list.
            List<Element> compNfse = e.getChildren("CompNfse", n);
            Iterator iterator = compNfse.iterator();
            // Only the first CompNfse is used, and any further ones are ignored.
            if (iterator.hasNext()) {
                Element el = (Element) iterator.next();
                Element nfse = el.getChild("Nfse", n);
                Element infNfse = nfse.getChild("InfNfse", n);
                Element numeroNFSe = infNfse.getChild("Numero", n);
                Element codigoVerificacao = infNfse.getChild("CodigoVerificacao", n);

                // Detached so that saveXMLNFse can serialize the Nfse element on its own.
                nfse = nfse.detach();

                rps.setNumeroNFse(new Long(numeroNFSe.getText()));
                rps.setCodigoVerificacao(codigoVerificacao.getText());
                saveXMLNFse(rps, nfse);
            }
        } catch (JDOMException | IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        }
        // Runs even when no CompNfse was found in the parsed XML, in which case the RPS is saved
        // without note data. The saved result replaces the RPS in the auxiliar slot.
        env.setAuxiliar(ServiceFactory.getServiceNFSE().execute(
                CoreRequestContext.newInstance().setAttribute("vo", rps), "salvarIntegrarRPS"));
    }

    /**
     * Serializes the element with the default XMLOutputter format into the record keyed by the RPS
     * identifier, creating it if needed. It overwrites the earlier content, so a repeated query
     * replaces the stored XML.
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
     * example, "12345678901" becomes a CPF. The untrimmed string is stored.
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
