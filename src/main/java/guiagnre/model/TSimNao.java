/*
 * Enum that JAXB binds to the XML type TSimNao, with values S and N.
 */
package guiagnre.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TSimNao")
@XmlEnum
public enum TSimNao {

    S, N
}
