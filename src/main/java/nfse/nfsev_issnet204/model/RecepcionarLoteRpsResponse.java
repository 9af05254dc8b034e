/*
 * Outer response element for a lot submission that wraps an EnviarLoteRpsResposta;
 * getEnviarLoteRpsResposta returns null if the inner element is missing, so check it before
 * reading the protocol.
 */
package nfse.nfsev_issnet204.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RecepcionarLoteRpsResponse")
@XmlType(name = "recepcionarLoteRpsResponse")
public class RecepcionarLoteRpsResponse {

    @XmlElement(name = "EnviarLoteRpsResposta")
    protected EnviarLoteRpsResposta enviarLoteRpsResposta;

    public EnviarLoteRpsResposta getEnviarLoteRpsResposta() {
        return enviarLoteRpsResposta;
    }
}
