/*
 * A single shared instance gives one entry point per FissLex NFS-e operation: lot submission, lot
 * query, RPS query and two ways of producing lot XML. Each method first configures the client
 * certificate from StaticObjects.getConfiguracoesCertificado and then hands the work to a new
 * helper object, so no request state is kept between calls.
 */
package mentor.service.impl.nfsesefaz.nfsev_fisslex;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_fisslex.service.NFSeConsultaLote;
import nfse.nfsev_fisslex.service.NFSeConsultaRPS;
import nfse.nfsev_fisslex.service.NFSeRecepcaoLote;

public class UtilSefazNfseFissLex {

    private static UtilSefazNfseFissLex instance = null;

    private UtilSefazNfseFissLex() {
    }

    /**
     * Created lazily on first use, and the same instance is returned afterwards.
     */
    public static UtilSefazNfseFissLex getInstance() {
        if (instance == null) {
            instance = new UtilSefazNfseFissLex();
        }
        return instance;
    }

    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeV3(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        // The certificate is configured before the helper is built, so the request goes out with
        // the current certificate settings.
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSFissLex().enviaLoteRPSFissLex(lote);
    }

    public NFSeConsultaLote.EncapsuledMessageRec consultaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        // Lot and RPS queries go to their own helper classes, each created per call.
        return new UtilConsultaLoteRPSFissLex().consultaEnvioLoteRPS(lote);
    }

    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPSNFSE(Rps rps) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaRPSFissLex().consultaRPS(rps);
    }
    public String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        // XML generation is handed to UtilEnviaLoteRPS, not the FissLex sender in this package.
        return new UtilEnviaLoteRPS().toXLMLoteRps(lote);
    }
    public String toXLMLoteRpsDiretoSite(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado{
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        // The site-direct XML variant uses UtilEnviaLoteRPSDiretoSite, after the same certificate
        // setup.
        return new UtilEnviaLoteRPSDiretoSite().toXLMLoteRps(lote);
    }
}
