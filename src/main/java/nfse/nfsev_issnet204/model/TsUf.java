package nfse.nfsev_issnet204.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tsUf")
@XmlEnum
public enum TsUf {

    AC, AL, AM, AP, BA, CE, DF, ES, GO, MA, MG, MS, MT, PA, PB, PE, PI, PR, RJ, RN, RO, RR, RS, SC, SE, SP, TO, EX;

    /**
     * The state of the two-letter code; an unknown code throws IllegalArgumentException.
     */
    public static TsUf fromValue(String v) {
        return valueOf(v);
    }
}
