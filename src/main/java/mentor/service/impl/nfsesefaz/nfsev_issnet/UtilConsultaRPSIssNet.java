/*
 * Queries an ISSnet NFSe web service for the note issued from a single RPS and records the result
 * on that RPS. consultaRPS builds the request from the RPS's provider and identification, sends it
 * through NFSeConsultaRPS and builds a message from the reply. Only when the unmarshalled reply
 * contains a CompNfse does updateRPS parse the raw XML again, copy the note data onto the RPS,
 * store the note XML and save the RPS. The RPS travels in the envelope's auxiliar slot; after
 * updateRPS, that slot holds the saved RPS returned by salvarIntegrarRPS.
 */
package mentor.service.impl.nfsesefaz.nfsev_issnet;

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

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import nfse.exception.NFseException;
import nfse.nfsev_issnet.model.TcCpfCnpj;
import nfse.nfsev_issnet.model.TcIdentificacaoPrestador;
import nfse.nfsev_issnet.model.TcIdentificacaoRps;
import nfse.nfsev_issnet.model.TcMensagemRetorno;
import nfse.nfsev_issnet.model.consultarnfserpsenvio.ConsultarNfseRpsEnvio;
import nfse.nfsev_issnet.model.consultarnfserpsresposta.ConsultarNfseRpsResposta;
import nfse.nfsev_issnet.service.NFSeConsultaRPS;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilConsultaRPSIssNet {

    private final short SIM = 1;
    private final short NAO = 2;

    private static TLogger logger = TLogger.get(UtilConsultaRPSIssNet.class);

    /**
     * Returns null without sending anything when the RPS has no web service address. Failures are
     * logged and rethrown as ExceptionNFSE with a prefix chosen by exception type. A
     * MalformedURLException reports only "URL inválida." without the cause's message.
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
            // Set again after the call, so updateRPS reads this RPS from the envelope whatever the
            // send step left in that slot.
            env.setAuxiliar(r);

            ConsultarNfseRpsResposta.ListaMensagemRetorno l1 = env.getToReceive().getListaMensagemRetorno();

            String aux = "";

            // Each return message adds its code, text and correction. Because of string
            // concatenation, the correction line is written as "Correção: null" when the reply has
            // no correction.
            if (l1 != null) {
                for (TcMensagemRetorno ts : l1.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            }

            // Empty text means the reply carried no messages, so a fixed hint is shown instead:
            // the process succeeded and the RPS can be printed on the city hall's site.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }

            env.setMsgProcesada(aux);

            // A reply without CompNfse leaves the RPS unchanged and unsaved; env is still returned
            // with the message.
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
            throw new ExceptionNFSE("URL inválida.\n"+ ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao salvar o arquivo NFSE.\n" + ex.getMessage());
        }
    }

    /**
     * The RPS number goes through clearString before it is parsed as a BigInteger. The type code
     * string is parsed as an int and narrowed to a byte, so code "1" becomes 1. A non-numeric code
     * throws NumberFormatException, which consultaRPS reports as a generic save error.
     */
    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());

        return t;
    }

    private ConsultarNfseRpsEnvio getConsultarNfseRpsEnvio(Rps r) throws javax.xml.datatype.DatatypeConfigurationException, ExceptionNFSE {
        ConsultarNfseRpsEnvio e = new ConsultarNfseRpsEnvio();
        e.setPrestador(this.getPrestador(r));
        e.setIdentificacaoRps(this.getIdentificacaoRPS(r));

        return e;
    }

    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * The company's CNPJ field and municipal registration both go through clearString, and
     * getCpfCnpj decides by length between CPF and CNPJ.
     */
    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Reads the cleaned raw reply, copies the number, verification code and issue date of the
     * first CompNfse onto the RPS, and stores its Nfse XML; cancellation data is not examined
     * here. The RPS is then saved through salvarIntegrarRPS even if the parsed XML held no
     * CompNfse, and the saved result replaces the envelope's auxiliar.
     */
    private void updateRPS(NFSeConsultaRPS.EncapsuledMessageRec env) throws Exception, ExceptionService {
        Rps rps = (Rps) env.getAuxiliar();

        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // External entities and external DTDs are not loaded and entities are not expanded, so
        // parsing uses only the reply's own text.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        builder.setExpandEntities(false);

        try {
            String aux = ToolString.clearStringXml(env.getXmlReceive());

            Namespace n = Namespace.getNamespace("http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_nfse_rps_resposta.xsd");
            doc = builder.build(new StringReader(aux));
            Element e = doc.detachRootElement();

            List<Element> compNfse = e.getChildren("CompNfse", n);
            Iterator<Element> iterator = compNfse.iterator();
            // Only the first returned NFSe is applied to the RPS
            if (iterator.hasNext()) {
                Element el = iterator.next();

                Element nfse = el.getChild("Nfse", n);

                Element infNfse = nfse.getChild("InfNfse", n);
                Element numeroNFSe = infNfse.getChild("Numero", n);
                Element dataEmissaoNFSe = infNfse.getChild("DataEmissao", n);
                Element codigoVerificacao = infNfse.getChild("CodigoVerificacao", n);

                // Detached so that saveXMLNFse stores only the Nfse element, without the CompNfse
                // wrapper.
                nfse = nfse.detach();
                // A non-numeric Numero throws here, before any field of the RPS has been changed.
                rps.setNumeroNFse(new Long(numeroNFSe.getText()));
                rps.setCodigoVerificacao(codigoVerificacao.getText());
                rps.setCompetencia(getFormatDate(dataEmissaoNFSe.getText()));

                //Grava o XML no banco.
                saveXMLNFse(rps, nfse);
            }
        } catch (JDOMException | IOException ex) {
            // Parse or read failures become a plain Exception, which consultaRPS reports as "Erro
            // ao salvar o arquivo NFSE.\nErro ao salvar o XML.".
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        }

        env.setAuxiliar(ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", rps), "salvarIntegrarRPS"));
    }

    /**
     * Replaces every "T" with a space and parses the result with the pattern shown. Null text
     * gives null.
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

    /**
     * Serialises the element and sets it as the content of the XML record found or created for the
     * RPS identifier, then saves that record.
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
     * The trimmed length decides the field: 11 characters go in as CPF, and any other length, such
     * as 14, goes in as CNPJ. The untrimmed value is the one stored.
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
