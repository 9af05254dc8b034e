/*
 * Five-constant enum, C, E, F, K and T, each written as its own name.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tpTributacao")
@XmlEnum
public enum TpTributacao {

    C,
    E,
    F,
    K,
    T;

    public String value() {
        return name();
    }

    /**
     * Maps text by exact name; anything outside those five throws IllegalArgumentException.
     */
    public static TpTributacao fromValue(String v) {
        return valueOf(v);
    }
}
