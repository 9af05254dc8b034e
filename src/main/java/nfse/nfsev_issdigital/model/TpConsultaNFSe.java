/*
 * Binds the CodigoVerificacao, NumeroNFe and NumeroRPS children of a response, read through
 * getters after unmarshalling.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpConsultaNFSe")
public class TpConsultaNFSe {

    @XmlElement(name = "CodigoVerificacao")
    protected String codigoVerificacao;

    /**
     * Both numbers are primitive longs, so a missing element reads as 0 and cannot be told apart
     * from an actual 0.
     */
    @XmlElement(name = "NumeroNFe")
    protected long numeroNFe;

    @XmlElement(name = "NumeroRPS")
    protected long numeroRPS;

    public String getCodigoVerificacao() {
        return codigoVerificacao;
    }

    public long getNumeroNFe() {
        return numeroNFe;
    }

    public long getNumeroRPS() {
        return numeroRPS;
    }
}
