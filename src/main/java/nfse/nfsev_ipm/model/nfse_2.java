/*
 * Builds the nfse root document: an Id attribute plus nf, prestador, rps, tomador and itens
 * children. The itens child wraps a repeated lista list. The caller fills the document through
 * setters and the live list from getLista, and JAXB then marshals it.
 */
package nfse.nfsev_ipm.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element is named nfse even though the class is nfse_2.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "nfse")
@XmlType(name = "nfse_2")
public class nfse_2 {

    @XmlAttribute(name = "Id")
    protected String id;

    @XmlElement(name = "itens")
    protected nfse_2.itens itens;

    @XmlElement(name = "nf")
    protected nf nf;

    /**
     * Short wrapper: a null value omits nfse_teste, and any set value is written as its decimal
     * text.
     */
    @XmlElement(name = "nfse_teste")
    protected Short nfse_teste;

    @XmlElement(name = "prestador")
    protected prestador prestador;

    @XmlElement(name = "rps")
    protected rps rps;

    @XmlElement(name = "tomador")
    protected tomador tomador;

    public void setId(String value) {
        this.id = value;
    }

    public void setItens(nfse_2.itens value) {
        this.itens = value;
    }

    public void setNf(nf value) {
        this.nf = value;
    }

    public void setNfse_teste(Short value) {
        this.nfse_teste = value;
    }

    public void setPrestador(prestador value) {
        this.prestador = value;
    }

    public void setRps(rps value) {
        this.rps = value;
    }

    public void setTomador(tomador value) {
        this.tomador = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class itens {

        @XmlElement(name = "lista")
        protected List<lista> lista;

        /**
         * Creates the list on the first call and returns the same live instance afterwards, so
         * entries are added with getLista().add(...). Each entry becomes one lista element in list
         * order, and an empty list writes no lista element.
         */
        public List<lista> getLista() {
            if (lista == null) {
                lista = new ArrayList<>();
            }
            return lista;
        }
    }
}
