/*
 * Runs the ISSNet 2.04 NFS-e operations through one shared instance: send an RPS lot, query a lot,
 * query a single RPS, and produce the lot XML. Each operation reads the certificate settings from
 * StaticObjects. Lot sending and XML generation both go through UtilEnviaLoteRPSIssNet204.
 */
package mentor.service.impl.nfsesefaz.nfsev_issnet204;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_issnet204.service.NFSeConsultaLote;
import nfse.nfsev_issnet204.service.NFSeConsultaRPS;
import nfse.nfsev_issnet204.service.NFSeRecepcaoLote;

/**
 * Entry point for the ISSNet 2.04 NFS-e operations. Each call configures the client certificate
 * first and then hands off to a new helper object.
 */
public class UtilSefazNfseIssNet204 {

    /**
     * Created on the first getInstance call. The class holds no other state, so the instance only
     * groups the calls.
     */
    private static UtilSefazNfseIssNet204 instance = null;

    private UtilSefazNfseIssNet204() {
    }

    public static UtilSefazNfseIssNet204 getInstance() {
        if (instance == null) {
            instance = new UtilSefazNfseIssNet204();
        }
        return instance;
    }

    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        // Certificate setup comes before the helper builds the request. A configuration failure
        // raises ExceptionCertificado before anything is sent.
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSIssNet204().enviaLoteRPS(lote);
    }

    public NFSeConsultaLote.EncapsuledMessageRec consultaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        // Each call uses a new query helper, so no query state is kept between calls.
        return new UtilConsultaLoteRPSIssNet204().consultaEnvioLoteRPS(lote);
    }

    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPSNFSE(Rps rps) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaRPSIssNet204().consultaRPS(rps);
    }

    /**
     * Configures the certificate as the sending calls do, then returns the lot XML from the same
     * helper that enviaLoteNFSe uses.
     */
    public String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSIssNet204().toXLMLoteRps(lote);
    }
}
