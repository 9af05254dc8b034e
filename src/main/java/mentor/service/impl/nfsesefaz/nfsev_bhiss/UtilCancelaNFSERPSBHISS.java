/*
 * Sends a cancellation request for the NFS-e tied to an RPS to the BH ISS web service and records
 * the outcome on that RPS. cancelaNFSERPS builds the request from the issuing company's data and
 * the RPS's NFS-e number, and has NFSeCancelaNFSERPS prepare and send it. It then gathers the
 * returned messages into the record's processed-message text. When the reply carries a
 * cancellation with NfseCancelamento, updateRPS parses the raw reply XML, copies the first NFS-e
 * number onto the RPS, stores that Nfse element's XML through ServiceXMLNFseRPS and saves the RPS.
 * The CancelamentoNFSERPS travels as the record's auxiliar object so updateRPS can reach the RPS.
 * Every failure is logged and rethrown as ExceptionNFSE.
 */
package mentor.service.impl.nfsesefaz.nfsev_bhiss;

import com.touchcomp.basementor.model.vo.CancelamentoNFSERPS;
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
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_bhiss.model2.CancelarNfseEnvio;
import nfse.nfsev_bhiss.model2.ListaMensagemRetorno;
import nfse.nfsev_bhiss.model2.TcIdentificacaoNfse;
import nfse.nfsev_bhiss.model2.TcIdentificacaoPrestador;
import nfse.nfsev_bhiss.model2.TcIdentificacaoRps;
import nfse.nfsev_bhiss.model2.TcInfPedidoCancelamento;
import nfse.nfsev_bhiss.model2.TcMensagemRetorno;
import nfse.nfsev_bhiss.model2.TcPedidoCancelamento;
import nfse.nfsev_bhiss.service.NFSeCancelaNFSERPS;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilCancelaNFSERPSBHISS {

    private final short SIM = 1;
    private final short NAO = 2;
    /**
     * Shared by all instances; each catch block logs the exception with its class before
     * rethrowing it as ExceptionNFSE.
     */
    private static TLogger logger = TLogger.get(UtilCancelaNFSERPSBHISS.class);

    /**
     * Returns null when the RPS has no web service address; otherwise returns the exchanged
     * message record, whose auxiliar ends up holding the saved RPS when a cancellation came back.
     */
    public NFSeCancelaNFSERPS.EncapsuledMessageRec cancelaNFSERPS(CancelamentoNFSERPS cancelamento) throws ExceptionNFSE {
        try {
            Service.initialize(BaseDAO.GENERIC_DAO, cancelamento.getRps().getEnderecoWebServ(), 1);

            // With no web service address configured nothing is sent, and the caller gets null
            // rather than an exception.
            if (cancelamento.getRps().getEnderecoWebServ() == null) {
                return null;
            }

            String url = cancelamento.getRps().getEnderecoWebServ().getUrlWebService();

            //seta os dados de envio
            CancelarNfseEnvio envio = getCancelarNfseEnvio(cancelamento);

            //seta serviço e prepara mensagem para envio
            NFSeCancelaNFSERPS servico = new NFSeCancelaNFSERPS();
            NFSeCancelaNFSERPS.EncapsuledMessageRec env = servico.prepareMessage(envio, url);

            // updateRPS casts the auxiliar back to CancelamentoNFSERPS, so the cancellation must
            // be attached to the record.
            env.setAuxiliar(cancelamento);

            //executa serviço
            servico.consultaRPSNFSe(env);
            // Attached again after the call, so the cancellation is what the auxiliar holds when
            // updateRPS reads it.
            env.setAuxiliar(cancelamento);

            // Each returned message adds "Código: X: Mensagem: Y\n" and "Correção: Z\n"; with no
            // message list the text stays empty.
            ListaMensagemRetorno listaMensagens = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            if (listaMensagens != null) {
                for (TcMensagemRetorno mensagem : listaMensagens.getMensagemRetorno()) {
                    aux += "Código: " + mensagem.getCodigo() + ": ";
                    aux += "Mensagem: " + mensagem.getMensagem() + "\n";
                    aux += "Correção: " + mensagem.getCorrecao() + "\n";
                }
            }
            // Always set, even to an empty string, so the caller can read the server messages
            // whether or not the cancellation succeeded.
            env.setMsgProcesada(aux);

            //verifica se veio os dados da NFSE
            if ((env.getToReceive().getRetCancelamento() != null) && (env.getToReceive().getRetCancelamento().getNfseCancelamento() != null)) {
                updateRPS(env);
            }

            return env;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Only this branch appends the cause's message; the later branches use fixed text,
            // apart from NFseException, which passes its own message through.
            throw new mentorcore.exceptions.ExceptionNFSE("Erro ao salvar a NFSE.\n" + ex.getMessage());
        } catch (RemoteException ex) {
            logger.error(ex.getClass(), ex);
            throw new mentorcore.exceptions.ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n");
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new mentorcore.exceptions.ExceptionNFSE("URL inválida.\n");
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new mentorcore.exceptions.ExceptionNFSE("Erro ao tratar as mensagens com o servidor NFSe.\n");
        } catch (NFseException ex) {
            logger.error(ex.getClass(), ex);
            throw new mentorcore.exceptions.ExceptionNFSE(ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new mentorcore.exceptions.ExceptionNFSE("URL inválida.\n");
        }
    }

    /**
     * The RPS number is cleaned with clearString and parsed as BigInteger; the type code is parsed
     * as an int and narrowed to a byte, so a code of "1" becomes 1.
     */
    private TcIdentificacaoRps getIdentificacaoRPS(Rps rps) {

        TcIdentificacaoRps identificacao = new TcIdentificacaoRps();
        identificacao.setNumero(new BigInteger(clearString(rps.getNumero().toString())));
        identificacao.setSerie(rps.getSerie());
        identificacao.setTipo(new Integer(rps.getTipoRps().getCodigo()).byteValue());

        return identificacao;
    }

    /**
     * Links the nested request CancelarNfseEnvio, Pedido, InfPedidoCancelamento and
     * IdentificacaoNfse first, then fills in the identification through the shared reference.
     */
    private CancelarNfseEnvio getCancelarNfseEnvio(CancelamentoNFSERPS cancelamento) throws DatatypeConfigurationException, ExceptionNFSE {

        CancelarNfseEnvio cancelar = new CancelarNfseEnvio();

        //-------------------
        TcPedidoCancelamento pedido = new TcPedidoCancelamento();
        cancelar.setPedido(pedido);

        //-------------------
        TcInfPedidoCancelamento infPedido = new TcInfPedidoCancelamento();
        pedido.setInfPedidoCancelamento(infPedido);

        //-------------------
        TcIdentificacaoNfse identificacaoNfse = new TcIdentificacaoNfse();
        infPedido.setIdentificacaoNfse(identificacaoNfse);

        identificacaoNfse.setCnpj(clearString(cancelamento.getRps().getEmpresa().getPessoa().getComplemento().getCnpj()));
        identificacaoNfse.setInscricaoMunicipal(clearString(cancelamento.getRps().getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The stored NFS-e number is turned into a string, cleaned and parsed as BigInteger; a
        // null number throws NullPointerException.
        identificacaoNfse.setNumero(new BigInteger(clearString(cancelamento.getRps().getNumeroNFse().toString())));
        // The municipality code combines the company's UF IBGE code with its city IBGE code
        // through + and converts the result to Integer.
        identificacaoNfse.setCodigoMunicipio(new Integer(cancelamento.getRps().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge()
                + cancelamento.getRps().getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));

        return cancelar;
    }

    /**
     * Used for CNPJ, municipal registration and numeric strings alike, all passed through
     * ClearUtil.refinaAll.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Identifies the provider by the RPS company's cleaned CNPJ and municipal registration.
     */
    private TcIdentificacaoPrestador getPrestador(Rps rps) {
        TcIdentificacaoPrestador prestador = new TcIdentificacaoPrestador();

        prestador.setCnpj(clearString(rps.getEmpresa().getPessoa().getComplemento().getCnpj()));
        prestador.setInscricaoMunicipal(clearString(rps.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));

        return prestador;
    }

    /**
     * Reads the RPS from the cancellation held in the auxiliar, applies the NFS-e data from the
     * reply and saves the RPS.
     */
    private void updateRPS(NFSeCancelaNFSERPS.EncapsuledMessageRec env) throws ExceptionService, Exception {

        Rps rps = ((CancelamentoNFSERPS) env.getAuxiliar()).getRps();

        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // With this feature set, the parser rejects any reply that contains a DOCTYPE declaration,
        // so no DTD or external entity is processed.
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

        try {

            String aux = ToolString.clearStringXml(env.getXmlReceive());

            doc = builder.build(new StringReader(aux));
            // Detaching the root lets it be navigated on its own, apart from the Document.
            Element root = doc.detachRootElement();

            // getChild with a name only matches child elements that have no namespace.
            Element listaNfse = root.getChild("ListaNfse");

            List<Element> compNfse = listaNfse.getChildren("CompNfse");

            //somente a primeira NFSe da lista e processada
            Iterator iterator = compNfse.iterator();
            if (iterator.hasNext()) {
                Element comp = (Element) iterator.next();
                Element nfse = comp.getChild("Nfse");

                Element infNfse = nfse.getChild("InfNfse");

                Element identificacaoRps = infNfse.getChild("IdentificacaoRps");
                Element numeroNFSe = infNfse.getChild("Numero");

                //dados da nfse
                nfse = nfse.detach();

                // The NFS-e number text is parsed as Long; non-numeric text throws
                // NumberFormatException.
                rps.setNumeroNFse(new Long(numeroNFSe.getText()));

                saveXMLNFse(rps, nfse);
            }
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        }

        // Runs even when the reply lists no CompNfse; the saved object replaces the cancellation
        // as the auxiliar, so the caller receives the persisted RPS.
        env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), rps));
    }

    /**
     * Serializes the element with XMLOutputter's default format and overwrites the content of the
     * XMLNfseRPS found or created for the RPS identifier.
     */
    private void saveXMLNFse(Rps rps, Element elemento) throws Exception {
        ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);

        StringWriter writer = new StringWriter();

        XMLOutputter outputter = new XMLOutputter();
        outputter.output(elemento, writer);

        XMLNfseRPS xmlNfse = service.getOrCreateXMLNfseRPS(rps.getIdentificador());
        xmlNfse.setConteudoXML(writer.toString());

        service.saveOrUpdate(xmlNfse);
    }
}
