/*
 * JAXB binding for a cteProc document: the CTe itself, plus the protCTe/infProt block, from which
 * cStat, nProt and xMotivo are kept as text. Only getters are declared, and the values arrive
 * through JAXB field access during unmarshalling.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB read and write the fields directly, so the getters play no part in the
 * binding, and any field added here joins the mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "cteProc")
@XmlType(name = "cteProc")
public class CteProc {

    @XmlElement(name = "CTe")
    protected TCTe cTe;

    @XmlElement(name = "protCTe")
    protected CteProc.ProtCTe protCTe;

    public TCTe getCTe() {
        return cTe;
    }

    public CteProc.ProtCTe getProtCTe() {
        return protCTe;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ProtCTe {

        @XmlElement(name = "infProt")
        protected CteProc.ProtCTe.InfProt infProt;

        public CteProc.ProtCTe.InfProt getInfProt() {
            return infProt;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfProt {

            @XmlElement(name = "cStat")
            protected String cStat;

            @XmlElement(name = "nProt")
            protected String nProt;

            @XmlElement(name = "xMotivo")
            protected String xMotivo;

            public String getCStat() {
                return cStat;
            }

            public String getNProt() {
                return nProt;
            }

            public String getXMotivo() {
                return xMotivo;
            }
        }
    }
}
