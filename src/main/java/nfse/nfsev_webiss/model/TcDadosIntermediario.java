/*
 * Holds an intermediary's identification object and corporate name as the tcDadosIntermediario XML
 * type. The two setters only store their arguments, and JAXB reads the fields directly when
 * marshalling.
 */
package nfse.nfsev_webiss.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcDadosIntermediario")
public class TcDadosIntermediario {

    /**
     * Left null, this child element is omitted from the XML output.
     */
    @XmlElement(name = "IdentificacaoIntermediario")
    protected TcIdentificacaoIntermediario identificacaoIntermediario;

    @XmlElement(name = "RazaoSocial")
    protected String razaoSocial;

    public void setIdentificacaoIntermediario(TcIdentificacaoIntermediario value) {
        this.identificacaoIntermediario = value;
    }

    public void setRazaoSocial(String value) {
        this.razaoSocial = value;
    }
}
