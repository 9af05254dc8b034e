/*
 * Maps the retorno response root: a list of mensagem entries plus four String fields, read through
 * getters after JAXB unmarshalling.
 */
package nfse.nfsev_ipm.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "retorno")
@XmlType(name = "retorno")
public class retorno {

    @XmlElement(name = "mensagem")
    protected List<mensagem> mensagem;

    @XmlElement(name = "numero_nfse")
    protected String numero_nfse;

    /**
     * Kept as a raw String, so the date text has whatever format the response carried and callers
     * must parse it themselves.
     */
    @XmlElement(name = "data_nfse")
    protected String data_nfse;

    @XmlElement(name = "situacao_codigo_nfse")
    protected String situacao_codigo_nfse;

    @XmlElement(name = "cod_verificador_autenticidade")
    protected String cod_verificador_autenticidade;

    /**
     * Never returns null. When there are no mensagem elements it creates and keeps an empty list,
     * so callers can iterate or check isEmpty() directly. Repeated elements appear in document
     * order.
     */
    public List<mensagem> getMensagem() {
        if (mensagem == null) {
            mensagem = new ArrayList<>();
        }
        return mensagem;
    }

    public String getNumero_nfse() {
        return numero_nfse;
    }

    public String getData_nfse() {
        return data_nfse;
    }

    public String getSituacao_codigo_nfse() {
        return situacao_codigo_nfse;
    }

    public String getCod_verificador_autenticidade() {
        return cod_verificador_autenticidade;
    }
}
