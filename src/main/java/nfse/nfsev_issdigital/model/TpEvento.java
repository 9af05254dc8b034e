/*
 * Binds a ChaveRPS child of type TpChaveRPS plus Codigo and Descricao text, all read through
 * getters after unmarshalling.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpEvento")
public class TpEvento {

    @XmlElement(name = "ChaveRPS")
    protected TpChaveRPS chaveRPS;

    @XmlElement(name = "Codigo")
    protected String codigo;

    @XmlElement(name = "Descricao")
    protected String descricao;

    /**
     * Null when the response carried no ChaveRPS for this entry.
     */
    public TpChaveRPS getChaveRPS() {
        return chaveRPS;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }
}
