/*
 * Single entry point for WebISS NFS-e calls, kept as one lazily created instance. Each method
 * first applies the certificate settings from StaticObjects to the web service client. It then
 * delegates to a new helper for lote sending, lote query, RPS query or XML rendering.
 */
package mentor.service.impl.nfsesefaz.nfsev_webiss;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_webiss.service.NFSeConsultaLote;
import nfse.nfsev_webiss.service.NFSeConsultaRPS;
import nfse.nfsev_webiss.service.NFSeRecepcaoLote;

public class UtilSefazNfseWebISS {

    
    private static UtilSefazNfseWebISS instance = null;

    private UtilSefazNfseWebISS() {        
    }
    
    /**
     * The instance is created on the first call and returned again on every later call.
     */
    public static UtilSefazNfseWebISS getInstance(){
        if (instance == null){
            instance = new UtilSefazNfseWebISS();
        }
        return instance;
    }

    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteNFSeWebiss(LoteRps loRps) throws ExceptionNFSE, ExceptionCertificado {
        // The certificate is configured before each delegation, so the call uses the current
        // certificate settings.
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSWebIss().enviaLoteRPS(loRps);
    }

    public NFSeConsultaLote.EncapsuledMessageRec consultaLoteNFSe(LoteRps loRps) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaLoteRPS().consultaEnvioLoteRPS(loRps);
    }

    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPSNFSE(Rps rps) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaRPS().consultaRPS(rps);
    }

    public String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSWebIss().toXLMLoteRps(lote);
    }
}
