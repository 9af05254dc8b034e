/*
 * Identifies the service provider within a declaration through the Prestador element. It holds a
 * CPF/CNPJ element, a municipal registration, and two string elements, Senha and FraseSecreta. All
 * of these are marshalled as text exactly as set, and any null field is left out.
 */
package nfse.nfsev_quasar.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcIdentificacaoPrestador")
public class TcIdentificacaoPrestador {

    @XmlElement(name = "CpfCnpj")
    protected TcCpfCnpj cpfCnpj;

    @XmlElement(name = "FraseSecreta")
    protected String fraseSecreta;

    @XmlElement(name = "InscricaoMunicipal")
    protected String inscricaoMunicipal;

    @XmlElement(name = "Senha")
    protected String senha;

    public void setCpfCnpj(TcCpfCnpj value) {
        this.cpfCnpj = value;
    }

    public void setFraseSecreta(String value) {
        this.fraseSecreta = value;
    }

    public void setInscricaoMunicipal(String value) {
        this.inscricaoMunicipal = value;
    }

    public void setSenha(String value) {
        this.senha = value;
    }
}
