/*
 * Read-only entry filled by unmarshalling: a CodigoVerificacao string plus NumeroNota and
 * NumeroRPS held as longs.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpNFSe")
public class TpNFSe {

    @XmlElement(name = "CodigoVerificacao")
    protected String codigoVerificacao;

    /**
     * Primitive, so an absent NumeroNota element reads as 0 instead of null.
     */
    @XmlElement(name = "NumeroNota")
    protected long numeroNota;

    /**
     * Also primitive; an absent NumeroRPS reads as 0.
     */
    @XmlElement(name = "NumeroRPS")
    protected long numeroRPS;

    public String getCodigoVerificacao() {
        return codigoVerificacao;
    }

    public long getNumeroNota() {
        return numeroNota;
    }

    public long getNumeroRPS() {
        return numeroRPS;
    }
}
