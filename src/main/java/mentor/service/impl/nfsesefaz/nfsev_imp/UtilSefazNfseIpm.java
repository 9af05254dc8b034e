/*
 * Entry point for the NFS-e send, query and serialise operations. Each public method first applies
 * the certificate configuration from StaticObjects and then delegates to a new helper object, so
 * no helper state survives between calls. The instance is created on the first getInstance call
 * and reused afterwards.
 */
package mentor.service.impl.nfsesefaz.nfsev_imp;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_ipm.service.NFSeConsulta;
import nfse.nfsev_ipm.service.NFSeRecepcao;

public class UtilSefazNfseIpm {

    private static UtilSefazNfseIpm instance = null;

    public static UtilSefazNfseIpm getInstance() {
        if (instance == null) {
            instance = new UtilSefazNfseIpm();
        }
        return instance;
    }

    public NFSeRecepcao.EncapsuledMessageRec enviaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        // Configuration runs before every call so the client uses the current certificate
        // settings. A configuration failure surfaces as ExceptionCertificado before anything is
        // sent.
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSIpm().enviaLoteRPSIpm(lote);
    }

    public NFSeConsulta.EncapsuledMessageRec consultaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaLoteRPSIpm().consultaLoteRPSIpm(lote);
    }

    public NFSeConsulta.EncapsuledMessageRec consultaRpsNFSe(Rps rps) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaRpsRPSIpm().consultaRpsRPSIpm(rps);
    }

    public String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE, Exception {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSIpm().toXLMLoteRps(lote);
    }
}
