/*
 * Queries the web service for a single RPS by provider and by RPS number, series and type, and
 * copies the issued NFS-e data into that RPS when the response carries a CompNfse. consultaRPS
 * builds and sends the request using the RPS's own endpoint and puts the returned messages on the
 * envelope as text. It calls updateRPS only when getCompNfse is non-null. updateRPS reads the raw
 * response XML and stores the Nfse XML through saveXMLNFse. It then saves the RPS through the NFSe
 * service and puts the saved result in the envelope's auxiliary slot.
 */
package mentor.service.impl.nfsesefaz.nfsev_quasar;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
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
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;

import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import nfse.exception.NFseException;
import nfse.nfsev_quasar.model.ConsultarNfseRpsEnvio;
import nfse.nfsev_quasar.model.ListaMensagemRetorno;
import nfse.nfsev_quasar.model.TcCpfCnpj;
import nfse.nfsev_quasar.model.TcIdentificacaoPrestador;
import nfse.nfsev_quasar.model.TcIdentificacaoRps;
import nfse.nfsev_quasar.model.TcMensagemRetorno;
import nfse.nfsev_quasar.service.NFSeConsultaRPS;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class UtilConsultaRPSQuasar {

   private static final TLogger logger = TLogger.get(UtilConsultaRPSQuasar.class);

   /**
    * Returns null without contacting the server when the RPS has no endpoint; otherwise it returns
    * the envelope with the message text set.
    */
   public NFSeConsultaRPS.EncapsuledMessageRecV2 consultaRPS(Rps r) throws ExceptionNFSE {
      try {
         if (r.getEnderecoWebServ() == null) {
            return null;
         }
         String url = r.getEnderecoWebServ().getUrlWebService();
         ConsultarNfseRpsEnvio e = getConsultarNfseRpsEnvio(r, r.getEnderecoWebServ());
         NFSeConsultaRPS n = new NFSeConsultaRPS();
         NFSeConsultaRPS.EncapsuledMessageRecV2 env = n.prepareMessageV2(e, url);
         env.setAuxiliar(r);
         n.consultaRPSNFSe(env);
         env.setAuxiliar(r);
         ListaMensagemRetorno l1 = env.getToReceive().getListaMensagemRetorno();
         String aux = "";
         if (l1 != null) {
            // Entries are not filtered here, so a message whose fields are all null still adds a
            // line such as "Código: null: Mensagem: null".
            for (TcMensagemRetorno ts : l1.getMensagemRetorno()) {
               aux += "Código: " + ts.getCodigo() + ": ";
               aux += "Mensagem: " + ts.getMensagem() + "\n";
               aux += (ts.getCorrecao() != null ? "Correção: " + ts.getCorrecao() + "\n" : "");
            }
         }
         //Não retornou nada no retorno, significa que o RPS foi enviado para o sistema do fisco
         //e foi aprovado
         if (aux.trim().length() == 0) {
            aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
         }
         env.setMsgProcesada(aux);
         if (env.getToReceive().getCompNfse() != null) {
            updateRPS(env);
         }
         return env;

      } catch (RemoteException ex) {
         logger.error(ex.getClass(), ex);
         throw new ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n" + ex.getMessage());
      } catch (MalformedURLException ex) {
         logger.error(ex.getClass(), ex);
         // This message leaves out the exception detail that the other handlers append.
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

   private void updateRPS(NFSeConsultaRPS.EncapsuledMessageRecV2 env) throws Exception, ExceptionService {
      Rps rps = (Rps) env.getAuxiliar();
      Document doc = null;
      SAXBuilder builder = new SAXBuilder();
      // The server response must not resolve external entities
      builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      try {
         // The namespace used for CompNfse and its children is fixed here and is not taken from
         // the response root.
         Namespace namespace = Namespace.getNamespace("http://www.w3.org/2000/09/xmldsig#");
         String aux = ToolString.clearStringXml(env.getXmlReceive());
         doc = builder.build(new StringReader(aux));
         Element e = doc.detachRootElement();
         // CompNfse is looked for directly under the root; an empty list leaves the RPS fields
         // unchanged, but the RPS is still saved below.
         List<Element> compNfse = e.getChildren("CompNfse", namespace);
         Iterator<Element> iterator = compNfse.iterator();
         // Only the first CompNfse returned is used
         if (iterator.hasNext()) {
            Element el = iterator.next();
            Element nfse1 = el.getChild("Nfse", namespace);
            Element cancNfse = el.getChild("NfseCancelamento", namespace);
            // Nfse, InfNfse and the four fields read below must exist; a missing one throws
            // NullPointerException, which consultaRPS reports as a save error.
            Element infNfse = nfse1.getChild("InfNfse", namespace);
            Element numeroNFSe = infNfse.getChild("Numero", namespace);
            Element codigoVerificacao = infNfse.getChild("CodigoVerificacao", namespace);
            Element codigoControle = infNfse.getChild("CodigoControle", namespace);
            Element dataEmissaoNFSe = infNfse.getChild("DataEmissao", namespace);
            nfse1 = nfse1.detach();
            String nr = numeroNFSe.getText();
            // Every T is removed before parsing, so T42 becomes 42, while any other non-digit
            // throws NumberFormatException.
            nr = nr.replace("T", "");
            rps.setNumeroNFse(new Long(nr));
            rps.setCodigoVerificacao(codigoVerificacao.getText());
            rps.setCodigoControle(codigoControle.getText());
            rps.setCompetencia(getFormatDate(dataEmissaoNFSe.getText()));
            // The presence of NfseCancelamento marks the RPS as cancelled; its absence leaves the
            // status untouched.
            if (cancNfse != null) {
               rps.setStatus(EnumConstStatusRPS.RPS_CANCELADO.getValue());
            }
            saveXMLNFse(rps, nfse1);
         }

      } catch (JDOMException | IOException ex) {
         logger.error(ex.getClass(), ex);
         throw new Exception("Erro ao salvar o XML.");
      }
      // Saving happens outside the try, so it runs whenever parsing succeeds, whether or not a
      // CompNfse was found.
      Service serviceNFSE = ServiceFactory.getServiceNFSE();
      CoreRequestContext.newInstance();
      env.setAuxiliar(serviceNFSE.execute(CoreRequestContext.newInstance().setAttribute("vo", rps), "salvarIntegrarRPS"));
   }

   private void saveXMLNFse(Rps r, Element found) throws Exception {
      ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
      StringWriter s = new StringWriter();
      XMLOutputter xout = new XMLOutputter();
      xout.output(found, s);
      // The XML record is fetched or created by RPS identifier, and its content is overwritten
      // with the latest Nfse.
      XMLNfseRPS x = service.getOrCreateXMLNfseRPS(r.getIdentificador());
      x.setConteudoXML(s.toString());
      service.saveOrUpdate(x);
   }

   private ConsultarNfseRpsEnvio getConsultarNfseRpsEnvio(Rps r, EnderecoWebServNFSe enderecoWebServNFSe) throws DatatypeConfigurationException, ExceptionNFSE {
      ConsultarNfseRpsEnvio e = new ConsultarNfseRpsEnvio();
      e.setPrestador(getPrestador(r, enderecoWebServNFSe));
      e.setIdentificacaoRps(getIdentificacaoRPS(r));
      return e;
   }

   private TcIdentificacaoPrestador getPrestador(Rps r, EnderecoWebServNFSe enderecoWebServNFSe) {
      TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
      t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
      t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
      if (ToolMethods.isStrWithData(enderecoWebServNFSe.getLogin())
        && ToolMethods.isStrWithData(enderecoWebServNFSe.getSenha())) {
         t.setFraseSecreta(enderecoWebServNFSe.getLogin());
         t.setSenha(enderecoWebServNFSe.getSenha());
      }
      return t;
   }

   private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
      TcIdentificacaoRps t = new TcIdentificacaoRps();
      // The number goes through ClearUtil.refinaAll before BigInteger parsing; a result that is
      // not a whole number throws NumberFormatException.
      t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
      t.setSerie(r.getSerie());
      // The type code is parsed as an int and narrowed to a byte, so code 1 is sent as the byte 1.
      t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
      return t;
   }

   private TcCpfCnpj getCpfCnpj(String cpfCnpj) {
      TcCpfCnpj t = new TcCpfCnpj();
      // Only a value of 11 characters after trimming is sent as CPF; any other length, such as 14
      // digits, is sent as CNPJ.
      if (cpfCnpj.trim().length() == 11) {
         t.setCpf(cpfCnpj);
      } else {
         t.setCnpj(cpfCnpj);
      }
      return t;
   }

   private String clearString(String cnpj) {
      return ClearUtil.refinaAll(cnpj);
   }

   private Date getFormatDate(String text) {
      if (text != null) {
         // Replacing T with a space lets a value shaped yyyy-MM-ddTHH:mm:ss match the pattern;
         // null input returns null.
         String data = text.replaceAll("T", " ");
         Date date = DateUtil.strToDate(data, "yyyy-MM-dd HH:mm:ss");
         return date;
      }
      return null;
   }

}
