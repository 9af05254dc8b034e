/*
 * Single-constant enum whose only XML value is NF.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tpSerieRPS")
@XmlEnum
public enum TpSerieRPS {

    NF;

    public String value() {
        return name();
    }

    /**
     * Any text other than exactly "NF" makes valueOf throw.
     */
    public static TpSerieRPS fromValue(String v) {
        return valueOf(v);
    }
}
