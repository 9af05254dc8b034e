/*
 * Entry point for the Goiânia NFS-e operations: sending a lot, querying a lot, querying one RPS
 * and producing lot XML, either for sending or for direct upload to the site. A single instance is
 * created on the first getInstance call and holds no state. Every method first applies the stored
 * certificate configuration to the web-service client and only then delegates to a newly created
 * helper, so the certificate is in place before any message is built or sent.
 */
package mentor.service.impl.nfsesefaz.nfsev_goiania;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_goiania.service.NFSeConsultaLote;
import nfse.nfsev_goiania.service.NFSeConsultaRPS;
import nfse.nfsev_goiania.service.NFSeRecepcaoLote;

public class UtilSefazNfseGoiania {

    private static UtilSefazNfseGoiania instance = null;

    private UtilSefazNfseGoiania() {
    }

    public static UtilSefazNfseGoiania getInstance() {
        if (instance == null) {
            instance = new UtilSefazNfseGoiania();
        }
        return instance;
    }

    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeV3(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        // Configuration runs on every call, so a certificate changed in StaticObjects is picked up
        // by the next operation.
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSGoiania().enviaLoteRPSGoiania(lote);
    }

    public NFSeConsultaLote.EncapsuledMessageRec consultaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaLoteRPSGoiania().consultaEnvioLoteRPS(lote);
    }

    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPSNFSE(Rps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaRPSGoiania().consultaRPS(lote);
    }

    public String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSGoiania().toXLMLoteRps(lote);

    }

    public String toXLMLoteRpsDiretoSite(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSDiretoSiteGoiania().toXLMLoteRps(lote);
    }

}
