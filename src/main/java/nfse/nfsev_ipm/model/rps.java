/*
 * Binds the rps element with four optional children set by the caller: date and time as separate
 * Strings, a Long number and a String series.
 */
package nfse.nfsev_ipm.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rps")
public class rps {

    /**
     * Date and time are plain Strings, so their text format is entirely up to the caller; this
     * class neither parses nor checks them.
     */
    @XmlElement(name = "data_emissao_recibo_provisorio")
    protected String data_emissao_recibo_provisorio;

    @XmlElement(name = "hora_emissao_recibo_provisorio")
    protected String hora_emissao_recibo_provisorio;

    /**
     * A null value omits nro_recibo_provisorio; a set value is written as its decimal digits.
     */
    @XmlElement(name = "nro_recibo_provisorio")
    protected Long nro_recibo_provisorio;

    @XmlElement(name = "serie_recibo_provisorio")
    protected String serie_recibo_provisorio;

    public void setData_emissao_recibo_provisorio(String value) {
        this.data_emissao_recibo_provisorio = value;
    }

    public void setHora_emissao_recibo_provisorio(String value) {
        this.hora_emissao_recibo_provisorio = value;
    }

    public void setNro_recibo_provisorio(Long value) {
        this.nro_recibo_provisorio = value;
    }

    public void setSerie_recibo_provisorio(String value) {
        this.serie_recibo_provisorio = value;
    }
}
