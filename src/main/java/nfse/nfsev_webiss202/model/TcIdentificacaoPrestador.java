/*
 * JAXB binding for tcIdentificacaoPrestador, made of a TcCpfCnpj and an InscricaoMunicipal string
 * and filled through setters. It is set as the Prestador element of
 * TcInfDeclaracaoPrestacaoServico, and either field left null is left out of the XML.
 */
package nfse.nfsev_webiss202.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcIdentificacaoPrestador")
public class TcIdentificacaoPrestador {

    @XmlElement(name = "CpfCnpj")
    protected TcCpfCnpj cpfCnpj;

    @XmlElement(name = "InscricaoMunicipal")
    protected String inscricaoMunicipal;

    public void setCpfCnpj(TcCpfCnpj value) {
        this.cpfCnpj = value;
    }

    public void setInscricaoMunicipal(String value) {
        this.inscricaoMunicipal = value;
    }
}
