/*
 * A lazily created single instance exposes lot submission and RPS lookup. Before each call, it
 * configures the web-service client certificate from the StaticObjects certificate settings. It
 * then hands the work to a new UtilEnviaLoteRPSWebIss202 or UtilConsultaRPSWebIss202.
 */
package mentor.service.impl.nfsesefaz.nfsev_webiss202;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_webiss202.service.NFSeConsultaRPS;
import nfse.nfsev_webiss202.service.NFSeRecepcaoLote;

public class UtilSefazNfseWebIss202 {

    private static UtilSefazNfseWebIss202 instance = null;

    private UtilSefazNfseWebIss202() {

    }

    public static UtilSefazNfseWebIss202 getInstance() {
        if (instance == null) {
            instance = new UtilSefazNfseWebIss202();
        }
        return instance;
    }

    /**
     * A null result from the delegate means the first RPS had no web-service address and nothing
     * was sent.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSWebIss202().enviaLoteRPS(lote);
    }

    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPSNFSE(Rps rps) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaRPSWebIss202().consultaRPS(rps);
    }

}
