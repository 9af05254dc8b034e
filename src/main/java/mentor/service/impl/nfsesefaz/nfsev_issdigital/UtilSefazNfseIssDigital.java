/*
 * Serves as the entry point for the ISS Digital NFS-e operations through a lazily created shared
 * instance. Each operation configures the client certificate from StaticObjects and then delegates
 * to a new helper. The operations send a batch, query a batch or a single RPS, or produce the
 * batch XML. Because configuration comes first in each operation, the helpers' web service calls
 * run with the current certificate settings.
 */
package mentor.service.impl.nfsesefaz.nfsev_issdigital;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorlogger.TLogger;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;

import mentor.service.StaticObjects;
import mentor.service.impl.ctesefaz.UtilSefazCte;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_issdigital.model.ReqEnvioLoteRPS;
import nfse.nfsev_issdigital.service.NFSeConsultaLote;
import nfse.nfsev_issdigital.service.NFSeConsultaRPS;
import nfse.nfsev_issdigital.service.NFSeRecepcaoLote;

public class UtilSefazNfseIssDigital {

    private static UtilSefazNfseIssDigital instance = null;

    private UtilSefazNfseIssDigital() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static UtilSefazNfseIssDigital getInstance() {
        if (instance == null) {
            instance = new UtilSefazNfseIssDigital();
        }
        return instance;
    }

    private static final TLogger logger = TLogger.get(UtilSefazCte.class);

    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeV3(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSIssDigital().enviaLoteRPSIssDigital(lote);
    }

    public NFSeConsultaLote.EncapsuledMessageRec consultaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaLoteRPSIssDigital().consultaEnvioLoteRPS(lote);
    }

    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPSNFSE(Rps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaRPSIssDigital().consultaRPS(lote);
    }

    /**
     * Builds the same request as a real submission and serializes it with NFSeRecepcaoLote,
     * without sending it. XML and date failures become a generic message. An ExceptionNFSE raised
     * while building is rethrown with its message kept.
     */
    public String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        ReqEnvioLoteRPS e;
        try {
            e = UtilEnviaLoteRPSIssDigital.getEnvioLoteRPSEnvioV3(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            return n.toXLMLoteRps(e);
        } catch (JAXBException | DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar o XML.\n");
        } catch (ExceptionNFSE ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        }
    }

    /**
     * Returns exactly the output of toXLMLoteRps, including its certificate configuration.
     */
    public String toXLMLoteRpsDiretoSite(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        return toXLMLoteRps(lote);
    }

}
