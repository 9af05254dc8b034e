/*
 * Two-constant enum, A and B, written to XML by constant name.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tpOperacao")
@XmlEnum
public enum TpOperacao {

    A,
    B;

    public String value() {
        return name();
    }

    /**
     * Matches the exact, case-sensitive name, so "a" throws IllegalArgumentException.
     */
    public static TpOperacao fromValue(String v) {
        return valueOf(v);
    }
}
