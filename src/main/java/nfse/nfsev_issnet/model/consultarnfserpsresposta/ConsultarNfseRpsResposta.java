/*
 * Root of the response unmarshalled for a query by RPS, holding a single TcCompNfse and an
 * optional message list. Both top-level getters return null when their element is absent, so
 * checking which one is non-null tells an answer that carries a note from one that carries only
 * messages.
 */
package nfse.nfsev_issnet.model.consultarnfserpsresposta;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import nfse.nfsev_issnet.model.TcCompNfse;
import nfse.nfsev_issnet.model.TcMensagemRetorno;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsultarNfseRpsResposta")
@XmlType(name = "consultarNfseRpsResposta")
public class ConsultarNfseRpsResposta {

    @XmlElement(name = "CompNfse")
    protected TcCompNfse compNfse;

    @XmlElement(name = "ListaMensagemRetorno")
    protected ConsultarNfseRpsResposta.ListaMensagemRetorno listaMensagemRetorno;

    public TcCompNfse getCompNfse() {
        return compNfse;
    }

    public ConsultarNfseRpsResposta.ListaMensagemRetorno getListaMensagemRetorno() {
        return listaMensagemRetorno;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ListaMensagemRetorno {

        @XmlElement(name = "MensagemRetorno")
        protected List<TcMensagemRetorno> mensagemRetorno;

        /**
         * Returns the same list on each call and creates an empty one if the XML had no
         * MensagemRetorno entries.
         */
        public List<TcMensagemRetorno> getMensagemRetorno() {
            if (mensagemRetorno == null) {
                mensagemRetorno = new ArrayList<>();
            }
            return mensagemRetorno;
        }
    }
}
