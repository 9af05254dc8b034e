/*
 * Single-constant XML enum S. value() returns the constant's name, and fromValue throws
 * IllegalArgumentException for any other string.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tpItemTributavel")
@XmlEnum
public enum TpItemTributavel {

    S;

    public String value() {
        return name();
    }

    public static TpItemTributavel fromValue(String v) {
        return valueOf(v);
    }
}
