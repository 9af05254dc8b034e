/*
 * JAXB binding for a procEventoCTe document, narrowed to the retEventoCTe/infEvento path and five
 * of its child elements, all kept as plain strings. Any level can be null when its element is
 * absent from the XML. Callers therefore walk getRetEventoCTe and then getInfEvento, checking each
 * step before reading chCTe, nProt or the other values.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "procEventoCTe")
@XmlType(name = "procEventoCTe")
public class ProcEventoCTe {

    @XmlElement(name = "retEventoCTe")
    protected ProcEventoCTe.RetEventoCTe retEventoCTe;

    public ProcEventoCTe.RetEventoCTe getRetEventoCTe() {
        return retEventoCTe;
    }

    /**
     * An anonymous type (empty XmlType name), bound only as the content of the retEventoCTe field
     * above.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RetEventoCTe {

        @XmlElement(name = "infEvento")
        protected ProcEventoCTe.RetEventoCTe.InfEvento infEvento;

        public ProcEventoCTe.RetEventoCTe.InfEvento getInfEvento() {
            return infEvento;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfEvento {

            @XmlElement(name = "chCTe")
            protected String chCTe;

            /**
             * Kept as the raw text of dhRegEvento. Nothing here parses it into a date, so callers
             * deal with its format themselves.
             */
            @XmlElement(name = "dhRegEvento")
            protected String dhRegEvento;

            @XmlElement(name = "nProt")
            protected String nProt;

            @XmlElement(name = "xEvento")
            protected String xEvento;

            @XmlElement(name = "xMotivo")
            protected String xMotivo;

            public String getChCTe() {
                return chCTe;
            }

            public String getDhRegEvento() {
                return dhRegEvento;
            }

            public String getNProt() {
                return nProt;
            }

            public String getXEvento() {
                return xEvento;
            }

            public String getXMotivo() {
                return xMotivo;
            }
        }
    }
}
