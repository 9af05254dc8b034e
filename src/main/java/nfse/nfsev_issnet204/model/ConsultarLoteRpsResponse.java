/*
 * Outer response element that wraps a ConsultarLoteRpsResposta; the inner answer is reached
 * through getConsultarLoteRpsResposta, which returns null if that element is missing.
 */
package nfse.nfsev_issnet204.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsultarLoteRpsResponse")
@XmlType(name = "consultarLoteRpsResponse")
public class ConsultarLoteRpsResponse {

    @XmlElement(name = "ConsultarLoteRpsResposta")
    protected ConsultarLoteRpsResposta consultarLoteRpsResposta;

    public ConsultarLoteRpsResposta getConsultarLoteRpsResposta() {
        return consultarLoteRpsResposta;
    }
}
