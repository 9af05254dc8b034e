/*
 * Core data of an issued invoice read from a reply: number, verification code, issue date and the
 * identity of the RPS that produced it.
 */
package nfse.nfsev_fisslex.model;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcInfNfse")
public class TcInfNfse {

    /**
     * Null when the element was missing; the number is held as a BigInteger.
     */
    @XmlElement(name = "Numero")
    protected BigInteger numero;

    @XmlElement(name = "CodigoVerificacao")
    protected String codigoVerificacao;

    @XmlElement(name = "DataEmissao")
    protected XMLGregorianCalendar dataEmissao;

    /**
     * Lets a caller match the invoice back to the RPS it sent, by comparing number, series and
     * type.
     */
    @XmlElement(name = "IdentificacaoRps")
    protected TcIdentificacaoRps identificacaoRps;

    public BigInteger getNumero() {
        return numero;
    }

    public String getCodigoVerificacao() {
        return codigoVerificacao;
    }

    /**
     * Keeps the lexical date-time fields as received, including any timezone offset.
     */
    public XMLGregorianCalendar getDataEmissao() {
        return dataEmissao;
    }

    public TcIdentificacaoRps getIdentificacaoRps() {
        return identificacaoRps;
    }
}
