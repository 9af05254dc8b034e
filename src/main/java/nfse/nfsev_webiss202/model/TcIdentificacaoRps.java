/*
 * JAXB binding for tcIdentificacaoRps that has getters as well as setters, so it is both built and
 * read back. TcInfRps uses it twice: for its own identification and for RpsSubstituido.
 */
package nfse.nfsev_webiss202.model;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcIdentificacaoRps")
public class TcIdentificacaoRps {

    /**
     * BigInteger, so the number has no fixed upper bound and null omits the element. Tipo, by
     * contrast, is a primitive byte that is always written, as 0 if unset.
     */
    @XmlElement(name = "Numero")
    protected BigInteger numero;

    @XmlElement(name = "Serie")
    protected String serie;

    @XmlElement(name = "Tipo")
    protected byte tipo;

    public BigInteger getNumero() {
        return numero;
    }

    public void setNumero(BigInteger value) {
        this.numero = value;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String value) {
        this.serie = value;
    }

    public byte getTipo() {
        return tipo;
    }

    public void setTipo(byte value) {
        this.tipo = value;
    }
}
