/*
 * Root of the response unmarshalled after sending a lot: the lot number and protocol as strings
 * plus an optional list of returned messages. Each top-level getter returns null when its element
 * is missing; the nested getMensagemRetorno never returns null.
 */
package nfse.nfsev_issnet.model.enviarloterpsresposta;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import nfse.nfsev_issnet.model.TcMensagemRetorno;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "EnviarLoteRpsResposta")
@XmlType(name = "enviarLoteRpsResposta")
public class EnviarLoteRpsResposta {

    /**
     * Kept as a String, unlike the BigInteger lot number in TcLoteRps, so the text comes back
     * exactly as the service wrote it.
     */
    @XmlElement(name = "NumeroLote")
    protected String numeroLote;

    @XmlElement(name = "Protocolo")
    protected String protocolo;

    @XmlElement(name = "ListaMensagemRetorno")
    protected EnviarLoteRpsResposta.ListaMensagemRetorno listaMensagemRetorno;

    public String getNumeroLote() {
        return numeroLote;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public EnviarLoteRpsResposta.ListaMensagemRetorno getListaMensagemRetorno() {
        return listaMensagemRetorno;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ListaMensagemRetorno {

        @XmlElement(name = "MensagemRetorno")
        protected List<TcMensagemRetorno> mensagemRetorno;

        /**
         * Creates the list on first access, so an empty ListaMensagemRetorno still yields a list
         * to iterate.
         */
        public List<TcMensagemRetorno> getMensagemRetorno() {
            if (mensagemRetorno == null) {
                mensagemRetorno = new ArrayList<>();
            }
            return mensagemRetorno;
        }
    }
}
