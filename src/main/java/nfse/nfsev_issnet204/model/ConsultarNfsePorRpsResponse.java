/*
 * Outer response element wrapping a ConsultarNfseRpsResposta; the getter returns null when the
 * inner element is missing, so callers check it before reading the note or messages.
 */
package nfse.nfsev_issnet204.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsultarNfsePorRpsResponse")
@XmlType(name = "consultarNfsePorRpsResponse")
public class ConsultarNfsePorRpsResponse {

    @XmlElement(name = "ConsultarNfseRpsResposta")
    protected ConsultarNfseRpsResposta consultarNfseRpsResposta;

    public ConsultarNfseRpsResposta getConsultarNfseRpsResposta() {
        return consultarNfseRpsResposta;
    }
}
