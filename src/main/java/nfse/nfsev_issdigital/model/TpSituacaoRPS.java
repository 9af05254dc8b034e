/*
 * One-constant enum; N is the only value it accepts and writes.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tpSituacaoRPS")
@XmlEnum
public enum TpSituacaoRPS {

    N;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException on other text and NullPointerException on null.
     */
    public static TpSituacaoRPS fromValue(String v) {
        return valueOf(v);
    }
}
