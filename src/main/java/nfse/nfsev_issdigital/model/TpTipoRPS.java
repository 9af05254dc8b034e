/*
 * Single-constant enum, RPS, marshalled by its constant name.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tpTipoRPS")
@XmlEnum
public enum TpTipoRPS {

    RPS;

    public String value() {
        return name();
    }

    /**
     * Lookup by exact name, so "rps" is rejected with IllegalArgumentException.
     */
    public static TpTipoRPS fromValue(String v) {
        return valueOf(v);
    }
}
