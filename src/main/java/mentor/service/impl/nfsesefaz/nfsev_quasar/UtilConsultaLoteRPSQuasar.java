/*
 * Queries the tax authority's web service for the outcome of an RPS lot that was already sent,
 * identified by its send protocol, and copies the issued NFS-e data back into the lot's RPS.
 * consultaEnvioLoteRPS builds the request from the lot and from the first RPS's web-service
 * endpoint, sends it, turns the returned messages into readable text, and then hands the same
 * envelope to updateRPS. updateRPS reads the raw response XML rather than the bound response
 * object. It updates each matched RPS, stores that RPS's Nfse XML through saveXMLNFse, saves it
 * through the NFSe service, and finally saves the lot. The saved lot is left in the envelope's
 * auxiliary slot for the caller.
 */
package mentor.service.impl.nfsesefaz.nfsev_quasar;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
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

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import nfse.exception.NFseException;
import nfse.nfsev_quasar.model.ConsultarLoteRpsEnvio;
import nfse.nfsev_quasar.model.ListaMensagemRetorno;
import nfse.nfsev_quasar.model.TcCpfCnpj;
import nfse.nfsev_quasar.model.TcIdentificacaoPrestador;
import nfse.nfsev_quasar.model.TcMensagemRetorno;
import nfse.nfsev_quasar.service.NFSeConsultaLote;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class UtilConsultaLoteRPSQuasar {

   private static final TLogger logger = TLogger.get(UtilConsultaLoteRPSQuasar.class);

   /**
    * Returns null without contacting the server when the first RPS has no endpoint, so the lot
    * must hold at least one RPS. That first RPS's endpoint and credentials are used for the whole
    * lot, and every failure leaves as an ExceptionNFSE whose text names the failing step.
    */
   public NFSeConsultaLote.EncapsuledMessageRecV2 consultaEnvioLoteRPS(LoteRps lote) throws ExceptionNFSE {
      try {
         if (lote.getRps().get(0).getEnderecoWebServ() == null) {
            return null;
         }
         String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
         ConsultarLoteRpsEnvio e = getConsultaEnvioLoteRPSEnvio(lote, lote.getRps().get(0).getEnderecoWebServ());
         NFSeConsultaLote n = new NFSeConsultaLote();
         NFSeConsultaLote.EncapsuledMessageRecV2 env = n.prepareMessageV2(e, url);
         // The lot rides in the envelope so that updateRPS can recover it after the call.
         env.setAuxiliar(lote);
         n.recepcaoLoteV2(env);
         ListaMensagemRetorno l1 = env.getToReceive() != null ? env.getToReceive().getListaMensagemRetorno() : null;
         String aux = "";
         if (l1 != null) {
            // Each message becomes one line, plus a Correção line only when a correction is given;
            // for code E1, message M and no correction, the text gains "Código: E1: Mensagem:
            // M\n".
            for (TcMensagemRetorno ts : l1.getMensagemRetorno()) {
               // Entries whose three fields are all null are skipped, so an empty placeholder
               // message still counts as success below.
               if (ts.getCodigo() == null && ts.getMensagem() == null && ts.getCorrecao() == null) {
                  continue;
               }
               aux += "Código: " + ts.getCodigo() + ": ";
               aux += "Mensagem: " + ts.getMensagem() + "\n";
               aux += (ts.getCorrecao() != null ? "Correção: " + ts.getCorrecao() + "\n" : "");
            }
         }
         //Não retornou nada no retorno, significa que o RPS foi enviado para o sistema do fisco
         //e foi aprovado
         if (aux.isEmpty()) {
            aux = "Processo realizado com sucesso. Entre no site da Prefeitura para realizar a impressão do RPS!";
         }
         // updateRPS parses getXmlReceive itself, so it runs even when the list above held
         // messages, and it may then throw when the response carries an error list.
         env.setMsgProcesada(aux);
         updateRPS(env);
         return env;

      } catch (RemoteException ex) {
         // Each failure is logged and rewrapped with a fixed prefix; the catch-all Exception comes
         // last, so the specific handlers above are tried first.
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
    * The lot is identified only by its provider and by the protocol stored when it was sent, so
    * getProtocoloEnvio must already be filled.
    */
   private ConsultarLoteRpsEnvio getConsultaEnvioLoteRPSEnvio(LoteRps lote, EnderecoWebServNFSe enderecoWebServNFSe) throws DatatypeConfigurationException, ExceptionNFSE {
      ConsultarLoteRpsEnvio e = new ConsultarLoteRpsEnvio();
      e.setPrestador(getPrestador(lote, enderecoWebServNFSe));
      e.setProtocolo(lote.getProtocoloEnvio());
      return e;
   }

   private TcIdentificacaoPrestador getPrestador(LoteRps r, EnderecoWebServNFSe enderecoWebServNFSe) {
      TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
      t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
      t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
      // Credentials are attached only when both login and password hold text, and the login goes
      // in the secret-phrase field.
      if (ToolMethods.isStrWithData(enderecoWebServNFSe.getLogin())
        && ToolMethods.isStrWithData(enderecoWebServNFSe.getSenha())) {
         t.setFraseSecreta(enderecoWebServNFSe.getLogin());
         t.setSenha(enderecoWebServNFSe.getSenha());
      }
      return t;
   }

   private TcCpfCnpj getCpfCnpj(String cpfCnpj) {
      TcCpfCnpj t = new TcCpfCnpj();
      // Length is checked after trim, but the untrimmed value is stored; an 11-character value is
      // sent as CPF, and anything else, such as a 14-digit CNPJ, is sent as CNPJ.
      if (cpfCnpj.trim().length() == 11) {
         t.setCpf(cpfCnpj);
      } else {
         t.setCnpj(cpfCnpj);
      }
      return t;
   }

   private String clearString(String texto) {
      return ClearUtil.refinaAll(texto);
   }

   private void updateRPS(NFSeConsultaLote.EncapsuledMessageRecV2 env) throws ExceptionService, ExceptionNFSE, Exception {
      LoteRps l = (LoteRps) env.getAuxiliar();
      Document doc = null;
      SAXBuilder builder = new SAXBuilder();
      // The server response must not resolve external entities
      builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // ListaNfse and its children are looked up in the namespace of the response's root
      // element, set after parsing.
      Namespace namespace = Namespace.getNamespace("http://www.w3.org/2000/09/xmldsig#");
      try {
         String aux = ToolString.substituiCaractereEspecial(env.getXmlReceive());
         // Parsed through a reader, so no charset conversion takes place.
         doc = builder.build(new StringReader(aux));
         Element e = doc.detachRootElement();
         namespace = e.getNamespace();
         Element listaNfse = e.getChild("ListaNfse", namespace);
         // Without ListaNfse the response is checked for an error list instead; if neither is
         // present, the lot is saved unchanged.
         if (listaNfse != null) {
            List<Element> compNfse = listaNfse.getChildren("CompNfse", namespace);
            for (Element el : compNfse) {
               Element nfse1 = el.getChild("Nfse", namespace);
               Element cancNfse = el.getChild("NfseCancelamento", namespace);
               // Each CompNfse must hold Nfse, InfNfse and the whole DeclaracaoPrestacaoServico
               // chain down to IdentificacaoRps; a missing link throws NullPointerException, which
               // consultaEnvioLoteRPS reports as a save error.
               Element infNfse = nfse1.getChild("InfNfse", namespace);
               Element identificacaoRps = infNfse.getChild("DeclaracaoPrestacaoServico", namespace)
                 .getChild("InfDeclaracaoPrestacaoServico", namespace)
                 .getChild("Rps", namespace)
                 .getChild("IdentificacaoRps", namespace);
               Element numeroNFSe = infNfse.getChild("Numero", namespace);
               Element codigoVerificacao = infNfse.getChild("CodigoVerificacao", namespace);
               Element codigoControle = infNfse.getChild("CodigoControle", namespace);
               Element dataEmissaoNFSe = infNfse.getChild("DataEmissao", namespace);
               String numero = identificacaoRps.getChildText("Numero", namespace);
               String serie = identificacaoRps.getChildText("Serie", namespace);
               String tipo = identificacaoRps.getChildText("Tipo", namespace);
               // Starts from the lot's current RPS; a matched RPS is replaced by its saved version.
               List lista = new ArrayList<Rps>(l.getRps());
               for (Rps r : l.getRps()) {
                  // An RPS matches when the Numero parsed as Long equals its number and both
                  // series and type code match ignoring case; a non-numeric Numero throws
                  // NumberFormatException.
                  if (new Long(numero).longValue() != r.getNumero().longValue()
                    || !serie.equalsIgnoreCase(r.getSerie())
                    || !tipo.equalsIgnoreCase(r.getTipoRps().getCodigo())) {
                     continue;
                  }
                  // The detached Nfse element is what saveXMLNFse writes as this RPS's XML.
                  nfse1 = nfse1.detach();
                  String nr = numeroNFSe.getText();
                  // Every T character is dropped before parsing, so a number given as T42 becomes
                  // 42.
                  nr = nr.replace("T", "");
                  r.setNumeroNFse(new Long(nr));
                  r.setCodigoVerificacao(codigoVerificacao.getText());
                  r.setCodigoControle(codigoControle.getText());
                  r.setCompetencia(getFormatDate(dataEmissaoNFSe.getText()));
                  // The presence of NfseCancelamento marks the RPS as cancelled; otherwise its
                  // status is left as it was.
                  if (cancNfse != null) {
                     r.setStatus(EnumConstStatusRPS.RPS_CANCELADO.getValue());
                  }
                  saveXMLNFse(r, nfse1);
                  Service serviceNFSE = ServiceFactory.getServiceNFSE();
                  CoreRequestContext.newInstance();
                  // The RPS returned by salvarIntegrarRPS takes the matched RPS's slot, which is
                  // found through indexOf and so through Rps equality.
                  lista.set(lista.indexOf(r), serviceNFSE.execute(CoreRequestContext.newInstance().setAttribute("vo", r), "salvarIntegrarRPS"));
                  // Only the first RPS matching this CompNfse is updated.
                  break;
               }
               // The lot's RPS list is replaced after every CompNfse with the updated copy, so
               // unmatched RPS stay in the lot.
               l.setRps(lista);
            }
         } else {
            Element listaMensagemRetorno = e.getChild("ListaMensagemRetorno");
            if (listaMensagemRetorno != null) {
               List<Element> mensagemRetorno = listaMensagemRetorno.getChildren("MensagemRetorno");
               String exception = "";
               for (Element element : mensagemRetorno) {
                  Element mensagem = element.getChild("Mensagem");
                  Element correcao = element.getChild("Correcao");
                  // Correcao is optional; Mensagem must be present.
                  exception += "Erro: " + mensagem.getText() + ((correcao != null) ? "\nCorrecao: " + correcao.getText() : "") + "\n\n\n\n";
               }
               // All messages are joined into a single exception, which stops the method before
               // the lot is saved.
               throw new ExceptionNFSE(exception);
            }
         }
      } catch (JDOMException ex) {
         logger.error(ex.getClass(), ex);
         throw new Exception("Erro ao salvar o XML.");
      } catch (IOException ex) {
         logger.error(ex.getClass(), ex);
         throw new Exception("Erro ao salvar o XML.");
      }
      // The lot is saved once, after all CompNfse are processed, and the saved instance replaces
      // the lot in the envelope.
      env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), l));
   }

   private void saveXMLNFse(Rps r, Element found) throws Exception {
      ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
      StringWriter s = new StringWriter();
      XMLOutputter xout = new XMLOutputter();
      xout.output(found, s);
      // One XML record per RPS identifier is fetched or created and its content overwritten, so a
      // repeated query keeps only the latest Nfse XML.
      XMLNfseRPS x = service.getOrCreateXMLNfseRPS(r.getIdentificador());
      x.setConteudoXML(s.toString());
      service.saveOrUpdate(x);
   }

   private Date getFormatDate(String text) {
      if (text != null) {
         // The T between date and time becomes a space to fit the pattern, so a value shaped
         // yyyy-MM-ddTHH:mm:ss parses; null input gives null.
         String data = text.replaceAll("T", " ");
         Date date = DateUtil.strToDate(data, "yyyy-MM-dd HH:mm:ss");
         return date;
      }
      return null;
   }
}
