/*
 * Maps the nfeProc root for JAXB and keeps only its NFe child; getNFe returns null when that
 * element is absent.
 */
package nfe.versao400.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "nfeProc")
@XmlType(name = "tNfeProc")
public class TNfeProc {

    @XmlElement(name = "NFe")
    protected TNFe nFe;

    public TNFe getNFe() {
        return nFe;
    }
}
