/*
 * Read-only JAXB binding for tcMensagemRetorno: a code, a message text and a correction text. Each
 * is filled on unmarshalling and each is null when its element was absent.
 */
package nfse.nfsev_webiss202.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcMensagemRetorno")
public class TcMensagemRetorno {

    @XmlElement(name = "Codigo")
    protected String codigo;

    @XmlElement(name = "Mensagem")
    protected String mensagem;

    @XmlElement(name = "Correcao")
    protected String correcao;

    public String getCodigo() {
        return codigo;
    }

    public String getMensagem() {
        return mensagem;
    }

    public String getCorrecao() {
        return correcao;
    }
}
