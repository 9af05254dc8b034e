/*
 * Describes the intermediary of a service declaration with a nested identification, a company name
 * and a municipality code, all written by JAXB from the fields.
 */
package nfse.nfsev_issnet204.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcDadosIntermediario")
public class TcDadosIntermediario {

    /**
     * Because this is a primitive int, this element is always written, as 0 when
     * setCodigoMunicipio was never called. The object fields below are dropped instead when null.
     */
    @XmlElement(name = "CodigoMunicipio")
    protected int codigoMunicipio;

    @XmlElement(name = "IdentificacaoIntermediario")
    protected TcIdentificacaoPessoaEmpresa identificacaoIntermediario;

    @XmlElement(name = "RazaoSocial")
    protected String razaoSocial;

    public void setCodigoMunicipio(int value) {
        this.codigoMunicipio = value;
    }

    public void setIdentificacaoIntermediario(TcIdentificacaoPessoaEmpresa value) {
        this.identificacaoIntermediario = value;
    }

    public void setRazaoSocial(String value) {
        this.razaoSocial = value;
    }
}
