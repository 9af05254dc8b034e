/*
 * Gives one entry point for the NFS-e operations of this package: sending a lote, querying a lote
 * with either message type, querying an RPS, cancelling, and producing lote text in two forms.
 * Each method first applies the certificate settings from StaticObjects through
 * CertificadoConfClienteWebservice.configure, then creates a fresh helper and delegates to it.
 * That order puts the certificate in place before any call the helper makes. The class keeps no
 * state other than its single instance.
 */
package mentor.service.impl.nfsesefaz.nfsev_ginfes;

import com.touchcomp.basementor.model.vo.CancelamentoNFSERPS;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_ginfes.service.NFSeCancelaNFSERPS;
import nfse.nfsev_ginfes.service.NFSeConsultaLote;
import nfse.nfsev_ginfes.service.NFSeConsultaRPS;
import nfse.nfsev_ginfes.service.NFSeRecepcaoLote;

public class UtilSefazNfseGinfes {

    private static UtilSefazNfseGinfes instance = null;

    private UtilSefazNfseGinfes() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static UtilSefazNfseGinfes getInstance() {
        if (instance == null) {
            instance = new UtilSefazNfseGinfes();
        }
        return instance;
    }

    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeV3(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilEnviaLoteRPSGinfes().enviaLoteRPSGinfes(lote);
    }

    public NFSeConsultaLote.EncapsuledMessageRec consultaLoteNFSe(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaLoteRPSGinfes().consultaEnvioLoteRPS(lote);
    }

    /**
     * Returns EncapsuledMessageRecV3 through UtilConsultaLoteRPSV3Ginfes, while consultaLoteNFSe
     * returns EncapsuledMessageRec through UtilConsultaLoteRPSGinfes.
     */
    public NFSeConsultaLote.EncapsuledMessageRecV3 consultaLoteNFSeV3(LoteRps lote) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaLoteRPSV3Ginfes().consultaEnvioLoteRPSV3(lote);
    }

    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPSNFSE(Rps rps) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilConsultaRPSGinfes().consultaRPS(rps);
    }

    public NFSeCancelaNFSERPS.EncapsuledMessageRec cancelaRPSNFSE(CancelamentoNFSERPS cancelamentoRps) throws ExceptionNFSE, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilCancelaNFSERPSGinfes().cancelaNFSERPS(cancelamentoRps);
    }

    /**
     * Delegates to UtilEnviaLoteRPS rather than UtilEnviaLoteRPSGinfes. toXLMLoteRpsDiretoSite
     * below does the same through UtilEnviaLoteRPSDiretoSite.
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
