/*
 * JAXB binding of a per-state configuration query with three child elements: ambiente, receita and
 * uf. Fields are bound directly through FIELD access, so the accessors serve only Java callers,
 * and ambiente has a setter but no getter. Receita carries the revenue code as element text and a
 * courier flag as an attribute.
 */
package guiagnre.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TConsultaConfigUf")
@XmlType(name = "tConsultaConfigUf")
public class TConsultaConfigUf {

    @XmlElement(name = "ambiente")
    protected String ambiente;

    @XmlElement(name = "receita")
    protected TConsultaConfigUf.Receita receita;

    @XmlElement(name = "uf")
    protected TUf uf;

    public void setAmbiente(String value) {
        this.ambiente = value;
    }

    public TConsultaConfigUf.Receita getReceita() {
        return receita;
    }

    public void setReceita(TConsultaConfigUf.Receita value) {
        this.receita = value;
    }

    public TUf getUf() {
        return uf;
    }

    public void setUf(TUf value) {
        this.uf = value;
    }

    /**
     * Anonymous type (empty name), so it exists only inside the receita element of this query.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Receita {

        @XmlAttribute(name = "courier")
        protected TSimNao courier;

        /**
         * Becomes the text content of receita, and the courier attribute is written on that same
         * element.
         */
        @XmlValue
        protected String value;

        public void setCourier(TSimNao value) {
            this.courier = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
