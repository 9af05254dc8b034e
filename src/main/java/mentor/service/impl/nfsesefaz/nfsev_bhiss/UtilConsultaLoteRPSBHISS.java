/*
 * Asks the BH ISS web service for the result of an RPS lot sent earlier, identified by its
 * protocol, and writes the returned NFS-e data back onto the lot's RPS. consultaEnvioLoteRPS takes
 * the web service address from the first RPS, builds the query from the lot's company and
 * protocol, and has NFSeConsultaLote send it. It gathers general and lot-level messages into the
 * processed-message text and then calls updateRPS. updateRPS parses the reply in the ABRASF
 * namespace and matches each NFS-e to a lot RPS by number, series and type. For each match it sets
 * the NFS-e number, verification code and competence, stores the XML, saves the RPS through
 * salvarIntegrarRPS and finally saves the lot. A reply with error messages and no NFS-e list ends
 * in ExceptionNFSE instead.
 */
package mentor.service.impl.nfsesefaz.nfsev_bhiss;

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
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import nfse.exception.NFseException;
import nfse.nfsev_bhiss.model2.ConsultarLoteRpsEnvio;
import nfse.nfsev_bhiss.model2.ListaMensagemRetorno;
import nfse.nfsev_bhiss.model2.ListaMensagemRetornoLote;
import nfse.nfsev_bhiss.model2.TcIdentificacaoPrestador;
import nfse.nfsev_bhiss.model2.TcMensagemRetorno;
import nfse.nfsev_bhiss.model2.TcMensagemRetornoLote;
import nfse.nfsev_bhiss.service.NFSeConsultaLote;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilConsultaLoteRPSBHISS {

    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilConsultaLoteRPSBHISS.class);
    /**
     * Per-instance namespace used in every element lookup of updateRPS, since the reply elements
     * are qualified with it; lookups without it would find nothing.
     */
    Namespace namespace = Namespace.getNamespace("http://www.abrasf.org.br/nfse.xsd");

    /**
     * The lot must hold at least one RPS: with an empty list, get(0) throws
     * IndexOutOfBoundsException, which the last catch turns into "Erro ao salvar a NFSE.".
     */
    public NFSeConsultaLote.EncapsuledMessageRecV4 consultaEnvioLoteRPS(LoteRps lote) throws ExceptionNFSE {
        try {
            Service.initialize(BaseDAO.GENERIC_DAO, lote.getRps().get(0).getEnderecoWebServ(), 1);

            // No address on the first RPS means nothing is sent and null is returned.
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }

            // The first RPS's URL is used for the whole lot.
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();

            //seta os dados de envio
            ConsultarLoteRpsEnvio envio = getConsultaEnvioLoteRPSEnvio(lote);

            //seta serviço e prepara mensagem para envio
            NFSeConsultaLote servico = new NFSeConsultaLote();
            NFSeConsultaLote.EncapsuledMessageRecV4 env = servico.prepareMessage(envio, url);

            // updateRPS casts the auxiliar back to LoteRps, so the lot must be attached before the
            // reply is processed.
            env.setAuxiliar(lote);

            //executa serviço
            servico.consultarEnvioLote(env);

            // General messages contribute code, message and correction, while lot messages
            // contribute only code and message; one of each yields "Código: A: Mensagem:
            // x\nCorreção: y\nCódigo: B: Mensagem: z\n".
            ListaMensagemRetorno listaMensagens = env.getToReceive().getListaMensagemRetorno();
            ListaMensagemRetornoLote listaMensagensLote = env.getToReceive().getListaMensagemRetornoLote();
            String aux = "";
            if (listaMensagens != null) {
                for (TcMensagemRetorno mensagem : listaMensagens.getMensagemRetorno()) {
                    aux += "Código: " + mensagem.getCodigo() + ": ";
                    aux += "Mensagem: " + mensagem.getMensagem() + "\n";
                    aux += "Correção: " + mensagem.getCorrecao() + "\n";
                }
            }

            if (listaMensagensLote != null) {
                for (TcMensagemRetornoLote mensagem : listaMensagensLote.getMensagemRetorno()) {
                    aux += "Código: " + mensagem.getCodigo() + ": ";
                    aux += "Mensagem: " + mensagem.getMensagem() + "\n";
                }
            }
            env.setMsgProcesada(aux);
            // Unlike the cancellation, this runs on every reply, including one that carries only
            // errors.
            updateRPS(env);

            return env;

        } catch (RemoteException ex) {
            logger.error(ex.getClass(), ex);
            throw new mentorcore.exceptions.ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n");
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new mentorcore.exceptions.ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new mentorcore.exceptions.ExceptionNFSE("Erro ao tratar as mensagens com o servidor NFSe.\n" + ex.getMessage());
        } catch (NFseException ex) {
            logger.error(ex.getClass(), ex);
            throw new mentorcore.exceptions.ExceptionNFSE(ex.getMessage());
        } catch (DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new mentorcore.exceptions.ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new mentorcore.exceptions.ExceptionNFSE("Erro ao salvar a NFSE.\n" + ex.getMessage());
        }
    }

    /**
     * The query carries only the provider and the protocol returned when the lot was sent.
     */
    private ConsultarLoteRpsEnvio getConsultaEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {

        ConsultarLoteRpsEnvio envio = new ConsultarLoteRpsEnvio();
        envio.setPrestador(getPrestador(lote));
        envio.setProtocolo(lote.getProtocoloEnvio());
        return envio;
    }

    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Identifies the provider by the lot company's cleaned CNPJ and municipal registration, not by
     * the RPS's company.
     */
    private TcIdentificacaoPrestador getPrestador(LoteRps lote) {
        TcIdentificacaoPrestador prestador = new TcIdentificacaoPrestador();

        prestador.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        prestador.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));

        return prestador;
    }

    /**
     * Reads the lot from the auxiliar and applies each returned NFS-e to its RPS; on success it
     * saves the lot and puts the saved lot back as the auxiliar.
     */
    private void updateRPS(NFSeConsultaLote.EncapsuledMessageRecV4 env) throws ExceptionService, ExceptionNFSE, Exception {

        LoteRps lote = (LoteRps) env.getAuxiliar();

        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // Rejects any reply with a DOCTYPE declaration, so no DTD or external entity is processed.
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

        try {

            // The raw reply passes through ToolString.substituiCaractereEspecial before it is
            // parsed.
            String xmlSemCaracteres = ToolString.substituiCaractereEspecial(env.getXmlReceive());

            doc = builder.build(new StringReader(xmlSemCaracteres));
            Element root = doc.detachRootElement();

            // Null when the reply holds no NFS-e list, which sends control to the error-message
            // branch.
            Element listaNfse = root.getChild("ListaNfse", namespace);

            if (listaNfse != null) {
                List<Element> compNfse = listaNfse.getChildren("CompNfse", namespace);
                // Copy of the lot's RPS in which each saved RPS replaces its original; RPS with no
                // matching NFS-e stay as they are.
                List rpsAtualizados = new ArrayList(lote.getRps());

                for (Element comp : compNfse) {
                    Element nfse = comp.getChild("Nfse", namespace);

                    Element infNfse = nfse.getChild("InfNfse", namespace);

                    Element identificacaoRps = infNfse.getChild("IdentificacaoRps", namespace);
                    Element numeroNFSe = infNfse.getChild("Numero", namespace);
                    Element dataEmissaoNFSe = infNfse.getChild("DataEmissao", namespace);
                    Element codigoVerificacao = infNfse.getChild("CodigoVerificacao", namespace);

                    // These three texts form the key that identifies which RPS this NFS-e belongs
                    // to.
                    String numero = identificacaoRps.getChildText("Numero", namespace);
                    String serie = identificacaoRps.getChildText("Serie", namespace);
                    String tipo = identificacaoRps.getChildText("Tipo", namespace);

                    // Iterates the lot's own list rather than the copy, so indexOf below yields
                    // the original position and the copy is the only list modified.
                    for (Rps rps : lote.getRps()) {
                        // The number is compared numerically, so "00012" matches 12; series and
                        // type are compared ignoring case, with type checked against the RPS type
                        // code.
                        if (Long.valueOf(numero).longValue() == rps.getNumero().longValue() && serie.equalsIgnoreCase(rps.getSerie()) && tipo.equalsIgnoreCase(rps.getTipoRps().getCodigo())) {
                            //dados da nfse
                            nfse = nfse.detach();

                            rps.setNumeroNFse(new Long(numeroNFSe.getText()));
                            rps.setCodigoVerificacao(codigoVerificacao.getText());
                            // The NFS-e issue date becomes the RPS competence through
                            // getFormatDate.
                            rps.setCompetencia(getFormatDate(dataEmissaoNFSe.getText()));
                            saveXMLNFse(rps, nfse);

                            // Whatever salvarIntegrarRPS returns replaces the original at the same
                            // index of the copy.
                            rpsAtualizados.set(lote.getRps().indexOf(rps), ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", rps), "salvarIntegrarRPS"));

                        }
                    }
                }
                // The lot receives the copy, with saved RPS in place of those matched.
                lote.setRps(rpsAtualizados);
            } else {
                Element listaMensagemRetorno = root.getChild("ListaMensagemRetorno", namespace);
                if (listaMensagemRetorno != null) {
                    List<Element> mensagemRetorno = listaMensagemRetorno.getChildren("MensagemRetorno", namespace);
                    String erros = "";
                    for (Element element : mensagemRetorno) {
                        Element mensagem = element.getChild("Mensagem", namespace);
                        Element correcao = element.getChild("Correcao", namespace);
                        // Each message adds "Erro: <message>\nCorrecao: <correction>\n\n\n\n",
                        // with an empty correction when the element is absent.
                        erros += "Erro: " + mensagem.getText() + "\nCorrecao: " + (correcao != null ? correcao.getText() : "") + "\n\n\n\n";
                    }
                    // Throwing here skips the lot save at the end; a reply with neither list
                    // changes no RPS but still saves the lot.
                    throw new ExceptionNFSE(erros);
                }
            }
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao criar o XML.");
        }

        // Reached only when no exception was thrown; the saved lot replaces the original as the
        // auxiliar.
        env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
    }

    /**
     * Serializes the Nfse element with the default XMLOutputter format and overwrites the content
     * of the XMLNfseRPS found or created for the RPS identifier.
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

    /**
     * Replaces every "T" with a space, so yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm:ss before
     * parsing; null input gives null.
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

}
