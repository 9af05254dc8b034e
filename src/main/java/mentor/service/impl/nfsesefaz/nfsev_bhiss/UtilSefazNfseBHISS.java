/*
 * Entry point for the BH ISS NFS-e operations: sending a batch, querying a batch or a single RPS,
 * cancelling, and exporting batch XML. Each method first configures the client certificate from
 * StaticObjects.getConfiguracoesCertificado() and then delegates to a freshly created helper, so
 * the certificate setup always happens before the web service call. The shared instance is created
 * lazily by getInstance.
 */
package mentor.service.impl.nfsesefaz.nfsev_bhiss;

import com.touchcomp.basementor.model.vo.CancelamentoNFSERPS;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_bhiss.service.NFSeCancelaNFSERPS;
import nfse.nfsev_bhiss.service.NFSeConsultaLote;
import nfse.nfsev_bhiss.service.NFSeConsultaRPS;
import nfse.nfsev_bhiss.service.NFSeRecepcaoLote;

public class UtilSefazNfseBHISS {

    /**
     * Created on the first getInstance call and reused after that; the class holds no other state.
     */
    private static UtilSefazNfseBHISS instance = null;

    private UtilSefazNfseBHISS() {
    }

    public static UtilSefazNfseBHISS getInstance() {
        if (instance == null) {
            instance = new UtilSefazNfseBHISS();
        }
        return instance;
    }

    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteNFSeV4(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        // The certificate must be configured before the request goes out; a configuration failure
        // surfaces as ExceptionCertificado and nothing is sent.
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSBHISS().enviaLoteRPS(lote);
    }

    public NFSeConsultaLote.EncapsuledMessageRecV4 consultaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {

        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());

        return new UtilConsultaLoteRPSBHISS().consultaEnvioLoteRPS(lote);
    }

    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPSNFSE(Rps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaRPSBHISS().consultaRPS(lote);
    }


    public NFSeCancelaNFSERPS.EncapsuledMessageRec cancelaRPSNFSE(CancelamentoNFSERPS lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilCancelaNFSERPSBHISS().cancelaNFSERPS(lote);
    }

    /**
     * Although this only builds XML, it still configures the certificate first, like the other
     * operations.
     */
    public String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSBHISS().toXLMLoteRps(lote);
    }

}
