/*
 * Builds the ReqConsultaNFSeRPS request root from a Cabecalho and a Lote of type
 * TpLoteConsultaNFSe. Both are attached through setters, and JAXB writes the fields directly.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ReqConsultaNFSeRPS")
@XmlType(name = "reqConsultaNFSeRPS")
public class ReqConsultaNFSeRPS {

    @XmlElement(name = "Cabecalho")
    protected ReqConsultaNFSeRPS.Cabecalho cabecalho;

    @XmlElement(name = "Lote")
    protected TpLoteConsultaNFSe lote;

    public void setCabecalho(ReqConsultaNFSeRPS.Cabecalho value) {
        this.cabecalho = value;
    }

    /**
     * A null Lote simply omits the element.
     */
    public void setLote(TpLoteConsultaNFSe value) {
        this.lote = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Cabecalho {

        /**
         * Stored and sent exactly as set, without stripping any formatting characters.
         */
        @XmlElement(name = "CPFCNPJRemetente")
        protected String cpfcnpjRemetente;

        @XmlElement(name = "CodCidade")
        protected Long codCidade;

        /**
         * Primitive boolean: Transacao is always written, as false unless setTransacao(true) was
         * called.
         */
        @XmlElement(name = "Transacao")
        protected boolean transacao;

        /**
         * Primitive long attribute that is always written, as 0 by default. The wrapper fields
         * CPFCNPJRemetente and CodCidade instead drop out while they are null.
         */
        @XmlAttribute(name = "versao")
        protected long versao;

        public void setCPFCNPJRemetente(String value) {
            this.cpfcnpjRemetente = value;
        }

        public void setCodCidade(Long value) {
            this.codCidade = value;
        }

        public void setTransacao(boolean value) {
            this.transacao = value;
        }

        public void setVersao(long value) {
            this.versao = value;
        }
    }
}
