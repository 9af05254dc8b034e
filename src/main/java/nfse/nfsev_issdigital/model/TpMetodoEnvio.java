/*
 * Enum with the single constant WS, whose name is also its XML value.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tpMetodoEnvio")
@XmlEnum
public enum TpMetodoEnvio {

    WS;

    public String value() {
        return name();
    }

    /**
     * Uses valueOf, so unknown text throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static TpMetodoEnvio fromValue(String v) {
        return valueOf(v);
    }
}
