/*
 * Queries a Nota Carioca lot and applies the answer. consultaEnvioLoteRPS builds the request from
 * the company's CNPJ, its municipal registration and the lot's send protocol. It sends the request
 * and builds a readable text from the unmarshalled answer. It then parses the raw answer XML again
 * in updateRPS, which updates and saves each matching RPS and the lot. Errors other than
 * ExceptionNFSE go through tratarErro. The V3 subclass reuses the request, message, error and
 * update steps, which is why they are package-private.
 */
package mentor.service.impl.nfsesefaz.nfsev_notacarioca;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFseRPS;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import nfse.exception.NFseException;
import nfse.nfsev_notacarioca.model.ConsultarLoteRpsEnvio;
import nfse.nfsev_notacarioca.model.ListaMensagemRetorno;
import nfse.nfsev_notacarioca.model.TcCompNfse;
import nfse.nfsev_notacarioca.model.TcIdentificacaoPrestador;
import nfse.nfsev_notacarioca.model.TcMensagemRetorno;
import nfse.nfsev_notacarioca.service.NFSeConsultaLote;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Queries a Nota Carioca RPS lot by its send protocol, then stores the returned note numbers,
 * verification codes, statuses and XML on the lot's RPS.
 */
class UtilConsultaLoteRPSNotaCarioca {

    private static TLogger logger = TLogger.get(UtilConsultaLoteRPSNotaCarioca.class);

    public NFSeConsultaLote.EncapsuledMessageRec consultaEnvioLoteRPS(LoteRps lote) throws ExceptionNFSE {
        try {
            // get(0) needs a lot with at least one RPS. On an empty lot, IndexOutOfBoundsException
            // reaches tratarErro and becomes "Erro ao salvar a NFSE.". Service.initialize runs
            // before the address null check.
            Service.initialize(BaseDAO.GENERIC_DAO, lote.getRps().get(0).getEnderecoWebServ(), 1);
            // With no web service address, nothing is sent and the caller receives null.
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            NFSeConsultaLote n = new NFSeConsultaLote();
            NFSeConsultaLote.EncapsuledMessageRec env = n.prepareMessage(getConsultarLoteRpsEnvio(lote), url);
            // The lot is the auxiliar while sending. The saved lot returned by updateRPS replaces
            // it.
            env.setAuxiliar(lote);
            n.recepcaoLote(env);
            // When toReceive is null, both arguments are null and the text falls back to the
            // default success message.
            env.setMsgProcesada(getMensagens(env.getToReceive() != null ? env.getToReceive().getListaMensagemRetorno() : null,
                    env.getToReceive() != null && env.getToReceive().getListaNfse() != null ? env.getToReceive().getListaNfse().getCompNfse() : null));
            // The RPS update reads the raw answer XML, not the unmarshalled object used for the
            // message.
            env.setAuxiliar(updateRPS(lote, env.getXmlReceive()));
            return env;
        } catch (ExceptionNFSE ex) {
            throw ex;
        } catch (Exception ex) {
            throw tratarErro(ex);
        }
    }

