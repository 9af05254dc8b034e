/*
 * Gives one shared entry point for this invoice service. Each method first applies the certificate
 * settings from StaticObjects with CertificadoConfClienteWebservice.configure. It then hands the
 * work to a new helper object: sending a batch, querying a batch, querying an RPS, or producing
 * batch XML.
 */
package mentor.service.impl.nfsesefaz.nfsev_efns;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_enfs.service.NFSeConsultaLote;
import nfse.nfsev_enfs.service.NFSeConsultaRPS;
import nfse.nfsev_enfs.service.NFSeRecepcaoLote;

public class UtilSefazNfseEnfs {

    private static UtilSefazNfseEnfs instance = null;

    private UtilSefazNfseEnfs() {
    }

    /**
     * The instance is created on the first call and reused on later calls; the object holds no
     * fields besides it.
     */
    public static UtilSefazNfseEnfs getInstance() {
        if (instance == null) {
            instance = new UtilSefazNfseEnfs();
        }
        return instance;
    }

    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeV3(LoteRps lote)  throws ExceptionNFSE, ExceptionCertificado {
        // The certificate settings are applied before the helper runs, so each send, query or XML
        // call uses the current configuration.
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSEnfs().enviaLoteRPSIssNet(lote);
    }

    public NFSeConsultaLote.EncapsuledMessageRec consultaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaLoteRPSFissLex().consultaEnvioLoteRPS(lote);
    }

    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPSNFSE(Rps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaRPSEnfs().consultaRPS(lote);
    }
    /**
     * XML generation is delegated to UtilEnviaLoteRPS, and the direct-site variant below to
     * UtilEnviaLoteRPSDiretoSite, rather than to UtilEnviaLoteRPSEnfs.
     */
    public String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPS().toXLMLoteRps(lote);
    }

    public String toXLMLoteRpsDiretoSite(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSDiretoSite().toXLMLoteRps(lote);
    }

}
