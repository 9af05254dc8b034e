/*
 * Stand-in (not the provider's client): the lot query messages of the Nota Carioca NFS-e web
 * service, answered by ServidorNfseStandIn, the local stand-in of the town hall's server.
 */
package nfse.nfsev_notacarioca.service;

import nfse.nfsev_notacarioca.model.ConsultarLoteRpsResposta;
import nfse.standin.MensagemNfse;

public class NFSeConsultaLote {

    public static class EncapsuledMessageRec extends MensagemNfse<Object, ConsultarLoteRpsResposta> {
    }

    public static class EncapsuledMessageRecV3 extends MensagemNfse<Object, ConsultarLoteRpsResposta> {
    }
}