    ConsultarLoteRpsEnvio getConsultarLoteRpsEnvio(LoteRps lote) {
        TcIdentificacaoPrestador prestador = new TcIdentificacaoPrestador();
        // The company must have a person with a complement. Both values go through
        // ClearUtil.refinaAll before being sent.
        prestador.setCnpj(ClearUtil.refinaAll(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        prestador.setInscricaoMunicipal(ClearUtil.refinaAll(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        ConsultarLoteRpsEnvio e = new ConsultarLoteRpsEnvio();
        e.setPrestador(prestador);
        e.setProtocolo(lote.getProtocoloEnvio());
        return e;
    }

    /**
     * One line per return message, then one line per note found ("Consultado RPS/Nota: 10/250");
     * with neither, the default text pointing to the city hall site.
     */
    String getMensagens(ListaMensagemRetorno listaRetorno, List<TcCompNfse> notas) {
        String aux = "";
        if (listaRetorno != null) {
            for (TcMensagemRetorno ts : listaRetorno.getMensagemRetorno()) {
                // Each return message gives two lines. For example, code "E10", message "x" and
                // correction "y" give "Código: E10: Mensagem: x\nCorreção: y\n".
                aux += "Código: " + ts.getCodigo() + ": ";
                aux += "Mensagem: " + ts.getMensagem() + "\n";
                aux += "Correção: " + ts.getCorrecao() + "\n";
            }
        }
        if (notas != null) {
            for (TcCompNfse nf : notas) {
                // Each note must carry Nfse, InfNfse and IdentificacaoRps; otherwise
                // NullPointerException.
                aux += "Consultado RPS/Nota: " + nf.getNfse().getInfNfse().getIdentificacaoRps().getNumero() + "/" + nf.getNfse().getInfNfse().getNumero() + "\n";
            }
        }
        // Text made only of whitespace also counts as empty.
        if (aux.trim().isEmpty()) {
            aux = "Processo realizado com sucesso. Entre no site da Prefeitura para realizar a impressão do RPS!";
        }
        return aux;
    }

    /**
     * Logs every error, then picks the message by exception type. Any type not listed, runtime
     * errors included, gets the save-error text.
     */
    ExceptionNFSE tratarErro(Exception ex) {
        logger.error(ex.getClass(), ex);
        if (ex instanceof RemoteException) {
            return new ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n" + ex.getMessage());
        } else if (ex instanceof MalformedURLException) {
            return new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        } else if (ex instanceof JAXBException) {
            return new ExceptionNFSE("Erro ao tratar as mensagens com o servidor NFSe.\n" + ex.getMessage());
        } else if (ex instanceof NFseException) {
            // The library's own message is passed on with no prefix.
            return new ExceptionNFSE(ex.getMessage());
        }
        return new ExceptionNFSE("Erro ao salvar a NFSE.\n" + ex.getMessage());
    }

    /**
     * Reads the answer XML: each CompNfse is matched to the lot's RPS by number, series and type;
     * the matching RPS gets the note number, verification code, emission date (cancelled when the
     * note carries a cancellation), its Nfse XML is stored and the RPS saved. An answer with only
     * return messages throws them. Returns the saved lot.
     */
    LoteRps updateRPS(LoteRps l, String xmlRecebido) throws Exception {
        SAXBuilder builder = new SAXBuilder();
        // The response comes from an external server: do not resolve external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setExpandEntities(false);
        Element raiz;
        try {
            // The cleaned text is encoded as UTF-8 before parsing.
            String aux = ToolString.clearStringXml(xmlRecebido);
            Document doc = builder.build(new ByteArrayInputStream(aux.getBytes("UTF-8")));
            raiz = doc.detachRootElement();
        } catch (JDOMException | IOException ex) {
            logger.error(ex.getClass(), ex);
            // The plain Exception is turned by tratarErro in the caller into "Erro ao salvar a
            // NFSE.\nErro ao salvar o XML.".
            throw new Exception("Erro ao salvar o XML.");
        }
        Element listaNfse = raiz.getChild("ListaNfse");
        // With no ListaNfse, the return messages are thrown as one ExceptionNFSE. If there are no
        // messages either, the lot is returned unsaved.
        if (listaNfse == null) {
            Element listaMensagemRetorno = raiz.getChild("ListaMensagemRetorno");
            if (listaMensagemRetorno != null) {
                String exception = "";
                for (Element element : listaMensagemRetorno.getChildren("MensagemRetorno")) {
                    // Each message adds "Erro: <Mensagem>\nCorrecao: <Correcao>" followed by a
                    // blank line.
                    exception += "Erro: " + element.getChildText("Mensagem") + "\nCorrecao: " + element.getChildText("Correcao") + "\n\n";
                }
                throw new ExceptionNFSE(exception);
            }
            return l;
        }
        // Saved RPS replace entries in this copy at the same positions while the loop walks the
        // lot's own list. The copy becomes the lot's list afterwards.
        List<Rps> lista = new ArrayList<>(l.getRps());
        for (Element el : listaNfse.getChildren("CompNfse")) {
            Element nfse = el.getChild("Nfse");
            Element infNfse = nfse.getChild("InfNfse");
            Element identificacaoRps = infNfse.getChild("IdentificacaoRps");
            String numero = identificacaoRps.getChildText("Numero");
            String serie = identificacaoRps.getChildText("Serie");
            String tipo = identificacaoRps.getChildText("Tipo");
            for (Rps r : l.getRps()) {
                // Number, series and type must all match. Numero "10", Serie "A" and Tipo "1"
                // match an RPS with number 10, series "a" and type code "1". A non-numeric Numero
                // throws NumberFormatException.
                if (Long.valueOf(numero).longValue() == r.getNumero().longValue()
                        && serie.equalsIgnoreCase(r.getSerie())
                        && tipo.equalsIgnoreCase(r.getTipoRps().getCodigo())) {
                    // Detaching lets Nfse be written on its own. infNfse stays inside it, and the
                    // NfseCancelamento sibling can still be read from el.
                    nfse = nfse.detach();
                    r.setNumeroNFse(Long.valueOf(infNfse.getChildText("Numero")));
                    if (infNfse.getChildText("CodigoVerificacao") != null) {
                        r.setCodigoVerificacao(infNfse.getChildText("CodigoVerificacao"));
                    }
                    // A missing DataEmissao leaves the competence as it was.
                    Date emissao = getData(infNfse.getChildText("DataEmissao"));
                    if (emissao != null) {
                        r.setCompetencia(emissao);
                    }
                    // Only a cancellation changes the status; otherwise the RPS keeps its current
                    // status.
                    if (el.getChild("NfseCancelamento") != null) {
                        r.setStatus(EnumConstStatusRPS.RPS_CANCELADO.getValue());
                    }
                    saveXMLNFse(r, nfse);
                    // The RPS is saved through the NFSe service's salvarIntegrarRPS, and the
                    // result replaces it at the position indexOf finds by equals.
                    lista.set(lista.indexOf(r), (Rps) ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", r), "salvarIntegrarRPS"));
                    // Each CompNfse updates at most one RPS. An RPS with no matching note is left
                    // unchanged.
                    break;
                }
            }
        }
        l.setRps(lista);
        // Saves the lot with the updated list and returns the saved instance.
        return (LoteRps) Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), l);
    }

    private Date getData(String text) {
        if (text == null) {
            return null;
        }
        // "2024-01-05T10:30:00" becomes "2024-01-05 10:30:00" to fit the pattern.
        return DateUtil.strToDate(text.replace('T', ' '), "yyyy-MM-dd HH:mm:ss");
    }

    private void saveXMLNFse(Rps r, Element nfse) throws Exception {
        ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
        StringWriter writer = new StringWriter();
        // Outputting an Element writes no XML declaration, only the Nfse element, with
        // XMLOutputter's default format.
        new XMLOutputter().output(nfse, writer);
        // One XML record per RPS: a later query overwrites its content.
        XMLNfseRPS xmlNfse = service.getOrCreateXMLNfseRPS(r.getIdentificador());
        xmlNfse.setConteudoXML(writer.toString());
        service.saveOrUpdate(xmlNfse);
    }
}
