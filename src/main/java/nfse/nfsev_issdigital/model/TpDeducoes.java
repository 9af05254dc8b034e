/*
 * Binds four optional children, DeducaoPor, PercentualDeduzir, TipoDeducao and ValorDeduzir, each
 * filled by its own setter and written by JAXB from the field.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpDeducoes")
public class TpDeducoes {

    @XmlElement(name = "DeducaoPor")
    protected TpDeducaoPor deducaoPor;

    /**
     * PercentualDeduzir and ValorDeduzir are separate Double wrappers. The class neither requires
     * either one nor keeps them consistent, and a null one is omitted.
     */
    @XmlElement(name = "PercentualDeduzir")
    protected Double percentualDeduzir;

    @XmlElement(name = "TipoDeducao")
    protected String tipoDeducao;

    @XmlElement(name = "ValorDeduzir")
    protected Double valorDeduzir;

    public void setDeducaoPor(TpDeducaoPor value) {
        this.deducaoPor = value;
    }

    public void setPercentualDeduzir(Double value) {
        this.percentualDeduzir = value;
    }

    public void setTipoDeducao(String value) {
        this.tipoDeducao = value;
    }

    public void setValorDeduzir(Double value) {
        this.valorDeduzir = value;
    }
}
