/*
 * Single-constant XML enum PERCENTUAL. value() gives the constant's name, and fromValue throws
 * IllegalArgumentException for any other string.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tpDeducaoPor")
@XmlEnum
public enum TpDeducaoPor {

    PERCENTUAL;

    public String value() {
        return name();
    }

    public static TpDeducaoPor fromValue(String v) {
        return valueOf(v);
    }
}
