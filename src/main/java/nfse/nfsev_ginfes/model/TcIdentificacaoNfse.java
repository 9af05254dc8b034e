/*
 * Identifies an issued note in a cancellation request; the caller sets it and places it under
 * TcInfPedidoCancelamento. The note number is a BigInteger, so it is written exactly as its
 * decimal digits whatever its size, and the municipality code is a nullable Integer. Here the CNPJ
 * is a plain string, not a TcCpfCnpj.
 */
package nfse.nfsev_ginfes.model;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcIdentificacaoNfse")
public class TcIdentificacaoNfse {

    @XmlElement(name = "Cnpj")
    protected String cnpj;

    @XmlElement(name = "CodigoMunicipio")
    protected Integer codigoMunicipio;

    @XmlElement(name = "InscricaoMunicipal")
    protected String inscricaoMunicipal;

    @XmlElement(name = "Numero")
    protected BigInteger numero;

    public void setCnpj(String value) {
        this.cnpj = value;
    }

    public void setCodigoMunicipio(Integer value) {
        this.codigoMunicipio = value;
    }

    public void setInscricaoMunicipal(String value) {
        this.inscricaoMunicipal = value;
    }

    public void setNumero(BigInteger value) {
        this.numero = value;
    }
}
