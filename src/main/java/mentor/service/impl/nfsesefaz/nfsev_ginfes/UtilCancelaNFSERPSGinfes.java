/*
 * Builds a Ginfes cancellation request for one RPS's service note, sends it through
 * NFSeCancelaNFSERPS and returns the reply envelope with its server messages joined into one text.
 * cancelaNFSERPS drives the flow: it initializes the RPS web-service address, builds the request
 * through getCancelarNfseEnvio, prepares and sends the message, then calls updateRPS only when the
 * reply carries a cancellation confirmation. Provider identifiers and numbers pass through
 * clearString before they enter the request. Checked failures are logged and rethrown as
 * ExceptionNFSE, so callers deal with one exception type.
 */
package mentor.service.impl.nfsesefaz.nfsev_ginfes;

import com.touchcomp.basementor.model.vo.CancelamentoNFSERPS;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;

import mentor.dao.BaseDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_ginfes.model.CancelarNfseEnvio;
import nfse.nfsev_ginfes.model.ListaMensagemRetorno;
import nfse.nfsev_ginfes.model.TcIdentificacaoNfse;
import nfse.nfsev_ginfes.model.TcIdentificacaoPrestador;
import nfse.nfsev_ginfes.model.TcIdentificacaoRps;
import nfse.nfsev_ginfes.model.TcInfPedidoCancelamento;
import nfse.nfsev_ginfes.model.TcMensagemRetorno;
import nfse.nfsev_ginfes.model.TcPedidoCancelamento;
import nfse.nfsev_ginfes.service.NFSeCancelaNFSERPS;

class UtilCancelaNFSERPSGinfes {

    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilCancelaNFSERPSGinfes.class);

    /**
     * Core do cancelamento da RPS.
     *
     * @param r CancelamentoNFSERPS.
     * @return NFSeCancelaNFSERPS.EncapsuledMessageRec.
     * @throws ExceptionNFSE
     */
    public NFSeCancelaNFSERPS.EncapsuledMessageRec cancelaNFSERPS(CancelamentoNFSERPS r) throws ExceptionNFSE {

        try {
            //carrega todas as alteracoes do carregamento de obj Enum.
            Service.initialize(BaseDAO.GENERIC_DAO, r.getRps().getEnderecoWebServ(), 1);

            // A missing web-service address ends the call with a null result before any request is
            // built or sent, so callers must handle null as well as an envelope.
            if (r.getRps().getEnderecoWebServ() == null) {
                return null;
            }

            String url = r.getRps().getEnderecoWebServ().getUrlWebService();

            // The provider CNPJ, municipal registration, note number and municipality come from
            // the RPS's company and the RPS itself.
            CancelarNfseEnvio e = getCancelarNfseEnvio(r);

            // Cria o serviço de cancelamento.
            NFSeCancelaNFSERPS n = new NFSeCancelaNFSERPS();
            // Prepara o envio.
            NFSeCancelaNFSERPS.EncapsuledMessageRec env = n.prepareMessage(e, url);
            // The cancellation record rides on the envelope as its auxiliary object, so code
            // working on the envelope can reach it.
            env.setAuxiliar(r);

            // Envia e recebe a menssagem.
            n.cancelaRPSNFSe(env);

            // Attached again after the exchange, so the returned envelope holds r as its auxiliary
            // object.
            env.setAuxiliar(r);

            ListaMensagemRetorno listaRetorno = env.getToReceive().getListaMensagemRetorno();

            // Each server message adds a block such as "Código: E79: Mensagem: X\nCorreção: Y\n".
            // With no message list the text stays empty, and it is still stored so the processed
            // message is always set.
            String aux = "";
            if (listaRetorno != null) {
                for (TcMensagemRetorno ts : listaRetorno.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            }
            env.setMsgProcesada(aux);

            // Both the cancellation node and its confirmation must be present; a reply with only
            // error messages skips updateRPS.
            if (env.getToReceive().getCancelamentoNfse() != null
                    && env.getToReceive().getCancelamentoNfse().getConfirmacao() != null) {
                updateRPS(env);
            }

            return env;
        } catch (ExceptionService ex) {
            // RemoteException, MalformedURLException, JAXBException and
            // DatatypeConfigurationException are reported with fixed texts that drop the cause's
            // message. Only ExceptionService and NFseException pass their message on, and the log
            // keeps the full exception.
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao salvar a NFSE.\n" + ex.getMessage());
        } catch (RemoteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n");
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n");
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao tratar as mensagens com o servidor NFSe.\n");
        } catch (NFseException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        } catch (DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n");
        }
    }

    /**
     * Retorna a identificação da RPS.
     *
     * @param r RPS.
     * @return TcIdentificacaoRps.
     */
    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {

        // Builds the RPS identification as number, series and type.
        TcIdentificacaoRps t = new TcIdentificacaoRps();

        // The number is turned into text, cleaned and parsed. BigInteger throws
        // NumberFormatException if the cleaned text is empty or not numeric.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));

        t.setSerie(r.getSerie());

        // The type code is parsed as an Integer and narrowed to a byte, so only codes from -128 to
        // 127 keep their value.
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());

        return t;
    }

    /**
     * Retorna a requisicao de cancelamento da NFS-e.
     *
     * @param r CancelamentoNFSERPS.
     * @return CancelarNfseEnvio.
     * @throws DatatypeConfigurationException
     * @throws ExceptionNFSE
     */
    private CancelarNfseEnvio getCancelarNfseEnvio(CancelamentoNFSERPS r) throws DatatypeConfigurationException, ExceptionNFSE {

        // The request nests four objects: CancelarNfseEnvio, then the cancellation order, then its
        // info, then the note identification. Each child is attached as soon as it is created, so
        // the fields set further down land inside the returned request.
        CancelarNfseEnvio c = new CancelarNfseEnvio();

        TcPedidoCancelamento t = new TcPedidoCancelamento();
        c.setPedidoCancelamento(t);

        TcInfPedidoCancelamento tc = new TcInfPedidoCancelamento();
        t.setInfPedidoCancelamento(tc);

        TcIdentificacaoNfse tn = new TcIdentificacaoNfse();
        tc.setIdentificacaoNfse(tn);

        // Passa o Cnpj do prestador.
        tn.setCnpj(clearString(r.getRps().getEmpresa().getPessoa().getComplemento().getCnpj()));

        // Passa a inscrição municipal do prestador.
        tn.setInscricaoMunicipal(clearString(r.getRps().getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));

        // Numero da NFS-e.
        tn.setNumero(new BigInteger(clearString(r.getRps().getNumeroNFse().toString())));

        // Codigo do municio conforme tabela do IBGE
        tn.setCodigoMunicipio(new Integer(
                r.getRps().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge()
                + r.getRps().getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));

        return c;
    }

    /**
     * Limpa a string.
     *
     * @param cnpj String que será limpa.
     * @return String.
     */
    private String clearString(String cnpj) {
        // Every CNPJ, municipal registration and number in these requests goes through
        // ClearUtil.refinaAll before use.
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Retorna o CNPJ e inscrição municipal do prestador do RPS.
     *
     * @param r RPS.
     * @return TcIdentificacaoPrestador.
     */
    private TcIdentificacaoPrestador getPrestador(Rps r) {

        // Provider identification built from the company's complement: its cleaned CNPJ and
        // municipal registration.
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Nenhuma atualização é feita após a confirmação do cancelamento.
     *
     * @param env
     * @throws ExceptionService
     */
    private void updateRPS(NFSeCancelaNFSERPS.EncapsuledMessageRec env) throws ExceptionService {
    }
}
