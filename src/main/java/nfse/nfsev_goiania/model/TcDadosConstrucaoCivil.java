/*
 * Carries the Art and CodigoObra strings of construction work, each written only when set. It
 * reaches a declaration through TcInfDeclaracaoPrestacaoServico.setConstrucaoCivil.
 */
package nfse.nfsev_goiania.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcDadosConstrucaoCivil")
public class TcDadosConstrucaoCivil {

    @XmlElement(name = "Art")
    protected String art;

    @XmlElement(name = "CodigoObra")
    protected String codigoObra;

    public void setArt(String value) {
        this.art = value;
    }

    public void setCodigoObra(String value) {
        this.codigoObra = value;
    }
}
