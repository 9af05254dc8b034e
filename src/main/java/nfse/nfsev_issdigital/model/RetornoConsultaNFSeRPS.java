/*
 * Reads the RetornoConsultaNFSeRPS response root and gives getter access to its Cabecalho,
 * Alertas, Erros and NotasConsultadas after JAXB unmarshalling.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RetornoConsultaNFSeRPS")
@XmlType(name = "retornoConsultaNFSeRPS")
public class RetornoConsultaNFSeRPS {

    @XmlElement(name = "Cabecalho")
    protected RetornoConsultaNFSeRPS.Cabecalho cabecalho;

    @XmlElement(name = "Alertas")
    protected TpListaAlertas alertas;

    @XmlElement(name = "Erros")
    protected TpListaErros erros;

    @XmlElement(name = "NotasConsultadas")
    protected TpListaNFSeConsultaNota notasConsultadas;

    /**
     * Every top-level getter returns the unmarshalled object as is, or null when the matching
     * element was not in the response.
     */
    public RetornoConsultaNFSeRPS.Cabecalho getCabecalho() {
        return cabecalho;
    }

    public TpListaAlertas getAlertas() {
        return alertas;
    }

    public TpListaErros getErros() {
        return erros;
    }

    public TpListaNFSeConsultaNota getNotasConsultadas() {
        return notasConsultadas;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Cabecalho {

        /**
         * Sucesso and Transacao are primitive booleans, so a missing element reads as false. Only
         * the NumeroLote wrapper can show absence, as null.
         */
        @XmlElement(name = "Sucesso")
        protected boolean sucesso;

        @XmlElement(name = "NumeroLote")
        protected Integer numeroLote;

        @XmlElement(name = "Transacao")
        protected boolean transacao;

        public boolean isSucesso() {
            return sucesso;
        }

        public Integer getNumeroLote() {
            return numeroLote;
        }

        /**
         * Reflects the Transacao value the response carried, or false when it was not sent.
         */
        public boolean isTransacao() {
            return transacao;
        }
    }
}
