/*
 * Queries a Ginfes RPS batch by its protocol, joins the server messages and returned notes into
 * text, and writes the result back to the database. consultaEnvioLoteRPS builds the query through
 * getConsultaEnvioLoteRPSEnvio and getPrestador, sends it through NFSeConsultaLote, then calls
 * updateRPS. updateRPS parses the raw XML reply, matches each returned note to an RPS of the
 * batch, and stores the note number, the cancelled status and the note XML through saveXMLNFse. It
 * then saves each RPS and finally the batch. The batch travels as the envelope's auxiliary object,
 * which updateRPS replaces with the saved batch.
 */
package mentor.service.impl.nfsesefaz.nfsev_ginfes;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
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

import nfse.exception.NFseException;
import nfse.nfsev_ginfes.model.ConsultarLoteRpsEnvio;
import nfse.nfsev_ginfes.model.ListaMensagemRetorno;
import nfse.nfsev_ginfes.model.TcCompNfse;
import nfse.nfsev_ginfes.model.TcIdentificacaoPrestador;
import nfse.nfsev_ginfes.model.TcMensagemRetorno;
import nfse.nfsev_ginfes.service.NFSeConsultaLote;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

class UtilConsultaLoteRPSGinfes {

    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilConsultaLoteRPSGinfes.class);

    /**
     * Core da consulta do lote de RPS.
     *
     * @param lote LoteRps.
     * @return NFSeConsultaLote.EncapsuledMessageRec.
     * @throws ExceptionNFSE Exceções.
     */
    public NFSeConsultaLote.EncapsuledMessageRec consultaEnvioLoteRPS(LoteRps lote) throws ExceptionNFSE {
        try {
            //carrega todas as alteracoes do carregamento de obj Enum.
            Service.initialize(BaseDAO.GENERIC_DAO, lote.getRps().get(0).getEnderecoWebServ(), 1);

            // The first RPS's web-service address serves the whole batch. An empty RPS list fails
            // with IndexOutOfBoundsException, which the last catch turns into ExceptionNFSE. A
            // null address returns null without any query.
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }

            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();

            ConsultarLoteRpsEnvio e = getConsultaEnvioLoteRPSEnvio(lote);

            // Cria o serviço de consulta.
            NFSeConsultaLote n = new NFSeConsultaLote();
            // Prepara o envio.
            NFSeConsultaLote.EncapsuledMessageRec env = n.prepareMessage(e, url);
            // updateRPS reads the batch back from here, so the auxiliary object must be set before
            // updateRPS runs.
            env.setAuxiliar(lote);

            // Envia e recebe a menssagem.
            n.recepcaoLote(env);

            ListaMensagemRetorno listaRetorno = env.getToReceive().getListaMensagemRetorno();
            ListaMensagemRetorno listaRetornoConsulta = env.getToReceive().getListaMensagemRetorno();

            // Each server message adds "Código: c: Mensagem: m\nCorreção: k\n". With no list the
            // text starts empty.
            String aux = "";
            if (listaRetorno != null) {
                for (TcMensagemRetorno ts : listaRetorno.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            }
            // This block adds only code and message, without the correction. It runs only when the
            // two reads above return different list objects.
            if (listaRetornoConsulta != null && listaRetornoConsulta != listaRetorno) {
                for (TcMensagemRetorno ts : listaRetornoConsulta.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                }
            }

            // Each returned note adds a line such as "Consultado RPS/Nota: 15/302\n" for RPS 15
            // and note 302.
            if (env != null
                    && env.getToReceive().getListaNfse() != null
                    && env.getToReceive().getListaNfse().getCompNfse() != null
                    && env.getToReceive().getListaNfse().getCompNfse().size() > 0) {
                for (TcCompNfse nf : env.getToReceive().getListaNfse().getCompNfse()) {
                    aux += "Consultado RPS/Nota: " + String.valueOf(nf.getNfse().getInfNfse().getIdentificacaoRps().getNumero()) + "/" + String.valueOf(nf.getNfse().getInfNfse().getNumero()) + "\n";
                }
            }

            env.setMsgProcesada(aux);

            // updateRPS runs on every reply, after the text is stored. Anything it throws leaves
            // through one of the catch blocks below as an ExceptionNFSE.
            updateRPS(env);

            return env;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao salvar a NFSE.\n" + ex.getMessage());
        } catch (RemoteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n" + ex.getMessage());
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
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
     * Retorna a requisicao de consulta de um lote RPS.
     *
     * @param lote LoteRps
     * @return ConsultarLoteRpsEnvio.
     * @throws DatatypeConfigurationException DatatypeConfigurationException.
     * @throws ExceptionNFSE Exceções.
     */
    private ConsultarLoteRpsEnvio getConsultaEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {

        // The query carries only the provider and the protocol saved on the batch, so the batch
        // must already hold the protocol from its submission.
        ConsultarLoteRpsEnvio e = new ConsultarLoteRpsEnvio();
        e.setPrestador(getPrestador(lote));
        e.setProtocolo(lote.getProtocoloEnvio());
        return e;
    }

    /**
     * Limpa a string.
     *
     * @param cnpj String.
     * @return String.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Retorna o CNPJ e inscrição municipal do prestador do lote.
     *
     * @param r LoteRps.
     * @return TcIdentificacaoPrestador.
     */
    private TcIdentificacaoPrestador getPrestador(LoteRps r) {

        // The provider comes from the batch's own company, not from any of its RPS.
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Atualiza o número da Nota e o status do RPS no banco.
     *
     * @param env NFSeConsultaLote.EncapsuledMessageRec.
     * @throws ExceptionService Exceções.
     */
    private void updateRPS(NFSeConsultaLote.EncapsuledMessageRec env) throws ExceptionService, ExceptionNFSE, Exception {

        // This cast needs the LoteRps attached in consultaEnvioLoteRPS. The batch is saved and put
        // back on the envelope at the end of this method, also when the reply holds neither a note
        // list nor messages.
        LoteRps l = (LoteRps) env.getAuxiliar();

        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // Nao resolve entidades externas do XML recebido.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // With these features off, a DOCTYPE in the reply cannot make the parser fetch outside
        // entities or DTDs.
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

        try {

            // Parsing works on the text returned by ToolString.substituiCaractereEspecial, so the
            // stored note XML comes from that text and not from the raw reply.
            String aux = ToolString.substituiCaractereEspecial(env.getXmlReceive());
            // Parsed through a reader, so no charset conversion takes place.
            doc = builder.build(new StringReader(aux));
            // Captura a raiz
            Element e = doc.detachRootElement();

            //Obtem o node da lista de notas.
            Element listaNfse = e.getChild("ListaNfse");

            // A reply without ListaNfse falls to the message branch, which throws only if
            // ListaMensagemRetorno is present.
            if (listaNfse != null) {

                //Obtem os nodes das notas.
                List<Element> compNfse = listaNfse.getChildren("CompNfse");

                for (Element el : compNfse) {
                    // Coleta os campos
                    Element nfse = el.getChild("Nfse");
                    // The cancellation node may be absent. The Nfse, InfNfse, IdentificacaoRps and
                    // Numero nodes below are used without checks, so a note missing one of them
                    // fails with a NullPointerException.
                    Element cancNfse = el.getChild("NfseCancelamento");

                    // Coleta os campos
                    Element infNfse = nfse.getChild("InfNfse");
                    Element identificacaoRps = infNfse.getChild("IdentificacaoRps");
                    Element numeroNFSe = infNfse.getChild("Numero");

                    String numero = identificacaoRps.getChildText("Numero");
                    String serie = identificacaoRps.getChildText("Serie");
                    String tipo = identificacaoRps.getChildText("Tipo");

                    // Saved RPS objects replace entries in this copy rather than in the list being
                    // iterated, which would otherwise be changed during its own loop.
                    List lista = new ArrayList<Rps>(l.getRps());
                    // Compara RPS por RPS.
                    for (Rps r : l.getRps()) {
                        // A match needs an equal number, which Long.valueOf parses and which fails
                        // on non-numeric text, plus the same series and type code, compared
                        // without regard to case.
                        if (Long.valueOf(numero).longValue() == r.getNumero().longValue()
                                && serie.equalsIgnoreCase(r.getSerie())
                                && tipo.equalsIgnoreCase(r.getTipoRps().getCodigo())) {
                            // Achou o RPS correspondente
                            // Remove o XML original.
                            nfse = nfse.detach();
                            // Number 302 in the reply's InfNfse/Numero becomes the RPS's note
                            // number 302L, and new Long fails on non-numeric text.
                            r.setNumeroNFse(new Long(numeroNFSe.getText()));

                            // So seta a Nota cancelada com status cancelado, se o node de cancelamento for diferente de nulo
                            if (cancNfse != null) {
                                r.setStatus(EnumConstStatusRPS.RPS_CANCELADO.getValue());
                            }

                            saveXMLNFse(r, nfse);
                            // indexOf relies on Rps equality to find the slot, and the object
                            // returned by salvarIntegrarRPS takes that slot.
                            lista.set(lista.indexOf(r), ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", r), "salvarIntegrarRPS"));
                            // Only the first matching RPS takes the note.
                            break;
                        }
                    }
                    // The copy is assigned after every returned note, so the next note matches
                    // against the objects already saved.
                    l.setRps(lista);
                }
            } else {
                Element listaMensagemRetorno = e.getChild("ListaMensagemRetorno");
                if (listaMensagemRetorno != null) {
                    List<Element> mensagemRetorno = listaMensagemRetorno.getChildren("MensagemRetorno");

                    String exception = "";
                    // Each message adds "Erro: m\nCorrecao: k" followed by four line breaks, so
                    // all server errors arrive in one exception text.
                    for (Element element : mensagemRetorno) {
                        Element mensagem = element.getChild("Mensagem");
                        Element correcao = element.getChild("Correcao");
                        // Each message needs a Mensagem child, otherwise getText is called on
                        // null; Correcao is optional.
                        exception += "Erro: " + mensagem.getText() + "\nCorrecao: " + (correcao != null ? correcao.getText() : "") + "\n\n\n\n";
                    }

                    // The ExceptionNFSE from here skips the final batch save below.
                    throw new ExceptionNFSE(exception);
                }
            }

        } catch (JDOMException ex) {
            // JDOM and I/O failures become a generic Exception with a fixed text.
            // consultaEnvioLoteRPS then wraps it under its save-error message.
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new Exception("Erro ao salvar o XML.");
        }

        // Passa o lote atualizado.
        env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), l));
    }

    /**
     * Salva o XML de retorno da autorização na nota.
     *
     * @param r Nota fiscal de serviço.
     * @param found Element do XML
     * @throws Exception
     */
    private void saveXMLNFse(Rps r, Element found) throws Exception {
        // The detached Nfse element is written with XMLOutputter's default format. The record that
        // getOrCreateXMLNfseRPS returns for the RPS identifier receives that text and is saved.
        ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
        StringWriter s = new StringWriter();
        XMLOutputter xout = new XMLOutputter();
        xout.output(found, s);
        XMLNfseRPS x = service.getOrCreateXMLNfseRPS(r.getIdentificador());
        x.setConteudoXML(s.toString());
        service.saveOrUpdate(x);
    }
}
