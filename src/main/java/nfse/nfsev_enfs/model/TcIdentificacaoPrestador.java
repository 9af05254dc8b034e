/*
 * Write-only JAXB binding with Cnpj and InscricaoMunicipal string children, each written as given
 * or omitted when null.
 */
package nfse.nfsev_enfs.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcIdentificacaoPrestador")
public class TcIdentificacaoPrestador {

    @XmlElement(name = "Cnpj")
    protected String cnpj;

    @XmlElement(name = "InscricaoMunicipal")
    protected String inscricaoMunicipal;

    public void setCnpj(String value) {
        this.cnpj = value;
    }

    public void setInscricaoMunicipal(String value) {
        this.inscricaoMunicipal = value;
    }
}
