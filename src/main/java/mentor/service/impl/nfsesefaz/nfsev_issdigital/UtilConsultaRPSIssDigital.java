/*
 * Asks an ISS Digital municipal web service about a single RPS and writes any NFS-e number and
 * verification code it returns back to that RPS. consultaRPS builds a one-RPS request and sends it
 * through NFSeConsultaRPS. It collects a not-transmitted notice, errors and alerts into one text,
 * or a success hint when none appear. When the reply lists notes, updateRPS copies the matching
 * note's data and saves the RPS through the NFSE service.
 */
package mentor.service.impl.nfsesefaz.nfsev_issdigital;

import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_issdigital.model.ReqConsultaNFSeRPS;
import nfse.nfsev_issdigital.model.TpEvento;
import nfse.nfsev_issdigital.model.TpListaAlertas;
import nfse.nfsev_issdigital.model.TpListaErros;
import nfse.nfsev_issdigital.model.TpListaNFSeConsultaNota;
import nfse.nfsev_issdigital.model.TpLoteConsultaNFSe;
import nfse.nfsev_issdigital.model.TpNFSe;
import nfse.nfsev_issdigital.model.TpRPSConsultaNFSe;
import nfse.nfsev_issdigital.model.TpRPSsConsultaNFSe;
import nfse.nfsev_issdigital.service.NFSeConsultaRPS;

class UtilConsultaRPSIssDigital {

   private final short SIM = (short) 1;
   private final short NAO = (short) 2;
   private static TLogger logger = TLogger.get(UtilConsultaRPSIssDigital.class);

   /**
    * Returns null without calling the server when the RPS has no web service address.
    */
   public NFSeConsultaRPS.EncapsuledMessageRec consultaRPS(Rps r) throws ExceptionNFSE {
      try {
         if (r.getEnderecoWebServ() == null) {
            return null;
         }
         String url = (r).getEnderecoWebServ().getUrlWebService();

         ReqConsultaNFSeRPS e = getConsultarNfseRpsEnvio(r);

         NFSeConsultaRPS n = new NFSeConsultaRPS();

         NFSeConsultaRPS.EncapsuledMessageRec env = n.prepareMessage(e, url);
         env.setAuxiliar(r);
         n.consultaRPSNFSe(env);
         // The RPS is set again after the call, so updateRPS reads this RPS from the auxiliary
         // slot.
         env.setAuxiliar(r);
         String aux = "";

         if (env != null && env.getToReceive() != null) {
            if (env.getToReceive().getCabecalho() != null) {
               Boolean transacao = env.getToReceive().getCabecalho().isTransacao();
               // A false transaction flag in the reply header means the city has no record of the
               // RPS, and a notice is added.
               if (transacao == false) {
                  aux += "O RPS ainda não foi transmitido, pois não se encontra na base de dados da prefeitura.";
               }

            }
         }

         if (env != null && env.getToReceive() != null) {
            if (env.getToReceive().getErros() != null) {
               TpListaErros t = env.getToReceive().getErros();
               // Errors and then alerts each add one line such as "Código: 12: Mensagem: text".
               for (TpEvento ts : t.getErro()) {
                  aux += "Código: " + ts.getCodigo() + ": ";
                  aux += "Mensagem: " + ts.getDescricao() + "\n";
               }
            }
         }

         if (env != null && env.getToReceive() != null) {
            if (env.getToReceive().getAlertas() != null) {
               TpListaAlertas t = env.getToReceive().getAlertas();
               for (TpEvento ts : t.getAlerta()) {
                  aux += "Código: " + ts.getCodigo() + ": ";
                  aux += "Mensagem: " + ts.getDescricao() + "\n";
               }
            }
         }

         // Used only when there was no notice, error or alert; a text of only spaces also counts
         // as empty.
         if (aux.trim().length() == 0) {
            aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
         }

         env.setMsgProcesada(aux);


         // Persistence runs only when the reply carries a note list.
         if (env.getToReceive().getNotasConsultadas() != null) {
            updateRPS(env);
         }

         return env;
      } catch (RemoteException ex) {
         logger.error(ex.getClass(), ex);
         throw new ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n" + ex.getMessage());
      } catch (MalformedURLException ex) {
         logger.error(ex.getClass(), ex);
         // Unlike the other handlers, this one drops the cause's message from the text.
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
    * Wraps the RPS in a request holding one batch with one entry. The header carries version 1,
    * the city SIAF code, the sender CNPJ without formatting and the transaction flag set to true.
    */
   private ReqConsultaNFSeRPS getConsultarNfseRpsEnvio(Rps r)
           throws DatatypeConfigurationException, ExceptionNFSE {
      ReqConsultaNFSeRPS e = new ReqConsultaNFSeRPS();
      ReqConsultaNFSeRPS.Cabecalho c = new ReqConsultaNFSeRPS.Cabecalho();

      c.setVersao(1L);
      c.setCodCidade(new Long((r).getEmpresa().getPessoa().getEndereco().getCidade().getCodSiaf()));
      c.setCPFCNPJRemetente(clearString((r).getEmpresa().getPessoa().getComplemento().getCnpj()));
      c.setTransacao(true);

      e.setCabecalho(c);
      TpLoteConsultaNFSe t = new TpLoteConsultaNFSe();
      TpRPSsConsultaNFSe lista = new TpRPSsConsultaNFSe();
      TpRPSConsultaNFSe rps = new TpRPSConsultaNFSe();

      // The entry id joins the RPS number to a prefix, e.g. number 45 gives "rps:45"; a null
      // number gives "rps:null", and the number field is then left unset.
      rps.setId("rps:" + r.getNumero());
      // The municipal registration must be numeric once formatting is removed, or parsing throws.
      rps.setInscricaoMunicipalPrestador(new Long(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal())));
      if (r.getNumero() != null) {
         rps.setNumeroRPS(r.getNumero());
      }
      // The series text is parsed as a short and narrowed to a byte, e.g. "1" gives 1; values
      // outside -128 to 127 wrap, so "300" gives 44.
      rps.setSeriePrestacao(new Short((r).getSerie()).byteValue());


      lista.getRPS().add(rps);
      t.setRPSConsulta(lista);
      if (r.getLoteRps() != null) {
         // The batch id uses the batch identifier when the RPS belongs to a batch, otherwise just
         // the prefix.
         t.setId("lote:" + r.getLoteRps().getIdentificador());
      } else {
         t.setId("lote:");
      }
      e.setLote(t);


      return e;
   }

   private String clearString(String cnpj) {
      return ClearUtil.refinaAll(cnpj);
   }

   private void updateRPS(NFSeConsultaRPS.EncapsuledMessageRec env) throws ExceptionService {
      Rps rps = (Rps) env.getAuxiliar();

      TpListaNFSeConsultaNota t = env.getToReceive().getNotasConsultadas();

      List<TpNFSe> notas = t.getNota();

      for (TpNFSe nota : notas) {
         // Only the first note with this RPS's number is applied.
         if (nota.getNumeroRPS() == rps.getNumero().longValue()) {
            rps.setNumeroNFse(new Long(nota.getNumeroNota()));
            rps.setCodigoVerificacao(nota.getCodigoVerificacao());
            break;
         }
      }

      // The RPS is saved even when no note matched, and the saved result replaces it in the
      // auxiliary slot.
      env.setAuxiliar(ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", rps), "salvarIntegrarRPS"));
   }
}
