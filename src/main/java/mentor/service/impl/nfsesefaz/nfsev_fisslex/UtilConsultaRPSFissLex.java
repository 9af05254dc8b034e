/*
 * Queries the NFS-e web service for a single RPS by its number, series and type. When the reply
 * holds a note, it records the note number, verification code and note XML on that RPS.
 * consultaRPS builds the request from getPrestador and getIdentificacaoRPS, sends it through
 * NFSeConsultaRPS and formats the return messages. updateRPS then re-parses the raw reply with
 * JDOM, stores the XML through saveXMLNFse and saves the RPS with the salvarIntegrarRPS service
 * action. The RPS travels in the envelope's auxiliar field, which updateRPS reads and then
 * replaces with the saved RPS.
 */
package mentor.service.impl.nfsesefaz.nfsev_fisslex;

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
import nfse.nfsev_fisslex.model.ConsultarNfseRpsEnvio;
import nfse.nfsev_fisslex.model.ListaMensagemRetorno;
import nfse.nfsev_fisslex.model.TcCpfCnpj;
import nfse.nfsev_fisslex.model.TcIdentificacaoPrestador;
import nfse.nfsev_fisslex.model.TcIdentificacaoRps;
import nfse.nfsev_fisslex.model.TcMensagemRetorno;
import nfse.nfsev_fisslex.service.NFSeConsultaRPS;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilConsultaRPSFissLex {

    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilConsultaRPSFissLex.class);

    /**
     * Returns null without a request when the RPS has no web-service endpoint. The message set on
     * the envelope lists each return message, or a fixed success text when there are none, and
     * updateRPS appends the note number when it finds one. Every failure is logged and rethrown as
     * ExceptionNFSE chosen by exception type.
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
            // Set again after the call, so updateRPS reads this RPS back from the envelope.
            env.setAuxiliar(r);

            ListaMensagemRetorno l = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            if (l != null) {
                for (TcMensagemRetorno ts : l.getMensagemRetorno()) {
                    // Code and message share one line, for example "Código: E1: Mensagem: ...",
                    // followed by the correction line.
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            }

            // Whitespace-only text counts as empty; the default text is what updateRPS then
            // extends.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }
            // updateRPS, and with it the save of the RPS, runs only when the unmarshalled reply
            // has a CompNfse.
            if (env.getToReceive().getCompNfse() != null) {
                aux = updateRPS(env, aux);
            }
            env.setMsgProcesada(aux);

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
     * The number goes through toString and ClearUtil.refinaAll before BigInteger parses it, and a
     * result with non-digits or no characters throws NumberFormatException. The type code is
     * narrowed with byteValue, which keeps its low 8 bits, so only codes from 0 to 127 pass
     * unchanged.
     */
    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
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

    /**
     * CNPJ and municipal registration of the RPS's company, both passed through
     * ClearUtil.refinaAll.
     */
    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Returns the message with the NFS-e number appended when a note is found; for example "X" and
     * note 150 give "X", a new line and "Numero NFse: 150". With no CompNfse element, it returns
     * the message as given. The RPS is saved in both cases.
     */
    private String updateRPS(NFSeConsultaRPS.EncapsuledMessageRec env, String mensagem) throws Exception, ExceptionService {
        Rps rps = (Rps) env.getAuxiliar();
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // the response comes from outside: external entities and DTDs are not loaded
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(mensagem);
            String aux = ToolString.clearStringXml(env.getXmlReceive());
            // The text is parsed through a reader, so no charset conversion takes place.
            doc = builder.build(new StringReader(aux));
            Element e = doc.detachRootElement();

            List<Element> compNfse = e.getChildren("CompNfse");
            // only the first CompNfse is used
            Iterator iterator = compNfse.iterator();
            if (iterator.hasNext()) {
                // A CompNfse missing Nfse, InfNfse, Numero or CodigoVerificacao throws
                // NullPointerException, and a Numero that is not a whole number throws
                // NumberFormatException. Neither is caught here, so both end as ExceptionNFSE in
                // consultaRPS.
                Element elemento = (Element) iterator.next();
                Element nfse = elemento.getChild("Nfse");
                Element infNfse = nfse.getChild("InfNfse");
                Element numeroNFSe = infNfse.getChild("Numero");
                Element codigoVerificacao = infNfse.getChild("CodigoVerificacao");
                // Only the Nfse element, without its CompNfse, is stored as XML.
                nfse = nfse.detach();
                rps.setNumeroNFse(new Long(numeroNFSe.getText()));
                rps.setCodigoVerificacao(codigoVerificacao.getText());
                if (rps.getNumeroNFse() != null) {
                    sb.append("\nNumero NFse: ");
                    sb.append(rps.getNumeroNFse().toString());
                    mensagem = sb.toString();
                }
                saveXMLNFse(rps, nfse);
            }
        } catch (JDOMException | IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        }
        // Runs whether or not a note was found. The RPS returned by salvarIntegrarRPS replaces the
        // input in the envelope that consultaRPS returns.
        env.setAuxiliar(
                ServiceFactory.getServiceNFSE().execute(
                        CoreRequestContext.newInstance().setAttribute("vo", rps),
                        "salvarIntegrarRPS"));

        return mensagem;
    }

    /**
     * Writes the element, serialised in XMLOutputter's default format, into the XMLNfseRPS record
     * obtained for the RPS identifier and saves it.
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
     * A trimmed length of 11 selects CPF, and any other length selects CNPJ. The untrimmed text is
     * stored, and null throws NullPointerException.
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
