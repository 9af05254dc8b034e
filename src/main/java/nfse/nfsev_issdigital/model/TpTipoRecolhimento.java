/*
 * Two-constant enum, A and R, whose XML values equal their names.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tpTipoRecolhimento")
@XmlEnum
public enum TpTipoRecolhimento {

    A,
    R;

    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive, so unknown or lowercase text throws.
     */
    public static TpTipoRecolhimento fromValue(String v) {
        return valueOf(v);
    }
}
