/*
 * Asks an ISS Digital municipal web service for the processing result of an RPS batch that was
 * already sent, and copies the returned NFS-e data into the stored records. consultaEnvioLoteRPS
 * builds a header-only request, sends it through NFSeConsultaLote and turns the returned errors
 * and notes into readable text. It then calls updateRPS, which fills in matched RPS and saves the
 * batch.
 */
package mentor.service.impl.nfsesefaz.nfsev_issdigital;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_issdigital.model.ReqConsultaLote;
import nfse.nfsev_issdigital.model.TpConsultaNFSe;
import nfse.nfsev_issdigital.model.TpEvento;
import nfse.nfsev_issdigital.model.TpListaErros;
import nfse.nfsev_issdigital.model.TpListaNFSe;
import nfse.nfsev_issdigital.service.NFSeConsultaLote;

class UtilConsultaLoteRPSIssDigital {

   private final short SIM = (short) 1;
   private final short NAO = (short) 2;
   private static TLogger logger = TLogger.get(UtilConsultaLoteRPSIssDigital.class);

   /**
    * The service URL comes from the first RPS, so the batch needs at least one RPS; an empty list
    * fails inside the try and is rethrown as ExceptionNFSE. Returns null without calling the
    * server when that RPS has no web service address.
    */
   public NFSeConsultaLote.EncapsuledMessageRec consultaEnvioLoteRPS(LoteRps lote) throws ExceptionNFSE {

      try {
         if (lote.getRps().get(0).getEnderecoWebServ() == null) {
            return null;
         }
         String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();

         ReqConsultaLote e = getConsultaEnvioLoteRPSEnvio(lote);

         NFSeConsultaLote n = new NFSeConsultaLote();

         NFSeConsultaLote.EncapsuledMessageRec env = n.prepareMessage(e, url);
         // The batch is attached to the message so updateRPS can read it back after the reply
         // arrives.
         env.setAuxiliar(lote);
         n.consultarLote(env);
         String aux = "";

         if (env != null && env.getToReceive() != null) {
            if (env.getToReceive().getErros() != null) {
               TpListaErros erros = env.getToReceive().getErros();
               // Each error adds a code line and a message line; when it names an RPS, a number
               // and series line follows with two blank lines after it.
               for (TpEvento ts : erros.getErro()) {
                  aux += "Código: " + ts.getCodigo() + "\n";
                  aux += "Mensagem: " + ts.getDescricao() + "\n";
                  if (ts.getChaveRPS() != null) {
                     aux += "Nr Rps:" + ts.getChaveRPS().getNumeroRPS() + "  Serie: " + ts.getChaveRPS().getSerieRPS() + "\n\n\n";
                  }
               }
            }
         }

         if (env != null) {
            if (env.getToReceive().getListaNFSe() != null) {
               TpListaNFSe nfs = env.getToReceive().getListaNFSe();
               // Each returned note adds one line, e.g. RPS 45 issued as note 310 gives
               // "Consultado RPS/Nota: 45/310".
               for (TpConsultaNFSe nf : nfs.getConsultaNFSe()) {
                  aux += "Consultado RPS/Nota: " + nf.getNumeroRPS() + "/" + nf.getNumeroNFe() + "\n";
               }
            }
         }

         env.setMsgProcesada(aux);

         updateRPS(env);

         return env;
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

   private ReqConsultaLote getConsultaEnvioLoteRPSEnvio(LoteRps lote)
           throws DatatypeConfigurationException, ExceptionNFSE {
      ReqConsultaLote e = new ReqConsultaLote();
      ReqConsultaLote.Cabecalho c = new ReqConsultaLote.Cabecalho();

      c.setVersao(1L);
      c.setCodCidade(new Long(lote.getEmpresa().getPessoa().getEndereco().getCidade().getCodSiaf()));
      // The send protocol is parsed as the batch number, e.g. "123" becomes 123; a non-numeric
      // protocol is caught by the generic handler.
      c.setNumeroLote(new Integer(lote.getProtocoloEnvio()));
      c.setCPFCNPJRemetente(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));

      e.setCabecalho(c);

      return e;
   }

   private String clearString(String cnpj) {
      return ClearUtil.refinaAll(cnpj);
   }

   /**
    * Applies the reply's notes to the RPS that match by number. An RPS with no matching note is
    * left unchanged, and the batch is still saved at the end.
    */
   private void updateRPS(NFSeConsultaLote.EncapsuledMessageRec env) throws ExceptionService, ExceptionNFSE {
      LoteRps l = (LoteRps) env.getAuxiliar();
      TpListaNFSe t;
      for (Rps rps : l.getRps()) {

         t = env.getToReceive().getListaNFSe();
         if (t == null) {
            continue;
         }

         for (TpConsultaNFSe nota : t.getConsultaNFSe()) {
            // Only the first note whose RPS number equals this RPS's number is applied.
            if (nota.getNumeroRPS() == rps.getNumero().longValue()) {
               rps.setNumeroNFse(new Long(nota.getNumeroNFe()));
               rps.setCodigoVerificacao(nota.getCodigoVerificacao());

               // Each matched RPS is saved on its own through the NFSE service's
               // "salvarIntegrarRPS" action.
               rps = (Rps) ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", rps), "salvarIntegrarRPS");

               break;
            }
         }
      }
      // The saved batch replaces the one in the auxiliary slot, so the returned message carries
      // the persisted instance.
      env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), l));
   }
}
