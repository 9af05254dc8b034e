/*
 * Queries the Goiânia NFSe web service for the note issued from one RPS, identified by provider,
 * number, series and type, and stores the answer. consultaRPS builds and sends the request through
 * NFSeConsultaRPS and turns the returned messages into a readable text. It calls updateRPS only
 * when the response holds a CompNfse. updateRPS parses the raw response XML, copies note number
 * and verification code into the RPS, stores the note XML and saves the RPS through the NFSe
 * service. The RPS reaches updateRPS as the envelope's auxiliary object, which afterwards holds
 * the saved RPS.
 */
package mentor.service.impl.nfsesefaz.nfsev_goiania;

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
import nfse.nfsev_goiania.model.ConsultarNfseRpsEnvio;
import nfse.nfsev_goiania.model.ListaMensagemRetorno;
import nfse.nfsev_goiania.model.TcCpfCnpj;
import nfse.nfsev_goiania.model.TcIdentificacaoPrestador;
import nfse.nfsev_goiania.model.TcIdentificacaoRps;
import nfse.nfsev_goiania.model.TcMensagemRetorno;
import nfse.nfsev_goiania.service.NFSeConsultaRPS;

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
class UtilConsultaRPSGoiania {

    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilConsultaRPSGoiania.class);

    /**
     * Returns null without any call when the RPS has no web service address. All failures are
     * logged and rethrown as ExceptionNFSE with a message chosen by exception type.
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

            ListaMensagemRetorno listaRetorno = env.getToReceive().getListaMensagemRetorno();
            String aux = "";

            // Each returned message adds code and message on one line and its correction on the
            // next.
            if (listaRetorno != null) {
                for (TcMensagemRetorno ts : listaRetorno.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            }

            // An empty text means no messages came back, so a success text pointing to the city
            // hall site is shown instead.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }

            env.setMsgProcesada(aux);

            // Without a CompNfse the RPS is neither changed nor saved.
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
     * The number is cleaned with ClearUtil.refinaAll before becoming a BigInteger. The type code
     * string is parsed as an int and narrowed to a byte, so code '1' is sent as 1.
     */
    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    private ConsultarNfseRpsEnvio getConsultarNfseRpsEnvio(Rps r)
            throws DatatypeConfigurationException, ExceptionNFSE {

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
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(
                clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Unlike the batch query, CompNfse is read directly under the response root and no matching is
     * done. The note is applied to the envelope's RPS whatever number it carries.
     */
    private void updateRPS(NFSeConsultaRPS.EncapsuledMessageRec env)
            throws ExceptionService, Exception {
        Rps rps = (Rps) env.getAuxiliar();
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

        try {
            String aux = ToolString.clearStringXml(env.getXmlReceive());
            Namespace namespace = Namespace.getNamespace(
                    "http://nfse.goiania.go.gov.br/xsd/nfse_gyn_v02.xsd");

            doc = builder.build(new StringReader(aux));
            Element e = doc.detachRootElement();
            List<Element> compNfse = e.getChildren("CompNfse", namespace);

            Element nfse, infNfse, numeroNFSe, codigoVerificacao;

            // Apenas o primeiro CompNfse retornado e considerado
            Iterator iterator = compNfse.iterator();
            if (iterator.hasNext()) {
                Element el = (Element) iterator.next();
                nfse = el.getChild("Nfse", namespace);
                infNfse = nfse.getChild("InfNfse", namespace);

                numeroNFSe = infNfse.getChild("Numero", namespace);
                codigoVerificacao = infNfse.getChild("CodigoVerificacao", namespace);

                nfse = nfse.detach();
                // A non-numeric Numero throws NumberFormatException, which ends in the generic
                // handler of consultaRPS.
                rps.setNumeroNFse(new Long(numeroNFSe.getText()));
                rps.setCodigoVerificacao(codigoVerificacao.getText());
                saveXMLNFse(rps, nfse);
            }

        } catch (JDOMException | IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        }

        // The RPS is saved even when the root had no CompNfse child, and the saved instance
        // replaces the RPS in the envelope.
        env.setAuxiliar(ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance()
                .setAttribute("vo", rps), "salvarIntegrarRPS"));
    }

    /**
     * Writes the serialized Nfse element into the record keyed by the RPS identifier, creating the
     * record when absent, then saves it.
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
     * Chooses the CPF field for a trimmed length of 11 and the CNPJ field for any other length; a
     * null argument fails on trim.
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
