/*
 * Entry point for the Quasar NFS-e calls. Each public method configures the client certificate
 * from StaticObjects and then hands the lot or RPS to a fresh helper, which builds and carries out
 * the request. Because configuration runs right before every delegation, each call uses the
 * certificate settings current at that moment.
 */
package mentor.service.impl.nfsesefaz.nfsev_quasar;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_quasar.service.NFSeConsultaLote;
import nfse.nfsev_quasar.service.NFSeConsultaRPS;
import nfse.nfsev_quasar.service.NFSeRecepcaoLote;

public class UtilSefazNfseQuasar {

    /**
     * Created lazily by getInstance and then reused. The class holds no other state.
     */
    private static UtilSefazNfseQuasar instance = null;

    private UtilSefazNfseQuasar() {
        super();
    }

    public static UtilSefazNfseQuasar getInstance() {
        if (instance == null) {
            instance = new UtilSefazNfseQuasar();
        }
        return instance;
    }

    public NFSeRecepcaoLote.EncapsuledMessageRecV2 enviaLoteNFSeV2(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        // Certificate setup must come before the send. A certificate problem surfaces as
        // ExceptionCertificado before any message is built.
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSQuasar().enviaLoteRPSQuasar(lote);
    }

    public NFSeConsultaLote.EncapsuledMessageRecV2 consultaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaLoteRPSQuasar().consultaEnvioLoteRPS(lote);
    }

    public NFSeConsultaRPS.EncapsuledMessageRecV2 consultaRPSNFSE(Rps rps) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaRPSQuasar().consultaRPS(rps);
    }

    /**
     * The certificate is configured here as well, even though this path only produces XML.
     */
    public String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSQuasar().toXLMLoteRps(lote);
    }

}
