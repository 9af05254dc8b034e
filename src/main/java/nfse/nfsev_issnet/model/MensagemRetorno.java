/*
 * Read-side message entry holding Codigo, an optional IdentificacaoRps, Mensagem and Correcao.
 * JAXB fills all four, and they are exposed through getters only.
 */
package nfse.nfsev_issnet.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mensagemRetorno")
public class MensagemRetorno {

    @XmlElement(name = "Codigo")
    protected String codigo;

    /**
     * Null when the reply has no IdentificacaoRps element, so callers must check before reading
     * its numero or serie.
     */
    @XmlElement(name = "IdentificacaoRps")
    protected TcIdentificacaoRps identificacaoRps;

    @XmlElement(name = "Mensagem")
    protected String mensagem;

    /**
     * Likewise null when no Correcao text is sent.
     */
    @XmlElement(name = "Correcao")
    protected String correcao;

    public String getCodigo() {
        return codigo;
    }

    public TcIdentificacaoRps getIdentificacaoRps() {
        return identificacaoRps;
    }

    public String getMensagem() {
        return mensagem;
    }

    public String getCorrecao() {
        return correcao;
    }
}
