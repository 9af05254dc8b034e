/*
 * A singleton facade for the Nota Carioca operations: sending a lote, querying a lote in two
 * versions, querying one RPS, and rendering a lote as XML. Each method first configures the web
 * service client certificate from StaticObjects, then delegates to a new helper instance and
 * returns its result unchanged.
 */
package mentor.service.impl.nfsesefaz.nfsev_notacarioca;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_notacarioca.service.NFSeConsultaLote;
import nfse.nfsev_notacarioca.service.NFSeConsultaRPS;
import nfse.nfsev_notacarioca.service.NFSeRecepcaoLote;

public class UtilSefazNfseNotaCarioca {

    /**
     * This holds no state except itself, and each call creates its own helper.
     */
    private static UtilSefazNfseNotaCarioca instance = null;

    private UtilSefazNfseNotaCarioca() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static UtilSefazNfseNotaCarioca getInstance() {
        if (instance == null) {
            instance = new UtilSefazNfseNotaCarioca();
        }
        return instance;
    }

    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeV3(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        // If configuring the certificate throws ExceptionCertificado, the method stops before any
        // helper runs, so nothing is sent.
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSNotaCarioca().enviaLoteRPSNotaCarioca(lote);
    }

    public NFSeConsultaLote.EncapsuledMessageRec consultaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaLoteRPSNotaCarioca().consultaEnvioLoteRPS(lote);
    }

    public NFSeConsultaLote.EncapsuledMessageRecV3 consultaLoteNFSeV3(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaLoteRPSNotaCariocaV3().consultaEnvioLoteRPSV3(lote);
    }

    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPSNFSE(Rps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaRPSNotaCarioca().consultaRPS(lote);
    }

    public String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        // Both XML methods return a string built by a helper, not by UtilEnviaLoteRPSNotaCarioca,
        // and send nothing themselves.
        return new UtilEnviaLoteRPS().toXLMLoteRps(lote);
    }
    
    public String toXLMLoteRpsDiretoSite(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSDiretoSite().toXLMLoteRps(lote);
    }
}
