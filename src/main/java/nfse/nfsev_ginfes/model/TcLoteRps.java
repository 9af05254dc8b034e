/*
 * Batch of RPS sent inside EnviarLoteRpsEnvio, carrying the batch number, provider CNPJ, municipal
 * registration, Id attribute, count and RPS list. A caller sets the header fields, creates a
 * ListaRps, adds each TcRps through getRps() and attaches the list with setListaRps.
 */
package nfse.nfsev_ginfes.model;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcLoteRps")
public class TcLoteRps {

    @XmlElement(name = "Cnpj")
    protected String cnpj;

    @XmlAttribute(name = "Id")
    protected String id;

    @XmlElement(name = "InscricaoMunicipal")
    protected String inscricaoMunicipal;

    @XmlElement(name = "ListaRps")
    protected TcLoteRps.ListaRps listaRps;

    @XmlElement(name = "NumeroLote")
    protected BigInteger numeroLote;

    /**
     * A primitive int, set independently of the list: nothing derives it from getRps().size(). For
     * example, after adding three RPS the caller must also call setQuantidadeRps(3).
     */
    @XmlElement(name = "QuantidadeRps")
    protected int quantidadeRps;

    public void setCnpj(String value) {
        this.cnpj = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setInscricaoMunicipal(String value) {
        this.inscricaoMunicipal = value;
    }

    public void setListaRps(TcLoteRps.ListaRps value) {
        this.listaRps = value;
    }

    public void setNumeroLote(BigInteger value) {
        this.numeroLote = value;
    }

    public void setQuantidadeRps(int value) {
        this.quantidadeRps = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ListaRps {

        @XmlElement(name = "Rps")
        protected List<TcRps> rps;

        /**
         * Creates the list on the first call and returns it live, so anything added through the
         * returned list becomes part of the batch.
         */
        public List<TcRps> getRps() {
            if (rps == null) {
                rps = new ArrayList<>();
            }
            return rps;
        }
    }
}
