/*
 * Root of the cancellation response, which can carry the cancellation directly under Cancelamento,
 * wrapped under RetCancelamento, or messages under ListaMensagemRetorno. Each getter returns null
 * when its element is absent, so a reader can check getCancelamento, then getRetCancelamento and
 * its getNfseCancelamento, and then fall back to the messages.
 */
package nfse.nfsev_issnet204.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CancelarNfseResposta")
@XmlType(name = "cancelarNfseResposta")
public class CancelarNfseResposta {

    @XmlElement(name = "Cancelamento")
    protected TcCancelamentoNfse cancelamento;

    @XmlElement(name = "RetCancelamento")
    protected CancelarNfseResposta.RetCancelamento retCancelamento;

    @XmlElement(name = "ListaMensagemRetorno")
    protected ListaMensagemRetorno listaMensagemRetorno;

    public TcCancelamentoNfse getCancelamento() {
        return cancelamento;
    }

    public CancelarNfseResposta.RetCancelamento getRetCancelamento() {
        return retCancelamento;
    }

    public ListaMensagemRetorno getListaMensagemRetorno() {
        return listaMensagemRetorno;
    }

    /**
     * Anonymous nested type whose only content is an NfseCancelamento element of the same
     * TcCancelamentoNfse type as the top-level field.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RetCancelamento {

        @XmlElement(name = "NfseCancelamento")
        protected TcCancelamentoNfse nfseCancelamento;

        public TcCancelamentoNfse getNfseCancelamento() {
            return nfseCancelamento;
        }
    }
}
