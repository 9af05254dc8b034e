/*
 * Singleton entry point for ISSNet calls. Each public method first configures the client
 * certificate from StaticObjects and then delegates to a new helper object, which sends a batch,
 * queries a batch, queries one RPS or produces batch XML.
 */
package mentor.service.impl.nfsesefaz.nfsev_issnet;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_issnet.service.NFSeConsultaLote;
import nfse.nfsev_issnet.service.NFSeConsultaRPS;
import nfse.nfsev_issnet.service.NFSeRecepcaoLote;

public class UtilSefazNfseIssNet {

    private static UtilSefazNfseIssNet instance = null;

    private UtilSefazNfseIssNet() {

    }

    /**
     * Created lazily on first call. The only field is this reference, so every caller shares a
     * stateless object.
     */
    public static UtilSefazNfseIssNet getInstance() {
        if (instance == null) {
            instance = new UtilSefazNfseIssNet();
        }
        return instance;
    }

    /**
     * Certificate configuration runs before the helper is created, so an ExceptionCertificado
     * stops the call before any batch is mapped or sent.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeV3(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSIssNet().enviaLoteRPSIssNet(lote);
    }

    public NFSeConsultaLote.EncapsuledMessageRec consultaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaLoteRPSIssNet().consultaEnvioLoteRPS(lote);
    }

    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPSNFSE(Rps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaRPSIssNet().consultaRPS(lote);
    }

    /**
     * Produces XML through UtilEnviaLoteRPS, not through the ISSNet sending class above.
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
