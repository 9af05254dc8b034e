/*
 * Root of the response unmarshalled for a lot query, which may hold a ListaNfse of TcCompNfse
 * entries and a ListaMensagemRetorno of messages. The top-level getters return null for an absent
 * list element, while the nested list getters create an empty list on first use, so callers check
 * the wrapper for null before iterating.
 */
package nfse.nfsev_issnet.model.consultarloterpsresposta;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import nfse.nfsev_issnet.model.MensagemRetorno;
import nfse.nfsev_issnet.model.TcCompNfse;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsultarLoteRpsResposta")
@XmlType(name = "consultarLoteRpsResposta")
public class ConsultarLoteRpsResposta {

    @XmlElement(name = "ListaNfse")
    protected ConsultarLoteRpsResposta.ListaNfse listaNfse;

    @XmlElement(name = "ListaMensagemRetorno")
    protected ConsultarLoteRpsResposta.ListaMensagemRetorno listaMensagemRetorno;

    public ConsultarLoteRpsResposta.ListaNfse getListaNfse() {
        return listaNfse;
    }

    public ConsultarLoteRpsResposta.ListaMensagemRetorno getListaMensagemRetorno() {
        return listaMensagemRetorno;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ListaMensagemRetorno {

        /**
         * This list holds MensagemRetorno items, unlike the sibling responses shown here, which
         * use TcMensagemRetorno.
         */
        @XmlElement(name = "MensagemRetorno")
        protected List<MensagemRetorno> mensagemRetorno;

        /**
         * Lazily creates the list, so a ListaMensagemRetorno with no MensagemRetorno children
         * yields an empty list rather than null.
         */
        public List<MensagemRetorno> getMensagemRetorno() {
            if (mensagemRetorno == null) {
                mensagemRetorno = new ArrayList<>();
            }
            return mensagemRetorno;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ListaNfse {

        @XmlElement(name = "CompNfse")
        protected List<TcCompNfse> compNfse;

        /**
         * Same lazy creation: an empty ListaNfse gives an empty, mutable list of TcCompNfse.
         */
        public List<TcCompNfse> getCompNfse() {
            if (compNfse == null) {
                compNfse = new ArrayList<>();
            }
            return compNfse;
        }
    }
}
