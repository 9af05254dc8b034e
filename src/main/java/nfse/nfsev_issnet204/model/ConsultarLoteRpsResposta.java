/*
 * Lot query answer that may hold a list of TcCompNfse notes, general messages, and lot-level
 * messages, kept in separate ListaMensagemRetorno and ListaMensagemRetornoLote wrappers. The three
 * getters return null for absent elements; only the nested list getters substitute an empty list.
 */
package nfse.nfsev_issnet204.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsultarLoteRpsResposta")
@XmlType(name = "consultarLoteRpsResposta")
public class ConsultarLoteRpsResposta {

    @XmlElement(name = "ListaNfse")
    protected ConsultarLoteRpsResposta.ListaNfse listaNfse;

    @XmlElement(name = "ListaMensagemRetorno")
    protected ListaMensagemRetorno listaMensagemRetorno;

    /**
     * Lot messages use TcMensagemRetornoLote items, a separate type from the TcMensagemRetorno
     * items in listaMensagemRetorno.
     */
    @XmlElement(name = "ListaMensagemRetornoLote")
    protected ListaMensagemRetornoLote listaMensagemRetornoLote;

    public ConsultarLoteRpsResposta.ListaNfse getListaNfse() {
        return listaNfse;
    }

    public ListaMensagemRetorno getListaMensagemRetorno() {
        return listaMensagemRetorno;
    }

    public ListaMensagemRetornoLote getListaMensagemRetornoLote() {
        return listaMensagemRetornoLote;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ListaNfse {

        @XmlElement(name = "CompNfse")
        protected List<TcCompNfse> compNfse;

        /**
         * Creates the list on first access, so an empty ListaNfse yields an empty list.
         */
        public List<TcCompNfse> getCompNfse() {
            if (compNfse == null) {
                compNfse = new ArrayList<>();
            }
            return compNfse;
        }
    }
}
