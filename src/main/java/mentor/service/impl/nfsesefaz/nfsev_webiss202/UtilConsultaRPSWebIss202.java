/*
 * Queries an NFS-e web service for the status of one RPS. consultaRPS takes the service URL from
 * the RPS's web-service address and builds a ConsultarNfseRpsEnvio request. The request holds the
 * RPS number, series and type, plus the issuing company's CPF/CNPJ and municipal registration.
 * NFSeConsultaRPS then prepares the message and sends it. Every failure is logged and rethrown as
 * an ExceptionNFSE with a Portuguese message for the user.
 */
package mentor.service.impl.nfsesefaz.nfsev_webiss202;

import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_webiss202.model.ConsultarNfseRpsEnvio;
import nfse.nfsev_webiss202.model.TcCpfCnpj;
import nfse.nfsev_webiss202.model.TcIdentificacaoPrestador;
import nfse.nfsev_webiss202.model.TcIdentificacaoRps;
import nfse.nfsev_webiss202.service.NFSeConsultaRPS;

public class UtilConsultaRPSWebIss202 {

    private static final TLogger logger = TLogger.get(UtilConsultaRPSWebIss202.class);

    /**
     * Returns null without contacting anything when the RPS has no web-service address. Otherwise
     * it returns the message envelope after the call, with the RPS attached as its auxiliary
     * object.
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

            env.setAuxiliar(r);
            return env;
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
            throw new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao salvar a NFSE.\n" + ex.getMessage());
        }
    }

    private ConsultarNfseRpsEnvio getConsultarNfseRpsEnvio(Rps r) throws DatatypeConfigurationException, ExceptionNFSE {
        ConsultarNfseRpsEnvio e = new ConsultarNfseRpsEnvio();
        e.setIdentificacaoRps(getIdentificacaoRPS(r));
        e.setPrestador(getPrestador(r));
        return e;
    }

    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // Whatever clearString leaves of the number must be a decimal integer, or the BigInteger
        // constructor throws NumberFormatException.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        // The type code is narrowed to a byte, so codes above 127 would wrap around.
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    private static TcCpfCnpj getCpfCnpj(final String cpfCnpj) {
        TcCpfCnpj t = new TcCpfCnpj();
        // Exactly 11 characters after trimming counts as a CPF. Any other length, for example 14,
        // goes into the CNPJ field.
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
}
