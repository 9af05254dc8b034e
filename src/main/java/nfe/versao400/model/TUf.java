/*
 * JAXB enumeration for the TUf schema type; each constant's name is its XML value, which value()
 * returns.
 */
package nfe.versao400.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TUf")
@XmlEnum
public enum TUf {

    AC, AL, AM, AP, BA, CE, DF, ES, GO, MA, MG, MS, MT, PA, PB, PE, PI, PR, RJ, RN, RO, RR, RS, SC, SE, SP, TO, EX;

    public String value() {
        return name();
    }
}
